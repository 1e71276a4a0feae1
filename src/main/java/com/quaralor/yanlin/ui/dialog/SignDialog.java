/*
 * Builds the daily sign-in dialog on BaseDialog.Builder at 80% of the screen width. The close view
 * dismisses it, and the commit view calls sign. sign posts to WebUrlUtils2.doSign and shows the
 * server's msg field as a toast. When the code is 200, it disables the commit view and asks
 * MeFragment.ctx to reload. The dialog stays open after signing and shows the done state.
 */
package com.quaralor.yanlin.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

/**
 * The daily sign-in (the dialog_sign card with a sign button), 80% of the screen wide. Signing
 * posts member.sign/doSign; on success the button shows it is done and the "me" page reloads the
 * profile, whose points the sign-in changes.
 */
public final class SignDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * The activity that is passed to the request callback and used for toasts.
         */
        private final MyActivity mActivity;
        private final TextView mCommitView;

        public Builder(Context context, MyActivity activity) {
            super(context);
            mActivity = activity;
            setContentView(R.layout.dialog_sign_in);
            setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
            mCommitView = findViewById(R.id.tv_sign_commit);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }, R.id.tv_sign_close);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sign does not dismiss the dialog, so the outcome is shown on the commit view
                    // itself.
                    sign();
                }
            }, R.id.tv_sign_commit);
        }

        private void sign() {
            MyOkHttpLoginUtils.postRequest(WebUrlUtils2.doSign)
                    .build()
                    .execute(new OnResultCallBack(mActivity) {
                        @Override
                        public void onSuccess(boolean success, String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // msg is shown for any reply that has it, success or not; the "" +
                                // turns any JSON value into text.
                                CommonUtils.showToastShort(mActivity, "" + object.get("msg"));
                                // Comparing as text accepts code given either as the number 200 or
                                // as the string "200".
                                if ("200".equals("" + object.get("code"))) {
                                    mCommitView.setText("今日已签到");
                                    // Disabled so that this dialog cannot send another sign-in
                                    // after a success.
                                    mCommitView.setEnabled(false);
                                    // A separate try, so an exception from the reload is only
                                    // logged, after the button already shows success.
                                    try {
                                        MeFragment.ctx.loadMsg();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                // Malformed JSON, or a missing code or msg (JSONObject.get throws
                                // on a missing key), ends here and leaves the screen unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
