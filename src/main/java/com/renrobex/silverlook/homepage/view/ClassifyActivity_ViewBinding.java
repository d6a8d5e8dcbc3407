/*
 * Connects the activity's fields to views found in the given source view, failing with the quoted
 * field name when a required view is missing or has the wrong type. The back image gets a click
 * listener that calls the activity's OnClick. unbind nulls every bound field and removes that
 * listener, and a second call throws IllegalStateException.
 */
package com.renrobex.silverlook.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View classifyBackView;

    @UiThread
    public ClassifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.classify_rlv = Utils.findRequiredViewAsType(source, R.id.classify_rlv, "field 'classify_rlv'", PullToRefreshListView.class);
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.classify_back_iv, "field 'classify_back_iv' and method 'OnClick'");
        target.classify_back_iv = Utils.castView(view, R.id.classify_back_iv, "field 'classify_back_iv'", ImageView.class);
        classifyBackView = view;
        // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
        // double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.classify_title_tv = Utils.findRequiredViewAsType(source, R.id.classify_title_tv, "field 'classify_title_tv'", MyTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.classify_rlv = null;
        target.framelayout = null;
        target.classify_back_iv = null;
        target.classify_title_tv = null;
        target.title = null;

        classifyBackView.setOnClickListener(null);
        classifyBackView = null;

        this.target = null;
    }
}
