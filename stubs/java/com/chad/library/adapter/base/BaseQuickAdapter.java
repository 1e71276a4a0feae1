// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library), which no registry serves.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout adapter over a list that it shares with its caller (the same List instance), with
 * an optional header row, item and child click listeners, and load-more: the listener is called
 * when a row within the preload number of the end is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int preLoadNumber = 1;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnded;
    private List<T> shown = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shows the view as the first row; item positions given to listeners don't count it. */
    public void setHeaderView(View header) {
        boolean added = getHeaderLayoutCount() == 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            // Also a RecyclerView.LayoutParams, so it suits every layout manager; spans all columns.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            headerLayout.setLayoutParams(lp);
        }
        headerLayout.removeAllViews();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        if (added) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loading = false;
        loadEnded = false;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        loading = false;
        loadEnded = false;
    }

    /** The page asked for has arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        loading = false;
        loadEnded = false;
        showChanges();
    }

    /** There are no more pages: the listener isn't called again until load-more is re-armed. */
    public void loadMoreEnd() {
        loading = false;
        loadEnded = true;
        showChanges();
    }

    /** The page asked for failed: it is asked for again when the end of the list is next shown. */
    public void loadMoreFail() {
        loading = false;
    }

    /**
     * Callers add a page's rows to the shared list without telling the adapter: show them, but
     * leave the rows alone when the list holds what this adapter last showed (an empty page).
     */
    private void showChanges() {
        if (!shown.equals(data)) {
            shown = new ArrayList<>(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderLayoutCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
        autoLoadMore(position);
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos >= 0 && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, pos);
        }
    }

    private void autoLoadMore(int position) {
        if (loadMoreListener == null || !loadMoreEnabled || loading || loadEnded || data.isEmpty()) {
            return;
        }
        if (position < getItemCount() - preLoadNumber) {
            return;
        }
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // Called after the current layout pass, as the listener usually changes the data.
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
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
