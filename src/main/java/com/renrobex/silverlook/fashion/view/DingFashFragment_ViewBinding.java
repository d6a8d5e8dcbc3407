/*
 * Binds DingFashFragment's views by id and wires its click handling. The constructor stores the
 * target and assigns five required views by type, plus the untyped message view. It then attaches
 * debouncing listeners that forward taps on message and search_homepage_tv to target.OnClick.
 * unbind reverses this: it nulls the target's fields, detaches both listeners and clears its own
 * references, so a second call throws.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

/**
 * {@link DingFashFragment}的ViewBinding
 */
public class DingFashFragment_ViewBinding<T extends DingFashFragment> implements Unbinder {
  protected T target;

  private View messageView;

  /**
   * search_homepage_tv has no field on the target, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View searchHomepageView;

  @UiThread
  public DingFashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, so a missing or mistyped view fails with a message
    // that points at it.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", PullToRefreshListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ding_fashion_ll = Utils.findRequiredViewAsType(source, R.id.ding_fashion_ll, "field 'ding_fashion_ll'", LinearLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.news_homepage_tv = Utils.findRequiredViewAsType(source, R.id.news_homepage_tv, "field 'news_homepage_tv'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'OnClick'");
    target.message = view;
    messageView = view;
    // Taps arriving in quick succession are debounced, so a double tap reaches OnClick once. Both
    // views forward to the same OnClick method, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_homepage_tv, "method 'OnClick'");
    searchHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.title = null;
    target.ding_fashion_ll = null;
    target.framelayout = null;
    target.news_homepage_tv = null;
    target.message = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    messageView.setOnClickListener(null);
    messageView = null;
    searchHomepageView.setOnClickListener(null);
    searchHomepageView = null;

    this.target = null;
  }
}
