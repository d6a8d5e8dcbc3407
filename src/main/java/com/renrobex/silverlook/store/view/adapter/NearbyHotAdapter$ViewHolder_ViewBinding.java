/*
 * Binds the row views of a NearbyHotAdapter.ViewHolder to its fields and releases them again, in
 * ButterKnife's binding style. ButterKnife.bind in the holder's constructor finds this class by
 * name: the holder's binary class name plus "_ViewBinding". The constructor fills all nine fields
 * from the inflated row. unbind clears them, and after that this binding cannot be used again.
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

public class NearbyHotAdapter$ViewHolder_ViewBinding<T extends NearbyHotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyHotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. A view
    // missing from the inflated layout makes the lookup fail, and the message names the quoted
    // field.
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.business_hours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'business_hours'", TextView.class);
    target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.list_group = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'list_group'", LinearLayout.class);
    target.mDiscountsHead = Utils.findRequiredViewAsType(source, R.id.discounts_head_rl, "field 'mDiscountsHead'", RelativeLayout.class);
    target.mDiscountsData = Utils.findRequiredViewAsType(source, R.id.discounts_data_rl, "field 'mDiscountsData'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.store_name = null;
    target.business_hours = null;
    target.heat = null;
    target.address = null;
    target.distance = null;
    target.picture = null;
    target.list_group = null;
    target.mDiscountsHead = null;
    target.mDiscountsData = null;

    this.target = null;
  }
}
