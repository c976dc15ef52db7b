/*
 * Stand-in for the image viewer's image-loader interface (renamed library copy; not served by any registry).
 */
package net.lanrorel.mojito.loader

import android.widget.ImageView

interface ImageLoader {
    /** Loads the image at [url] into [target], asynchronously. */
    fun loadImage(target: ImageView, url: String)
}
