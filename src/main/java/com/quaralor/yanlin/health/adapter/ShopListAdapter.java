/*
 * Binds product list items into rows. BaseQuickAdapter calls convert for each visible position
 * with a reused holder, and convert fills in the struck-through market price, the yuan-prefixed
 * minimum price, the title and an image loaded with Glide.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.ShopListBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean.BodyBean, BaseViewHolder> {

    public ShopListAdapter(int layoutResId, @Nullable List<ShopListBean.BodyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.BodyBean item) {
        TextView tv= helper.getView(R.id.money_old);
        ImageView imageview=helper.getView(R.id.imageview);
        // Strike-through marks the market price as the old price, and it is written without the
        // yuan prefix that the current price gets.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText( Util.isNullString(item.getMarketPrice()));
        helper.setText(R.id.money, "￥ "+Util.isNullString(item.getMinPrice()));
        helper.setText(R.id.title, Util.isNullString(item.getTitle()));
        // The relative image path, passed through Util.isNullString, is appended to the server
        // image base URL.
        Glide.with(mContext).
                load(WebUrlUtils2.server_img_url+ Util.isNullString(item.getImage())).
                apply(MyApplication.getOptions()).into(imageview);
    }

}
