/*
 * Listener told which item was chosen, identified by a single int tag.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnItemListener {
    void onItemListener(int tag);
}
