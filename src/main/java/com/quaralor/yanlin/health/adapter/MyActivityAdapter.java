/*
 * Binds one activity row: title, then name, phone, start time, participant count and address, each
 * behind a fixed prefix. A status label is driven by do_status. Clicks on the item are forwarded
 * to the adapter's child-click listener.
 */
package com.quaralor.yanlin.health.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MyAcBean;
import com.quaralor.yanlin.util.Util;

import java.util.List;

public class MyActivityAdapter extends BaseQuickAdapter<MyAcBean.DataBean.DataBean2, BaseViewHolder> {

    public MyActivityAdapter(int layoutResId, @Nullable List<MyAcBean.DataBean.DataBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAcBean.DataBean.DataBean2 item) {
        helper.setText(R.id.title, Util.isNullString(item.getTitle()));
        helper.setText(R.id.name, "\u59d3\u540d\uff1a" + Util.isNullString(item.getName()));
        helper.setText(R.id.phone, "\u7535\u8bdd\uff1a" + Util.isNullString(item.getMobile()));
        helper.setText(R.id.date, "\u65f6\u95f4\uff1a" + Util.isNullString(item.getStart_time()));
        helper.setText(R.id.num, "\u4eba\u6570\uff1a" + Util.isNullString(item.getJoin_people_num()));
        // The address is city, area and position joined with no separator. Each part goes through
        // Util.isNullString on its own.
        helper.setText(R.id.address, "\u5730\u70b9\uff1a" + Util.isNullString(item.getCity())
                + Util.isNullString(item.getArea()) + Util.isNullString(item.getPosition()));

        TextView type = helper.getView(R.id.type);
        // do_status is compared as text. -1, -2 and 1 each have a label; -1 uses the layout's
        // own colour, -2 and 1 set their own. Other values leave the label as it was.
        if (type.getTag(R.id.type) == null) {
            type.setTag(R.id.type, type.getTextColors());
        }
        if ("-1".equals(Util.isNullString(item.getDo_status()))) {
            type.setText("\u62a5\u540d\u4e2d");
            type.setTextColor((ColorStateList) type.getTag(R.id.type));
        } else if ("-2".equals(Util.isNullString(item.getDo_status()))) {
            type.setText("\u5df2\u7ed3\u675f");
            type.setTextColor(Color.parseColor("#666666"));
        } else if ("1".equals(Util.isNullString(item.getDo_status()))) {
            type.setText("\u8fdb\u884c\u4e2d");
            type.setTextColor(Color.parseColor("#FFFEA620"));
        }
        helper.addOnClickListener(R.id.item);
    }
}
