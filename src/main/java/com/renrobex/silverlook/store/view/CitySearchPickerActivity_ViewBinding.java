/*
 * Connects a CitySearchPickerActivity to its layout. The constructor fills the five view fields
 * from the source view and routes clicks on the delete and back buttons to the activity's onClick,
 * which tells them apart by id. unbind reverses this: it nulls the fields, detaches both listeners
 * and drops the target.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.AutoLineList;

public class CitySearchPickerActivity_ViewBinding<T extends CitySearchPickerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View deleteView;

  private View leftBackView;

  @UiThread
  public CitySearchPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", AutoLineList.class);
    target.location_history_layout = Utils.findRequiredViewAsType(source, R.id.location_history_layout, "field 'location_history_layout'", RelativeLayout.class);
    View view;
    // A missing id fails here with an error that names the onClick method as the binding that
    // needed it.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    deleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    leftBackView = view;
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
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.search = null;
    target.et_search = null;
    target.history_layout = null;
    target.location_history_layout = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;

    this.target = null;
  }
}
