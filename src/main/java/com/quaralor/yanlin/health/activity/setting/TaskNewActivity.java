/*
 * Shows the user's task rewards, with totals at the top and one row per task with a claim button.
 * initData calls loadMsg(0), which fetches the task list and, on that first call, fills rw_mother
 * with rows from the auto_task and personal_task lists via setItem. Tapping a claimable row's
 * button calls complete, which posts the task id to the claim endpoint. On code 200 it restyles
 * the button and calls loadMsg(1) to refresh the totals without adding rows again. Each row stores
 * its task id in the row view's tag and its status in the button's tag, and the button's listener
 * reads both from there.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskNewActivity extends MyActivity {


    @BindView(R.id.zong_num)
    TextView zong_num;
    @BindView(R.id.rw_num)
    TextView rw_num;
    @BindView(R.id.lingqu_num)
    TextView lingqu_num;
    @BindView(R.id.rw_mother)
    LinearLayout rw_mother;
    @BindView(R.id.rw_text)
    TextView rw_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    protected void initView() {
        getIntent();
    }

    /**
     * Only the back view is routed here, and tapping it closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    protected void initData() {
        loadMsg(0);
    }

    /**
     * s selects whether rows are built: 0 sets the rule text and adds every row, and any other
     * value only rewrites the three totals. rw_mother is not cleared here, so each call with 0
     * appends another full set of rows.
     */
    public void loadMsg(int s) {
        MyOkHttpLoginUtils
                .getRequest(WebUrlUtils2.tasklist)
                .build()
                .execute(new OnResultCallBack(this,"") {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        System.out.println("_________task:"+result);

                        try {
                            // Both lists are read before the branch, so a missing auto_task or
                            // personal_task object aborts even a refresh and leaves the totals
                            // unchanged.
                            JSONObject data=new JSONObject(result).getJSONObject("data");
                            JSONArray objects= data.getJSONObject("auto_task").getJSONArray("lists");
                            JSONArray objects1= data.getJSONObject("personal_task").getJSONArray("lists");
                            // only the first load fills the task list; later loads refresh the totals
                            if(s==0){
                                rw_text.setText(Util.isNullString(data.get("rule")+""));
                                for (int i = 0; i < objects.length(); i++) {
                                    setItem(objects,i);
                                }
                                for (int i = 0; i < objects1.length(); i++) {
                                    setItem(objects1,i);
                                }
                            }
                            // The two prize totals get a currency suffix appended after the value.
                            zong_num.setText(Util.isNullString(data.get("total_prize")+"")+"元");
                            rw_num.setText(Util.isNullString(data.get("total")+"","0"));
                            lingqu_num.setText(Util.isNullString(data.get("total_get_prize")+"")+"元");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Builds one row for entry i. The title shows the name with progress over numbers, e.g. name
     * "Walk", progress 3 and numbers 10 give "Walk(3/10)". The button's style and text follow the
     * user task status. Any exception, such as a missing user_task object, skips only that row.
     */
    private void setItem(JSONArray objects,int i) {
        try {
            View inflate = getLayoutInflater().inflate(R.layout.item_task, null);
            TextView name=inflate.findViewById(R.id.name);
            TextView content=inflate.findViewById(R.id.content);
            RelativeLayout btn=inflate.findViewById(R.id.btn);
            TextView btn_text=inflate.findViewById(R.id.btn_text);
            name.setText(Util.isNullString(objects.getJSONObject(i).get("name")+"")+"("+Util.isNullString(objects.getJSONObject(i).getJSONObject("user_task").getString("progress"))+"/"+ Util.isNullString(objects.getJSONObject(i).get("numbers")+"","0")+")");
            content.setText(Util.isNullString(objects.getJSONObject(i).getJSONObject("user_task").getString("progress_txt")+""));
            // Statuses "0", "1", "2" and "-1" each get their own background, label and text
            // colour; any other value keeps the layout's default button.
            String status = Util.isNullString(objects.getJSONObject(i).getJSONObject("user_task").getString("status"));
            if("0".equals(status)){
                btn.setBackground(getResources().getDrawable(R.drawable.bg_green_c_15));
                btn_text.setText("未完成");
                btn_text.setTextColor(Color.parseColor("#FFFFFFFF"));
            }else if("2".equals(status)){
                btn.setBackground(getResources().getDrawable(R.drawable.bg_yellow2_c_15));
                btn_text.setText("已领取");
                btn_text.setTextColor(Color.parseColor("#FF411E17"));
            }else if("1".equals(status)){
                btn.setBackground(getResources().getDrawable(R.drawable.bg_yellow_c_15));
                btn_text.setText("领取");
                btn_text.setTextColor(Color.parseColor("#FF411E17"));
            }else if("-1".equals(status)){
                btn.setBackground(getResources().getDrawable(R.drawable.bg_c5c5c5_c_15));
                btn_text.setText("已过期");
                btn_text.setTextColor(Color.parseColor("#FF411E17"));
            }
            // The id is kept on the row view so the click handler can pass it to complete without
            // holding the JSON.
            String id = Util.isNullString(objects.getJSONObject(i).get("id")+"");
            inflate.setTag(id);
            btn.setTag(status+"");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status "1" sends a claim, and taps in other states do nothing. After a
                    // successful claim the tag becomes "2", so a second tap does not claim again.
                    if("1".equals(btn.getTag()+"")){
                        System.out.println("___________view:"+inflate.getTag());
                        complete(inflate.getTag()+"",btn,btn_text);
                    }
                }
            });
            rw_mother.addView(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 200 the button gets the same claimed style that setItem uses for status "2", its tag
     * is set to "2", and loadMsg(1) refreshes only the totals. The server's msg is shown as a
     * toast whether or not the code is 200, as long as the body parses and has both keys.
     */
    private void complete(String ids, RelativeLayout btn,TextView btn_text) {
        MyOkHttpLoginUtils
                .postRequest(WebUrlUtils2.receivePrize)
                .addParams("id", ids)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        System.out.println("______complete:"+result+"___"+ids);
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            if("200".equals(jsonObject.get("code")+"")){
                                btn.setBackground(getResources().getDrawable(R.drawable.bg_yellow2_c_15));
                                btn_text.setText("已领取");
                                btn_text.setTextColor(Color.parseColor("#FF411E17"));
                                btn.setTag("2");
                                loadMsg(1);
                            }
                            CommonUtils.showToastShort(TaskNewActivity.this,jsonObject.get("msg")+"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
