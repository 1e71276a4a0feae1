/*
 * Fills one comment row with the commenter's avatar, name, date and text, and with the replies the
 * item already carries. Each reply is an inflated row added to the mother container, and the
 * item's reply count decides whether the reply area and the "more" link show. Tapping "more" calls
 * loadSecond, which fetches the next page of five replies for this comment and appends them to the
 * same container. The container's tag holds the bound bean, so a reply page that arrives after the
 * row was rebound to another comment is dropped. Taps on pl_r go out through the library's
 * child-click listener.
 */
package com.quaralor.yanlin.health.adapter;

import android.util.Log;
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
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.DynamicPlBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//动态评论列表适配器
public class DynamicPlAdapter extends BaseQuickAdapter<DynamicPlBean.BodyBean.ListsBean, BaseViewHolder> {

    public DynamicPlAdapter(int layoutResId, @Nullable List<DynamicPlBean.BodyBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicPlBean.BodyBean.ListsBean item) {


        // The avatar URL is the server image prefix plus the user's avatar path, run through
        // Util.isNullString.
        ImageView head = helper.getView(R.id.head);

       LinearLayout more= helper.getView(R.id.more);
       LinearLayout mother=helper.getView(R.id.mother);
       LinearLayout pl_two=helper.getView(R.id.pl_two);

        RelativeLayout pl_r=helper.getView(R.id.pl_r);



        //头像
        Glide.with(mContext)
                .load(WebUrlUtils2.server_img_url+Util.isNullString(""+item.getUser().getAvatar()))
                .apply(MyApplication.getOptions())
                .into(head);

        //消息名称
        helper.setText(R.id.name,Util.isNullString(Util.isNullString(item.getUser().getNickname()).equals("")? item.getUser().getUsername():item.getUser().getNickname()));
        //时间
        helper.setText(R.id.date,  DateUtils.formatDateTimeDay(item.getAdd_time()));

        //消息内容
        helper.setText(R.id.content,Util.isNullString(item.getContent()));




        // A rebound row still holds the reply rows of its last bind.
        mother.removeAllViews();
        // loadSecond compares this tag by reference when a reply page arrives, so only pages for
        // the comment the row shows now are appended.
        mother.setTag(item);
        // The loaded pages are gone, so the page counter goes back to none loaded.
        item.setIndex(0);
        // A null or empty reply list hides both the reply area and "more". Five or more replies also show
        // "more", because five is the page size loadSecond requests.
        if (item.getApply_list()!=null){ //评论


            // For example, 3 replies show the reply area and hide "more"; exactly 5 show both,
            // even if the server has no sixth reply; 0 hides both.
            int apcout=item.getApply_list().size();
            if (item.getApply_list().size()>0&&item.getApply_list().size()<5){
                pl_two.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);

            }else   if (apcout>=5 ){
                pl_two.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
            }else {
                pl_two.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            }


            //评论列表
            for (int i=0;i< item.getApply_list().size();i++){
                // Each reply gets its own row inflated with no parent; mother.addView then
                // attaches it.
                View view=View.inflate(mContext,R.layout.item_comment_item,null);
                TextView pl_name= view.findViewById(R.id.pl_name);
                TextView pl_content=view.findViewById(R.id.pl_content);
                pl_name.setText(Util.isNullString(item.getApply_list().get(i).getUser().getNickname()));


                // The name shown is the nickname, or the username when Util.isNullString turns the
                // nickname into "". The same rule picks the row's own name above.
                pl_name.setText(Util.isNullString(Util.isNullString( item.getApply_list().get(i).getUser().getNickname()).equals("")
                        ? item.getApply_list().get(i).getUser().getUsername():item.getApply_list().get(i).getUser().getNickname()));


                pl_content.setText(Util.isNullString(item.getApply_list().get(i).getContent()));
                mother.addView(view);
            }
        }else {
            pl_two.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }



        //加载更多
        more.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, so it captures the item and container of the
            // current bind, not those of the recycled row.
            @Override
            public void onClick(View v) {
                //查询列表
                // The page counter lives in the bean and advances only once a page is shown, so
                // each tap asks for the next page of this comment not yet shown.
                loadSecond(item,item.getIndex()+1,mother,more);
            }
        });

        //评论点击事件  item中

        helper.addOnClickListener(R.id.pl_r);

    }

    //子查询
    private void  loadSecond(final DynamicPlBean.BodyBean.ListsBean itemm,final int index, final LinearLayout  topView, final LinearLayout more){
        // trendId and rootId pick the thread and the top comment. The first tap after a bind sends
        // page=1, because the counter was reset to 0. pagesize is 5, the same threshold convert
        // uses to show "more".
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getComment)
                .addParams("trendId",itemm.getTrend_id())
                .addParams("rootId",itemm.getId())
                .addParams("page",index+"")
                .addParams("pagesize","5")//每页5个
                .build()
                .execute(new OnResultCallBack((MyActivity) mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, String result) {
                        System.out.println("___pllist222List:"+result+"__"+isSuccess);
                        // A response for a comment this container no longer shows is dropped
                        // before it is parsed.
                        if (topView.getTag()!=itemm) return;
                        if (isSuccess){
                            try {



                                JSONObject jsonObject = new JSONObject(result);
                                // The replies are read from obj.lists. If either key is missing, a
                                // JSONException goes to the catch below, nothing is appended and
                                // the page counter stays put.
                                JSONArray array = jsonObject.getJSONObject("obj").getJSONArray("lists");

                                for (int i=0;i<array.length();i++){
                                    // If an entry has no user object, parsing stops there. Rows
                                    // already added stay on screen and the counter does not
                                    // advance, so the next tap asks for the same page again.
                                    JSONObject userr=array.getJSONObject(i).getJSONObject("user");


                                        View view=View.inflate(mContext,R.layout.item_comment_item,null);
                                        TextView pl_name= view.findViewById(R.id.pl_name);
                                        TextView pl_content=view.findViewById(R.id.pl_content);
                                        // Only the nickname is read here. The username fallback
                                        // used in convert is not applied to paged replies.
                                        pl_name.setText(Util.isNullString(userr.get("nickname")+""));
                                        pl_content.setText(Util.isNullString(array.getJSONObject(i).get("content")+""));
                                        topView.addView(view);

                                }

                                // The counter advances only after a whole page was parsed. A
                                // failed request therefore leaves it unchanged, and the next tap
                                // retries the same page.
                                itemm.setIndex(index);
                                // A page of fewer than five replies is taken as the last one. A
                                // full page of exactly five leaves "more" visible, and the next
                                // tap may return an empty page, which then hides it.
                                if (array.length()<5){
                                    //隐藏
                                    more.setVisibility(View.GONE);
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the failure is only logged. "more" stays visible and
                        // the counter is unchanged, so the user can tap again.
                        Log.d("jsonerr",e.toString());
                    }
                });
    }


}
