/*
 * Lets the user type a shop keyword of at most 20 characters, keeps past keywords in a local
 * database shown as tappable views, and pages matching results from the server into a two-column
 * staggered grid. A search, started by the keyboard's search key or by tapping a history view,
 * first goes through sqlAlter, which moves the term to the top of the history. It then goes
 * through clickSearch, which swaps the history panel for the results panel, clears the list,
 * resets index to 1 and calls loadData. A page-1 reply builds a new adapter over the shared list,
 * and later pages arrive through the adapter's load-more callback. requestSeq drops replies from
 * superseded searches, and onPageFailed rolls the page number back.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.database.bean.SearchShopHistoryBean;
import com.quaralor.yanlin.database.manager.SearchHistoryShopDBManager;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.adapter.SearchListShopAdapter;
import com.quaralor.yanlin.health.bean.HomeShopBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.MyLinearLayout;
import com.quaralor.yanlin.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * desc: 店铺搜索
 */
public class MainSearchShopActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still points at this instance; used as the Context for the database manager and for
     * inflating history views.
     */
    public static MainSearchShopActivity ctx;
    @BindView(R.id.search_editText)
    EditText search_editText;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.s_icon_close_search)
    ImageView s_icon_close_search;
    @BindView(R.id.like_mother)
    MyLinearLayout like_mother;
    /**
     * Not bound by ButterKnife; lick_include holds the history panel and details_include the
     * results panel, and clickSearch hides the first and shows the second.
     */
    View details_include, lick_include;


    
    /**
     * Page number, starting at 1, sent with the next request; reset by a new search or
     * pull-to-refresh, raised by onLoadMoreRequested, lowered by onPageFailed.
     */
    private int index = 1;
    /**
     * Raised each time page 1 is requested; replies carrying an older value are ignored.
     */
    private int requestSeq = 0;
    /**
     * Sent as the pagesize parameter on every request.
     */
    private int pageSize = 15;
    /**
     * Backing list shared with the adapter built on page 1; it is cleared and appended in place so
     * the adapter keeps seeing the same object.
     */
    private List<HomeShopBean.BodyBean.ListsBean> list;
    private WrapContentLinearLayoutManager layoutManager;
    private RefreshLayout mRefreshLayout;
    private SearchListShopAdapter mAdapter;
    SearchHistoryShopDBManager searchHistoryShopDBManager;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    /**
     * Last searched keyword; pull-to-refresh and load-more reuse it, so they repeat the same
     * query.
     */
    String result = "";

    @Override
    protected void initView() {
        lick_include = findViewById(R.id.lick_include);
        details_include = findViewById(R.id.details_include);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main_shop;
    }

    @Override
    protected void initData() {
        ctx = MainSearchShopActivity.this;
        search_editText.setFocusable(true);
        search_editText.setFocusableInTouchMode(true);
        search_editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search_editText, 0);
        searchHistoryShopDBManager = SearchHistoryShopDBManager.getInstance(ctx);
        // loadLayout must run before any search can start, because it creates the list that
        // clickSearch clears.
        loadLayout();
        loadClick();
        loadHistory();
    }

    private void loadClick() {
        // One-element arrays let the anonymous watcher keep state between its callbacks, since
        // captured locals must be effectively final.
        final CharSequence[] temp = new CharSequence[1];
        final int[] selectionStart = new int[1];
        final int[] selectionEnd = new int[1];
        search_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp[0] = s;
                if (!TextUtils.isEmpty(s.toString())) {
                    s_icon_close_search.setVisibility(View.VISIBLE);
                } else {
                    s_icon_close_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart[0] = search_editText.getSelectionStart();
                selectionEnd[0] = search_editText.getSelectionEnd();
                // Over 20 characters, one character is cut: for example, a 21st character typed at
                // the end leaves the selection at 21, so delete(20, 21) removes it. With the
                // cursor at 0 the start becomes -1, delete throws, and the catch clears the whole
                // field.
                if (temp[0].length() > 20) {
                    CommonUtils.showToastShort(MainSearchShopActivity.this, "已超出最大字数限制");
                    try {
                        s.delete(selectionStart[0] - 1, selectionEnd[0]);
                        int tempSelection = selectionEnd[0];
                        search_editText.setSelection(tempSelection);
                    } catch (Exception e) {
                        search_editText.setText("");
                        e.printStackTrace();
                    }
                }
            }
        });
        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索键
                    ((InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(MainSearchShopActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // Whitespace-only input is ignored, but the untrimmed text is what gets stored
                    // and searched.
                    if (!"".equals((search_editText.getText() + "").trim())) {
                        System.out.println("__________点击搜索：" + search_editText.getText());
                        // History is updated before the search so the tapped or typed term is
                        // already at the top.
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
     * Rebuilds the history panel from the database, walking the returned list backwards so the
     * last record is placed first; each view repeats the sqlAlter and clickSearch path when
     * tapped.
     */
    private void loadHistory() {
        List<SearchShopHistoryBean> lick_list = searchHistoryShopDBManager.queryAllTopicMo();
        like_mother.removeAllViews();
        for (int i = lick_list.size() - 1; i >= 0; i--) {
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            final TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(lick_list.get(i).getName());
            System.out.println("_____id:" + lick_list.get(i).getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setAnimation(v);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter(text.getText() + "");
                    clickSearch(text.getText() + "");
                }
            });
            like_mother.addView(view);
        }
    }


    //点击事件
    @OnClick({R.id.cancel, R.id.s_icon_close_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                ctx.finish();
                break;
            case R.id.s_icon_close_search:
                // The clear icon is hidden here directly as well as by the text watcher reacting
                // to the empty text.
                search_editText.setText("");
                s_icon_close_search.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Sets up a two-column vertical staggered grid with gap handling turned off, and a
     * pull-to-refresh that clears the results and reloads page 1 for the last keyword.
     */
    private void loadLayout() {
        //瀑布流布局
        layoutManager = new WrapContentLinearLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 防止第一行到顶部有空白区域// 防止Item切换
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        followRv.setLayoutManager(layoutManager);
        // A footer is set even though load-more on the refresh layout is turned off below; paging
        // runs through the adapter's RequestLoadMoreListener instead.
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                System.out.println("___________下拉");
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Reset before loadData so the request takes the page-1 path, which raises
                // requestSeq and rebuilds the adapter.
                index = 1;
                loadData(result);
            }
        });
        followRefresh.setEnableLoadMore(false);

        list = new ArrayList<>();
    }


    //sql加数据到历史记录
    private void sqlAlter(String s_title) {
        // Moves s_title to the top of the history: matching views are removed from like_mother,
        // matching database rows are deleted, then a new timestamped row is inserted and a new
        // view is added at position 0, so the term appears once. Any exception is printed and the
        // history is left as it was at that point.
        try {
            List<SearchShopHistoryBean> mTopicInfo = searchHistoryShopDBManager.getInstance(ctx).queryByName(s_title);
            //再本地遍历看有无重复内容
            for (int i = 0; i < like_mother.getChildCount(); i++) {
                View convertViews = like_mother.getChildAt(i);
                final TextView textG = (TextView) convertViews.findViewById(R.id.like_text);
                if (("" + s_title).equals("" + textG.getText())) {
                    like_mother.removeView(convertViews);
                }
            }
            if (mTopicInfo.size() > 0) {
                for (SearchShopHistoryBean mTopicMoQuery : mTopicInfo) {
                    searchHistoryShopDBManager.getInstance(ctx).deleteTopicMo(mTopicMoQuery);
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            SearchShopHistoryBean mTopicMo = new SearchShopHistoryBean();
            mTopicMo.setName(s_title);
            mTopicMo.setCreartTime(sdf.format(curDate));
            searchHistoryShopDBManager.getInstance(ctx).insertTopicMo(mTopicMo);
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            final TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(s_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setAnimation(v);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter(text.getText() + "");
                    clickSearch(text.getText() + "");
                }
            });
            // Position 0 puts the newest search at the top, matching the backwards walk in
            // loadHistory.
            like_mother.addView(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh search: hides the keyboard, puts the term in the box with the cursor at its
     * end, shows the results panel, empties the list and requests page 1.
     */
    private void clickSearch(String search) {
        Util.hideKeyboard(search_editText);
        //搜索
        result = search;
        search_editText.setText(search);
        s_icon_close_search.setVisibility(View.VISIBLE);
        lick_include.setVisibility(View.GONE);
        details_include.setVisibility(View.VISIBLE);
        search_editText.setSelection(search_editText.getText().length());
        list.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        index = 1;
        loadData(result);
    }

    /**
     * Acts only for the current search and for pages after the first: a failed page 3 sets index
     * back to 2, so the next load-more asks for page 3 again. A failed page 1 leaves index at 1
     * and the adapter untouched.
     */
    private void onPageFailed(int seq, int page) {
        if (seq == requestSeq && page > 1 && mAdapter != null) {
            index = page - 1;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        index++;
        loadData(result);
    }


    private void loadData(final String result) {
        // The page number is captured because index can change before the reply arrives.
        final int page = index;
        // Example: a search for "a" takes seq 1; a search for "b" before its reply takes seq 2, so
        // the reply for "a" carries 1, fails the check in onSuccess and is dropped. Load-more
        // replies share the current seq and are dropped the same way once a new search starts.
        final int seq = index == 1 ? ++requestSeq : requestSeq;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.searchlist)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .addParams("keyword", result + "")
                .addParams("model", "product")
                .build()
                .execute(new OnResultCallBack(this, followRefresh) {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("___searchList:" + response + "__" + result);
                        if (seq != requestSeq) {
                            return;
                        }
                        if (isSuccess) {
                            //添加数据
                            HomeShopBean bean = new Gson().fromJson(response, HomeShopBean.class);
                            for (int i = 0; i < bean.getBody().getBody().size(); i++) {
                                list.add(bean.getBody().getBody().get(i));
                            }
                            // The empty-state view is shown only when the first page comes back
                            // with no items; a later empty page leaves it hidden.
                            if (bean.getBody().getBody().size() > 0 || index != 1) {
                                nothing.setVisibility(View.GONE);
                            } else {
                                nothing.setVisibility(View.VISIBLE);
                            }
                            try {
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Page 1 builds a new adapter over the same list and attaches it;
                            // later pages reuse it. The adapter registers this activity for
                            // load-more on followRv and asks for more when 3 items remain.
                            if (index == 1) {
                                mAdapter = new SearchListShopAdapter(R.layout.item_shop_list, list);
                                mAdapter.setOnLoadMoreListener(MainSearchShopActivity.this, followRv);
                                //剩余3条时预加载更多
                                mAdapter.setPreLoadNumber(3);
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.item: {
                                                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                                // The position indexes into the same list the
                                                // adapter displays.
                                                intent.putExtra("id", list.get(position).getId());
                                                startActivity(intent);
                                                break;
                                            }
                                        }
                                    }
                                });
                                try {
                                    followRv.setAdapter(mAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // A non-empty page lets load-more continue; an empty page tells the
                            // adapter there is nothing more to load.
                            if (bean.getBody().getBody().size() > 0) {
                                //完成本次加载
                                mAdapter.loadMoreComplete();
                            } else {
                                //数据全部加载完毕
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // A reply flagged as unsuccessful is handled like a network error.
                            onPageFailed(seq, page);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("jsonerr", e.toString());
                        onPageFailed(seq, page);
                    }

                });
    }
}
