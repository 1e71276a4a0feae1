/*
 * Connects the title, date and content fields of MsgDetailActivity to the layout's views, and sets
 * them to null on unbind.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the field name in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // Throws if unbind is called twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.content = null;
  }
}
