/*
 * Callback that passes back a single String result.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnResultStr {
    void onResult(String tag);
}
