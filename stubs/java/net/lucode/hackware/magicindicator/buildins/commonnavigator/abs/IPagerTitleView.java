/*
 * Stand-in for MagicIndicator's title view interface (not served by any registry).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's title interface has onSelected, onDeselected, onEnter and onLeave callbacks
 * instead of one fraction callback.
 */
public interface IPagerTitleView {
    /**
     * How selected this title is, from 0 (not at all) to 1 (the selected page); values in between
     * come while the pager is being swiped.
     */
    void onSelectionChanged(int index, int totalCount, float fraction);

    /** Left edge of the title's text, in the view's own coordinates. */
    int getContentLeft();

    /** Right edge of the title's text, in the view's own coordinates. */
    int getContentRight();
}
