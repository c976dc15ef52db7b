/*
 * Sets up the shared classification library screen for policies. It supplies a policy banner and
 * news logo, hot news type 3, library type 2, the followed-policy tip text and three root
 * classifications. Each property is a getter, so classifies builds a new list on every access.
 */
package com.obrazo.checkrules.ui.classification

import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.network.model.MainClassification

class FindPolicyFragment : ClassificationLibFragment() {


    override val bannerResource: Int get() {
        return R.mipmap.banner_find_policy
    }

    override val hotNewsType: Int get() = 3

    override val classifies: ArrayList<MainClassification> get() {
        return arrayListOf(
            MainClassification(RootId.NATIONAL_STRATEGY_POLICY),
            MainClassification(RootId.INDUSTRY_FIELD_POLICY),
            MainClassification(RootId.BUSINESS_ENTITY_POLICY)
        )
    }

    override val classificationLibType: Int get() = 2

    override val newsLogoResource: Int get() {
        return R.mipmap.ic_new_policy

    }

    override val followTipText: Int get() {
        return R.string.followed_policy
    }

}
