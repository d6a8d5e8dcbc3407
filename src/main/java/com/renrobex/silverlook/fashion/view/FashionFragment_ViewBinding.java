/*
 * Looks up the views of a FashionFragment's layout by id, stores them in the fragment's fields,
 * and routes clicks on the u_loc view to the fragment's onClick method. unbind() reverses all of
 * this. The fragment can use these fields only after the constructor has run. unbind() may run
 * only once, because a second call finds target already null and throws IllegalStateException.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MyGridLayout;

public class FashionFragment_ViewBinding<T extends FashionFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the u_loc view, so unbind() can still detach its click listener after target.u_loc has
   * been set to null.
   */
  private View uLocView;

  @UiThread
  public FashionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.horizontal_view = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontal_view'", MyGridLayout.class);
    View view;
    // One lookup serves both the u_loc field and its click handler.
    view = Utils.findRequiredView(source, R.id.u_loc, "field 'u_loc' and method 'onClick'");
    target.u_loc = Utils.castView(view, R.id.u_loc, "field 'u_loc'", TextView.class);
    uLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that the anonymous listener can reach the fragment; the listener
        // keeps that reference until unbind() clears it.
        target.onClick(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.horizontal_view = null;
    target.u_loc = null;
    target.mFrameLayout = null;
    target.mContentView = null;

    // The listener is cleared before the reference is dropped, so the view stops holding the
    // fragment through the anonymous listener.
    uLocView.setOnClickListener(null);
    uLocView = null;

    this.target = null;
  }
}
