/*
 * Wires a HomePageFragment to its layout: the constructor finds each required view in source by
 * resource id and stores it in the matching field of target. For the search text, the news row and
 * the top image, it also keeps the view in a private field and attaches a debouncing click
 * listener that forwards to target.onViewClicked. unbind reverses this by clearing target's
 * fields, detaching those three listeners and dropping target, so it must follow the constructor
 * and can succeed only once.
 */
package com.renrobex.silverlook.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Becomes null after unbind; unbind reads it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below follow the
   * same pattern.
   */
  private View view2131296640;

  private View view2131296562;

  private View view2131296447;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text in its message when the id is absent, so a
    // layout missing any of these views stops binding immediately.
    view = Utils.findRequiredView(source, R.id.search_homepage_tv, "field 'search_homepage_tv' and method 'onViewClicked'");
    // The plain View stays in view after the cast so the listener can be attached to it below.
    target.search_homepage_tv = Utils.castView(view, R.id.search_homepage_tv, "field 'search_homepage_tv'", MyTextView.class);
    view2131296640 = view;
    // All three listeners call the same onViewClicked, which has to tell the views apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.message = Utils.findRequiredView(source, R.id.message, "field 'message'");
    target.news_homepage_tv = Utils.findRequiredViewAsType(source, R.id.news_homepage_tv, "field 'news_homepage_tv'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.news_homepage_rl, "field 'news_homepage_rl' and method 'onViewClicked'");
    target.news_homepage_rl = Utils.castView(view, R.id.news_homepage_rl, "field 'news_homepage_rl'", RelativeLayout.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homepge_rl = Utils.findRequiredViewAsType(source, R.id.homepge_rl, "field 'homepge_rl'", RelativeLayout.class);
    target.homepage_rlv = Utils.findRequiredViewAsType(source, R.id.homepage_rlv, "field 'homepage_rlv'", PullToRefreshListView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homepage_top_iv, "field 'homepage_top_iv' and method 'onViewClicked'");
    target.homepage_top_iv = Utils.castView(view, R.id.homepage_top_iv, "field 'homepage_top_iv'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of reaching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_homepage_tv = null;
    target.message = null;
    target.news_homepage_tv = null;
    target.news_homepage_rl = null;
    target.homepge_rl = null;
    target.homepage_rlv = null;
    target.framelayout = null;
    target.title = null;
    target.homepage_top_iv = null;

    // Clearing the listeners removes the anonymous listeners' reference to target from the views.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;

    this.target = null;
  }
}
