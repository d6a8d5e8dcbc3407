/*
 * Binds the customer service activity's title bar and WebView with ButterKnife and releases them
 * again. The ids are the same as the company profile binding because both use one layout. unbind
 * nulls the fields and its target.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class ConnectServiceAct_ViewBinding<T extends ConnectServiceAct> implements Unbinder {
  protected T target;

  @UiThread
  public ConnectServiceAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MainTopTitle.class);
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'myWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.myWebview = null;

    // Later unbind calls detect this null and fail.
    this.target = null;
  }
}
