// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the entry point of picks and previews.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a pick from the gallery or the camera for an activity (its answer comes to the
 * activity's onActivityResult, read with obtainMultipleResult), and previews picked files.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** A pick among the device's images and/or videos (PictureMimeType.ofAll, ofImage, ofVideo). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** A new photo (ofImage) or video (ofVideo) from the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The previews take the app's theme; the style is not applied. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the images, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putStringArrayListExtra(PicturePreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** Plays a video file or URL. */
    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PicturePlayActivity.class).putExtra(PicturePlayActivity.EXTRA_PATH, path));
    }

    /** Plays an audio file or URL. */
    public void externalPictureAudio(String path) {
        externalPictureVideo(path);
    }

    /** The files a pick returned; empty when the answer holds none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
