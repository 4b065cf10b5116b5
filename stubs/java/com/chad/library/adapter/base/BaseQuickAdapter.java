// Replacement for the quick adapter: one layout per item, click listeners and load more (see README).
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private Handler handler;
    private int preLoadNumber = 1;
    private boolean loadMoreEnabled = true;
    private boolean loadMoreEnded;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Asks listener for more once an item within the pre-load number of the end is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored here and no load-more footer is added, unlike the
        // library, which keeps the RecyclerView and shows a load-more view at the list's end.
        loadMoreListener = listener;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    /** false stops asking; true starts afresh (also after loadMoreEnd). */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (enable) {
            loadMoreEnded = false;
            loading = false;
        }
    }

    /** The page asked for has come: asking may start again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: stop asking until setEnableLoadMore(true). */
    public void loadMoreEnd() {
        loadMoreEnded = true;
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Counts only data items; the library also counts header, footer, empty and load-more
        // views.
        return data.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    K createHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        bind(holder, data.get(position));
        if (position >= getItemCount() - preLoadNumber) askForMore();
    }

    void bind(K holder, T item) {
        convert(holder, item);
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    private void askForMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loadMoreEnded || loading) return;
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null && loadMoreEnabled && !loadMoreEnded) {
                    loadMoreListener.onLoadMoreRequested();
                } else {
                    loading = false;
                }
            }
        };
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(request);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
