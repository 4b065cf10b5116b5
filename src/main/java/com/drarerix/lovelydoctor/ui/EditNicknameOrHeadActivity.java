/*
 * Lets the user change the stored nickname and pick one of nine avatar pictures. onCreate loads
 * the UserInfo from AppSession, builds one HeadItem per picture and shows them in a three-column
 * grid. Tapping a picture moves the highlight border to it and writes its index to
 * userInfo.headNum. Saving copies the edited nickname into the same object, stores it through
 * AppSession and returns result code 11. Leaving by the Up button does not save, so a new avatar
 * choice then stays only in this in-memory object.
 */
package com.drarerix.lovelydoctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.ToastUtil;
import com.drarerix.lovelydoctor.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameOrHeadActivity extends AppCompatActivity {

    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_userinfo_edittext)
    EditText nicknameEdit;
    @BindView(R.id.edit_userinfo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.edit_userinfo_banner_ad)
    ViewGroup adView;

    /**
     * Turned off after the first successful save, so repeated taps neither save twice nor call
     * finish again.
     */
    private boolean canSubmit = true;
    private UserInfo userInfo;
    private ItemAdapter adapter;
    private List<HeadItem> headItems = new ArrayList<>();
    /**
     * Position i in this array is the avatar number stored in UserInfo.headNum. Reordering or
     * inserting entries changes which picture an existing saved user sees.
     */
    private int[] headResIds = {
            R.mipmap.head_1,
            R.mipmap.head_2,
            R.mipmap.head_3,
            R.mipmap.head_4,
            R.mipmap.head_5,
            R.mipmap.head_6,
            R.mipmap.head_7,
            R.mipmap.head_8,
            R.mipmap.head_9};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname_head);
        ButterKnife.bind(this);
        // The cast holds because getUser parses the stored JSON as UserInfo. AppSession.init has
        // already stored a default user when none existed, so a value is present here.
        userInfo = (UserInfo) AppSession.getInstance().getUser();
        nicknameEdit.setText(userInfo.nickName);
        for (int i = 0; i < headResIds.length; i++) {
            HeadItem headItem = new HeadItem();
            headItem.headResId = headResIds[i];
            // Only the saved avatar gets the 8-pixel border; for example, headNum 2 highlights the
            // third picture. If headNum is outside 0 to 8, no picture is highlighted.
            if (i == userInfo.headNum) {
                headItem.borderWidth = 8;
            } else {
                headItem.borderWidth = 0;
            }
            headItems.add(headItem);
        }
        // The screen width is passed in so that each cell can be exactly one third of it, matching
        // the 3-column grid.
        adapter = new ItemAdapter(this, headItems, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every border before setting the tapped one, so exactly one item is
                // highlighted. notifyDataSetChanged redraws all cells because any of them may have
                // lost its border.
                userInfo.headNum = position;
                for (int i = 0; i < headItems.size(); i++) {
                    HeadItem headItem = headItems.get(i);
                    headItem.borderWidth = 0;
                }
                HeadItem headItem = headItems.get(position);
                headItem.borderWidth = 8;
                adapter.notifyDataSetChanged();
            }
        });
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AdHelper.releaseCachedAd();
    }

    @OnClick(R.id.edit_userinfo_save)
    public void click() {
        if (canSubmit) {
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.nickname_null));
            } else {
                canSubmit = false;
                userInfo.nickName = nicknameEdit.getText().toString();
                AppSession.getInstance().saveUser(userInfo);
                finishWithResult();
            }
        }
    }

    /**
     * Code 11 is not one of the standard Activity results (RESULT_OK is -1), so the caller has to
     * check for 11 itself. The Intent carries no extras.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(11, intent);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * One grid cell: the drawable to show and the border width that marks the selection, either 8
     * or 0.
     */
    private class HeadItem {
        private int headResId;
        private int borderWidth;
    }

    /**
     * Uses the raw BaseQuickAdapter type, so convert receives an Object and casts each item to
     * HeadItem.
     */
    public class ItemAdapter extends BaseQuickAdapter {

        private Context context;
        private int screenWidth;

        public ItemAdapter(Context context, List<HeadItem> datas, int screenWidth) {
            super(R.layout.head_item, datas);
            this.context = context;
            this.screenWidth = screenWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindHead(helper, (HeadItem) item);
        }

        /**
         * Sets the cell width to a third of the screen, so a 1080 px wide screen gives 360 px
         * cells. It then applies the border and loads the picture with Glide.
         */
        protected void bindHead(BaseViewHolder viewHolder, HeadItem item) {
            LinearLayout layout = viewHolder.getView(R.id.head_item_layout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = screenWidth / 3;
            layout.setLayoutParams(params);
            CircleImageView imageView = viewHolder.getView(R.id.head_item_image);
            imageView.setBorderWidth(item.borderWidth);
            Glide.with(context).load(item.headResId).into(imageView);
        }

    }
}
