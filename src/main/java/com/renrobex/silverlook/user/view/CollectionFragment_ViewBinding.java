/*
 * Binds the fragment's pull-to-refresh list and frame layout to their views with ButterKnife and
 * clears them again. The constructor looks up both views by id in the source view and assigns them
 * to the target's fields. unbind is the reverse step and works once per binding.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.mFrameLayout = null;

    // Dropping the reference stops the binding from keeping the fragment reachable.
    this.target = null;
  }
}
