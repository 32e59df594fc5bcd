/*
 * Saves images to external storage, either by downloading a URL or by writing a byte array that is
 * already in memory. For a download, loadFile fetches the URL with OkGo into FileUtils.filePath,
 * and downLoadFile first asks for the write-storage permission on API 23 and above. savaFileToSD
 * writes the bytes to a new .jpg in FileUtils.getDownloadFolder(). Each path reports its start,
 * success or failure with a Toast. The instance methods use the stored context, while the static
 * methods take the context as an argument.
 */
package com.fenvoro.fenvoro.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

public class SDFileHelper {

    /**
     * Set only by the one-argument constructor, and used by savePicture for the download and by
     * savaFileToSD for its Toasts.
     */
    private Context context;

    public SDFileHelper() {

    }

    public SDFileHelper(Context context) {
        this.context = context;
    }

    public void savePicture( String url) {
        downLoadFile(context,url);
    }

    public static   void downLoadFile(final Context context, final String url) {

        //首先判断当前的系统的版本是否在6.0以上，如果在，动态去申请权限。否则，不需申请。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the download starts only from onGranted. A denial shows a Toast
            // and fetches nothing.
            Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            loadFile(context,url);

                        }

                        @Override
                        public void onDenied(List<String> permission) {
                            Toast.makeText(context, "权限被禁止，无法下载文件！", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Below API 23 the permission granted in the manifest is enough, so the download
            // starts at once.
            loadFile(context,url);
        }
    }




    public static void loadFile(final Context context, final String url) {
        // Keeps the text after the last '/', so "a/b/c.png" becomes "c.png". With no '/',
        // lastIndexOf returns -1 and the whole URL becomes the file name.
        final String pictureName = url.substring(url.lastIndexOf("/") + 1, url.length());
        // The request is tagged with the context so it can be cancelled by that tag. FileCallback
        // writes the body to FileUtils.filePath under pictureName.
        OkGo.<File>get(url).tag(context).execute(new FileCallback(FileUtils.filePath, pictureName) {

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                Toast.makeText(context,"开始下载",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<File> response) {

                Toast.makeText(context, "图片已成功保存到" + FileUtils.filePath, Toast.LENGTH_SHORT).show();


            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public void onError(Response<File> response) {
                Toast.makeText(context, "文件下载失败",Toast.LENGTH_SHORT).show();

            }
        });
    }



    /**
     * 将字节数组保存到SD卡上
     *
     * @param buffer
     */
    public void savaFileToSD(byte[] buffer) throws Exception {
        // 如果SD卡不存在或无法使用，则提示用户
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // A random UUID name means each save creates a new file and never overwrites an
            // earlier one.
            String filename = UUID.randomUUID().toString();
            String sdpath = FileUtils.getDownloadFolder();
            File dir_file = new File(sdpath);
            // Creates any missing parent folders before opening the stream, because
            // FileOutputStream fails if the directory does not exist.
            if (!dir_file.exists()) {
                dir_file.mkdirs();
            }
            // filename now holds the full path, made of folder + "/" + uuid + ".jpg".
            filename = sdpath + "/" + filename + ".jpg";
            FileOutputStream outStream = new FileOutputStream(filename);
            // The finally block closes the stream even if write throws, and the exception still
            // reaches the caller.
            try {
                outStream.write(buffer);
            } finally {
                outStream.close();
            }
            Toast.makeText(context, "图片已成功保存到" + sdpath, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }
}
