package com.drarerix.lovelydoctor.ui.http;

import android.os.Environment;

import com.b.a.c.c;
import com.b.a.c.d;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.AesDecryptor;

import java.io.File;

public class HttpClient {

    /**
     * Every post carries userId and channelNum. The tag is attached to the request and also picks
     * how the body is delivered.
     */
    public void post(String url, final com.b.a.i.b headers, final String tag, final ResponseCallback callback) {
        com.b.a.i.a_2 params = new com.b.a.i.a_2();
        params.a("userId", AppSession.getInstance().getUserId());
        params.a("channelNum", "0xF4");
        com.b.a.a_2.a(url)
                .a((Object) tag)
                .a(headers)
                .a(params)
                .a(new d() {
                    @Override
                    public void c(com.b.a.i.d<String> response) {
                        // The index request gets the raw body, all others are parsed first
                        if ("SplashPresenter_getIndex".equals(tag)) {
                            callback.onSuccess(response.a());
                        } else {
                            callback.onSuccess(AesDecryptor.decrypt(response.a()));
                        }
                    }

                    @Override
                    public void b(com.b.a.i.d<String> response) {
                        super.b(response);
                        callback.onError();
                    }

                });
    }

    /**
     * Saves under "photos/zwws/tmp" on external storage, named after the last URL path segment.
     * For example, ".../img/a.jpg" becomes "a.jpg". A trailing "/" is dropped by split, so
     * ".../img/" gives "img".
     */
    public void download(String url, final DownloadCallback callback) {
        com.b.a.a_2.a(url)
                .a(new c(Environment.getExternalStorageDirectory().getPath() +
                        "/photos/zwws/tmp", url.split("/")[url.split("/").length - 1]) {
                    @Override
                    public void c(com.b.a.i.d<File> response) {
                        callback.onSuccess(response.a());
                    }

                    @Override
                    public void b(com.b.a.i.c progress) {
                        super.b(progress);
                    }

                    @Override
                    public void b(com.b.a.i.d<File> response) {
                        super.b(response);
                        callback.onError();
                    }
                });
    }

    public interface ResponseCallback {
        void onSuccess(String response);

        void onError();
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError();
    }
}
