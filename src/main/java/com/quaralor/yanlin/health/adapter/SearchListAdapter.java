/*
 * Binds a search-result row the same way NewsListAdapter binds a news row. The one difference is
 * that title and description pass through Util.isNullString before they are set. The cover comes
 * from the server image prefix plus the cover path, and a video overlay shows only for
 * content_type "2".
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.HomeNewsBean2;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<HomeNewsBean2.BodyBean.ListsBean, BaseViewHolder> {

    public SearchListAdapter(int layoutResId, @Nullable List<HomeNewsBean2.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsBean2.BodyBean.ListsBean item) {
        helper.setText(R.id.item_title, Util.isNullString(item.getTitle()));
        helper.setText(R.id.item_content, Util.isNullString(item.getDescription()));
        ImageView imageView = helper.getView(R.id.imageview);
        // The shared Glide options from MyApplication apply here, matching the other list
        // adapters.
        Glide.with(mContext).load(WebUrlUtils2.server_img_url+ item.getCover()).apply(MyApplication.getOptions()).into(imageView);
        RelativeLayout video_r = helper.getView(R.id.video_r);
        // Both branches set visibility, so a recycled row does not keep the overlay left over from
        // an earlier item.
        if (item.getContent_type().equals("2")) {
            video_r.setVisibility(View.VISIBLE);
        } else {
            video_r.setVisibility(View.GONE);
        }
    }
}
