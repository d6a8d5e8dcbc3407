/*
 * Connects the title, brand grid, pull-to-refresh container, twelve price text views and the frame
 * layout of a BrandQuoteActivity to the views with matching ids in the source layout. unbind sets
 * all of these fields back to null and drops the target. The activity reads these fields in init,
 * so this lookup has to finish before init is called.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.renrobex.silverlook.widget.view.WrapHeightGridView;
import com.refresh.PullToRefreshScrollView;

public class BrandQuoteActivity_ViewBinding<T extends BrandQuoteActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, since it looks up views in the source hierarchy.
   */
  @UiThread
  public BrandQuoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.gridview_brand = Utils.findRequiredViewAsType(source, R.id.gridview_brand, "field 'gridview_brand'", WrapHeightGridView.class);
    target.pull_to_refresh_layout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pull_to_refresh_layout'", PullToRefreshScrollView.class);
    // The twelve text views form the three metal rows, each with price, change value, change ratio
    // and name, which initQuote copies into the precious array.
    target.pt_current_quote = Utils.findRequiredViewAsType(source, R.id.pt_current_quote, "field 'pt_current_quote'", TextView.class);
    target.pt_change_value = Utils.findRequiredViewAsType(source, R.id.pt_change_value, "field 'pt_change_value'", TextView.class);
    target.pt_change = Utils.findRequiredViewAsType(source, R.id.pt_change, "field 'pt_change'", TextView.class);
    target.pt_des = Utils.findRequiredViewAsType(source, R.id.pt_des, "field 'pt_des'", TextView.class);
    target.au_current_quote = Utils.findRequiredViewAsType(source, R.id.au_current_quote, "field 'au_current_quote'", TextView.class);
    target.au_change_value = Utils.findRequiredViewAsType(source, R.id.au_change_value, "field 'au_change_value'", TextView.class);
    target.au_change = Utils.findRequiredViewAsType(source, R.id.au_change, "field 'au_change'", TextView.class);
    target.au_des = Utils.findRequiredViewAsType(source, R.id.au_des, "field 'au_des'", TextView.class);
    target.silver_current_quote = Utils.findRequiredViewAsType(source, R.id.silver_current_quote, "field 'silver_current_quote'", TextView.class);
    target.silver_change_value = Utils.findRequiredViewAsType(source, R.id.silver_change_value, "field 'silver_change_value'", TextView.class);
    target.silver_change = Utils.findRequiredViewAsType(source, R.id.silver_change, "field 'silver_change'", TextView.class);
    target.silver_des = Utils.findRequiredViewAsType(source, R.id.silver_des, "field 'silver_des'", TextView.class);
    // The frame layout is later passed to initErrorView as the container for error views.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.gridview_brand = null;
    // Once this field is null, stopRefresh in the activity returns without touching the refresh
    // state.
    target.pull_to_refresh_layout = null;
    target.pt_current_quote = null;
    target.pt_change_value = null;
    target.pt_change = null;
    target.pt_des = null;
    target.au_current_quote = null;
    target.au_change_value = null;
    target.au_change = null;
    target.au_des = null;
    target.silver_current_quote = null;
    target.silver_change_value = null;
    target.silver_change = null;
    target.silver_des = null;
    target.mFrameLayout = null;

    // Dropping the target lets unbind detect a repeated call.
    this.target = null;
  }
}
