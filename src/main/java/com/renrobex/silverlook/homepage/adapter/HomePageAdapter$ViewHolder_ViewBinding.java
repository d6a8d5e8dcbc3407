/*
 * Looks up the nine views of a HomePageAdapter.ViewHolder inside a row view and stores them in the
 * holder's fields. The fields cover the avatar, name, time, picture, title text, view count, like
 * icon, like count and like area. Calling unbind later nulls every one of those fields and drops
 * the holder, and it may be called only once.
 */
package com.renrobex.silverlook.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyImageView;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;

public class HomePageAdapter$ViewHolder_ViewBinding<T extends HomePageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view cannot be cast to the given class,
    // and the quoted field name appears in the error.
    target.item_homepage_icon = Utils.findRequiredViewAsType(source, R.id.item_homepage_icon, "field 'item_homepage_icon'", MyImageView.class);
    target.item_homepage_name = Utils.findRequiredViewAsType(source, R.id.item_homepage_name, "field 'item_homepage_name'", MyTextView.class);
    target.item_homepage_time = Utils.findRequiredViewAsType(source, R.id.item_homepage_time, "field 'item_homepage_time'", MyTextView.class);
    target.item_homepage_picture = Utils.findRequiredViewAsType(source, R.id.item_homepage_picture, "field 'item_homepage_picture'", ImageView.class);
    target.item_homepage_context = Utils.findRequiredViewAsType(source, R.id.item_homepage_context, "field 'item_homepage_context'", MyTextView.class);
    target.item_homepage_look_nums = Utils.findRequiredViewAsType(source, R.id.item_homepage_look_nums, "field 'item_homepage_look_nums'", MyTextView.class);
    // The last three fields come from ids that differ in spelling from the field names, for
    // example iv_homepage_icon goes into ivHomepageIcon.
    target.ivHomepageIcon = Utils.findRequiredViewAsType(source, R.id.iv_homepage_icon, "field 'ivHomepageIcon'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.rlZan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rlZan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_homepage_icon = null;
    target.item_homepage_name = null;
    target.item_homepage_time = null;
    target.item_homepage_picture = null;
    target.item_homepage_context = null;
    target.item_homepage_look_nums = null;
    target.ivHomepageIcon = null;
    target.tvZanNum = null;
    target.rlZan = null;

    // The holder is released only after all nine fields are nulled.
    this.target = null;
  }
}
