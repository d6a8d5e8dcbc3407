package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Wechat platform: see Platform for what it does.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
    }

    @Override
    public String getName() {
        return NAME;
    }
}
