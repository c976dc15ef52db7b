/*
 * Holds the fixed root classifications as id–name pairs. The law-library roots have ids starting
 * with 1 and the policy-library roots ids starting with 2; the profile industry root stands apart
 * at 900.
 */
package com.obrazo.checkrules

/**
 * The roots of the classification trees: each is (root id sent to the server, its name).
 */
object RootId {
    /** 法律库 */
    val JOB_OCCUPATION_REGULATIONS = Pair("110", "职业岗位法规")
    val BUSINESS_ENTITY_REGULATIONS = Pair("120", "经营主体法规")
    val INDUSTRY_REGULATIONS = Pair("130", "行业法规")

    /** 政策库 */
    val NATIONAL_STRATEGY_POLICY = Pair("210", "国家战略政策")
    val INDUSTRY_FIELD_POLICY = Pair("220", "行业领域政策")
    val BUSINESS_ENTITY_POLICY = Pair("230", "经营主体政策")

    /** 主营行业 (the profile's industry) */
    val INDUSTRY = Pair("900", "主营行业")
}
