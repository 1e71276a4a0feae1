/*
 * Shows one activity's details, fetched by the id passed in the intent, and offers share, apply,
 * edit, delete and participant-list actions. The "type" extra picks the mode: "me" shows the list,
 * edit and delete controls, and any other value shows the apply button instead. initView stores
 * the intent values that loadWeb later posts, so it must run before initData triggers the load.
 * The load fills every view and sets the apply button state through setBm; because later setBm
 * calls overwrite earlier text, the order "full" check, time status, then is_join decides which
 * label wins. Deleting asks for confirmation, posts the id, refreshes the shop list screen through
 * its static ctx and closes this one.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.ui.dialog.MessageDialog;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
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

/**
 * 活动详情
 */
public class ActivityDetailActivity extends MyActivity {

    /**
     * Set to this instance in initView so other screens can reach the open detail screen; it is
     * cleared in onDestroy.
     */
    public static ActivityDetailActivity ctx;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_mother)
    LinearLayout img_mother;
    @BindView(R.id.top_img)
    ImageView top_img;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.bm_btn)
    RelativeLayout bm_btn;
    @BindView(R.id.bm_btn_text)
    TextView bm_btn_text;
    @BindView(R.id.edit_btn)
    RelativeLayout edit_btn;
    @BindView(R.id.del_btn)
    RelativeLayout del_btn;

    /**
     * Id from the intent extra "id". It is sent to load and delete, passed to the edit screen and
     * put in the share URL.
     */
    String id = "";
    /**
     * Count from the "num" extra, defaulting to "0". In "me" mode it replaces the server's
     * join_user_num as the joined count.
     */
    String p_num = "";
    /**
     * The "type" extra read in initData; only the exact value "me" selects owner mode, and null or
     * any other value selects visitor mode.
     */
    String type_str = "";
    /**
     * Activity id taken from the server's detail object. It is passed to the apply and participant
     * screens and stays empty until a load succeeds.
     */
    String aid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // loadWeb posts this id, so it has to be read here, before initData calls getData.
        id = intent.getStringExtra("id");
        p_num = Util.isNullString(intent.getStringExtra("num"), "0");


        System.out.println("_________id:" + id);
        ctx = this;
        titlebar.setRightIcon(R.mipmap.share_icon);
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    /**
     * Opens the same share dialog as the share button. The content is the title cut to its first
     * 20 characters (a 25-character title keeps characters 0–19), and the URL is the configured
     * share_url plus "/active.html?id=" and this id.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        new Share2Dialog.Builder(this)
                .setTitle("活动分享 - 乐享生活")
                .setContent(Util.isNullString(title.getText() + "").length() > 20 ? Util.isNullString(title.getText() + "").substring(0, 20) : Util.isNullString(title.getText() + ""))
                .setUrl(SharedPreUtils.getString("config", "share_url", "") + "/active.html?id=" + id)
                .show();
    }

    @Override
    protected void initData() {
        type_str = getIntent().getStringExtra("type");
        if ("me".equals(type_str)) {
            list.setVisibility(View.VISIBLE);
            bm_btn.setVisibility(View.GONE);
            edit_btn.setVisibility(View.VISIBLE);
            del_btn.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
            bm_btn.setVisibility(View.VISIBLE);
            edit_btn.setVisibility(View.GONE);
            del_btn.setVisibility(View.GONE);
        }
        getData();
    }

    @OnClick({R.id.share, R.id.bm_btn, R.id.edit_btn, R.id.del_btn, R.id.list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                new Share2Dialog.Builder(this)
                        .setTitle("活动分享 - 乐享生活")
                        .setContent(Util.isNullString(title.getText() + "").length() > 20 ? Util.isNullString(title.getText() + "").substring(0, 20) : Util.isNullString(title.getText() + ""))
                        .setUrl(SharedPreUtils.getString("config", "share_url", "") + "/active.html?id=" + id)
                        .show();
                break;
            case R.id.bm_btn:
                // Clicks do nothing only while the label reads "已报名", which is set after a
                // successful load reports is_join; any other label opens the apply screen with
                // aid.
                if (!"已报名".equals(bm_btn_text.getText() + "")) {
                    Intent intent = new Intent(getActivity(), ActivityApplyActivity.class);
                    intent.putExtra("id", aid);
                    startActivity(intent);
                }
                break;
            case R.id.edit_btn:
                startActivity(new Intent(ActivityDetailActivity.this, ActivityEditActivity.class).putExtra("id", id));
                break;
            case R.id.del_btn:
                try {
                    new MessageDialog.Builder(ActivityDetailActivity.this)
                            .setMessage("是否删除该活动?")
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Deletion runs only from the dialog's confirm; cancel does
                                    // nothing.
                                    del(id);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.list:
                // The participant screen gets aid from the loaded detail, not the intent id, so it
                // receives an empty id if the load has not completed.
                Intent intent = new Intent(getActivity(), ActivityNumActivity.class);
                intent.putExtra("id", aid);
                startActivity(intent);
                break;

        }
    }

    /**
     * Posts the id to the delete endpoint and always toasts the server's msg. Only a code of "200"
     * refreshes the shop list and finishes this screen; any other code leaves the screen open.
     */
    private void del(String id) {
        MyOkHttpLoginUtils
                .postRequest(WebUrlUtils2.storeActivitydelete)
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean AuthRequest, String response) {
                        System.out.println("_____delacjson:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            CommonUtils.showToastShort(ActivityDetailActivity.this, object.get("msg") + "");
                            if ("200".equals(object.get("code") + "")) {
                                try {
                                    // The static ctx of the list screen may be null when that
                                    // screen is not open, so the call is wrapped and the failure
                                    // is only printed.
                                    ActivityShopActivity.ctx.refresh();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ActivityDetailActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getData() {
        loadWeb();
    }

    /**
     * Visitor mode posts to activityget_detail and "me" mode to store_activitydetail, both with
     * the id. The reply is expected as {code, msg, data:{detail, store}}. A non-200 code toasts
     * msg and closes the screen, and a JSON error is printed, leaving the views filled up to the
     * failing field.
     */
    public void loadWeb() {
        (!"me".equals(type_str) ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.activityget_detail)
                : MyOkHttpLoginUtils.postRequest(WebUrlUtils2.store_activitydetail))
                .addParams("id", id).build().execute(new OnResultCallBack(ActivityDetailActivity.this, "") {
            @Override
            public void onSuccess(boolean AuthRequest, String response) {
                System.out.println("_____acd:" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.get("code") + "")) {
                        JSONObject data = object.getJSONObject("data");
                        JSONObject detail = data.getJSONObject("detail");
                        JSONObject store = data.getJSONObject("store");

                        // Saved first so the apply and list buttons have an id even if a later
                        // field fails to parse.
                        aid = detail.get("id") + "";
                        name.setText(Util.isNullString(store.get("shop_name") + "", ""));
                        Glide.with(ActivityDetailActivity.this)
                                .load(WebUrlUtils2.server_img_url + detail.get("image"))
                                .apply(MyApplication.getOptions2())
                                .into(top_img);
                        title.setText(Util.isNullString(detail.get("title") + ""));
                        // start_time and end_time are in seconds, as the multiplication by 1000
                        // further down shows.
                        date.setText(DateUtils.formatDateTimeDay2(detail.getLong("start_time")) + " - " + DateUtils.formatDateTimeDay2(detail.getLong("end_time")));
                        address.setText(Util.isNullString(detail.get("city") + "") + Util.isNullString(detail.get("area") + "") + Util.isNullString(detail.get("position") + ""));
                        // Owner mode shows p_num/people_num. For example, p_num "5" with
                        // people_num 5 gives "5/5" and marks the button "报名人数已满". A non-numeric
                        // value makes parseInt throw, which is caught, and the button is left
                        // unchanged.
                        if ("me".equals(type_str)) {
                            num.setText(p_num + "/" + Util.isNullString(detail.get("people_num") + ""));
                            try {
                                if (Integer.parseInt(p_num) == Integer.parseInt(Util.isNullString(detail.get("people_num") + ""))) {
                                    setBm("报名人数已满");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Visitor mode uses the server's join_user_num for the same
                            // "joined/limit" text and the same equality check for a full activity.
                            num.setText(Util.isNullString(detail.get("join_user_num") + "") + "/" + Util.isNullString(detail.get("people_num") + ""));
                            try {
                                if (Integer.parseInt(Util.isNullString(detail.get("join_user_num") + "")) == Integer.parseInt(Util.isNullString(detail.get("people_num") + ""))) {
                                    setBm("报名人数已满");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Seconds are scaled to milliseconds to compare with the clock. A start
                        // still ahead shows "报名中". A time from start to end, both inclusive, shows
                        // "进行中". Anything after the end shows "已结束". The last two also
                        // disable-style the button and hide edit.
                        if (detail.getLong("start_time") * 1000 > System.currentTimeMillis()) {
                            type.setText("报名中");
                        } else if (detail.getLong("start_time") * 1000 <= System.currentTimeMillis() && System.currentTimeMillis() <= detail.getLong("end_time") * 1000) {
                            type.setText("进行中");
                            type.setTextColor(Color.parseColor("#FFFEA620"));
                            setBm("已结束");
                            edit_btn.setVisibility(View.GONE);
                        } else {
                            type.setText("已结束");
                            type.setTextColor(Color.parseColor("#666666"));
                            setBm("已结束");
                            edit_btn.setVisibility(View.GONE);
                        }

                        // Checked last so "已报名" overwrites any "full" or "ended" label set above.
                        if (detail.getBoolean("is_join")) {
                            setBm("已报名");
                    }
                        content.setText(Util.isNullString(detail.get("desc_text") + ""));
                        // desc_img holds a JSON array of image paths. Each path gets
                        // server_img_url prepended and is added to img_mother as its own
                        // item_image view, in place of the last load's.
                        JSONArray bannerArray = new JSONArray(Util.isNullString(detail.get("desc_img") + ""));
                        img_mother.removeAllViews();
                        for (int i = 0; i < bannerArray.length(); i++) {
                            View view;
                            final ImageView img;
                            view = getLayoutInflater().inflate(R.layout.item_image, null);
                            img = view.findViewById(R.id.img);
                            // Each description image loads without the options used for the top
                            // image.
                            Glide.with(ActivityDetailActivity.this).load(WebUrlUtils2.server_img_url + bannerArray.get(i)).into(img);
                            img_mother.addView(view);

                        }

                    } else {
                        CommonUtils.showToastShort(ActivityDetailActivity.this, object.get("msg") + "");
                        ActivityDetailActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
            }
        });
    }

    /**
     * Dims the apply button to half opacity and replaces its label. No shown code restores full
     * opacity, so once dimmed it stays dimmed for the screen's life.
     */
    public void setBm(String con) {
        try {
            bm_btn.setAlpha((float) 0.5);
            bm_btn_text.setText(con);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the joined count and keeps the limit after the "/". For example, "3/10" with num
     * "4" becomes "4/10". Text without a "/" makes part[1] throw, which is caught, and the text is
     * left as it was.
     */
    public void setNun(String num) {
        try {
            String temp = this.num.getText().toString();
            String[] part = temp.split("/");
            String zuidaHanZi = part[1];
            this.num.setText(num + "/" + zuidaHanZi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
