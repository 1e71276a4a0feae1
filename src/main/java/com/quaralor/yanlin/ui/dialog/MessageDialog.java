/*
 * Builds a confirm/cancel dialog on BaseDialog.Builder at 80% of the screen width. The setters
 * fill in the title, message and button texts. Empty text hides the title, or hides the cancel
 * button together with its dividing line. Both buttons go to onClick, which dismisses the dialog
 * and tells the listener which button was pressed.
 */
package com.quaralor.yanlin.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;

/**
 * A question with a confirm and a cancel button. Either button closes the dialog before the
 * listener hears of it.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            // For example, a 1080 px display gives an 864 px dialog.
            setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            // The line between the two buttons; it is hidden together with the cancel button so
            // that no stray divider stays beside confirm alone.
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            setOnClickListener(this, R.id.tv_message_cancel, R.id.tv_message_confirm);
        }

        /** An empty title hides the title line. */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /** null or empty hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // TextUtils.isEmpty is true for both null and "", so setCancel(null) also hides the
            // button and its line.
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the listener runs, and also when no listener is set.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Only the two buttons are registered, so anything that is not confirm is the cancel
            // button.
            if (v.getId() == R.id.tv_message_confirm) {
                mListener.onConfirm(getDialog());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
