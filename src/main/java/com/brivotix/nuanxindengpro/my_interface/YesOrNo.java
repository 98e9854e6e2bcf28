package com.brivotix.nuanxindengpro.my_interface;

/**
 * Reports a boolean choice plus optional string tags, possibly none.
 */
public interface YesOrNo {
    void yes_no(boolean is, String... tag);
}
