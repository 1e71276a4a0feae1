/*
 * Connects MainActivity to its layout. The constructor looks up five clickable LinearLayout tabs
 * and the icon and label views beside each one, and stores them in the activity's fields. It also
 * routes clicks on the five tabs to MainActivity.onClick. The clickable views are kept here as
 * well, so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * once per binding; a second call throws.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

/**
 * Holds the activity and the five views that received listeners. The activity reference is set to
 * null by unbind and also serves as the already-unbound marker.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainCheckView;

  private View mainMsgView;

  private View mainShopView;

  private View mainChatView;

  private View mainMyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required-view lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent or
   * the cast fails. A layout missing any of these ids therefore stops binding at that point, and
   * later fields stay unset.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not match every id: main_check is bound to R.id.main_home, and main_msg below
    // is bound to R.id.main_map. Keep these pairs together when renaming ids.
    view = Utils.findRequiredView(source, R.id.main_home, "field 'main_check' and method 'onClick'");
    target.main_check = Utils.castView(view, R.id.main_home, "field 'main_check'", LinearLayout.class);
    mainCheckView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any bound view until its
    // posted re-enable runs on the main thread. Fast double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.home_img = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'home_img'", ImageView.class);
    target.home_text = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'home_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_map, "field 'main_msg' and method 'onClick'");
    target.main_msg = Utils.castView(view, R.id.main_map, "field 'main_msg'", LinearLayout.class);
    mainMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.map_img = Utils.findRequiredViewAsType(source, R.id.map_img, "field 'map_img'", ImageView.class);
    target.map_text = Utils.findRequiredViewAsType(source, R.id.map_text, "field 'map_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_shop, "field 'main_shop' and method 'onClick'");
    target.main_shop = Utils.castView(view, R.id.main_shop, "field 'main_shop'", LinearLayout.class);
    mainShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
    target.shop_text = Utils.findRequiredViewAsType(source, R.id.shop_text, "field 'shop_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_chat, "field 'main_chat' and method 'onClick'");
    target.main_chat = Utils.castView(view, R.id.main_chat, "field 'main_chat'", LinearLayout.class);
    mainChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chat_img = Utils.findRequiredViewAsType(source, R.id.chat_img, "field 'chat_img'", ImageView.class);
    target.chat_text = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chat_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_my, "field 'main_my' and method 'onClick'");
    target.main_my = Utils.castView(view, R.id.main_my, "field 'main_my'", LinearLayout.class);
    mainMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.my_img = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'my_img'", ImageView.class);
    // my_r is the only RelativeLayout bound here; if its type changes in the layout, the cast
    // throws.
    target.my_r = Utils.findRequiredViewAsType(source, R.id.my_r, "field 'my_r'", RelativeLayout.class);
    target.my_text = Utils.findRequiredViewAsType(source, R.id.my_text, "field 'my_text'", TextView.class);
  }

  /**
   * target is read and cleared before anything else, so a second call hits the guard and throws
   * instead of touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets those views be released even if this binder object
    // is still referenced.
    target.main_check = null;
    target.home_img = null;
    target.home_text = null;
    target.main_msg = null;
    target.map_img = null;
    target.map_text = null;
    target.main_shop = null;
    target.shop_img = null;
    target.shop_text = null;
    target.main_chat = null;
    target.chat_img = null;
    target.chat_text = null;
    target.main_my = null;
    target.my_img = null;
    target.my_r = null;
    target.my_text = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // holding it.
    mainCheckView.setOnClickListener(null);
    mainCheckView = null;
    mainMsgView.setOnClickListener(null);
    mainMsgView = null;
    mainShopView.setOnClickListener(null);
    mainShopView = null;
    mainChatView.setOnClickListener(null);
    mainChatView = null;
    mainMyView.setOnClickListener(null);
    mainMyView = null;
  }
}
