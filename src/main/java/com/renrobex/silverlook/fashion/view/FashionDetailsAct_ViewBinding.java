/*
 * Assigns FashionDetailsAct's annotated fields from views found in the given root and routes taps
 * on share, collect and back to onViewClicked. Each id is looked up as a required view, so a
 * layout without one fails while binding instead of later. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears every bound field and listener and works
 * once; a second call throws.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class FashionDetailsAct_ViewBinding<T extends FashionDetailsAct> implements Unbinder {
  protected T target;

  private View ivShareView;

  private View ivCollectView;

  private View ivBackView;

  @UiThread
  public FashionDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebview'", WebView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // Debounced listener: a tap arriving before the previous one has been handled is dropped, so a
    // quick double tap on collect toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fashion_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.fashion_detail_title_tv, "field 'fashion_detail_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mWebview = null;
    target.mFrameLayout = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.fashion_detail_title_tv = null;
    target.mIvBack = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous listeners.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
