package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImagePicker's loader: draws a local file or a URL through Glide, cropped in the grid and whole in
 * the preview.
 */
public class GlideImageFileLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
