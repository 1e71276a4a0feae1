/*
 * Runs a keyword search over articles and keeps a local search history. A keyword comes from the
 * keyboard's search action (blank input is ignored and the field holds at most 20 characters) or
 * from a tap on a history tag. sqlAlter moves that keyword to the front of both the database
 * history and the tag row. clickSearch then swaps the history panel for the results panel and
 * starts page 1 through loadData. Paging shares four fields: result (current keyword), index (page
 * number), list (the adapter's data) and mAdapter, which is rebuilt on every page-1 response. New
 * searches and pull-to-refresh reset index to 1, load-more raises it, and a failed later page
 * lowers it again.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.database.bean.SearchHistoryBean;
import com.quaralor.yanlin.database.manager.SearchHistoryDBManager;
import com.quaralor.yanlin.health.adapter.SearchListAdapter;
import com.quaralor.yanlin.health.bean.HomeNewsBean2;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.MyLinearLayout;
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
 * 搜索界面
 */
public class MainSearchActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static handle to the live instance, set in initData and used as the Context for the database
     * manager, for inflating tags and for finishing on cancel.
     */
    public static MainSearchActivity ctx;
    @BindView(R.id.search_editText)
    EditText search_editText;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.s_icon_close_search)
    ImageView s_icon_close_search;
    /**
     * Set in initData before loadHistory runs, since loadHistory reads from it.
     */
    SearchHistoryDBManager searchHistoryDBManager;
    @BindView(R.id.like_mother)
    MyLinearLayout like_mother;
    /**
     * History panel; clickSearch hides it and nothing in this class shows it again.
     */
    View lick_include;
    /**
     * Results panel that clickSearch shows in place of the history panel.
     */
    View details_include;
    //下拉刷新
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private RefreshLayout mRefreshLayout;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private LinearLayoutManager layoutManager;
    /**
     * Backing data for the adapter, which is built on this same object, so clear() and add() here
     * change what the adapter shows once it is notified.
     */
    private List<HomeNewsBean2.BodyBean.ListsBean> list;
    private SearchListAdapter mAdapter;
    /**
     * One-based page number sent as "page"; every new search or refresh puts it back to 1.
     */
    private int index = 1;
    private int pageSize = 15;
    /**
     * Empty-state view, shown only when the first page comes back with no items.
     */
    @BindView(R.id.nothing)
    LinearLayout nothing;
    /**
     * Keyword of the current search, reused by refresh and load-more; it stays an empty string
     * until the first search.
     */
    String result = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void initView() {
        // The two include containers are looked up directly because they have no bound fields.
        lick_include = (View) findViewById(R.id.lick_include);
        details_include = (View) findViewById(R.id.details_include);
    }

    @Override
    protected void initData() {
        // ctx must be assigned first, because getInstance, loadHistory and the tag views all use
        // it. loadLayout must run before any search, since it creates the list that clickSearch
        // and refresh clear.
        ctx = this;
        search_editText.setFocusable(true);
        search_editText.setFocusableInTouchMode(true);
        search_editText.requestFocus();
        // Focuses the field and asks for the soft keyboard so the user can type as soon as the
        // screen opens.
        InputMethodManager inputManager = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search_editText, 0);
        searchHistoryDBManager = SearchHistoryDBManager.getInstance(ctx);
        loadLayout();
        loadClick();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance that has already
        // set ctx keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }


    /**
     * 点击事件
     */
    private void loadClick() {
        // Single-element arrays let the anonymous watcher carry values between its callbacks,
        // because captured locals must be effectively final.
        final CharSequence[] temp = new CharSequence[1];
        final int[] selectionStart = new int[1];
        final int[] selectionEnd = new int[1];
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the latest text so afterTextChanged can check its length; it also shows
                // the clear icon only while the text is non-empty.
                temp[0] = charSequence;
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    s_icon_close_search.setVisibility(View.VISIBLE);
                } else {
                    s_icon_close_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart[0] = search_editText.getSelectionStart();
                selectionEnd[0] = search_editText.getSelectionEnd();
                // Over 20 characters, one character before the cursor is removed: typing a 21st
                // character at the end leaves the cursor at 21, and delete(20, 21) removes it.
                // That delete fires the watcher again with 20 characters, which passes the check.
                // Any exception in the delete or the cursor move falls back to clearing the whole
                // field.
                if (temp[0].length() > 20) {
                    CommonUtils.showToastShort(MainSearchActivity.this, "已超出最大字数限制");
                    try {
                        editable.delete(selectionStart[0] - 1, selectionEnd[0]);
                        int tempSelection = selectionEnd[0];
                        search_editText.setSelection(tempSelection);
                    } catch (Exception e) {
                        search_editText.setText("");
                        e.printStackTrace();
                    }
                }

            }
        });
        // Handles only the keyboard's search action: it hides the keyboard and searches unless the
        // trimmed text is empty. The untrimmed text is what gets recorded and searched. Returning
        // true consumes the action, and other actions return false so they get their default
        // handling.
        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager imm = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if (!"".equals(("" + search_editText.getText()).trim())) {
                            System.out.println("__________点击搜索：" + search_editText.getText());
                            sqlAlter("" + search_editText.getText());
                            clickSearch("" + search_editText.getText());
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 加载历史搜索
     */
    private void loadHistory() {
        // Removes existing tags first so a repeated call does not duplicate them, then adds tags
        // in reverse of the order the query returns the records.
        List<SearchHistoryBean> list = searchHistoryDBManager.queryAllTopicMo();
        like_mother.removeAllViews();
        for (int i = list.size() - 1; i >= 0; i--) {
            SearchHistoryBean bean = list.get(i);
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(bean.getName());
            System.out.println("_____id:" + bean.getName());
            // A tap on a tag moves that keyword to the front of the history and then runs the
            // search.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setAnimation(v);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter("" + text.getText());
                    clickSearch("" + text.getText());
                }
            });
            like_mother.addView(view);
        }
    }


    /**
     * Cancel closes the screen. The close icon empties the field; the watcher would also hide the
     * icon, and hiding it here does not depend on that.
     */
    @OnClick({R.id.cancel, R.id.s_icon_close_search})
    public void onClick(View v) {
        switch (v.getId()) {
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
     * 加载布局
     */
    private void loadLayout() {
        // Sets up the vertical list and pull-to-refresh, and creates the list that every search
        // writes into.
        layoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //获取第一个可见view的位置
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);

        //设置 Footer 为 球脉冲 样式
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //刷新
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the old results right away and reloads page 1 of the current
                // keyword. The page-1 response then builds a new adapter.
                mRefreshLayout = refreshlayout;
                System.out.println("___________下拉");
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                index = 1;
                loadData(result);
            }
        });

        // Load-more on the refresh layout stays off, because paging goes through the adapter's own
        // load-more listener.
        followRefresh.setEnableLoadMore(false);
        list = new ArrayList<>();
    }


    /**
     * 更新数据库
     *
     * @param keyWord
     */
    private void sqlAlter(String keyWord) {
        // Removes any tag and database record with the same keyword, inserts a new record stamped
        // with the current time and puts a new tag first. Searching "abc" twice therefore leaves
        // one "abc" tag, at the front. Any exception is printed and swallowed, so the search that
        // follows still runs.
        try {
            List<SearchHistoryBean> list = SearchHistoryDBManager.getInstance(ctx).queryByName(keyWord);
            //移除已经存在的
            for (int i = 0; i < like_mother.getChildCount(); i++) {
                View childAt = like_mother.getChildAt(i);
                TextView termsListBeanItemName = (TextView) childAt.findViewById(R.id.like_text);
                // The "" + prefix compares both sides as strings, so a null keyword or null view
                // text becomes the text "null" rather than throwing.
                if (("" + keyWord).equals("" + termsListBeanItemName.getText())) {
                    like_mother.removeView(childAt);
                }
            }
            if (list.size() > 0) {
                for (SearchHistoryBean searchHistoryBean : list) {
                    SearchHistoryDBManager.getInstance(ctx).deleteTopicMo(searchHistoryBean);
                }
            }
            // The creation time is stored as text with a 24-hour clock, to the second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setName(keyWord);
            bean.setCreartTime(sdf.format(date));
            SearchHistoryDBManager.getInstance(ctx).insertTopicMo(bean);
            //添加标签
            View view = View.inflate(ctx, R.layout.item_search_like, null);
            TextView text = (TextView) view.findViewById(R.id.like_text);
            text.setText(keyWord);
            // A new tag reacts to taps exactly like the tags built in loadHistory.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setAnimation(v);
                    System.out.println("__________点击历史：" + text.getText());
                    sqlAlter("" + text.getText());
                    clickSearch("" + text.getText());
                }
            });
            // Index 0 puts the newest keyword at the front of the tag row.
            like_mother.addView(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击搜索
     *
     * @param result_
     */
    private void clickSearch(String result_) {
        // Puts the keyword into the field, so a tapped tag fills the search box, and moves the
        // cursor to its end. It then switches to the results panel and resets paging. The list is
        // cleared and notified before the request so the old results disappear at once.
        Util.hideKeyboard(search_editText);
        result = result_;
        search_editText.setText(result_);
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

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the user nears the end of the list. The page number goes up
        // before the request, and onError lowers it again if the request fails.
        index++;
        loadData(result);
    }

    /**
     * 加载数据
     *
     * @param result
     */
    private void loadData(String result) {
        // Sends a GET request with the current page, the page size, the keyword and model
        // "article". The refresh layout is passed to the callback along with the activity.
        MyOkHttpLoginUtils
                .getRequest(WebUrlUtils2.searchlist)
                .addParams("page", "" + index)
                .addParams("pagesize", "" + pageSize)
                .addParams("keyword", "" + result)
                .addParams("model", "article")
                .build()
                .execute(new OnResultCallBack(MainSearchActivity.this, followRefresh) {
                    @Override
                    public void onSuccess(boolean isResult, String s) {
                        System.out.println("___searchList:" + s + "__" + result);
                        // Only responses flagged as a result are parsed; otherwise the list,
                        // adapter and paging stay as they were.
                        if (isResult) {
                            Gson gson = new Gson();
                            HomeNewsBean2 bean = gson.fromJson(s, HomeNewsBean2.class);
                            // New items are appended, so later pages extend the results already
                            // shown.
                            for (int i = 0; i < bean.getBody().getBody().size(); i++) {
                                list.add(bean.getBody().getBody().get(i));
                            }
                            // Later pages refresh the existing adapter; page 1 builds a new
                            // adapter below instead.
                            if (index != 1 && mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // For example, a first page with 0 items shows the empty view. An
                            // empty third page keeps it hidden and only ends load-more below.
                            if (bean.getBody().getBody().size() <= 0 && index == 1) {
                                nothing.setVisibility(View.VISIBLE);
                            } else {
                                nothing.setVisibility(View.GONE);
                            }
                            //刷新完成
                            try {
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Each page-1 response builds a new adapter over the same list, hooks
                            // its load-more to followRv with a preload count of 3, and attaches
                            // it.
                            if (index == 1) {
                                //设置Adapter
                                mAdapter = new SearchListAdapter(R.layout.item_home_card, list);
                                mAdapter.setOnLoadMoreListener(MainSearchActivity.this, followRv);
                                mAdapter.setPreLoadNumber(3);
                                //设置条目点击事件
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only a click whose view id is R.id.item opens the detail
                                        // screen, with that item's id as the "id" extra.
                                        switch (view.getId()) {
                                            case R.id.item:
                                                Intent intent = new Intent(MainSearchActivity.this.getActivity(), NewsDetailActivity.class);
                                                intent.putExtra("id", list.get(position).getId());
                                                startActivity(intent);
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
                            // A non-empty page keeps load-more going; an empty page ends it. A
                            // short page such as 7 items still counts as complete, so the end
                            // comes only after a request returns no items.
                            if (bean.getBody().getBody().size() > 0) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are logged, and list stays as it was. A failed later page
                        // rolls the page number back and marks load-more as failed.
                        Log.d("jsonerr", e.toString());
                        // For example, a failure on page 3 puts index back to 2, so the next
                        // load-more asks for page 3 again. A failure on page 1 leaves index at 1.
                        if (index > 1 && mAdapter != null) {
                            index--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


}
