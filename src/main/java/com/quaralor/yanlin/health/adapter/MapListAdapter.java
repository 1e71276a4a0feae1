/*
 * Fills one row of the store list with the shop's name and address, and makes two of its views
 * report taps through the adapter's child-click callback.
 */
package com.quaralor.yanlin.health.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.MapListBean;
import com.quaralor.yanlin.util.Util;

import java.util.List;

//门店列表适配器
public class MapListAdapter extends BaseQuickAdapter<MapListBean.BodyBean.Lists.ListsBean, BaseViewHolder> {



    public MapListAdapter(int layoutResId, @Nullable List<MapListBean.BodyBean.Lists.ListsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MapListBean.BodyBean.Lists.ListsBean item) {

        try {


            TextView title= helper.getView(R.id.title);
            TextView content=helper.getView(R.id.content);

            title.setText(Util.isNullString(""+item.getShop_name()));
            content.setText(Util.isNullString(""+item.getShop_address()));

            //点击
            helper.addOnClickListener(R.id.dh);
            helper.addOnClickListener(R.id.item);
        }catch (Exception e){
            // If a getter throws, the error is printed and the row keeps whatever it showed
            // before.
            e.printStackTrace();
        }




    }
}
