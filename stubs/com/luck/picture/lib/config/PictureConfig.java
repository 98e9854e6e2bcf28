// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: several pictures. */
    public static final int MULTIPLE = 2;
    /** A request code for forResult. */
    public static final int CHOOSE_REQUEST = 188;
}
