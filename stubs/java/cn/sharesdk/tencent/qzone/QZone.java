/*
 * Stand-in for ShareSDK's QZone platform (share vendor SDK, not served by any registry): its name only.
 */
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
