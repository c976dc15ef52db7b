/*
 * Search screen for posts that broadcasts the query instead of running it itself. Every text
 * change, keyboard search action or tap on the search button posts the current input as a
 * SearchPostEvent on Bus. A SearchPostResultFragment is placed in the container when the activity
 * is created. The search and clear buttons follow whether the field holds any text.
 */
package com.obrazo.checkrules.ui.community

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.common.disableEmoji
import com.obrazo.checkrules.event.SearchPostEvent
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard

import kotlinx.android.synthetic.main.activity_search_post.*

class SearchPostActivity : BaseActivity(R.layout.activity_search_post), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ib_back.setOnClickListener(this)
        ib_clear.setOnClickListener(this)

        tv_search.setOnClickListener(this)

        delayOpenSoftKeyboard(et_content)
        et_content.disableEmoji()
        et_content.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search button is enabled and the clear button is visible only while the
                // field holds text, and a null sequence counts as empty.
                tv_search.isEnabled = s?.isNotEmpty() == true
                ib_clear.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE

                search()
            }
        })
        et_content.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false lets the keyboard's default handling of the action go on after the
            // search is posted.
            false
        }

        supportFragmentManager.beginTransaction()
            .add(com.brivilin.ultra.R.id.container, SearchPostResultFragment())
            .commit()
    }

    private fun search() {
        Bus.post(
            SearchPostEvent(
                et_content.text.toString()
            )
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            // Clearing the text fires onTextChanged, which hides this button, disables search and
            // posts an empty query.
            R.id.ib_clear -> et_content.setText("")
            R.id.tv_search -> search()
        }
    }
}
