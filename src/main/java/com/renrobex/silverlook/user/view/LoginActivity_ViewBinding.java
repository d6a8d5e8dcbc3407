/*
 * Connects LoginActivity's layout to its fields and clicks. The constructor looks up title, phone,
 * pwd and login in the source view and installs debounced click listeners on login, change_way and
 * forget_pwd. view2131296537 and the two similar fields keep those clickable views so that unbind
 * can detach their listeners. unbind clears every reference and works only once, because a second
 * call throws.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * Binds LoginActivity's views and click handlers. Every bound click goes to target.onClick,
 * which switches on the view id.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131296537;

  private View view2131296345;

  private View view2131296411;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // login is both a field and a click target, so the same view is cast into the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", MyTextView.class);
    view2131296537 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so one tap
    // cannot trigger login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_way, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view2131296411 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.phone = null;
    target.pwd = null;
    target.login = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;

    this.target = null;
  }
}
