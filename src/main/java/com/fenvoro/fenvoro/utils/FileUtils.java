package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's download folder on external storage, where downloaded files, saved pictures and
 * compressed videos go.
 */
public class FileUtils {

    /**
     * The folder itself, e.g. "/storage/emulated/0/fenvoro/download".
     */
    public static final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "fenvoro" + File.separator + "download";

    /**
     * Same as filePath, with the folder made first when it is missing.
     */
    public static String getDownloadFolder() {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return filePath;
    }

    /**
     * Downloads url into the folder, asking for the storage permission first where needed; see
     * SDFileHelper.downLoadFile.
     */
    public static void downLoadFile(Context context, String url) {
        getDownloadFolder();
        SDFileHelper.downLoadFile(context, url);
    }
}
