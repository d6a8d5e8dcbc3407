/*
 * Shares a web link to QQ, or to WeChat friends or Moments, through ShareSDK, using one lazily
 * created instance. weiXinShare and qqShare act only on share type 4 and hand the strings to the
 * matching web-share method; other types do nothing. Those methods check the input, fill
 * Platform.ShareParams (falling back to the app icon when no image URL is given) and call share on
 * the platform. Every path through them, including success, posts CheckEvent(true) on RxBus2, so
 * listeners learn that the share was issued or refused, not that it completed.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.CheckEvent;

import java.util.HashMap;

public class ShareSDKHelpUtils {

    /**
     * Web shares need a title, text, image URL and link, so fewer than four strings are rejected.
     */
    private int SHARE_WEB_MIN_LEN = 4;//网页最小参数

    private static ShareSDKHelpUtils sdkHelpUtils;
    private Context context;

    /**
     * Double-checked locking creates the instance only on the first call; later calls return the
     * same object.
     */
    public static ShareSDKHelpUtils getInstance() {

        if (sdkHelpUtils == null) {
            synchronized (ShareSDKHelpUtils.class) {
                if (sdkHelpUtils == null) {
                    sdkHelpUtils = new ShareSDKHelpUtils();
                }
            }
        }
        return sdkHelpUtils;
    }

    /**
     * 微信分享
     * param: isFriend    true 为微信好友，false 为朋友圈
     * param: context     上下文
     * param: shareType   分享类型
     * param: shareObj    分享参数
     */

    public void weiXinShare(boolean isFriend, Context context, int shareType, String... shareObj) {
        // Only type 4 is routed; any other value returns without a toast or a CheckEvent.
        switch (shareType) {
            case 4: // web分享
                weiXinWebShare(isFriend, context, shareObj);
                break;

            default:
                break;
        }
    }


    public void qqShare(Context context, int shareType, String... shareObj) {
        switch (shareType) {
            case 4: // web分享
                qqWebShare(context, shareObj);
                break;
            default:
                break;
        }
    }


    /**
     * QQ web 分享
     * shareObj[0]      title     标题
     * shareObj[1]      text      内容
     * shareObj[2]      imgUrl    图片地址
     * shareObj[3]      titleUrl  跳转地址
     * <p>
     * shareObjLength   最小参数长度
     */
    private void qqWebShare(Context context, String... shareObjItem) {

        // A null context or fewer than four strings shows a failure toast and posts CheckEvent, so
        // a caller waiting for the event still receives it.
        if (context == null || shareObjItem.length < SHARE_WEB_MIN_LEN) {
            ToastAlone.showLongToast("分享失败");
            RxBus2.getInstance().post(new CheckEvent(true));
            return;
        }
        // The context is kept in a field because the app-icon fallback below loads the icon from
        // its resources.
        this.context = context;

        // Every string must be non-empty except index 2, the image URL, which may be empty.
        // Strings beyond the fourth are checked too but are not used.
        for (int i = 0; i < shareObjItem.length; i++) {
            if (TextUtils.isEmpty(shareObjItem[i]) && i != 2) {
                ToastAlone.showLongToast("分享失败");
                RxBus2.getInstance().post(new CheckEvent(true));
                return;
            }
        }
        String title = shareObjItem[0];
        String text = shareObjItem[1];
        String imgUrl = shareObjItem[2];
        String titleUrl = shareObjItem[3];
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title); //分享的标题
        // An empty image URL is replaced by the app icon bitmap, so the share always carries an
        // image.
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap b = ((BitmapDrawable) this.context.getResources().getDrawable(R.mipmap.my_app_icon)).getBitmap();
            sp.setImageData(b);
        } else {
            sp.setImageUrl(imgUrl);
        }
        sp.setTitleUrl(titleUrl); //QQ空间跳转链接
        sp.setText(text);

        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        // When the QQ client is not usable on the device, the user is told to install it and
        // CheckEvent is still posted.
        if (!qq.isClientValid()) {
            ToastAlone.showShortToast("请安装客户端");
            RxBus2.getInstance().post(new CheckEvent(true));
            return;
        }

        // The callbacks are empty, so the result of the share is not reported anywhere.
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                // 分享取消操作
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 分享成功操作
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 分享失败操作
            }
        });
        qq.share(sp);
        // Posted right after share is called, not from onComplete, so the event does not mean the
        // share succeeded.
        RxBus2.getInstance().post(new CheckEvent(true));
    }

    /**
     * 微信 web 分享
     * shareObj[0]      title   标题
     * shareObj[1]      text    内容
     * shareObj[2]      imgUrl  图片地址
     * shareObj[3]      url     跳转地址
     * <p>
     * shareObjLength   最小参数长度
     */
    private void weiXinWebShare(boolean isFriend, Context context, String... shareObjItem) {

        // Same validation as qqWebShare: a null context, fewer than four strings, or an empty
        // string other than the image URL ends with a failure toast and CheckEvent.
        if (context == null || shareObjItem.length < SHARE_WEB_MIN_LEN) {
            ToastAlone.showLongToast("分享失败");
            RxBus2.getInstance().post(new CheckEvent(true));
            return;
        }

        this.context = context;

        for (int i = 0; i < shareObjItem.length; i++) {
            if (TextUtils.isEmpty(shareObjItem[i]) && i != 2) {
                ToastAlone.showLongToast("分享失败");
                RxBus2.getInstance().post(new CheckEvent(true));
                return;
            }
        }
        String title = shareObjItem[0];
        String text = shareObjItem[1];
        String imgUrl = shareObjItem[2];
        String url = shareObjItem[3];

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title); //分享的标题
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap b = ((BitmapDrawable) this.context.getResources().getDrawable(R.mipmap.my_app_icon)).getBitmap();
            sp.setImageData(b);
        } else {
            sp.setImageUrl(imgUrl);
        }
        sp.setText(text);
        // WeChat takes the link through setUrl, with type 4 marking a web page, whereas QQ uses
        // setTitleUrl.
        sp.setUrl(url);  //微信分享链接
        sp.setShareType(4); // 网页分享
        Platform platform;
        // isFriend selects the WeChat chat platform; false selects Moments.
        if (isFriend) {//微信好友
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else {//微信朋友圈
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        if (!platform.isClientValid()) {
            ToastAlone.showShortToast("请安装客户端");
            RxBus2.getInstance().post(new CheckEvent(true));
            return;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                // 分享取消操作
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 分享成功操作
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 分享失败操作
            }
        });
        platform.share(sp);
        Log.i("zzzzzzz","zzzzzzz");
        // As with QQ, the event follows the share call at once rather than waiting for a callback.
        RxBus2.getInstance().post(new CheckEvent(true));
    }
}
