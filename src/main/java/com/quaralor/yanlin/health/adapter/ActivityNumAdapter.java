/*
 * Fills each signup row with the joining user's avatar, name and mobile number, plus the number of
 * people followed by "人".
 */
package com.quaralor.yanlin.health.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.ActivityNumBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class ActivityNumAdapter extends BaseQuickAdapter<ActivityNumBean.BodyBean.ListsBean, BaseViewHolder> {

    public ActivityNumAdapter(int layoutResId, @Nullable List<ActivityNumBean.BodyBean.ListsBean> data, boolean isAddButton) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityNumBean.BodyBean.ListsBean item) {

        ImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView phone = helper.getView(R.id.phone);
        TextView num = helper.getView(R.id.num);

        // The avatar URL is the server image prefix followed by the join user's avatar path.
        Glide.with(mContext).load(WebUrlUtils2.server_img_url + item.getJoin_user().getAvatar()).apply(MyApplication.getOptions2()).into(head);
        // Appending "" turns a null name into the text "null" before isNullString sees it.
        name.setText(Util.isNullString(item.getName()+""));
        phone.setText(Util.isNullString(item.getMobile()+""));
        // The string always ends in "人". For example, a count of 3 reads "3人".
        num.setText(Util.isNullString(""+item.getPeople_num()+"人"));

    }




}
