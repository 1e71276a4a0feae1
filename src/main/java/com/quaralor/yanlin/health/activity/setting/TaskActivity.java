/*
 * Shows the user's avatar and builds a list of monthly tasks from a server response, counting how
 * many are already done. initData loads the avatar with Glide, then getData posts to the task list
 * endpoint. The callback parses data.lists, inflates one row per entry into the mother container
 * and writes the finished count into num. The bound fields head, num and mother must be set before
 * initData runs, because both the image load and the callback write to them. Each row keeps the
 * task's status in its own tag and the user task's status in its button tag.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends MyActivity {


    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.mother)
    LinearLayout mother;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView() {
        getIntent();
    }


    @Override
    protected void initData() {
        // The default header image is shown while the avatar loads and again if the request fails.
        RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
        try {
            // The image URL is the server image prefix joined with the head value from the stored
            // user info. Any exception here is only logged, so getData still runs.
            Glide.with(this).load(WebUrlUtils2.server_img_url + SharedPreUtils.getStringUserInfo("head")).apply(myOptions).into(head);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getData();
    }

    private void getData() {
        MyOkHttpLoginUtils
                .postRequest(WebUrlUtils2.get_task_lists)
                .build()
                .execute(new OnResultCallBack(this,"") {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        System.out.println("______taskjson:" + result);


                        try {
                            // A non-JSON body or a missing key throws into the outer catch, which
                            // only logs it. Rows added before the failure stay, and num is not
                            // updated.
                            JSONArray data = new JSONObject(result).getJSONObject("data").getJSONArray("lists");

                            // Counts the rows whose user task status is anything other than "0";
                            // the total is written to num after the loop.
                            int num_c = 0;
                            for (int i = 0; i < data.length(); i++) {
                                View item = View.inflate(TaskActivity.this, R.layout.item_task_list, null);
                                ImageView buy_icon = item.findViewById(R.id.buy_icon);
                                TextView buy_title = item.findViewById(R.id.buy_title);
                                TextView buy_content = item.findViewById(R.id.buy_content);
                                RelativeLayout buy_btn = item.findViewById(R.id.buy_btn);
                                TextView buy_btn_t = item.findViewById(R.id.buy_btn_t);
                                TextView buy_text = item.findViewById(R.id.buy_text);

                                // Appending "" turns each JSON value into a string, so numeric and
                                // string values compare the same against "1" and "2".
                                item.setTag(data.getJSONObject(i).get("status") + "");
                                buy_title.setText(Util.isNullString(data.getJSONObject(i).get("name") + ""));
                                buy_text.setText(Util.isNullString(data.getJSONObject(i).getJSONObject("user_task").get("progress_txt") + "")+ "");
                                // Status "1" shows the buy icon and a goods count taken from
                                // numbers, and "2" shows the money icon and an amount. Any other
                                // status leaves the icon and content text as the layout defines
                                // them.
                                if ("1".equals(data.getJSONObject(i).get("status") + "")) {
                                    buy_icon.setImageDrawable(getResources().getDrawable(R.mipmap.buy_icon));
                                    buy_content.setText("本月需购买商品" + Util.isNullString(data.getJSONObject(i).get("numbers") + "") + "件");
                                } else if ("2".equals(data.getJSONObject(i).get("status") + "")) {
                                    buy_icon.setImageDrawable(getResources().getDrawable(R.mipmap.money_icon2));

                                    try {
                                        // If numbers cannot be read as a double, the content text
                                        // stays unset but the row is still added.
                                        double count = data.getJSONObject(i).getDouble("numbers");
                                        buy_content.setText("本月需缴纳GEM" + Util.isNullString(Util.getString2(count) + "","0"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The button tag holds the user task status, so the click handler
                                // can read it later without the JSON.
                                buy_btn.setTag(Util.isNullString(data.getJSONObject(i).getJSONObject("user_task").get("status") + ""));
                                // "0" means not yet done. Any other value dims the button, labels
                                // it as done and adds one to num_c.
                                if ("0".equals(Util.isNullString(data.getJSONObject(i).getJSONObject("user_task").get("status") + ""))) {
                                    buy_btn_t.setText("去完成");
                                } else {
                                    buy_btn_t.setText("已完成");
                                    buy_btn.setAlpha(0.7f);
                                    num_c += 1;
                                }
                                buy_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if ("1".equals(buy_btn.getTag() + "")){
                                            if ("1".equals(item.getTag() + "")) {
                                            }
                                        }

                                    }
                                });
                                mother.addView(item);
                            }
                            // Written once after the loop; for example, three rows with user
                            // statuses 0, 1 and 1 give "2 ".
                            num.setText(num_c + " ");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                    }
                });

    }

}
