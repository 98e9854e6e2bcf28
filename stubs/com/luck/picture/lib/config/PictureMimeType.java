// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /**
     * The gallery type for pictures, for openGallery. Pictures are the only type the picker lists.
     */
    public static int ofImage() {
        return 1;
    }
}
