/*
 * Stand-in for the image viewer's page-indicator interface (renamed library copy; not served by any registry).
 */
package net.lanrorel.mojito.interfaces

import android.widget.FrameLayout

interface IIndicator {
    /** Adds the indicator's view to the viewer's root. */
    fun attach(parent: FrameLayout)

    /** The viewer now shows page [position] of [total]. */
    fun onShow(position: Int, total: Int)
}
