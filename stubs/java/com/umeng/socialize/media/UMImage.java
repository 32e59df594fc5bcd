// Stands for Umeng share's image media (com.umeng.socialize.media.UMImage). A plain stand-in:
// Umeng share is not rebuilt here, so the image is only held, never loaded.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail given by URL or by resource id.
 */
public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }
}
