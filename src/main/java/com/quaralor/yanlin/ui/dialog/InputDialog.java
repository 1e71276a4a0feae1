/*
 * Builds a one-line input dialog on BaseDialog.Builder. The constructor inflates dialog_input at
 * 80% of the screen width and routes both buttons to onClick, which reports either confirm with
 * the current text or cancel to the listener. The setters chain and act on the views at once.
 */
package com.quaralor.yanlin.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;

/**
 * A title and one line of text to edit, with confirm and cancel. With auto-dismiss off the
 * buttons leave the dialog open and the listener closes it.
 */
public final class InputDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final EditText mInputView;
        /**
         * Defaults to true, so a button press closes the dialog unless the caller turns this off,
         * for example to keep it open while checking the text.
         */
        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            // 80% of the display width in pixels, for example 1080 gives 864.
            setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.et_input_message);
            setOnClickListener(this, R.id.tv_input_cancel, R.id.tv_input_confirm);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /** The text to start from, with the cursor at its end. */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            // The selection is taken from the text that was actually set, so it always stays in
            // range.
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissing comes first and also happens when no listener is set.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // Only the two buttons are registered, so any click other than confirm is the cancel
            // button.
            if (v.getId() == R.id.tv_input_confirm) {
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
