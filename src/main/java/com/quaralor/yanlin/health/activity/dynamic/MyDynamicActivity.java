/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list with inline video, above
 * counters for posts, likes, comments and collections. initData fills the header from stored user
 * info, builds the list and adapter, requests the counters and the first page, then creates one
 * shared VideoView. Paging runs on index and pageSize: load-more raises index, a failed page
 * lowers it again, and refresh resets it to 1. The single player is moved into whichever row
 * plays: startPlay attaches and starts it, and releaseVideoView stops it on pause, scroll-out or a
 * switch of rows. Like and collect counts change locally through good and collect, and also
 * through EventBus events of type 6 and 7 that carry a list position.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.ui.dialog.MenuDialog;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.CircleImageView;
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

import org.greenrobot.eventbus.EventBus;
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

/**
 * The adapter calls onLoadMoreRequested when the list nears its end. The custom
 * OnItemChildClickListener callback only sends the shared player to full screen.
 */
public class MyDynamicActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener,OnItemChildClickListener{
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.follow_rv)
    RecyclerView followRv; //动态列表
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;//刷新控件
    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter. It is cleared on refresh and extended page by page, and
     * every position used by startPlay, the click handlers and handleData indexes into it.
     */
    List<DyListBean.BodyBean.ListsBean> list; //动态列表
    DynamicAdapter mAdapter;//动态列表
    /**
     * One-based page number sent as "page". It is raised before each load-more request, put back
     * by loadListFailed when that request fails, and reset to 1 by refresh.
     */
    private int index = 1;
    /**
     * Sent as "pagesize". The list ends only when a page comes back empty, not when it holds fewer
     * than 14 items.
     */
    private int pageSize = 14;
    private String id ="";
    @BindView(R.id.dt_num)
    TextView dt_num;
    @BindView(R.id.dz_r)
    LinearLayout dz_r;
    @BindView(R.id.pl_r)
    LinearLayout pl_r;
    @BindView(R.id.dz_num)
    TextView dz_num;
    @BindView(R.id.pl_num)
    TextView pl_num;
    @BindView(R.id.sc_num)
    TextView sc_num;
    List<String> LBlist;
    ////////////////视频////////////////////////

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    /**
     * Adapter position of the row that is playing, or -1 when none is. It is set only after
     * start() succeeds in startPlay and cleared by releaseVideoView and by the idle listener.
     */
    protected int mCurPos = -1;
    /**
     * Starts at -1, so resume does nothing until a video has played and the player has gone idle,
     * at which point the idle listener copies the playing position here.
     */
    protected int mLastPos = mCurPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView() {

    }

    /**
     * Static handle to the live screen. loadLayout passes it as the load-more listener, so it must
     * be assigned before loadLayout runs. onDestroy clears it only while it still points to the
     * instance being destroyed.
     */
    public static MyDynamicActivity ctx;
    @Override
    protected void initData() {
        // This must come before loadLayout, which registers ctx as the adapter's load-more
        // listener.
        ctx =this;
        // The check prevents a double registration. Because handleData is sticky, the last
        // MsgEvent posted before this point is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The nickname is preferred, and the plain name is shown only when the stored nickname is
        // an empty string.
        if("".equals(SharedPreUtils.getStringUserInfo("nickname"))){
            name.setText(SharedPreUtils.getStringUserInfo("name"));
        }else{
            name.setText(SharedPreUtils.getStringUserInfo("nickname"));
        }
        content.setText("ID："+SharedPreUtils.getStringUserInfo("userId"));
        // The avatar is requested only when a head path is stored. That path is appended to the
        // server image base URL, and the default icon covers both loading and failure.
        if(!"".equals(SharedPreUtils.getStringUserInfo("head"))){
            RequestOptions requestOption = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
            Glide.with(this).load(WebUrlUtils2.server_img_url+SharedPreUtils.getStringUserInfo("head")).apply(requestOption).into(head);
        }
        // Order matters: loadLayout creates list and mAdapter, which the two request callbacks
        // fill. The first-page callback then calls startPlay, which needs the VideoView built by
        // initVideoView.
        loadLayout();
        loadMsg();
        loadList();
        initVideoView();
    }

    /**
     * Header taps: back closes the screen, sc_r opens the collection list with type "dynamic", and
     * dz_r and pl_r open DyGoodActivity with type "good" and "collect".
     */
    @OnClick({R.id.back,R.id.sc_r,R.id.dz_r,R.id.pl_r})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                // finish() is wrapped so that any exception is only printed and the click handler
                // returns normally.
                try{
                    // 销毁当前Activity
                    finish();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.sc_r:
                startActivity(new Intent(this, CollectDyActivity.class).putExtra("type","dynamic"));
                break;
            case R.id.dz_r:  //跳转到点赞列表
                startActivity(new Intent(this, DyGoodActivity.class).putExtra("type","good"));
                break;
            case R.id.pl_r:
                startActivity(new Intent(this, DyGoodActivity.class).putExtra("type","collect"));
                break;
        }
    }

    /**
     * EventBus registration is undone here so that events stop reaching a dead screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The "list" entry is removed only if it is this screen's own player, so a player
        // registered under the same tag by another screen is left alone.
        if (VideoViewManager.instance().get("list") == mVideoView) {
            VideoViewManager.instance().remove("list");
        }
        if (ctx == this) {
            ctx = null;
        }
    }

    /////////////////动态///////////////////////////
    private void loadLayout() {
        /**
         * 动态列表
         */
        layoutManager = new LinearLayoutManager(getActivity());//添加布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        // This footer only serves the refresh layout's own load-more, which is switched off below,
        // so paging is driven by the adapter instead.
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        list = new ArrayList<>();
        mAdapter = new DynamicAdapter(R.layout.item_dynamic_list,list,"my");
        // The adapter calls back into onLoadMoreRequested on this activity when scrolling reaches
        // the preload window.
        mAdapter.setOnLoadMoreListener(ctx, followRv);// 加载更多
        // The load-more request fires once the list is within 4 items of its end, before the last
        // row is shown.
        mAdapter.setPreLoadNumber(4);//设置提前加载

        followRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // A row leaving the screen releases the player only if that row's container holds the
            // shared view as child 0, which is where startPlay inserts it. Full screen is exempt
            // because the player then lives outside the list. Rows without a player_container make
            // findViewById return null, and the catch absorbs that case.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                try{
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
                // Auto-play is checked only once scrolling has stopped, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            private void autoPlayVideo(RecyclerView recyclerView) {
                if (recyclerView == null) {
                    return;
                }
                L.d("ChildCount:" + recyclerView.getChildCount());

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View itemView = recyclerView.getChildAt(i);
                    if (itemView == null) {
                        continue;
                    }
                    FrameLayout playerContainer = itemView.findViewById(R.id.player_container);
                    PrepareView prepareView = itemView.findViewById(R.id.prepare_view);
                    // Rows are scanned top to bottom, and rows without a player or whose prepare
                    // view tag is not "3" are skipped, so a fully visible video further down is
                    // still reached.
                    if(playerContainer == null || prepareView == null || !"3".equals(""+prepareView.getTag())){
                        continue;
                    }


                    // getLocalVisibleRect yields the unclipped part of the container in its own
                    // coordinates. For a 400 px container with its top 150 px scrolled away,
                    // rect.top is 150, so the row is skipped.
                    Rect rect = new Rect();
                    playerContainer.getLocalVisibleRect(rect);
                    int videoHeight = playerContainer.getHeight();
                    int i1 = 0;
                    try{
                        // The container's tag is expected to hold the adapter position. If it does
                        // not parse, i1 stays 0 and the first item is played.
                        i1 = Integer.parseInt(""+playerContainer.getTag());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    // A row counts only when it is fully visible, meaning top is 0 and bottom
                    // equals its height. The break makes only the first such row, from the top,
                    // start playing.
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        startPlay(i1);
                        break;
                    }
                }
            }
        });
        // Old rows are cleared and the adapter notified before reloading page 1. The first-page
        // success path then auto-plays position 0.
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                //清空数据，刷新列表
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });

        followRefresh.setEnableLoadMore(false);//关闭刷新控件的上拉加载
        // Comment, image and whole-row taps open the detail screen with the post id, the bean
        // itself as a Serializable extra, and its list position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int posi) {
                switch (view.getId()) {
                    case R.id.comment:
                    case R.id.img_l1:
                    case R.id.item:
                        Intent adintent = new Intent(getActivity(), DynamicDetailActivity.class);
                        adintent.putExtra("id", list.get(posi).getId());
                        adintent.putExtra("obj",(Serializable)list.get(posi));
                        adintent.putExtra("posi",posi);
                        startActivity(adintent);

                        break;
                    case R.id.good:
                        good(list.get(posi),posi);
                        break;
                    case R.id.collect:
                        collect(list.get(posi),posi);
                        break;
                    // A tap on any row's player area sends the shared player to full screen,
                    // wherever that player is currently attached.
                    case R.id.player_container:
                        mVideoView.startFullScreen();
                        break;
                    case R.id.more:
                        // The bottom menu offers two entries: index 0 shares the post and index 1
                        // deletes it.
                        new MenuDialog.Builder(MyDynamicActivity.this)
                                .setList(new String[]{"分享", "删除"})
                                .setListener(new MenuDialog.OnListener<String>() {

                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, String string) {
                                        switch(position){
                                            case 0:
                                                System.out.println("_____________ur:"+ SharedPreUtils.getString("config", "share_url", "")+"/social.html?id="+list.get(posi).getId());
                                                // The share URL is the stored config share_url
                                                // followed by "/social.html?id=" and the post id.
                                                // The text is cut to 20 characters, so a
                                                // 35-character post shares only its first 20.
                                                new Share2Dialog.Builder(MyDynamicActivity.this)
                                                        .setTitle("社交分享 - 示例应用")
                                                        .setContent(Util.isNullString(list.get(posi).getContent()).length()>20?Util.isNullString(list.get(posi).getContent()).substring(0,20):Util.isNullString(list.get(posi).getContent()))
                                                        .setUrl(SharedPreUtils.getString("config", "share_url", "")+"/social.html?id="+list.get(posi).getId())
                                                        .show();
                                                break;
                                            case 1: //删除
                                                del(list.get(posi).getId(),posi);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }


                                }).setGravity(Gravity.BOTTOM)
                                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
        try{
            // setAdapter is wrapped so that any exception is only printed and the rest of the
            // setup is unaffected.
            followRv.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取动态列表
     */
    private void loadList() {

        // The page request sends an empty search word, the current page, the page size and the
        // stored userId as uid.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendslist)
                .addParams("word", "")
                .addParams("page", ""+index)
                .addParams("pagesize", ""+pageSize)
                .addParams("uid", ""+SharedPreUtils.getStringUserInfo("userId"))
                .build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String dt) {
                System.out.println("___dongtList:"+dt+"__"+success);
                // Items are appended, never replaced, which is why refresh must clear the list
                // first.
                if(success){
                    DyListBean currentContactList = new Gson().fromJson(dt, DyListBean.class);
                    for(int a = 0;a< currentContactList.getBody().getLists().size();a++){
                        list.add(currentContactList.getBody().getLists().get(a));
                    }
                    // An empty page calls loadMoreEnd, which stops further load-more requests. A
                    // non-empty page simply ends the current load.
                    if(currentContactList.getBody().getLists().size() > 0){
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd();
                    }
                    try{
                        followRefresh.finishRefresh(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try{
                        // Only the first page auto-plays. The call is posted so that rows are laid
                        // out before startPlay looks up position 0 through the layout manager.
                        if (index == 1) {
                            followRv.post(() -> startPlay(0));
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    loadListFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
                loadListFailed();
            }
        });
    }

    /**
     * Rolling index back makes the next attempt ask for the same page. For example, if page 3
     * fails, index returns to 2 and the next load-more raises it to 3 again. Page 1 stays at 1,
     * and both the refresh and load-more indicators are told of the failure.
     */
    private void loadListFailed() {
        if (index > 1) {
            index--;
        }
        followRefresh.finishRefresh(false);
        mAdapter.loadMoreFail();
    }

    /**
     * 获取动态、点赞、评论、收藏信息
     */
    private void loadMsg() {

        // The four counters are read from the "data" object. A failed request or malformed JSON
        // leaves the current texts unchanged.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendsgetData)
                .build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String dt) {
                System.out.println("___msgList:"+dt+"__"+success);
                if(success){
                    try{
                        JSONObject json = new JSONObject(dt);
                        JSONObject jo = json.getJSONObject("data");
                        dt_num.setText(Util.isNullString(jo.get("trend_num")+""));
                        dz_num.setText(Util.isNullString(jo.get("like_num")+""));
                        pl_num.setText(Util.isNullString(jo.get("comment_num")+""));
                        sc_num.setText(Util.isNullString(jo.get("collect_num")+""));

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
            }
        });
    }
    /**
     * Flips the like state at once, in both the bean and the visible row, and then sends the like
     * or cancel-like request by id. The response is only logged, so the toggled state stays
     * whatever the server replies. For example, a liked post with 5 likes becomes unliked with 4,
     * shows good_icon, and calls trendscancelLike.
     */
    private void good(DyListBean.BodyBean.ListsBean recommendListsBean,int adp) {
        String url ="";
        LinearLayoutManager linearManager = (LinearLayoutManager) followRv.getLayoutManager();
        // The row is fetched from the layout manager by adapter position and cast to LinearLayout,
        // so the item root must be a LinearLayout.
        LinearLayout childAt = (LinearLayout) linearManager.findViewByPosition(adp); //根据位置获取对应的item

        ImageView good_img =  childAt.findViewById(R.id.good_img);
        TextView  good_num =  childAt.findViewById(R.id.good_num);
        if(recommendListsBean.getIs_like()){
            recommendListsBean.setIs_like(false);
            recommendListsBean.setLike_num(recommendListsBean.getLike_num()-1); //点赞数量减一
            url = WebUrlUtils2.trendscancelLike;//取消点赞
            good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon));
        }else{
            recommendListsBean.setIs_like(true);
            recommendListsBean.setLike_num(recommendListsBean.getLike_num()+1);
            url = WebUrlUtils2.trendslike;//点赞
            good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on));
        }
        good_num.setText(""+recommendListsBean.getLike_num());
        MyOkHttpLoginUtils.getRequest(url)
                .addParams("id",""+recommendListsBean.getId())
                .build().execute(new OnResultCallBack(this,""){

            @Override
            public void onSuccess(boolean success, String dt) {
                System.out.println("___isgood:"+dt+"__"+success);
            }
        });
    }
    /**
     * Works the same way as good for the collect state. For example, an uncollected post with 2
     * collections becomes collected with 3, shows collect_icon_on, and calls trendscollect.
     */
    private void collect(DyListBean.BodyBean.ListsBean recommendListsBean,int adp) {
        String url ="";
        LinearLayoutManager linearManager = (LinearLayoutManager) followRv.getLayoutManager();
        LinearLayout childAt = (LinearLayout) linearManager.findViewByPosition(adp); //根据位置获取对应的item

        ImageView collect_img =  childAt.findViewById(R.id.collect_img);
        TextView  collect_num =  childAt.findViewById(R.id.collect_num);
        if(recommendListsBean.isIs_collect()){
            recommendListsBean.setIs_collect(false);
            recommendListsBean.setCollect_num(recommendListsBean.getCollect_num()-1); //收藏数量减一
            url = WebUrlUtils2.trendscancelCollect;//取消收藏
            collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon));
        }else{
            recommendListsBean.setIs_collect(true);
            recommendListsBean.setCollect_num(recommendListsBean.getCollect_num()+1); //收藏数量加一
            url = WebUrlUtils2.trendscollect;//收藏
            collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_on));
        }
        collect_num.setText(""+recommendListsBean.getCollect_num());
        MyOkHttpLoginUtils.getRequest(url)
                .addParams("id",""+recommendListsBean.getId())
                .build().execute(new OnResultCallBack(this,""){

            @Override
            public void onSuccess(boolean success, String dt) {
                System.out.println("___iscollect:"+dt+"__"+success);
            }
        });
    }
    /**
     * index is raised before the request so that loadList asks for the next page, and
     * loadListFailed lowers it again on failure.
     */
    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();

    }
    /**
     * Runs on the main thread. Type 6 carries like changes and type 7 carries collect changes: the
     * message holds the list position, and message2 equal to "true" means set, anything else means
     * unset. Each adjusts the count by one and rebinds that single row. A bad position or a
     * non-numeric message is caught and ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent event) {
        if(event.getType() == 6 ){
            try{
                int posi = Integer.parseInt(event.getMessage());

                if("true".equals(event.getMessage2())){
                    list.get(posi).setIs_like(true);
                    list.get(posi).setLike_num(list.get(posi).getLike_num()+1);
                }else{
                    list.get(posi).setIs_like(false);
                    list.get(posi).setLike_num(list.get(posi).getLike_num()-1);
                }
                mAdapter.notifyItemChanged(posi);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else  if(event.getType() == 7 ){
            try{
                int posi = Integer.parseInt(event.getMessage());

                if("true".equals(event.getMessage2())){
                    list.get(posi).setIs_collect(true);
                    list.get(posi).setCollect_num(list.get(posi).getCollect_num()+1);
                }else{
                    list.get(posi).setIs_collect(false);
                    list.get(posi).setCollect_num(list.get(posi).getCollect_num()-1);
                }
                mAdapter.notifyItemChanged(posi);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else  if(event.getType()==81) {  //预览图片
            int posi = Integer.parseInt(event.getMessage());
            PhotoBrowseActivity.startWithElement(this, event.getMessageList() , posi, null);
        }
    }

    /////////////////////////动态///////////////////////
    ///////////////////////////视频///////////////////////////


    protected void initVideoView() {
        // One VideoView is created for the whole list and moved between rows by startPlay.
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

        // Error, complete, title and gesture components are shared by every row. Each row's own
        // prepare view is added later in startPlay.
        mController = new PortraitWhenFullScreenController(getActivity());

        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);

        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);

        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);


        GestureView gestureView = new GestureView(getActivity());
        mController.addControlComponent(gestureView);

        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(true);

        mVideoView.setVideoController(mController);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player. Through the idle listener, mLastPos keeps the
        // position for onResume.
        pause();
    }

    protected void pause() {
        releaseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    protected void resume() {
        // Playback resumes only when a previous position was recorded.
        if (mLastPos == -1)
            return;
        startPlay(mLastPos);
    }

    @Override
    public void onItemChildClick(int position) {
        mVideoView.startFullScreen();
    }

    /**
     * Moves the shared player into the row at position and starts it. The call does nothing if
     * that row is already playing, and any other playing row is released first. If the row is off
     * screen, only the URL is set. If the row's prepare view tag is not "3", the player is
     * attached but not started, and mCurPos is left unchanged.
     */
    protected void startPlay(int position) {
        try {

            if (mCurPos == position){ return;}
            if (mCurPos != -1) {
                releaseVideoView();
            }

            DyListBean.BodyBean.ListsBean videoBean = list.get(position);
            // The video URL is the image base URL followed by the post's first attachment path.
            mVideoView.setUrl(WebUrlUtils2.server_img_url + videoBean.getAttachment()[0]);
            mTitleView.setTitle("");

            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            View itemView =  linearManager.findViewByPosition(position);
            if(itemView==null){
                return;
            }
            LinearLayoutManager linearManager2 = (LinearLayoutManager) followRv.getLayoutManager();
            LinearLayout childAt = (LinearLayout) linearManager2.findViewByPosition(position); //根据位置获取对应的item
            FrameLayout playerContainer = childAt.findViewById(R.id.player_container);
            PrepareView prepareView = childAt.findViewById(R.id.prepare_view);
            // The row's prepare view is registered with the shared controller so that it reflects
            // this player's state.
            mController.addControlComponent(prepareView, true);

            Util.removeViewFormParent(mVideoView);
            // The player is inserted as child 0, which is the slot the detach listener checks.
            playerContainer.addView(mVideoView, 0);

            // The "list" tag here is the same one onDestroy looks up before removing the entry.
            VideoViewManager.instance().add(mVideoView, "list");
            String code = ""+prepareView.getTag();
            if(!"3".equals(code)){
                return;
            }

            mVideoView.start();
            mCurPos = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on pause, when a playing row scrolls away, and before switching rows. It also exits
     * full screen and forces portrait, so the screen is upright again afterwards.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        //恢复为竖屏
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mCurPos = -1;
    }
    /**
     * Sends the delete as a POST by id and always toasts the server's msg. Only code "200" posts
     * MsgEvent(10) and removes the row. notifyItemRangeChanged rebinds the rows after it, so the
     * positions those rows hand to click handlers shift down by one.
     */
    private void del(String id,int posi) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.trendsdelete)
                .addParams("id",id)
                .build().execute(new OnResultCallBack(this){
            @Override
            public void onSuccess(boolean success, String dt) {
                System.out.println("_____deljson:"+dt);
                try{
                    JSONObject json = new JSONObject(dt);
                    CommonUtils.showToastShort(MyDynamicActivity.this, json.get("msg")+"");
                    if("200".equals(json.get("code")+"")){
                        EventBus.getDefault().post(new MsgEvent(10));
                        mAdapter.notifyItemRemoved(posi);// 通知adapter数据改变
                        mAdapter.notifyItemRangeChanged(posi, list.size());
                        list.remove(posi);//删除该项
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
