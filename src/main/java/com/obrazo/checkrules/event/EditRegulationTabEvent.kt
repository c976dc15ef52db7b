package com.obrazo.checkrules.event

import com.obrazo.checkrules.network.model.RegulationTypeBean

/**
 * 标签队列变更
 */
class EditRegulationTabEvent (val list: MutableList<RegulationTypeBean.SecondLevel>)
