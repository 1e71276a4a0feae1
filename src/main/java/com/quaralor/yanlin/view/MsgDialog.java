package com.quaralor.yanlin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quaralor.yanlin.R;

/**
 * The notice shown on the first start: the user agreement and privacy policy with "disagree"
 * (btn_cancel_pop) and "agree" (btn_save_pop); both buttons go to the caller's listener.
 */
public class MsgDialog extends Dialog {

    private final View.OnClickListener mClickListener;

    public MsgDialog(Context context, int themeResId, View.OnClickListener onClickListener) {
        super(context, themeResId);
        mClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        findViewById(R.id.btn_cancel_pop).setOnClickListener(mClickListener);
        findViewById(R.id.btn_save_pop).setOnClickListener(mClickListener);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
    }
}
