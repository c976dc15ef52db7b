/*
 * Holds the homepage's two document lists; either may be null.
 */
package com.obrazo.checkrules.network.model

class HomepageBean(
    //最新法规
    val newRegulation: List<DocumentBean>? = null,
    //最新推荐政策与活动
    val recommendPolicy: List<DocumentBean>? = null,
)
