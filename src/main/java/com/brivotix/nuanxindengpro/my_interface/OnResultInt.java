/*
 * Callback that passes back any number of int values, possibly none.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnResultInt {
    void onResult(int... tag);
}
