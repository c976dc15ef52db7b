package com.obrazo.checkrules.ui.classification

import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.network.model.MainClassification

/**
 * Law-library variant of ClassificationLibFragment. Every value it supplies, from root categories
 * to type codes and artwork, is fixed.
 */
class CheckLawFragment: ClassificationLibFragment() {

    override fun getClassifies(): ArrayList<MainClassification> {
        // Builds a fresh list on each call, so callers may modify it.
        return arrayListOf(MainClassification(RootId.JOB_OCCUPATION_REGULATIONS),
                MainClassification(RootId.BUSINESS_ENTITY_REGULATIONS),
                MainClassification(RootId.INDUSTRY_REGULATIONS))
    }

    override fun getHotNewsType(): Int {
        return 2
    }

    override fun getClassificationLibType(): Int {
        return 1
    }

    override fun getFollowTipText(): Int {
        return R.string.followed_law
    }

    override fun getBannerResource(): Int {
        return R.mipmap.banner_check_law
    }

    override fun getNewsLogoResource(): Int {
        return R.mipmap.ic_new_law
    }
}
