// Stand-in for ImagePicker (com.lzy.imagepicker): the picker's settings and the keys of its
// intents and results.
package com.lzy.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * One process-wide picker: how many images a pick may return and which loader draws them.
 */
public class ImagePicker {

    /** Result extra of ImageGridActivity: the picked ArrayList&lt;ImageItem&gt;. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Preview extra: the position shown first. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** Preview extra and result extra of ImagePreviewDelActivity: the ArrayList&lt;ImageItem&gt;. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** Preview extra: the images come from EXTRA_IMAGE_ITEMS. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /** Result code of a pick (grid or camera). */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of the delete preview, with the remaining images. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker mInstance;

    private int selectLimit = 9;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * The loader set by the app; until one is set, images are drawn through Glide.
     */
    public ImageLoader getImageLoader() {
        return imageLoader != null ? imageLoader : GLIDE_LOADER;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    private static final ImageLoader GLIDE_LOADER = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(path).into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(path).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    };
}
