/*
 * Binds a collected-post row. It shows the post text in orange, the formatted add time, the
 * poster's display name and avatar, and a preview chosen by post type. Image posts show their
 * first attachment. Video posts show a thumbnail with the video overlay visible. Any other type
 * hides the preview area. All image URLs are built from the base server URL plus the stored path.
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

public class Collect2Adapter  extends BaseQuickAdapter<DyGoodBean.DataBean.DataBean2, BaseViewHolder> {

    public Collect2Adapter(int layoutResId, @Nullable List<DyGoodBean.DataBean.DataBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DyGoodBean.DataBean.DataBean2 item) {

        ImageView img = helper.getView(R.id.img);
        ImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView type = helper.getView(R.id.type);
        TextView date = helper.getView(R.id.date);

        RelativeLayout video_r = helper.getView(R.id.video_r);
        RelativeLayout img_r = helper.getView(R.id.img_r);

        type.setText(Util.isNullString(item.getTrend_info().getContent()));
        // The colour string is ARGB, with an opaque alpha of FF followed by an orange RGB value.
        type.setTextColor(Color.parseColor("#FFFEA620"));
        date.setText(Util.isNullString(DateUtils.formatDateTimeDay(item.getAdd_time())));
        // Uses the nickname unless isNullString reduces it to "". In that case it falls back to
        // the user name.
        name.setText( Util.isNullString(Util.isNullString(item.getFrom_user().getNickname()).equals("") ?item.getFrom_user().getUser_name():item.getFrom_user().getNickname()) );

        if("2".equals(item.getTrend_info().getType()) ){ // 2=图片 3=视频
            img_r.setVisibility(View.VISIBLE);
            video_r.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            try{
                // An empty attachment array hides the image view. A failure while reading it, such
                // as a null array, hides it as well.
                String [] image = item.getTrend_info().getAttachment();

                if(image.length>0){
                    // Only the first attachment is shown as the preview.
                    Glide.with(mContext).load(WebUrlUtils2.server_url+ Util.isNullString(image[0]+"")).apply(MyApplication.getOptions()).into(img);
                }else{
                    img.setVisibility(View.GONE);
                }

            }catch (Exception e){
                img.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else if("3".equals(item.getTrend_info().getType())){
            // Video posts show both the image and the video overlay, with the image loaded from
            // the post's thumbnail.
            img_r.setVisibility(View.VISIBLE);
            video_r.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(WebUrlUtils2.server_url+ Util.isNullString(item.getTrend_info().getThumb())).apply(MyApplication.getOptions()).into(img);
        }else{
            // Other types hide the preview image and its container.
            img.setVisibility(View.GONE);
            img_r.setVisibility(View.GONE);
        }

        // The avatar is loaded for every row, whatever the post type.
        Glide.with(mContext).load(WebUrlUtils2.server_url+ Util.isNullString(item.getFrom_user().getAvatar())).apply(MyApplication.getOptions()).into(head);

    }

}
