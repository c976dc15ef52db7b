/*
 * Sets up the shared ClassificationLibFragment for law lookup. It supplies three root
 * classifications, hot news type 2 and library type 1. It also supplies its own follow tip, banner
 * and news logo resources.
 */
package com.obrazo.checkrules.ui.classification

import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.network.model.MainClassification

class CheckLawFragment: ClassificationLibFragment() {

    /**
     * A custom getter, so each access builds a new three-element list.
     */
    override val classifies: ArrayList<MainClassification> get() {
        return arrayListOf(MainClassification(RootId.JOB_OCCUPATION_REGULATIONS),
                MainClassification(RootId.BUSINESS_ENTITY_REGULATIONS),
                MainClassification(RootId.INDUSTRY_REGULATIONS))
    }

    override val hotNewsType: Int get() {
        return 2
    }

    override val classificationLibType: Int get() {
        return 1
    }

    override val followTipText: Int get() {
        return R.string.followed_law
    }

    override val bannerResource: Int get() {
        return R.mipmap.banner_check_law
    }

    override val newsLogoResource: Int get() {
        return R.mipmap.ic_new_law
    }
}
