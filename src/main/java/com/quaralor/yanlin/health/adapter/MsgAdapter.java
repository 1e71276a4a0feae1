/*
 * Fills a message row with title, formatted date and summary, each passed through
 * Util.isNullString. Taps on the details area and on the whole item are forwarded to the adapter's
 * child-click listener. The host tells them apart by view id. The isMy flag is stored but convert
 * does not read it.
 */
package com.quaralor.yanlin.health.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MyMsgBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MyMsgBean.DataBean, BaseViewHolder> {
    boolean isMy = false;
    public MsgAdapter(int layoutResId, @Nullable List<MyMsgBean.DataBean> data,boolean isMy) {
        super(layoutResId, data);
        this.isMy = isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMsgBean.DataBean item) {
        RelativeLayout details = helper.getView(R.id.details);
        TextView title = helper.getView(R.id.title);
        TextView date = helper.getView(R.id.date);
        TextView content = helper.getView(R.id.content);
        title.setText(Util.isNullString(item.getTitle()));
        date.setText(Util.isNullString(DateUtils.formatDateTimeDay(item.getCreate_time())));
        content.setText(Util.isNullString(item.getSummary()));
        // Both ids go to the same child-click callback. A handler must check the clicked view's id
        // to decide between opening details and the item.
        helper.addOnClickListener(R.id.details);
        helper.addOnClickListener(R.id.item);
    }
}
