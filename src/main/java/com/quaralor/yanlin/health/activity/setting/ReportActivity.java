/*
 * Report page with a title-bar submit action. Tapping submit reads the bound title text: if it is
 * empty, a toast says the report content cannot be empty; otherwise a success toast is shown and
 * the activity finishes. The static ctx field points to the latest instance once initView runs.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;

// 举报页面
public class ReportActivity extends MyActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.title)
    TextView title;
    public static ReportActivity ctx;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        ctx=this;
        getIntent();
        setRightTitle("提交");
        // The submit label in the title bar is drawn in black.
        setRightColor(Color.parseColor("#000000"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Adding "" turns the CharSequence into a String, so only zero-length text is rejected and
        // whitespace-only text passes.
        if ("".equals(title.getText()+"")){
            CommonUtils.showToastShort(this,"举报内容不能为空");
        }else {
            try{
                CommonUtils.showToastShort(this,"提交成功");
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
