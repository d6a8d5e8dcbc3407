/*
 * Links AboutUsActivity's annotated fields to views in the given source by resource ID. Taps on
 * the company profile and version rows are passed to onViewClicked through ButterKnife's
 * debouncing click listeners. unbind may run only once: it nulls the activity's fields, removes
 * the listeners and clears target, so a second call throws IllegalStateException.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296363;

  private View view2131296347;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    // The description string names the field and method for the error raised if this ID is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.company_profile, "field 'mCompanyProfile' and method 'onViewClicked'");
    target.mCompanyProfile = Utils.castView(view, R.id.company_profile, "field 'mCompanyProfile'", RelativeLayout.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_app_verison, "field 'mCheckAppVerison' and method 'onViewClicked'");
    target.mCheckAppVerison = Utils.castView(view, R.id.check_app_verison, "field 'mCheckAppVerison'", RelativeLayout.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAppVerisonCode = Utils.findRequiredViewAsType(source, R.id.tv_app_verison_code, "field 'mAppVerisonCode'", TextView.class);
    target.tv_new_about_as = Utils.findRequiredViewAsType(source, R.id.tv_new_about_as, "field 'tv_new_about_as'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mCompanyProfile = null;
    target.mCheckAppVerison = null;
    target.mAppVerisonCode = null;
    target.tv_new_about_as = null;

    // Clearing the listeners stops these views from holding the anonymous classes that reference
    // target.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;

    this.target = null;
  }
}
