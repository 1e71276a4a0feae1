/*
 * Gives every screen built on it a shared frame. Each instance joins ActivityStackManager on
 * create and leaves it on destroy, which is what lets goToLogin close every tracked screen at
 * once. During initLayout, the first TitleBar found in the content view gets this class as its
 * listener, and the status bar is styled around it through statusBarConfig, which subclasses can
 * override. The title helpers go through the cached getTitleBar and do nothing when the layout has
 * no title bar. One loading dialog per screen is built lazily, reused by showLoading and dismissed
 * by showComplete, which onDestroy also calls.
 */
package com.quaralor.yanlin.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.quaralor.yanlin.helper.ActivityStackManager;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

/**
 * The base of the app's screens: the status bar, the title bar found in the layout (its left
 * item goes back), toasts, a loading dialog, and the way back to the login screen.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {
    private ImmersionBar mImmersionBar;
    private TitleBar mTitleBar;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so the screen is already tracked by the time any code
        // in the base class's onCreate runs.
        ActivityStackManager.getInstance().onActivityCreated(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        mImmersionBar = statusBarConfig();
        mImmersionBar.init();
    }

    protected ImmersionBar statusBarConfig() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (getTitleBar() != null) {
            bar.titleBar(getTitleBar());
        }
        return bar;
    }

    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * The search runs on first use and its result is cached. When no TitleBar exists the field
     * stays null, so each later call searches the view tree again.
     */
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(findViewById(android.R.id.content));
        }
        return mTitleBar;
    }

    /**
     * Searches depth-first in child order, so with two title bars the one met first in the tree
     * wins; a leaf that is not a TitleBar yields null.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    public void setRightTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(title);
        }
    }

    public CharSequence getRightTitle() {
        return getTitleBar() == null ? "" : getTitleBar().getRightTitle();
    }

    public void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    public void setRightColor(int color) {
        if (getTitleBar() != null) {
            getTitleBar().setRightColor(color);
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // Converts 20dp to pixels for this screen; for example, a density of 3 gives 60px
            // around the content and 30px between the spinner and the text.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(padding / 2, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(layout);
            // Only taps outside the dialog are blocked; the back key can still cancel it, because
            // a Dialog stays cancelable by default.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Runs on every call, so a second showLoading while the dialog is up only changes its
        // text.
        mLoadingText.setText(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The session is no longer valid: forget the stored user and start over at the login screen.
     */
    public void goToLogin() {
        // The stored user is cleared first, so the login screen starts without the old session's
        // data.
        SharedPreUtils.clearUserInfo(this);
        ActivityStackManager.getInstance().finishAllActivities();
        // NEW_TASK with CLEAR_TASK empties the task, which also removes any screen the stack
        // manager did not track.
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window.
        showComplete();
        ActivityStackManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }
}
