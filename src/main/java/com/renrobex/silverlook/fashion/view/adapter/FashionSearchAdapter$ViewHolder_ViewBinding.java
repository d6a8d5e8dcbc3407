/*
 * Binds the icon, title and view-count views of a FashionSearchAdapter.ViewHolder from an
 * item_article view and later releases them. The constructor resolves each id to its required
 * type, including MyColorTextView and MyTextView for the two text fields. unbind sets the fields
 * and the target to null, and a second call throws IllegalStateException.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.widget.view.MyColorTextView;

public class FashionSearchAdapter$ViewHolder_ViewBinding<T extends FashionSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FashionSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout with the stated type, or findRequiredViewAsType throws.
    target.item_articel_icon = Utils.findRequiredViewAsType(source, R.id.item_articel_icon, "field 'item_articel_icon'", ImageView.class);
    target.item_articel_title = Utils.findRequiredViewAsType(source, R.id.item_articel_title, "field 'item_articel_title'", MyColorTextView.class);
    target.item_articel_look_num = Utils.findRequiredViewAsType(source, R.id.item_articel_look_num, "field 'item_articel_look_num'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_articel_icon = null;
    target.item_articel_title = null;
    target.item_articel_look_num = null;

    this.target = null;
  }
}
