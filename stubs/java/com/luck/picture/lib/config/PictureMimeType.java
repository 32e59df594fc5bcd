// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the kinds of media a pick offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /**
     * 1 for an image, 2 for a video, 3 for audio, from a MIME type such as "video/mp4"; an empty
     * type counts as an image.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return 1;
        }
        if (pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
