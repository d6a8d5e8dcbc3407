/*
 * Binds the views of a store details screen to fields of the activity and routes clicks on the
 * share, collect and back images to its onViewClicked method. The constructor looks each view up
 * by resource id in the given source and keeps the three clickable views. unbind must follow
 * construction once: it nulls every field it set and the stored target, so a second call throws.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class StoreDetailsActivity_ViewBinding<T extends StoreDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners without looking the views up again.
   */
  private View ivShareView;
  private View ivCollectView;
  private View ivBackView;

  @UiThread
  public StoreDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    View view;
    // Each clickable view is found once as a plain View, then cast for the field and used as the
    // click source; the description string names the field and method in the error if lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one is released, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.store_details_listview = Utils.findRequiredViewAsType(source, R.id.store_details_listview, "field 'store_details_listview'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.store_details_listview = null;
    target.mFrameLayout = null;
    target.ivBack = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
