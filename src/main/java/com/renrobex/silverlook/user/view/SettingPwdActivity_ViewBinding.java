/*
 * Connects SettingPwdActivity's fields to views found under the given source view and sends clicks
 * on four of them to its onClick. Each lookup is a required one, so a missing view or one of the
 * wrong type fails at bind time. The constructor keeps the four click views in fields so that
 * unbind can remove their listeners, null every field and drop the target. After that, a second
 * unbind throws.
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

public class SettingPwdActivity_ViewBinding<T extends SettingPwdActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the click views found in the constructor and are kept only so unbind
   * can detach their listeners.
   */
  private View view2131296456;

  private View view2131296459;

  private View view2131296303;

  private View view2131296537;

  @UiThread
  public SettingPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four click views: first found as a plain View, then cast into the
    // typed activity field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'v_code'", EditText.class);
    target.pwd_1 = Utils.findRequiredViewAsType(source, R.id.pwd_1, "field 'pwd_1'", EditText.class);
    target.pwd_2 = Utils.findRequiredViewAsType(source, R.id.pwd_2, "field 'pwd_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_code, "field 'apply_code' and method 'onClick'");
    target.apply_code = Utils.castView(view, R.id.apply_code, "field 'apply_code'", TextView.class);
    view2131296303 = view;
    // The debouncing listener ignores a click that follows another click within the same
    // main-thread frame. This stops double taps from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_can_be_seen, "field 'icon_can_be_seen' and method 'onClick'");
    target.icon_can_be_seen = Utils.castView(view, R.id.icon_can_be_seen, "field 'icon_can_be_seen'", ImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_notcan_be_seen, "field 'icon_notcan_be_seen' and method 'onClick'");
    target.icon_notcan_be_seen = Utils.castView(view, R.id.icon_notcan_be_seen, "field 'icon_notcan_be_seen'", ImageView.class);
    view2131296459 = view;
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
    // A second call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.v_code = null;
    target.pwd_1 = null;
    target.pwd_2 = null;
    target.apply_code = null;
    target.mobile = null;
    target.login = null;
    target.icon_can_be_seen = null;
    target.icon_notcan_be_seen = null;

    // Listeners are cleared before the references are dropped, so the views stop calling back into
    // the activity.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;

    this.target = null;
  }
}
