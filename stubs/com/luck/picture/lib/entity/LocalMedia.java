// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picture: its file (or address) and, when the picker compressed it, the compressed copy.
 * imgUrl is the address of a picture already on the server; the app sets it, the picker does not.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String imgUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The compressed copy's file, or null if the picture was not compressed.
     */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public LocalMedia setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }
}
