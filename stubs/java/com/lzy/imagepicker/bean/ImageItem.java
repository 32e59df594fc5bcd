// Stand-in for ImagePicker (com.lzy.imagepicker): one picked or previewed image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * An image by its path: a local file path, or a URL for images that are only previewed.
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem() {
    }
}
