/*
 * Fills the seven annotated fields of a StoreHolder from its row view and clears them again in
 * unbind. A second unbind throws IllegalStateException, because target is already null by then.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class StoreHolder_ViewBinding<T extends StoreHolder> implements Unbinder {
	protected T target;

	@UiThread
	public StoreHolder_ViewBinding(T target, View source) {
		this.target = target;
		// Each lookup throws IllegalStateException naming the field if the id is missing or the
		// view has another type.
		target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
		target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
		target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
		target.businessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'businessHours'", TextView.class);
		target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
		target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The null target marks a binding that has already been cleared, which makes unbind a
		// one-time call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.itemCheck = null;
		target.picture = null;
		target.storeName = null;
		target.businessHours = null;
		target.heat = null;
		target.distance = null;
		target.address = null;
		this.target = null;
	}
}
