/*
 * Binds one reservation row whose buttons and texts depend on the isMy flag and the reservation
 * status. When isMy is true, the row shows the store's area and a single button. Otherwise it
 * shows the customer's mobile number and, while pending, two buttons. Both buttons are forwarded
 * to the adapter's child-click listener, so the host reads the item's status to know which action
 * a click means.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.MyReserveBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class MyReserveAdapter extends BaseQuickAdapter<MyReserveBean.DataBean.DataBean2, BaseViewHolder> {
    boolean isMy = false;
    public MyReserveAdapter(int layoutResId, @Nullable List<MyReserveBean.DataBean.DataBean2> data,boolean isMy) {
        super(layoutResId, data);
        this.isMy = isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReserveBean.DataBean.DataBean2 item) {
        RelativeLayout btn2 = helper.getView(R.id.btn2);
        RelativeLayout btn1 = helper.getView(R.id.btn1);
        TextView btn1_str = helper.getView(R.id.btn1_t);
        TextView btn2_str = helper.getView(R.id.btn2_t);
        ImageView img = helper.getView(R.id.imageview);
        TextView type = helper.getView(R.id.type);
        TextView no_text = helper.getView(R.id.no_text);
        // With isMy, btn2 is hidden once here, and no later branch shows it again. Only the
        // non-isMy pending branch makes btn2 visible.
        if(isMy){
            btn2.setVisibility(View.GONE);
            helper.setText(R.id.content, "" + Util.isNullString(item.getStore().getArea()));
        }else{
            helper.setText(R.id.content, "" + Util.isNullString(item.getMobile()));
        }
        helper.setText(R.id.name, Util.isNullString(item.getName()));
        helper.setText(R.id.date, "\u9884\u7ea6\u65f6\u95f4\uff1a"+Util.isNullString(DateUtils.formatDateTimeDay(item.getAppoint_time())));
        // The store cover is loaded on every bind, whichever way isMy is set, so item.getStore()
        // is dereferenced for every row.
        Glide.with(mContext).load(WebUrlUtils2.server_img_url + item.getStore().getCover()).apply(MyApplication.options).into(img);
        // The label is reset to visible before the status branches. Only the non-isMy pending case
        // hides it, so a recycled row does not stay hidden.
        type.setVisibility(View.VISIBLE);
        // Status is compared as text after "" + getStatus(), so "0", "1" and "-1" match whether
        // the field is a number or a string. Every other value falls to the final cancelled
        // branch.
        if ("0".equals("" + item.getStatus())) {//待确认
            helper.setText(R.id.type, "\u7b49\u5f85\u5546\u5bb6\u786e\u8ba4");
            if(isMy){
                btn1_str.setText("\u53d6\u6d88\u9884\u7ea6");
                btn1.setVisibility(View.VISIBLE);
                type.setVisibility(View.VISIBLE);
            }else{
                type.setVisibility(View.GONE);
                btn1_str.setText("\u62d2\u7edd\u9884\u7ea6");
                btn2_str.setText("\u540c\u610f\u9884\u7ea6");
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
            }
            no_text.setText("");
            no_text.setVisibility(View.GONE);
        } else if("1".equals(""+item.getStatus())){//已接受
            helper.setText(R.id.type, "\u5546\u5bb6\u5df2\u63a5\u53d7");
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            no_text.setText("");
            no_text.setVisibility(View.GONE);
        }else if("-1".equals(""+item.getStatus())){//已拒绝
            helper.setText(R.id.type, "\u5546\u5bb6\u5df2\u62d2\u7edd");
            btn2.setVisibility(View.GONE);
            if(isMy){
                btn1_str.setText("\u53d1\u8d77\u9884\u7ea6");
                btn1.setVisibility(View.VISIBLE);
            }else{
                btn1.setVisibility(View.GONE);
            }


            no_text.setVisibility(View.VISIBLE);
            no_text.setText("\u62d2\u7edd\u539f\u56e0\uff1a"+Util.isNullString(item.getRej_because()));
        }else {
            helper.setText(R.id.type, "\u5df2\u53d6\u6d88");
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            no_text.setText("");
            no_text.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.btn1);
        helper.addOnClickListener(R.id.btn2);
    }
}
