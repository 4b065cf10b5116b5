// Replacement for the HTTP library OkGo: callback that writes the body to dir/fileName (see README).
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends com.lzy.okgo.OkGo.Callback<File> {
    private final String dir;
    private final String fileName;

    public FileCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    /** Called on the main thread as the body is written. */
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
    }

    @Override
    protected File convert(okhttp3.Response response) throws Exception {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(folder, fileName);
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                final com.lzy.okgo.model.Progress progress = new com.lzy.okgo.model.Progress();
                main.post(() -> downloadProgress(progress));
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
