/*
 * Loads pages of quotations for the first quotation list from the server, turns them into list
 * entries for OneQuotationsView with native ad entries mixed into the first page, and saves
 * quotation images to device storage. loadPage records the requested page, builds the query and
 * posts it with the response callback registered in the constructor. That callback parses the data
 * array, wraps each item and hands the list to the view. The page field is the state the two
 * share, so a response is judged by the page most recently passed to loadPage. downloadImage
 * reports to the view with a status code: 0 downloaded, 1 already saved, -1 failed.
 */
package com.drarerix.lovelydoctor.ui.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.application.MyApplication;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.FileUtils;
import com.drarerix.lovelydoctor.utils.Logger;
import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.bean.Quotations;
import com.drarerix.lovelydoctor.ui.http.HttpClient;
import com.lzy.okgo.model.HttpParams;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.quotation.OneQuotationsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneQuotationsPresenter extends BasePresenter<OneQuotationsView> {

    /**
     * Single tag attached to every list request this presenter posts; getTags hands back the same
     * array.
     */
    private String[] requestTags = {"OnePresenter_getData"};

    /**
     * Page index from the last loadPage call. The response callback reads it to decide whether to
     * insert ads, so it is set before the request is posted.
     */
    private int page = 0;

    public OneQuotationsPresenter() {
        // Registered once here and reused by every loadPage call through getResponseCallback.
        setResponseCallback(new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                Logger.log("res", str);
                try {
                    List<MyQuotations> quotations = new ArrayList<>();
                    JSONObject object = new JSONObject(str);
                    JSONArray array = object.getJSONArray("data");
                    // Gson maps the data array to Quotations objects. A body that is not JSON or
                    // lacks a data array throws, the exception is only printed, and the view is
                    // not called.
                    List<Quotations> quotationslist = new Gson().fromJson(array.toString(), new TypeToken<List<Quotations>>() {}.getType());
                    // When the array is null or empty, neither quotations nor ads are delivered,
                    // so the view hears nothing for that page.
                    if (quotationslist != null && quotationslist.size() != 0) {
                        for (Quotations n : quotationslist) {
                            // Each item becomes a non-ad entry with an empty slot id, holding the
                            // quotation in t.
                            MyQuotations qua = new MyQuotations(false,"");
                            qua.t = n;
                            qua.setShowAd(false);
                            quotations.add(qua);
                        }

                        // On the first page, ad entries go to positions 1, 4, 7, ...
                        if (page == 0) {
                            // Slot ids come from AdHelper's A set, and each id becomes one ad
                            // entry carrying that id as a string.
                            int[] nativeSlotIds = AdHelper.getNativeSlotIdsA();
                            for (int i = 0; i<nativeSlotIds.length; i++) {
                                MyQuotations qua = new MyQuotations(true,String.valueOf(nativeSlotIds[i]));
                                qua.setShowAd(true);
                                // Each insert lands in the list already grown by earlier inserts.
                                // For example, 16 quotations and three slot ids give 19 entries,
                                // with two quotations between consecutive ads.
                                quotations.add(i == 0 ? 1 : i * 3 + 1, qua);
                            }
                        }

                        // getView can return null, and in that case delivery is skipped.
                        if (getView() != null) {
                            getView().showQuotations(quotations);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A failed request gives the view an empty list, while an empty successful result
                // gives it no call at all.
                try {
                    if (getView() != null) {
                        getView().showQuotations(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page number page of 16 quotations. Page 0 is the first page and the only one that
     * gets ads.
     */
    public void loadPage(int page) {
        this.page = page;
        if (page > 0) {
            // Later pages notify AdHelper before more data is requested; the first page does not.
            AdHelper.onLoadMore();
        }

        HttpParams params = new HttpParams();
        params.put("userId", AppSession.getInstance().getUserId());
        // Sends the device locale's language code, such as en, as language.
        params.put("language", MyApplication.getInstant().
                getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        // This list always asks for the same six fixed category names; TwoQuotationsPresenter uses
        // a different six.
        List<String> categoryNames = new ArrayList<>();
        categoryNames.add("心情");
        categoryNames.add("唯美");
        categoryNames.add("催泪");
        categoryNames.add("旅行");
        categoryNames.add("爱情");
        categoryNames.add("签名");


        // Category names go in as URL parameters, while the other values are put as regular
        // params.
        params.putUrlParams("categoryNames", categoryNames);
        params.put("random", "1");
        params.put("limit", 16);
        // Offset is page times the limit, so page 2 starts at item 32. Both values use 16 and must
        // change together.
        params.put("offset", page * 16);
        // Any exception while posting is printed, and the view is not told.
        try {
            getHttpClient().post(AppSession.getInstance().getConfig().getUrl()
                            + "/quotations/list",
                    params, requestTags[0],
                    getResponseCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] getTags() {
        // Returns the tag array used for the list request.
        return requestTags;
    }

    /**
     * Fetches the image at url unless FileUtils reports it already saved. A null or empty url does
     * nothing, and any exception is printed.
     */
    public void downloadImage(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (!FileUtils.isPhotoSaved(url)) {
                    getHttpClient().download(url, new HttpClient.DownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            // Copy the file out of the tmp folder, then remove the tmp copy
                            File saved = new File(file.getParentFile().getParent(), file.getName());
                            // The copy target is two levels above the downloaded file, under the
                            // same name: d/tmp/a.jpg is copied to d/a.jpg. The downloaded copy is
                            // deleted only after a successful copy.
                            if (FileUtils.copyFile(file.getPath(), saved.getPath())) {
                                Logger.log("downloadFile", "copyFileSuccess");
                                if (FileUtils.deleteRecursively(file)) {
                                    Logger.log("downloadFile", "deleteFileSuccess");
                                } else {
                                    Logger.log("downloadFile", "deleteFileFail");
                                }
                            } else {
                                Logger.log("downloadFile", "copyFileFail");
                            }
                            // Status 0 with saved is reported after either copy outcome; only the
                            // log records a copy or delete failure.
                            try {
                                if (getView() != null) {
                                    getView().showDownloadResult(0, saved);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            try {
                                if (getView() != null) {
                                    // Status -1 with no file marks a failed download.
                                    getView().showDownloadResult(-1, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An already-saved image is rebuilt as a path under photos/zwws on external
                    // storage, named by the url's last segment, so x/y/a.jpg maps to
                    // photos/zwws/a.jpg. Nothing is fetched again.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/" + url.split("/")[url.split("/").length - 1]);
                    if (getView() != null) {
                        getView().showDownloadResult(1, file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
