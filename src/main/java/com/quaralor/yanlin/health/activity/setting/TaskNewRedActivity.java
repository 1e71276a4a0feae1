/*
 * Shows a task-reward screen. On start it fetches a task list and a reward summary over HTTP. Each
 * listed task becomes an inflated row with a claim button, and four fixed reward rows get their
 * labels and claim states. Tapping a claimable row posts a claim request. Listed rows keep their
 * claim state in the button's tag ("1" claimable, "2" claimed or in flight), while the fixed rows
 * use their label text as state. A successful fixed-row claim reruns the summary fetch so the
 * labels follow the server's new amounts. Parse errors are caught and printed, leaving the views
 * as they were.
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskNewRedActivity extends MyActivity {
    /**
     * The four fixed reward rows each pair a clickable RelativeLayout (btn to btn4), a status
     * label (btn_text to btn_text4) and a title (name to name4). The label text doubles as the
     * row's claim state.
     */
    @BindView(R.id.btn_text)
    TextView btn_text;
    @BindView(R.id.btn_text2)
    TextView btn_text2;
    @BindView(R.id.btn_text3)
    TextView btn_text3;
    @BindView(R.id.btn_text4)
    TextView btn_text4;
    /**
     * rw_mother receives every inflated task row from both task lists. Nothing here removes rows,
     * so calling loadMsg again would append the same tasks a second time.
     */
    @BindView(R.id.rw_mother)
    LinearLayout rw_mother;
    @BindView(R.id.rw_mother2)
    LinearLayout rw_mother2;
    @BindView(R.id.rw_mother_tg)
    LinearLayout rw_mother_tg;

    @BindView(R.id.btn)
    RelativeLayout btn;
    @BindView(R.id.btn2)
    RelativeLayout btn2;
    @BindView(R.id.btn3)
    RelativeLayout btn3;
    @BindView(R.id.btn4)
    RelativeLayout btn4;
    @BindView(R.id.xiaji_r)
    RelativeLayout xiaji_r;
    @BindView(R.id.rw_text)
    TextView rw_text;
    @BindView(R.id.rw_text_tg)
    TextView rw_text_tg;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_new;
    }

    @Override
    protected void initView() {
        getIntent();

    }

    /**
     * A fixed row only sends a claim when its label reads "领取" (claim). The label is switched to
     * "未完成" (not completed) before the request, so a second tap before the response finds a
     * different label and sends nothing.
     */
    @OnClick({R.id.back,R.id.btn,R.id.btn2,R.id.btn3,R.id.btn4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn:
                // The ""+ prefix turns the CharSequence into a String so equals compares text
                // rather than object types.
                if("领取".equals(""+btn_text.getText())){
                    btn_text.setText("未完成");
                    sendBtn("ssn_extend");
                }
                break;
            case R.id.btn2:
                if("领取".equals(""+btn_text2.getText())){
                btn_text2.setText("未完成");
                sendBtn("ssn_ext_tow");
                }
                break;
            case R.id.btn3:
                if("领取".equals(""+btn_text3.getText())) {
                    btn_text3.setText("未完成");
                    sendBtn("ssn_ext_extra");
                }
                break;
            case R.id.btn4:
                if("领取".equals(""+btn_text4.getText())) {
                    btn_text4.setText("未完成");
                    sendBtn("ssn_ext_extra_tow");
                }
                break;
        }
    }

    @Override
    protected void initData() {

        // Both requests start together and finish independently; neither reads the other's result.
        loadMsg();
        loadMsg2();
    }

    /**
     * Builds one row per task, all auto_task entries first and then all personal_task entries,
     * into rw_mother. Both arrays are read before either loop runs, so if either key is missing
     * the exception is caught before any row is added.
     */
    public  void loadMsg() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.tasklist).build()
                .execute(new OnResultCallBack(TaskNewRedActivity.this, "") {
                    @Override
                    public void onSuccess(boolean isAhsCode, String response) {
                        System.out.println("_________task:"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data=jsonObject.getJSONObject( "data" );
                            JSONArray array=data.getJSONObject( "auto_task" ).getJSONArray( "lists" );
                            JSONArray array2=data.getJSONObject( "personal_task" ).getJSONArray( "lists" );
                            for(int i=0;i<array.length();i++){
                                TaskNewRedActivity.this.setItem(array,i);
                            }
                            for(int i=0;i<array2.length();i++){
                                TaskNewRedActivity.this.setItem(array2,i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Sets the two description texts and the four fixed rows from the summary. Each row's amount
     * decides its label: 0 or below shows "未完成", and any positive value such as 1.5 shows "领取",
     * which is the text onClick checks before claiming. Keys are read in order, so a missing key
     * stops the updates there and later rows keep their previous text.
     */
    public  void loadMsg2() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getExtPieInfo).build()
                .execute(new OnResultCallBack(TaskNewRedActivity.this, "") {
                    @Override
                    public void onSuccess(boolean isAhsCode, String response) {
                        System.out.println("_________getExtPieInfo:"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data=jsonObject.getJSONObject( "data" );
                            rw_text.setText( Util.isNullString( ""+data.get( "extend_desc" ) ) );
                            rw_text_tg.setText( Util.isNullString( ""+data.get( "extra_desc" ) ) );
                            if(data.getDouble( "extend" )<=0){
                                btn_text.setText("未完成");
                            }else{
                                btn_text.setText("领取");
                            }
                            name.setText(""+data.getString( "extend_txt" ));
                            if(data.getDouble( "extend_extra" )<=0){
                                btn_text2.setText("未完成");
                            }else{
                                btn_text2.setText("领取");
                            }
                            name2.setText(""+data.getString( "extend_extra_txt" ));
                            if(data.getDouble( "extend_tow" )<=0){
                                btn_text3.setText("未完成");
                            }else{
                                btn_text3.setText("领取");
                            }
                            name3.setText(""+data.getString( "extend_tow_txt" ));
                            if(data.getDouble( "extend_extra_tow" )<=0){
                                btn_text4.setText("未完成");
                            }else{
                                btn_text4.setText("领取");
                            }
                            name4.setText(""+data.getString( "extend_extra_tow_txt" ));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Inflates the row for element pos and appends it to rw_mother. user_task.status picks the
     * look: "0" not completed, "1" claimable, "2" claimed, "-1" expired. Any other value keeps the
     * item layout's default button, but that value is still stored as the tag.
     */
    private void setItem(JSONArray array,int pos){
        try {
            // Inflated without a parent, so layout_ attributes on the item's root are not applied.
            // addView then gives it default LinearLayout parameters.
            View view = getLayoutInflater().inflate(R.layout.item_task_new, null);
            final TextView tv = (TextView) view.findViewById(R.id.name);
            RelativeLayout btn=(RelativeLayout) view.findViewById(R.id.btn);
            TextView btn_text=(TextView) view.findViewById(R.id.btn_text);
            tv.setText(Util.isNullString(""+array.getJSONObject( pos ).getJSONObject( "user_task" ).getString( "progress_txt" )));
            String status= Util.isNullString(""+array.getJSONObject( pos ).getJSONObject( "user_task" ).getString( "status" ));
            if("0".equals(status)){
                btn.setBackground(getResources().getDrawable(R.mipmap.renwu_btn1));
                btn_text.setText("未完成");
                btn_text.setTextColor(Color.parseColor("#FFFDD289"));
            }else if("2".equals(status)){
                btn.setBackground(getResources().getDrawable(R.mipmap.renwu_btn2));
                btn_text.setText("已领取");
                btn_text.setTextColor(Color.parseColor("#FFFD9574"));
            }else if("1".equals(status)){
                btn.setBackground(getResources().getDrawable(R.mipmap.renwu_btn1));
                btn_text.setText("领取");
                btn_text.setTextColor(Color.parseColor("#FFFDD289"));
            }else if("-1".equals(status)){
                btn.setBackground(getResources().getDrawable(R.drawable.bg_c5c5c5_c_15));
                btn_text.setText("已过期");
                btn_text.setTextColor(Color.parseColor("#FF411E17"));
            }
            // The task id goes on the row view's tag and the status on the button's tag. The click
            // handler reads both later instead of keeping the JSON.
            view.setTag(Util.isNullString(""+array.getJSONObject( pos ).get("id")));
            btn.setTag(""+status);
            final RelativeLayout finalBtn = btn;
            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a "1" tag claims. Setting "2" before the request makes further taps do
                    // nothing until complete puts "1" back on failure.
                    if("1".equals(btn.getTag()+"")){
                        btn.setTag("2");
                        System.out.println("___________view:"+view.getTag());
                        TaskNewRedActivity.this.complete(view.getTag()+"",finalBtn, btn_text );
                    }
                }
            } );
            rw_mother.addView( view );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the task id to receivePrize. On code "200" the row switches to the claimed look. On
     * any other code, or a network error, the tag returns to "1" so the row can be tapped again.
     * The server's msg is toasted whenever the response parses.
     */
    private void complete(String id, RelativeLayout btn, TextView btn_text) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.receivePrize).addParams("id",id) .build()
                .execute(new OnResultCallBack( TaskNewRedActivity.this ) {
                    @Override
                    public void onSuccess(boolean result, String response) {
                        System.out.println("______complete:"+response+"___"+id);
                        try {
                            JSONObject jsonObject3 = new JSONObject( response );
                            // Concatenation makes the check work whether code arrives as a number
                            // or a string: 200 and "200" both become "200".
                            if ("200".equals( "" + jsonObject3.get( "code" ) )) {
                            btn.setBackground(TaskNewRedActivity.this.getResources().getDrawable(R.mipmap.renwu_btn2));
                            btn_text.setText("已领取");
                            btn_text.setTextColor(Color.parseColor("#FFFD9574"));
                            } else {
                            btn.setTag("1");
                            }
                            CommonUtils.showToastShort( TaskNewRedActivity.this, ""+jsonObject3.get( "msg" ));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        btn.setTag("1");
                    }
                });
    }
    /**
     * Posts one fixed-row reward type to getExtendPrize. On code "200" it reruns loadMsg2, which
     * recomputes all four labels. On any other code the label stays "未完成", as onClick set it.
     */
    public void sendBtn(String type) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.getExtendPrize).addParams("type",type) .build()
                .execute(new OnResultCallBack( TaskNewRedActivity.this ) {
                    @Override
                    public void onSuccess(boolean result, String response) {
                        System.out.println("______getExtendPrize:"+response);
                        try {
                            JSONObject jsonObject3 = new JSONObject( response );
                            if ("200".equals( "" + jsonObject3.get( "code" ) )) {
                            TaskNewRedActivity.this.loadMsg2();
                            }
                            CommonUtils.showToastShort( TaskNewRedActivity.this, ""+jsonObject3.get( "msg" ));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
