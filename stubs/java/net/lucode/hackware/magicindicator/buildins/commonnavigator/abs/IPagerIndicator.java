/*
 * Stand-in for MagicIndicator's indicator interface (not served by any registry).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * MagicIndicator's own interface also declares onPageSelected and onPageScrollStateChanged, which
 * this stub leaves out.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Where the titles are, once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
