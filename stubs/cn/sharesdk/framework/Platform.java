/*
 * Imitates ShareSDK's Platform without any client app: sign-in and share complete at once through
 * the listener.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: no client app is involved. showUser signs in at once with the
 * identity from the system properties sharesdk.userId, sharesdk.userName, sharesdk.userIcon and
 * sharesdk.userGender and answers onComplete(platform, ACTION_USER_INFOR, info); share keeps its
 * params (getLastShare) and answers onComplete(platform, ACTION_SHARE, null). Both answer on the
 * calling thread.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static Platform lastSharePlatform;
    private static ShareParams lastShare;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /**
     * Always true in this stub, whereas ShareSDK reports whether the platform's client app is
     * installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.token = null;
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        db.userId = System.getProperty("sharesdk.userId", "openid-1");
        db.userName = System.getProperty("sharesdk.userName", "tester");
        db.userIcon = System.getProperty("sharesdk.userIcon", "");
        db.userGender = System.getProperty("sharesdk.userGender", "m");
        db.token = "token-" + db.userId;
        HashMap<String, Object> info = new HashMap<>();
        info.put("nickname", db.userName);
        info.put("gender", db.userGender);
        info.put("figureurl_qq_1", db.userIcon);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, info);
        }
    }

    public void share(ShareParams params) {
        lastSharePlatform = this;
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, null);
        }
    }

    /** The params of the last share, or null. */
    public static ShareParams getLastShare() {
        return lastShare;
    }

    /** The platform that shared last, or null. */
    public static Platform getLastSharePlatform() {
        return lastSharePlatform;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String titleUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The bitmap is ignored in this stub, unlike ShareSDK, which shares it.
         */
        public void setImageData(Bitmap imageData) {
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setShareType(int shareType) {
        }
    }
}
