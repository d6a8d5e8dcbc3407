/*
 * Binds the six row views of a StoreDeatailsAdapter.ViewHolder by id, as ButterKnife.bind in that
 * holder's constructor expects, and clears them in unbind. The constructor requires every view to
 * exist in the source layout. unbind may run only once: target is set to null at the end, so a
 * second call throws IllegalStateException.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class StoreDeatailsAdapter$ViewHolder_ViewBinding<T extends StoreDeatailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreDeatailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views must match their declared types, because each lookup casts to TextView or ImageView.
    target.business_hours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'business_hours'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.business_hours = null;
    target.store_name = null;
    target.address = null;
    target.distance = null;
    target.heat = null;
    target.picture = null;

    this.target = null;
  }
}
