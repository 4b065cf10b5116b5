package com.drarerix.lovelydoctor.application;

import android.app.Application;

import com.b.a.b.b;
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
        // Assigned before the session and ad setup below, so getInstant() returns this instance
        // from here on.
        application = this;
        // Must run before anything reads preferences; it also seeds a default user.
        AppSession.getInstance().init(getApplicationContext());
        AdManager.getInstance().initAds(this);
        com.b.a.h.a_2 logInterceptor = new com.b.a.h.a_2("SweetLovelyDoctor");
        //设置 Debug Log 模式
        logInterceptor.a(com.b.a.h.a_2.a_3.NONE);
        logInterceptor.a(Level.WARNING);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logInterceptor);
        com.b.a.a_2.a().a(this).a(builder.build()).a(10).a(b.DEFAULT);
    }

}
