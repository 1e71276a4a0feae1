/*
 * Shows the user's saved addresses as rows inflated into a linear container, and lets each row be
 * picked, edited, made the default or deleted. getData fetches the list and rebuilds every row.
 * The add screen, the edit screen and a successful delete all call getData again to redraw. Each
 * row keeps some values only in view tags (province, city, area, "code", address_id), and its
 * click handlers read them back from there. When the "type" extra is "shop", tapping a row hands
 * that address back to the caller through setResult and closes the screen.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListActivity extends MyActivity {

    /**
     * Set to the running instance in initView and cleared in onDestroy.
     */
    public static AddressListActivity ctx;
    @BindView(R.id.add)
    RelativeLayout add;
    @BindView(R.id.mother)
    LinearLayout mother;
    @BindView(R.id.nothing)
    LinearLayout nothing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }


    /**
     * Read from the "type" extra in initView, so it is null when the extra is absent. Only the
     * exact value "shop" makes rows selectable; any other value, including null, leaves row taps
     * doing nothing.
     */
    String type = "";
    @Override
    protected void initView() {
        ctx = this;
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // instance that has replaced it is not wiped when an older one is destroyed.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Requests the address list and rebuilds the container from scratch. The response must be JSON
     * with a "data" array. If parsing fails, the exception is caught and printed and the existing
     * rows stay as they were.
     */
    private void getData() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.addresseslist)
                .build()
                .execute(new OnResultCallBack(AddressListActivity.this) {
                    @Override
                    public void onSuccess(boolean success, String s) {
                        System.out.println("_____aaddresslistjson:" + s);
                        try {
                            JSONObject json = new JSONObject(s);
                            JSONArray data = json.getJSONArray("data");
                            // Clearing first means repeated calls after add, edit or delete never
                            // duplicate rows.
                            mother.removeAllViews();
                            // An empty array shows the placeholder view and leaves the container
                            // empty.
                            if (data.length() <= 0 ) {
                                nothing.setVisibility(View.VISIBLE);
                            } else {
                                nothing.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < data.length(); i++) {
                                View itemView = View.inflate(AddressListActivity.this, R.layout.item_address, null);
                                RelativeLayout editAddr = itemView.findViewById(R.id.edit_addr);
                                TextView addr_name = itemView.findViewById(R.id.addr_name);
                                TextView addr_phone = itemView.findViewById(R.id.addr_phone);
                                TextView addr_title = itemView.findViewById(R.id.addr_title);
                                TextView del = itemView.findViewById(R.id.del);
                                LinearLayout del_r = itemView.findViewById(R.id.del_r);
                                ImageView choose_img = itemView.findViewById(R.id.choose_img);
                                // Each value is the raw JSON value concatenated with "", then
                                // passed through Util.isNullString, so a JSON null reaches that
                                // call as the text "null". A missing key throws JSONException,
                                // which stops the loop and leaves only the rows already added.
                                String recive_name = Util.isNullString(data.getJSONObject(i).get("recive_name") + "");
                                addr_name.setText(recive_name);
                                // Province, city and area ride along as tags on the name, phone
                                // and address views. Both the edit handler and the "shop" result
                                // read them back from there.
                                addr_name.setTag(Util.isNullString(data.getJSONObject(i).get("province") + ""));
                                String et = Util.isNullString(data.getJSONObject(i).get("mobile") + "");
                                addr_phone.setText(et);
                                addr_phone.setTag(Util.isNullString(data.getJSONObject(i).get("city") + ""));
                                String title = Util.isNullString(data.getJSONObject(i).get("address") + "");
                                addr_title.setText(title);
                                addr_title.setTag(Util.isNullString(data.getJSONObject(i).get("area") + ""));
                                // The "code" field is stored on the delete text view's tag and is
                                // later passed to the edit screen as "code".
                                del.setTag(Util.isNullString(data.getJSONObject(i).get("code") + ""));
                                // Only the string "1" counts as default. The tag "1" or "0"
                                // mirrors the icon, so the click handler can tell the state
                                // without comparing drawables.
                                if ("1".equals(Util.isNullString(data.getJSONObject(i).get("is_default") + ""))) {
                                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                                    choose_img.setTag("1");
                                } else {
                                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                                    choose_img.setTag("0");
                                }
                                // The row's own tag holds address_id. That id is what gets sent
                                // for selecting, editing, setting as default and deleting.
                                itemView.setTag(Util.isNullString(data.getJSONObject(i).get("address_id") + ""));
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if ("shop".equals(type)) {
                                            try {
                                                // Joins the province, city and area tags with no
                                                // separator. For example, tags "A", "B" and "C"
                                                // become "ABC" in the "title" extra, while the
                                                // street line goes in "content".
                                                String text = "" + addr_name.getTag() + addr_phone.getTag() + addr_title.getTag();
                                                Intent intent = new Intent();
                                                intent.putExtra("phone", addr_phone.getText().toString());
                                                intent.putExtra("name", addr_name.getText().toString());
                                                intent.putExtra("title", text);
                                                intent.putExtra("content", addr_title.getText().toString());
                                                intent.putExtra("id", itemView.getTag().toString());
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                editAddr.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转到编辑页面
                                        System.out.println("__________");
                                        // Opens the editor with type 2 and every field of this
                                        // row, including the tagged province, city, area and code.
                                        // The list reloads only when the editor returns RESULT_OK
                                        // with a non-null intent.
                                        startActivityForResult(new Intent(AddressListActivity.this, AddressAddActivity.class)
                                                .putExtra("type", 2)
                                                .putExtra("id", itemView.getTag() + "")
                                                .putExtra("name", addr_name.getText() + "")
                                                .putExtra("phone", addr_phone.getText() + "")
                                                .putExtra("pre", addr_name.getTag() + "")
                                                .putExtra("city", addr_phone.getTag() + "")
                                                .putExtra("area", addr_title.getTag() + "")
                                                .putExtra("addr", addr_title.getText() + "")
                                                .putExtra("code", del.getTag() + ""), new BaseActivity.ActivityCallback() {
                                            @Override
                                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                                if (resultCode == RESULT_OK && data != null) {
                                                    getData();
                                                }
                                            }
                                        });
                                    }
                                });
                                choose_img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping an icon that is already default does nothing;
                                        // only a "0" tag triggers a change.
                                        if ("0".equals("" + choose_img.getTag())) {
                                            //将全部都改成未选中
                                            for (int j = 0; j < mother.getChildCount(); j++) {
                                                RelativeLayout r = (RelativeLayout) mother.getChildAt(j);
                                                ImageView imageView = r.findViewById(R.id.choose_img);
                                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                                                imageView.setTag("0");
                                            }
                                            // The icon changes locally before the server call.
                                            // editMoren only logs the reply and does not reload,
                                            // so the displayed default comes from this local
                                            // change.
                                            choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                                            choose_img.setTag("1");
                                            //改成默认地址
                                            editMoren(itemView.getTag() + "");
                                        }
                                    }
                                });
                                del_r.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除
                                        delMoren(itemView.getTag() + "");
                                    }
                                });
                                mother.addView(itemView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the address id to the delete endpoint and toasts the server's "msg" for any parsed
     * reply. It reloads the list only when "code" equals "200".
     */
    public void delMoren(String id) {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.del_address)
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(AddressListActivity.this) {
                    @Override
                    public void onSuccess(boolean success, String s) {
                        System.out.println("_____deljson:" + s);
                        try {
                            JSONObject json = new JSONObject(s);
                            CommonUtils.showToastShort(AddressListActivity.this, "" + json.get("msg"));
                            if ("200".equals("" + json.get("code"))) {
                                getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to make the given address the default. The callback gets "" as a second
     * argument and only prints the reply.
     */
    public void editMoren(String id) {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.set_default_address)
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(AddressListActivity.this, "") {
                    @Override
                    public void onSuccess(boolean success, String s) {
                        System.out.println("_____morenjson:" + s);
                    }
                });
    }

    /**
     * Opens the editor with type 1 for a new address and reloads the list when the editor returns
     * RESULT_OK with data.
     */
    @OnClick({R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                //跳转到新增页面
                startActivityForResult(new Intent(AddressListActivity.this, AddressAddActivity.class).putExtra("type", 1), new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            getData();
                        }
                    }
                });
                break;
        }
    }
}
