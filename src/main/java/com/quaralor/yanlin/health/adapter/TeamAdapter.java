/*
 * Binds team member records into rows showing the avatar, display name, referral count and total
 * spend, plus an agent badge whose region text depends on the member's agent level code.
 * BaseQuickAdapter calls convert for each visible row with a reused holder, so the badge row is
 * made visible first, and the level check hides it again for non-agents.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.health.bean.TeamBean;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamBean.DataBean.Users, BaseViewHolder> {
    boolean isMy = false;
    public TeamAdapter(int layoutResId, @Nullable List<TeamBean.DataBean.Users> data,boolean myId) {
        super(layoutResId, data);
        this.isMy = myId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean.DataBean.Users item) {
        ImageView imageView = helper.getView(R.id.head_daili2);
        TextView daili_name = helper.getView(R.id.daili_name2);
        TextView daili = helper.getView(R.id.daili);
        TextView money = helper.getView(R.id.money);
        TextView num = helper.getView(R.id.num_);
        helper.getView(R.id.xian);
        RelativeLayout daili_r = helper.getView(R.id.daili_r);
        // The nickname is preferred; when Util.isNullString turns it into an empty string, the
        // username is shown instead.
        daili_name.setText(Util.isNullString(item.getNickname()).equals("") ? item.getUsername() : item.getNickname());
        // A new RequestOptions is built for each row, so the default header icon shows while the
        // avatar loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
        Glide.with(mContext).load(WebUrlUtils2.server_img_url + Util.isNullString(item.getAvatar())).apply(requestOptions).into(imageView);
        num.setText("推荐人数：" + Util.isNullString(item.getRecom_total()));
        money.setText("总消费：￥" + Util.isNullString(item.getTotal_consume()));
        daili_r.setVisibility(View.VISIBLE);
        // The is_agent codes map to regions: "2" uses rebate_area, "3" uses rebate_city and "4"
        // uses rebate_province, each followed by the agent suffix. Any other value hides the badge
        // row.
        if ("2".equals(Util.isNullString(item.getIs_agent()))) {
            daili.setText(Util.isNull0String(item.getRebate_area()) + "代理");
        } else if ("3".equals(Util.isNullString(item.getIs_agent()))) {
            daili.setText(Util.isNull0String(item.getRebate_city()) + "代理");
        } else if ("4".equals(Util.isNullString(item.getIs_agent()))) {
            daili.setText(Util.isNull0String(item.getRebate_province()) + "代理");
        }else{
            daili_r.setVisibility(View.GONE);
        }
    }

}
