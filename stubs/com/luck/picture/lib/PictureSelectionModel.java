// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings, set one by one and handed whole to the picker screen by forResult.
 * Settings for parts the picker here does not have (a camera tile, previews inside the picker,
 * zoom effects, the crop screen's controls, themes) are accepted and have no effect.
 */
public class PictureSelectionModel implements Serializable {

    private final transient PictureSelector selector;

    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount = 4;
    int selectionMode = 2;
    boolean isGif;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    int minimumCompressSize = 100;
    int overrideWidth;
    int overrideHeight;
    ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * Pictures per row in the picker's grid.
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /**
     * PictureConfig.MULTIPLE to pick several pictures; any other value picks one.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /**
     * Crops each chosen picture to the aspect ratio (withAspectRatio), centred, when it is
     * compressed.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    /**
     * Writes a smaller JPEG copy of each chosen picture; its file is LocalMedia.getCompressPath().
     */
    public PictureSelectionModel compress(boolean isCompress) {
        this.compress = isCompress;
        return this;
    }

    /**
     * Compression runs when 完成 is tapped, before the picker closes, whichever is asked.
     */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /**
     * Size in pixels the grid's thumbnails are loaded at.
     */
    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    /**
     * Whether GIF pictures are listed.
     */
    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    /**
     * Pictures shown as already chosen; they are in the result unless unchosen.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /**
     * Pictures smaller than this many KB are not compressed; their compressed path is the file
     * itself.
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    /**
     * Opens the picker; its result comes to the activity's onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, this);
        selector.getActivity().startActivityForResult(intent, requestCode);
    }
}
