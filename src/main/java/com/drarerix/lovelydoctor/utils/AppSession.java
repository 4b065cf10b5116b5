/*
 * Keeps the user profile, a user id and the remote Index configuration in the private "mysp"
 * SharedPreferences, with objects stored as Gson JSON. It is a lazily created singleton, and init
 * must run first because every other method uses prefs. Each getter parses the stored text again,
 * so callers get a new object each time and their changes persist only after a save.
 */
package com.drarerix.lovelydoctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarerix.lovelydoctor.bean.Index;
import com.drarerix.lovelydoctor.bean.UserInfo;

public class AppSession {

    private SharedPreferences prefs;

    private AppSession() {
    }

    private static class InstanceHolder {
        private static final AppSession INSTANCE = new AppSession();
    }

    public static AppSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Stores a default UserInfo when none exists, because Gson yields null for the empty default
     * string. After this, getUser returns a value.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences("mysp", Context.MODE_PRIVATE);
        if (getUser() == null) {
            saveUser(new UserInfo());
        }
    }

    public void saveUser(Object user) {
        prefs.edit().putString("user", new Gson().toJson(user)).apply();
    }

    public Object getUser() {
        return new Gson().fromJson(prefs.getString("user", ""), UserInfo.class);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString("userId", userId).apply();
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void saveIndex(Index index) {
        prefs.edit().putString("index", new Gson().toJson(index)).apply();
    }

    /**
     * Returns null until saveIndex has run at least once.
     */
    public Index getConfig() {
        return new Gson().fromJson(prefs.getString("index", ""), Index.class);
    }
}
