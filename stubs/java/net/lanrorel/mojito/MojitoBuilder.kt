/*
 * Stand-in for the image viewer's option builder (renamed library copy; not served by any registry).
 * Collects what the app's calls set: urls, start position and indicator.
 */
package net.lanrorel.mojito

import net.lanrorel.mojito.interfaces.IIndicator

class MojitoBuilder {
    private val urls = mutableListOf<String>()
    private var position = 0
    private var indicator: IIndicator? = null

    fun urls(urls: List<String>): MojitoBuilder = apply {
        this.urls.clear()
        this.urls.addAll(urls)
    }

    fun urls(url: String): MojitoBuilder = urls(listOf(url))

    fun position(position: Int): MojitoBuilder = apply { this.position = position }

    fun setIndicator(indicator: IIndicator?): MojitoBuilder = apply { this.indicator = indicator }

    fun build(): Config = Config(urls.toList(), position.coerceIn(0, maxOf(0, urls.size - 1)), indicator)

    /** What one viewer shows. */
    data class Config(val urls: List<String>, val position: Int, val indicator: IIndicator?)
}
