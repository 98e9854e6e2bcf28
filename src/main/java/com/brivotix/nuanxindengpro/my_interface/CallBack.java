/*
 * Callback carrying a state, a position and any number of extra int values.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface CallBack {
    void call(int state, int position, int... integers);
}
