/*
 * Connects BrandQuoteDetailsActivity's annotated fields to views found in the given source view
 * and routes top-bar clicks to the activity's onClick. The constructor looks up each required view
 * by id and casts it to the field's type. unbind clears those fields, removes the click listener
 * and drops the target, so it works only once per binding.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class BrandQuoteDetailsActivity_ViewBinding<T extends BrandQuoteDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The top bar view is kept so that unbind can remove its click listener.
   */
  private View view2131296742;

  @UiThread
  public BrandQuoteDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The top bar is fetched as a plain view first because it is both stored in a field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onClick'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", RelativeLayout.class);
    view2131296742 = view;
    // doClick forwards the tapped view to the activity's onClick. The debouncing listener ignores
    // a rapid second tap until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brand_detail_list = Utils.findRequiredViewAsType(source, R.id.brand_detail_list, "field 'brand_detail_list'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mIvArrowUp'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.brand_detail_list = null;
    target.mFrameLayout = null;
    target.mTvTitle = null;
    target.mIvArrowUp = null;
    target.mIvBack = null;

    view2131296742.setOnClickListener(null);
    view2131296742 = null;

    this.target = null;
  }
}
