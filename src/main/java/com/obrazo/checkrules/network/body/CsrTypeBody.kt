package com.obrazo.checkrules.network.body

/**
 * Carries one csrType code; valid codes run from 0 to 14.
 */
class CsrTypeBody(
    /**  常用职务类型
     * 0-无
     * 1-分管财务副总经理
     * 2-会计主管
     * 3-投资主管
     * 4-信贷主管
     * 5-财务主管
     * 6-保卫主管
     * 7-运营主管
     * 8-出纳
     * 9-记账员
     * 10-厅堂主管
     * 11-信贷员
     * 12-储蓄员
     * 13-投资员
     * 14-柜员*/
    val csrType: Int,
)
