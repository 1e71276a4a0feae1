/*
 * Registers once with KeyboardWatcher at construction and forwards its open and close events to a
 * listener that can be set or replaced later. Events that arrive before a listener is set are
 * dropped.
 */
package com.quaralor.yanlin.view;

import android.app.Activity;

import com.quaralor.yanlin.other.KeyboardWatcher;

/**
 * Reports the soft keyboard showing and hiding, with its height, as KeyboardWatcher sees it.
 */
public class SoftKeyBoardListener {

    private OnSoftKeyBoardChangeListener mListener;
    /**
     * Last height reported on opening, reused on closing because the close event carries none; it
     * is 0 before the first opening.
     */
    private int mHeight;

    public SoftKeyBoardListener(Activity activity) {
        KeyboardWatcher.with(activity).setListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                mHeight = keyboardHeight;
                if (mListener != null) {
                    mListener.keyBoardShow(keyboardHeight);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mListener != null) {
                    mListener.keyBoardHide(mHeight);
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
