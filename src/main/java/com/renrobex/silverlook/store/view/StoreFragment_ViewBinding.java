/*
 * Binds a StoreFragment's views from its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the fragment. It also makes
 * the store_search_layout and top_left views forward a debounced click to target.onClick. unbind
 * undoes this: it nulls every bound field, detaches both click listeners and drops the target, so
 * a second unbind throws IllegalStateException. The constructor must run on the UI thread before
 * the fragment reads any bound field.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener on the top_left view, which has no field on the
   * fragment.
   */
  private View view2131230822;

  private View view2131230867;

  @UiThread
  public StoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", PullToRefreshListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.weather_des = Utils.findRequiredViewAsType(source, R.id.weather_des, "field 'weather_des'", TextView.class);
    target.u_loc = Utils.findRequiredViewAsType(source, R.id.u_loc, "field 'u_loc'", TextView.class);
    // One lookup serves both the field and the click handler, so the failure message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.store_search_layout, "field 'store_search_layout' and method 'onClick'");
    target.store_search_layout = Utils.castView(view, R.id.store_search_layout, "field 'store_search_layout'", RelativeLayout.class);
    view2131230867 = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHotBrandWordsGroup = Utils.findRequiredViewAsType(source, R.id.hot_brand_words_ll, "field 'mHotBrandWordsGroup'", LinearLayout.class);
    target.mTempRl = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'mTempRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onClick'");
    view2131230822 = view;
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
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.title = null;
    target.temperature = null;
    target.weather_des = null;
    target.u_loc = null;
    target.store_search_layout = null;
    target.mHotBrandWordsGroup = null;
    target.mTempRl = null;

    // Listeners are removed because each anonymous listener holds the fragment captured in target.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;

    this.target = null;
  }
}
