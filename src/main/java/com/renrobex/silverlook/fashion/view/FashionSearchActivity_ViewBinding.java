/*
 * Finds FashionSearchActivity's views by id, assigns them to the activity's fields, and forwards
 * clicks on cancel_tv to the activity's onClick, which is how that @OnClick method gets called.
 * The activity can use these fields only after the constructor has run, and init() relies on them.
 * unbind() nulls the fields, detaches the click listener and clears target, so it may run only
 * once; a second call throws IllegalStateException.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class FashionSearchActivity_ViewBinding<T extends FashionSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view, so unbind() can remove its listener after target.cancel_tv has been
   * nulled.
   */
  private View cancelTvView;

  @UiThread
  public FashionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    View view;
    // One lookup supplies both the cancel_tv field and the view that receives the click listener;
    // castView checks that the view is a MyTextView.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", MyTextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that the anonymous listener can reach the activity; the listener
        // keeps that reference until unbind() clears it.
        target.onClick(p0);
      }
    });
    // This is the pull-to-refresh list whose refresh callbacks the activity registers in
    // initStoreSearch.
    target.store_search_result = Utils.findRequiredViewAsType(source, R.id.store_search_result, "field 'store_search_result'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRldata = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRldata'", RelativeLayout.class);
    target.wujieguo_ll = Utils.findRequiredViewAsType(source, R.id.wujieguo_ll, "field 'wujieguo_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.search_et = null;
    target.cancel_tv = null;
    target.store_search_result = null;
    target.mFrameLayout = null;
    target.mRldata = null;
    target.wujieguo_ll = null;

    // Clearing the listener stops the cancel view from keeping the activity reachable through the
    // anonymous listener.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
