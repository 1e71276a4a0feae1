/*
 * Shows a top banner and a single-tab pager for the social feed, plus buttons for posting and
 * searching. initData stores the instance in the static ctx, fills the banner from a network
 * request and builds the tab strip over a ViewPager that holds one DynamicFragment. Banner images
 * and their click targets live in two parallel lists filled in the same loop, so a banner's
 * position indexes both. Clicks on the add and search views reach onClick through the matching
 * view binding.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.activity.ActivityDetailActivity;
import com.quaralor.yanlin.health.activity.dynamic.AddDynamicActivity;
import com.quaralor.yanlin.health.activity.home.MainSearchFriendActivity;
import com.quaralor.yanlin.health.activity.home.NewsDetailActivity;
import com.quaralor.yanlin.health.activity.setting.MsgDetailActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.HomeFragmentPagerAdapter;
import com.quaralor.yanlin.view.ScaleTransitionPagerTitleView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friend2Fragment extends BaseLazyFragment<MyActivity> {

    @BindView(R.id.banner)
    Banner mBanner;
    BannerImageAdapter bannerAdapter;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    List<String> LBlist;//banner数据
    /**
     * Each entry is "jump_type,jump_id" and shares its index with the image URL in LBlist.
     */
    List<String> LBlist2;//banner跳转类型和id

    @BindView(R.id.shopcar_img)
    ImageView shopcar_img;
    @BindView(R.id.add)
    RelativeLayout add;
    @BindView(R.id.search_l)
    LinearLayout search_l;

    List<String> title;
    private List<Fragment> fragments;
    HomeFragmentPagerAdapter adapter;

    /**
     * Points at the most recent instance whose initData ran; onDestroy clears it only when it
     * still points at that instance.
     */
    public static Friend2Fragment ctx;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The check keeps a destroyed older instance from wiping out a newer one that has already
        // taken ctx.
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx=this;
        loadBanner();
        loadTab();
    }

    /**
     * title and fragments must stay the same length and in the same order, since the pager adapter
     * and the navigator both index them by tab position; adding a tab means appending to both.
     */
    private void loadTab() {
        title=new ArrayList<>();
        title.add("社交圈");

        fragments=new ArrayList<>();
        fragments.add(new DynamicFragment());
        adapter = new HomeFragmentPagerAdapter(fragments, title, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // CommonNavigator asks the adapter below for getCount titles and one indicator, building
        // one title view per index.
        final CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setRight(15);
                // Normal and selected colors are equal, so the selected tab is marked by the
                // indicator line rather than by text color.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // index is final so each title's listener switches the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#FA3F2A"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // bind forwards the pager's scroll and page-change events to the indicator so the line
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setCurrentItem(0);
    }

    //加载Banner
    public void loadBanner() {
        // Both lists are replaced on each call, so calling loadBanner again starts from empty
        // lists and a new adapter.
        LBlist = new ArrayList<>();
        LBlist2 = new ArrayList<>();

        bannerAdapter=new BannerImageAdapter<String>(LBlist) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Glide loads each full image URL with the shared options2 request options into
                // the holder's ImageView.
                Glide.with(Friend2Fragment.this.getActivity())
                        .load(data)
                        .apply(MyApplication.options2)
                        .into(holder.imageView);
            }
        };

        //监听banner
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // This log uses split without a limit, which drops trailing empty fields; the
                // parsing below does not.
                System.out.println("______点击banner："+Arrays.toString(LBlist2.get(position).split(",")));
                // 1精品文章；2精品商城；3精彩活动；4消息
                String[] ss=LBlist2.get(position).split(",", -1);
                // An empty or "0" type or id means no target, so the click does nothing; a type
                // outside 1 to 4 also does nothing.
                if(!"".equals(ss[0]) &&!"".equals(ss[1]) && !"0".equals(ss[0]) &&!"0".equals(ss[1])){
                    if ("1".equals(ss[0])){
                        Intent intent =new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("id",ss[1]);
                        startActivity(intent);
                    }else if ("2".equals(ss[0])){
                        Intent intent =new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id",ss[1]);
                        startActivity(intent);
                    }else if ("3".equals(ss[0])){
                        Intent intent =new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("id",ss[1]);
                        startActivity(intent);
                    }else if ("4".equals(ss[0])){
                        Intent intent =new Intent(getActivity(), MsgDetailActivity.class);
                        intent.putExtra("id",ss[1]);
                        startActivity(intent);
                    }
                }
            }
        });
        mBanner.setAdapter(bannerAdapter);

        //获取banner数据
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getAdvs)
                .addParams("flag", "trendBanner")
                .build()
                .execute(new OnResultCallBack(getAttachActivity(),"") {
                    @Override
                    public void onSuccess(boolean success, String json) {
                        System.out.println("______advjson:"+json);
                        JSONObject jsonObject = null;
                        try {
                            // The response must hold a "data" array whose items carry image,
                            // jump_type and jump_id; a missing key throws JSONException, which is
                            // caught and printed.
                            jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The image URL and its jump entry are added in the same
                                // iteration, which keeps the two lists index-aligned.
                                LBlist.add(WebUrlUtils2.server_img_url + jsonArray.getJSONObject(i).get("image"));
                                LBlist2.add(jsonArray.getJSONObject(i).get("jump_type") + "," + jsonArray.getJSONObject(i).get("jump_id"));
                            }
                            // The adapter is notified only after the whole array is read; if
                            // parsing throws partway, entries already appended remain but no
                            // refresh is requested.
                            bannerAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.add, R.id.search_l})
    public void onClick(View view) {
        // Only the add and search views route here, via the bindings; any other id falls through
        // the switch unhandled.
        switch (view.getId()) {
            case R.id.add://加号
                Intent intent=new Intent(getAttachActivity(), AddDynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.search_l:
                Intent i =new Intent(getAttachActivity(), MainSearchFriendActivity.class);
                startActivity(i);
                break;
        }
    }

}
