/*
 * Connects ForgetPwdActivity's annotated fields and its onClick method to the views under a given
 * root, following ButterKnife's Unbinder contract. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. For the four clickable views it
 * also installs a listener that forwards to target.onClick. The four private view fields keep
 * those views so unbind can detach their listeners. unbind then clears every field and may run
 * only once.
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

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View view2131296303;

  private View view2131296537;

  private View view2131296456;

  private View view2131296459;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // widget has another type, so layout changes must keep these ids and types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", EditText.class);
    target.pwd_1 = Utils.findRequiredViewAsType(source, R.id.pwd_1, "field 'pwd_1'", EditText.class);
    target.pwd_2 = Utils.findRequiredViewAsType(source, R.id.pwd_2, "field 'pwd_2'", EditText.class);
    // Views that are both fields and click sources are found once, cast separately and kept in a
    // private field, so their listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.apply_code, "field 'apply_code' and method 'onClick'");
    target.apply_code = Utils.castView(view, R.id.apply_code, "field 'apply_code'", TextView.class);
    view2131296303 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on the code or submit button gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", MyTextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_can_be_seen, "field 'icon_can_be_seen' and method 'onClick'");
    target.icon_can_be_seen = Utils.castView(view, R.id.icon_can_be_seen, "field 'icon_can_be_seen'", ImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_notcan_be_seen, "field 'icon_notcan_be_seen' and method 'onClick'");
    target.icon_notcan_be_seen = Utils.castView(view, R.id.icon_notcan_be_seen, "field 'icon_notcan_be_seen'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.title = null;
    target.phone = null;
    target.vcode = null;
    target.pwd_1 = null;
    target.pwd_2 = null;
    target.apply_code = null;
    target.login = null;
    target.icon_can_be_seen = null;
    target.icon_notcan_be_seen = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
