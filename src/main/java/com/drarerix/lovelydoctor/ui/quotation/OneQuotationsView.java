/*
 * Callbacks OneFragment implements: a page of quotations to show, and a download status with its
 * file.
 */
package com.drarerix.lovelydoctor.ui.quotation;

import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface OneQuotationsView extends BaseView {
    void showQuotations(List<MyQuotations> list);
    void showDownloadResult(int state, File file);
}
