/*
 * Loads pages of quotations for QuotationDetailView, choosing between two fixed category sets by
 * type, and saves quotation images to device storage. loadPage builds the query and posts it with
 * the response callback registered in the constructor. That callback parses the data array into
 * plain entries with no ads and hands them to the view. downloadImage checks whether the image is
 * already saved and downloads and moves it otherwise. It reports a status code to the view: 0
 * downloaded, 1 already saved, -1 failed.
 */
package com.drarerix.lovelydoctor.ui.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarerix.lovelydoctor.application.MyApplication;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.FileUtils;
import com.drarerix.lovelydoctor.utils.Logger;
import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.bean.Quotations;
import com.drarerix.lovelydoctor.ui.http.HttpClient;
import com.lzy.okgo.model.HttpParams;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.quotation.QuotationDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationDetailPresenter extends BasePresenter<QuotationDetailView> {

    /**
     * Tag attached to each list request; getTags returns this array.
     */
    private String[] requestTags = {"QuotationDetailPresenter_getData"};

    /**
     * Last requested page. loadPage stores it, but the callback never reads it, since no ads are
     * inserted here.
     */
    private int page;

    public QuotationDetailPresenter() {
        setResponseCallback(new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                try {
                    List<MyQuotations> quotations = new ArrayList<>();
                    JSONObject object = new JSONObject(str);
                    JSONArray array = object.getJSONArray("data");
                    // The body must be JSON with a data array; otherwise the exception is printed
                    // and the view gets nothing.
                    List<Quotations> quotationslist = new Gson().fromJson(array.toString(), new TypeToken<List<Quotations>>() {}.getType());
                    // A null or empty data array sends an empty list to the view.
                    if (quotationslist != null && quotationslist.size() != 0) {
                        for (Quotations n : quotationslist) {
                            // Each quotation is wrapped as a non-ad entry with an empty slot id.
                            MyQuotations qua = new MyQuotations(false, "");
                            qua.t = n;
                            qua.setShowAd(false);
                            quotations.add(qua);
                        }
                    }
                    // Unlike the two list presenters, an empty result is still delivered here, as
                    // an empty list.
                    if (getView() != null) {
                        getView().showQuotations(quotations);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    // A failed request shows an empty list to the view.
                    getView().showQuotations(new ArrayList<MyQuotations>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page number page of 16 quotations. Type 1 selects the same six categories as
     * OneQuotationsPresenter, and any other value selects the six used by TwoQuotationsPresenter.
     */
    public void loadPage(int page, int type) {
        this.page = page;
        HttpParams params = new HttpParams();
        params.put("userId", AppSession.getInstance().getUserId());
        // Language is the device locale's language code.
        params.put("language", MyApplication.getInstant().
                getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        List<String> categoryNames = new ArrayList<>();
        if (type == 1) {
            categoryNames.add("心情");
            categoryNames.add("唯美");
            categoryNames.add("催泪");
            categoryNames.add("旅行");
            categoryNames.add("爱情");
            categoryNames.add("签名");
        } else {
            categoryNames.add("经典");
            categoryNames.add("鸡汤");
            categoryNames.add("搞笑");
            categoryNames.add("时尚");
            categoryNames.add("情书");
            categoryNames.add("年代");
        }
        // Categories go in as URL parameters and the rest as regular params.
        params.putUrlParams("categoryNames", categoryNames);
        params.put("random", "1");
        params.put("limit", 16);
        // Offset equals page times limit, so page 1 asks for items 16 through 31.
        params.put("offset", page * 16);
        // This post is not wrapped in try, so an exception thrown while posting reaches the
        // caller.
        getHttpClient().post(AppSession.getInstance().getConfig().getUrl()
                        + "/quotations/list",
                params, requestTags[0],
                getResponseCallback());
    }

    @Override
    public String[] getTags() {
        return requestTags;
    }

    /**
     * Follows the same save flow as the list presenters. A null or empty url does nothing.
     */
    public void downloadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!FileUtils.isPhotoSaved(url)) {
                getHttpClient().download(url, new HttpClient.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // Copy the file out of the tmp folder, then remove the tmp copy
                        File saved = new File(file.getParentFile().getParent(), file.getName());
                        // The copy target is the downloaded file's grandparent directory plus its
                        // name, so d/tmp/a.jpg becomes d/a.jpg. The downloaded file is removed
                        // only after the copy succeeds.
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
                        // Status 0 is sent with saved whether or not the copy succeeded; the logs
                        // tell the cases apart.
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
                                // -1 with null marks a failed download.
                                getView().showDownloadResult(-1, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // An already-saved image is located under photos/zwws on external storage by the
                // url's last path segment, so p/q/b.png gives photos/zwws/b.png.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/" + url.split("/")[url.split("/").length - 1]);
                if (getView() != null) {
                    getView().showDownloadResult(1, file);
                }
            }
        }
    }
}
