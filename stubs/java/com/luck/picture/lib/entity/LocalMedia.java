// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A file's path, its MIME type ("image/jpeg", "video/mp4") and its width in pixels; a picked file
 * always has a width, one made by the app has 0.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String pictureType;
    private int width;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, int width) {
        this.path = path;
        this.pictureType = pictureType;
        this.width = width;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }
}
