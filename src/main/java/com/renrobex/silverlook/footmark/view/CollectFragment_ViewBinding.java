/*
 * Binds CollectFragment's annotated fields to views found in the given source view, wires the
 * three clickable views to its handler methods, and undoes all of it in unbind. Each lookup is
 * required, so a missing id or a view of the wrong type fails during construction. The constructor
 * keeps the clickable views so unbind can detach their listeners; unbind nulls every bound field
 * and the target, and a second call throws.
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

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  private View view2131296714;

  private View view2131296511;

  private View view2131296395;

  @UiThread
  public CollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // edit is found once, cast into the field and kept for unbinding. Its clicks go through a
    // debouncing listener, so rapid repeat taps reach onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.mFootMarkListView = Utils.findRequiredViewAsType(source, R.id.foot_mark_listview, "field 'mFootMarkListView'", PullToRefreshListView.class);
    target.framelayout_err = Utils.findRequiredViewAsType(source, R.id.framelayout_err, "field 'framelayout_err'", FrameLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentView'", RelativeLayout.class);
    target.mEditFootRl = Utils.findRequiredViewAsType(source, R.id.edit_foot_rl, "field 'mEditFootRl'", RelativeLayout.class);
    target.mCheckAllFootMarks = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'mCheckAllFootMarks'", CheckBox.class);
    target.mBtnFootDelete = Utils.findRequiredViewAsType(source, R.id.btn_foot_item_delete, "field 'mBtnFootDelete'", MyTextView.class);
    // text_allchack and lin_allchack both forward the clicked view to onClick, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.text_allchack, "field 'text_allchack' and method 'onClick'");
    target.text_allchack = Utils.castView(view, R.id.text_allchack, "field 'text_allchack'", TextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_allchack, "field 'lin_allchack' and method 'onClick'");
    target.lin_allchack = Utils.castView(view, R.id.lin_allchack, "field 'lin_allchack'", LinearLayout.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_collect = Utils.findRequiredViewAsType(source, R.id.no_collect, "field 'no_collect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit = null;
    target.title = null;
    target.mFootMarkListView = null;
    target.framelayout_err = null;
    target.mContentView = null;
    target.mEditFootRl = null;
    target.mCheckAllFootMarks = null;
    target.mBtnFootDelete = null;
    target.text_allchack = null;
    target.lin_allchack = null;
    target.no_collect = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold the fragment.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;

    this.target = null;
  }
}
