package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ platform: see Platform for what it does.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
    }

    @Override
    public String getName() {
        return NAME;
    }
}
