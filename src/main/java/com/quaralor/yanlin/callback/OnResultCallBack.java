/*
 * Turns a raw string HTTP response into a call to the subclass's onSuccess(success, response), and
 * on both success and error hides the activity's loading state and ends any refresh or load-more
 * on the attached SmartRefreshLayout. The body is parsed as JSON, and its code field decides the
 * outcome: 0 or 200 mark success, while 99 and 113 show the server msg as a toast and open login
 * without calling onSuccess.
 */
package com.quaralor.yanlin.callback;

import android.util.Log;

import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OnResultCallBack extends StringCallback {
    private static String TAG = "OnResultCallBack";
    private MyActivity mActivity;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set to true for codes 0 and 200; nothing here resets it, so it stays true for later
     * responses on the same instance.
     */
    protected boolean success;

    /**
     * Only this constructor calls showLoading; onResponse and onError clear it with showComplete.
     */
    public OnResultCallBack(MyActivity mActivity) {
        this.mActivity = mActivity;
        mActivity.showLoading();
    }

    public OnResultCallBack(MyActivity mActivity, SmartRefreshLayout mSmartRefreshLayout) {
        this.mActivity = mActivity;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
    }

    /**
     * The string argument is not stored, and no loading state is shown.
     */
    public OnResultCallBack(MyActivity mActivity,String s) {
        this.mActivity = mActivity;
    }

    public abstract void onSuccess(boolean success, String response);

    @Override
    public void onResponse(String response, int id) {
        // Responses without a "code" field are passed straight through
        if (response.indexOf("\"code\"")==-1) {
            this.onSuccess(success,response);
        }

        if (mActivity != null) {
            mActivity.showComplete();

        }
        if (mSmartRefreshLayout != null && mActivity != null) {
            // Refresh and load-more are finished only while the activity is in the foreground, per
            // CommonUtils.isForeground.
            if (CommonUtils.isForeground(mActivity)) {
                 mSmartRefreshLayout.finishRefresh(true);
                 mSmartRefreshLayout.finishLoadMore(true);
            }
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");

            // For {"code":0}, success becomes true and onSuccess(true, response) runs; an unlisted
            // code such as 500 skips every branch, and onSuccess receives the current flag.
            if (code == 0) {
                success = true;
            } else if (code == 99) {
                try {
                        Util.showToastShort(MyApplication.getmContext(), jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mActivity.goToLogin();
                return;
            } else if(code==113){
                try {
                    Util.showToastShort(MyApplication.getmContext(), jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mActivity.goToLogin();
                return;
            }
            else if (code == 200) {
                success = true;
            }

            onSuccess(success, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "网络请求异常:" + e.getMessage());
        if (mActivity != null) {
            mActivity.showComplete();
        }
        if (mSmartRefreshLayout != null) {
            if (mActivity != null && CommonUtils.isForeground(mActivity)) {

                // Passing false tells the layout that the refresh and load-more failed.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);

            }

        }

    }

}
