/*
 * A plain RecyclerView adapter for video feed rows inflated from item_dynamic_list. Binding only
 * loads each post's thumbnail and stores the row position in the holder. The player container,
 * title and PrepareView are public holder fields that outside code can reach. A holder sends
 * clicks on the player container to the child-click listener and clicks elsewhere on the row to
 * the item listener, passing its stored position. The listeners are checked only when a holder is
 * built, so they must be set before rows are created.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.view.OnItemChildClickListener;
import com.quaralor.yanlin.view.OnItemClickListener;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * 适配器
 */
public class Dynamic2Adapter extends RecyclerView.Adapter<Dynamic2Adapter.VideoHolder> {

    /**
     * Held by reference and read at bind and count time, so changes to the list show only after
     * the adapter is notified.
     */
    private List<DyListBean.BodyBean.ListsBean> videos;

    private OnItemClickListener mOnItemClickListener;

    private OnItemChildClickListener mOnItemChildClickListener;

    public Dynamic2Adapter(List<DyListBean.BodyBean.ListsBean> videos) {
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_list, parent, false);
        return new VideoHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int mPosition) {
        // The thumb value is loaded as given, with no server prefix, and a dark grey placeholder
        // shows until it arrives.
        DyListBean.BodyBean.ListsBean video = videos.get(mPosition);
        ((RequestBuilder) Glide.with(holder.mThumb.getContext())
                .load(video.getThumb())
                .placeholder(android.R.color.darker_gray))
                .into(holder.mThumb);
        // The position at bind time is what onClick reports; it goes stale if items move without a
        // rebind.
        holder.mPosition = mPosition;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView mTitle;
        public PrepareView mPrepareView;
        /**
         * Set by onBindViewHolder and read by onClick.
         */
        public int mPosition;


        VideoHolder(View itemView) {
            super(itemView);
            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.player_container);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mPrepareView = (PrepareView) itemView.findViewById(R.id.prepare_view);
            // The thumbnail ImageView is found inside the PrepareView, not directly in the row.
            mThumb = (ImageView) mPrepareView.findViewById(R.id.thumb);
            // Click handlers are attached only if a listener already exists when the holder is
            // built; a listener set later never reaches existing holders.
            if (mOnItemChildClickListener != null) {
                mPlayerContainer.setOnClickListener(this);
            }
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            // Tagging the row with its holder lets code that only has the view get back to the
            // holder fields.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are split by view id, so only the player container goes to the child listener
            // and every other clicked view goes to the item listener.
            if (v.getId() == R.id.player_container) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(mPosition);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mPosition);
                }
            }
        }
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Like the child setter, this must run before rows are created, or the row views get no click
     * handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
