/*
 * Lets the user search shops by keyword, shows the matches in a paged, pull-to-refresh list and
 * hands the tapped shop back to the caller. loadLayout builds the list and loads page 1 with an
 * empty keyword. After that, a keyboard search, a pull-down and the adapter's load-more all go
 * through loadList, sharing the page counter index and the keyword held in search. A generation
 * counter, raised only by a new search, lets loadList drop replies that belong to an earlier
 * search.
 */
package com.quaralor.yanlin.health.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.MapListAdapter;
import com.quaralor.yanlin.health.bean.MapListBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy; loadLayout
     * registers it with the adapter as the load-more listener.
     */
    public static ShopListActivity ctx;
    private MapListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.search_editText)
    EditText search_editText;
    private List<MapListBean.BodyBean.Lists.ListsBean> list;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    private int index=1;
    private int pageSize=20;
    /**
     * Keyword sent with every request, including refresh and load-more. It starts empty and
     * changes only when a search is submitted.
     */
    String search="";
    /**
     * Raised on each submitted search, and any reply whose captured value differs is ignored.
     * Refresh and load-more leave it unchanged.
     */
    private int generation=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_list_shop;
    }

    @Override
    protected void initView() {
        ctx=this;
    }

    @Override
    protected void initData() {
        loadLayout();

        search_editText.setFocusable(true);
        search_editText.setFocusableInTouchMode(true);
        search_editText.requestFocus();
        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. It returns true even when the text
                // is blank, in which case the list is left unchanged.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    // 先隐藏键盘
                    ((InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Text that is empty or only whitespace starts no search. Non-blank text is
                    // stored as typed, without trimming, so " tea " is sent with its spaces.
                    if (!"".equals((""+search_editText.getText()).trim())){
                        if ("".equals(""+search_editText.getText())){
                            CommonUtils.showToastShort(ShopListActivity.this,"搜索内容不能为空");
                            return false;
                        }else {
                            search=""+search_editText.getText();
                            // The generation is raised before the rows are cleared, so any reply
                            // still in flight for the old keyword is dropped rather than mixed
                            // into the new results.
                            generation++;
                            list.clear();
                            index=1;
                            mAdapter.notifyDataSetChanged();

                            loadList();

                        }

                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void loadLayout(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list=new ArrayList<>();

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                // Reloads page 1 with the current keyword and leaves the generation as it is.
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        });

        followRefresh.setEnableLoadMore(false);

        mAdapter=new MapListAdapter(R.layout.item_map_list_shop,list);
        mAdapter.setOnLoadMoreListener(ctx,followRv);

        // Load-more fires once the user scrolls within 4 rows of the end.
        mAdapter.setPreLoadNumber(4);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item){

                    Intent intent=new Intent();
                    // Both extras are built by string concatenation, so a null id or name is sent
                    // as the text "null".
                    intent.putExtra("id",""+list.get(position).getId());
                    intent.putExtra("name",""+list.get(position).getShop_name());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });

        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();

        }
        loadList();
    }

    private void loadList(){
        // Captures the current generation. If the user searches "a" (generation 1) and then "b"
        // (generation 2), a late reply for "a" carries 1, fails the check in both callbacks and is
        // ignored.
        final int requestGeneration=generation;
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storesearch)
                .addParams("page",""+index)
                .addParams("keyword",search)
                .addParams("pagesize",""+pageSize).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String response) {
                System.out.println("_______searchmapList:"+response+"__"+success);
                if (requestGeneration!=generation) return;
                if (success){
                    try {
                        MapListBean bean=new Gson().fromJson(response,MapListBean.class);
                        for (int i=0;i<bean.getBody().getLists().getRecords().size();i++){
                            list.add(bean.getBody().getLists().getRecords().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        // A non-empty page keeps load-more on. An empty page ends it, so no
                        // further page is requested.
                        if (bean.getBody().getLists().getRecords().size()>0){
                            mAdapter.loadMoreComplete();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                        try {
                            followRefresh.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The empty-state view shows only when page 1 has no records; an empty
                        // later page keeps the earlier rows.
                        if (bean.getBody().getLists().getRecords().size()<=0&&index==1){

                            nothing.setVisibility(View.VISIBLE);
                        }else {

                            nothing.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        // A parse failure is logged and loading is ended; the list and empty-state
                        // view are left as they were.
                        e.printStackTrace();
                        if (index>1) index--;
                        followRefresh.finishRefresh(false);
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
                if (requestGeneration!=generation) return;
                // Undoes the page step from onLoadMoreRequested so the next load-more retries the
                // same page; page 1 stays at 1.
                if (index>1) index--;
                followRefresh.finishRefresh(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // No result is set here, so unlike a row tap this path returns no shop id or name.
        if (view.getId() == R.id.back){
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading; a failed load moves it back.
        index++;
        loadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if no newer instance has already replaced it.
        if (ctx==this) ctx=null;
    }
}
