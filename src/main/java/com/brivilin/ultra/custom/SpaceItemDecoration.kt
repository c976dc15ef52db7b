package com.brivilin.ultra.custom

/**
 * 网格内部间距：列之间、行之间各 [space] 像素，网格外沿不留空。
 */
class SpaceItemDecoration(space: Int, spanCount: Int) : GridSpacingItemDecoration(spanCount, space, false)
