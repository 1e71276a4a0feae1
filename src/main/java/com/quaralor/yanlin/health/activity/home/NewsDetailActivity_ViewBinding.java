/*
 * Connects NewsDetailActivity's annotated fields and its click handler to views in its layout, and
 * reverses that on unbind. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument one looks up each required view by id and casts it to the field's type,
 * failing if a view is missing or of another type. The dz, back and share views each get a
 * debouncing listener that forwards to target.onClick, and their references are kept so unbind can
 * remove those listeners.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.CircleImageView;
import com.video.player.lib.view.VideoPlayerTrackView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View view7f09023b;

  private View view7f090134;

  private View view7f09053b;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    target.ydl = Utils.findRequiredViewAsType(source, R.id.ydl, "field 'ydl'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.head_r = Utils.findRequiredViewAsType(source, R.id.head_r, "field 'head_r'", RelativeLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoPlayerTrackView.class);
    // dz is both a field and a click source, so it is found once, cast for the field and kept in
    // view7f09023b for unbind.
    view = Utils.findRequiredView(source, R.id.dz, "field 'dz' and method 'onClick'");
    target.dz = Utils.castView(view, R.id.dz, "field 'dz'", RelativeLayout.class);
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dz_img = Utils.findRequiredViewAsType(source, R.id.dz_img, "field 'dz_img'", ImageView.class);
    // back and share have no field; they are looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws because target is cleared just below; then all twelve bound fields
    // are nulled and the three listeners removed, so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headImg = null;
    target.name = null;
    target.date = null;
    target.banner = null;
    target.content = null;
    target.ydl = null;
    target.num = null;
    target.head_r = null;
    target.video = null;
    target.dz = null;
    target.dz_img = null;

    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
  }
}
