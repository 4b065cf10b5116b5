/*
 * Binds a sectioned list of MyQuotations: header entries carry a native ad, and other entries show
 * a picture with a title and copy and share controls. convertHead and convert cast each entry and
 * hand it to showHeaderAd or convertItem. Images load as bitmaps and resize their view to a width
 * set by the screen and a height that keeps the picture's aspect ratio.
 */
package com.drarerix.lovelydoctor.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.utils.ScreenUtil;
import com.drarerix.lovelydoctor.bean.MyQuotations;

import java.util.List;

public class QuotationsAdapter extends BaseSectionQuickAdapter {
    private Context context;

    public QuotationsAdapter(Context context, List<MyQuotations> data) {
        // Regular entries use item_quotations and section headers use native_item_ad.
        super(R.layout.item_quotations, R.layout.native_item_ad, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        showHeaderAd(helper, (MyQuotations) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MyQuotations) item);
    }

    /**
     * The showAd flag is cleared on the stored item before loading, so rebinding the same header
     * does not load the ad again. header must parse as an int, or parseInt throws.
     */
    protected void showHeaderAd(BaseViewHolder helper, MyQuotations item) {
        if (item.isShowAd()) {
            ((MyQuotations) getData().get(helper.getPosition())).setShowAd(false);
            AdHelper.showNativeAd(Integer.parseInt(item.header),
                    helper.getView(R.id.native_item_ad_relative));
        }
    }

    protected void convertItem(BaseViewHolder helper, MyQuotations item) {
        final ImageView imageView = helper.getView(R.id.item_quotations_img);
        // The item is stored as a tag under the image view's own id so the Glide callback can tell
        // whether this view still shows it.
        imageView.setTag(R.id.item_quotations_img, item);
        Glide.with(context).asBitmap().load(item.t.pic).into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A recycled row that now shows another item ignores this late bitmap.
                if (imageView.getTag(R.id.item_quotations_img) != item) return;
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The image is 74 px narrower than the screen, and its height scales with the
                // bitmap: a 1080 px screen gives 1006 px, and a 500 x 750 bitmap then gets 750 *
                // 1006 / 500 = 1509 px.
                int img_width = ScreenUtil.getScreenWidth(context) - 74;
                int img_height = height * img_width / width;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = img_height;
                layoutParams.width = img_width;
                imageView.setImageBitmap(resource);
            }
        });
        helper.setText(R.id.item_quotations_title, item.t.title);
        // Taps on the copy and share areas are reported through the adapter's child-click listener
        // rather than as row clicks.
        helper.addOnClickListener(R.id.item_quotations_copy_layout);
        helper.addOnClickListener(R.id.item_quotations_share_layout);
    }
}
