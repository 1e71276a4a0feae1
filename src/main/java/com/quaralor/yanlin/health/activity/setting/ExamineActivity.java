/*
 * Shows the state of the user's contract application or shop-opening application, fetched once
 * from the approval endpoint when the screen starts. The response's data carries an info string,
 * an optional contract object and a status array. An empty info selects the contract view;
 * otherwise info is parsed as JSON and the shop application is shown. The chosen branch fills the
 * header fields, picks the result image, and sets the title-bar action or the bottom button, whose
 * texts onRightClick and the save listener later compare to pick the next screen. The status array
 * is then drawn as a list of inflated rows.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ApplyShopActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamineActivity extends MyActivity {
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only when it
     * still points at this instance, so destroying an older instance does not wipe a newer one.
     */
    public static ExamineActivity ctx;
    @BindView(R.id.ex_img)
    ImageView ex_img;
    @BindView(R.id.main_l)
    LinearLayout main_l;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.name_t)
    TextView name_t;
    @BindView(R.id.phone_t)
    TextView phone_t;
    @BindView(R.id.addr_t)
    TextView addr_t;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.mother)
    LinearLayout mother;
    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.save_t)
    TextView save_t;
    String htId="";
    String shopId="";
    /**
     * Full contract image URL, built only in the shop branch when a contract is present; stays
     * empty until then and is handed to CheckHtActivity by onRightClick.
     */
    String htPath="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    protected void initView() {
        // The main panel stays hidden until a 200 response arrives, so no empty fields show while
        // the request runs.
        main_l.setVisibility(View.GONE);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Dispatches on the title-bar text that onSuccess set: the view-contract text opens the
        // contract image, the modify-contract text reopens ContractActivity in update mode, and
        // any other text adds nothing beyond the superclass handling.
        if("查看合同".equals(getRightTitle())){
            startActivity(new Intent(ExamineActivity.this, CheckHtActivity.class).putExtra("ht",htPath));
        }else if("修改合同".equals(getRightTitle())){
            startActivity(new Intent(ExamineActivity.this, ContractActivity.class).putExtra("type","update"));
        }
    }

    @Override
    protected void onDestroy() {
        if(ctx==this){
            ctx=null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ctx=this;

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action follows its label, set in onSuccess: the apply label starts
                // a fresh ApplyShopActivity, the modify label starts it with type update;
                // appending "" turns the CharSequence into a String so equals can match.
                if("申请开店".equals(save_t.getText()+"")){
                    startActivity(new Intent(ExamineActivity.this, ApplyShopActivity.class));
                }else if("修改开店信息".equals(save_t.getText()+"")){
                    startActivity(new Intent(ExamineActivity.this, ApplyShopActivity.class).putExtra("type","update"));
                }
            }
        });
        // The request is sent only from initData, so returning from the screens this one opens
        // does not refresh it.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.approval)
                .build().execute(new OnResultCallBack(ExamineActivity.this) {
            @Override
            public void onSuccess(boolean isLogin, String result) {
                System.out.println("___applyEX:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // The code is compared as a string, so both a numeric 200 and the string "200"
                    // match.
                    if ("200".equals("" + json.get("code"))) {
                        main_l.setVisibility(View.VISIBLE);
                        nothing.setVisibility(View.GONE);

                        JSONObject data=json.getJSONObject("data");
                        JSONArray status = data.getJSONArray("status");
                        String temp=data.getString("info");
                        JSONObject temp1=null;
                        // A missing or non-object contract throws here; catching it keeps temp1
                        // null so the branches below can test for it instead of abandoning the
                        // whole parse.
                        try{
                            temp1= data.getJSONObject("contract");
                        }catch(JSONException e){
                            e.printStackTrace();
                        }


                        // When Util.isNullString turns info into an empty string, there is no shop
                        // application and the contract branch runs; any other info is parsed as
                        // the shop application below.
                        if("".equals(Util.isNullString(temp))){

                            // With neither shop info nor a contract, the empty-state view replaces
                            // the main panel and the method returns before the loop, so no status
                            // rows are added.
                            if(temp1==null){
                                main_l.setVisibility(View.GONE);
                                nothing.setVisibility(View.VISIBLE);
                                return;
                            }
                            htId=""+temp1.get("id");

                            name_t.setText("申请人：");
                            phone_t.setText("推荐人ID：");
                            addr_t.setText("身份证号：");
                            // The applicant name comes from stored user info, falling back from
                            // nickname to name when nickname is empty.
                            String temp3=SharedPreUtils.getStringUserInfo("nickname");
                            if("".equals(temp3)){
                                temp3=SharedPreUtils.getStringUserInfo("name");
                            }
                            name.setText(temp3);
                            phone.setText(Util.isNullString(temp1.get("referer_id")+""));
                            addr.setText(Util.isNullString(temp1.get("id_number")+""));
                            // getLong throws JSONException if create_time is absent, which ends
                            // the handler before the image and the rows are set.
                            date.setText(DateUtils.formatDateTimeDian(temp1.getLong("create_time")));
                            start_date.setText(DateUtils.formatDateTimeDian(temp1.getLong("create_time")));
                            title.setText(temp3+"的合同申请");

                            // Contract status codes: 1 changes only the image, 3 also offers the
                            // modify-contract action in the title bar, and 2 shows the bottom
                            // button with the apply label; any other value leaves image and
                            // actions at their defaults.
                            if("1".equals(temp1.get("status")+"")){//待审核
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_l));
                            }else if("3".equals(temp1.get("status")+"")){//审核失败
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_f));

                                setRightTitle("修改合同");
                                setRightColor(Color.parseColor("#FFFA3F2A"));
                            }else if("2".equals(temp1.get("status")+"")){//通过
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_s));
                                save.setVisibility(View.VISIBLE);
                                save_t.setText("申请开店");
                            }

                        }else{
                            // info holds a JSON object encoded as a string, so it needs its own
                            // parse; a string that is not an object throws and ends the handler.
                            JSONObject temp2 = new JSONObject(temp);
                            if(temp1!=null){
                                // The contract's stored path is appended to the image server base,
                                // e.g. a contract value of a/b.jpg gives server_img_url followed
                                // by a/b.jpg.
                                htPath=WebUrlUtils2.server_img_url+temp1.get("contract");

                                setRightTitle("查看合同");
                                setRightColor(Color.parseColor("#FFFA3F2A"));

                            }
                            shopId=""+temp2.get("id");
                            System.out.println("_______info:" + temp2);
                            title.setText(temp2.get("name")+"的开店申请");
                            name.setText("" + temp2.get("name"));
                            phone.setText("" + temp2.get("mobile"));
                            addr.setText("" + temp2.get("shop_address"));
                            date.setText(DateUtils.formatDateTimeDian(temp2.getLong("create_time")));
                            start_date.setText(DateUtils.formatDateTimeDian(temp2.getLong("create_time")));
                            // Shop audit codes differ from the contract codes: 0 pending, 1
                            // approved, 2 rejected, and only rejection shows the bottom button,
                            // labelled for editing the shop info.
                            if("0".equals(""+temp2.get("audit_status"))){
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_l));
                            }else if("2".equals(""+temp2.get("audit_status"))){
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_f));
                                save.setVisibility(View.VISIBLE);
                                save_t.setText("修改开店信息");
                            }else if("1".equals(""+temp2.get("audit_status"))){
                                ex_img.setImageDrawable(getResources().getDrawable(R.mipmap.examine_s));
                            }
                        }



                        // Each status entry becomes one inflated row appended to mother in array
                        // order; type contract or apply with status 0, 1 or 2 picks the step
                        // label, and any other combination leaves the label at its layout default.
                        for (int i = 0; i < status.length(); i++) {
                            View item = View.inflate(ExamineActivity.this, R.layout.item_examine, null);
                            TextView t12=item.findViewById(R.id.t12);
                            TextView type=item.findViewById(R.id.type);
                            TextView end_date=item.findViewById(R.id.end_date);

                            if("contract".equals(""+status.getJSONObject(i).get("type"))){
                                if("0".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("合同提交");
                                }else if("1".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("合同通过");
                                }else if("2".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("合同拒绝");
                                }
                            }else if("apply".equals(""+status.getJSONObject(i).get("type"))){
                                if("0".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("开店申请");
                                }else if("1".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("开店通过");
                                }else if("2".equals(""+status.getJSONObject(i).get("status"))){
                                    t12.setText("开店拒绝");
                                }
                            }


                            // Each row also shows the entry's remark and its create_time formatted
                            // as a day.
                            type.setText(Util.isNullString(""+status.getJSONObject(i).get("remark")));
                            end_date.setText(DateUtils.formatDateTimeDay(status.getJSONObject(i).getLong("create_time")));
                            mother.addView(item);
                        }
                    } else {
                        // A non-200 code shows the server's msg as a toast and closes the screen.
                        main_l.setVisibility(View.GONE);
                        nothing.setVisibility(View.VISIBLE);

                        CommonUtils.showToastShort(ExamineActivity.this,json.get("msg")+"");
                        finish();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, so the main panel stays hidden.
                Log.d("jsonerr", e.toString());
            }
        });
    }
}
