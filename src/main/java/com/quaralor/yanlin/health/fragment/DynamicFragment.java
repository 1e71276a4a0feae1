/*
 * Shows a paged feed of posts in a RecyclerView, and plays inline video in one shared VideoView
 * that is moved from row to row. loadList fetches the page held in index and appends it to list,
 * the same list the adapter renders. Pull-to-refresh, blocking a user and a type 10 MsgEvent clear
 * the list and start again at page one, while the adapter's load-more callback asks for the next
 * page. Row taps open the detail screen, flip like or collect state locally before sending the
 * request, or open a share, report and block menu. startPlay and releaseVideoView share mCurPos
 * and mLastPos, and scroll-idle, first-page load, visibility changes and sticky EventBus events
 * decide which row plays or resumes.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.dynamic.DynamicDetailActivity;
import com.quaralor.yanlin.health.activity.setting.ReportActivity;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.event.VideoRPEvent;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.ui.dialog.MenuDialog;
import com.quaralor.yanlin.ui.dialog.MessageDialog;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.OnItemChildClickListener;
import com.quaralor.yanlin.view.PhotoBrowseActivity;
import com.quaralor.yanlin.view.PortraitWhenFullScreenController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;

//好友 论坛页
public class DynamicFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener, OnItemChildClickListener{
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    /**
     * Page number of the most recent request, starting at 1; onLoadMoreRequested raises it before
     * calling loadList, the reload paths reset it to 1, and a failed later page rolls it back.
     */
    private int index = 1;
    /**
     * Sent as the "pagesize" parameter on every list request.
     */
    private int pageSize = 14;
    /**
     * Filled from the "param1" argument in initData; stays empty when the fragment has no
     * arguments.
     */
    private String id="";
    /**
     * Static reference set in initData; onDestroy clears it only while it still points at the
     * instance being destroyed, so a newer instance's reference survives.
     */
    public static DynamicFragment ctx;

    /**
     * Stores text under "param1", the key initData reads back into id.
     */
    public static DynamicFragment newInstance(String text){
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView() {
    }
    DynamicAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: every mutation here needs a matching adapter notify call,
     * and click positions index straight into it.
     */
    List<DyListBean.BodyBean.ListsBean> list;
    @Override
    protected void initData() {
        // Order matters: loadLayout creates list and mAdapter before loadList's response appends
        // to them, and initVideoView builds mVideoView and mController that startPlay and the
        // listeners use.
        ctx=this;
        EventBusManager.register(this);
        if (getArguments() != null) {
            id=getArguments().getString("param1");
        }

        loadLayout();
        loadList();
        initVideoView();
    }
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
        // The identity check keeps a newer fragment that already replaced ctx from losing its
        // reference.
        if (ctx == this) {
            ctx = null;
        }
    }

    /**
     * Builds the layout manager, refresh footer, adapter and all list listeners; initData calls it
     * once, before the first request.
     */
    private void loadLayout(){

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        //设置 Footer 为 球脉冲
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        list=new ArrayList<>();
        mAdapter = new DynamicAdapter(R.layout.item_dynamic_list, list, "");
        // Load-more is driven by the adapter rather than the refresh layout, and the preload
        // number of 4 makes it fire before the last row is reached.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        followRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // When a row scrolls off, the shared player is released if that row's container holds
            // it, so playback does not continue for an invisible row; fullscreen playback is left
            // running.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                // Rows without a player_container give a null container here, and the resulting
                // exception is caught so scrolling is not interrupted.
                try {
                    View v = playerContainer.getChildAt(0);
                    if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        followRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay only runs once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }
            /**
             * 自动播放逻辑
             *
             * @param recyclerView
             */
            private void autoPlayVideo(RecyclerView recyclerView) {
                if(recyclerView==null){
                    return;
                }
                try {
                    int childCount = recyclerView.getChildCount();
                    L.d("ChildCount:"+childCount);
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child == null) {
                            continue;
                        }
                        LinearLayout linearLayout=(LinearLayout)child;
                        FrameLayout frameLayout=linearLayout.findViewById(R.id.player_container);
                        PrepareView pv = linearLayout.findViewById(R.id.prepare_view);
                        // Rows whose prepare view tag is not "3" are skipped, and the scan goes
                        // on to the rows below them.
                        if(!"3".equals(pv.getTag()+"")){
                            continue;
                        }
                        Rect rect = new Rect();
                        frameLayout.getLocalVisibleRect(rect);
                        int height = frameLayout.getHeight();
                        // Stays 0 when the container's tag is missing or not a number, so such a
                        // row would start item 0.
                        int position=0;
                        try{
                            position=Integer.parseInt(frameLayout.getTag()+"");
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        // Fully visible means the local visible rect spans the whole height: a
                        // 600-pixel container clipped by 200 at the top gives rect.top 200 and is
                        // skipped.
                        if (rect.top == 0 && rect.bottom == height) {
                            startPlay(position);
                            return;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // Turns off the refresh layout's own load-more so that paging comes only from the
        // adapter's onLoadMoreRequested.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into list; any failure in a branch, such as an index out of
                // range, is printed and the tap is ignored.
                try {
                    switch (view.getId()) {
                        case R.id.check_zhankai:
                        case R.id.img_l1:
                        case R.id.item:
                        case R.id.comment:
                            // The detail screen receives the whole bean, its id and the list
                            // position under "posi".
                            Intent i = new Intent(getActivity(), DynamicDetailActivity.class);
                            i.putExtra("obj",(Serializable) list.get(position));
                            i.putExtra("id",list.get(position).getId());
                            i.putExtra("posi",position);
                            startActivity(i);
                            break;
                        case R.id.player_container:
                            startPlay(position);
                            break;
                        case R.id.good:
                            good(list.get(position), position);
                            break;
                        case R.id.collect:
                            collect(list.get(position), position);
                            break;
                        case R.id.more:
                            new MenuDialog.Builder(getAttachActivity())
                                    .setList("分享", "举报", "拉黑")
                                    .setListener(new MenuDialog.OnListener<String>() {

                                        @Override
                                        public void onSelected(BaseDialog dialog, int position1, String data) {
                                            // position1 is the index in the menu list: 0 share, 1
                                            // report, 2 block.
                                            switch (position1){
                                                case 0:
                                                    System.out.println("_____________ur:"+SharedPreUtils.getString("config", "share_url","")+"/social.html?id="+list.get(position).getId());
                                                    // The share text is cut to the first 20 characters
                                                    // of the content, so a 35-character post shares
                                                    // characters 0 to 19; the link is the configured
                                                    // "share_url" plus "/social.html?id=" and the post
                                                    // id.
                                                    new Share2Dialog.Builder(getAttachActivity())
                                                            .setTitle("社交分享 - 康倍健")
                                                            .setContent((Util.isNullString(list.get(position).getContent()).length()>20?Util.isNullString(list.get(position).getContent()).substring(0,20): Util.isNullString(list.get(position).getContent())))
                                                            .setUrl(SharedPreUtils.getString("config", "share_url","")+"/social.html?id="+list.get(position).getId())
                                                            .show();
                                                    break;
                                                case 1:
                                                    startActivity(new Intent(getActivity(), ReportActivity.class));
                                                    break;
                                                case 2:
                                                    new MessageDialog.Builder(getAttachActivity())
                                                            .setMessage("是否拉黑该条动态的用户?")
                                                            .setConfirm("确认").setCancel("取消")
                                                            .setListener(new MessageDialog.OnListener() {
                                                                @Override
                                                                public void onConfirm(BaseDialog dialog) {
                                                                    // Blocks the author of the tapped post by its uid,
                                                                    // not the post itself.
                                                                    del(list.get(position).getUid());
                                                                }
                                                                @Override
                                                                public void onCancel(BaseDialog dialog) {
                                                                }
                                                            })
                                                            .show();
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    })
                                    .setGravity(Gravity.BOTTOM)
                                    .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                                    .show();
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        try {
            // Attached last, after all listeners and the load-more hook are set on the adapter.
            followRv.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the uid to the black-list endpoint and shows the server's "msg" as a toast; only when
     * "code" reads "200" is the feed reloaded from page one, the same way pull-to-refresh does it.
     */
    private void del(String id){
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.addBlackList).addParams("uid",id).build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean b, String json) {
                System.out.println("_____deljson:"+json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    CommonUtils.showToastShort(getAttachActivity(), jsonObject.get("msg")+"");
                    // code is compared as text, so both a numeric 200 and the string "200" match.
                    if("200".equals(jsonObject.get("code")+"")){
                        list.clear();
                        index=1;
                        mAdapter.notifyDataSetChanged();
                        loadList();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    private void loadList() {
        // page captures the page number at request time, because index can change through refresh
        // or another load-more before this callback runs.
        final int page = index;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendslist)
                .addParams("word", "")
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build().execute(new OnResultCallBack(getAttachActivity(), "") {
            @Override
            public void onSuccess(boolean success, String json) {
                System.out.println("___dongtList:" + json + "__" + success);
                if (success) {
                    DyListBean bean = new Gson().fromJson(json, DyListBean.class);
                    // New rows go after the current ones; the inserted range is offset by header
                    // count, e.g. 14 rows, no header and 14 new items give
                    // notifyItemRangeInserted(14, 14).
                    int start = list.size();
                    for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                        list.add(bean.getBody().getLists().get(i));
                    }
                    mAdapter.notifyItemRangeInserted(start + mAdapter.getHeaderLayoutCount(), bean.getBody().getLists().size());
                    // An empty page marks the end of paging so the adapter stops asking for more.
                    if(bean.getBody().getLists().size()>0){
                        mAdapter.loadMoreComplete();
                    }else {
                        mAdapter.loadMoreEnd();
                    }
                    try {
                        followRefresh.finishRefresh(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        followRv.post(()->{
                            // This plays row 0 after the first page only, so a row the user
                            // scrolled to keeps playing when later pages arrive.
                            if (page == 1) {
                                startPlay(0);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                try {
                    followRefresh.finishRefresh(false);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (page > 1) {
                    mAdapter.loadMoreFail();
                    // index is rolled back only if no refresh has reset it meanwhile: a failed
                    // page 3 with index still 3 sets it to 2, so the next load-more asks for page
                    // 3 again.
                    if (index == page) {
                        index--;
                    }
                }
            }
        });
    }
    /**
     * 点赞
     * @param b
     */
    private void good(DyListBean.BodyBean.ListsBean b, int position){
        LinearLayout linearLayout = (LinearLayout) ((LinearLayoutManager)followRv.getLayoutManager()).findViewByPosition(position);
        ImageView goodImg=linearLayout.findViewById(R.id.good_img);
        TextView goodNum=linearLayout.findViewById(R.id.good_num);
        String url;
        if(b.getIs_like()){
            b.setIs_like(false);
            b.setLike_num(b.getLike_num()-1);
            url=WebUrlUtils2.trendscancelLike;
            goodImg.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon));
        }else {
            b.setIs_like(true);
            b.setLike_num(b.getLike_num()+1);
            url=WebUrlUtils2.trendslike;
            goodImg.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on));
        }
        goodNum.setText(b.getLike_num()+"");
        MyOkHttpLoginUtils.getRequest(url).addParams("id", b.getId() + "").build().execute(new OnResultCallBack(getAttachActivity(), "") {
            @Override
            public void onSuccess(boolean success, String json) {
                System.out.println("___isgood:" + json+"__"+success);
            }
        });
    }
    //收藏
    private void collect(DyListBean.BodyBean.ListsBean b, int position){
        LinearLayout linearLayout = (LinearLayout) ((LinearLayoutManager)followRv.getLayoutManager()).findViewByPosition(position);
        ImageView collectImg=linearLayout.findViewById(R.id.collect_img);
        TextView collectNum=linearLayout.findViewById(R.id.collect_num);
        String url;
        if(b.isIs_collect()){
            b.setIs_collect(false);
            b.setCollect_num(b.getCollect_num()-1);
            url=WebUrlUtils2.trendscancelCollect;
            collectImg.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon));
        }else {
            b.setIs_collect(true);
            b.setCollect_num(b.getCollect_num()+1);
            url=WebUrlUtils2.trendscollect;
            collectImg.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_on));
        }
        collectNum.setText(b.getCollect_num()+"");
        MyOkHttpLoginUtils.getRequest(url).addParams("id", b.getId() + "").build().execute(new OnResultCallBack(getAttachActivity(), "") {
            @Override
            public void onSuccess(boolean success, String json) {
                System.out.println("___iscollect:" + json+"__"+success);
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Incremented before loadList so the request asks for the next page; onError undoes this
        // on failure.
        index++;
        loadList();
    }

    /**
     * Sticky subscription on the main thread, so the last posted MsgEvent is also delivered when
     * initData registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent msgEvent) {
        // For types 6 and 7, message is the list position and message2 "true" sets the flag and
        // adds one, anything else clears it and subtracts one; a bad number or position is caught
        // and ignored.
        if (msgEvent.getType()==6) {
            try{
                int p=Integer.parseInt(msgEvent.getMessage());
                if("true".equals(msgEvent.getMessage2())){
                    list.get(p).setIs_like(true);
                    list.get(p).setLike_num(list.get(p).getLike_num()+1);
                }else {
                    list.get(p).setIs_like(false);
                    list.get(p).setLike_num(list.get(p).getLike_num()-1);
                }
                mAdapter.notifyItemChanged(p);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(msgEvent.getType()==7){
            try{
                int p=Integer.parseInt(msgEvent.getMessage());
                if("true".equals(msgEvent.getMessage2())){
                    list.get(p).setIs_collect(true);
                    list.get(p).setCollect_num(list.get(p).getCollect_num()+1);
                }else {
                    list.get(p).setIs_collect(false);
                    list.get(p).setCollect_num(list.get(p).getCollect_num()-1);
                }
                mAdapter.notifyItemChanged(p);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(msgEvent.getType()==8){
            // This local index shadows the page field and only selects the first photo shown from
            // the event's list.
            int index=Integer.parseInt(msgEvent.getMessage());
            PhotoBrowseActivity.startWithElement(getAttachActivity(),msgEvent.getMessageList(),index,null);
        }else if(msgEvent.getType()==10){
            // Type 10 triggers a full reload from page one.
            list.clear();
            index=1;
            mAdapter.notifyDataSetChanged();
            loadList();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(VideoRPEvent videoRPEvent) {
        try {
            if (videoRPEvent.getType()) {
                resume();
            } else {
                pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //video
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    protected VideoView mVideoView;
    /**
     * List position of the row whose video is playing, or -1 when none is; startPlay uses it to
     * skip repeat calls.
     */
    protected int mCurPos = -1;
    /**
     * Position that was playing when the player last went idle; resume restarts it, and -1 means
     * nothing to resume.
     */
    protected int mLastPos = mCurPos;
    /**
     * Creates the single VideoView shared by all rows and its controller with error, complete,
     * title and gesture components; the controller allows orientation changes for fullscreen.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    Util.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new PortraitWhenFullScreenController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resume();
        } else {
            pause();
        }
    }
    /**
     * Releasing rather than pausing frees the player; the idle listener keeps the position in
     * mLastPos for resume.
     */
    protected void pause() {
        releaseVideoView();
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Playback only resumes here when MyApplication.getHomePosi() returns 3.
            if (MyApplication.getHomePosi()==3){
                resume();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    protected void resume() {
        // -1 means no row has played since the last reset, so there is nothing to restart.
        if (mLastPos == -1)
            return;
        startPlay(mLastPos);
    }

    @Override
    public void onItemChildClick(int position) {
        System.out.println("_____________"+mVideoView.getCurrentPlayerState()
        +"___"+mVideoView.getCurrentPlayState());
        mVideoView.startFullScreen();
    }

    /**
     * Moves the shared player into the row at position and starts it; a repeat call for the
     * playing row does nothing, and any failure such as a bad index or an empty attachment array
     * is printed and swallowed.
     */
    protected void startPlay(int position) {
        try{
            if (mCurPos == position) return;
            if (mCurPos != -1) {
                releaseVideoView();
            }

            DyListBean.BodyBean.ListsBean b = list.get(position);
            // The video URL is the server prefix plus the row's first attachment.
            mVideoView.setUrl(WebUrlUtils2.server_img_url + b.getAttachment()[0]);
            //设置视频标题
            mTitleView.setTitle("");
            // A row not currently laid out cannot host the player, so it returns with the URL set
            // but nothing attached and mCurPos unchanged.
            if(layoutManager.findViewByPosition(position)==null){
                return;
            }
            LinearLayout linearLayout = (LinearLayout) ((LinearLayoutManager)followRv.getLayoutManager()).findViewByPosition(position);
            FrameLayout playerContainer = linearLayout.findViewById(R.id.player_container);
            PrepareView pv = linearLayout.findViewById(R.id.prepare_view);
            //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
            mController.addControlComponent(pv, true);
            // The player is detached from any earlier row before being inserted at index 0, under
            // the row's other children.
            Util.removeViewFormParent(mVideoView);
            playerContainer.addView(mVideoView, 0);
            //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它
            VideoViewManager.instance().add(mVideoView, "list");
            // Rows whose prepare view is not tagged "3" get the player attached but not started,
            // and mCurPos stays -1.
            if(!"3".equals(pv.getTag()+"")){
                return;
            }
            mVideoView.start();
            mCurPos = position;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stops playback, leaves fullscreen and forces portrait; mCurPos is cleared only after
     * release(), so a state listener firing during release still sees the playing position.
     */
    private void releaseVideoView()  {
        try{
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
