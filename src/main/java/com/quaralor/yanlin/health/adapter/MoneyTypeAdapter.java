/*
 * Binds one money-record row for a list whose kind is fixed by the type string given to the
 * constructor: "yjmx", "czmx", "txmx", "yemx" or "jfmx". convert chooses a branch from that
 * string. The yjmx, yemx and jfmx branches fill the time, the title and an amount divided by 100,
 * and yjmx also fills a name. The czmx and txmx branches only set visibility, colours and the
 * icon. A type string matching none of these binds nothing.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MoneyTypeBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 资金明细（佣金、充值、提现、余额、积分）
 */
public class MoneyTypeAdapter extends BaseQuickAdapter<MoneyTypeBean.Yjmx.BodyBean.Lists, BaseViewHolder> {
    int String = 0;
    String type = "";
    /**
     * type is read on every convert call, so one adapter instance renders a single kind of record
     * for its whole life.
     */
    public MoneyTypeAdapter(int layoutResId, @Nullable List<MoneyTypeBean.Yjmx.BodyBean.Lists> data,String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyTypeBean.Yjmx.BodyBean.Lists item) {
        try {
            TextView money = helper.getView(R.id.money);
            TextView time = helper.getView(R.id.time);
            TextView name = helper.getView(R.id.name);
            TextView title = helper.getView(R.id.title);
            TextView type_str = helper.getView(R.id.type_str);
            ImageView img = helper.getView(R.id.img);
            // Status "0" shows the type_str label and greys both it and the amount. Status "1"
            // hides the label and turns the amount red. Any other status changes neither, so a
            // recycled row keeps its earlier settings.
            if ("yjmx".equals(type)) {
                if ("0".equals(item.getStatus())) {//待发放
                    type_str.setVisibility(View.VISIBLE);
                    money.setTextColor(Color.parseColor("#FF999999"));
                    type_str.setTextColor(Color.parseColor("#FF999999"));
                    type_str.setText("\u5f85\u9886\u53d6");
                } else if ("1".equals(item.getStatus())) {//已发放
                    type_str.setVisibility(View.GONE);
                    money.setTextColor(Color.parseColor("#FFFA3F2A"));
                }
                name.setVisibility(View.VISIBLE);
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yongjin));
                // Falls back to the username when the nickname is null or empty. Either value then
                // goes through Util.isNullString.
                name.setText(Util.isNullString(item.getNickname() == null || item.getNickname().equals("")?item.getUsername():item.getNickname()));
                time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));
                title.setText(Util.isNullString("" + item.getRemark2()));
                // The amount is divided by 100 at scale 2 with half-up rounding. For example, an
                // amount of 1234 becomes 12.34 and 5 becomes 0.05. The format "0.00#" then prints
                // at least two decimals, and the row shows "+12.34".
                BigDecimal data = new BigDecimal(item.getAmount());
                BigDecimal b2 = new BigDecimal(100);
                data = data.divide(b2,2,BigDecimal.ROUND_HALF_UP);
                String record = new DecimalFormat("0.00#").format(data);
                System.out.println("________amount:"+record);
                money.setText("+" + record);
            } else if ("czmx".equals(type)) {
                type_str.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                money.setTextColor(Color.parseColor("#FFFA3F2A"));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yongjin));
            } else if ("txmx".equals(type)) {
                type_str.setVisibility(View.VISIBLE);
                name.setVisibility(View.GONE);
                money.setTextColor(Color.parseColor("#FF333333"));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.tixian));
            } else if ("yemx".equals(type)||("jfmx".equals(type))) {
                type_str.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                money.setTextColor(Color.parseColor("#FF333333"));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.tixian));
                time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));
                title.setText(Util.isNullString("" + item.getRemark()));
                BigDecimal data = new BigDecimal(item.getAmount());
                BigDecimal b2 = new BigDecimal(100);
                data = data.divide(b2,2,BigDecimal.ROUND_HALF_UP);
                String record = new DecimalFormat("0.00#").format(data);
                // change_type is compared as text, so a number and a string both match. A value of
                // 1 prefixes "+" and shows red. Anything else shows the bare value in dark grey.
                if ("1".equals(""+item.getChange_type())) {
                    money.setText("+" + record);
                    money.setTextColor(Color.parseColor("#FFFA3F2A"));
                } else {
                    money.setText("" + record);
                    money.setTextColor(Color.parseColor("#FF333333"));
                }
                if ("jfmx".equals(type)) {
                    img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jfmx_icon));
                    title.setText(""+ Util.isNullString(""+item.getRemark()));
                }
            }
        } catch (Exception e) {
            // An exception anywhere in binding, such as a failed BigDecimal parse, is printed. The
            // row keeps whatever was set before the throw.
            e.printStackTrace();
        }
    }
}
