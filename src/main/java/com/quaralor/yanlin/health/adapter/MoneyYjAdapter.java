/*
 * Binds one commission record per row. It shows the amount with a "+" prefix, a fixed source
 * prefix in front of the nickname (or the username when the nickname is empty), the remark, the
 * formatted creation time, and a status label with its colour. Any exception while binding is
 * printed, and the row stays partly bound.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MoneytYjBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;

import java.util.List;

/**
 * 佣金明细
 */
public class MoneyYjAdapter extends BaseQuickAdapter<MoneytYjBean.BodyBean.ListsBean, BaseViewHolder> {
    int String = 0;
    public MoneyYjAdapter(int layoutResId, @Nullable List<MoneytYjBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneytYjBean.BodyBean.ListsBean item) {
        try {
            TextView money = helper.getView(R.id.money);
            TextView time = helper.getView(R.id.time);
            TextView title = helper.getView(R.id.title);
            TextView name = helper.getView(R.id.name);
            TextView type = helper.getView(R.id.type);
            money.setText("+" + Util.isNullString(Util.getString(item.getAmount())));
            // The nickname is checked after Util.isNullString. When that result equals "", the
            // username is shown instead.
            name.setText("\u6765\u6e90\uff1a"+Util.isNullString(Util.isNullString(item.getNickname()).equals("")? item.getUsername() : item.getNickname()));
            title.setText(Util.isNullString(item.getRemark()));
            time.setText(DateUtils.formatDateTimeDay(item.getCreate_time()));

            // Status 0 shows its label in red. Status -1 copies the title view's colours. Status 1
            // uses the red-orange #FFFA3F2A. Other values leave the label text and colour as the
            // recycled view had them.
            switch (item.getStatus()) {
                case 0:
                    type.setText("\u5f85\u53d1\u653e");
                    type.setTextColor(Color.RED);
                    break;
                case -1:
                    type.setText("\u5df2\u53d6\u6d88");
                    type.setTextColor(title.getTextColors());
                    break;
                case 1:
                    type.setText("\u5df2\u53d1\u653e");
                    type.setTextColor(Color.parseColor("#FFFA3F2A"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
