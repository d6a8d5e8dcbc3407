/*
 * Binds the image and text views of a HorizonRcvAdapter.ViewHolder from a horizontal_list_item
 * view and releases them in unbind. Each lookup throws if its id is missing or has another type.
 * Calling unbind twice throws IllegalStateException because the target is already null.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class HorizonRcvAdapter$ViewHolder_ViewBinding<T extends HorizonRcvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HorizonRcvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgListItem = Utils.findRequiredViewAsType(source, R.id.img_list_item, "field 'imgListItem'", ImageView.class);
    target.textListItem = Utils.findRequiredViewAsType(source, R.id.text_list_item, "field 'textListItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgListItem = null;
    target.textListItem = null;

    this.target = null;
  }
}
