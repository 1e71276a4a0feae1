/*
 * Connects OrderDetailActivity's view fields and click handling to a view tree, and later undoes
 * it. The constructor looks up each field's view by id and fails with an exception naming the
 * field when a required view is missing or has the wrong type. It gives five views a
 * DebouncingOnClickListener that forwards to target.onClick. Those five views are kept in fields,
 * so unbind can detach their listeners after it clears every bound field of the target. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.meetsl.scardview.SCardView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * References to the five click views, held only so unbind can remove their listeners; back and
     * call have no matching field on the target.
     */
    private View fuzhiView;
    private View orderPayView;
    private View orderCancelView;
    private View backView;
    private View callView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout; it must run after the content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found, cast into the target field when one
        // exists, then given a listener.
        View view;
        target.type_t = Utils.findRequiredViewAsType(source, R.id.type_t, "field 'type_t'", TextView.class);
        target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
        target.addr_name = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'addr_name'", TextView.class);
        target.addr_phone = Utils.findRequiredViewAsType(source, R.id.addr_phone, "field 'addr_phone'", TextView.class);
        target.addr_content = Utils.findRequiredViewAsType(source, R.id.addr_content, "field 'addr_content'", TextView.class);
        target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", TextView.class);
        target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);

        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        target.order_date = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'order_date'", TextView.class);
        // The description names both the field and the method, so the error raised for a missing
        // view says which binding failed.
        view = Utils.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onClick'");
        target.fuzhi = Utils.castView(view, R.id.fuzhi, "field 'fuzhi'", ImageView.class);
        fuzhiView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, and
        // that state is shared by all such listeners, so a quick double tap does not open two
        // dialogs or start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.sccard = Utils.findRequiredViewAsType(source, R.id.sccard, "field 'sccard'", SCardView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        target.wuliu_content = Utils.findRequiredViewAsType(source, R.id.wuliu_content, "field 'wuliu_content'", TextView.class);
        target.wl_r = Utils.findRequiredViewAsType(source, R.id.wl_r, "field 'wl_r'", SCardView.class);
        target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
        target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);

        target.order_b = Utils.findRequiredViewAsType(source, R.id.order_b, "field 'order_b'", RelativeLayout.class);

        target.call_r = Utils.findRequiredViewAsType(source, R.id.call_r, "field 'call_r'", RelativeLayout.class);


        view = Utils.findRequiredView(source, R.id.order_pay, "field 'order_pay' and method 'onClick'");
        target.order_pay = Utils.castView(view, R.id.order_pay, "field 'order_pay'", RelativeLayout.class);
        orderPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_cancel, "field 'order_cancel' and method 'onClick'");
        target.order_cancel = Utils.castView(view, R.id.order_cancel, "field 'order_cancel'", RelativeLayout.class);
        orderCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.order_pay_t = Utils.findRequiredViewAsType(source, R.id.order_pay_t, "field 'order_pay_t'", TextView.class);
        target.order_cancel_t = Utils.findRequiredViewAsType(source, R.id.order_cancel_t, "field 'order_cancel_t'", TextView.class);
        // back and call have no target field, so only the listener is attached and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A null target means unbind has already run, and the check makes a second call fail at
        // once instead of touching the cleared view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.type_t = null;
        target.order_img = null;
        target.addr_name = null;
        target.addr_phone = null;
        target.addr_content = null;
        target.order_title = null;
        target.order_money = null;

        target.order_num = null;
        target.money = null;
        target.order_no = null;
        target.order_date = null;
        target.fuzhi = null;

        target.sccard = null;
        target.qrcode = null;
        target.wuliu_content = null;
        target.wl_r = null;
        target.r2 = null;
        target.jifen = null;

        target.order_b = null;

        target.call_r = null;
        target.order_pay = null;
        target.order_cancel = null;

        target.order_pay_t = null;
        target.order_cancel_t = null;
        // Removing the listeners matters because each anonymous listener holds the activity
        // through target; otherwise the views would keep referring to it.
        fuzhiView.setOnClickListener(null);
        fuzhiView = null;
        orderPayView.setOnClickListener(null);
        orderPayView = null;
        orderCancelView.setOnClickListener(null);
        orderCancelView = null;
        backView.setOnClickListener(null);
        backView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
