/*
 * Binds shop entries for a map screen into rows that show the shop name and address. It also
 * registers two child views so that taps on them reach the owner's child-click listener instead of
 * being handled here.
 */
package com.quaralor.yanlin.health.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.ShopBean;
import com.quaralor.yanlin.util.Util;

import java.util.List;

public class ShopMapListAdapter extends BaseQuickAdapter<ShopBean.BodyBean.ListsBean, BaseViewHolder> {

    public ShopMapListAdapter(int layoutResId, @Nullable List<ShopBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.BodyBean.ListsBean item) {
        // An exception in any of these steps is printed, and the rest of the row's binding is
        // skipped, so the click registrations after the failing line do not happen.
        try {
            TextView title = helper.getView(R.id.title);
            TextView content = helper.getView(R.id.content);
            title.setText( Util.isNullString(item.getShop_name()+""));
            content.setText(Util.isNullString(item.getShop_address()+""));
            helper.addOnClickListener(R.id.dh);
            helper.addOnClickListener(R.id.item);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
