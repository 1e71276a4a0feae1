/*
 * Registers a global layout listener on the activity's content view as soon as the watcher is
 * created. On each layout it compares the visible frame with the root view's height and reports
 * only changes between open and closed to the listener. The listener may be set later; changes
 * seen before then update the state but are not reported.
 */
package com.quaralor.yanlin.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: the part of the window that the visible
 * frame leaves uncovered at the bottom is taken as the keyboard.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - rect.bottom;
        // A quarter of the root height is the threshold; e.g. a root of 2000 px with a bottom of
        // 1200 gives 800 px, which is above 500, so the keyboard counts as open.
        boolean opened = keyboardHeight > rootHeight / 4;
        if (opened == mOpened) {
            return;
        }
        mOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
