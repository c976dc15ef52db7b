package com.obrazo.checkrules.ui.classification

import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.network.model.MainClassification

/**
 * Policy variant of the classification library. It sends library type 2 and hot news type 3, and
 * shows three fixed policy roots.
 */
class FindPolicyFragment : ClassificationLibFragment() {


    override fun getBannerResource(): Int {
        return R.mipmap.banner_find_policy
    }

    override fun getHotNewsType(): Int = 3

    override fun getClassifies(): ArrayList<MainClassification> {
        return arrayListOf(
            MainClassification(RootId.NATIONAL_STRATEGY_POLICY),
            MainClassification(RootId.INDUSTRY_FIELD_POLICY),
            MainClassification(RootId.BUSINESS_ENTITY_POLICY)
        )
    }

    override fun getClassificationLibType(): Int = 2

    override fun getNewsLogoResource(): Int {
        return R.mipmap.ic_new_policy

    }

    override fun getFollowTipText(): Int {
        return R.string.followed_policy
    }

}
