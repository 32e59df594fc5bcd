// Stand-in for ImagePicker (com.lzy.imagepicker): the loader the app plugs in to draw images.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Draws an image path into a view: thumbnails in the grid, full images in the preview.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
