/*
 * Callback with no arguments, signaling only that an event happened.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnResult {
    void onResult();
}
