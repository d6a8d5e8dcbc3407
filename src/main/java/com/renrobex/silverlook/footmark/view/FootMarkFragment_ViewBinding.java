/*
 * Binds each view field of FootMarkFragment by id from the inflated source view and routes taps on
 * the edit view to onViewClicked. Every lookup is required, so a missing id or a view of the wrong
 * type throws while binding. unbind reverses this: it clears the fields, detaches the click
 * listener, and may be called only once.
 */
package com.renrobex.silverlook.footmark.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class FootMarkFragment_ViewBinding<T extends FootMarkFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it sets on this view.
   */
  private View editView;

  @UiThread
  public FootMarkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // Butter Knife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so one double tap cannot toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // These two are stored as plain View, so no type cast or check is applied to them.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.mFootMarkListView = Utils.findRequiredViewAsType(source, R.id.foot_mark_listview, "field 'mFootMarkListView'", PullToRefreshListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentView'", RelativeLayout.class);
    target.mEditFootRl = Utils.findRequiredViewAsType(source, R.id.edit_foot_rl, "field 'mEditFootRl'", RelativeLayout.class);
    target.mCheckAllFootMarks = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'mCheckAllFootMarks'", CheckBox.class);
    target.mBtnFootDelete = Utils.findRequiredViewAsType(source, R.id.btn_foot_item_delete, "field 'mBtnFootDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, any fragment method still running must guard against null, as
    // stopRefresh does for the list view.
    target.edit = null;
    target.text_title = null;
    target.ll_title = null;
    target.view_line = null;
    target.view_title_line = null;
    target.title = null;
    target.mFootMarkListView = null;
    target.mFrameLayout = null;
    target.mContentView = null;
    target.mEditFootRl = null;
    target.mCheckAllFootMarks = null;
    target.mBtnFootDelete = null;

    editView.setOnClickListener(null);
    editView = null;

    // Clearing target marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
