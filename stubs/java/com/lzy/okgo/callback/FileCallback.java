// Stand-in for OkGo 3.x (com.lzy.okgo): a callback that streams the answer body into
// destDir/fileName and hands the written File to onSuccess, reporting downloadProgress on the way.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** At most one progress report per this many milliseconds, besides the last one. */
    private static final long PROGRESS_INTERVAL = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL || current == total) {
                    lastReport = now;
                    report(main, file, current, total);
                }
            }
            out.flush();
        } catch (IOException e) {
            out.close();
            file.delete();
            throw e;
        } finally {
            out.close();
            in.close();
        }
        if (total <= 0 || current != total) report(main, file, current, current);
        return file;
    }

    private void report(Handler main, File file, long current, long total) {
        // Only the path, name, sizes and fraction are filled in, while OkGo's Progress also
        // carries a speed and a status that this stub never sets.
        final Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.fileName = file.getName();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
