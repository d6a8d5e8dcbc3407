/*
 * Connects the title and WebView of a BrandBillboardH5Act to the views with matching ids in the
 * source layout, and clears both fields again in unbind.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class BrandBillboardH5Act_ViewBinding<T extends BrandBillboardH5Act> implements Unbinder {
  protected T target;

  @UiThread
  public BrandBillboardH5Act_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given type; the quoted
    // text names the field in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MainTopTitle.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mWebview = null;

    this.target = null;
  }
}
