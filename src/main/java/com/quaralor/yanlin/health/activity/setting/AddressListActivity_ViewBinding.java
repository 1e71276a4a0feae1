/*
 * Connects AddressListActivity's three view fields to the views with matching ids and routes
 * clicks on the add view to the activity's onClick. unbind undoes this once by nulling the fields
 * and removing the click listener. Calling unbind a second time throws IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view7f090053;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // When only the activity is given, views are looked up from its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RelativeLayout.class);
    view7f090053 = view;
    // The debouncing listener forwards to target.onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the check above.
    this.target = null;

    target.mother = null;
    target.add = null;
    target.nothing = null;

    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
