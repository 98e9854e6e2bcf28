package com.brivotix.nuanxindengpro.my_interface;

/**
 * Reports a boolean choice plus optional string tags, possibly none.
 */
public interface YesOrNo {
    void yes_no(boolean is, String... tag);

    /**
     * A YesOrNo whose choice is reported to yes().
     */
    interface YesListener extends YesOrNo {
        void yes(boolean isSuccess, String... objects);

        @Override
        default void yes_no(boolean is, String... tag) {
            yes(is, tag);
        }
    }
}
