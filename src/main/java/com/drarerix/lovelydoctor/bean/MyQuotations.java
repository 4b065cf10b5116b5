/*
 * Wraps a Quotations item as an entry in a sectioned list, or builds a header row that carries
 * only a title string. isShowAd marks an entry for ad display and starts as false.
 */
package com.drarerix.lovelydoctor.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class MyQuotations extends SectionEntity<Quotations> implements Serializable {

    private boolean isShowAd;

    public MyQuotations(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyQuotations(Quotations quotations) {
        super(quotations);
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }
}
