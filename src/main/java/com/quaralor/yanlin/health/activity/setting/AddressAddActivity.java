/*
 * Collects a delivery address and posts it to the server. initView wires the region label to the
 * picker and the save label to save. In edit mode, initData fills the form and the region fields
 * from the intent. The picker parses the region asset each time it opens and writes mProvince,
 * mCity and mArea. save validates the form, then posts those fields with mId, so the region it
 * sends is whatever initData or the last picker choice left.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.bean.JsonBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.GetJsonDataUtil;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a delivery address (extra type 1) or edits one (type 2, with the address's id, name,
 * phone, pre (province), city, area, addr and code). The region comes from the province, city and
 * area picker of assets/province.json. Saving goes to member/edit_address (an empty id creates);
 * on success the screen returns RESULT_OK with the address id.
 */
public class AddressAddActivity extends MyActivity {

    private EditText mNameView;
    private EditText mPhoneView;
    private TextView mRegionView;
    private EditText mAddressView;
    private EditText mCodeView;
    private CheckBox mDefaultView;

    /**
     * Empty for a new address, otherwise the id from the extras. It is sent as is and also serves
     * as the fallback result id.
     */
    private String mId = "";
    /**
     * Set by initData or the picker. save requires only mProvince to be non-empty, so city and
     * area may be sent empty.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        mNameView = findViewById(R.id.et_address_name);
        mPhoneView = findViewById(R.id.et_address_phone);
        mRegionView = findViewById(R.id.tv_address_region);
        mAddressView = findViewById(R.id.et_address_detail);
        mCodeView = findViewById(R.id.et_address_code);
        mDefaultView = findViewById(R.id.cb_address_default);
        mRegionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        findViewById(R.id.tv_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing type defaults to 1, and any value other than 2 leaves the form blank for a new
        // address.
        if (intent.getIntExtra("type", 1) != 2) {
            return;
        }
        setTitle("编辑收货地址");
        mId = Util.isNullString(intent.getStringExtra("id"));
        mNameView.setText(Util.isNullString(intent.getStringExtra("name")));
        mPhoneView.setText(Util.isNullString(intent.getStringExtra("phone")));
        mProvince = Util.isNullString(intent.getStringExtra("pre"));
        mCity = Util.isNullString(intent.getStringExtra("city"));
        mArea = Util.isNullString(intent.getStringExtra("area"));
        // trim removes the spaces left over by empty parts. For example, province "P" with empty
        // city and area gives "P  ", which becomes "P".
        mRegionView.setText((mProvince + " " + mCity + " " + mArea).trim());
        mAddressView.setText(Util.isNullString(intent.getStringExtra("addr")));
        mCodeView.setText(Util.isNullString(intent.getStringExtra("code")));
    }

    private void showRegionPicker() {
        // The asset is read and parsed again on every open. Nothing is cached.
        final List<JsonBean> provinces = new Gson().fromJson(
                new GetJsonDataUtil().getJson(this, "province.json"), new TypeToken<List<JsonBean>>() {}.getType());
        // If parsing yields null or no provinces, the picker simply does not open.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        // One name list per column; a city without areas gets one empty area so every index is valid.
        final List<String> names = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        final List<List<List<String>>> areas = new ArrayList<>();
        for (JsonBean province : provinces) {
            names.add(province.getPickerViewText());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> cityAreas = new ArrayList<>();
            // A province without a city list still adds empty city and area lists, so all three
            // lists stay aligned by province index.
            if (province.getCityList() != null) {
                for (JsonBean.CityBean city : province.getCityList()) {
                    cityNames.add(city.getName());
                    List<String> areaNames = new ArrayList<>();
                    if (city.getArea() == null || city.getArea().isEmpty()) {
                        areaNames.add("");
                    } else {
                        areaNames.addAll(city.getArea());
                    }
                    cityAreas.add(areaNames);
                }
            }
            cities.add(cityNames);
            areas.add(cityAreas);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes address the parallel lists built above.
                mProvince = names.get(options1);
                // A province with no cities has nothing at options2, so city and area are set to
                // empty instead of being indexed.
                mCity = cities.get(options1).isEmpty() ? "" : cities.get(options1).get(options2);
                mArea = cities.get(options1).isEmpty() ? "" : areas.get(options1).get(options2).get(options3);
                mRegionView.setText((mProvince + " " + mCity + " " + mArea).trim());
            }
        }).setTitleText("选择地区").build();
        // The lists must stay parallel. cities.get(i) belongs to names.get(i), and
        // areas.get(i).get(j) belongs to cities.get(i).get(j).
        picker.setPicker(names, cities, areas);
        picker.show();
    }

    private void save() {
        String name = mNameView.getText().toString().trim();
        String phone = mPhoneView.getText().toString().trim();
        String address = mAddressView.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so only one toast shows.
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人");
            return;
        }
        if (!Util.isMobileNO(phone)) {
            toast("手机号格式不正确");
            return;
        }
        // The region counts as chosen once the province is set. City and area are not checked.
        if (TextUtils.isEmpty(mProvince)) {
            toast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址");
            return;
        }
        // The postal code is optional and is sent even when it is empty.
        MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.addresssave)
                .addParams("id", mId)
                .addParams("recive_name", name)
                .addParams("mobile", phone)
                .addParams("province", mProvince)
                .addParams("city", mCity)
                .addParams("area", mArea)
                .addParams("address", address)
                .addParams("code", mCodeView.getText().toString().trim());
        // Only a ticked box is sent: the edit screen does not know whether the address is the
        // default now, so an unticked box leaves that as it is.
        if (mDefaultView.isChecked()) {
            builder.addParams("is_default", "1");
        }
        builder.build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    CommonUtils.showToastShort(AddressAddActivity.this, "" + object.get("msg"));
                    // The code is compared as text, so both a numeric 200 and the string "200"
                    // match. Any other code only shows msg and keeps the screen open.
                    if ("200".equals("" + object.get("code"))) {
                        JSONObject data = object.optJSONObject("data");
                        // Falls back to mId when data or address_id is missing. An edit then
                        // returns its own id, and a new address returns an empty string.
                        String id = data == null ? mId : data.optString("address_id", mId);
                        setResult(RESULT_OK, new Intent().putExtra("id", id));
                        finish();
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
