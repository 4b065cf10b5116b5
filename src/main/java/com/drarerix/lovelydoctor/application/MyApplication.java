/*
 * Sets up process-wide state when the app starts. It records the Application in a static field,
 * loads the stored session, starts ads and configures the OkGo HTTP client. Later code reaches
 * these through getInstant, AppSession and OkGo, so none of it is ready before onCreate has run.
 */
package com.drarerix.lovelydoctor.application;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.drarerix.lovelydoctor.a.AdManager;
import com.drarerix.lovelydoctor.utils.AppSession;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication application;

    public static MyApplication getInstant() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstant returns null until this assignment runs.
        application = this;
        AppSession.getInstance().init(getApplicationContext());
        AdManager.getInstance().initAds(this);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor("SweetLovelyDoctor");
        //设置 Debug Log 模式
        logInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        logInterceptor.setColorLevel(Level.WARNING);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logInterceptor);
        // Every request made through OkGo uses this client and its logging interceptor, with a
        // retry count of 10 and the DEFAULT cache mode.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(10).setCacheMode(CacheMode.DEFAULT);
    }

}
