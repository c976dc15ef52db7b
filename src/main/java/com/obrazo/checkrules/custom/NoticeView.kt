package com.obrazo.checkrules.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * 首页公告栏：一条条公告轮流显示。
 */
class NoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs)
