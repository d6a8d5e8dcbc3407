/*
 * Binds StoreSearchActivity's views from its layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it. It also wires the iv_search_clear, delete and
 * left_back views to a debounced call of target.onClick. unbind nulls the ten view fields, removes
 * the three click listeners and releases the target, after which another unbind throws
 * IllegalStateException. The constructor runs on the UI thread and must finish before the activity
 * touches any bound field.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class StoreSearchActivity_ViewBinding<T extends StoreSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These three View fields exist only so unbind can remove the listeners, because delete and
   * left_back have no field on the activity.
   */
  private View view2131230912;

  private View view2131230878;

  private View view2131230816;

  @UiThread
  public StoreSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // Looked up once for both the field and the click handler, so the failure message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onClick'");
    target.iv_search_clear = Utils.castView(view, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", ImageView.class);
    target.history_search_result = Utils.findRequiredViewAsType(source, R.id.history_search_result, "field 'history_search_result'", ListView.class);
    target.brand_search_result = Utils.findRequiredViewAsType(source, R.id.brand_search_result, "field 'brand_search_result'", ListView.class);
    target.store_search_result = Utils.findRequiredViewAsType(source, R.id.store_search_result, "field 'store_search_result'", PullToRefreshListView.class);
    target.history_search_result_layout = Utils.findRequiredViewAsType(source, R.id.history_search_result_layout, "field 'history_search_result_layout'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRldata = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRldata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    view2131230816 = view;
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
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.search = null;
    target.iv_search_clear = null;
    target.icon_search = null;
    target.history_search_result = null;
    target.brand_search_result = null;
    // After this, store_search_result is null, which is why the activity's stopRefresh checks it
    // before use.
    target.store_search_result = null;
    target.history_search_result_layout = null;
    target.mFrameLayout = null;
    target.mRldata = null;

    // Removing the listeners drops each anonymous listener's hold on the activity captured in
    // target.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;

    this.target = null;
  }
}
