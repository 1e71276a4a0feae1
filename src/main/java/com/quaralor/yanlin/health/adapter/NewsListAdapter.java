/*
 * Binds a news row with title, description and a cover image. The image URL is the fixed server
 * image prefix plus the item's cover path. A video overlay is shown only when content_type is "2".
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
import com.quaralor.yanlin.health.bean.HomeNewsBean2;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<HomeNewsBean2.BodyBean.ListsBean, BaseViewHolder> {

    public NewsListAdapter(int layoutResId, @Nullable List<HomeNewsBean2.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsBean2.BodyBean.ListsBean item) {
        TextView item_title_tv = helper.getView(R.id.item_title);
        TextView item_content_tv = helper.getView(R.id.item_content);
        ImageView imageview = helper.getView(R.id.imageview);
        // Title and description are set as they are, without the Util.isNullString step used in
        // SearchListAdapter.
        item_title_tv.setText(item.getTitle());
        item_content_tv.setText(item.getDescription());
        Glide.with(mContext).load(WebUrlUtils2.server_img_url+ item.getCover()).apply(MyApplication.getOptions()).into(imageview);
        RelativeLayout video_r = helper.getView(R.id.video_r);
        // Both branches set visibility, so a recycled row never keeps the overlay from a different
        // item.
        if (item.getContent_type().equals("2")) {
            video_r.setVisibility(View.VISIBLE);
        } else {
            video_r.setVisibility(View.GONE);
        }
    }
}
