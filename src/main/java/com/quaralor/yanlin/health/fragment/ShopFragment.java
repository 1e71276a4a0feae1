/*
 * Builds the shop screen: a ViewPager of category pages under a tab strip, plus a cart badge and a
 * search entry. initData sets the static ctx, styles the badge and gets the database manager.
 * loadTab then reads the stored categories into two index-aligned lists, tab titles and page
 * fragments, which feed both the pager adapter and the tab navigator. Binding the strip to the
 * pager keeps swiping and tapping in step.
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

import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.database.bean.ShopSortBean;
import com.quaralor.yanlin.database.manager.ShopSortDBManager;
import com.quaralor.yanlin.health.activity.home.MainSearchShopActivity;
import com.quaralor.yanlin.view.BadgeView;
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

public class ShopFragment extends BaseLazyFragment<MyActivity> {
    /**
     * Set to the instance that last ran initData, giving other code a static handle to it.
     */
    public static ShopFragment ctx;
    HomeFragmentPagerAdapter adapter;
    List<ShopSortBean> sortList = new ArrayList<>();
    @BindView(R.id.search_l)
    LinearLayout search_l;

    @BindView(R.id.shopcar_img)
    ImageView shopcar_img;
    @BindView(R.id.shopcar_b)
    RelativeLayout shopcar_b;
    BadgeView badgeView;
    @BindView(R.id.shopcar)
    RelativeLayout shopcar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    ShopSortDBManager shopSortDBManager;


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    List<String> title;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ctx=this;
        // The badge is anchored to shopcar_b and styled here with white size-10 text on a red
        // background; this fragment sets no count on it.
        badgeView = new BadgeView(getActivity(), shopcar_b);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.redCC1919));
        badgeView.setTextSize(10);
        shopSortDBManager = ShopSortDBManager.getInstance(getActivity());
        loadTab();
    }

    /**
     * Tab 0 is always the all-items title with a ShopHomeFragment. Each stored category then adds
     * its title and a ShopSortFragment keyed by its sortId as a string. With three stored
     * categories, both lists end with four entries, and index 2 in either list is the second
     * category.
     */
    private void loadTab() {
        sortList = shopSortDBManager.queryAllTopicMo();
        title = new ArrayList<>();
        title.add("全部");
        fragments = new ArrayList<>();
        fragments.add(new ShopHomeFragment());
        if (sortList.size() > 0) {
            for (int i = 0;i<sortList.size();i++){
                title.add(sortList.get(i).getTitle());
                fragments.add(ShopSortFragment.newInstance(sortList.get(i).getSortId() + ""));
            }

        }
        // Uses the child fragment manager, so the pages belong to this fragment, not to the
        // activity.
        adapter = new HomeFragmentPagerAdapter(fragments, title, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        CommonNavigator mquoNavigator = new CommonNavigator(getActivity());
        mquoNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.size();
            }

            // index is final because the click listener captures it to move the pager to this tab.
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(title.get(index));
                titleView.setTextSize(17);
                titleView.setRight(15);
                // Normal and selected colors are equal, so color alone does not mark the selected
                // tab.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(1);

                indicator.setColors(Color.parseColor("#FA3F2A"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mquoNavigator);

        // ViewPagerHelper.bind forwards pager scroll and selection events to the indicator; tab
        // taps go the other way through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Bound to both shopcar and search_l; a search_l click opens the shop search activity.
     */
    @OnClick({R.id.shopcar, R.id.search_l})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.search_l:
                startActivity(new Intent(getAttachActivity(), MainSearchShopActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }
}
