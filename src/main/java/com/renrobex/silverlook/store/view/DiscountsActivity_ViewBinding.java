/*
 * Connects DiscountsActivity's annotated fields to views found by id under the given root. Clicks
 * on the location label, the search area and the back button are routed to the activity's onClick
 * through ButterKnife debouncing listeners. The constructor fails if a required view is missing.
 * unbind nulls the fields, removes the three listeners and drops the target, so a second unbind
 * throws.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class DiscountsActivity_ViewBinding<T extends DiscountsActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View uLocView;

  private View searchCityLayoutView;

  private View leftBackView;

  @UiThread
  public DiscountsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.store_result, "field 'list_view'", PullToRefreshListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.u_loc, "field 'u_loc' and method 'onClick'");
    target.u_loc = Utils.castView(view, R.id.u_loc, "field 'u_loc'", TextView.class);
    uLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_city_layout, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_city_layout, "field 'mSearchLayout'", RelativeLayout.class);
    searchCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    // The back button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.title = null;
    target.u_loc = null;
    target.mSearchLayout = null;
    target.mFrameLayout = null;

    // Clearing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    uLocView.setOnClickListener(null);
    uLocView = null;
    searchCityLayoutView.setOnClickListener(null);
    searchCityLayoutView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;

    this.target = null;
  }
}
