/*
 * Stand-in for ShareSDK's SinaWeibo platform (share vendor SDK, not served by any registry): its name only.
 */
package cn.sharesdk.sina.weibo;

/**
 * Here this is not a Platform subclass, unlike ShareSDK's SinaWeibo. Use
 * ShareSDK.getPlatform(NAME) instead.
 */
public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
