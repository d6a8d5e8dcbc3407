/*
 * Binds and unbinds the annotated view fields of a StoreDiscountHolder. The constructor looks up
 * each id in the inflated row and casts it to the field's type. unbind sets every field to null
 * and then drops the target, so calling it a second time throws IllegalStateException. Binding has
 * to happen before the holder's fields are used.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class StoreDiscountHolder_ViewBinding<T extends StoreDiscountHolder> implements Unbinder {
	protected T target;

	@UiThread
	public StoreDiscountHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException naming the field when the id is
		// missing from the layout or the view has a different type, so a layout mismatch fails
		// while the row is being built instead of later as a null.
		target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
		target.business_hours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'business_hours'", TextView.class);
		target.heat = Utils.findRequiredViewAsType(source, R.id.heat, "field 'heat'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
		target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
		target.list_group = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'list_group'", LinearLayout.class);
		target.mDiscountsActData=Utils.findRequiredViewAsType(source, R.id.discounts_data_rl, "field 'mDiscountsActData'", RelativeLayout.class );

		target.mDiscountsActHead=Utils.findRequiredViewAsType(source, R.id.discounts_head_rl, "field 'mDiscountsActHead'",RelativeLayout.class );
		target.mListDown=Utils.findRequiredViewAsType(source, R.id.list_down, "field 'mListDown'", LinearLayout.class );
		target.mActCounts=Utils.findRequiredViewAsType(source, R.id.activity_count, "field 'mActCounts'", TextView.class );
		target.mIvPullDown=Utils.findRequiredViewAsType(source, R.id.icon_pull_down, "field 'mIvPullDown'",ImageView.class );
		target.mActDes=Utils.findRequiredViewAsType(source, R.id.activity_des, "field 'mActDes'", TextView.class );
		target.mIvActIcon=Utils.findRequiredViewAsType(source, R.id.icon_left_first, "field 'mIvActIcon'", ImageView.class );
		target.mActDseTime=Utils.findRequiredViewAsType(source, R.id.activity_des_time, "field 'mActDseTime'", TextView.class );
		target.mActDesHot=Utils.findRequiredViewAsType(source, R.id.activity_des_hot, "field 'mActDesHot'", TextView.class );
		target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'mIvCheck'", CheckBox.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading target into a local and clearing the field at the end makes unbind a one-time
		// call; the null check is what raises the error on a repeat.
		T target = this.target;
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
		target.mIvCheck = null;
		// Clearing target last means the field nulling above always runs against the live holder
		// before the binding forgets it.
		this.target = null;
	}
}
