package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图、裁剪. Each step returns to the activity's onActivityResult: 1007 after the camera,
 * 2007 after the album, 3007 after the crop, whose picture is then at cachePath.
 */
public class TakePhotoUtils {
    public static final int TAKE_PHOTO = 1007;
    public static final int CHOOSE_PHOTO = 2007;
    public static final int CROP_PHOTO = 3007;

    /** The camera's photo, without its ".jpg". */
    public static String mPath;
    /** The cropped picture. */
    public static String cachePath;

    /**
     * Photos live in the cache folder that the app's file provider shares, so the camera and the
     * crop can write there from Android 7 on.
     */
    private static File photoDir(Activity activity) {
        File dir = new File(activity.getCacheDir(), "ip_camera");
        dir.mkdirs();
        return dir;
    }

    private static Uri shared(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".imagepicker.provider", file);
    }

    /**
     * 拍照 (Android 7 and later): the camera writes into mPath + ".jpg".
     */
    public static void myTakePhotoFor7(Activity activity) {
        mPath = new File(photoDir(activity), "photo_" + System.currentTimeMillis()).getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(activity, new File(mPath + ".jpg")));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 打开相册
     */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * The album's answer from API 19 on (document, content or file uri): the picture is copied
     * next to the camera's photos and cropped at 350. A cancelled pick (no data) does nothing.
     */
    public static void handleImageOnKitKat(Activity activity, Intent data) {
        if (data == null || data.getData() == null) return;
        File file = new File(photoDir(activity), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startPhotoZoom(activity, file, 350);
    }

    /**
     * The album's answer before API 19, handled the same way.
     */
    public static void handleImageBeforeKitKat(Activity activity, Intent data) {
        handleImageOnKitKat(activity, data);
    }

    /**
     * 裁剪图片: a size x size square of the file (one in the photo folder), written as JPEG to
     * cachePath.
     */
    public static void startPhotoZoom(Activity activity, File file, int size) {
        File out = new File(photoDir(activity), "crop_" + System.currentTimeMillis() + ".jpg");
        cachePath = out.getPath();
        Uri output = shared(activity, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shared(activity, file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CROP_PHOTO);
    }
}
