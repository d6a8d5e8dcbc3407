/*
 * Connects a NearbyHotStoreActivity to three views inside a given root view and later releases
 * them. The constructor finds each view by resource id, checks its type and stores it in the
 * matching field, and it fails with the quoted field name if a view is absent. unbind nulls those
 * fields and the kept target, so a second call throws.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshListView;

public class NearbyHotStoreActivity_ViewBinding<T extends NearbyHotStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyHotStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.listview_nearby_store_hot = Utils.findRequiredViewAsType(source, R.id.listview_nearby_store_hot, "field 'listview_nearby_store_hot'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listview_nearby_store_hot = null;
    target.mFrameLayout = null;

    this.target = null;
  }
}
