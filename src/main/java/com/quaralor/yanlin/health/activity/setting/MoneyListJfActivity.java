/*
 * Shows the user's points balance, fetched from the profile endpoint when initData runs. From here
 * the user can open a points detail list or the give screen. The fetched value is kept in
 * money_str and passed as an extra to both screens; until the response arrives it stays "0".
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

public class MoneyListJfActivity extends MyActivity {
    @BindView(R.id.jf_money)
    TextView jf_money;
    @BindView(R.id.jf_list)
    RelativeLayout jf_list;
    @BindView(R.id.zz_tx)
    RelativeLayout zz_tx;

    public static MoneyListJfActivity ctx;
    @Override
    protected void initView() {

    }
    String money_str ="0";
    String money_str_ye ="0";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ctx = this;
        // The request is asynchronous, so jf_money shows its layout text until the response
        // arrives.
        loadMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list_jf;
    }

    @OnClick({R.id.jf_list, R.id.zz_tx})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.jf_list:
                // Opens the detail list with type "jfmx" and the current points string under
                // "num".
                startActivity(new Intent(this, MoneyTypeListActivity.class).putExtra("type","jfmx").putExtra("num",money_str));
                break;
            case R.id.zz_tx:
                // The give screen gets the same points string under "money".
                startActivity(new Intent(this,GiveActivity.class).putExtra("money",money_str));
                break;
        }
    }

    public void loadMsg(){
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile).build().execute(new OnResultCallBack(this,"") {
            @Override
            public void onSuccess(boolean isSccuess, String response) {
                System.out.println("_________userlogin:"+response);
                try{
                    UserBean resultBean =new Gson().fromJson(response, UserBean.class);
                    // The label updates only when the bean, its data and code 200 are all present.
                    if(resultBean != null && resultBean.getData() != null){
                        if(resultBean.getCode() == 200){
                            // The points value, from getGpoints rather than the reward used
                            // elsewhere, is stored for both click targets and shown with a ￥
                            // prefix.
                            money_str =Util.isNullString(Util.getString(resultBean.getData().getGpoints()),"0");
                            jf_money.setText("￥"+Util.isNullString(Util.getString(resultBean.getData().getGpoints()),"0"));
                        }
                    }
                }catch (Exception e){
                    // Failures are printed and dropped, so money_str keeps its previous value.
                    e.printStackTrace();
                }
            }
        });

    }
}
