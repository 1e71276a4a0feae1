/*
 * Shows a single application result: an image, a line of text and, for outcomes that need action,
 * a button. The caller passes type, status and title as intent extras; type 1 maps the salesman
 * status codes, while any other type ignores status and reads contract_status from stored user
 * info. The button's target is chosen in onClick by title, not by type, so the title extra must
 * equal the salesman title for the salesman application screen to open.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.view.BrowserActivity;

public class ExamineSimpleActivity extends MyActivity {
    public static ExamineSimpleActivity ctx;
    @BindView(R.id.sp_img)
    ImageView sp_img;
    @BindView(R.id.sp_text)
    TextView sp_text;
    @BindView(R.id.sp_btn)
    RelativeLayout sp_btn;
    /**
     * Filled from intent extras in initData; an absent extra gives null, which the constant-first
     * equals calls below tolerate.
     */
    String type="";
    String title="";
    String status="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_simple;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx=this;

        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        status=intent.getStringExtra("status");
        title=intent.getStringExtra("title");

        // Status codes 0 and 3 show the button so the user can act again, 1 and 2 hide it, and any
        // other status, including null, leaves the layout defaults.
        if("1".equals(type)){
            if ("2".equals(status)) {//通过
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_yes));
                sp_text.setText("业务员申请通过");
                sp_btn.setVisibility(View.GONE);
            } else if ("0".equals(status)) {//未支付
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_no));
                sp_text.setText("业务员未支付");
                sp_btn.setVisibility(View.VISIBLE);
            } else if ("1".equals(status)) {//待审核
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_yes));
                sp_text.setText("业务员待审核");
                sp_btn.setVisibility(View.GONE);
            } else if ("3".equals(status)) {//拒绝
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_no));
                sp_text.setText("业务员审核拒绝");
                sp_btn.setVisibility(View.VISIBLE);
            }
        }else{
            // Only a contract_status of 1 counts as approved; every other value shows the
            // not-approved state with the button.
            if("1".equals(SharedPreUtils.getStringUserInfo("contract_status"))){
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_yes));
                sp_text.setText("区域代理申请通过");
                sp_btn.setVisibility(View.GONE);
            }else{
                sp_img.setImageDrawable(getResources().getDrawable(R.mipmap.sp_no));
                sp_text.setText("区域代理申请未通过");
                sp_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this instance, so a newer instance's reference
        // survives.
        if (ctx == this) {
            ctx = null;
        }
    }

    @OnClick({R.id.sp_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sp_btn:
                // The salesman title opens ContractYwyActivity with the current status passed as
                // its type; any other title opens BrowserActivity with that title.
                if("成为业务员".equals(title)){
                    //申请页面
                    startActivity(new Intent(ExamineSimpleActivity.this, ContractYwyActivity.class).putExtra("type", status));
                }else{
                    //合同申请
                    startActivity(new Intent(ExamineSimpleActivity.this, BrowserActivity.class).putExtra("title", title));
                }
                break;
        }
    }
}
