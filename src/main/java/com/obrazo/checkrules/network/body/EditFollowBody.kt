package com.obrazo.checkrules.network.body

/**
 * How the typeIds strings are read depends on type, e.g. news ids for 1.
 */
class EditFollowBody(
    /**  1=新闻 2=信息 5=规定*/
    val type: Int,


    /**  新闻id或信息类型名称或规定类型id*/
    val typeIds: MutableList<String>
)
