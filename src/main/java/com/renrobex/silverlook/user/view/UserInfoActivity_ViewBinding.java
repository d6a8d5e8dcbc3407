/*
 * Binds UserInfoActivity's views for ButterKnife. The constructor looks up each required view in
 * source and assigns it to the matching target field; for the six clickable ones it also installs
 * a DebouncingOnClickListener that forwards to target.onClick. Those six views are kept in the
 * numbered fields so unbind can detach their listeners. unbind nulls every bound field, removes
 * the listeners and clears target, so calling it a second time throws.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.utils.ctmview.XCRoundImageView;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view only so that unbind can remove its listener.
   */
  private View view2131755212;

  private View view2131755213;

  private View view2131755214;

  private View view2131755216;

  private View view2131755217;

  private View view2131755218;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the cast helpers throw when
    // the view is of another type, so a layout mismatch fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
    target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", XCRoundImageView.class);
    view2131755212 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_user_name, "field 'mChangeUserName' and method 'onClick'");
    target.mChangeUserName = Utils.castView(view, R.id.change_user_name, "field 'mChangeUserName'", RelativeLayout.class);
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClick'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", EditText.class);
    view2131755214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sex_layout' and method 'onClick'");
    target.sex_layout = Utils.castView(view, R.id.sex_layout, "field 'sex_layout'", LinearLayout.class);
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthday_layout' and method 'onClick'");
    target.birthday_layout = Utils.castView(view, R.id.birthday_layout, "field 'birthday_layout'", LinearLayout.class);
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", ImageView.class);
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.portrait = null;
    target.mChangeUserName = null;
    target.user_name = null;
    target.sex = null;
    target.birthday = null;
    target.sex_layout = null;
    target.birthday_layout = null;
    target.title_left = null;
    target.title_name = null;
    target.title_right = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // closures.
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755216.setOnClickListener(null);
    view2131755216 = null;
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;

    this.target = null;
  }
}
