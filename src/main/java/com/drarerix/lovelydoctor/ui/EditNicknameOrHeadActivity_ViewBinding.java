/*
 * Binds the edit screen's views into the activity's package-visible fields and wires the save
 * button to the activity's click method. The constructor must run before the activity uses any
 * bound field. unbind clears every field and removes the listener, and calling it a second time
 * throws.
 */
package com.drarerix.lovelydoctor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.lovelydoctor.R;

public class EditNicknameOrHeadActivity_ViewBinding implements Unbinder {
    private EditNicknameOrHeadActivity target;

    private View saveButton;

    @UiThread
    public EditNicknameOrHeadActivity_ViewBinding(EditNicknameOrHeadActivity activity, View root) {
        target = activity;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted string names the field in that error.
        activity.toolbar = Utils.findRequiredViewAsType(root, R.id.edit_userinfo_toolbar, "field 'toolbar'", Toolbar.class);
        activity.nicknameEdit = Utils.findRequiredViewAsType(root, R.id.edit_userinfo_edittext, "field 'nicknameEdit'", EditText.class);
        activity.recyclerView = Utils.findRequiredViewAsType(root, R.id.edit_userinfo_recyclerview, "field 'recyclerView'", RecyclerView.class);
        activity.adView = Utils.findRequiredViewAsType(root, R.id.edit_userinfo_banner_ad, "field 'adView'", ViewGroup.class);

        // Kept in a field so that unbind can remove the listener later.
        saveButton = Utils.findRequiredView(root, R.id.edit_userinfo_save, "method 'click'");
        // DebouncingOnClickListener filters out rapid repeated clicks. This is a second guard,
        // alongside the activity's canSubmit flag.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNicknameOrHeadActivity activity = target;
        // target doubles as the bound flag: null means unbind has already run.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.toolbar = null;
        activity.nicknameEdit = null;
        activity.recyclerView = null;
        activity.adView = null;

        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
