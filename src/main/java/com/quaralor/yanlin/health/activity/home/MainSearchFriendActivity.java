/*
 * Runs a search screen for posts: typed or tapped keywords are saved to a local history list and
 * sent page by page to the trendslist endpoint, and the matching posts fill a RecyclerView whose
 * rows can play video. initData wires things up in order: loadLayout creates the list and its
 * listeners, initVideoView builds one shared VideoView, loadClick attaches the input handlers and
 * loadHistory draws the saved keywords. A search passes through sqlAlter (history) and clickSearch
 * (reset and panel switch) into loadData, which appends results, rebuilds the adapter on page 1
 * and starts playback at row 0. The one VideoView is moved into whichever row plays, and mCurPos
 * and mLastPos track that row across scrolling, row detaching and pause/resume.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.database.bean.SearchFriendHistoryBean;
import com.quaralor.yanlin.database.manager.SearchHistoryFriendDBManager;
import com.quaralor.yanlin.health.activity.dynamic.DynamicDetailActivity;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.MyLinearLayout;
import com.quaralor.yanlin.view.OnItemChildClickListener;
import com.quaralor.yanlin.view.PortraitWhenFullScreenController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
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
 * RequestLoadMoreListener lets the adapter ask for the next page through onLoadMoreRequested; the
 * project's OnItemChildClickListener sends the player full screen.
 */
