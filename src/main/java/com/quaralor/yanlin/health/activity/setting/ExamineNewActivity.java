/*
 * Hub screen with three entries: salesman, shop and area agent. Each time it resumes it re-fetches
 * the salesman contract status into salemanType, and a tap on the salesman entry uses that value
 * to choose between the status screen and an introduction page. The shop entry reads the store and
 * contract_status values from stored user info to open ExamineActivity or the contract page; the
 * area-agent entry only shows a not-yet-open toast.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BrowserActivity;
import com.quaralor.yanlin.view.YwyBrowserActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineNewActivity extends MyActivity {
    public static ExamineNewActivity ctx;
    @BindView(R.id.salesman_r)
    LinearLayout salesman_r;
    @BindView(R.id.shop_r)
    LinearLayout shop_r;
    @BindView(R.id.areaman_r)
    LinearLayout areaman_r;
    /**
     * Status from the last successful fetch; it is empty until the first response, and since empty
     * is not -1, an early tap opens the status screen with an empty status.
     */
    String salemanType="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this instance, so a newer instance's reference
        // survives.
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up status changes made on screens opened from here.
        loadMsg();
    }

    @OnClick({R.id.salesman_r, R.id.shop_r,R.id.areaman_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.salesman_r:
               // -1 means no application yet; any other value, including the empty initial one, is
               // passed on as status to ExamineSimpleActivity with type 1.
               if(!"-1".equals(salemanType)){
                   //审核页面
                   startActivity(new Intent(ExamineNewActivity.this, ExamineSimpleActivity.class).putExtra("title", "成为业务员").putExtra("type", "1").putExtra("status",salemanType));
               }else{
                   //未申请时跳转到业务员介绍
                   startActivity(new Intent(ExamineNewActivity.this, YwyBrowserActivity.class).putExtra("title", "业务员介绍"));

               }
                break;
            case R.id.shop_r:
                // A store value of 1 goes straight to the status screen; otherwise a
                // contract_status of -1 or 0 means no contract has been applied for, and any other
                // value also opens the status screen.
                if("1".equals(SharedPreUtils.getStringUserInfo("store"))){
                    startActivity(new Intent(ExamineNewActivity.this, ExamineActivity.class));
                }else{
                    if("-1".equals(SharedPreUtils.getStringUserInfo("contract_status"))||"0".equals(SharedPreUtils.getStringUserInfo("contract_status"))){
                        //未申请过
                        startActivity(new Intent(ExamineNewActivity.this, BrowserActivity.class).putExtra("title", "开店合同"));
                    }else{
                        startActivity(new Intent(ExamineNewActivity.this, ExamineActivity.class));
                    }
                }
                break;
            case R.id.areaman_r:
                CommonUtils.showToastShort(ExamineNewActivity.this.getActivity(),"暂未开放");
                break;
        }
    }

    private void loadMsg() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.salesmangetContractDetail)
                .build().execute(new OnResultCallBack(ExamineNewActivity.this) {
            @Override
            public void onSuccess(boolean isLogin, String result) {
                System.out.println("___salesmanget_contract_detail:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    // Concatenation stores the status as a string whatever its JSON type, so a
                    // numeric -1 still equals "-1" in onClick.
                    salemanType=""+data.get("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                CommonUtils.showToastShort(ExamineNewActivity.this.getActivity(),"获取状态失败");
            }
        });
    }
}
