/*
 * Connects FootHolder's group layout, time text and two divider views to the views with matching
 * ids in a group row, and clears them on unbind.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class FootMarkAdapter$FootHolder_ViewBinding<T extends FootMarkAdapter.FootHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FootMarkAdapter$FootHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.footItemLayout = Utils.findRequiredViewAsType(source, R.id.foot_item_layout, "field 'footItemLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The dividers are looked up as plain views, so no type check applies to them.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line_top = Utils.findRequiredView(source, R.id.view_line_top, "field 'view_line_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.footItemLayout = null;
    target.time = null;
    target.view_line = null;
    target.view_line_top = null;

    this.target = null;
  }
}
