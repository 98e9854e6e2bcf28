/*
 * Callback reporting the outcome of a payment as a single boolean flag.
 */
package com.brivotix.nuanxindengpro.my_interface;

public interface OnPayResult {
    void onPayResult(boolean is);
}
