/*
 * Implements OneQuotationsView itself so that the presenter's outputs land in plain lists the
 * asserts read: each page shown, and each download's state and file. It checks AesDecryptor on a
 * real server reply and on bad input, where ad rows go in a page and when a page is dropped, and
 * the three download outcomes.
 */
package com.drarerix.lovelydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.ui.presenter.OneQuotationsPresenter;
import com.drarerix.lovelydoctor.ui.quotation.OneQuotationsView;
import com.drarerix.lovelydoctor.utils.AesDecryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The rules the screens rest on: reply decoding, the ad rows of a page and the download's outcomes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest implements OneQuotationsView {

    private final List<List<MyQuotations>> pages = new ArrayList<>();
    private final List<Integer> downloads = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    @Override
    public void showQuotations(List<MyQuotations> list) {
        pages.add(list);
    }

    @Override
    public void showDownloadResult(int state, File file) {
        downloads.add(state);
        files.add(file);
    }

    /**
     * Builds a reply holding the given number of quotations titled q0, q1 and so on, in the shape
     * the response callback parses.
     */
    private static String page(int size) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < size; i++) json.append(i == 0 ? "" : ",").append("{\"title\":\"q").append(i).append("\",\"pic_url\":\"p\"}");
        return json.append("]}").toString();
    }

    @Test
    public void aesDecryptorReadsAServerReplyAndRefusesAnythingElse() throws Exception {
        String reply = Host.post(Host.server() + "/user/devnum", "deviceNumber", "rules-device");
        JSONObject json = new JSONObject(AesDecryptor.decrypt(reply));
        assertFalse(json.getJSONObject("data").getString("id").isEmpty());
        // Plain JSON, non-Base64 text and a reply missing its first four characters all give null
        // rather than an exception.
        assertNull(AesDecryptor.decrypt("{\"data\":[]}"));
        assertNull(AesDecryptor.decrypt("%%%"));
        assertNull(AesDecryptor.decrypt(reply.substring(4)));
    }

    @Test
    public void adRowsGoIntoTheFirstPageOnly() throws Exception {
        Host.index();
        OneQuotationsPresenter presenter = new OneQuotationsPresenter();
        presenter.attachView(this);
        // A page other than 0 gets no ad rows, only its sixteen quotations as they come.
        presenter.loadPage(1);
        Host.runUntil(() -> pages.size() == 1);
        assertEquals(16, pages.get(0).size());
        for (MyQuotations item : pages.get(0)) assertFalse(item.isHeader);

        presenter.loadPage(0);
        Host.runUntil(() -> pages.size() == 2);
        // The callback is fed directly and reports synchronously, so the page count is checked
        // without running the looper.
        presenter.getResponseCallback().onSuccess(page(7));
        assertEquals(3, pages.size());
        List<MyQuotations> shortPage = pages.get(2);
        // Seven quotations plus four ad rows make eleven entries, with the rows at 1, 4, 7 and 10
        // each marked to show an ad.
        assertEquals(11, shortPage.size());
        for (int i = 0; i < shortPage.size(); i++) {
            assertEquals(i == 1 || i == 4 || i == 7 || i == 10, shortPage.get(i).isHeader);
            assertEquals(shortPage.get(i).isHeader, shortPage.get(i).isShowAd());
        }
        // Six quotations leave no room for the fourth ad row: the page is dropped.
        presenter.getResponseCallback().onSuccess(page(6));
        assertEquals(3, pages.size());
    }

    @Test
    public void downloadSavesThenFindsTheSavedPictureAndReportsAFailure() throws Exception {
        String url = Host.server();
        OneQuotationsPresenter presenter = new OneQuotationsPresenter();
        presenter.attachView(this);
        // The picture is saved under photos/zwws on external storage with its URL's file name.
        presenter.downloadImage(url + "/pics/red.png");
        Host.runUntil(() -> downloads.size() == 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "photos/zwws/red.png");
        assertEquals(saved.getPath(), files.get(0).getPath());
        assertTrue(saved.exists());
        presenter.downloadImage(url + "/pics/red.png");
        presenter.downloadImage(url + "/pics/none.png");
        Host.runUntil(() -> downloads.size() == 3);
        // State 0 is a new save, 1 is a file already present, and -1 is a failed download of a
        // picture the server lacks.
        assertEquals(List.of(0, 1, -1), downloads);
    }
}
