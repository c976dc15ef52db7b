/*
 * Shows one document in a pooled WebView that loads a reader page for a file id, with native
 * controls around it: a search bar, a collect toggle, share, text zoom, and a right-hand drawer
 * that holds either a chapter catalog or an annotation fragment. The file id comes from a plain
 * extra or from a parcelled DocumentBean, and it drives the page URL, the details request, the
 * read mark and the filtering of bus events. The page calls back through three JavaScript
 * interfaces: image taps, parsed text and images, and a general bridge. The activity drives the
 * page by evaluating window functions through loadJs, and bus subscriptions keep notes, the
 * request header and the user id in step with other screens.
 */
package com.obrazo.checkrules.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrazo.checkrules.App
import com.obrazo.checkrules.COLLECTED
import com.obrazo.checkrules.NOT_COLLECTED
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TEXT_ZOOM
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.common.JsParsingTextInterface
import com.obrazo.checkrules.common.WebViewPool
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.custom.SpeakingControllerView
import com.obrazo.checkrules.databinding.HeaderCatalogBinding
import com.obrazo.checkrules.event.AnnotateUpdateEvent
import com.obrazo.checkrules.event.ClickAnnotateEvent
import com.obrazo.checkrules.event.CollectedEvent
import com.obrazo.checkrules.event.DeleteAnnotateEvent
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.network.HttpVerifyUtils
import com.obrazo.checkrules.network.model.CatalogBean
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.HeaderBean
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.DocDetailsViewModel
import com.obrazo.checkrules.viewmodel.MarkHasReadViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.Prefs
import com.brivilin.ultra.utils.hideSoftKeyboard
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.openSoftKeyboard
import com.brivilin.ultra.utils.showToast
import com.brivilin.ultra.utils.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocDetailsActivity : BaseActivity(R.layout.activity_doc_details), View.OnClickListener {

    companion object {
        /**
         * Base address of the reader page; loadWebPage appends fileId and fontSize as query
         * parameters, and isReaderUrl compares only its host against link targets.
         */
        private const val READER_PAGE = "https://reader.example/detail.html"

        /**
         * Launch intent for a document already in hand; onCreate reads the "data" extra back only
         * when isEmpty reports no fileId extra.
         */
        fun getCallingIntent(context: Context, docBean: DocumentBean): Intent {
            val intent = Intent(context, DocDetailsActivity::class.java)
            intent.putExtra("data", docBean)
            return intent
        }

        /**
         * Launch intent by id alone; a non-null noteId makes the page select that note once the
         * page calls fileReady.
         */
        fun getCallingIntent(
            context: Context,
            fileId: String,
            noteId: String? = null
        ): Intent {
            val intent = Intent(context, DocDetailsActivity::class.java)
            intent.putExtra("fileId", fileId)
            intent.putExtra("noteId", noteId)
            return intent
        }
    }

    /**
     * Read lazily from the launch intent, so it is null when the bean overload of getCallingIntent
     * was used.
     */
    private val noteId: String? by lazy { intent.getStringExtra("noteId") }
    private var headerCatalogBinding: HeaderCatalogBinding? = null
    private var highLightCount = 0
    private var highLightPosition = 0 //高亮位置,默认0
    /**
     * Lets onPageFinished hide the progress bar once, on the first finish, and not on later loads.
     */
    private var isFirstLoad = true
    /**
     * Set by the parsingText interface after every page finish; until then openImage does nothing.
     */
    private var imageList: List<String>? = null // 网页中的图片
    /**
     * Holds either the fileId extra or the bean's real file id; when it is null, the callbacks
     * that use fileId?.let do nothing.
     */
    private var fileId: String? = null
    /**
     * Starts as the parcelled bean, if any, and is replaced by the server copy when the details
     * request succeeds; collect and share do nothing while it is null.
     */
    internal var documentBean: DocumentBean? = null
    internal val collectViewModel: CollectViewModel by viewModel()
    private val markHasReadViewModel: MarkHasReadViewModel by viewModel()
    private val docDetailsViewModel: DocDetailsViewModel by viewModel()
    /**
     * Catalog adapter. Each first-level row shows its children in a nested list, and the bottom
     * divider appears only on rows without children.
     */
    private val menuAdapter = object : BaseAdapter<CatalogBean>(R.layout.item_catalog) {
        override fun convert(holder: BaseViewHolder, item: CatalogBean) {
            holder.setText(R.id.tv_first_title, item.name)
            holder.setGone(
                R.id.rv_second_title,
                item.children.isNullOrEmpty()
            )
            holder.setGone(
                R.id.bottom_divider,
                !item.children.isNullOrEmpty()
            )

            if (!item.children.isNullOrEmpty()) {
                val recyclerView = holder.getView<RecyclerView>(R.id.rv_second_title)
                recyclerView.layoutManager = LinearLayoutManager(context)
                // A fresh layout manager and child adapter are set on every bind, because the
                // nested list is reused across rows with different children.
                recyclerView.adapter =
                    CatalogChildAdapter(this@DocDetailsActivity, item.children!!)
            }
        }
    }
    /**
     * Taken from WebViewPool on first access, which is the addView into webRoot in onCreate, and
     * given back in onDestroy.
     */
    private val webview: WebView by lazy { WebViewPool.getInstance().getWebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_search).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_clear).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_previous).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_close_search_bar).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_collect).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_text_zoom).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_catalog).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_close_drawer).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_annotation).setOnClickListener(this)
        // The drawer stays locked closed, so edge swipes cannot open it and only the catalog and
        // annotation buttons do. The listener unlocks it while it is open so it can be swiped
        // shut, then locks it again.
        findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object :
            DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })

        findViewById<FrameLayout>(R.id.webRoot).addView(webview)
        findViewById<EditText>(R.id.et_keyword).addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageButton>(R.id.ib_clear).visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Each keystroke reruns the page search. JSONObject.quote makes a quoted, escaped
                // JavaScript string, so typing a'b sends window.searchTxt("a'b").
                loadJs("window.searchTxt(${JSONObject.quote(s.toString())})")
            }
        })

        // The client and JavaScript interfaces must be installed before loadWebPage runs, so they
        // are in place when the reader page first calls them.
        initWebView()

        fileId = intent.getStringExtra("fileId")

        // A non-empty fileId extra takes precedence. Otherwise the id comes from the parcelled
        // bean, and with neither, no page is loaded and no request is made.
        if (fileId.isEmpty()) {
            documentBean = intent.getParcelableExtra("data")
            documentBean?.getRealFileId()?.let {
                fileId = it
                loadWebPage(it)
                requestDoc(it)
            }
        } else {
            fileId?.let {
                loadWebPage(it)
                requestDoc(it)
            }
        }
        initCatalog()
        // The request asked for the opposite of the current selection, so success flips the button
        // and broadcasts the new state to other screens. The loading dialog opened in onClick is
        // dismissed either way.
        collectViewModel.observe(this) {
            if (it.isOk) {
                findViewById<ImageButton>(R.id.ib_collect).run {
                    isSelected = !isSelected
                }
                fileId?.let { id ->
                    Bus.post(
                        CollectedEvent(
                            id,
                            if (findViewById<ImageButton>(R.id.ib_collect).isSelected) COLLECTED else NOT_COLLECTED
                        )
                    )
                }
            } else {
                showToast(it.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Registers the details observer before starting the request, then marks the file as read. The
     * observer refreshes documentBean, the collect button and the catalog header.
     */
    private fun requestDoc(fileId: String) {
        docDetailsViewModel.products.observe(this) {
            if (it.isOk) {
                documentBean = it.data
                findViewById<ImageButton>(R.id.ib_collect).run {
                    // A null bean or a null isCollected shows as not collected.
                    isSelected = documentBean?.isCollected ?: false
                }
                setupCatalogHeader(documentBean)
            } else {
                showToast(it.msg)
            }
        }
        docDetailsViewModel.getDocDetails(fileId)
        markHasReadViewModel.mark(fileId)
    }

    /**
     * Writes two labelled lines, department and then effective time, with missing values left
     * blank. It does nothing until initCatalog has inflated the header binding.
     */
    private fun setupCatalogHeader(bean: DocumentBean?) {
        headerCatalogBinding?.tvHeader?.run {
            text = "颁布机关：" + bean?.departmentName.orEmpty() +
                    "\n生效时间：" + bean?.effectTime.orEmpty()
        }
    }

    private fun loadWebPage(fileId: String) {
        // The stored zoom is a percentage, so a saved 120 becomes fontSize=1.2 and the default 100
        // becomes 1.0.
        val fontSize = Prefs.getInt(TEXT_ZOOM, 100) / 100f
        webview.loadUrl("$READER_PAGE?fileId=$fileId&fontSize=$fontSize")
    }

    /**
     * True only for http or https links whose host matches the reader host, ignoring case. Path
     * and query are not compared, so any page on that host stays in the WebView.
     */
    private fun isReaderUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val reader = Uri.parse(READER_PAGE)
        val scheme = uri.scheme?.lowercase()
        return (scheme == "http" || scheme == "https") &&
                uri.host != null && uri.host.equals(reader.host, ignoreCase = true)
    }

    private fun initWebView() {
        findViewById<SpeakingControllerView>(R.id.speak_controller).bindWebView(webview)
        webview.webViewClient = object : WebViewClient() {
            // Every navigation is handled here and true is always returned. Reader-host links load
            // in this WebView, and anything else goes to an app that handles ACTION_VIEW; when no
            // such app exists, this is only logged.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isReaderUrl(url)) {
                    view.loadUrl(url)
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        Log.w("DocDetailsActivity", "No activity for $url")
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (isFirstLoad) {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    isFirstLoad = false
                }
                // After each finished page, the whole HTML is handed to the parsingText interface,
                // which returns the read-aloud paragraphs and the image list.
                loadJs("window.parsingText.getSource(document.documentElement.outerHTML)")
            }
        }

        // Page script calls this when an image is tapped and opens the viewer over the whole
        // imageList. runOnUiThread is needed because JavascriptInterface methods run on a WebView
        // background thread, not the main thread.
        webview.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun openImage(image: String) {
                runOnUiThread {
                    imageList?.let {
                        startActivity(
                            PhotoActivity.getCallingIntent(
                                this@DocDetailsActivity,
                                it,
                                image
                            )
                        )
                    }
                }
            }
        }, "imagelistener")

        // The page's paragraphs feed read aloud, and its images the image viewer.
        webview.addJavascriptInterface(JsParsingTextInterface { texts, images ->
            runOnUiThread {
                imageList = images
                findViewById<SpeakingControllerView>(R.id.speak_controller).setContent(texts)
            }
        }, "parsingText")

        // Page script reaches these methods as window.andriodBridge; like the other interfaces,
        // they run on a background thread.
        webview.addJavascriptInterface(object : Any() {

            @JavascriptInterface
            fun setCurrentChapter(json: String) {
                Logger.d(json)
                // The chapter JSON is parsed on the bridge thread only to pass its id on.
                val children = Gson().fromJson<CatalogBean.SubChildren>(
                    json,
                    object : TypeToken<CatalogBean.SubChildren>() {}.type
                )
                selectCurrentChapter(children.id)
            }

            @JavascriptInterface
            fun fileReady() {
                runOnUiThread {
                    if (!noteId.isEmpty()) {
                        loadJs("window.selectNote('$noteId')")
                    }
                }
            }

            @JavascriptInterface
            fun setCatalog(json: String) {
                // An empty catalog is ignored, which leaves the earlier rows or the empty view in
                // place. A non-empty one replaces the rows on the UI thread.
                val data = Gson().fromJson<List<CatalogBean>>(
                    json,
                    object : TypeToken<List<CatalogBean>>() {}.type
                )
                if (data.isNotEmpty()) {
                    runOnUiThread {
                        menuAdapter.setList(data)
                    }
                }
            }

            @JavascriptInterface
            fun hidePanel(isFullScreen: Boolean) {
                runOnUiThread {
                    if (isFullScreen) {
                        if (findViewById<LinearLayout>(R.id.ll_search_bar).visibility == View.VISIBLE) {
                            findViewById<TextView>(R.id.tv_close_search_bar).performClick()
                        }
                        findViewById<View>(R.id.divider).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_action_bar).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.divider).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_action_bar).visibility = View.VISIBLE
                    }
                }
            }

            @JavascriptInterface
            fun getHeader(): String {
                return Gson().toJson(HttpVerifyUtils.createHeader())
            }

            @JavascriptInterface
            fun login() {
                ifLogin {
                }
            }

            @JavascriptInterface
            fun getUserId(): String? {
                return App.userId
            }

            @JavascriptInterface
            fun play() {
                runOnUiThread {
                    loadJs("window.playCurrentAudio()")
                }
            }

            @JavascriptInterface
            fun noteUpdated() {
                fileId?.let {
                    Bus.post(AnnotateUpdateEvent(it))
                }
            }
        }, "andriodBridge")
    }

    /**
     * Sets up the catalog list with the document header row on top and an empty layout until
     * setCatalog supplies rows. The header is filled here from a parcelled bean and again when the
     * details response arrives.
     */
    private fun initCatalog() {
        findViewById<RecyclerView>(R.id.rv_catalog).layoutManager = LinearLayoutManager(this)
        headerCatalogBinding = HeaderCatalogBinding.inflate(
            LayoutInflater.from(this),
            findViewById<RecyclerView>(R.id.rv_catalog),
            false
        )
        documentBean?.let {
            setupCatalogHeader(it)
        }
        findViewById<RecyclerView>(R.id.rv_catalog).adapter = menuAdapter
        menuAdapter.apply {
            headerCatalogBinding?.root?.let {
                addHeaderView(it)
            }
            // Tapping a first-level row scrolls the page to that chapter and closes the drawer.
            setOnItemClickListener { _, _, position ->
                scrollById(getItem(position).id)
            }
            setEmptyView(R.layout.empty_doc_menu)
        }
    }

    private fun selectCurrentChapter(chapterId: String?) {

    }

    /**
     * Jumps the page to the chapter with this id, then closes the drawer through its close button.
     * It is internal, so other classes in the module can call it.
     */
    internal fun scrollById(id: String?) {
        loadJs("window.setChapter('$id')")
        findViewById<ImageButton>(R.id.ib_close_drawer).performClick()
    }

    /**
     * Runs script in the page and logs the result, which arrives JSON-encoded. Callers must be on
     * the UI thread, so bridge callbacks wrap it in runOnUiThread.
     */
    private fun loadJs(jsString: String, callback: ((String) -> Unit)? = null) {
        webview.evaluateJavascript("javascript:$jsString") {
            callback?.invoke(it)
            Log.i("onReceiveValue", it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> {
                onBackPressed()
            }
            // Shows the search bar, focuses the keyword field and opens the keyboard; the search
            // itself runs from the text watcher.
            R.id.ib_search -> {
                findViewById<LinearLayout>(R.id.ll_search_bar).visibility = View.VISIBLE
                if (!findViewById<EditText>(R.id.et_keyword).hasFocus()) {
                    findViewById<EditText>(R.id.et_keyword).requestFocus()
                }
                findViewById<EditText>(R.id.et_keyword).openSoftKeyboard()
            }
            // Clearing the text fires the watcher, which hides this button and reruns the page
            // search with an empty string.
            R.id.ib_clear -> {
                findViewById<EditText>(R.id.et_keyword).setText("")
            }
            R.id.ib_previous -> {
                loadJs("window.searchPrevTxt('" + findViewById<EditText>(R.id.et_keyword).text + "')")
            }
            R.id.ib_next -> {
                loadJs("window.searchNextTxt('" + findViewById<EditText>(R.id.et_keyword).text + "')")
            }
            // Clearing the keyword resets the page search through the watcher, then the keyboard
            // is hidden.
            R.id.tv_close_search_bar -> {
                findViewById<LinearLayout>(R.id.ll_search_bar).visibility = View.GONE
                findViewById<EditText>(R.id.et_keyword).setText("")
                findViewById<EditText>(R.id.et_keyword).hideSoftKeyboard()
            }
            // Needs a login and a loaded document. The request asks for the inverse of the button
            // state, and the observer in onCreate flips the button only on success.
            R.id.ib_collect -> {
                ifLogin {
                    documentBean?.run {
                        showLoading()
                        collectViewModel.collect(
                            !findViewById<ImageButton>(R.id.ib_collect).isSelected,
                            fileId!!,
                            id!!
                        )
                    }
                }

            }
            // Sharing works only once documentBean is set; the dialog receives the whole bean.
            R.id.ib_share -> {
                documentBean?.let {
                    val dialog = ShareDialog()
                    dialog.docData = it
                    dialog.show(supportFragmentManager, "SHARE")
                }
            }
            // The chosen ratio is saved, so later loadWebPage calls use it, and it is also applied
            // to the current page at once.
            R.id.tv_text_zoom -> {
                val dialog = TextZoomDialog()
                dialog.setOnTextZoomChangedListener {
                    Prefs.save(TEXT_ZOOM, it)
                    setTextZoom(it)
                }
                dialog.show(supportFragmentManager, "ZOOM")
            }
            // Catalog and annotations share one drawer. Each button sets the title and chooses
            // which panel is visible before the drawer opens.
            R.id.tv_catalog -> {
                findViewById<TextView>(R.id.tv_drawer_title).setText(R.string.catalog)
                findViewById<RecyclerView>(R.id.rv_catalog).visibility = View.VISIBLE
                findViewById<FragmentContainerView>(R.id.fcv_annotation).visibility = View.GONE
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.RIGHT)
            }

            R.id.ib_close_drawer -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.RIGHT)
            }

            R.id.ib_annotation -> {
                findViewById<TextView>(R.id.tv_drawer_title).setText(R.string.annotation)
                findViewById<RecyclerView>(R.id.rv_catalog).visibility = View.GONE
                findViewById<FragmentContainerView>(R.id.fcv_annotation).visibility = View.VISIBLE
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.RIGHT)

                // The annotation fragment is created only when its container is empty, on the
                // first opening with a known file id; later openings reuse it.
                if (findViewById<FragmentContainerView>(R.id.fcv_annotation).childCount == 0) {
                    fileId?.let {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.fcv_annotation,
                                DrawerAnnotateFragment.newInstance(it)
                            )
                            .commit()
                    }
                }
            }
        }
    }

    /**
     * Uses the same percentage-to-factor conversion as loadWebPage, so 150 sends
     * window.setFontSize(1.5).
     */
    internal fun setTextZoom(ratio: Int) {
        loadJs(
            "window.setFontSize(${ratio / 100f})"
        )
    }

    /**
     * Applied only when the event's file id matches this screen's, so events for other files are
     * ignored; the whole event goes to the page as JSON.
     */
    @Subscribe
    fun onDeleteAnnotate(event: DeleteAnnotateEvent) {
        if (event.fileId == fileId) {
            loadJs("window.removeNoteFromList('${Gson().toJson(event)}')")
        }
    }

    @Subscribe
    fun onClickAnnotate(event: ClickAnnotateEvent) {
        if (event.fileId == fileId) {
            // Highlights the note chosen in the drawer, then closes the drawer.
            loadJs("window.selectNote('${event.noteId}')")
            findViewById<ImageButton>(R.id.ib_close_drawer).performClick()
        }
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        setUserId(App.userId!!)
        setHeader(HttpVerifyUtils.createHeader())
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // Logout sends an empty user id and a header rebuilt after the logout.
        setUserId("")
        setHeader(HttpVerifyUtils.createHeader())
    }

    private fun setHeader(header: HeaderBean) {
        loadJs("window.setHeader('${Gson().toJson(header)}')")
    }

    private fun setUserId(userId: String){
        loadJs("window.setUserId(${userId})")
    }

    /**
     * Back first closes the right drawer, and leaves the screen only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.RIGHT)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.RIGHT)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is removed from webRoot and handed back to the pool before the base class
        // finishes destroying.
        WebViewPool.getInstance().removeWebView(findViewById<FrameLayout>(R.id.webRoot), webview)
        super.onDestroy()
    }

}
