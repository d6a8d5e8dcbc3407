/*
 * Binds FashionPageFragment's list and frame fields by view id, and unbind() sets them back to
 * null. A second unbind() throws IllegalStateException because target has already been cleared.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class FashionPageFragment_ViewBinding<T extends FashionPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FashionPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails at once if the layout has no view with this id, rather than leaving the
    // field null.
    target.listview_fashion_page = Utils.findRequiredViewAsType(source, R.id.listview_fashion_page, "field 'listview_fashion_page'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_fashion_page = null;
    target.mFrameLayout = null;

    this.target = null;
  }
}
