/*
 * Connects QuickLoginActivity's annotated fields to views found under the given root view, and
 * routes clicks on seven views to its onClick through DebouncingOnClickListener. The constructor
 * looks up each view with the findRequiredView helpers, so a missing id or a wrong view type fails
 * at bind time rather than later. Each clickable view is also kept in its own field so unbind can
 * remove its listener. unbind clears the target's view fields and these references, and calling it
 * a second time throws IllegalStateException.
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

public class QuickLoginActivity_ViewBinding<T extends QuickLoginActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clicked view so that unbind can detach its listener.
   */
  private View view2131296303;

  private View view2131296724;

  private View view2131296725;

  private View view2131296726;

  private View view2131296783;

  private View view2131296537;

  private View view2131296345;

  @UiThread
  public QuickLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    view = Utils.findRequiredView(source, R.id.apply_code, "field 'apply_code' and method 'onClick'");
    target.apply_code = Utils.castView(view, R.id.apply_code, "field 'apply_code'", TextView.class);
    view2131296303 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.three_login_qq, "field 'mQQLogin' and method 'onClick'");
    target.mQQLogin = Utils.castView(view, R.id.three_login_qq, "field 'mQQLogin'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_login_wechat, "field 'mWeChatLogin' and method 'onClick'");
    target.mWeChatLogin = Utils.castView(view, R.id.three_login_wechat, "field 'mWeChatLogin'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_login_weibo, "field 'mWeiBoLogin' and method 'onClick'");
    target.mWeiBoLogin = Utils.castView(view, R.id.three_login_weibo, "field 'mWeiBoLogin'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_register_protrcol, "field 'mRegisterProtrcol' and method 'onClick'");
    target.mRegisterProtrcol = Utils.castView(view, R.id.tv_user_register_protrcol, "field 'mRegisterProtrcol'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", MyTextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // change_way has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.change_way, "method 'onClick'");
    view2131296345 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the activity from holding views after unbind.
    target.title = null;
    target.apply_code = null;
    target.phone = null;
    target.vcode = null;
    target.mQQLogin = null;
    target.mWeChatLogin = null;
    target.mWeiBoLogin = null;
    target.mRegisterProtrcol = null;
    target.login = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;

    this.target = null;
  }
}
