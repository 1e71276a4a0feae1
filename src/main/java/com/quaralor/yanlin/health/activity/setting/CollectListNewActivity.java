/*
 * Shows a two-page ViewPager of collected items, with page 0 holding CollectFragment under the
 * title "商品" and page 1 holding Collect2Fragment under "动态". A MagicIndicator tab strip sits above
 * the pager. initData stores the instance in the static ctx and reads the "type" intent extra.
 * loadTab then builds the parallel title and fragment lists and the adapter. initMagicIndicator6
 * builds the tab strip, ties it to the pager and picks the starting page from the type value.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.view.HomeFragmentPagerAdapter;
import com.quaralor.yanlin.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 收藏列表
 */
public class CollectListNewActivity extends MyActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Parallel to fragments: entry i labels page i, and the navigator adapter reads this list for
     * both the tab count and the tab text.
     */
    List<String> title;
    private List<Fragment> fragments;
    HomeFragmentPagerAdapter adapter;
    /**
     * Intent extra read in initData; it may be null, and the "shop".equals check in
     * initMagicIndicator6 still works then.
     */
    String type = "";
    /**
     * Static handle to the most recently initialised instance, assigned in initData.
     */
    public static CollectListNewActivity ctx;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_list_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx = this;
        type = getIntent().getStringExtra("type");
        loadTab();
    }



    /**
     * The adapter must be set on viewPager before initMagicIndicator6 runs, because that method
     * binds the indicator to the pager and calls setCurrentItem.
     */
    private void loadTab() {
        title = new ArrayList<>();
        title.add("商品");
        title.add("动态");
        fragments = new ArrayList<>();
        fragments.add(new CollectFragment());
        fragments.add(new Collect2Fragment());
        adapter = new HomeFragmentPagerAdapter(fragments, title, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        initMagicIndicator6();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }




    private void initMagicIndicator6() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the titles share the full strip width in proportion to getTitleWeight
        // instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null guard for a navigator that asks for a count before loadTab has filled the
                // list.
                return title == null ? 0 : title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab scales and changes colour between the grey normal and red selected
                // states; index is captured final so the click jumps the pager to this tab's page.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFA3F2A"));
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
                indicator.setRoundRadius(10.0F);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#FA3F2A"));
                return indicator;
            }
            @Override
            public float getTitleWeight(Context context, int index) {
                // With two tabs the total weight is 1 + 1.2 = 2.2, so the first tab takes about
                // 45% of the width and the second about 55%.
                if(index==0) return  1 ;
                if(index==1) return  1.2f ;
                return 1 ;//设置权重 可根据场景使用
            }

        });

        magicIndicator.setNavigator(commonNavigator);


        // Ties pager scroll and selection events to the indicator; the navigator must already be
        // set by this point.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Only the exact value "shop" opens the first page; any other value, null included, opens
        // the second.
        if("shop".equals(type)){
            viewPager.setCurrentItem(0);
        }else{
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
