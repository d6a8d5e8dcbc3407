/*
 * Connects BrandQuoteSingleActivity's title, list and bottom-bar fields to views found in the
 * source view, and sends bottom-bar clicks to the activity's onClick. unbind reverses this by
 * clearing the fields, the listener and then the target, so a second call throws.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshListView;

public class BrandQuoteSingleActivity_ViewBinding<T extends BrandQuoteSingleActivity> implements Unbinder {
  protected T target;

  /**
   * The bottom bar view is held only so that unbind can detach its click listener.
   */
  private View view2131296319;

  @UiThread
  public BrandQuoteSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.brand_list = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brand_list'", PullToRefreshListView.class);
    // The bottom bar is looked up once as a view, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'onClick'");
    target.bottom = Utils.castView(view, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view2131296319 = view;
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

    target.title = null;
    target.brand_list = null;
    target.bottom = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;

    this.target = null;
  }
}
