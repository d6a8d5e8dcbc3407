/*
 * Connects the four ArticleHolder view fields to the views with matching ids in a row, and clears
 * them again on unbind.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class ArticleHolder_ViewBinding<T extends ArticleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.fashionTitle = Utils.findRequiredViewAsType(source, R.id.fashion_title, "field 'fashionTitle'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'mIvCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picture = null;
    target.number = null;
    target.fashionTitle = null;
    target.mIvCheck = null;

    this.target = null;
  }
}
