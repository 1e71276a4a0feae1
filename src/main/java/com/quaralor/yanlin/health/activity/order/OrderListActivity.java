/*
 * Shows orders in six swipeable tabs, each holding an OrderFragment built with its own status
 * string, with a tab strip above the pager and a search box above that. initData first runs
 * loadTab, which fills the parallel title and fragment lists, hands both to the pager adapter and
 * then wires the MagicIndicator strip to the same title list. It then runs loadClick, which
 * attaches the search-field listeners. onDestroy posts a MsgEvent on the default EventBus so other
 * components can react when the screen goes away.
 */
package com.quaralor.yanlin.health.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.fragment.OrderFragment;
import com.quaralor.yanlin.util.CommonUtils;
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

public class OrderListActivity extends MyActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set to the current instance in initData and cleared when that instance is destroyed.
     */
    public static OrderListActivity ctx;
    /**
     * Tab labels, where index i labels fragments.get(i); the indicator adapter reads this list
     * directly for its count and for each title's text.
     */
    List<String> title;

    @BindView(R.id.search_editText)
    EditText search_editText;
    @BindView(R.id.s_icon_close_search)
    ImageView s_icon_close_search;

    HomeFragmentPagerAdapter adapter;
    private List<Fragment> fragments;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.back)
    RelativeLayout back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ctx =this;
        loadTab();
        loadClick();
    }
    /**
     * Builds six titles and six fragments in matching order. Adding or removing a tab means
     * changing both lists at the same index, because the adapter and the tab strip pair them only
     * by position.
     */
    private void loadTab() {
        title = new ArrayList<>();
        title.add("全部");
        title.add("未支付");
        title.add("待审核");
        title.add("待发货");
        title.add("待收货");
        title.add("已完成");
        fragments = new ArrayList<>();

        // Fragment i takes the argument at position i, so the first tab passes an empty string and
        // the third passes "6". The strings are not in ascending order, so keep each one paired
        // with its title by position rather than sorting them.
        fragments.add(OrderFragment.newInstance(""));
        fragments.add(OrderFragment.newInstance("0"));
        fragments.add(OrderFragment.newInstance("6"));
        fragments.add(OrderFragment.newInstance("1"));
        fragments.add(OrderFragment.newInstance("2"));
        fragments.add(OrderFragment.newInstance("4"));

        // The adapter receives both lists, so the pager's page count and the strip's tab count
        // come from lists of equal length.
        adapter = new HomeFragmentPagerAdapter(fragments, title, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        initMagicIndicator6();
    }
    /**
     * Builds the tab strip from one scaling title view per entry in title plus a rounded line
     * indicator. It then binds the strip to viewPager so that swipes move the indicator and title
     * taps move the pager.
     */
    private void initMagicIndicator6() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against title being null, which yields an empty strip instead of an
                // exception.
                return title == null ? 0 : title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(title.get(index));
                titleView.setTextSize(16);
                // Normal and selected colors are equal, so selecting a tab does not change the
                // title's color.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // index is final so the listener can capture it; tapping the title at index 3
                // calls setCurrentItem(3).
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
                // MODE_WRAP_CONTENT sizes the line to the title's content instead of the full tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FA3F2A"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 1;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection callbacks to the indicator, keeping the
        // line in step during a swipe.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }
    /**
     * Wires three search-field listeners: a text watcher that toggles the clear icon and caps the
     * text at 20 characters, an editor action for the keyboard's search key, and a clear icon that
     * empties the field. The one-element arrays give the anonymous callbacks shared mutable state,
     * since those callbacks can only capture effectively final locals.
     */
    private void loadClick(){
        final CharSequence[] temp = new CharSequence[1];
        final int[] selectionStart = new int[1];
        final int[] selectionEnd = new int[1];
        search_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible while the field has any text and GONE when it is
                // empty, so clearing the field from the icon also hides the icon.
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
                // Past 20 characters, the text from one before the cursor through the selection
                // end is deleted; for example, typing a 21st character at the end gives delete(20,
                // 21), leaving 20. Editing s here runs this watcher again, which refreshes temp[0]
                // and both selection arrays, so the cursor restore below reads the position after
                // the delete.
                if (temp[0].length() > 20) {
                    CommonUtils.showToastShort(OrderListActivity.this,"已超出最大字数限制");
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
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every search action, even when the field is blank.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Appending "" turns the Editable into a String, and trim makes a field
                    // holding only spaces count as blank, so nothing is printed for it.
                    if (!"".equals((search_editText.getText() + "").trim())) {
                        System.out.println("__________点击搜索：" + search_editText.getText());
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // the default handling still runs.
                    return true;
                }
                return false;
            }
        });
        s_icon_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_editText.setText("");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ctx is cleared only if it still points at this instance, so destroying an older instance
        // does not wipe a newer one that has already set ctx.
        if (ctx == this) {
            ctx = null;
        }
        // A MsgEvent with code 4 is posted on every destroy, whether or not ctx was cleared.
        EventBus.getDefault().post(new MsgEvent(4));
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back view is routed here, but the id check keeps the handler correct if more
        // ids are added to @OnClick.
        if (view.getId()==R.id.back){
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
