/*
 * Fills one recharge record row. The name is hidden, the amount is in red with a fixed icon, and a
 * status label is shown. The amount is stored in cents and shown in yuan with "+". Status "0"
 * greys the label as unpaid, and status "1" puts back the label's own colors, which the first bind
 * keeps in a keyed view tag.
 */
package com.quaralor.yanlin.health.adapter;

import android.content.res.ColorStateList;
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

public class MoneyCzAdapter extends BaseQuickAdapter<MoneyTypeBean.Czmx.BodyBean.ListsBean, BaseViewHolder> {



    public MoneyCzAdapter(int layoutResId, @Nullable List<MoneyTypeBean.Czmx.BodyBean.ListsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyTypeBean.Czmx.BodyBean.ListsBean item) {


        try {
            TextView money = helper.getView(R.id.money);
            TextView time = helper.getView(R.id.time);
            TextView name = helper.getView(R.id.name);
            TextView title = helper.getView(R.id.title);
            TextView type_str = helper.getView(R.id.type_str);
            ImageView img = helper.getView(R.id.img);

            // These views are set on every bind, so none of them depends on what a recycled row
            // showed before.
            name.setVisibility(View.GONE);
            money.setTextColor(Color.parseColor("#FFFA3F2A"));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yongjin));
            type_str.setVisibility(View.VISIBLE);

            time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));
            title.setText(Util.isNullString("" + item.getRemark()));
            //金额单位为分，除以100


            BigDecimal b1 = new BigDecimal(item.getAmount());
            BigDecimal b2 = new BigDecimal(100);
            DecimalFormat decimalFormat1 = new DecimalFormat("0.00#");//不足位0，超出位舍去。
            // For example, 250 becomes 2.50 and 12345 becomes 123.45. The divide rounds half-up to
            // two places.
            String amount = decimalFormat1.format(b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP));
            money.setText("+" + amount);

            // The first bind of each label saves the ColorStateList set by its layout under the
            // type_str key. Status "1" restores it, so a recycled row that was greyed for status
            // "0" gets its colors back.
            if (type_str.getTag(R.id.type_str) == null) {
                type_str.setTag(R.id.type_str, type_str.getTextColors());
            }
            // Any other status leaves the label's text and color as the previous bind left them.
            if ("0".equals(item.getStatus())) {
                //未支付
                type_str.setText("未支付");
                type_str.setTextColor(Color.parseColor("#FF999999"));
            } else if ("1".equals(item.getStatus())) {
                type_str.setText("已充值");
                type_str.setTextColor((ColorStateList) type_str.getTag(R.id.type_str));
            }





        } catch (Exception e) {
            // A parse failure is printed and ends the bind, so the views not yet set keep their
            // old values.
            e.printStackTrace();
        }

    }
}
