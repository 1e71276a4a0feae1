/*
 * Shows a sales ranking for one period, whose kind (day, week, month, quarter or year) comes from
 * the "type" intent extra. initView fills the date label with the current period and, for week and
 * quarter, also shows a second selector holding the period number in week_str. onClick opens
 * either a date picker or a list picker; each choice rewrites the labels and calls loadMsg.
 * loadMsg builds the request date from the label text plus week_str, posts it with the mode, and
 * rebuilds the ranking rows through setItem. The labels must be filled before loadMsg runs, since
 * it reads the date text back from the screen.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainRankHisActivity  extends MyActivity {

    @BindView(R.id.date_choose)
    LinearLayout date_choose;
    @BindView(R.id.date_choose2)
    LinearLayout date_choose2;
    @BindView(R.id.mother)
    LinearLayout mother;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.date)
    TextView date_t;
    @BindView(R.id.week)
    TextView week;

    TimePickerView pvTime;
    TimePickerBuilder pvBui;

    /**
     * Picker entries for the second selector. They are rebuilt on each click, and only for week or
     * quarter.
     */
    List<String> options1Items;

    String date = "";
    /**
     * Week or quarter number that is appended to the request date. initView sets it from Util, and
     * the list picker sets it as a 1-based index.
     */
    String week_str = "";
    /**
     * Stays null if the extra is missing. Every comparison calls equals on the literal, so no
     * branch matches and nothing throws.
     */
    String type = "";

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        if("day".equals(type)){
            date_t.setText(DateUtils.formatDateDay(new Date(System.currentTimeMillis())));
        }else if("week".equals(type)){
            date_t.setText(DateUtils.formatYearM(System.currentTimeMillis()));
            // The second selector is made visible only for week and quarter, the two modes that
            // need a number besides the date.
            date_choose2.setVisibility(View.VISIBLE);
            week_str = Util.getWeek();
            week.setText("第" + week_str + "周");
        }else if("month".equals(type)){
            date_t.setText(DateUtils.formatYearM(System.currentTimeMillis()));
        }else if("quarter".equals(type)){
            date_t.setText(DateUtils.formatYear(System.currentTimeMillis()));
            date_choose2.setVisibility(View.VISIBLE);
            week_str = Util.getCurrentTime();
            week.setText("第" + week_str + "季度");
        }else if("year".equals(type)){
            date_t.setText(DateUtils.formatYear(System.currentTimeMillis()));
        }
    }
    @OnClick({R.id.date_choose, R.id.date_choose2})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.date_choose:
                // A new builder is made on each click so that the columns set below match the
                // current type. The selected date uses the same format as initView, so loadMsg
                // always gets a date string of the same shape.
                pvBui = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if("day".equals(type)){
                            date_t.setText(DateUtils.formatDateDay(date));
                        }else if("month".equals(type) || "week".equals(type)){
                            date_t.setText(DateUtils.formatYearM(date.getTime()));
                        }else if("year".equals(type) || "quarter".equals(type)){
                            date_t.setText(DateUtils.formatYear(date.getTime()));
                        }
                        loadMsg();//加载数据
                    }
                });
                if("day".equals(type)){
                    // The pickerview flags are ordered year, month, day, hour, minute, second.
                    // Here only year, month and day can be picked.
                    pvBui.setType(new boolean[]{true, true, true, false, false, false})
                            .setLabel("年", "月", "日", "", "", "");
                }else if("month".equals(type) || "week".equals(type)){
                    pvBui.setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "", "", "", "");
                }else if("year".equals(type) || "quarter".equals(type)){
                    pvBui.setType(new boolean[]{true, false, false, false, false, false})
                            .setLabel("年", "", "", "", "", "");
                }
                pvTime = pvBui.build();
                // The clicked selector is passed as the view that gets handed back to the
                // selection callback.
                pvTime.show(date_choose);
                break;
            case R.id.date_choose2:
                if("week".equals(type)){
                    options1Items = new ArrayList();
                    options1Items.add("第1周");
                    options1Items.add("第2周");
                    options1Items.add("第3周");
                    options1Items.add("第4周");
                    options1Items.add("第5周");
                }else if("quarter".equals(type)){
                    options1Items = new ArrayList();
                    options1Items.add("第1季度");
                    options1Items.add("第2季度");
                    options1Items.add("第3季度");
                    options1Items.add("第4季度");
                }

                OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1);
                        week.setText(tx);
                        // options1 is zero-based. Picking the third entry sets week_str to "3",
                        // while the label shows the entry text itself.
                        week_str = (options1 + 1) + "";
                        loadMsg();
                    }
                }).build();
                // Binds the list built above. For any type other than week or quarter,
                // options1Items keeps whatever value it had before.
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
        }
    }


    @Override
    protected void initData() {
        loadMsg();
    }

    public void loadMsg(){
        date = date_t.getText() + "";
        // For example, after picking the second week the request date becomes the label text
        // followed by "-2".
        if("week".equals(type) || "quarter".equals(type))
            date += "-" + week_str;
        System.out.println("______date:" + date);
        // The server gets the period kind as "mode" and the composed string as "date".
        MyPostFormBuilder mb = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.salesmanranks)
                .addParams("mode", type);
        mb.addParams("date", date);
        mb.build().execute(new OnResultCallBack(this,"") {
            @Override
            public void onSuccess(boolean b, String response) {
                System.out.println("______date:" + response);
                try {
                    // The response must hold a "data" object containing a "ranks" array and an
                    // "amount" number.
                    JSONObject object = new JSONObject(response).getJSONObject("data");
                    JSONArray data = object.getJSONArray("ranks");
                    // Old rows are cleared first, so that reloading after a new selection replaces
                    // the list and does not append to it.
                    mother.removeAllViews();
                    // The headcount is simply the number of entries in the ranks array.
                    num.setText(data.length() + "人");
                    money.setText("￥" + object.getDouble("amount"));
                    for(int i = 0;i<data.length();i++){
                        setItem(data, i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure leaves the list empty, so no rows from an earlier period
                    // stay on screen.
                    mother.removeAllViews();
                }
            }
        });
    }

    /**
     * Inflates one ranking row for the entry at position and appends it to mother. Any exception
     * drops only that row, so the other entries still appear.
     */
    private void setItem(JSONArray data, int position) {
        try {
            View view = getLayoutInflater().inflate(R.layout.item_rank_his, null);
            ImageView no_img = (ImageView) view.findViewById(R.id.no_img);
            TextView no_text = (TextView) view.findViewById(R.id.no_text);
            CircleImageView head_img = (CircleImageView) view.findViewById(R.id.head_img);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView sales_num = (TextView) view.findViewById(R.id.num);
            TextView sales_amount = (TextView) view.findViewById(R.id.money);

            // If an entry has no rankid, its place in the array is used instead. The third entry
            // would then get rank 3.
            int rankid = position + 1;

            try {
                rankid = data.getJSONObject(position).getInt("rankid");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Ranks 1 to 3 get an image badge, and any other rank is shown as a number in text.
            switch (rankid){
                case 1:
                    no_img.setVisibility(View.VISIBLE);
                    no_text.setVisibility(View.GONE);
                    no_img.setImageDrawable(getResources().getDrawable(R.mipmap.phb_1));
                    break;
                case 2:
                    no_img.setVisibility(View.VISIBLE);
                    no_text.setVisibility(View.GONE);
                    no_img.setImageDrawable(getResources().getDrawable(R.mipmap.phb_2));
                    break;
                case 3:
                    no_img.setVisibility(View.VISIBLE);
                    no_text.setVisibility(View.GONE);
                    no_img.setImageDrawable(getResources().getDrawable(R.mipmap.phb_3));
                    break;
                default:
                    no_img.setVisibility(View.GONE);
                    no_text.setVisibility(View.VISIBLE);
                    no_text.setText(rankid + "");
                    break;
            }

            RequestOptions options =new RequestOptions()
                    .placeholder(R.mipmap.me_icon_header_default)
                    .error(R.mipmap.me_icon_header_default);
            // The avatar URL is the server image prefix followed by the entry's avatar path. The
            // default header image is shown while it loads and if the load fails.
            Glide.with(this)
                    .load(WebUrlUtils2.server_img_url + data.getJSONObject(position).getJSONObject("user").getString("avatar"))
                    .apply(options)
                    .into(head_img);


            String username = "" + data.getJSONObject(position).getJSONObject("user").getString("nickname");
            // The nickname is preferred. When Util.isNullString yields an empty string for it, the
            // username is shown instead.
            if(Util.isNullString(username).equals(""))
                username = "" + data.getJSONObject(position).getJSONObject("user").getString("username");
            else
                username = "" + data.getJSONObject(position).getJSONObject("user").getString("nickname");

            name.setText(Util.isNullString(username));
            sales_num.setText(Util.isNullString("" + data.getJSONObject(position).getString("total_num")));
            sales_amount.setText(Util.isNullString("" + data.getJSONObject(position).getString("total_amount")));

            // Each row is tagged with the entry's uid as text.
            view.setTag(Util.isNullString("" + data.getJSONObject(position).get("uid")));

            mother.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_his;
    }
}
