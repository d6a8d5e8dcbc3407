/*
 * Binds the feedback screen's title, three input fields, the upload button and the hint view with
 * ButterKnife. The constructor routes clicks on upload to the activity's onClick. unbind clears
 * the fields, removes that listener and drops the target, and throws if called again.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the very view it was set on.
   */
  private View uploadView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MainTopTitle.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // The upload view is looked up once and then serves as both the field and the click source.
    View view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    uploadView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which helps avoid double submissions.
    uploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This lookup is the last one, so the click listener is already set if this view is missing
    // and the constructor throws.
    target.text_size = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'text_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.edit = null;
    target.phone = null;
    target.email = null;
    target.upload = null;
    target.text_size = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    uploadView.setOnClickListener(null);
    uploadView = null;

    // Clearing this marks the binding as used up. A second unbind then throws.
    this.target = null;
  }
}
