/*
 * Stand-in for MagicIndicator's navigator interface (not served by any registry).
 * A navigator is the view a MagicIndicator hosts; it receives the pager's events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Called when a MagicIndicator starts hosting this navigator. */
    void onAttachToMagicIndicator();

    /** Called when a MagicIndicator stops hosting this navigator. */
    void onDetachFromMagicIndicator();
}
