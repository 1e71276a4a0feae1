/*
 * Binds like or comment notifications into list rows; the mode string passed to the constructor
 * decides which. With "good", a row shows a fixed orange label and the formatted time. With any
 * other value, it shows the comment text in red and puts a reply-kind label before the time. Both
 * modes then show the sender's name and avatar and a preview of the post. The preview is keyed by
 * the post's type string, as in the collect adapter: "2" shows the first attachment, "3" shows the
 * thumbnail with the video overlay, and anything else hides it.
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
 * 我的收藏
 */
public class CollectGoodAdapter extends BaseQuickAdapter<DyGoodBean.DataBean.DataBean2, BaseViewHolder> {

    /**
     * Fixed at construction and compared only against "good"; null or any other value selects
     * comment mode, since "good".equals(null) is false.
     */
    String type_s = "";

    public CollectGoodAdapter(int layoutResId, @Nullable List<DyGoodBean.DataBean.DataBean2> data, String type_s) {
        super(layoutResId, data);
        this.type_s = type_s;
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
        if ("good".equals(type_s)) {
            content.setText("赞了你的动态");
            content.setTextColor(Color.parseColor("#FFFEA620"));

            date.setText(Util.isNullString(DateUtils.formatDateTimeDay(item.getAdd_time())));
        } else {
            content.setText(Util.isNullString(item.getContent()));
            content.setTextColor(Color.parseColor("#FFFA3F2A"));

            // A reply_type of "1" selects the "commented on your post" prefix; any other value,
            // null included, selects "replied to your comment", followed by the formatted time.
            date.setText((("1").equals(item.getReply_type()) ? "评论了您的动态   " : "回复了您的评论   ") + Util.isNullString(DateUtils.formatDateTimeDay(item.getAdd_time())));

        }

        // Uses the nickname unless Util.isNullString of it equals the empty string, otherwise the
        // user name.
        name.setText(Util.isNullString(Util.isNullString(item.getFrom_user().getNickname()).equals("") ? item.getFrom_user().getUser_name(): item.getFrom_user().getNickname()));

        String item_type = "";
        String[] url_list = null;
        String url_img = null;
        // Both branches read the same three trend_info fields, so the mode never changes which
        // images the preview uses.
        if ("good".equals(type_s)) {
            item_type = item.getTrend_info().getType();
            url_list = item.getTrend_info().getAttachment();
            url_img = item.getTrend_info().getThumb();
        } else {
            item_type = item.getTrend_info().getType();
            url_list = item.getTrend_info().getAttachment();
            url_img = item.getTrend_info().getThumb();
        }

        System.out.println("________type:" + item_type);
        // Visibility is set in each branch because the row view may be reused from another item.
        if (("2").equals(item_type)) {
            imgR.setVisibility(View.VISIBLE);
            videoR.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            // A null attachment array makes length throw; the catch hides the image so the row
            // still binds.
            try {
                if (url_list.length>0){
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
        } else if (("3").equals(item_type)){
            imgR.setVisibility(View.VISIBLE);
            videoR.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            // A video preview uses the thumb field loaded earlier, not the attachment list.
            Glide.with(mContext)
                    .load(WebUrlUtils2.server_url+Util.isNullString(url_img))
                    .apply(MyApplication.getOptions())
                    .into(img);
        }else {
            img.setVisibility(View.GONE);
            imgR.setVisibility(View.GONE);
        }


        // The sender's avatar loads for every row in both modes.
        Glide.with(mContext)
                .load(WebUrlUtils2.server_url+Util.isNullString(item.getFrom_user().getAvatar()))
                .apply(MyApplication.getOptions())
                .into(head);

    }
}
