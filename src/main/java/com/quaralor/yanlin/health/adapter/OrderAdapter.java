/*
 * Binds one order row. The status sets a state label, the text of the next-step button, and
 * whether the next and logistics areas show. Then the paid amount and the first product are bound.
 * Click listeners are registered before the product section because that section can return early.
 * Any exception is printed, and the row stays partly bound.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.OrderBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean.BodyBean.ListsBean, BaseViewHolder> {
    int String = 0;

    public OrderAdapter(int layoutResId, @Nullable List<OrderBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.BodyBean.ListsBean item) {
        try {
            TextView type_t = helper.getView(R.id.type_t);
            TextView next_t = helper.getView(R.id.next_t);
            RelativeLayout next = helper.getView(R.id.next);
            RelativeLayout wuliu = helper.getView(R.id.wuliu);
            TextView order_title = helper.getView(R.id.order_title);
            TextView order_money = helper.getView(R.id.order_money);
            TextView order_num = helper.getView(R.id.order_num);
            TextView money = helper.getView(R.id.money);
            ImageView order_img = helper.getView(R.id.order_img);
            // For status 0 and 1 the logistics area is INVISIBLE, so it keeps its space. For 4, 5
            // and 6 it is GONE. For status 4 and 6 the next_t text is not touched, because the
            // next area is hidden. Statuses outside 0, 1, 2, 4, 5 and 6 leave every status view as
            // the recycled row had it.
            if ("0".equals("" + item.getStatus())) {
                type_t.setText("\u672a\u652f\u4ed8");
                next_t.setText("\u7acb\u5373\u652f\u4ed8");
                wuliu.setVisibility(View.INVISIBLE);
                next.setVisibility(View.VISIBLE);
            } else if ("2".equals("" + item.getStatus())) {
                type_t.setText("\u5f85\u6536\u8d27");
                next_t.setText("\u786e\u8ba4\u6536\u8d27");
                wuliu.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
            } else if ("1".equals("" + item.getStatus())) {
                type_t.setText("\u5f85\u53d1\u8d27");
                next_t.setText("\u53d6\u6d88\u8ba2\u5355");
                wuliu.setVisibility(View.INVISIBLE);
                next.setVisibility(View.VISIBLE);
            } else if ("4".equals("" + item.getStatus())) {
                type_t.setText("\u5df2\u5b8c\u6210");
                next.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
            } else if ("5".equals("" + item.getStatus())) {
                type_t.setText("\u5df2\u9884\u5b9a");
                next_t.setText("\u652f\u4ed8\u5c3e\u6b3e");
                wuliu.setVisibility(View.GONE);
                // sale_time is in seconds and is multiplied to milliseconds before the compare.
                // For example, 100 becomes 100000 ms. The button appears only once that time is at
                // or before now. If the getter returns an int, the long literal keeps the product
                // from overflowing.
                if ((item.getSale_time() * 1000L) > System.currentTimeMillis()) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }
            } else if ("6".equals("" + item.getStatus())) {
                type_t.setText("\u5f85\u5ba1\u6838");
                next.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
            }

            // These must come before the empty-product return below. Otherwise rows without
            // products would lose their click handling.
            helper.addOnClickListener(R.id.next);
            helper.addOnClickListener(R.id.wuliu);
            helper.addOnClickListener(R.id.item);

            money.setText("\uffe5" + Util.isNullString(item.getPayamount()));
            // Only the first product is shown. An empty or null product list clears this row's
            // product title, price, count and image.
            List<OrderBean.BodyBean.ListsBean.Products> productList = item.getProducts();
            if (productList == null || productList.isEmpty()) {
                order_title.setText("");
                order_money.setText("");
                order_num.setText("");
                // Clearing through Glide cancels any pending load for this view. That way a
                // recycled row cannot later receive a previous order's image.
                Glide.with(mContext).clear(order_img);
                order_img.setImageDrawable(null);
                return;
            }
            // The price and count are shown as the first product gives them. The count is wrapped
            // as "x" plus the value.
            OrderBean.BodyBean.ListsBean.Products products = productList.get(0);
            order_title.setText(Util.isNullString(products.getProduct_title()));
            order_money.setText(Util.isNullString(products.getProduct_price()));
            order_num.setText("x" + Util.isNullString("" + products.getCount()));
            Glide.with(mContext).load(WebUrlUtils2.server_img_url+ products.getProduct_image()).apply(MyApplication.getOptions()).into(order_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
