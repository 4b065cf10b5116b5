/*
 * Gives every screen activity a common setup. onCreate inflates the layout from getLayoutId, tints
 * the status bar, binds views, creates the presenter from initPresenter and attaches the activity
 * to it as its view. It then calls initView and sets up an optional toolbar. onDestroy undoes the
 * binding and detaches the presenter.
 */
package com.drarerix.lovelydoctor.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarerix.lovelydoctor.R;

public abstract class BaseActivity<P extends BasePresenter,V extends BaseView> extends AppCompatActivity {
    private P presenter;
    private V view;
    private Unbinder unbinder;
    private Toolbar toolbar;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        com.statusbar.compat.StatusBarHelper.setColor(this,getResources().getColor(R.color.colorPrimaryDark));
        unbinder= ButterKnife.bind(this);
        // The presenter and view are created only when still null. initView runs after both are
        // attached, so it can use getPresenter().
        if (presenter==null) presenter=initPresenter();
        // Subclasses must implement V, because the activity hands itself to the presenter through
        // this cast.
        if (view==null) view= (V) this;
        presenter.attachView(view);
        initView();
        // The toolbar is optional: the default getToolbar returns null, which skips all action bar
        // setup unless a subclass overrides it.
        toolbar=getToolbar();
        if (toolbar!=null) {
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setTitle(getTitleText());
            setSupportActionBar(toolbar);
            ActionBar actionBar=getSupportActionBar();
            // The up arrow sends android.R.id.home, and onOptionsItemSelected handles that by
            // finishing the activity.
            if (actionBar!=null) actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract P initPresenter();
    public Toolbar getToolbar(){return null;};
    public String getTitleText(){return "";};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true;
    }
}
