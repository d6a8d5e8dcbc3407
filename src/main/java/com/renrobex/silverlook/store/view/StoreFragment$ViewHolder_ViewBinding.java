/*
 * Binds the six views of one store list row to a StoreFragment.ViewHolder and clears them again.
 * The constructor looks up each view by id inside the given row view, checks its type and stores
 * it in the holder. It must run before unbind. unbind sets the same six fields to null and then
 * drops its own target, so a second unbind throws.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

/**
 * The type parameter lets this binding fill any ViewHolder subtype. The target is kept so unbind
 * can clear the same object the constructor filled.
 */
public class StoreFragment$ViewHolder_ViewBinding<T extends StoreFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row layout lacks the id or holds a view of another
    // type; the quoted field name is used in that failure message.
    target.business_hours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'business_hours'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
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
