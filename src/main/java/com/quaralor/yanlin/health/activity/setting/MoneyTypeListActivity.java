/*
 * Shows one paged list of account records whose mode comes from the "type" intent extra: yjmx,
 * yemx, txmx, czmx or jfmx. initView reads the extras; initData builds the list and adapter
 * through loadLayout, starts the first request through loadList, prepares a year-month picker and
 * retitles or hides header views for the mode. loadList picks the endpoint and parameters from
 * type, the date label, the filter key in type_string and the page counter index. Its callback
 * appends parsed rows to the shared list and fills the summary labels. A filter change, date
 * change or pull-to-refresh clears list, resets index to 1 and reloads; scrolling near the end
 * raises index and fetches the next page.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.MoneyTypeAdapter;
import com.quaralor.yanlin.health.bean.MoneyTypeBean;
import com.quaralor.yanlin.ui.dialog.MenuDialog;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the adapter's load-more listener so the adapter can call onLoadMoreRequested when the
 * list nears its end.
 */
public class MoneyTypeListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.date)
    RelativeLayout date_r;
    @BindView(R.id.date_t)
    TextView date_t;
    @BindView(R.id.type_t)
    TextView type_t;
    @BindView(R.id.type)
    RelativeLayout type_r;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.date_details)
    LinearLayout date_details;

    @BindView(R.id.money_details)
    RelativeLayout money_details;

    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by mAdapter; this same instance is handed to the adapter in loadLayout, so it is
     * only cleared and appended in place, never replaced.
     */
    private List<MoneyTypeBean.Yjmx.BodyBean.Lists> list;
    private MoneyTypeAdapter mAdapter;
    /**
     * Category menu for the yjmx mode; stays null until the first successful yjmx response builds
     * it.
     */
    MenuDialog.Builder menuDialog;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    /**
     * One-based page number sent as "page"; raised on load-more, reset to 1 on every reload, and
     * stepped back when a request fails.
     */
    private int index = 1;

    /**
     * Rows requested per page, sent as "pagesize".
     */
    private int pageSize = 14;

    TimePickerView pvTime;

    /**
     * Latest instance, passed as the load-more listener in loadLayout and cleared in onDestroy.
     */
    public static MoneyTypeListActivity ctx;

    /**
     * Mode key from the intent; it selects the title, visible header views, endpoint and response
     * parsing.
     */
    String type = "";

    /**
     * Count passed in by the caller, shown only in the jfmx label until a response replaces it.
     */
    String num_s = "";

    /**
     * Filter key sent as the "type" parameter in the yjmx and yemx modes; empty means no category
     * filter.
     */
    String type_string = "";

    /**
     * yjType holds the yjmx menu labels and yjTypeKey the matching server keys at the same
     * indexes, so a menu position maps straight to its key.
     */
    List<String> yjType = new ArrayList<String>();
    List<String> yjTypeKey = new ArrayList<String>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yj_list;
    }

    @Override
    protected void initView() {
        // loadLayout passes ctx as the load-more listener, so it has to be set before loadLayout
        // runs.
        ctx = this;

        Intent intent = getIntent();

        // If the extra is missing, type is null; every check is written as "literal".equals(type),
        // so a null type matches no mode instead of throwing there.
        type = intent.getStringExtra("type");

        num_s = intent.getStringExtra("num");

    }

    @Override
    protected void initData() {

        // loadLayout has to come first because it creates list and mAdapter, which loadList's
        // callback writes to.
        loadLayout();
        loadList();

        // The picker shows only year and month; the chosen date goes into date_t, which loadList
        // reads as daterange, and the list reloads from page 1.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String time = Util.getTimesM(date);

                date_t.setText(time);

                // Clearing before resetting index makes page 1 replace the old rows instead of
                // being appended after them.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        }).setType(new boolean[]{true,true,false,false,false,false}).setLabel("年","月","","","","").build();


        /**
         * 设置不同的类型页面
         */
        if("txmx".equals(type)){

            // Withdrawal mode has no category filter, summary block or date header, so all three
            // are hidden.
            type_r.setVisibility(View.GONE);

            titlebar.setTitle("提现明细");

            money_details.setVisibility(View.GONE);

            date_details.setVisibility(View.GONE);

        }else if("czmx".equals(type)){

            type_r.setVisibility(View.GONE);

            titlebar.setTitle("充值明细");

            money_details.setVisibility(View.GONE);

            date_details.setVisibility(View.GONE);

            // The cast assumes followRefresh sits in a LinearLayout; the top margin is set in raw
            // pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followRefresh.getLayoutParams();

            layoutParams.topMargin = 40;

            followRefresh.setLayoutParams(layoutParams);

        }else if("yjmx".equals(type)){
            titlebar.setTitle("佣金明细");

        }else if("yemx".equals(type)){

            titlebar.setTitle("余额明细");

        }else if("jfmx".equals(type)){

            titlebar.setTitle("明细记录");

            // Points mode hides the money label and shows the passed-in count until the first
            // response overwrites num with the server total.
            money.setVisibility(View.GONE);

            num.setText("抵扣积分："+num_s);

            type_r.setVisibility(View.GONE);
        }

    }





    @OnClick({R.id.date, R.id.type})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.date:
                pvTime.show(date_r);
                break;
            case R.id.type:

                // The yjmx menu exists only after a successful load, so a tap before that does
                // nothing.
                if("yjmx".equals(type)){

                    // 类型菜单在列表数据返回后才创建
                    if (menuDialog != null) {
                        menuDialog.show();
                    }
                }else if("yemx".equals(type)){


                    // The yemx menu has fixed entries and is rebuilt on every tap.
                    new MenuDialog.Builder(this)
                            .setList("全部","系统操作","消费","充值","分佣")
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, String string) {

                                    // Menu positions map to server keys in list order: 0 clears
                                    // the filter, then 1 system, 2 consume, 3 recharge, 4
                                    // commission.
                                    switch (position){
                                        case 0:
                                            type_string = "";
                                            break;
                                        case 1:
                                            type_string = "system";
                                            break;
                                        case 2:
                                            type_string = "consume";
                                            break;
                                        case 3:
                                            type_string = "recharge";
                                            break;
                                        case 4:
                                            type_string = "commission";
                                            break;
                                    }

                                    type_t.setText(string);

                                    list.clear();
                                    index = 1;
                                    mAdapter.notifyDataSetChanged();

                                    loadList();
                                }
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .setGravity(Gravity.BOTTOM)
                            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                            .show();

                }

                break;
        }
    }





    /**
     * Picks the request by mode: yjmx posts type, daterange and paging to agentaward_log; yemx and
     * jfmx both post to money_log with field "money" or "gpoints", and jfmx sends no type; txmx
     * and czmx send only paging to cash_list or recharge_list. Numbers go as strings, so page 2 is
     * sent as "2". The call is asynchronous and all results arrive in the OnResultCallBack.
     */
    private void loadList(){

        String date = "";

        // The all-time placeholder label sends an empty daterange; any other label, such as a
        // month written by the picker, is sent as its text.
        if("全部时间".equals(date_t.getText()+"")){
            date = "";
        }else{
            date = ""+date_t.getText();
        }

        ("yjmx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.agentaward_log)
                        .addParams("type",type_string)
                        .addParams("daterange",date)
                        .addParams("page",""+index)
                        .addParams("pagesize",""+pageSize)
                : "yemx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.money_log)
                        .addParams("type",type_string)
                        .addParams("field","money")
                        .addParams("page",""+index)
                        .addParams("daterange",date)
                        .addParams("pagesize",""+pageSize)
                : "txmx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash_list)
                        .addParams("page",""+index)
                        .addParams("pagesize",""+pageSize)
                : "czmx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.recharge_list)
                        .addParams("page",""+index)
                        .addParams("pagesize",""+pageSize)
                : "jfmx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.money_log)
                        .addParams("field","gpoints")
                        .addParams("page",""+index)
                        .addParams("daterange",date)
                        .addParams("pagesize",""+pageSize)
                : null)
                .build()
                .execute(new OnResultCallBack(this){

                    @Override
                    public void onSuccess(boolean state, String res) {

                        System.out.println("_______agentawardList:"+res+"__"+state);

                        // Only a true state is handled, and only the yjmx, yemx and jfmx responses
                        // are parsed.
                        if (state) {

                            if("yjmx".equals(type)){
                                try {
                                    // Categories come from data.types; both lists are recreated on
                                    // each response so old entries don't linger, and they fill in
                                    // the key order of the JSONObject iterator.
                                    JSONObject tel = new JSONObject(res).getJSONObject("data").getJSONObject("types");

                                    yjTypeKey = new ArrayList<String>();
                                    yjType = new ArrayList<String>();

                                    Iterator sIterator = tel.keys();
                                    while (sIterator.hasNext()) {
                                        String key = (String) sIterator.next();
                                        String value = tel.getString(key);

                                        yjTypeKey.add(key);
                                        yjType.add(value);
                                    }

                                    // The menu is rebuilt on every successful yjmx page and
                                    // replaces the previous builder; choosing an entry stores the
                                    // key at that position and reloads from page 1.
                                    menuDialog = new MenuDialog.Builder(MoneyTypeListActivity.this)
                                            .setList(yjType)
                                            .setListener(new MenuDialog.OnListener<String>() {

                                                @Override
                                                public void onSelected(BaseDialog dialog, int position, String string) {

                                                    type_string = yjTypeKey.get(position);

                                                    System.out.println("________type_string:"+type_string);

                                                    type_t.setText(string);

                                                    list.clear();
                                                    index = 1;
                                                    mAdapter.notifyDataSetChanged();

                                                    loadList();
                                                }

                                                @Override
                                                public void onCancel(BaseDialog dialog) {

                                                }
                                            })
                                            .setGravity(Gravity.BOTTOM)
                                            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
                                }catch (Exception e){
                                    // The category parse has its own try block, so a failure there
                                    // doesn't stop the row parsing below.
                                    e.printStackTrace();
                                }

                                try{

                                    // Rows are read from body.lists and appended; the summary
                                    // figures come from body.static_data.
                                    MoneyTypeBean.Yjmx data = new Gson().fromJson(res, MoneyTypeBean.Yjmx.class);

                                    for (int i = 0; i < data.getBody().getLists().size(); i++) {

                                        list.add(data.getBody().getLists().get(i));

                                    }

                                    mAdapter.notifyDataSetChanged();
                                    // A non-empty page calls loadMoreComplete so the adapter may
                                    // ask again, and an empty page calls loadMoreEnd to stop
                                    // paging; with 14, 3 and then 0 rows, paging ends on the third
                                    // request.
                                    if (data.getBody().getLists().size() > 0) {
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }

                                    try {
                                        // Ends the pull-to-refresh animation as successful.
                                        followRefresh.finishRefresh(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //数据统计
                                    num.setText("订单 "+Util.isNullString(data.getBody().getStatic_data().getOrder_count(),"0")+" 笔");

                                    String total_amount = "0";

                                    try{
                                        // The total is parsed as a double and reformatted through
                                        // Util.getString; if parsing throws, for a missing or
                                        // non-numeric value, total_amount stays "0".
                                        total_amount = Util.isNullString(Util.getString(Double.valueOf(Double.parseDouble(data.getBody().getStatic_data().getTotal_amount()))),"0");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    money.setText("收入：￥"+total_amount);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }




                            }else if("yemx".equals(type) || "jfmx".equals(type)){
                                try{

                                    // The yemx and jfmx modes parse into the same bean and append
                                    // rows in the same way as yjmx.
                                    MoneyTypeBean.Yjmx data = new Gson().fromJson(res, MoneyTypeBean.Yjmx.class);

                                    for (int i = 0; i < data.getBody().getLists().size(); i++) {

                                        list.add(data.getBody().getLists().get(i));

                                    }

                                    mAdapter.notifyDataSetChanged();
                                    if (data.getBody().getLists().size() > 0) {
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }

                                    try {
                                        followRefresh.finishRefresh(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Balance mode fills both the count and income labels; points
                                    // mode writes its total into num, replacing the passed-in
                                    // num_s.
                                    if("yemx".equals(type)){
                                        //数据统计
                                        num.setText("订单 "+Util.isNullString(data.getBody().getStatic_data().getOrder_count(),"0")+" 笔");

                                        String total_amount = "0";

                                        try{
                                            total_amount = Util.isNullString(Util.getString(Double.valueOf(Double.parseDouble(data.getBody().getStatic_data().getTotal_amount()))),"0");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        money.setText("收入：￥"+total_amount);
                                    }else if("jfmx".equals(type)){


                                        String total_amount = "0";

                                        try{
                                            total_amount = Util.isNullString(Util.getString(Double.valueOf(Double.parseDouble(data.getBody().getStatic_data().getTotal_amount()))),"0");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        num.setText("抵扣积分："+total_amount);
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }


                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh is marked as failed and the adapter shows its load-more
                        // failure state. index steps back so the next attempt asks for the same
                        // page: if page 3 fails, index drops to 2 and the next load-more raises it
                        // to 3 again. Page 1 stays at 1.
                        Log.d("jsonerr", e.toString() + "");
                        followRefresh.finishRefresh(false);
                        mAdapter.loadMoreFail();
                        if (index > 1) {
                            index--;
                        }
                    }
                });

    }



    private void loadLayout() {

        // Rows are laid out in a single vertical column.
        layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        layoutManager.findFirstVisibleItemPosition();

        followRv.setLayoutManager(layoutManager);


        list = new ArrayList<MoneyTypeBean.Yjmx.BodyBean.Lists>();

        // A footer is set, but the layout's own load-more is switched off below; paging comes from
        // the adapter's listener.
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                System.out.println("___________下拉");

                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        });
        followRefresh.setEnableLoadMore(false);


        // The adapter shares list, gets type so each row can render for its mode, registers ctx as
        // its load-more listener on followRv and preloads when 4 items remain.
        mAdapter = new MoneyTypeAdapter(R.layout.item_jifen_list_new, list,type);

        //上拉加载
        mAdapter.setOnLoadMoreListener(ctx, followRv);

        //设置预加载的位置
        mAdapter.setPreLoadNumber(4);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                }
            }
        });
        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called by the adapter; list is not cleared, so the next page's rows are appended after the
     * current ones.
     */
    @Override
    public void onLoadMoreRequested() {

        index++;
        loadList();

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, so a newer instance keeps
        // its reference when this one is destroyed.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

}
