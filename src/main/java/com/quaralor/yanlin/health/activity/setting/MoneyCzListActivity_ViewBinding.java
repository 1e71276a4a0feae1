/*
 * Looks up the eleven required views of MoneyCzListActivity in its layout and assigns them to the
 * activity's fields. unbind sets them all back to null. No click listeners are attached here, so
 * unbind only clears fields, and calling it a second time throws.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyCzListActivity_ViewBinding implements Unbinder {
  private MoneyCzListActivity target;

  @UiThread
  public MoneyCzListActivity_ViewBinding(MoneyCzListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyCzListActivity_ViewBinding(MoneyCzListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the given field name appears in the
    // message.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Field names don't always match ids: id date fills date_r and id type fills type_r, so search
    // by field name when renaming.
    target.date_r = Utils.findRequiredViewAsType(source, R.id.date, "field 'date_r'", RelativeLayout.class);
    target.date_t = Utils.findRequiredViewAsType(source, R.id.date_t, "field 'date_t'", TextView.class);
    target.type_t = Utils.findRequiredViewAsType(source, R.id.type_t, "field 'type_t'", TextView.class);
    target.type_r = Utils.findRequiredViewAsType(source, R.id.type, "field 'type_r'", RelativeLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.date_details = Utils.findRequiredViewAsType(source, R.id.date_details, "field 'date_details'", LinearLayout.class);
    target.money_details = Utils.findRequiredViewAsType(source, R.id.money_details, "field 'money_details'", RelativeLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyCzListActivity target = this.target;
    // target is nulled before the fields, which makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.titlebar = null;
    target.date_r = null;
    target.date_t = null;
    target.type_t = null;
    target.type_r = null;
    target.num = null;
    target.money = null;
    target.date_details = null;
    target.money_details = null;
    target.followRefresh = null;
  }
}
