/*
 * Stand-in for ShareSDK's WechatMoments platform (share vendor SDK, not served by any registry): its name only.
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
