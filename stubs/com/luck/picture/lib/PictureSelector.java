// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture picker (openGallery ... forResult) or a full-screen preview of pictures
 * (openExternalPreview), and reads the picker's result back (obtainMultipleResult).
 */
public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param chooseMode PictureMimeType.ofImage(); the picker lists pictures
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }

    /**
     * The screens here are built in code and take no theme, so the style is not used.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * Shows the pictures full screen, one a page, starting at position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(mActivity, PictureExternalPreviewActivity.class);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        mActivity.startActivity(intent);
    }

    /**
     * The pictures chosen in the picker, from the result Intent of forResult; empty if none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result != null ? result : new ArrayList<LocalMedia>();
    }

    Activity getActivity() {
        return mActivity;
    }
}
