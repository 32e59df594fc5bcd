package com.fenvoro.fenvoro.utils.camera;

import android.graphics.Bitmap;
import android.os.Environment;

import com.fenvoro.fenvoro.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the camera's cropped pictures as JPEG files in the app's pictures folder and remembers
 * the last one's path.
 */
public class FileUtil {
    private static String imgPath;

    public static void saveBitmap(Bitmap bitmap) {
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = App.getContext().getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            imgPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The path of the picture saved last.
     */
    public static String getImgPath() {
        return imgPath;
    }
}
