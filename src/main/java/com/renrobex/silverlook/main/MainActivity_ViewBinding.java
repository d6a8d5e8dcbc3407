/*
 * Looks up the custom_bottom view in the given root view and assigns it to the activity's
 * customBottomLayout field, then clears that field on unbind. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.renrobex.silverlook.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.CustomBottomLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or not a CustomBottomLayout.
    target.customBottomLayout = Utils.findRequiredViewAsType(source, R.id.custom_bottom, "field 'customBottomLayout'", CustomBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customBottomLayout = null;

    this.target = null;
  }
}
