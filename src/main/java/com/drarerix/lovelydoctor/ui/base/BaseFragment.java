/*
 * Fragment counterpart of the activity base. onCreateView inflates and binds the layout, creates
 * the presenter once, reattaches this fragment as its view on each new view, then calls initViews.
 * onUserVisible runs only when the view exists and the user-visible hint is true, and both are
 * checked after view creation and on each hint change.
 */
package com.drarerix.lovelydoctor.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<V extends BaseView,P extends BasePresenter> extends Fragment {
    private P presenter;
    private V view;
    /**
     * Set to true once the view is inflated and back to false in onDestroyView.
     */
    protected boolean viewReady = false;
    private View rootView;

    public P getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,rootView);
        viewReady = true;
        if (presenter==null) presenter=createPresenter();
        if (view==null) view= (V) this;
        presenter.attachView(view);
        initViews();
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; viewReady is still false then, and
        // onCreateView's own lazyLoad call covers it.
        lazyLoad();
    }

    /**
     * data lazy load
     */
    private void lazyLoad(){
        if (viewReady && getUserVisibleHint()){
            onUserVisible();
        }
    }

    protected abstract void onUserVisible();
    protected abstract int getLayoutId();
    protected abstract void initViews();
    public abstract P createPresenter();

    @Override
    public void onDestroyView() {
        presenter.detachView();
        viewReady = false;
        super.onDestroyView();
    }
}
