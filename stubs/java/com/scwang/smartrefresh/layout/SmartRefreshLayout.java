// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
// (the served 2.x kernel is built on the old support library, which this AndroidX app lacks):
// pull-to-refresh handed on to AndroidX's SwipeRefreshLayout. The app loads more pages through
// its adapters and keeps this layout's own load-more off, so a footer set on it is not shown.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the old listener is named in full: SwipeRefreshLayout has a nested OnRefreshListener too
    public SmartRefreshLayout setOnRefreshListener(
            final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(SmartRefreshLayout.this));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(BallPulseFooter footer) {
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return this;
    }
}
