/*
 * Stand-in for the image viewer's view extensions (renamed library copy; not served by any registry).
 * Open the viewer from a tapped view (one url) or from a RecyclerView (urls and position set in the
 * builder; the cell view id itemId is not used).
 */
package net.lanrorel.mojito.ext

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.MojitoBuilder

fun View.mojito(url: String, builder: MojitoBuilder.() -> Unit = {}) {
    Mojito.start(context) {
        urls(url)
        builder()
    }
}

/**
 * Ignores itemId, which the library uses to locate each cell's view.
 */
fun RecyclerView.mojito(@IdRes itemId: Int, builder: MojitoBuilder.() -> Unit = {}) {
    Mojito.start(context, builder)
}
