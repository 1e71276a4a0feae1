/*
 * Binds feed posts into list rows. Each row gets the avatar, name, text, time,
 * like/collect/comment counts and on or off icons, plus a media section chosen by the integer
 * type. Type 1 is text only, type 2 a nine-grid of attachment images, and type 3 a video area with
 * a thumbnail. Row clicks go through BaseQuickAdapter child-click ids so the host screen handles
 * them. A tap on a grid image is posted on EventBus as a MsgEvent with code 81 when the adapter
 * type is "my" and 8 otherwise, together with the image URLs without query strings. Also holds a
 * static helper that grabs a frame from a video URL, and a private helper that opens the photo
 * preview screen.
 */
package com.quaralor.yanlin.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.MyBGAPhotoPreviewActivity;
import com.quaralor.yanlin.view.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * 动态适配器
 */
public class DynamicAdapter extends BaseQuickAdapter<DyListBean.BodyBean.ListsBean, BaseViewHolder> {

    /**
     * Read by NineAdapter's click handler to pick the EventBus event code; only "my" changes it.
     */
    String type = "";

    /**
     * Rebuilt on every initPhoto call, so it holds only the last preview request.
     */
    MyBGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder;

    public DynamicAdapter(int layoutResId, @Nullable List<DyListBean.BodyBean.ListsBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, DyListBean.BodyBean.ListsBean item) {
        ImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView date = helper.getView(R.id.date);
        TextView content = helper.getView(R.id.content);
        RelativeLayout more = helper.getView(R.id.more);
        NineGridImageView nineGridImageView = helper.getView(R.id.nineGridImageView);

        RelativeLayout good = helper.getView(R.id.good);
        ImageView good_img = helper.getView(R.id.good_img);
        TextView good_num = helper.getView(R.id.good_num);

        RelativeLayout comment = helper.getView(R.id.comment);
        ImageView comment_img = helper.getView(R.id.comment_img);
        TextView comment_num = helper.getView(R.id.comment_num);

        RelativeLayout collect = helper.getView(R.id.collect);
        ImageView collect_img = helper.getView(R.id.collect_img);
        TextView collect_num = helper.getView(R.id.collect_num);
        ImageView video = helper.getView(R.id.video);
        RelativeLayout video_r = helper.getView(R.id.video_r);
        RelativeLayout img_l1 = helper.getView(R.id.img_l1);
        PrepareView prepareView = helper.getView(R.id.prepare_view);
        FrameLayout playerContainer = helper.getView(R.id.player_container);
        ImageView thumb = helper.getView(R.id.thumb);
        ConstraintLayout video_c = helper.getView(R.id.video_c);
        // Hidden first and shown again only for type 3, so a recycled row never keeps a video area
        // from an earlier post.
        video_c.setVisibility(View.GONE);
        // The post type and the adapter position are stored as strings on these views, so click
        // handlers can read them back from the views alone.
        prepareView.setTag("" + item.getType());
        playerContainer.setTag("" + helper.getAdapterPosition());
        // Row images here use server_img_url as the base, prefixed to the relative avatar path.
        Glide.with(mContext)
                .load(WebUrlUtils2.server_img_url + item.getUserAvatar())
                .apply(MyApplication.options)
                .into(head);

        name.setText(Util.isNullString(Util.isNullString(item.getUserNickName()).equals("") ? item.getUserName() : item.getUserNickName()));

        content.setText(Util.isNullString(item.getContent()));

        CheckBox ch = helper.getView(R.id.check_zhankai);
        // Deferred until after layout because getLineCount reports wrapped lines only once the
        // TextView has been measured. The count is saved on the item, and the expand checkbox
        // shows only above five lines; for example, seven wrapped lines show it and five hide it.
        content.post(new Runnable() {
            @Override
            public void run() {
                item.setMaxLines(content.getLineCount());
                if (content.getLineCount() > 5) {
                    ch.setVisibility(View.VISIBLE);
                } else {
                    ch.setVisibility(View.GONE);
                }
            }
        });
        date.setText(Util.isNullString(item.getAdd_time()));
        // Type 1 is a text-only post, so every media view is hidden.
        if (item.getType() == 1) {
            img_l1.setVisibility(View.GONE);
            nineGridImageView.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            video_r.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            img_l1.setVisibility(View.VISIBLE);
            nineGridImageView.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            video_r.setVisibility(View.GONE);
            // A type 2 post with a null or empty attachment array is shown like a text-only post.
            if (item.getAttachment() != null && item.getAttachment().length > 0) {
                nineGridImageView.setShowStyle(3);
                // A new grid adapter is set on each bind and carries the post's uid as a string.
                nineGridImageView.setAdapter(new NineAdapter(item.getUid() + ""));
                List<String> list = new ArrayList<>();
                // Null or empty attachment entries are skipped, so ["a.jpg", "", "b.jpg"] gives a
                // grid of two prefixed URLs.
                for (int i = 0; i < item.getAttachment().length; i++) {
                    if (!TextUtils.isEmpty(item.getAttachment()[i])) {
                        list.add(WebUrlUtils2.server_img_url + item.getAttachment()[i]);

                    }
                }
                nineGridImageView.setImagesData(list);

            } else {
                img_l1.setVisibility(View.GONE);
                nineGridImageView.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                video_r.setVisibility(View.GONE);
            }
        } else if (item.getType() == 3) {
            // Video posts show the video container and icon but not the image grid.
            video_c.setVisibility(View.VISIBLE);
            img_l1.setVisibility(View.VISIBLE);
            nineGridImageView.setVisibility(View.GONE);

            video.setVisibility(View.VISIBLE);
            // The thumbnail is taken from the thumb field, but only when the attachment array is
            // non-empty; otherwise all media views are hidden.
            if (item.getAttachment() != null && item.getAttachment().length > 0) {
                try {
                    Glide.with(mContext)
                            .load(WebUrlUtils2.server_img_url + item.getThumb())
                            .apply(MyApplication.options)
                            .into(thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                img_l1.setVisibility(View.GONE);
                nineGridImageView.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                video_r.setVisibility(View.GONE);
            }
        }

        // The counts are numbers turned into text by appending "".
        good_num.setText(Util.isNullString(item.getLike_num() + ""));
        collect_num.setText(Util.isNullString(item.getCollect_num() + ""));
        comment_num.setText(Util.isNullString(item.getComment_num() + ""));
        // The like and collect icons follow the item's flags, and both states are set every time
        // so recycled rows show the right icon.
        if (item.getIs_like()) {
            good_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.good_icon_on));
        } else {
            good_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.good_icon));
        }
        if (item.getIs_collect()) {
            collect_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.collect_icon_on));
        } else {
            collect_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.collect_icon));
        }


        // These ids send clicks to the adapter's item-child click listener, where the host tells
        // them apart by view id.
        helper.addOnClickListener(R.id.img_l1);

        helper.addOnClickListener(R.id.comment);
        helper.addOnClickListener(R.id.good);
        helper.addOnClickListener(R.id.collect);
        helper.addOnClickListener(R.id.more);

        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.video_r);
        helper.addOnClickListener(R.id.check_zhankai);

        helper.addOnClickListener(R.id.player_container);
        // Stores this adapter as the tag of the row's item view.
        helper.setTag(R.id.item, this);
    }


    /**
     * Reads a frame from a remote video by URL with an empty header map; this blocks while the
     * data is fetched. It returns null if setDataSource rejects the URL with
     * IllegalArgumentException, and the retriever is released in every case.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // API 29 and later declare the exception; the retriever is gone either way
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Opens the photo preview screen with a save folder named healthmall under external storage.
     * One photo is previewed alone; more than one is passed as a list with i as the starting
     * index; an empty list sets neither but still starts the activity. The cast needs the list to
     * really be an ArrayList.
     */
    private void initPhoto(int i, List<String> mPhotosSnpl, String uid) {
        // 配置保存图片的路径
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "healthmall");
        photoPreviewIntentBuilder = new MyBGAPhotoPreviewActivity.IntentBuilder(mContext, uid).saveImgDir(takePhotoDir); // 保存图片的目录
        if (mPhotosSnpl.size() == 1) {
            Log.d("dzzddz", i + "..." + mPhotosSnpl.get(0));
            photoPreviewIntentBuilder.previewPhoto(mPhotosSnpl.get(0)); // 当前预览的图片路径
        } else if (mPhotosSnpl.size() > 1) {
            photoPreviewIntentBuilder.previewPhotos((ArrayList<String>) mPhotosSnpl) // 所有的图片
                    .currentPosition(i * 1); // 当前预览图片的索引
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Fills the nine-grid cells and turns image taps into EventBus events instead of opening a
     * preview directly.
     */
    private class NineAdapter extends NineGridImageViewAdapter<String> {
        private String userId;

        public NineAdapter(String userId) {
            this.userId = userId;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            // The URLs arrive with the server prefix already added in convert, so they load as
            // they are.
            Glide.with(context).load(s).into(imageView);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<String> list) {
            super.onItemImageClick(context, index, list);

            // 去掉地址中的查询参数
            ArrayList paths = new ArrayList();
            for (String pa : list
            ) {
                // Keeps the text before the first "?", so "a.jpg?w=1" becomes "a.jpg" and a URL
                // without "?" stays the same.
                paths.add(pa.split("\\?")[0]);
            }
            // The event carries the tapped index as a string and the cleaned URL list; the code is
            // 81 for the "my" adapter type and 8 for any other.
            if ("my".equals(type)) {
                EventBus.getDefault().post(new MsgEvent(81, index + "", paths));
            } else {
                EventBus.getDefault().post(new MsgEvent(8, index + "", paths));
            }
        }


        @Override
        protected ImageView generateImageView(Context context) {
            // Each grid cell is a center-cropped image with 10dp rounded corners, converted to
            // pixels for the current screen density.
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadius(Util.dip2px(context, 10.0F));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }
}
