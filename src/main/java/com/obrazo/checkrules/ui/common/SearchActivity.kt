/*
 * Runs a search screen where an input field drives SearchViewModel searches and a flow layout
 * shows saved search keywords. Each text change cancels the previous request and searches page 1
 * with the current text. An empty field instead hides all result fragments and shows the history
 * panel when it has entries. Three result fragments share one container, all added hidden, and the
 * view value of the products LiveData picks which one is shown. History is stored in Prefs under
 * SEARCH_HISTORY as a JSON list of strings; initHistory loads it once, and refreshHistory rewrites
 * it after explicit searches, result views 2 and 3, and RefreshSearchHistoryEvent.
 */
package com.obrazo.checkrules.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrazo.checkrules.R
import com.obrazo.checkrules.SEARCH_HISTORY
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.event.RefreshSearchHistoryEvent
import com.obrazo.checkrules.viewmodel.SearchViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.custom.flow_layout.FlowLayout
import com.brivilin.ultra.custom.flow_layout.FlowLayoutAdapter
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.isThisEditTextEmpty
import com.brivilin.ultra.utils.Prefs
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity(R.layout.activity_search), View.OnClickListener {
    companion object{
        /**
         * Puts keywords under the "keywords" extra, which onCreate reads back. Leaving it null
         * opens the screen empty with the soft keyboard raised instead of prefilled.
         */
        fun getCallingIntent(context:Context,keywords:String? = null):Intent{
            return Intent(context, SearchActivity::class.java).apply {
                putExtra("keywords",keywords)
            }
        }
    }

    private val searchViewModel : SearchViewModel by viewModel()

    /**
     * Created and added in onCreate after the text listener and initial text are set, so nothing
     * may touch these before that transaction.
     */
    private lateinit var searchResultFragment : SearchResultFragment
    private lateinit var slideBarSearchResultFragment : SlideBarSearchResultFragment
    private lateinit var specialSearchResultFragment: SpecialSearchResultFragment

    /**
     * Holds the history list in display order, newest first. Its data is what refreshHistory
     * serializes back to Prefs.
     */
    private lateinit var historyAdapter : FlowLayoutAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_clear).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_delete_record).setOnClickListener(this)
        // Runs before the text listener is attached, so historyAdapter exists by the time any
        // search or showRecord needs it.
        initHistory()
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : OnTextChangedListener(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search button is enabled only while there is text, and the clear button is
                // visible only then too.
                findViewById<TextView>(R.id.tv_search).isEnabled = s != null && s.isNotEmpty()
                findViewById<ImageButton>(R.id.ib_clear).visibility = if(s == null || s.isEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
                search()
            }
        })
        // Returning false leaves the IME action unconsumed. Only the search action also records
        // the keyword in history.
        findViewById<EditText>(R.id.et_content).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                search()
                refreshHistory()
            }
            false
        }
        val keywords = intent.getStringExtra("keywords")
        if(keywords.isEmpty()){
            findViewById<EditText>(R.id.et_content).delayOpenSoftKeyboard()
        }else{
            // Setting non-empty text fires onTextChanged, so search() runs here. It skips
            // showRecord, which would touch the fragments that are not created yet.
            findViewById<EditText>(R.id.et_content).setText(keywords)
            findViewById<EditText>(R.id.et_content).setSelection(keywords!!.length)
        }
        searchResultFragment = SearchResultFragment()
        slideBarSearchResultFragment = SlideBarSearchResultFragment()
        specialSearchResultFragment = SpecialSearchResultFragment()
        supportFragmentManager.beginTransaction()
            .add(com.brivilin.ultra.R.id.container,searchResultFragment)
            .add(com.brivilin.ultra.R.id.container,slideBarSearchResultFragment)
            .add(com.brivilin.ultra.R.id.container,specialSearchResultFragment)
            .hide(searchResultFragment)
            .hide(slideBarSearchResultFragment)
            .hide(specialSearchResultFragment)
            .commit()
        searchViewModel.products.observe(this){
            // Failed results and view values other than 1, 2 or 3 leave the fragment visibility
            // unchanged.
            if(it.isOk){
                // The result's view type selects which result fragment is shown
                when(it.data?.view){
                    // View 1 shows the plain result list without saving the keyword. For example,
                    // if view is 2, the slide-bar fragment is shown and the current text is moved
                    // to the head of history.
                    1 -> {
                        supportFragmentManager.beginTransaction()
                            .hide(slideBarSearchResultFragment)
                            .hide(specialSearchResultFragment)
                            .show(searchResultFragment)
                            .commit()
                    }
                    2 -> {
                        supportFragmentManager.beginTransaction()
                            .hide(searchResultFragment)
                            .hide(specialSearchResultFragment)
                            .show(slideBarSearchResultFragment)
                            .commit()
                        refreshHistory()
                    }
                    3 -> {
                        supportFragmentManager.beginTransaction()
                            .hide(searchResultFragment)
                            .hide(slideBarSearchResultFragment)
                            .show(specialSearchResultFragment)
                            .commit()
                        refreshHistory()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?){
        when(v?.id){
            R.id.ib_back -> {
                onBackPressed()
            }
            R.id.tv_search -> {
                search()
                refreshHistory()
            }
            R.id.ib_clear -> {
                // Clearing fires onTextChanged with empty text, which disables search, hides this
                // button and runs search(), and search() then falls through to showRecord.
                findViewById<EditText>(R.id.et_content).setText(null)
            }
            R.id.ib_delete_record -> {
                AlertDialogFactory.getInstance(this,"是否确认清空搜索记录？",{ _, _ ->
                    Prefs.save(SEARCH_HISTORY,"[]")
                    historyAdapter.clear()
                    findViewById<ConstraintLayout>(R.id.ll_record).visibility = View.GONE
                }).show()
            }
        }
    }

    private fun search(){
        // Hides history for any input; showRecord restores it below only when the field is empty.
        findViewById<ConstraintLayout>(R.id.ll_record).visibility = View.GONE
        // Cancels the in-flight request first so a slower earlier response cannot override results
        // for newer text.
        searchViewModel.cancel()
        searchViewModel.search(1,findViewById<EditText>(R.id.et_content).text.toString())
        if(findViewById<EditText>(R.id.et_content).isThisEditTextEmpty()){
            showRecord()
        }
    }

    private fun showRecord(){
        supportFragmentManager.beginTransaction()
            .hide(slideBarSearchResultFragment)
            .hide(specialSearchResultFragment)
            .hide(searchResultFragment)
            .commit()
        // The panel is revealed only if it is not already showing and at least one keyword exists,
        // so an empty history never appears as a blank panel.
        if(!findViewById<ConstraintLayout>(R.id.ll_record).isShown){
            if(historyAdapter.count > 0){
                findViewById<ConstraintLayout>(R.id.ll_record).visibility = View.VISIBLE
            }
        }
    }

    private fun initHistory(){
        val str = Prefs.getString(SEARCH_HISTORY,"[]")
        val data = try {
            Gson().fromJson<List<String>>(str, object : TypeToken<List<String>>() {
            }.type)
        }catch (e:Exception){
            // Falls back to an empty list when the stored string is not a valid JSON string array.
            mutableListOf()
        }
        historyAdapter = object : FlowLayoutAdapter<String>(data){
            override fun bindDataToView(holder: ViewHolder, position: Int, bean: String) {
                holder.setText(R.id.tv_keyword,bean)
            }

            override fun onItemClick(position: Int, bean: String) {
                // Selecting a keyword sets the field text, which triggers onTextChanged and
                // therefore a search. It does not reorder history.
                findViewById<EditText>(R.id.et_content).setText(bean)
                findViewById<EditText>(R.id.et_content).setSelection(bean.length)
            }

            override fun getItemLayoutID(position: Int, bean: String): Int {
                return R.layout.item_search_keyword
            }
        }
        findViewById<FlowLayout>(R.id.fl_search_record).setAdapter(historyAdapter)
        if(!findViewById<ConstraintLayout>(R.id.ll_record).isShown){
            if(historyAdapter.count > 0){
                findViewById<ConstraintLayout>(R.id.ll_record).visibility = View.VISIBLE
            }
        }
    }

    private fun refreshHistory(){
        val key = findViewById<EditText>(R.id.et_content).text.toString()
        // Empty input is never recorded.
        if(key.isEmpty()){
            return
        }
        // Removing before adding to the head moves a repeated keyword to the front instead of
        // duplicating it.
        historyAdapter.remove(key)
        historyAdapter.addToHead(key)
        // Keep only the newest entries
        val maxSize = 20
        if(historyAdapter.count > maxSize){
            // Trims from the tail, which holds the oldest entries. For example, 21 entries gives
            // size 1, and the removal at index 20 leaves 20.
            val size = historyAdapter.count - maxSize
            for(i in 0 until size){
                historyAdapter.remove(historyAdapter.count - 1)
            }
        }
        Prefs.save(SEARCH_HISTORY,Gson().toJson(historyAdapter.data))
    }

    @Subscribe
    fun onRefreshHistory(event : RefreshSearchHistoryEvent){
        refreshHistory()
    }

}
