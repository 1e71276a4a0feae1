package com.quaralor.yanlin.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Declared by ContractYwyActivity, which picks its shop on ShopListActivity instead; it is never
 * shown.
 */
public class ChooseShopDialog extends Dialog {

    public ChooseShopDialog(Context context) {
        super(context);
    }
}
