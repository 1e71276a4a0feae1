/*
 * Binds MeFragment's views from an inflated layout: the constructor looks up each required id
 * under the given root view, stores thirteen of them in the fragment's fields and attaches a
 * debounced click listener to twenty-seven views, every one forwarding to the fragment's single
 * onClick method. Three views, headImg, xffy_r and shenqing, are both stored and clickable. The
 * binder keeps its own reference to each clickable view so that unbind can later detach the
 * listeners. The constructor runs first and unbind may run only once: it clears the fragment
 * fields and listeners, and a second call throws.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.CircleImageView;

/**
 * Implements Unbinder so the code that creates the binding can release it with unbind; until then
 * the binding holds strong references to the fragment and to every clickable view.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; null here is how unbind detects that the
     * bindings were already cleared.
     */
    private MeFragment target;

    /**
     * Each of these twenty-seven fields keeps a clickable view found in the constructor, whether
     * or not the fragment also has a field for it, so that unbind can remove its listener; all of
     * them are nulled in unbind.
     */
    private View headImgView;
    private View xffyRView;
    private View shenqingView;
    private View exRView;
    private View teamView;
    private View scanView;
    private View orderView;
    private View addrView;
    private View shopeditView;
    private View settingView;
    private View inviteView;
    private View collectView;
    private View moneyView;
    private View qiandaoView;
    private View yueView;
    private View jifenView;
    private View yuyueView;
    private View shopYuyueView;
    private View renwuView;
    private View messageView;
    private View dongtaiView;
    private View baomingView;
    private View activityRView;
    private View serviceView;
    private View jfshopView;
    private View baobiaoView;
    private View shopRenwuView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup that also needs a listener; after each lookup its
        // value is copied into the matching field, so reusing it loses nothing.
        View view;
        // findRequiredView throws when the id is not found under source, and the description
        // string goes into the message; it names both the field and the method because this view
        // feeds both.
        view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onClick'");
        // castView checks the found view against CircleImageView and throws on a mismatch instead
        // of storing a view of the wrong type.
        target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", CircleImageView.class);
        headImgView = view;
        // The debouncing base class drops extra clicks that arrive in quick succession and passes
        // the clicked view to doClick; that view is all onClick receives to tell the twenty-seven
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener use findRequiredViewAsType, which does the lookup and the type
        // check in one call; the binder keeps no reference to them because there is no listener to
        // remove.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.shenqing_t = Utils.findRequiredViewAsType(source, R.id.shenqing_t, "field 'shenqing_t'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xffy_r, "field 'xffy_r' and method 'onClick'");
        target.xffy_r = Utils.castView(view, R.id.xffy_r, "field 'xffy_r'", RelativeLayout.class);
        xffyRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
        target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
        target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
        target.lq_money = Utils.findRequiredViewAsType(source, R.id.lq_money, "field 'lq_money'", TextView.class);
        target.hhr = Utils.findRequiredViewAsType(source, R.id.hhr, "field 'hhr'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onClick'");
        target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", LinearLayout.class);
        shenqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // shop_r and ywy are only stored in the fragment; no click handling is bound to them here.
        target.shop_r = Utils.findRequiredViewAsType(source, R.id.shop_r, "field 'shop_r'", RelativeLayout.class);
        target.ywy = Utils.findRequiredViewAsType(source, R.id.ywy, "field 'ywy'", RelativeLayout.class);
        // From ex_r onward the views are click-only: the description names just the method,
        // nothing is written into the fragment, and the binder field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.ex_r, "method 'onClick'");
        exRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team, "method 'onClick'");
        teamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addr, "method 'onClick'");
        addrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopedit, "method 'onClick'");
        shopeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.money, "method 'onClick'");
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qiandao, "method 'onClick'");
        qiandaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // R.id.yue_ is a different id from R.id.yue, which was bound earlier as a TextView, so
        // yueView holds the yue_ view and not target.yue; jifen_ and jifen below are split the
        // same way.
        view = Utils.findRequiredView(source, R.id.yue_, "method 'onClick'");
        yueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jifen_, "method 'onClick'");
        jifenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuyue, "method 'onClick'");
        yuyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_yuyue, "method 'onClick'");
        shopYuyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.renwu, "method 'onClick'");
        renwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dongtai, "method 'onClick'");
        dongtaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baoming, "method 'onClick'");
        baomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_r, "method 'onClick'");
        activityRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jfshop, "method 'onClick'");
        jfshopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baobiao, "method 'onClick'");
        baobiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_renwu, "method 'onClick'");
        shopRenwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local before clearing the field, so the rest of the method
        // still reaches the fragment while any later unbind call finds null and throws.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the thirteen fields written in the constructor are cleared here, since click-only
        // views were never stored in the fragment.
        target.headImg = null;
        target.name = null;
        target.username = null;
        target.shenqing_t = null;
        target.xffy_r = null;
        target.yue = null;
        target.jifen = null;
        target.yongjin = null;
        target.lq_money = null;
        target.hhr = null;
        target.shenqing = null;
        target.shop_r = null;
        target.ywy = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // captures the fragment; without this, a view that outlives the fragment would keep the
        // fragment reachable. Every listener was set in the constructor, so none of these fields
        // is null on the first unbind.
        headImgView.setOnClickListener(null);
        headImgView = null;
        xffyRView.setOnClickListener(null);
        xffyRView = null;
        shenqingView.setOnClickListener(null);
        shenqingView = null;
        exRView.setOnClickListener(null);
        exRView = null;
        teamView.setOnClickListener(null);
        teamView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        addrView.setOnClickListener(null);
        addrView = null;
        shopeditView.setOnClickListener(null);
        shopeditView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        qiandaoView.setOnClickListener(null);
        qiandaoView = null;
        yueView.setOnClickListener(null);
        yueView = null;
        jifenView.setOnClickListener(null);
        jifenView = null;
        yuyueView.setOnClickListener(null);
        yuyueView = null;
        shopYuyueView.setOnClickListener(null);
        shopYuyueView = null;
        renwuView.setOnClickListener(null);
        renwuView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        dongtaiView.setOnClickListener(null);
        dongtaiView = null;
        baomingView.setOnClickListener(null);
        baomingView = null;
        activityRView.setOnClickListener(null);
        activityRView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        jfshopView.setOnClickListener(null);
        jfshopView = null;
        baobiaoView.setOnClickListener(null);
        baobiaoView = null;
        shopRenwuView.setOnClickListener(null);
        shopRenwuView = null;
    }
}
