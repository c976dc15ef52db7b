/*
 * Stand-in for ShareSDK's Wechat platform (share vendor SDK, not served by any registry): its name only.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
