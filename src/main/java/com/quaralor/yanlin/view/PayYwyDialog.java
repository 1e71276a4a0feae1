package com.quaralor.yanlin.view;

import android.view.View;

import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.WebUrlUtils2;

/**
 * Pays the salesman fee: PayDialog's choice of payment and its handling of each answer, sent to
 * the salesman pay address instead of the store's. from is "0" (salesman), so a balance payment
 * ends on the salesman review page; offline payment goes to UploadImgHtActivity, which posts its
 * proof to the same salesman address.
 */
public class PayYwyDialog extends PayDialog {

    public PayYwyDialog(MyActivity context, int themeResId, String moneyValue, String from, View.OnClickListener onClickListener) {
        super(context, themeResId, moneyValue, from, onClickListener);
    }

    @Override
    protected String getPayUrl() {
        return WebUrlUtils2.salesmanpay;
    }
}
