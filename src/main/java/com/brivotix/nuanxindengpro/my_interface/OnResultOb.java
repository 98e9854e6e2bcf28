/*
 * Callback that passes back any number of objects of any type, possibly none.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnResultOb {
    void onResult(Object... tag);
}
