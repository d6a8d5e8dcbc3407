/*
 * Binds the views of a fashion detail screen's layout to fields of the target activity and sends
 * clicks on five of them to the target's onViewClicked. The constructor looks up each view in the
 * source hierarchy by resource id, casts it and stores it in the target. The binder also keeps its
 * own reference to each clickable view so that unbind can detach its listener later. unbind
 * reverses all of this once: it clears the target's fields, removes the listeners and drops the
 * target, and a second call throws.
 */
package com.renrobex.silverlook.fashion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hch.thumbsuplib.ThumbsUpCountView;
import com.renrobex.silverlook.R;

/**
 * An instance is usable from construction until its first unbind call, which is exactly the span
 * in which target is non-null.
 */
public class DingFashionDetailsAct_ViewBinding<T extends DingFashionDetailsAct> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that was given a click listener, and is kept only so
   * unbind can remove that listener.
   */
  private View view2131296468;

  private View view2131296824;

  private View view2131296512;

  private View view2131296518;

  private View view2131296513;

  @UiThread
  public DingFashionDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is followed by a separate cast because the same view is needed both as
    // the target's field and as the listener holder. castView fails if the view at this id is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296468 = view;
    // The debouncing listener keeps rapid repeat taps from each firing, and it forwards the tapped
    // view so onViewClicked receives the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, and the binder keeps no
    // reference to them.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebview'", WebView.class);
    target.detail_title_tv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detail_title_tv'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.ding_fashion_rl = Utils.findRequiredViewAsType(source, R.id.ding_fashion_rl, "field 'ding_fashion_rl'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // The counter view is cast to ThumbsUpCountView, so the layout element at this id must be that
    // class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.zan_tucv, "field 'zan_tucv' and method 'onViewClicked'");
    target.zan_tucv = Utils.castView(view, R.id.zan_tucv, "field 'zan_tucv'", ThumbsUpCountView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zan_icon = Utils.findRequiredViewAsType(source, R.id.zan_icon, "field 'zan_icon'", ImageView.class);
    target.text_shoucang = Utils.findRequiredViewAsType(source, R.id.text_shoucang, "field 'text_shoucang'", TextView.class);
    target.text_dianzan = Utils.findRequiredViewAsType(source, R.id.text_dianzan, "field 'text_dianzan'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    // The three lin_ containers below follow the same pattern, and each forwards to the same
    // onViewClicked as the back image and the counter view.
    view = Utils.findRequiredView(source, R.id.lin_iv_collect, "field 'lin_iv_collect' and method 'onViewClicked'");
    target.lin_iv_collect = Utils.castView(view, R.id.lin_iv_collect, "field 'lin_iv_collect'", LinearLayout.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zan_icon, "field 'lin_zan_icon' and method 'onViewClicked'");
    target.lin_zan_icon = Utils.castView(view, R.id.lin_zan_icon, "field 'lin_zan_icon'", LinearLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_iv_share, "field 'lin_iv_share' and method 'onViewClicked'");
    target.lin_iv_share = Utils.castView(view, R.id.lin_iv_share, "field 'lin_iv_share'", LinearLayout.class);
    view2131296513 = view;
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
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view hierarchy be released even while the activity
    // object is still referenced.
    target.img_back = null;
    target.mWebview = null;
    target.detail_title_tv = null;
    target.framelayout = null;
    target.iv_collect = null;
    target.iv_share = null;
    target.bottom = null;
    target.ding_fashion_rl = null;
    target.title = null;
    target.zan_tucv = null;
    target.zan_icon = null;
    target.text_shoucang = null;
    target.text_dianzan = null;
    target.progressBar = null;
    target.lin_iv_collect = null;
    target.lin_zan_icon = null;
    target.lin_iv_share = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold the target and would otherwise keep it reachable from the views.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;

    // This runs last and marks the binder as spent for the check above.
    this.target = null;
  }
}
