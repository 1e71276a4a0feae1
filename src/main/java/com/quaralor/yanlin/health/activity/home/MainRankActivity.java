/*
 * Shows a ranking list for one period at a time and lets the user claim a reward. Tapping a period
 * tab goes through setC, which stores the period in type, restyles the five tabs and calls
 * loadMsg. loadMsg fetches the ranking for that mode, sets the reward button from the optional
 * award object, and rebuilds the list through setItem, one row per entry. The button's label and
 * ljId together hold the claim state: complete posts ljId and reloads on a 200 code. The history
 * button opens MainRankHisActivity with the current type.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainRankActivity extends MyActivity {

    /**
     * The layout must contain every id bound below, plus back, the five *_r tabs and history, or
     * binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_new;
    }

    /**
     * For each period tab, the _t label and the _xia bar are the parts setC restyles; the matching
     * *_r view is the tap target.
     */
    @BindView(R.id.ri_t)
    TextView ri_t;
    @BindView(R.id.ri_xia)
    RelativeLayout ri_xia;
    @BindView(R.id.zhou_t)
    TextView zhou_t;
    @BindView(R.id.zhou_xia)
    RelativeLayout zhou_xia;
    @BindView(R.id.yue_t)
    TextView yue_t;
    @BindView(R.id.yue_xia)
    RelativeLayout yue_xia;
    @BindView(R.id.ji_t)
    TextView ji_t;
    @BindView(R.id.ji_xia)
    RelativeLayout ji_xia;
    /**
     * get is the reward button and get_t its label; loadMsg rewrites both after each successful
     * parse.
     */
    @BindView(R.id.get)
    RelativeLayout get;
    @BindView(R.id.get_t)
    TextView get_t;
    @BindView(R.id.nian_t)
    TextView nian_t;
    @BindView(R.id.nian_xia)
    RelativeLayout nian_xia;
    /**
     * Row container that loadMsg empties and setItem appends to.
     */
    @BindView(R.id.mother)
    LinearLayout rw_mother;
    /**
     * Shows the rules text that initView reads from preferences.
     */
    @BindView(R.id.rule)
    TextView rule;

    //day week month year 日周月年
    String type = "day";
    //领奖ID 空的意思是当前无可领取奖励
    String ljId = "";

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.back, R.id.get, R.id.ri_r, R.id.zhou_r, R.id.yue_r, R.id.ji_r, R.id.nian_r,R.id.history})
    public void onClick(View v) {
        // setC runs first for every click. For back, get and history it reaches its default branch
        // and changes nothing, so only tab taps change type and reload.
        setC(v.getId());
        switch (v.getId()) {
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.get:
                // The label acts as the gate: loadMsg sets this text only when the response
                // carries an award with an id, so taps in any other state do nothing.
                if ("领取奖励".equals(get_t.getText() + "")) {
                    complete();
                }

                break;
            // Tab clicks need nothing more here, because setC above has already switched the
            // period and reloaded.
            case R.id.ri_r:
                break;
            case R.id.zhou_r:
                break;
            case R.id.yue_r:
                break;
            case R.id.ji_r:
                break;
            case R.id.nian_r:
                break;
            case R.id.history:
                // The history screen receives the same mode string, for example "week" after the
                // week tab was tapped.
                Intent intent=new Intent(MainRankActivity.this,MainRankHisActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {

        getIntent();
        // Rules text comes from the "config" preferences under saleman_ranks_rules. When the key
        // is absent, the rule view shows an empty string.
        String temp_rule = SharedPreUtils.getString("config", "saleman_ranks_rules", "");
        rule.setText(temp_rule);
    }

    @Override
    protected void initData() {
        // The first load uses the initial type "day".
        loadMsg();
    }

    /**
     * 初始化数据
     */

    public void loadMsg() {
        // Sends mode=type. The response must hold data.ranks as an array and may hold data.award.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.salesmanranks)
                .addParams("mode", type)
                .build()

                .execute(new OnResultCallBack(MainRankActivity.this, "") {
                    @Override
                    public void onSuccess(boolean isLogin, String response) {

                        System.out.println("_________salesmanranks:" + response);

                        try {
                            // A parse failure here, such as a missing data or ranks key, goes to
                            // the outer catch before the list is cleared. The previous rows and
                            // button state then stay on screen.
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.getJSONObject("data");
                            JSONArray ranks = data.getJSONArray("ranks");
                            // 没有 award 时表示当前无可领取奖励
                            try {
                                // A missing award, or an award without id, throws JSONException
                                // into the inner catch. That catch shows the not-eligible state
                                // and empties ljId, so ljId is non-empty only while the button
                                // shows the claim text.
                                JSONObject award = data.getJSONObject("award");
                                get.setBackground(getResources().getDrawable(R.mipmap.phb_btn));
                                get_t.setText("领取奖励");
                                ljId = award.get("id") + "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                get.setBackground(getResources().getDrawable(R.mipmap.phb_btn2));
                                get_t.setText("未上榜/未到领奖时间");
                                ljId = "";
                            }
                            //初始化数据
                            rw_mother.removeAllViews();
                            // Rows are added in array order, not sorted by rankid. A failure
                            // inside setItem skips only that row.
                            for (int i = 0; i < ranks.length(); i++) {
                                setItem(ranks, i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * 根据位置添加布局
     */
    private void setItem(JSONArray js, int position) {

        try {

            // Each row is inflated fresh and added only after all its views are filled, so an
            // exception partway leaves no half-built row in the list.
            View view = getLayoutInflater().inflate(R.layout.item_rank, null);//重新加载控件
            ImageView no_img = view.findViewById(R.id.no_img);
            TextView no_text = view.findViewById(R.id.no_text);
            CircleImageView head_img = view.findViewById(R.id.head_img);
            TextView nameText = view.findViewById(R.id.name);
            TextView numText = view.findViewById(R.id.num);

            int n;
            try {
                // The rank number comes from rankid. Without it, the array position plus one is
                // used: index 0 gives 1 and shows the first-place image.
                n = js.getJSONObject(position).getInt("rankid");
            } catch (JSONException e) {
                n = position + 1;
                e.printStackTrace();
            }
            //设置序号
            switch (n) {
                // Ranks 1 to 3 show medal images and hide the number. Any other value, e.g. 7,
                // hides the image and shows "7".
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
                    no_text.setText(n + "");
                    break;
            }
            //设置头像
            //设置占位图和错误图
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.me_icon_header_default)
                    .error(R.mipmap.me_icon_header_default);
            // The avatar URL is server_img_url with the avatar path appended. Glide shows the
            // default header image while loading and on failure. A user object without avatar
            // throws and drops the whole row.
            Glide.with(this)
                    .load(WebUrlUtils2.server_img_url + js.getJSONObject(position).getJSONObject("user").getString("avatar"))
                    .apply(options)
                    .into(head_img);
            //设置名字
            String na = Util.isNullString("" + js.getJSONObject(position).getJSONObject("user").getString("nickname"));
            if (na.equals("")) {
                na = "" + js.getJSONObject(position).getJSONObject("user").getString("username");
            } else {
                na = "" + js.getJSONObject(position).getJSONObject("user").getString("nickname");
            }
            nameText.setText(Util.isNullString(na));
            //设置积分
            numText.setText(Util.isNullString("" + js.getJSONObject(position).getString("total_num")));

            // Stores the row's uid as the view tag.
            view.setTag(Util.isNullString("" + js.getJSONObject(position).get("uid")));

            rw_mother.addView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 领取奖励
     */
    private void complete() {
        // Posts the id saved by the last loadMsg. A 200 code starts a reload so the button and
        // list reflect the claim, and the server's msg is toasted whatever the code.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.rankreceive)
                .addParams("id", ljId)
                .build()

                .execute(new OnResultCallBack(MainRankActivity.this) {
                    @Override
                    public void onSuccess(boolean isLogin, String response) {
                        System.out.println("______complete:" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            // code is compared as text, so both a numeric 200 and the string "200"
                            // match.
                            if ("200".equals(object.get("code") + "")) {
                                MainRankActivity.this.loadMsg();
                            }
                            // A response without msg throws here and skips the toast; any reload
                            // has already been started.
                            CommonUtils.showToastShort(MainRankActivity.this, object.get("msg") + "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });
    }

    /**
     * Maps a clicked id to a period: ri_r to day, zhou_r to week, yue_r to month, ji_r to quarter,
     * nian_r to year. Each branch shows its own tab at 16sp in the highlight colour with its bar
     * visible, and resets the other four to 14sp grey with bars hidden. It then reloads.
     */
    private void setC(int ss) {

        switch (ss) {
            case R.id.ri_r:
                type = "day";

                ri_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ri_t.setTextColor(Color.parseColor("#FFA01918"));
                ri_xia.setVisibility(View.VISIBLE);
                zhou_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhou_t.setTextColor(Color.parseColor("#FF666666"));
                zhou_xia.setVisibility(View.GONE);
                yue_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                yue_t.setTextColor(Color.parseColor("#FF666666"));
                yue_xia.setVisibility(View.GONE);
                ji_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ji_t.setTextColor(Color.parseColor("#FF666666"));
                ji_xia.setVisibility(View.GONE);
                nian_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nian_t.setTextColor(Color.parseColor("#FF666666"));
                nian_xia.setVisibility(View.GONE);
                // The reload runs even when this tab was already selected, so tapping it again
                // refreshes the list.
                loadMsg();
                break;
            case R.id.zhou_r:
                type = "week";
                zhou_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                zhou_t.setTextColor(Color.parseColor("#FFA01918"));
                zhou_xia.setVisibility(View.VISIBLE);
                ri_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ri_t.setTextColor(Color.parseColor("#FF666666"));
                ri_xia.setVisibility(View.GONE);
                yue_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                yue_t.setTextColor(Color.parseColor("#FF666666"));
                yue_xia.setVisibility(View.GONE);
                ji_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ji_t.setTextColor(Color.parseColor("#FF666666"));
                ji_xia.setVisibility(View.GONE);
                nian_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nian_t.setTextColor(Color.parseColor("#FF666666"));
                nian_xia.setVisibility(View.GONE);
                loadMsg();
                break;
            case R.id.yue_r:
                type = "month";
                yue_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                yue_t.setTextColor(Color.parseColor("#FFA01918"));
                yue_xia.setVisibility(View.VISIBLE);
                ri_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ri_t.setTextColor(Color.parseColor("#FF666666"));
                ri_xia.setVisibility(View.GONE);
                zhou_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhou_t.setTextColor(Color.parseColor("#FF666666"));
                zhou_xia.setVisibility(View.GONE);
                ji_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ji_t.setTextColor(Color.parseColor("#FF666666"));
                ji_xia.setVisibility(View.GONE);
                nian_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nian_t.setTextColor(Color.parseColor("#FF666666"));
                nian_xia.setVisibility(View.GONE);
                loadMsg();
                break;
            case R.id.ji_r:
                // quarter is also a valid mode, besides the four periods noted on the type field.
                type = "quarter";
                ji_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ji_t.setTextColor(Color.parseColor("#FFA01918"));
                ji_xia.setVisibility(View.VISIBLE);
                ri_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ri_t.setTextColor(Color.parseColor("#FF666666"));
                ri_xia.setVisibility(View.GONE);
                zhou_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhou_t.setTextColor(Color.parseColor("#FF666666"));
                zhou_xia.setVisibility(View.GONE);
                yue_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                yue_t.setTextColor(Color.parseColor("#FF666666"));
                yue_xia.setVisibility(View.GONE);
                nian_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nian_t.setTextColor(Color.parseColor("#FF666666"));
                nian_xia.setVisibility(View.GONE);
                loadMsg();
                break;
            case R.id.nian_r:
                type = "year";
                nian_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                nian_t.setTextColor(Color.parseColor("#FFA01918"));
                nian_xia.setVisibility(View.VISIBLE);
                ri_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ri_t.setTextColor(Color.parseColor("#FF666666"));
                ri_xia.setVisibility(View.GONE);
                zhou_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhou_t.setTextColor(Color.parseColor("#FF666666"));
                zhou_xia.setVisibility(View.GONE);
                yue_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                yue_t.setTextColor(Color.parseColor("#FF666666"));
                yue_xia.setVisibility(View.GONE);
                ji_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ji_t.setTextColor(Color.parseColor("#FF666666"));
                ji_xia.setVisibility(View.GONE);
                loadMsg();
                break;
            // Non-tab ids leave type and the tab styling untouched.
            default:
                break;

        }

    }

}
