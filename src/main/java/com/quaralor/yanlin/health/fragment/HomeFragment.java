/*
 * Builds a home screen with a banner carousel, a scrolling notice ticker, a pull-to-refresh
 * article list, seven shortcut buttons and a QR scan entry. initData stores the instance in a
 * static field, registers with the event bus and starts three independent GET requests. Their
 * callbacks fill LBlist/LBlist2, newList and scrollList and then refresh the matching views.
 * Banner and article clicks read those lists back by position, so each list must stay
 * index-aligned with what its adapter shows. Scanning has three steps: requestPermission asks for
 * the permissions, onRequestPermissionsResult starts a QR-only scan, and onActivityResult parses
 * the scanned JSON and checks the order with the server before opening the detail screen.
 */
package com.quaralor.yanlin.health.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.base.BaseLazyFragment;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.activity.ActivityDetailActivity;
import com.quaralor.yanlin.health.activity.activity.ActivityListActivity;
import com.quaralor.yanlin.health.activity.home.MainRankActivity;
import com.quaralor.yanlin.health.activity.home.MainSearchActivity;
import com.quaralor.yanlin.health.activity.home.NewsDetailActivity;
import com.quaralor.yanlin.health.activity.home.NewsListActivity;
import com.quaralor.yanlin.health.activity.resrtce.ReserveListActivity;
import com.quaralor.yanlin.health.activity.setting.InviteImgActivity;
import com.quaralor.yanlin.health.activity.setting.MsgActivity;
import com.quaralor.yanlin.health.activity.setting.MsgDetailActivity;
import com.quaralor.yanlin.health.activity.setting.ScanDesActivity;
import com.quaralor.yanlin.health.activity.setting.TeamActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.adapter.HomeItemAdapter;
import com.quaralor.yanlin.health.bean.HomeNewsBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.headerScrollView.HeaderScrollHelper;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.ScrollTextView;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseLazyFragment<MyActivity> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.view_hover2)
    NestedScrollView scrollView;

    @BindView(R.id.search_l)
    LinearLayout search_l;

    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.scrollText)
    ScrollTextView scrollText;
    @BindView(R.id.dq)
    TextView dq;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;

    /**
     * The two lists are parallel. LBlist holds full image URLs for the adapter, and LBlist2 holds
     * "jump_type,jump_id" strings, so index i of one describes the same banner as index i of the
     * other.
     */
    List<String> LBlist;
    List<String> LBlist2;
    //轮播图数据
    BannerImageAdapter bannerAdapter;

    List<String> scrollList = new ArrayList<>();

    /**
     * loadData clears and refills this list in place rather than replacing it, then notifies the
     * adapter that was built from it. The item click handler indexes it by adapter position.
     */
    List<HomeNewsBean.BodyBean> newList;
    //资讯数据
    HomeItemAdapter adapter;









    /**
     * Assigned to the current instance in initData, so it holds whichever HomeFragment initialized
     * most recently.
     */
    public static HomeFragment ctx;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {

    }

    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        ctx = HomeFragment.this;
        // handleData subscribes with sticky = true, so the last sticky MsgEvent posted before this
        // call is delivered as soon as registration completes.
        EventBusManager.register(this);
        // The three loads run independently, and nothing orders their callbacks relative to each
        // other.
        loadBanner();
        loadList();
        loadMsg();
    }

    /**
     * Every id listed here gets a debounced listener in the binding class that calls this method.
     * The type ids have no fields of their own.
     */
    @OnClick({R.id.type1,R.id.type2,R.id.type3
            ,R.id.type4,R.id.type5,R.id.type6,R.id.type7,R.id.search_l,R.id.scrollText,R.id.r3})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.type1:
                // type1 and type2 open the same list screen and differ only in the "type" extra.
                // type3 opens a different screen with "3".
                startActivity(new Intent(this.getAttachActivity(), NewsListActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.type2:
                startActivity(new Intent(this.getAttachActivity(), NewsListActivity.class)
                        .putExtra("type", "2"));
                break;
            case R.id.type3:
                startActivity(new Intent(this.getAttachActivity(), ActivityListActivity.class)
                        .putExtra("type", "3"));
                break;
            case R.id.type4:
                startActivity(new Intent(this.getAttachActivity(), ReserveListActivity.class));
                break;
            case R.id.type5:
                startActivity(new Intent(this.getAttachActivity(), TeamActivity.class));
                break;
            case R.id.type6:
                startActivity(new Intent(this.getAttachActivity(), InviteImgActivity.class));
                break;
            case R.id.type7:
                startActivity(new Intent(this.getAttachActivity(), MainRankActivity.class));
                break;
            case R.id.search_l:
                startActivity(new Intent(this.getAttachActivity(), MainSearchActivity.class));
                break;
            case R.id.scrollText:
                startActivity(new Intent(this.getAttachActivity(), MsgActivity.class));
                break;
            case R.id.r3:
                // The camera request code comes from MeFragment, and onRequestPermissionsResult
                // checks for the same code before starting a scan.
                requestPermission(MeFragment.CAMERA_REQ_CODE);
                break;

        }
    }

    //加载轮播图
    public void loadBanner(){
        // Each call creates fresh lists, and the adapter below is built over these new instances.
        LBlist = new ArrayList<>();
        LBlist2 = new ArrayList<>();

        // The adapter starts over an empty LBlist. Images appear only after the request callback
        // appends URLs and calls notifyDataSetChanged.
        bannerAdapter = new BannerImageAdapter<String>(LBlist) {

            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(getActivity()).load(data)
                        .apply(MyApplication.options2)
                        .into(holder.imageView);
            }
        };
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                System.out.println("______点击banner："+ Arrays.toString(LBlist2.get(position).split(",")));

                // The position indexes LBlist2, which was filled together with LBlist. Example:
                // "2,57" splits to ["2","57"] and opens the goods detail screen with id "57". "1,"
                // splits to ["1"] because Java drops trailing empty strings, so the length check
                // fails and nothing opens.
                String[] sb = LBlist2.get(position).split(",");
                //jump_type : 1 : 跳文章详情 2 : 跳商品详情 3 : 跳活动详情 4 : 跳消息详情 0 : 无跳转
                if(sb.length > 1 && !"".equals(sb[0]) && !"".equals(sb[1]) && !"0".equals(sb[0]) && !"0".equals(sb[1])){
                    //1 : 文章详情
                    if("1".equals(sb[0])){
                        Intent intent=new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("id",sb[1]);
                        startActivity(intent);
                    }
                    //2 : 商品详情
                    else if("2".equals(sb[0])){
                        Intent intent=new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id",sb[1]);
                        startActivity(intent);
                    }
                    //3 : 活动详情
                    else if("3".equals(sb[0])){
                        Intent intent=new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("id",sb[1]);
                        startActivity(intent);
                    }else if("4".equals(sb[0])){
                        Intent intent=new Intent(getActivity(), MsgDetailActivity.class);
                        intent.putExtra("id",sb[1]);
                        startActivity(intent);
                    }

                }
            }
        });

        // The adapter is attached before the request, so the banner exists while still empty.
        mBanner.setAdapter(bannerAdapter);

        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getAdvs)
                .addParams("flag","indexBanner")
                .build()
                .execute(new OnResultCallBack(getAttachActivity()) {
                    @Override
                    public void onSuccess(boolean success, String json) {
                        System.out.println("______advjson:"+json);
                        try {
                            // This runs whatever the success flag is. If any entry lacks "image",
                            // "jump_type" or "jump_id", get throws. The catch then skips
                            // notifyDataSetChanged, and entries added before the failure stay in
                            // both lists.
                            JSONObject object = new JSONObject(json);
                            JSONArray jsonArray = object.getJSONArray("data");
                            for(int i = 0;i<jsonArray.length();i++){
                                // Both lists are appended in the same iteration, which keeps them
                                // index-aligned. The image path is prefixed with server_img_url to
                                // form the URL.
                                LBlist.add(WebUrlUtils2.server_img_url+jsonArray.getJSONObject(i).get("image"));
                                //jump_type : 1 : 跳文章详情 2 : 跳商品详情 3 : 跳活动详情 4 : 跳消息详情 0 : 无跳转
                                LBlist2.add(jsonArray.getJSONObject(i).get("jump_type")+","+jsonArray.getJSONObject(i).get("jump_id")+"");
                            }
                            bannerAdapter.notifyDataSetChanged();

                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                });
    }


    //加载资讯
    private void loadList() {
        newList = new ArrayList<>();
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The value is the list height: screen height minus the status bar helper minus
        // Util.dp2px(…, 55). Example: 2340 − 80 − 165 = 2095 px when the helpers return 80 and
        // 165.
        int statusBarHeight = getResources().getDisplayMetrics().heightPixels - Util.getSystemStatusBarHeight(
                this.getContext())-Util.dp2px(this.getActivity(),55);
        FrameLayout.LayoutParams layoutPara = new

                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);

        // With a fixed height, getScrollableView hands HeaderScrollHelper a list sized to the
        // screen instead of one wrapping its content.
        recyclerView.setLayoutParams(layoutPara);
        adapter = new HomeItemAdapter(getActivity(),newList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), NewsDetailActivity.class);
                // newList is the list the adapter was built from, so the clicked position maps to
                // the same article.
                intent.putExtra("id",newList.get(position).getId());
                startActivity(intent);
            }
        });

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // A pull-down reloads the list. The refresh indicator is closed inside loadData's
                // callback.
                loadData();
            }
        });
        //禁用上拉加载
        followRefresh.setEnableLoadMore(false);


        // This first load runs without a pull gesture, so finishRefresh in the callback may be
        // called when no refresh is in progress.
        loadData();
    }

    //加载数据
    public void loadData(){
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getBooth)
                .addParams("flag","indexHealthArticle")
                .build()
                .execute(new OnResultCallBack(getAttachActivity()) {
                    @Override
                    public void onSuccess(boolean success, String json){
                        System.out.println("______boothjson:"+json);
                        try {
                            // The list is cleared and the adapter notified before parsing, so a
                            // failed parse leaves the list empty.
                            newList.clear();
                            adapter.notifyDataSetChanged();
                            Gson gson = new Gson();
                            HomeNewsBean jsonBean = gson.fromJson(json, HomeNewsBean.class);
                            // A null bean or a null body adds nothing, which leaves an empty list.
                            for(int i = 0; jsonBean != null && jsonBean.getBody() != null && i < jsonBean.getBody().size(); i++) {
                                newList.add(jsonBean.getBody().get(i));
                            }
                            // finishRefresh has its own try so that an exception there still lets
                            // the final notifyDataSetChanged run.
                            try {
                                followRefresh.finishRefresh(true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            adapter.notifyDataSetChanged();

                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                            // A Gson syntax error is handled by calling startActivityFinish with
                            // LoginActivity. On that path the refresh indicator is not closed.
                            startActivityFinish(LoginActivity.class);
                        }

                    }
                });
    }

    @Override
    public View getScrollableView() {
        // HeaderScrollHelper queries this view to decide how scrolling is shared between the
        // header and the list.
        return recyclerView;
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent event){
        // Only type 1 events touch dq. When Util.isNullString of the message yields "", a fixed
        // failure text is shown instead of the message.
        if(event.getType()==1){
            dq.setText("".equals(Util.isNullString(event.getMessage()))?"获取失败":event.getMessage());//获取失败
        }
    }


    /**
     * 申请摄像头权限
     */
    private void requestPermission(int requestCode) {
        // Camera and storage are requested together. The result handler demands the camera
        // grant, which comes first.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                requestCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null array in either argument ends handling without further checks.
        if (permissions == null || grantResults == null) {
            return;
        }

        // A missing or denied camera grant ends here with no message to the user.
        if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The scan is limited to QR codes. REQUEST_CODE_SCAN_ONE is the code onActivityResult
        // matches to recognise the scan result.
        if (requestCode == MeFragment.CAMERA_REQ_CODE) {
            ScanUtil.startScan(getActivity(), MeFragment.REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                    .create());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. Cancelled scans and results without data return here.
        if (resultCode != -1 || data == null) {
            return;
        }


        if (requestCode == MeFragment.REQUEST_CODE_SCAN_ONE) {
            // The scan kit puts the decoded HmsScan under the "SCAN_RESULT" extra.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");

            if (obj != null) {
                try{
                    System.out.println("_______扫码："+obj.originalValue);
                    // The QR text must be a JSON object, for example
                    // {"type":"order","order_id":…,"timestamp":…,"qrToken":…}. Plain text, a
                    // missing "type" or any other synchronous failure lands in the outer catch,
                    // which shows a toast. Any "type" other than "order" does nothing.
                    JSONObject dat = new JSONObject(obj.originalValue);
                    if("order".equals(dat.get("type")+"")){

                        // The three QR fields are sent as form parameters. A missing field throws
                        // before the request is built.
                        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.viewUserOrder)
                                .addParams("orderId",dat.get("order_id")+"")
                                .addParams("timeStamp",dat.get("timestamp")+"")
                                .addParams("qrToken",dat.get("qrToken")+"")
                                .build()
                                .execute(new OnResultCallBack(getAttachActivity()) {
                                    @Override
                                    public void onSuccess(boolean success, String json) {
                                        System.out.println("______orderdetailsjson:"+json);
                                        try{
                                            JSONObject object = new JSONObject(json);
                                            // Converting "code" to a string matches both a numeric
                                            // 200 and a string "200".
                                            if("200".equals(object.get("code")+"")){
                                                JSONObject jsonObject = object.getJSONObject("data");
                                                // The same three QR values are passed on, together
                                                // with the response's "data" object serialized back
                                                // to JSON text.
                                                startActivity(new Intent(getAttachActivity(), ScanDesActivity.class)
                                                        .putExtra("orderid",dat.get("order_id")+"")
                                                        .putExtra("timestamp",dat.get("timestamp")+"")
                                                        .putExtra("qrToken",dat.get("qrToken")+"")
                                                        .putExtra("obj",jsonObject.toString()));
                                            }else{
                                                CommonUtils.showToastShort(getAttachActivity(),object.get("msg")+"");
                                            }
                                        }catch (JSONException e){
                                            // An unreadable order response shows a toast.
                                            e.printStackTrace();
                                            CommonUtils.showToastShort(MyApplication.getmContext(), "未找到订单信息");
                                        }
                                    }
                                });

                    }
                }catch (Exception e){
                    // This catch covers only the synchronous part. Exceptions inside the request
                    // callback are handled there, and only JSONException is caught there.
                    e.printStackTrace();
                    CommonUtils.showToastShort(MyApplication.getmContext(), "当前二维码未识别");
                }
            }
        }
    }

    private void loadMsg(){
        // Only the first page of 10 notices is requested.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.commonnotices)
                .addParams("page","1")
                .addParams("pagesize","10")
                .build()
                .execute(new OnResultCallBack(getAttachActivity()) {
                    @Override
                    public void onSuccess(boolean success, String json) {
                        System.out.println("___msghomeList:"+json+"__"+success);
                        // The ticker is filled only when the callback reports success.
                        if(success){
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // scrollList is never cleared in this method, so each call
                                    // appends to whatever it already holds.
                                    scrollList.add(""+ Util.isNullString(jsonArray.getJSONObject(i).get("title")+""));
                                }
                                // The list is handed over before startScroll so the ticker has
                                // content to scroll.
                                scrollText.setList(scrollList);
                                scrollText.startScroll();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged, and the ticker stays empty.
                        Log.d("jsonerr", e.toString());
                    }
                });
    }

}
