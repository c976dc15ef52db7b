/*
 * A message screen that switches between three MessageFragment lists sharing one container, chosen
 * from a RadioGroup that slides in beneath the title. The all-messages list is added in onCreate.
 * The thumb-up and comment lists are created on first selection and afterwards shown or hidden
 * rather than replaced. isExpanded records whether the picker and its mask are open, and only
 * toggleExpand changes it.
 */
package com.obrazo.checkrules.ui.community

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.obrazo.checkrules.R
import com.brivilin.ultra.anim.SlideInUnderneathAnimation
import com.brivilin.ultra.anim.SlideOutUnderneathAnimation
import com.brivilin.ultra.base.BaseActivity

class MessageActivity : BaseActivity(R.layout.activity_message) {

    /**
     * The thumb-up and comment fields stay null until first chosen, which is how the listener
     * decides between add and show; allMessageFragment is dereferenced with !! there, so it must
     * be assigned before any check change arrives.
     */
    private var allMessageFragment: MessageFragment? = null
    private var commentMessageFragment: MessageFragment? = null
    private var thumbUpMessageFragment: MessageFragment? = null

    /**
     * True while the RadioGroup and the mask are open.
     */
    private var isExpanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }

        // 点击标题展开/收起下拉选择
        findViewById<TextView>(R.id.tv_title).setOnClickListener {
            toggleExpand()
        }
        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            toggleExpand()
        }

        // 点击遮罩层收起
        findViewById<FrameLayout>(R.id.fl_mask).setOnClickListener {
            // The mask can only collapse the picker, never open it.
            if (isExpanded) toggleExpand()
        }

        // 分类选择
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkedId ->
            val transaction = supportFragmentManager.beginTransaction()

            // Each branch shows the chosen list and hides the other two, and a list that was never
            // created is skipped through let. An unknown id changes nothing but still commits and
            // collapses.
            when (checkedId) {
                R.id.rb_all_message -> {
                    findViewById<TextView>(R.id.tv_title).setText(R.string.all_message)
                    transaction.show(allMessageFragment!!)
                    thumbUpMessageFragment?.let { transaction.hide(it) }
                    commentMessageFragment?.let { transaction.hide(it) }
                }
                R.id.rb_thumb_up -> {
                    findViewById<TextView>(R.id.tv_title).setText(R.string.thumb_up)
                    if (thumbUpMessageFragment == null) {
                        // Selecting thumb up for the first time creates the list with argument 4
                        // and adds it. Selecting it again later only shows that same instance.
                        thumbUpMessageFragment = MessageFragment.newInstance(4)
                        transaction.add(R.id.fragment_container, thumbUpMessageFragment!!)
                    } else {
                        transaction.show(thumbUpMessageFragment!!)
                    }
                    transaction.hide(allMessageFragment!!)
                    commentMessageFragment?.let { transaction.hide(it) }
                }
                R.id.rb_comment -> {
                    findViewById<TextView>(R.id.tv_title).setText(R.string.comment_post)
                    if (commentMessageFragment == null) {
                        commentMessageFragment = MessageFragment.newInstance(1)
                        transaction.add(R.id.fragment_container, commentMessageFragment!!)
                    } else {
                        transaction.show(commentMessageFragment!!)
                    }
                    transaction.hide(allMessageFragment!!)
                    thumbUpMessageFragment?.let { transaction.hide(it) }
                }
            }
            transaction.commit()
            // Making a choice also closes the picker if it is open.
            if (isExpanded) toggleExpand()
        }

        allMessageFragment = MessageFragment()
        supportFragmentManager.beginTransaction()
            // A recreated screen drops the lists it restored; the restored choice above shows new
            // ones.
            .apply { supportFragmentManager.fragments.filterIsInstance<MessageFragment>().forEach { remove(it) } }
            .add(R.id.fragment_container, allMessageFragment!!)
            .commit()
    }

    /**
     * Opening makes the mask visible at once and then slides the group in. Closing hides the mask
     * only when the slide-out listener fires, so the mask stays clickable until the animation
     * ends.
     */
    private fun toggleExpand() {
        if (!isExpanded) {
            findViewById<FrameLayout>(R.id.fl_mask).visibility = View.VISIBLE
            SlideInUnderneathAnimation(findViewById<RadioGroup>(R.id.rg_type), 3).animate()
        } else {
            val animation = SlideOutUnderneathAnimation(findViewById<RadioGroup>(R.id.rg_type), 3)
            animation.setListener { findViewById<FrameLayout>(R.id.fl_mask).visibility = View.GONE }
            animation.animate()
        }
        // 箭头旋转 300ms
        findViewById<ImageView>(R.id.iv_arrow).animate()
            .rotation(if (!isExpanded) 180f else 0f)
            .setDuration(300)
            .setInterpolator(android.view.animation.AccelerateDecelerateInterpolator())
            .start()
        // The flip comes last because both branches above read the old value.
        isExpanded = !isExpanded
    }
}
