/*
 * Binds the four views of a FashionPageAdapter.ViewHolder from a compact-row view and later
 * releases them. The constructor looks each id up in the source view and stores the result in the
 * matching holder field. unbind sets those fields and the target to null, so a second unbind call
 * throws IllegalStateException.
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

public class FashionPageAdapter$ViewHolder_ViewBinding<T extends FashionPageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FashionPageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another view type, so the inflated
    // layout must contain all four ids with these types.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.fashion_details = Utils.findRequiredViewAsType(source, R.id.fashion_details, "field 'fashion_details'", TextView.class);
    target.fashion_title = Utils.findRequiredViewAsType(source, R.id.fashion_title, "field 'fashion_title'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.fashion_details = null;
    target.fashion_title = null;
    target.picture = null;

    this.target = null;
  }
}
