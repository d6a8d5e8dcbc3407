/*
 * Fills six SharePopupWindow fields from views found under the source view, failing at bind time
 * if one is missing or of the wrong type. It sets no listeners, because the popup attaches them
 * itself after binding. unbind nulls the same six fields and drops the target, so calling it twice
 * throws.
 */
package com.renrobex.silverlook.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.silverlook.R;

public class SharePopupWindow_ViewBinding<T extends SharePopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public SharePopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field in its error text, so a failure tells which view could not be
    // found or cast.
    target.mBtnWeChat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'mBtnWeChat'", LinearLayout.class);
    target.mBtnWeFriends = Utils.findRequiredViewAsType(source, R.id.share_wechat_friend, "field 'mBtnWeFriends'", LinearLayout.class);
    target.mBtnWeCopy = Utils.findRequiredViewAsType(source, R.id.share_copy, "field 'mBtnWeCopy'", LinearLayout.class);
    target.popwindowCancle = Utils.findRequiredViewAsType(source, R.id.tv_pop_window_cancle, "field 'popwindowCancle'", TextView.class);
    target.mBtnQQShare = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'mBtnQQShare'", LinearLayout.class);
    target.wind_layout = Utils.findRequiredViewAsType(source, R.id.wind_layout, "field 'wind_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null once unbind has run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnWeChat = null;
    target.mBtnWeFriends = null;
    target.mBtnWeCopy = null;
    target.popwindowCancle = null;
    target.mBtnQQShare = null;
    target.wind_layout = null;

    // Dropping the target also marks this binding as used, for the check above.
    this.target = null;
  }
}
