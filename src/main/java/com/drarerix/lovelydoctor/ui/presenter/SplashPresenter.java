/*
 * Fetches the app's index data and resolves a user id from a device number for SplashView.
 * loadIndex posts to a server taken from a system property. The callback registered in the
 * constructor parses the whole body into Index, stores it in AppSession and reports true, or false
 * on error. loadUserId posts to the configured server with its own inline callback and reports the
 * data.id string, or null on error.
 */
package com.drarerix.lovelydoctor.ui.presenter;

import com.google.gson.Gson;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.Logger;
import com.drarerix.lovelydoctor.bean.Index;
import com.drarerix.lovelydoctor.ui.http.HttpClient;
import com.lzy.okgo.model.HttpParams;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.quotation.SplashView;

import org.json.JSONObject;

public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Tags for the index and user-id requests, in that order: loadIndex uses the first and
     * loadUserId the second.
     */
    private String[] requestTags = {"SplashPresenter_getIndex", "SplashPresenter_getUserId"};

    public SplashPresenter() {
        // This shared callback serves only loadIndex, because loadUserId passes its own.
        setResponseCallback(new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                try {
                    // The entire response body is mapped to Index. A parse failure is printed, and
                    // the view is not notified.
                    Index index = new Gson().fromJson(str, Index.class);
                    // The index is stored before the view learns of success, so it is already in
                    // AppSession when onIndexLoaded(true) runs.
                    AppSession.getInstance().saveIndex(index);

                    if (getView() != null) {
                        getView().onIndexLoaded(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    if (getView() != null) {
                        getView().onIndexLoaded(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadIndex() {
        HttpParams params = new HttpParams();
        params.put("appid", "YOUR_APP_ID");
        params.put("version", "1.0.1");
        // The base URL comes from the lovelydoctor.server system property, with a built-in default
        // when the property is unset.
        getHttpClient().post(System.getProperty("lovelydoctor.server", "http://api.example") + "/index.php/Home/Index/getApi",
                params, requestTags[0],
                getResponseCallback());
    }

    public void loadUserId(String devNumber) {
        HttpParams params = new HttpParams();
        params.put("deviceNumber", devNumber);
        // Unlike loadIndex, this base URL comes from AppSession's config.
        getHttpClient().post(AppSession.getInstance().getConfig().getUrl()
                        + "/user/devnum",
                params, requestTags[1],
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String str) {
                        Logger.log("userId", str);
                        try {
                            JSONObject object = new JSONObject(str);
                            // The id is read from data.id. A missing object or field throws, the
                            // exception is printed, and the view is not called.
                            JSONObject data = object.getJSONObject("data");
                            String userId = data.getString("id");

                            if (getView() != null) {
                                getView().onUserIdLoaded(userId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            if (getView() != null) {
                                // Null tells the view the lookup failed.
                                getView().onUserIdLoaded(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public String[] getTags() {
        return requestTags;
    }
}
