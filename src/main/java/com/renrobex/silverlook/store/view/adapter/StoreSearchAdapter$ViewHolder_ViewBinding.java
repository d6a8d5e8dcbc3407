/*
 * Wires the row views of a search result item into a StoreSearchAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id in the inflated row and stores it in the
 * matching holder field. unbind sets those same fields, and the held target, back to null. The
 * holder's own constructor triggers this binding through ButterKnife, so each inflated row gets
 * one binding.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class StoreSearchAdapter$ViewHolder_ViewBinding<T extends StoreSearchAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and null afterwards marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public StoreSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type; the
    // quoted field name goes into that error message, so a layout edit fails at bind time instead
    // of leaving a null field.
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.business_hours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'business_hours'", TextView.class);
    target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.list_group = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'list_group'", LinearLayout.class);
    target.mDiscountsActData = Utils.findRequiredViewAsType(source, R.id.discounts_data_rl, "field 'mDiscountsActData'", RelativeLayout.class);
    target.mDiscountsActHead = Utils.findRequiredViewAsType(source, R.id.discounts_head_rl, "field 'mDiscountsActHead'", RelativeLayout.class);
    target.mListDown = Utils.findRequiredViewAsType(source, R.id.list_down, "field 'mListDown'", LinearLayout.class);
    target.mActCounts = Utils.findRequiredViewAsType(source, R.id.activity_count, "field 'mActCounts'", TextView.class);
    target.mIvPullDown = Utils.findRequiredViewAsType(source, R.id.icon_pull_down, "field 'mIvPullDown'", ImageView.class);
    target.mActDes = Utils.findRequiredViewAsType(source, R.id.activity_des, "field 'mActDes'", TextView.class);
    target.mIvActIcon = Utils.findRequiredViewAsType(source, R.id.icon_left_first, "field 'mIvActIcon'", ImageView.class);
    target.mActDseTime = Utils.findRequiredViewAsType(source, R.id.activity_des_time, "field 'mActDseTime'", TextView.class);
    target.mActDesHot = Utils.findRequiredViewAsType(source, R.id.activity_des_hot, "field 'mActDesHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.store_name = null;
    target.business_hours = null;
    target.heat = null;
    target.address = null;
    target.distance = null;
    target.picture = null;
    target.list_group = null;
    target.mDiscountsActData = null;
    target.mDiscountsActHead = null;
    target.mListDown = null;
    target.mActCounts = null;
    target.mIvPullDown = null;
    target.mActDes = null;
    target.mIvActIcon = null;
    target.mActDseTime = null;
    target.mActDesHot = null;

    // Cleared last so that this binding no longer references the holder object.
    this.target = null;
  }
}
