/*
 * Binds the list, the title bar and the frame layout in FashionChoiceActivity's layout to its
 * fields, and unbind clears them again. The constructor must receive the inflated root that holds
 * all three ids, or the required lookup throws.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshListView;

public class FashionChoiceActivity_ViewBinding<T extends FashionChoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FashionChoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview_fashion_page = Utils.findRequiredViewAsType(source, R.id.listview_nearby_store_hot, "field 'listview_fashion_page'", PullToRefreshListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_fashion_page = null;
    target.title = null;
    target.mFrameLayout = null;

    // Dropping the target marks the binder as used, so the check above fires on any later call.
    this.target = null;
  }
}
