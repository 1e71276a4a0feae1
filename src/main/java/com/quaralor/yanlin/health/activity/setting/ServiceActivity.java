/*
 * Opens the customer-service chat page in a Tencent X5 WebView when the view is set up. The URL
 * joins the stored kf_url config value, WebUrlUtils2.kefu, and the visiter_id, visiter_name and
 * avatar parameters.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.net.Uri;

import butterknife.BindView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.tencent.smtt.sdk.WebView;

public class ServiceActivity extends MyActivity {
    @BindView(R.id.webView)
    WebView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initView() {
        loadWeb();
    }

    @Override
    protected void initData() {


    }
    private void loadWeb(){
        // Uses the nickname when it is non-empty and falls back to the "name" entry otherwise; for
        // example, nickname "" and name "Li" give visiterName "Li".
        String visiterName=SharedPreUtils.getStringUserInfo(SharedPreUtils.getStringUserInfo("nickname").equals("")?"name":"nickname");

         // The name and avatar are Uri.encode'd, so spaces or "&" in them do not split the query.
         content.loadUrl(
                SharedPreUtils.getString("config","kf_url","")+ WebUrlUtils2.kefu+"&visiter_id="+SharedPreUtils.getStringUserInfo("userId")+"&visiter_name="+
                        Uri.encode(visiterName)+"&avatar="+Uri.encode(SharedPreUtils.getString("userInfo","head",""))
                       );
        // The logged URL differs from the loaded one: the name is not encoded and the avatar has
        // server_img_url in front.
        System.out.println("____________:"+SharedPreUtils.getString("config","kf_url","")+ WebUrlUtils2.kefu+"&visiter_id="+SharedPreUtils.getStringUserInfo("userId")+"&visiter_name="+
                visiterName+"&avatar="+WebUrlUtils2.server_img_url+SharedPreUtils.getString("userInfo","head","")
        );

    }
}
