/*
 * Stand-in for MagicIndicator's title position record (not served by any registry).
 * Left and right edges of one title view and of its text, in the title container's coordinates.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * MagicIndicator's version of this record also keeps top and bottom edges.
 */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
