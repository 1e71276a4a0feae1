/*
 * Binds each row of an activity list: title, start-to-end date range, cover image, joined count
 * out of capacity, and a label counting down to the start time. The row's background marks whether
 * signup is still open or closed. The countdown divides the remaining milliseconds with
 * BigDecimal, rounding half-up to two decimals at each step. It then chooses whether to show
 * minutes, hours or days. The video section is always hidden and both activity sections are shown,
 * because holders are reused across rows.
 */
package com.quaralor.yanlin.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.ActivityBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.math.BigDecimal;
import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityBean.BodyBean.ListsBean, BaseViewHolder> {

    String type ="";

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityBean.BodyBean.ListsBean> data,String t) {
        super(layoutResId, data);
        type =t;

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.BodyBean.ListsBean item) {

        TextView item_title = helper.getView(R.id.item_title);
        TextView item_content = helper.getView(R.id.item_content);
        TextView activity_datenum = helper.getView(R.id.activity_datenum);
        ImageView imageview = helper.getView(R.id.imageview);
        LinearLayout activity_r2 = helper.getView(R.id.activity_r2);

        // The start time is the moment the countdown runs to.
        String strTime = item.getStart_time();
        item_title.setText(item.getTitle());
        // The row shows the start day, a hyphen, then the end day, each parsed by parseDate2 and
        // formatted by formatDay.
        item_content.setText(DateUtils.formatDay(DateUtils.parseDate2(item.getStart_time()).getTime())+"-"+DateUtils.formatDay(DateUtils.parseDate2(item.getEnd_time()).getTime()));
        Glide.with(mContext).load(WebUrlUtils2.server_img_url + item.getImage()).apply(MyApplication.getOptions()).into(imageview);

        RelativeLayout video_r =  helper.getView(R.id.video_r);
        LinearLayout activity_r1 = helper.getView(R.id.activity_r1);
        TextView num = helper.getView(R.id.num);

        video_r.setVisibility(View.GONE);
        activity_r1.setVisibility(View.VISIBLE);
        activity_r2.setVisibility(View.VISIBLE);

        // For example, 12 joined out of 30 places reads "12/30".
        num.setText(item.getJoin_user_num()+"/"+item.getPeople_num());




        try {
            // A zero or negative day value sends the row straight to the closed state below,
            // whatever the start time is.
            double day =  item.getDay() > 0.0 ? item.getDay() : 0.0;
            // 仅在 day 大于 0 时显示报名截止倒计时
            if(day > 0.0){

                    BigDecimal ba = new BigDecimal(DateUtils.parseDate2(strTime).getTime());
                    BigDecimal bb = new BigDecimal(System.currentTimeMillis());
                    BigDecimal leftMillionSeconds = new BigDecimal(ba.subtract(bb).toString());//获取两个时间之间相差的毫秒数
                    // Rounding happens at every step, so the hour and day figures are rounded from
                    // already-rounded values.
                    BigDecimal leftSeconds = leftMillionSeconds.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal leftMin = leftSeconds.divide(new BigDecimal(60), 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal leftHour = leftMin.divide(new BigDecimal(60), 2, BigDecimal.ROUND_HALF_UP);
                    // For 90 minutes left: seconds 5400.00, minutes 90.00, hours 1.50, days 0.06,
                    // so the row reads "1小时". For 5 minutes left: hours 0.08 and days round to
                    // 0.00, so the row reads "5分钟".
                    BigDecimal leftDay = leftHour.divide(new BigDecimal(24), 2, BigDecimal.ROUND_HALF_UP);

                    // The rounded day count as a double, used for the hours and days branches
                    // below.
                    double dd = Double.parseDouble(leftDay+"");

                    // Zero or negative time left means the start time has passed: the row shows the
                    // closed text and the grey background.
                    if(leftMillionSeconds.signum()<=0){
                        activity_datenum.setText("报名已截止");
                        activity_r1.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_bgg));
                    }else{
                        // Under one hour the label shows whole minutes, truncated. For example,
                        // 59.5 minutes gives 0.99 hours and reads "59分钟".
                        if(leftHour.doubleValue()<1){
                            activity_r1.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_bg));
                            activity_datenum.setText("距报名截止还有"+(int)leftMin.doubleValue()+"分钟");
                        }

                        else if(dd>0&&dd<1){
                            // This branch runs for roughly 1 to 23.8 hours left. At 23.9 hours the
                            // days round to 1.00, which fails the under-1 check and falls to the
                            // days branch.
                            activity_r1.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_bg));
                            activity_datenum.setText("距报名截止还有"+(int)leftHour.doubleValue()+"小时");
                        }
                        else{
                            activity_r1.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_bg));
                            // Days are truncated. For example, 2.75 days reads "2天", and 23.9
                            // hours reads "1天".
                            activity_datenum.setText("距报名截止还有"+(int)dd+"天");
                        }
                    }

            }else{
                // Reached when the item's day value is not positive, even if the start time is
                // still ahead.
                activity_datenum.setText("报名已截止");
                activity_r1.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_bgg));
            }

        }catch (Exception e){
            // Any failure here is only logged, and the label and background keep whatever the
            // recycled row last showed.
            e.printStackTrace();
        }


    }

}