public class MainSearchFriendActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnItemChildClickListener {
    /**
     * Static reference assigned in initData; it serves as the Context for the history database and
     * for inflating history chips, and the cancel button finishes through it.
     */
    public static MainSearchFriendActivity ctx;
    @BindView(R.id.search_editText)
    EditText search_editText;
    @BindView(R.id.s_icon_close_search)
    ImageView s_icon_close_search;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.like_mother)
    MyLinearLayout like_mother;


    /**
     * The history panel (lick_include) and the results panel (details_include) are looked up in
     * initView; clickSearch hides the first and shows the second.
     */
    View lick_include;
    View details_include;

    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;

    @BindView(R.id.nothing)
    LinearLayout nothing;

    private LinearLayoutManager layoutManager;
    /**
     * Backs the adapter and is shared by loadData (appends), clickSearch and refresh (clear),
     * startPlay and the click handlers (index by position). It is created in loadLayout, which
     * initData runs before any search can start.
     */
    List<DyListBean.BodyBean.ListsBean> list;
    /**
     * One-based page number sent as "page"; it is reset to 1 on each new search or refresh, raised
     * by load-more, and lowered again if a later page fails.
     */
    int index = 1;
    private int pageSize = 14;
    /**
     * Keyword of the last search, reused by pull-to-refresh and load-more so that they query the
     * same term.
     */
    String result = "";

    private RefreshLayout mRefreshLayout;





    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main_shop;
    }
    /**
     * Obtained in initData and read by loadHistory; sqlAlter calls getInstance again instead of
     * using this field.
     */
    SearchHistoryFriendDBManager SearchHistoryFriendDBManager_2;

    @Override
    protected void initView() {
        lick_include = findViewById(R.id.lick_include);
        details_include = findViewById(R.id.details_include);

    }
    @Override
    protected void initData() {
        // ctx has to be set first because the database manager and the chip inflation below use
        // it.
        ctx = this;

        search_editText.setFocusable(true);
        search_editText.setFocusableInTouchMode(true);
        search_editText.requestFocus();
        // The keyboard is opened as soon as the screen starts, so the user can type straight away.
        InputMethodManager inputManager = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search_editText, 0);
        SearchHistoryFriendDBManager_2 = SearchHistoryFriendDBManager.getInstance(ctx);
        loadLayout();
        initVideoView();
        loadClick();
        loadHistory();

    }
    private void loadClick() {
        // One-element arrays let the anonymous listeners below write shared values, since captured
        // locals must stay effectively final.
        CharSequence[] temp = new CharSequence[1];
        int[] editStart = new int[1];
        int[] editEnd = new int[1];
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the whole current text so that afterTextChanged can check its length; the
                // clear icon shows only while the field holds text.
                temp[0] = charSequence;
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    s_icon_close_search.setVisibility(View.VISIBLE);
                } else {
                    s_icon_close_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart[0] = search_editText.getSelectionStart();
                editEnd[0] = search_editText.getSelectionEnd();

                // Input is limited to 20 characters; the character just typed is removed
                if (temp[0].length() > 20) {
                    CommonUtils.showToastShort(MainSearchFriendActivity.this, "已超出最大字数限制");
                    try {
                        // Typing a 21st character at the end leaves the selection at 21,21, so
                        // delete(20,21) removes it and the cursor goes back to 20. This delete
                        // fires the watcher again, so the check runs once more on the shorter
                        // text.
                        editable.delete(editStart[0] - 1, editEnd[0]);
                        int tempSelection = editStart[0] - 1;
                        search_editText.setSelection(tempSelection);
                    } catch (Exception e) {
                        // If the selection start is 0, delete gets -1 and throws; the field is
                        // then cleared instead.
                        search_editText.setText("");
                        e.printStackTrace();
                    }
                }
            }
        });

        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it returns true so that action
                // is consumed; other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input is ignored, but the history entry and the
                    // query use the untrimmed text.
                    if (!"".equals((search_editText.getText() + "").trim())) {
                        System.out.println("__________点击搜索：" + search_editText.getText());
                        sqlAlter(search_editText.getText() + "");
                        clickSearch(search_editText.getText() + "");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the history chips from the database; each chip saves its term again and then
     * searches it, just like a typed search.
     */
    private void loadHistory() {

        List<SearchFriendHistoryBean> topicMoList = SearchHistoryFriendDBManager_2.queryAllTopicMo();
        like_mother.removeAllViews();
        // The loop runs backwards, so the last row returned by queryAllTopicMo is placed at the
        // top, matching sqlAlter, which inserts new terms at index 0.
        for (int i = topicMoList.size() - 1; i >= 0; i--) {
            SearchFriendHistoryBean mo = topicMoList.get(i);
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(mo.getName());
            System.out.println("_____id:" + mo.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.setAnimation(view);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter(text.getText() + "");
                    clickSearch(text.getText() + "");
                }
            });
            like_mother.addView(view);
        }
    }

    /**
     * Cancel closes the screen. The clear icon empties the field and hides itself, but it does not
     * switch back to the history panel.
     */
    @OnClick({
            R.id.cancel,
            R.id.s_icon_close_search
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                ctx.finish();
                break;

            case R.id.s_icon_close_search:
                search_editText.setText("");
                s_icon_close_search.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the result list: a vertical layout manager, a pull-to-refresh that reloads page 1,
     * release of the player when its row scrolls off, and autoplay when scrolling stops.
     */
    private void loadLayout() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();

        followRv.setLayoutManager(layoutManager);

        // The footer is only drawn; paging comes from the adapter's load-more, because load-more
        // on the refresh layout is turned off further down.
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                System.out.println("___________下拉");
                // The list is cleared and the adapter told before the reload, so the old rows
                // disappear at once; loadData then builds a new adapter for page 1.
                list.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                index = 1;

                loadData(result);
            }
        });

        followRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A row leaving the window releases the player only if that row's container holds
                // the shared VideoView and the player is not full screen; rows without a container
                // throw here, and the exception is caught.
                FrameLayout playerContainer = (FrameLayout) view.findViewById(R.id.player_container);

                try {
                    View v = playerContainer.getChildAt(0);
                    if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        followRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Autoplay is checked only once scrolling has come to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            // Walks the attached rows from the top and starts the first row whose player container
            // is fully on screen; after one start it stops scanning.
            private void autoPlayVideo(RecyclerView recyclerView) {
                if (recyclerView == null) {
                    return;
                }
                int count = recyclerView.getChildCount();
                L.d("ChildCount:" + count);
                for (int i = 0; i < count; i++) {
                    View parent = recyclerView.getChildAt(i);
                    if (parent != null) {
                        FrameLayout playerContainer = (FrameLayout) parent.findViewById(R.id.player_container);
                        PrepareView prepareView = (PrepareView) parent.findViewById(R.id.prepare_view);
                        // A child without a player, or whose PrepareView tag is not "3", is
                        // skipped and the scan goes on to the rows below it.
                        if (playerContainer == null || prepareView == null || !"3".equals(prepareView.getTag() + "")) continue;
                        Rect rect = new Rect();
                        // getLocalVisibleRect gives the visible part of the container in its own
                        // coordinates; a 600-pixel player with its top 120 pixels clipped yields
                        // top 120, so it is skipped.
                        playerContainer.getLocalVisibleRect(rect);
                        int videoHeight = playerContainer.getHeight();
                        int position = 0;
                        try {
                            // The container's tag carries the adapter position; if it does not
                            // parse, position stays 0 and row 0 would be played.
                            position = Integer.parseInt(playerContainer.getTag() + "");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Play the first item whose player is fully visible
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            startPlay(position);
                            return;
                        }
                    }

                }
            }
        });

        // Paging is handled only by the adapter's load-more listener.
        followRefresh.setEnableLoadMore(false);

        list = new ArrayList<>();
    }



    /**
     * Moves a term to the front of the history: any chip and database rows with the same name are
     * removed, a new row is stored with the current time, and a new chip is added at index 0.
     */
    private void sqlAlter(String name) {
        try {

            List<SearchFriendHistoryBean> queryById = SearchHistoryFriendDBManager.getInstance(ctx).queryByName(name);
            for (int i = 0; i < like_mother.getChildCount(); i++) {
                View selView = like_mother.getChildAt(i);
                TextView like_text = (TextView) selView.findViewById(R.id.like_text);
                if ((name + "").equals(like_text.getText() + "")) {
                    like_mother.removeView(selView);
                }
            }
            // Deleting every row that matches the name keeps one database entry per term once the
            // new row is inserted.
            if (queryById.size() > 0) {
                for (SearchFriendHistoryBean topicMo : queryById) {
                    SearchHistoryFriendDBManager.getInstance(ctx).deleteTopicMo(topicMo);
                }
            }
            // The creation time is stored as local text in the form year-month-day
            // hour:minute:second.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);

            SearchFriendHistoryBean topicMo = new SearchFriendHistoryBean();
            topicMo.setName(name);
            topicMo.setCreartTime(str);

            SearchHistoryFriendDBManager.getInstance(ctx).insertTopicMo(topicMo);
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setAnimation(v);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter(text.getText() + "");
                    clickSearch(text.getText() + "");
                }
            });
            // Index 0 puts the newest search first, the same order loadHistory draws.
            like_mother.addView(view, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a fresh search: stores the keyword, shows it in the field with the cursor at the end,
     * switches to the results panel and loads page 1 into an emptied list.
     */
    private void clickSearch(String name) {
        Util.hideKeyboard(search_editText);
        result = name;
        search_editText.setText(name);
        s_icon_close_search.setVisibility(View.VISIBLE);
        lick_include.setVisibility(View.GONE);
        details_include.setVisibility(View.VISIBLE);
        search_editText.setSelection(search_editText.getText().length());
        list.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        index = 1;
        loadData(result);
    }
    DynamicAdapter mAdapter;
    @Override
    public void onLoadMoreRequested() {
        index++;
        loadData(result);
    }


    /**
     * Counter for requests; only the reply to the latest loadData call is applied.
     */
    private int loadSeq = 0;

    private void loadData(String key) {
        // Searching "a" and then "ab" gives seq 1 and 2; if the reply for 1 arrives last, 1 !=
        // loadSeq (2) and it is dropped.
        final int seq = ++loadSeq;


        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendslist)
                .addParams("word", key + "")
                .addParams("page", index + "").addParams("pagesize", pageSize + "").build().execute(new OnResultCallBack(this, followRefresh) {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("___searchList:" + response + "__" + key);
                // Replies that were not successful or are stale are ignored, so neither the list
                // nor the index changes.
                if (!isSuccess || seq != loadSeq) return;
                Gson gson = new Gson();
                DyListBean bean = gson.fromJson(response, DyListBean.class);
                // Remembers where the new rows begin, so that for later pages only the appended
                // range is announced.
                int start = list.size();
                for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                    list.add(bean.getBody().getLists().get(i));
                }
                // Page 1 does not need this, since a new adapter is set below; for page 2 after 14
                // rows, start is 14 and 14 rows are reported inserted at 14 plus the header count.
                if (index != 1 && mAdapter != null) {
                    mAdapter.notifyItemRangeInserted(start + mAdapter.getHeaderLayoutCount(), list.size() - start);
                }
                // The empty view shows only when the first page is empty; an empty later page
                // leaves the existing results in place.
                if (bean.getBody().getLists().size() <= 0 && index == 1) {
                    nothing.setVisibility(View.VISIBLE);
                } else {
                    nothing.setVisibility(View.GONE);
                }

                try {
                    // The post delays startPlay(0) until after the adapter set below has laid out
                    // its rows, because startPlay needs row 0's view. If the list is empty,
                    // startPlay's own catch absorbs the failed lookup.
                    if (index == 1) followRv.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    followRefresh.finishRefresh(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every page-1 load replaces the adapter over the same list, which also wires
                // load-more and the child click handlers again.
                if (index == 1) {
                    mAdapter = new DynamicAdapter(R.layout.item_dynamic_list, list, "");

                    mAdapter.setOnLoadMoreListener(MainSearchFriendActivity.this, followRv);
                    // Load-more is requested when three items remain before the end of the list.
                    mAdapter.setPreLoadNumber(3);
                    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping the player goes full screen. The image, the row and the
                            // comment button open the detail screen with the post id, the post
                            // object and its position. Collect and like toggle the item, and more
                            // opens the share dialog.
                            switch (view.getId()) {

                                case R.id.player_container:
                                    mVideoView.startFullScreen();
                                    break;


                                case R.id.img_l1:
                                case R.id.item:
                                case R.id.comment:
                                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                                    intent.putExtra("id", list.get(position).getId());
                                    intent.putExtra("obj", (Serializable) list.get(position));
                                    intent.putExtra("posi", position);
                                    startActivity(intent);
                                    break;

                                case R.id.collect:
                                    collect(list.get(position), position);
                                    break;

                                case R.id.good:
                                    good(list.get(position), position);
                                    break;

                                case R.id.more:

                                    // The share text is the post content cut to its first 20
                                    // characters; the link joins the share_url setting with
                                    // /social.html?id= and the post id.
                                    new Share2Dialog.Builder(MainSearchFriendActivity.this).setTitle("社交分享 - 示例应用").setContent(Util.isNullString(list.get(position).getContent()).length() > 20 ? Util.isNullString(list.get(position).getContent()).substring(0, 20) : Util.isNullString(list.get(position).getContent())).setUrl(SharedPreUtils.getString("config", "share_url", "") + "/social.html?id=" + list.get(position).getId()).show();
                                    break;

                            }
                        }
                    });

                    try {
                        followRv.setAdapter(mAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Only an empty page ends paging; a page shorter than 14 items still allows
                // another request.
                if (bean.getBody().getLists().size() > 0) {

                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                if (seq != loadSeq) return;
                if (index > 1) {
                    index--;
                    if (mAdapter != null) mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Flips the like state in the model and the on-screen row at once, then sends the like or
     * cancel-like request. The reply is only logged, so the local state stays flipped whatever the
     * server answers.
     */
    final void good(DyListBean.BodyBean.ListsBean l, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) followRv.getLayoutManager();
        LinearLayout res = (LinearLayout) layoutManager.findViewByPosition(position);
        ImageView good_img = (ImageView) res.findViewById(R.id.good_img);
        TextView good_num = (TextView) res.findViewById(R.id.good_num);
        String url = "";
        // For example, a liked post with 5 likes becomes unliked with 4, gets the plain icon and
        // calls trendscancelLike.
        if (l.getIs_like()) {
            l.setIs_like(false);
            l.setLike_num(l.getLike_num() - 1);
            url = WebUrlUtils2.trendscancelLike;
            good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon));
        } else {
            l.setIs_like(true);
            l.setLike_num(l.getLike_num() + 1);
            url = WebUrlUtils2.trendslike;
            good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on));
        }
        good_num.setText(l.getLike_num() + "");
        MyOkHttpLoginUtils.getRequest(url).addParams("id", l.getId() + "").build().execute(new OnResultCallBack(MainSearchFriendActivity.this, "") {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("___isgood:" + response + "__" + isSuccess);


            }
        });

    }

    /**
     * Works like good for the collect state: it updates the model, icon and count locally, then
     * sends collect or cancel-collect, and the reply is only logged.
     */
    final void collect(DyListBean.BodyBean.ListsBean l, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) followRv.getLayoutManager();
        LinearLayout res = (LinearLayout) layoutManager.findViewByPosition(position);
        ImageView collect_img = (ImageView) res.findViewById(R.id.collect_img);
        TextView collect_num = (TextView) res.findViewById(R.id.collect_num);
        String url = "";
        if (l.isIs_collect()) {
            l.setIs_collect(false);
            l.setCollect_num(l.getCollect_num() - 1);
            url = WebUrlUtils2.trendscancelCollect;
            collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon));
        } else {
            l.setIs_collect(true);
            l.setCollect_num(l.getCollect_num() + 1);
            url = WebUrlUtils2.trendscollect;
            collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_on));
        }
        collect_num.setText(l.getCollect_num() + "");


        MyOkHttpLoginUtils.getRequest(url).addParams("id", l.getId() + "").build().execute(new OnResultCallBack(MainSearchFriendActivity.this, "") {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("___iscollect:" + response + "__" + isSuccess);


            }
        });

    }


    /**
     * A single player and controller shared by all rows; startPlay moves the player into the
     * active row's container.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * mCurPos is the row now playing or -1. mLastPos is the row to resume, and it is also -1 at
     * first, because it copies mCurPos when fields are initialised.
     */
    protected int mCurPos = -1;
    protected int mLastPos = mCurPos;

    /**
     * Builds the shared player once and attaches a controller with error, complete, title and
     * gesture components.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the player goes idle it is detached from its row, and the row that was
                // playing is kept in mLastPos for resume.
                if (playState == VideoView.STATE_IDLE) {
                    Util.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // Orientation is enabled so the controller may rotate for full screen; releaseVideoView
        // puts portrait back.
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

    /**
     * Leaving the screen releases playback, so no video keeps playing in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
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

    /**
     * Restarts the row saved in mLastPos; startPlay checks again that the row is on screen and
     * that it is a video row.
     */
    protected void resume() {
        if (mLastPos == -1)
            return;
        //恢复上次播放的位置
        startPlay(mLastPos);
    }

    /**
     * Entry point of the project's OnItemChildClickListener; it sends the shared player full
     * screen.
     */
    @Override
    public void onItemChildClick(int position) {
        mVideoView.startFullScreen();
    }

    /**
     * Plays the video of one row: it releases any other row, sets the URL from the item's first
     * attachment, and moves the player and that row's PrepareView into the controller. A row that
     * is not laid out, or whose tag is not "3", gets the URL but is not started, and mCurPos is
     * then left unchanged.
     */
    protected void startPlay(int position) {
        try {
            // Asking for the row already playing does nothing, so repeated scroll-idle events do
            // not restart it.
            if (mCurPos == position) return;
            if (mCurPos != -1) {
                releaseVideoView();
            }
            DyListBean.BodyBean.ListsBean videoBean = list.get(position);
            mVideoView.setUrl(WebUrlUtils2.server_img_url + videoBean.getAttachment()[0]); //设置视频地址
            mTitleView.setTitle("");
            if (layoutManager.findViewByPosition(position) == null) return;
            LinearLayout linearLayout = (LinearLayout) ((LinearLayoutManager) followRv.getLayoutManager()).findViewByPosition(position);
            FrameLayout playerContainer = (FrameLayout) linearLayout.findViewById(R.id.player_container);
            PrepareView prepareView = (PrepareView) linearLayout.findViewById(R.id.prepare_view);
            //把列表中预置的PrepareView添加到控制器中
            mController.addControlComponent(prepareView, true);


            // The player is detached from its previous row before being added at index 0, so it
            // sits beneath the row's overlay views in the new container.
            Util.removeViewFormParent(mVideoView);
            playerContainer.addView(mVideoView, 0);

            // Registers the player with the library manager under the "list" tag.
            VideoViewManager.instance().add(mVideoView, "list"); //记录播放器

            // Only a PrepareView tagged "3" starts playback.
            if (!"3".equals(prepareView.getTag() + "")) return;
            mVideoView.start();


            // mCurPos is set only after a start, so a failed or skipped call leaves the earlier
            // position unchanged.
            mCurPos = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and frees the player, leaves full screen and forces portrait. mCurPos is cleared after
     * release(), so an idle callback raised during release still sees the old position and stores
     * it in mLastPos.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Portrait is requested again only if another orientation was set, for example by the
        // full-screen controller.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clearing the position lets the next startPlay for the same row go ahead instead of
        // returning early.
        mCurPos = -1;
    }


}
