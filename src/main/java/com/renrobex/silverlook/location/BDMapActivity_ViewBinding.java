/*
 * Binds the views of a BDMapActivity layout into the activity's fields and sends their clicks to
 * its onViewClicked handler. The constructor finds each view by id under the source view, casts it
 * to the field's type and stores it on the target. Five of those views (left_back,
 * invoke_other_location_app, lay_car, lay_bus and lay_runing) also get a debouncing click
 * listener. unbind undoes all of this: it clears every bound field, detaches the five listeners
 * and drops the target, so it works only once per binding.
 */
package com.renrobex.silverlook.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renrobex.silverlook.R;

public class BDMapActivity_ViewBinding<T extends BDMapActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Click-source views are kept only so that unbind can remove the listeners set on them.
   */
  private View leftBackClickView;

  private View invokeAppClickView;

  private View layCarClickView;

  private View layBusClickView;

  private View layRuningClickView;

  @UiThread
  public BDMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description if the id is absent from the
    // layout, so every id bound here must exist in the inflated view tree.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'mLeftBack' and method 'onViewClicked'");
    target.mLeftBack = Utils.castView(view, R.id.left_back, "field 'mLeftBack'", ImageView.class);
    // Kept for unbind, because the local variable view is reused for the next binding.
    leftBackClickView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through, so one handler method receives clicks from all five
        // sources.
        target.onViewClicked(clickedView);
      }
    });
    // Bound only by type, with no click handler attached.
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview_route, "field 'mMapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.invoke_other_location_app, "field 'mInvokeOtherLocationApp' and method 'onViewClicked'");
    target.mInvokeOtherLocationApp = Utils.castView(view, R.id.invoke_other_location_app, "field 'mInvokeOtherLocationApp'", TextView.class);
    invokeAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mStoreStreetName = Utils.findRequiredViewAsType(source, R.id.tv_store_street_name, "field 'mStoreStreetName'", TextView.class);
    target.mRouteStyle = Utils.findRequiredViewAsType(source, R.id.tv_route_style, "field 'mRouteStyle'", TextView.class);
    target.llStoreDate = Utils.findRequiredViewAsType(source, R.id.ll_store_date, "field 'llStoreDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_car, "field 'lay_car' and method 'onViewClicked'");
    target.lay_car = Utils.castView(view, R.id.lay_car, "field 'lay_car'", LinearLayout.class);
    layCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img_car = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'img_car'", ImageView.class);
    target.txt_car = Utils.findRequiredViewAsType(source, R.id.txt_car, "field 'txt_car'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_bus, "field 'lay_bus' and method 'onViewClicked'");
    target.lay_bus = Utils.castView(view, R.id.lay_bus, "field 'lay_bus'", LinearLayout.class);
    layBusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img_bus = Utils.findRequiredViewAsType(source, R.id.img_bus, "field 'img_bus'", ImageView.class);
    target.txt_bus = Utils.findRequiredViewAsType(source, R.id.txt_bus, "field 'txt_bus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_runing, "field 'lay_runing' and method 'onViewClicked'");
    target.lay_runing = Utils.castView(view, R.id.lay_runing, "field 'lay_runing'", LinearLayout.class);
    layRuningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img_runing = Utils.findRequiredViewAsType(source, R.id.img_runing, "field 'img_runing'", ImageView.class);
    target.txt_runing = Utils.findRequiredViewAsType(source, R.id.txt_runing, "field 'txt_runing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release the view tree once the bindings are cleared.
    target.mLeftBack = null;
    target.mMapview = null;
    target.mInvokeOtherLocationApp = null;
    target.title = null;
    target.mStoreName = null;
    target.mStoreStreetName = null;
    target.mRouteStyle = null;
    target.llStoreDate = null;
    target.lay_car = null;
    target.img_car = null;
    target.txt_car = null;
    target.lay_bus = null;
    target.img_bus = null;
    target.txt_bus = null;
    target.lay_runing = null;
    target.img_runing = null;
    target.txt_runing = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target and would keep it reachable from the views.
    leftBackClickView.setOnClickListener(null);
    leftBackClickView = null;
    invokeAppClickView.setOnClickListener(null);
    invokeAppClickView = null;
    layCarClickView.setOnClickListener(null);
    layCarClickView = null;
    layBusClickView.setOnClickListener(null);
    layBusClickView = null;
    layRuningClickView.setOnClickListener(null);
    layRuningClickView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
