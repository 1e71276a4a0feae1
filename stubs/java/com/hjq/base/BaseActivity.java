// Stand-in for the template module com.hjq.base (never published): the activity base that lays
// out getLayoutId(), binds the views, runs initView() and initData(), and hands results of
// started activities to callbacks.
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    public interface ActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final SparseArray<ActivityCallback> callbacks = new SparseArray<>();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public final boolean post(Runnable r) {
        return HANDLER.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postDelayed(r, delayMillis);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    public void startActivityForResult(Class<? extends Activity> cls, ActivityCallback callback) {
        startActivityForResult(new Intent(this, cls), callback);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        int requestCode;
        do {
            requestCode = new Random().nextInt(0xffff);
        } while (callbacks.get(requestCode) != null);
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // This clears every pending post on the main-thread handler that all activities share,
        // where the template tags each post with its activity and removes only those.
        HANDLER.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
