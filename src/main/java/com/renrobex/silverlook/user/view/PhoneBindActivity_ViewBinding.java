/*
 * Connects PhoneBindActivity's annotated fields to views found in a source layout and routes
 * clicks on four of them to onViewClicked. The constructor fills the fields and keeps its own
 * references to the clickable views. unbind may be called at most once and undoes both steps, so
 * neither the activity nor the listeners still point at the views.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class PhoneBindActivity_ViewBinding<T extends PhoneBindActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * These four references are kept only so unbind can detach the click listeners set on them.
   */
  private View phoneView;
  private View vcodeView;
  private View applyCodeView;
  private View bindView;

  @UiThread
  public PhoneBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is a required one, and the quoted text names the field and method for its error
    // message, so each of these ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    phoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the code or bind
    // button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcode, "field 'vcode' and method 'onViewClicked'");
    target.vcode = Utils.castView(view, R.id.vcode, "field 'vcode'", EditText.class);
    vcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_code, "field 'applyCode' and method 'onViewClicked'");
    target.applyCode = Utils.castView(view, R.id.apply_code, "field 'applyCode'", TextView.class);
    applyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields only, with no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserHeadPhoto = Utils.findRequiredViewAsType(source, R.id.user_head_photo, "field 'mUserHeadPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.vcode = null;
    target.applyCode = null;
    target.bind = null;
    target.title = null;
    target.mUserName = null;
    target.mUserHeadPhoto = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    vcodeView.setOnClickListener(null);
    vcodeView = null;
    applyCodeView.setOnClickListener(null);
    applyCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;

    this.target = null;
  }
}
