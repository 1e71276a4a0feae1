/*
 * Binds search-result products into list rows through BaseQuickAdapter, which calls convert once
 * per visible row with that row's item and a reused view holder. Each row shows a title, a
 * yuan-prefixed price and a remote image, and the old-price view is hidden on every bind so it
 * never appears in these results.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.HomeShopBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class SearchListShopAdapter extends BaseQuickAdapter<HomeShopBean.BodyBean.ListsBean, BaseViewHolder> {

    public SearchListShopAdapter(int layoutResId, @Nullable List<HomeShopBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean.BodyBean.ListsBean item) {
        TextView money_old= helper.getView(R.id.money_old);
        money_old.setVisibility(View.GONE);
        // Shows the vice title unless Util.isNullString turns it into an empty string, in which
        // case the main title is shown instead.
        helper.setText(R.id.title,  Util.isNullString( Util.isNullString(Util.isNullString(item.getVice_title()).equals("")?item.getTitle():item.getVice_title())));
        helper.setText(R.id.money, "￥ "+Util.isNullString(item.getPrice()));
        ImageView imageview=helper.getView(R.id.imageview);
        // The image URL is the server image base joined with the item's relative path, and it
        // loads with the app-wide Glide options.
        Glide.with(mContext).
                load(WebUrlUtils2.server_img_url+ item.getImage()).
                apply(MyApplication.getOptions()).into(imageview);
    }

}
