/*
 * Shows the signed-in user's team. The header comes from values cached through SharedPreUtils, and
 * two lists are filled from the memberagentteam endpoint. initData fills the header and then calls
 * getData(0). Each response adds one row per entry through setItem: agents go into mother1 and
 * users into mother2. When a page returns 10 or more users, the callback advances the shared index
 * and requests the next page with type 1, which appends only users and adds to the count shown in
 * num.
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

public class TeamActivity extends MyActivity {

    @BindView(R.id.head_me)
    ImageView head_me;
    @BindView(R.id.my_name)
    TextView my_name;
    @BindView(R.id.type_me)
    TextView type_me;
    @BindView(R.id.type_me_r)
    RelativeLayout type_me_r;
    @BindView(R.id.daili_l)
    LinearLayout daili_l;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.daili_t)
    TextView daili_t;
    @BindView(R.id.team_num)
    TextView team_num;
    @BindView(R.id.mother1)
    LinearLayout mother1;
    @BindView(R.id.mother2)
    LinearLayout mother2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void initView() {
        // Shows the cached team_count, with "0" passed as the fallback value.
        team_num.setText(SharedPreUtils.getStringUserInfo("team_count","0"));
    }

    @Override
    protected void initData() {
        // Picks which cached key to show: when the stored nickname equals "", the value under
        // "name" is shown, otherwise the nickname itself.
        my_name.setText(SharedPreUtils.getStringUserInfo(SharedPreUtils.getStringUserInfo("nickname").equals("") ? "name" : "nickname"));
        // Stays "" unless is_agent is "2", "3" or "4", and an empty type hides the whole type_me_r
        // row below; for example, is_agent "3" shows the rebate_city value followed by "代理" and
        // sets daili_t to "区代理".
        String type = "";
        if("2".equals(SharedPreUtils.getStringUserInfo("is_agent"))) {
            type = SharedPreUtils.getStringUserInfo("rebate_area") + "代理";
            daili_t.setText("区域人员");
        }else if("3".equals(SharedPreUtils.getStringUserInfo("is_agent"))){
            type = SharedPreUtils.getStringUserInfo("rebate_city") + "代理";
            daili_t.setText("区代理");
        }else if("4".equals(SharedPreUtils.getStringUserInfo("is_agent"))){
            type = SharedPreUtils.getStringUserInfo("rebate_province") + "代理";
            daili_t.setText("市代理");
        }
        System.out.println("_________agent:"+daili_t.getText());
        if(!type.equals("")) {
            type_me.setText(type);
        }else {
            type_me_r.setVisibility(View.GONE);
        }
        // The default header image is used both while loading and when the load fails; the stored
        // head path is appended to server_img_url.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
        Glide.with(this).load(WebUrlUtils2.server_img_url + SharedPreUtils.getStringUserInfo("head")).apply(options).into(head_me);

        // Type 0 marks the first page: it fills both lists and sets the user count instead of
        // adding to it.
        getData(0);
    }

    /**
     * Page number sent with each request; it starts at 1 and only grows, by one before each
     * follow-up page.
     */
    int index = 1;
    private void getData(final int type) {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.memberagentteam).addParams("page",index+"").build().execute(new OnResultCallBack(this, "") {
            @Override
            public void onSuccess(boolean succ, String result) {
                System.out.println("______teamjson:" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject object1 = object.getJSONObject("data");
                    JSONArray array = object1.getJSONArray("agents");
                    JSONArray array2 = object1.getJSONArray("users");
                    if(type == 0) {
                        // With no agents the whole agent section is hidden, but the users list is
                        // still filled.
                        if (array.length() == 0) {
                            daili_l.setVisibility(View.GONE);
                        }
                        // The count covers only this page's users; later pages add to it.
                        num.setText(array2.length() + "");

                        for (int i = 0; i < array.length(); i++) {
                            setItem(array, i, mother1, array.length(),type);
                        }
                        for (int i = 0; i < array2.length(); i++) {
                            setItem(array2, i, mother2, array.length(),type);
                        }
                    }else {
                        // Later pages ignore the agents array and add this page's user total to
                        // the number already shown, e.g. 10 shown plus 4 new gives 14. If the text
                        // in num does not parse, the count stays as it was but the rows are still
                        // appended.
                        int a = 0;
                        try {
                             a = Integer.parseInt(num.getText().toString());
                            num.setText((a+array2.length())+"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        for (int i = 0; i < array2.length(); i++) {
                            setItem(array2, i, mother2, array2.length(),type);

                        }
                    }
                    // Hides the xian separator of the last agent row so the list has no trailing
                    // line; this runs after every page, and only the first page adds agent rows.
                    for (int i = 0; i < mother1.getChildCount(); i++) {
                        if(i + 1 == mother1.getChildCount()){
                            mother1.getChildAt(i).findViewById(R.id.xian).setVisibility(View.GONE);
                        }
                    }
                    // Hides the users container when it holds no rows, which also happens when
                    // every row failed in setItem.
                    if(mother2.getChildCount() == 0){
                        mother2.setVisibility(View.GONE);
                    }
                    // A page of 10 or more users triggers another request, and index is advanced
                    // first so the request asks for the next page; e.g. pages of 10, 10 and 3
                    // users make three requests and leave num at 23.
                    if(array2.length() >= 10){
                        index++;
                        getData(1);
                    }else {
                        // The last user row loses its separator only once paging stops, so rows
                        // from an earlier page never keep a hidden line between them.
                        for (int i = 0; i < mother2.getChildCount(); i++) {
                            if (i + 1 == mother2.getChildCount()) {
                                mother2.getChildAt(i).findViewById(R.id.xian).setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing data, agents or users key leaves the lists
                    // as they are and stops paging.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds one row for element i and appends it to mother. The row is inflated without a parent
     * and added only after every field is filled, so any exception, such as JSONObject.get
     * throwing on a missing key, drops that row silently.
     */
    private void setItem(JSONArray array, int i, LinearLayout mother, int length, int type){
        try {
            View view = getLayoutInflater().inflate(R.layout.item_team, null);
            ImageView head = (ImageView) view.findViewById(R.id.head_daili2);
            TextView nici = (TextView) view.findViewById(R.id.daili_name2);
            TextView dayi = (TextView) view.findViewById(R.id.daili);
            TextView money = (TextView) view.findViewById(R.id.money);
            // This local num is the row's recommendation count, not the activity's num field.
            TextView num = (TextView) view.findViewById(R.id.num_);
            View xian = (View) view.findViewById(R.id.xian);
            RelativeLayout dyl = (RelativeLayout) view.findViewById(R.id.daili_r);

            // Falls back to username when the nickname, passed through Util.isNullString, equals
            // "".
            nici.setText((Util.isNullString(array.getJSONObject(i).get("nickname").toString()).equals("") ? array.getJSONObject(i).get("username") : array.getJSONObject(i).get("nickname")).toString());
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
            Glide.with(this).load(WebUrlUtils2.server_img_url + Util.isNullString(array.getJSONObject(i).get("avatar").toString())).apply(options).into(head);
            num.setText("推荐人数：" + Util.isNullString(array.getJSONObject(i).get("recom_total").toString()));
            money.setText("总消费：￥" + Util.isNullString(array.getJSONObject(i).get("total_consume").toString()));
            // Same is_agent mapping as the header: "2", "3" and "4" pick rebate_area, rebate_city
            // and rebate_province, and any other value hides the row's agent label.
            if ("2".equals(Util.isNullString(array.getJSONObject(i).get("is_agent").toString()))) {
                dayi.setText(Util.isNull0String(array.getJSONObject(i).get("rebate_area").toString()) + "代理");
            } else if ("3".equals(Util.isNullString(array.getJSONObject(i).get("is_agent").toString()))) {
                dayi.setText(Util.isNull0String(array.getJSONObject(i).get("rebate_city").toString()) + "代理");
            } else if ("4".equals(Util.isNullString(array.getJSONObject(i).get("is_agent").toString()))) {
                dayi.setText(Util.isNull0String(array.getJSONObject(i).get("rebate_province").toString()) + "代理");
            } else {
                dyl.setVisibility(View.GONE);
            }

            mother.addView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
