/*
 * Wraps OkGo for two jobs: form posts whose string body goes to a ResponseCallback, and downloads
 * into a fixed folder on external storage whose file goes to a DownloadCallback. Each post carries
 * the session's user id and a fixed channel header. It is also tagged, and the tag decides how the
 * body is handled. Failures of either kind reach the caller as a bare onError with no details.
 */
package com.drarerix.lovelydoctor.ui.http;

import android.os.Environment;

import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.AesDecryptor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class HttpClient {

    public void post(String url, final HttpParams params, final String tag, final ResponseCallback callback) {
        HttpHeaders headers = new HttpHeaders();
        // The user id is read from AppSession on each call, so a post made before login sends
        // whatever AppSession holds at that moment.
        headers.put("userId", AppSession.getInstance().getUserId());
        headers.put("channelNum", "0xF4");
        OkGo.post(url)
                .tag(tag)
                .params(params)
                .headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The index request gets the raw body, all others are parsed first
                        if ("SplashPresenter_getIndex".equals(tag)) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onSuccess(AesDecryptor.decrypt(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError();
                    }

                });
    }

    public void download(String url, final DownloadCallback callback) {
        OkGo.post(url)
                .execute(new FileCallback(Environment.getExternalStorageDirectory().getPath() +
                        "/photos/zwws/tmp", url.split("/")[url.split("/").length - 1]) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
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
