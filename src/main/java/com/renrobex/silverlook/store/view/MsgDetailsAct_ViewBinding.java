/*
 * Binds MsgDetailsAct's back icon, title bar, WebView and title text by id under the given root,
 * and routes debounced clicks on the back icon to onViewClicked. unbind nulls those four fields,
 * removes the click listener and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class MsgDetailsAct_ViewBinding<T extends MsgDetailsAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  @UiThread
  public MsgDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain view, then used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'myWebview'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.title = null;
    target.myWebview = null;
    target.mTvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
