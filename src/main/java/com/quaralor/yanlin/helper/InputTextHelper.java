/*
 * Builds a TextWatcher that a Builder wires to a list of text fields and one main view. The
 * constructor attaches itself to every field and checks once, so the main view starts in the right
 * state; each later edit calls notifyChanged again. A check enables the main view only if all
 * fields are non-empty and the listener then returns true. With alpha set, the view is also dimmed
 * to half opacity while disabled.
 */
package com.quaralor.yanlin.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (a submit button) only while every watched text field is non-empty and
 * the optional listener agrees; with alpha on, the disabled view is dimmed.
 */
public final class InputTextHelper implements TextWatcher {

    private static final float DISABLED_ALPHA = 0.5f;

    private final View mMainView;
    private final boolean mAlpha;
    private final List<TextView> mViews;
    private final OnInputTextListener mListener;

    private InputTextHelper(Builder builder) {
        mMainView = builder.main;
        mAlpha = builder.alpha;
        mViews = builder.views;
        mListener = builder.listener;
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Without this first check, the main view would keep its layout state until the user first
        // types.
        notifyChanged();
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Re-checks the fields and updates the main view. */
    private void notifyChanged() {
        // With no main view set, nothing is checked and the listener is never called.
        if (mMainView == null) {
            return;
        }
        boolean enabled = true;
        for (TextView view : mViews) {
            // Whitespace counts as text, so a field holding one space passes this check.
            if (view.getText().toString().length() == 0) {
                enabled = false;
                break;
            }
        }
        // The listener is skipped while any field is empty; e.g. with two fields, one of them
        // empty, the view is disabled without asking it.
        if (enabled && mListener != null) {
            enabled = mListener.onInputChange(this);
        }
        mMainView.setEnabled(enabled);
        if (mAlpha) {
            mMainView.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> views = new ArrayList<>();
        private View main;
        private boolean alpha;
        private OnInputTextListener listener;

        /**
         * The activity is accepted but not kept.
         */
        public Builder(Activity activity) {
        }

        public Builder addView(TextView view) {
            views.add(view);
            return this;
        }

        public Builder setMain(View view) {
            main = view;
            return this;
        }

        public Builder setAlpha(boolean alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            this.listener = listener;
            return this;
        }

        public InputTextHelper build() {
            return new InputTextHelper(this);
        }
    }

    public interface OnInputTextListener {

        /** Whether the input is acceptable; called only once every field is non-empty. */
        boolean onInputChange(InputTextHelper helper);
    }
}
