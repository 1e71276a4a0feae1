/*
 * Fills the home feed's news cards in a RecyclerView. Each card shows a title, a description, a
 * cover image loaded with Glide from the server image prefix, and a video badge when content_type
 * is "2". Binding stores the position in the card's view tags, and the holder's click handler
 * reads that tag back and passes it to the one listener set through setOnItemClickListener.
 */
package com.quaralor.yanlin.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.HomeNewsBean;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * This holds the list passed to the constructor, not a copy. getItemCount reads its size, so
     * changes to it must be followed by a notify call.
     */
    private List<HomeNewsBean.BodyBean> data;


    /**
     * One listener per adapter instance, and the last setOnItemClickListener call wins.
     * Each holder reads it from the adapter that created it.
     */
    private OnItemClickListener mOnItemClickListener; //声明自定义的点击事件

    public HomeItemAdapter(Context context, List<HomeNewsBean.BodyBean> data) {
        this.context = context;
        this.data=data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // The tag is written again on every bind, so a recycled holder reports its new position.
        // onClick casts the tag to int, so it must be set on both views before any click.
        viewHolder.itemView.setTag(position);
        viewHolder.tvClick.setTag(position);



        HomeNewsBean.BodyBean bean= data.get(position);
        //标题
        viewHolder.itemTitle.setText(bean.getTitle());
        //内容
        viewHolder.itemContent.setText(bean.getDescription());

        //图片
        Glide.with(context).load(WebUrlUtils2.server_img_url+bean.getCover())
                .apply(MyApplication.getOptions())
                .into(viewHolder.imageView);

        //是否是视频类型
        if (bean.getContent_type().equals("2")){
            //视频
            viewHolder.videoR.setVisibility(View.VISIBLE);
        }else{
            // The explicit GONE keeps a recycled holder from a video card from still showing the
            // badge.
            viewHolder.videoR.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return  data.size();
    }

    //自定义接口
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public class ContentViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        RelativeLayout tvClick;
        TextView  itemTitle;
        TextView  itemContent;
        RoundedImageView imageView;
        RelativeLayout videoR;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Both the inner R.id.item layout and the whole card send clicks to this holder. The
            // listener receives the view that was tapped, so the caller can tell the two apart by
            // its id.
            tvClick = (RelativeLayout) itemView.findViewById(R.id.item);
            imageView = itemView.findViewById(R.id.imageview);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemContent=itemView.findViewById(R.id.item_content);
            videoR=itemView.findViewById(R.id.video_r);

            tvClick.setOnClickListener(this);
            itemView.setOnClickListener(this);//为ItemView设置监听器


        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position comes from the tag set in onBindViewHolder, not from the holder's
                // adapter position.
                int postion= (int) v.getTag();
                int id=v.getId();
                mOnItemClickListener.onItemClick(v,postion);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
