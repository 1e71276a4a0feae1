/*
 * Binds a collected-goods row: how many people collected it followed by "人收藏", the minimum price,
 * the title, and the goods image loaded from the base server URL plus the stored path.
 */
package com.quaralor.yanlin.health.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.CollectBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.DataBean.DataBean2, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<CollectBean.DataBean.DataBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DataBean.DataBean2 item) {

        ImageView goodsImg = helper.getView(R.id.order_img);

        // For example, a count of "12" reads "12人收藏".
        helper.setText(R.id.collect_num, Util.isNullString(item.getCount())+"人收藏");
        helper.setText(R.id.order_money, ""+Util.isNullString(item.getMin_price()));
        helper.setText(R.id.order_title, Util.isNullString(item.getTitle()));

        // Uses the base server URL, not the separate image prefix used by the shop and activity
        // screens.
        Glide.with(mContext).load(WebUrlUtils2.server_url +Util.isNullString(item.getImage())).apply(MyApplication.getOptions()).into(goodsImg);
    }


}
