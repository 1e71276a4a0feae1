/*
 * Shows the user's reward balance above two swipeable tabs, commission details and withdrawal
 * details, each backed by its own fragment. initData stores the static instance, requests the
 * profile to fill the balance, and builds the pager from titles and fragments kept in parallel
 * lists. It then links the pager to a MagicIndicator tab strip. The balance is also kept in
 * money_str, which the withdraw button hands to WithdrawMoneyActivity.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.fragment.MoneyTxFragment;
import com.quaralor.yanlin.health.fragment.MoneyYjFragment;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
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

import org.greenrobot.eventbus.EventBus;

public class MoneyListActivity extends MyActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    HomeFragmentPagerAdapter adapter;

    /**
     * Kept in the same order as title, so entry i of each list makes up tab i.
     */
    private List<Fragment> fragments;
    @BindView(R.id.money)
    TextView money;

    /**
     * Points at the live instance; onDestroy clears it only while it still points at this one.
     */
    public static MoneyListActivity ctx;
    @Override
    protected void initView() {

    }
    /**
     * This is the balance passed to the withdraw screen. It stays "0" until the profile request
     * succeeds, so tapping early passes "0".
     */
    String money_str ="0";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ctx = this;
        // loadMsg only starts an asynchronous request, so the tabs are built at once and the
        // balance label fills in later.
        loadMsg();
        loadTab();
    }
    /**
     * The tab titles; they must be filled before initMagicIndicator6, because the navigator
     * adapter reads them.
     */
    List<String> title;
    private void loadTab(){
        title = new ArrayList<>();
        title.add("佣金明细");
        title.add("提现明细");

        fragments = new ArrayList<>();
        fragments.add(MoneyYjFragment.newInstance(""));
        fragments.add(MoneyTxFragment.newInstance(""));

        adapter = new HomeFragmentPagerAdapter(fragments, title, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // This must run after title is filled, since getCount and getTitleView read it.
        initMagicIndicator6();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) ctx = null;
        // Posts MsgEvent(4) to EventBus subscribers every time this screen is destroyed.
        EventBus.getDefault().post(new MsgEvent(4));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list;
    }

    private void initMagicIndicator6() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width, sized by getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of a NullPointerException.
                return title == null ? 0 : title.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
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
                indicator.setRoundRadius(10.0f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FA3F2A"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The second tab is weighted 1.2 against 1.0, so it takes 1.2/2.2, about 55% of
                // the width. Any other index falls back to 1.0.
                if (index == 0) {
                    return 1.0f;
                } else if(index==1){
                    return 1.2f;
                }
                return 1.0f;
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        // Binding keeps the indicator in step with swipes, and the title click handlers keep the
        // pager in step with taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @OnClick({R.id.tx_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tx_btn:
                // The current balance string goes under the "money" extra.
                startActivity(new Intent(this,WithdrawMoneyActivity.class).putExtra("money",money_str));
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void loadMsg(){
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile).build().execute(new OnResultCallBack(this,"") {
            @Override
            public void onSuccess(boolean isSccuess, String response) {
                System.out.println("_________userlogin:"+response);
                try{
                    UserBean resultBean =new Gson().fromJson(response, UserBean.class);
                    // The balance updates only when the bean, its data and code 200 are all
                    // present; otherwise the label keeps its previous text.
                    if(resultBean != null && resultBean.getData() != null){
                        if(resultBean.getCode() == 200){
                            // The same converted reward value is stored for the withdraw button
                            // and shown in the label with a ￥ prefix.
                            money_str =Util.isNullString(Util.getString(resultBean.getData().getReward()),"0");
                            money.setText("￥"+Util.isNullString(Util.getString(resultBean.getData().getReward()),"0"));
                            // Subscribers get MsgEvent(3) only after a balance has been applied.
                            EventBus.getDefault().post(new MsgEvent(3));
                        }
                    }
                }catch (Exception e){
                    // Parse or null errors are printed and dropped, leaving the old balance in
                    // place.
                    e.printStackTrace();
                }
            }
        });

    }
}
