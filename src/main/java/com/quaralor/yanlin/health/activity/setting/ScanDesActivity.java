/*
 * Shows one order passed in by the launching Intent and lets the user confirm it. initData reads
 * the extras, parses the "obj" extra into data, and then calls getData to fill in the buyer name,
 * phone, product title, count and image. If data is null or a key is missing, a not-found toast is
 * shown and the page closes. The save button posts orderId to WebUrlUtils2.disOrder. A "200" reply
 * finishes the instance held in the static ctx, and onDestroy clears that field.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanDesActivity extends MyActivity {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears ctx only if it still points to this instance, so destroying an older instance
        // never drops a newer one's reference.
        if (ctx == this) {
            ctx = null;
        }
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.img)
    ImageView img;
    String orderId="";
    String timestamp="";
    String qrToken="";
    public static ScanDesActivity ctx;
    JSONObject data=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_destroy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx=this;
        Intent intent=getIntent();
        // Appending "" turns a missing extra into the text "null", so orderId, timestamp and
        // qrToken are never null references.
        orderId=intent.getStringExtra("orderid")+"";
        timestamp=intent.getStringExtra("timestamp")+"";
        qrToken=intent.getStringExtra("qrToken")+"";
         String obj=intent.getStringExtra("obj")+"";
        try{
            // With no "obj" extra the text is "null", which is not a JSON object, so this throws,
            // data stays null and getData shows the not-found toast.
            data=new JSONObject(obj+"");
        }catch (JSONException e){
            e.printStackTrace();
        }

        loadTab();        //加载订单信息
    }

    private void loadTab() {

        getData();
    }





    @OnClick(R.id.save)
    public void onClick(View view){
        int i=view.getId();
        // Only the save button is wired to this handler, and this check keeps other ids from
        // posting.
        if (i==R.id.save){
            save();
        }
    }



     private void getData(){

      try{
         if (data!=null){
             // Only the first product is shown. A missing "products" key or an empty array throws
             // here, and the catch shows the not-found toast and closes the page.
             JSONObject obj=data.getJSONArray("products").getJSONObject(0);
             // data.get throws JSONException for a missing key, and the catch below turns that
             // into the same toast-and-finish as a null data.
             name.setText("购买人："+ Util.isNullString(data.get("recive_name")+""));
             phone.setText("联系电话："+Util.isNullString(data.get("mobile")+""));
             title.setText(Util.isNullString(obj.get("product_title")+""));
             num.setText("数量："+Util.isNullString(obj.get("count")+""));
             // The image URL is server_img_url with the product_image value appended directly.
             Glide.with(this).load(WebUrlUtils2.server_img_url+obj.get("product_image")).apply(MyApplication.getOptions()).into(img);
         }else {
             CommonUtils.showToastShort(MyApplication.getmContext(),"未找到订单信息");
             finish();
         }
      }catch (Exception e){
          CommonUtils.showToastShort(MyApplication.getmContext(),"未找到订单信息");
          finish();
      }
        // Runs in every case, including after finish has been called.
        System.out.println("_____id:"+orderId);
        }


    private void save(){
        // Sends orderId as the only form parameter; the callback is given this activity.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.disOrder)
                .addParams("orderId",orderId+"")
                .build().execute(new OnResultCallBack(ScanDesActivity.this) {
            @Override
            public void onSuccess(boolean b, String s) {
                System.out.println("______disorderjson:"+s+"");
                try{
                    JSONObject dataJson=new JSONObject(s);
                    CommonUtils.showToastShort(ScanDesActivity.this,dataJson.get("msg")+"");
                    // The code is compared as text, so a numeric 200 and a string "200" both
                    // match.
                    if ("200".equals(dataJson.get("code")+"")){
                        try{
                            // Finishes through the static ctx; if onDestroy has already set it to
                            // null, the resulting exception is caught here.
                            ctx.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (JSONException e){
                    // If the reply is not valid JSON, the error is only printed and the page stays
                    // open.
                    e.printStackTrace();
                }
            }
        });
    }
}
