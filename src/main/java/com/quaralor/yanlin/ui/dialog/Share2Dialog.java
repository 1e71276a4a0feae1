/*
 * Builds a bottom-sheet share dialog on BaseDialog.Builder with friend, moments and cancel
 * choices, all routed to onClick. The title, content and url are stored by chainable setters.
 * onClick sends them through MyApplication.weixinApiShare with the scene that matches the pressed
 * view.
 */
package com.quaralor.yanlin.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares a web page (title, a short description and its url) to WeChat: to a friend or to the
 * moments timeline.
 */
public final class Share2Dialog {

    /**
     * Package name passed to Util.isAvilible before anything is shared.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * The fields start empty rather than null, so an unset value is passed on as "".
         */
        private String mTitle = "";
        private String mContent = "";
        private String mUrl = "";

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOnClickListener(this, R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_cancel);
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Every choice, cancel included, closes the dialog first.
            dismiss();
            int id = v.getId();
            if (id == R.id.tv_share_cancel) {
                return;
            }
            // When that package is not found, only a toast is shown and nothing is sent.
            if (!Util.isAvilible(getContext(), WECHAT_PACKAGE)) {
                CommonUtils.showToastShort(getContext(), "请先安装微信");
                return;
            }
            // Only the moments view picks the timeline scene; the other share view, the friend
            // view, picks the chat session scene.
            int scene = id == R.id.tv_share_moments
                    ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            MyApplication.weixinApiShare(mUrl, mTitle, mContent, scene);
        }
    }
}
