/*
 * Callbacks that deliver a list of quotations and an image download's status and file to a view.
 */
package com.drarerix.lovelydoctor.ui.quotation;

import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface QuotationDetailView extends BaseView {
    void showQuotations(List<MyQuotations> list);
    void showDownloadResult(int state, File file);
}
