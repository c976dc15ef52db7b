package com.obrazo.checkrules.custom

import android.content.Context
import android.util.AttributeSet
import me.bakumon.library.view.BulletinView

/**
 * 首页公告栏：一条条公告轮流显示，点击回报位置（BulletinView）。
 */
class NoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BulletinView(context, attrs)
