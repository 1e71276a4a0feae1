/*
 * A form that submits an appointment request for one store. The store id and name arrive as intent
 * extras, and the name is shown read-only. The input helper ties the save button to the fields,
 * and a time picker fills the date view. Save posts name, phone, party size and time. On a 200
 * code the activity returns `RESULT_OK` and finishes. The server message is always toasted.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.Date;

import org.json.JSONObject;

public class ReserveApplyActivity extends MyActivity {

    /**
     * Static handle on the live instance; `onDestroy` clears it only if it still points here.
     */
    public static ReserveApplyActivity ctx ;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_reserve_add;
    }

    @Override
    protected void initView() {
        ctx=this;
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected  void initData()
    {
        // `getData` runs first so `id` and the shop name are set before the picker is built.
        getData();
        // The picker asks for year, month, day and hour only; minutes and seconds are switched off
        // and have empty labels. The chosen time is formatted into the date view, which is made
        // visible.
        pvTime = new TimePickerBuilder(ReserveApplyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                date_.setText(Util.getTimes(date));
                date_.setVisibility(View.VISIBLE);
            }
        }).setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年","月","日","时","","")
                .build();
    }
    /**
     * Reads the "id" and "name" extras and registers the five fields and the save button with the
     * input helper.
     */
    private void getData() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name_str = intent.getStringExtra("name");
        shopname.setText(name_str);

        // The listener marks the input valid only when the phone text is exactly 11 characters
        // long.
        InputTextHelper.with(this)
                .addView(name)
                .addView(phone)
                .addView(date_)
                .addView(shopname)
                .addView(num)
                .setMain(save)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        return phone.getText().toString().length()==11;
                    }
                })
                .build();
    }

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.date)
    TextView date_;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.shopname)
    TextView shopname;


    TimePickerView pvTime;
    /**
     * Stays empty until `getData` copies the "id" extra; that value is sent as "store_id".
     */
    String id="";
    String name_str="";

    @OnClick({R.id.save,R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:

                // The picker is shown against the `right` view that was tapped.
                pvTime.show(right);
                break;
            case R.id.save:// 保存
                try {
                    // `people_num` is sent as whatever text was typed. `appoint_time` is the date
                    // view's text with ":00" appended.
                    MyOkHttpLoginUtils.postRequest(WebUrlUtils2.appointmentapply)
                            .addParams("store_id", id)
                            .addParams("name", name.getText()+"")
                            .addParams("mobile", phone.getText()+"")
                            .addParams("people_num", num.getText()+"")
                            .addParams("appoint_time", date_.getText()+":00")
                            .build()
                            .execute(new OnResultCallBack(ReserveApplyActivity.this) {

                                @Override
                                public void onSuccess(boolean haslogin, String jsonStr) {
                                    System.out.println("______addac:"+jsonStr);
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        // Only a 200 code, compared as text, sets `RESULT_OK` and
                                        // closes the form. Other codes leave the form open for
                                        // another attempt.
                                        if ("200".equals(""+jsonObject.get("code"))) {
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                        // The message toast runs after `finish()` too, so it shows
                                        // on success as well as failure.
                                        CommonUtils.showToastShort(ReserveApplyActivity.this, ""+""+jsonObject.get("msg"));
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

        }
    }

}
