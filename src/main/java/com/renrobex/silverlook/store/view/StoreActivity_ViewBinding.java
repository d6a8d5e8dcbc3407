/*
 * Binds a StoreActivity's view fields to views found under a source view, and sends clicks on
 * three of those views to the activity's onClick. The constructor looks up each required view,
 * assigns it to the target and keeps the three clickable views in private fields. unbind later
 * clears the target's fields, detaches those listeners and drops the target, so it can run only
 * once per binding.
 */
package com.renrobex.silverlook.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;
import com.refresh.PullToRefreshListView;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
    /**
     * Held until unbind sets it to null, and a null here marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View view2131296698;

    private View view2131296311;

    private View view2131296744;

    @UiThread
    public StoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if source lacks the id or the view has another type, so the
        // layout must contain every one of these ids.
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", PullToRefreshListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
        target.weather_des = Utils.findRequiredViewAsType(source, R.id.weather_des, "field 'weather_des'", TextView.class);
        target.u_loc = Utils.findRequiredViewAsType(source, R.id.u_loc, "field 'u_loc'", TextView.class);
        // A single lookup serves both the field and the click listener, so the same view instance
        // is cast, stored and wired.
        view = Utils.findRequiredView(source, R.id.store_search_layout, "field 'store_search_layout' and method 'onClick'");
        target.store_search_layout = Utils.castView(view, R.id.store_search_layout, "field 'store_search_layout'", RelativeLayout.class);
        view2131296698 = view;
        // All three listeners call the same onClick, so that method can tell them apart only by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHotBrandWordsGroup = Utils.findRequiredViewAsType(source, R.id.hot_brand_words_ll, "field 'mHotBrandWordsGroup'", LinearLayout.class);
        target.mTempRl = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'mTempRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_jindian_iv, "field 'back_jindian_iv' and method 'onClick'");
        target.back_jindian_iv = Utils.castView(view, R.id.back_jindian_iv, "field 'back_jindian_iv'", ImageView.class);
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // top_left is wired for clicks only, and the target holds no field for it.
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onClick'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here before it touches the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list_view = null;
        target.title = null;
        target.temperature = null;
        target.weather_des = null;
        target.u_loc = null;
        target.store_search_layout = null;
        target.mHotBrandWordsGroup = null;
        target.mTempRl = null;
        target.back_jindian_iv = null;

        // Removing the listeners releases the anonymous listeners, which capture target.
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;

        // This is cleared last, so the null check above guards any later call.
        this.target = null;
    }
}
