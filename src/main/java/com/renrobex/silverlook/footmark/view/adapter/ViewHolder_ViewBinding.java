/*
 * Sets the four fields of a ViewHolder from the given view and clears them again in unbind. After
 * that the binding holds no target, and a repeat call throws IllegalStateException.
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

public class ViewHolder_ViewBinding<T extends ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		// Each lookup fails with IllegalStateException naming the field when the id is missing or
		// the view has another type.
		target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
		target.fashion_title = Utils.findRequiredViewAsType(source, R.id.fashion_title, "field 'fashion_title'", TextView.class);
		target.picture=Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'",ImageView.class);
		target.mIvCheck=Utils.findRequiredViewAsType(source, R.id.item_check, "field 'mIvCheck'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy and the null check together make unbind a one-time call.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.number = null;
		target.fashion_title = null;
		target.picture = null;
		target.mIvCheck = null;
		this.target = null;
	}
}
