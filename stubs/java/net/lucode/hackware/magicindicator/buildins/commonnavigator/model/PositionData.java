/*
 * Stand-in for MagicIndicator's title position record (not served by any registry).
 * Bounds of one title view and of its text, in the title container's coordinates.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }
}
