/*
 * Fills one withdrawal record row with a negative amount, a date, a status label and a title
 * naming the payout method. Status "0", "-1" and "1" each set their own text and color. The method
 * string maps "alipay", "unioncard" and "money" to labels, and any other value leaves the title as
 * just the prefix.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MoneyTypeBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;

import java.util.List;

public class MoneyTx2Adapter extends BaseQuickAdapter<MoneyTypeBean.Txmx.BodyBean.ListsBean, BaseViewHolder> {

    int String=0;





    public MoneyTx2Adapter(int layoutResId, @Nullable List<MoneyTypeBean.Txmx.BodyBean.ListsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyTypeBean.Txmx.BodyBean.ListsBean item) {

        try {

            TextView money= helper.getView(R.id.money);
            TextView time= helper.getView(R.id.time);
            TextView title= helper.getView(R.id.title);
            TextView  type=helper.getView(R.id.type);



            // The amount goes through Double.valueOf and Util.getString with no division by 100,
            // so it is shown in the unit it is stored in. A value that cannot be parsed throws,
            // and the catch below skips the rest of the bind.
            money.setText("-"+ Util.isNullString(Util.getString(Double.valueOf(item.getAmount()))));

            time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));


            // A status other than these three leaves the label's text and color from the previous
            // bind.
            if ("0".equals(item.getStatus())){
                //待审核
                type.setText("待审核");
                type.setTextColor(Color.parseColor("#FF999999"));
            }else if ("-1".equals(item.getStatus())){
                type.setText("已驳回");
                type.setTextColor(Color.RED);
            }else if ("1".equals(item.getStatus())){
                type.setText("已到账");
                type.setTextColor(Color.parseColor("#FFFA3F2A"));
            }

            // A null cashtype becomes a string before it is compared, through Util.isNullString.
            // An unmatched type leaves s empty, so the title reads just "提现-".
            String s="";
            if ("alipay".equals(Util.isNullString(item.getCashtype()))){
                //支付宝
                s="支付宝";
            }else if ("unioncard".equals(Util.isNullString(item.getCashtype()))){
                //银行卡
                s="银行卡";
            }else if ("money".equals (Util.isNullString(item.getCashtype()))){

                s="余额";
            }

            //提现
            title.setText( "提现-"+s);


        }catch (Exception e){
            e.printStackTrace();;
        }




    }
}
