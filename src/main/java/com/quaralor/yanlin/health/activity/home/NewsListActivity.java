/*
 * Shows a paged, endless list of articles for the category passed as the type extra. initData
 * stores the instance in the static ctx, builds the RecyclerView and adapter, requests page 1 and
 * sets the title from the category. The adapter calls onLoadMoreRequested as the user nears the
 * end, which advances index and fetches the next page. Results are appended to the list the
 * adapter shares, and on error index is rolled back so the same page is asked for again. Tapping
 * an item opens NewsDetailActivity with the article id and category.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.NewsListAdapter;
import com.quaralor.yanlin.health.bean.HomeNewsBean2;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still points here, so destroying an older instance keeps a newer one's value.
     */
    public static NewsListActivity ctx;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    private String type ="";
    /**
     * index is the 1-based page to fetch next; pageSize is both the requested count and the size
     * below which a page counts as the last.
     */
    private int index = 1;
    private int pageSize = 14;
    private NewsListAdapter mAdapter;
    private WrapContentLinearLayoutManager layoutManager;
    private List<HomeNewsBean2.BodyBean.ListsBean> list;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx = this;
        type = getIntent().getStringExtra("type");
        loadLayout();
        loadList();
        // Type 3 sets the TitleBar directly, types 1 and 2 go through setTitle, and any other
        // value keeps the layout's title.
        if ("3".equals(type)){
            titlebar.setTitle("活动报名");
        }else if ("1".equals(type)){
            setTitle("健康资讯");
        }else if ("2".equals(type)){
            setTitle("商学院");
        }
    }

    private void loadLayout() {
        layoutManager = new WrapContentLinearLayoutManager(LinearLayout.VERTICAL, LinearLayout.VERTICAL);

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        followRv.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        mAdapter = new NewsListAdapter(R.layout.item_home_card, list);
        // ctx equals this here because initData assigns it before calling loadLayout; a preload
        // number of 4 starts the next request that many items before the end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the view with id item open the detail; position indexes list, the
                // same list the adapter displays.
                if (view.getId() == R.id.item) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            }
        });
        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadList() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.articleget_list)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .addParams("cate", type)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean b, String s) {
                        System.out.println("___newsList:" + s + "__" + b);
                        // When b is false the response is dropped and the load-more state is left
                        // as it was.
                        if (b) {
                            HomeNewsBean2 newsFeedBackBeen = new Gson().fromJson(s, HomeNewsBean2.class);
                            for (int i = 0;i<newsFeedBackBeen.getBody().getBody().size();i++){
                                    list.add(newsFeedBackBeen.getBody().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Marks the adapter's load-more as finished when a page comes back
                            // short, otherwise as complete so the next page can be requested.
                            if (newsFeedBackBeen.getBody().getBody().size() < pageSize) {
                                // With pageSize 14, a page of 9 items ends paging, while a full
                                // page of 14 allows another request that may return 0 items and
                                // end it then.
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("jsonerr", e.toString());
                        // Undoing the increment made in onLoadMoreRequested means a retry asks for
                        // the same page: if page 3 fails, index returns to 2 and the next request
                        // goes to 3 again; index never drops below 1.
                        if (index > 1) {
                            index--;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

}
