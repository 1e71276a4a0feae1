/*
 * Binds one "collected your post" notification into a list row, with a fixed orange label, the
 * formatted add time, the sender's display name and avatar, and a preview of the collected post.
 * The preview is chosen by the post's type string. "2" shows the first attachment as an image, "3"
 * shows the thumbnail with the video overlay visible, and any other value hides the preview block.
 * BaseQuickAdapter calls convert once per bound row, possibly on a recycled view, so every branch
 * sets visibility itself.
 */
package com.quaralor.yanlin.health.adapter;

import android.graphics.Color;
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
import com.quaralor.yanlin.health.bean.DyGoodBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

/**
 * 我的收藏动态
 */
public class CollectDyAdapter extends BaseQuickAdapter<DyGoodBean.DataBean.DataBean2, BaseViewHolder> {


    public CollectDyAdapter(int layoutResId, @Nullable List<DyGoodBean.DataBean.DataBean2> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DyGoodBean.DataBean.DataBean2 item) {

        ImageView img = helper.getView(R.id.img);
        ImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.type);
        TextView date = helper.getView(R.id.date);
        RelativeLayout videoR = helper.getView(R.id.video_r);
        RelativeLayout imgR = helper.getView(R.id.img_r);

        content.setText("收藏了你的动态");
        content.setTextColor(Color.parseColor("#FFFEA620"));

        date.setText(Util.isNullString(DateUtils.formatDateTimeDay(item.getAdd_time())));

        // The nickname is used unless Util.isNullString of it equals the empty string, in which
        // case the user name is shown; the outer isNullString wraps whichever was picked.
        name.setText(Util.isNullString(Util.isNullString(item.getFrom_user().getNickname()).equals("") ? item.getFrom_user().getUser_name(): item.getFrom_user().getNickname()));

            // Each branch resets the visibility of the preview views, because the row may still
            // hold settings from the item it showed before.
            if (("2").equals(item.getTrend_info().getType())) {
                imgR.setVisibility(View.VISIBLE);
                videoR.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                // If the attachment array is null, reading length throws; the catch then hides the
                // image instead of failing the whole bind.
                try {
                    String[] url_list = item.getTrend_info().getAttachment();
                    if (url_list.length>0){
                        // The URL is server_url plus the first attachment path, so a post with
                        // three images only previews the first.
                        Glide.with(mContext)
                                .load(WebUrlUtils2.server_url+Util.isNullString(url_list[0]+""))
                                .apply(MyApplication.getOptions())
                                .into(img);
                    }else {
                        img.setVisibility(View.GONE);
                    }
                }catch (Exception e) {
                    img.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            } else if (("3").equals(item.getTrend_info().getType())){
                imgR.setVisibility(View.VISIBLE);
                videoR.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);

                    // Video posts take their preview from the thumb field rather than from the
                    // attachments, and this branch has no try around it.
                    Glide.with(mContext)
                            .load(WebUrlUtils2.server_url+Util.isNullString(item.getTrend_info().getThumb()))
                            .apply(MyApplication.getOptions())
                            .into(img);


            }else {
                img.setVisibility(View.GONE);
                imgR.setVisibility(View.GONE);
            }


            // The avatar loads for every row whatever the post type, with the same server_url
            // prefix and shared options.
            Glide.with(mContext)
                    .load(WebUrlUtils2.server_url+Util.isNullString(item.getFrom_user().getAvatar()))
                    .apply(MyApplication.getOptions())
                    .into(head);

    }
}
