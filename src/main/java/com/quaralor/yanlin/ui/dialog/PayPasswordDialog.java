/*
 * Builds a bottom-sheet pay-password dialog on BaseDialog.Builder. A text watcher on the password
 * field finishes the entry as soon as the text length equals PASSWORD_LENGTH: it dismisses the
 * dialog and passes the typed text to onCompleted. The close view dismisses and reports onCancel.
 * The title and amount are plain text that the caller sets.
 */
package com.quaralor.yanlin.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;

/**
 * Asks for the six-digit pay password of an amount. The sixth digit closes the dialog and hands
 * the password on; the close button cancels.
 */
public final class PayPasswordDialog {

    /**
     * The text length at which the entry counts as complete.
     */
    private static final int PASSWORD_LENGTH = 6;

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMoneyView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_pay_password);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleView = findViewById(R.id.tv_pay_title);
            mMoneyView = findViewById(R.id.tv_pay_money);
            EditText passwordView = findViewById(R.id.et_pay_password);
            // Only afterTextChanged acts; the other two callbacks are empty but required by
            // TextWatcher.
            passwordView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The test is equality, so completion fires on the change that makes the text
                    // exactly six long, for example typing the sixth digit, and not at other
                    // lengths.
                    if (s.length() == PASSWORD_LENGTH) {
                        // The dialog closes before the listener runs, and also when no listener is
                        // set.
                        dismiss();
                        if (mListener != null) {
                            // toString copies the text out of the Editable, so the listener gets a
                            // fixed String.
                            mListener.onCompleted(getDialog(), s.toString());
                        }
                    }
                }
            });
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close view ends the entry without a password and reports onCancel.
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                }
            }, R.id.tv_pay_close);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setMoney(String money) {
            mMoneyView.setText(money);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onCompleted(BaseDialog dialog, String password);

        void onCancel(BaseDialog dialog);
    }
}
