/*
 * Connects the twelve view fields DynamicDetailActivity uses, namely its list, the collect_r and
 * good_r rows with their counts and images, the pl_ click area, panel and text field, the tv_shape
 * text and the send_r row, to ids in its layout. Binding happens once in the constructor; unbind
 * nulls every field and may be called only once.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Without an explicit root the decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // Each view is required: binding fails at once if an id is absent or its view is not of the
    // given class, such as EditText for pl_content.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.collect_r = Utils.findRequiredViewAsType(source, R.id.collect_r, "field 'collect_r'", LinearLayout.class);
    target.collect_num = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collect_num'", TextView.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
    target.good_r = Utils.findRequiredViewAsType(source, R.id.good_r, "field 'good_r'", LinearLayout.class);
    target.good_num = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'good_num'", TextView.class);
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.pl_click = Utils.findRequiredViewAsType(source, R.id.pl_click, "field 'pl_click'", RelativeLayout.class);
    target.pl_r = Utils.findRequiredViewAsType(source, R.id.pl_r, "field 'pl_r'", RelativeLayout.class);
    target.pl_content = Utils.findRequiredViewAsType(source, R.id.pl_content, "field 'pl_content'", EditText.class);
    // The field tv_shape is filled from the id tv_shape_yy, so the layout must use that id rather
    // than one matching the field name.
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape_yy, "field 'tv_shape'", TextView.class);
    target.send_r = Utils.findRequiredViewAsType(source, R.id.send_r, "field 'send_r'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.collect_r = null;
    target.collect_num = null;
    target.collect_img = null;
    target.good_r = null;
    target.good_num = null;
    target.good_img = null;
    target.pl_click = null;
    target.pl_r = null;
    target.pl_content = null;
    target.tv_shape = null;
    target.send_r = null;
  }
}
