/*
 * Binds sortable product rows showing a title, the yuan minimum price and an image. Each row also
 * shows either a struck-through market price or a points surcharge taken from the first SKU. Both
 * extras are reset on each bind before one of them is chosen, because view holders are reused
 * across positions.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.ShopSortListBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class ShopSortListAdapter extends BaseQuickAdapter<ShopSortListBean.BodyBean.ListsBean, BaseViewHolder> {

    public ShopSortListAdapter(int layoutResId, @Nullable List<ShopSortListBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSortListBean.BodyBean.ListsBean item) {
        TextView tv= helper.getView(R.id.money_old);
        TextView jifen= helper.getView(R.id.jifen);
        ImageView imageview=helper.getView(R.id.imageview);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("￥ "+Util.isNullString(item.getMarketPrice()));
        helper.setText(R.id.money, "￥ "+Util.isNullString(item.getMinPrice()));
        helper.setText(R.id.title, Util.isNullString(item.getTitle()));
        Glide.with(mContext).
                load(WebUrlUtils2.server_img_url+ Util.isNullString(item.getImage()+"")).
                apply(MyApplication.getOptions()).into(imageview);
        // Resetting both extras first means a reused row never keeps the previous item's points
        // text or a visible old price.
        tv.setVisibility(View.GONE);
        jifen.setText("");
        try {
            String po=Util.isNullString(item.getSkus().get(0).getPoint_price());
            // Example: a point price of "0" parses to 0.0 and fails the greater-than-zero test, so
            // the market price shows. A point price of "120" appends the points label with 120 and
            // keeps the market price hidden. The negated test also shows the market price for NaN.
            if ("".equals(po)||!(Double.parseDouble(po)>0)){
                tv.setVisibility(View.VISIBLE);
            }else{
                jifen.setText("+积分"+Util.isNullString( item.getSkus().get(0).getPoint_price()));
            }
        }catch (Exception e){
            // A missing SKU list, an empty one or an unparseable point price all land here and
            // fall back to showing the market price.
            tv.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }

}
