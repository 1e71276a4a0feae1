// Stand-in for the template module com.hjq.base (never published): a fragment that inflates
// getLayoutId(), binds the views and runs initView() and initData() once per view lifetime, at
// once or (lazy load) when the view is first shown.
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseLazyFragment<A extends BaseActivity> extends Fragment {
    private A mActivity;
    private View mRootView;
    private boolean mInitialized;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isLazyLoad() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    public A getAttachActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
        }
        ViewGroup parent = mRootView == null ? null : (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLazyLoad()) {
            initFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            initFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        mInitialized = false;
    }

    private void initFragment() {
        if (!mInitialized && mRootView != null) {
            mInitialized = true;
            initView();
            initData();
        }
    }

    public <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(new Intent(mActivity, cls));
        finish();
    }

    public void startActivityForResult(Intent intent, BaseActivity.ActivityCallback callback) {
        mActivity.startActivityForResult(intent, callback);
    }

    public void finish() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
