/*
 * Holds a presenter's view, an HttpClient created with the presenter, and an optional response
 * callback. attachView sets the view. detachView cancels the OkGo requests under each tag from
 * getTags and then clears the view.
 */
package com.drarerix.lovelydoctor.ui.base;

import com.drarerix.lovelydoctor.ui.http.HttpClient;
import com.lzy.okgo.OkGo;

public abstract class BasePresenter<V extends BaseView>{
    private V view;
    private HttpClient model;
    private HttpClient.ResponseCallback listener;

    public BasePresenter() {
        model=new HttpClient();
    }

    public V getView() {
        // Null before attachView and after detachView, so code that runs after a request finishes
        // must check it.
        return view;
    }

    /**
     * attach view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * detach view
     */
    public void detachView(){
        // Each tag's requests are cancelled before the view is cleared; a null array skips this step.
        if (getTags()!=null){
            for (String tag:getTags()){
                OkGo.getInstance().cancelTag(tag);
            }
        }
        view=null;
    }

    public abstract String[] getTags();

    public HttpClient getHttpClient() {
        return model;
    }

    public HttpClient.ResponseCallback getResponseCallback() {
        return listener;
    }

    public void setResponseCallback(HttpClient.ResponseCallback listener) {
        this.listener = listener;
    }
}
