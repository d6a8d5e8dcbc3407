/*
 * Looks up the three row views of a ClassifyAdapter.ViewHolder inside a given root view and stores
 * them in the holder's fields. It also clears those fields again when unbind is called.
 */
package com.renrobex.silverlook.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MyColorTextView;

public class ClassifyAdapter$ViewHolder_ViewBinding<T extends ClassifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is missing from
    // the source view or the view has a different class.
    target.item_articel_icon = Utils.findRequiredViewAsType(source, R.id.item_articel_icon, "field 'item_articel_icon'", ImageView.class);
    target.item_articel_title = Utils.findRequiredViewAsType(source, R.id.item_articel_title, "field 'item_articel_title'", MyColorTextView.class);
    target.item_articel_look_num = Utils.findRequiredViewAsType(source, R.id.item_articel_look_num, "field 'item_articel_look_num'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_articel_icon = null;
    target.item_articel_title = null;
    target.item_articel_look_num = null;

    // The holder reference is dropped last, after its fields are nulled, so this object no longer
    // holds the row views.
    this.target = null;
  }
}
