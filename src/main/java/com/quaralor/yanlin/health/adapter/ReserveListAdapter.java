/*
 * Binds a shop row with name, address and average spend, each passed through Util.isNullString.
 * The cover image is loaded from the server image prefix plus the cover path, with the shared
 * Glide options. There is no click wiring here.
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
import com.quaralor.yanlin.health.bean.ShopBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class ReserveListAdapter extends BaseQuickAdapter<ShopBean.BodyBean.ListsBean, BaseViewHolder> {

    public ReserveListAdapter(int layoutResId, @Nullable List<ShopBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.BodyBean.ListsBean item) {
        TextView name = helper.getView(R.id.name);
        TextView renjun = helper.getView(R.id.renjun);
        TextView addr = helper.getView(R.id.addr);
        ImageView img = helper.getView(R.id.img);
        Glide.with(mContext).load(WebUrlUtils2.server_img_url + item.getCover()).apply(MyApplication.getOptions()).into(img);
        name.setText(Util.isNullString(item.getShop_name()));
        addr.setText(Util.isNullString(item.getShop_address()));
        // The spend value sits between a fixed prefix and a fixed suffix. A null capita therefore
        // still yields both fixed parts around whatever Util.isNullString returns.
        renjun.setText("\u4eba\u5747\u6d88\u8d39"+Util.isNullString(item.getCapita())+"\u5143");
    }
}
