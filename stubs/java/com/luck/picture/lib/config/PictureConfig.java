// Stand-in for PictureSelector 2.x (com.luck.picture.lib): request codes, selection modes and the
// result's key.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** One item per pick. */
    public static final int SINGLE = 1;
    /** Up to maxSelectNum items per pick. */
    public static final int MULTIPLE = 2;
    /** Request code of a gallery pick. */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code of a camera shot. */
    public static final int REQUEST_CAMERA = 909;
    /** Result extra: the picked ArrayList&lt;LocalMedia&gt;. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
