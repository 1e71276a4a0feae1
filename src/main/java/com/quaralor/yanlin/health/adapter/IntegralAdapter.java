/*
 * Fills one row of the points or balance change list with the record's date, its reason text and a
 * signed amount. The amount is stored in cents and shown in yuan, with "+" in red for change_type
 * "1" and "-" in dark grey for any other type.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.IntegralBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.BodyBean.Lists, BaseViewHolder> {

    int String=0;





    public IntegralAdapter(int layoutResId, @Nullable List<IntegralBean.BodyBean.Lists> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.BodyBean.Lists item) {

        // Any exception, such as an amount BigDecimal cannot parse, is printed and ends the bind,
        // so the views not yet set keep what a recycled row last showed.
        try {


            TextView money= helper.getView(R.id.money);
            TextView time= helper.getView(R.id.time);
            TextView title=helper.getView(R.id.title);

            time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));
            title.setText(Util.isNullString(""+item.getReson()));

            //金额单位为分，除以100
            BigDecimal b1 = new BigDecimal(item.getAmount());
            BigDecimal b2 = new BigDecimal(100);
            DecimalFormat decimalFormat1 = new DecimalFormat("0.00#");//不足位0，超出位舍去。
            // The rounding happens in divide, half-up to two places, and "0.00#" then always
            // prints at least two decimals. For example, 12345 becomes 123.45, 5 becomes 0.05 and
            // 7 becomes 0.07.
            String amount = decimalFormat1.format(b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP));
            System.out.println("________amount:"+amount);
            // Appending "" lets the comparison work whether change_type holds a number or a
            // string.
            if ("1".equals(item.getChange_type()+"")){
                //收入
                money.setText("+"+amount);
                money.setTextColor(Color.parseColor("#FFFA3F2A"));
            }else {
                //支出
                money.setText("-"+amount);
                money.setTextColor(Color.parseColor("#FF333333"));
            }


        }catch (Exception e){
            e.printStackTrace();;
        }




    }
}
