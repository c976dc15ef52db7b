/*
 * Screen for writing a post with text and up to MAX_SIZE photos, then handing both to the view
 * model for publishing. onCreate sets up the title bar, the text watcher, the photo grid and the
 * result observer. The publish click collects the text and each photo's original path, and the
 * observer ends the loading state, shows the message and closes on success. Gallery results
 * replace the grid's items, and an add-photo footer is added or removed to follow the photo count.
 */
package com.obrazo.checkrules.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
import com.facebook.drawee.view.SimpleDraweeView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.viewmodel.community.PublishViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.adapter.BaseListAdapter
import com.brivilin.ultra.custom.SuperGridView
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import com.zhy.adapter.abslistview.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class PublishActivity : BaseActivity(R.layout.activity_publish) {
    private val viewModel by viewModel<PublishViewModel>()
    lateinit var addPhotoButton: View
    protected lateinit var photoAdapter: BaseListAdapter<MediaBean>
    /**
     * Caps the gallery selection and decides when the add-photo footer is shown.
     */
    val MAX_SIZE = 9


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText(R.string.post)
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setText(R.string.publish)
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // The loading state started here is ended in the observer set up by initViewModel.
            showLoading()
            val content = findViewById<EditText>(R.id.et_content).text.toString()
            val list: List<MediaBean> = photoAdapter.datas
            val photos = list.map {
                it.originalPath
            }
            viewModel.publish(content, photos)
        }
        delayOpenSoftKeyboard(findViewById(R.id.et_content))
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Publishing stays enabled with empty text as long as a photo is chosen, e.g.
                // clearing the text with two photos keeps it enabled.
                findViewById<TextView>(R.id.tv_right).isEnabled = (s?.length ?: 0) > 0 || photoAdapter.count > 0
            }
        })
        // photoAdapter is lateinit and only assigned here, so the text watcher and publish click
        // depend on this call having run.
        initPhotoGrid()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.observe(this) {result ->
            dismissLoading()
            showToast(result.msg)
            // On failure the screen stays open so the user can retry with the same content.
            if(result.isOk) finish()
        }
    }

    private fun initPhotoGrid() {
        // Inflated once and reused, because later removeFooterView calls must pass this same
        // instance.
        addPhotoButton = LayoutInflater.from(this).inflate(R.layout.footer_add_photo, null)
        addPhotoButton.setOnClickListener { choosePhoto() }
        findViewById<SuperGridView>(R.id.gv_photos).addFooterView(addPhotoButton)
        photoAdapter = object : BaseListAdapter<MediaBean>(this, R.layout.item_chosen_photo) {
            override fun convert(viewHolder: ViewHolder, item: MediaBean, position: Int) {
                val sdv = viewHolder.getView<SimpleDraweeView>(R.id.sdv_photo)
                sdv.setImageURI(
                    "${if (item.originalPath?.startsWith("http") == true) "" else "file://"}${item.originalPath}"
                )

                viewHolder.setOnClickListener(R.id.ib_remove) {
                    removeItem(viewHolder.itemPosition)
                    // Dropping from 9 photos to 8 brings the footer back, and the footerViewCount
                    // check keeps it from being added twice.
                    if (photoAdapter.count < MAX_SIZE && findViewById<SuperGridView>(R.id.gv_photos).footerViewCount == 0) {
                        findViewById<SuperGridView>(R.id.gv_photos).addFooterView(addPhotoButton)
                    }
                    findViewById<TextView>(R.id.tv_right).isEnabled =
                        findViewById<EditText>(R.id.et_content).text.isNotEmpty() || count > 0
                }
            }
        }
        findViewById<SuperGridView>(R.id.gv_photos).adapter = photoAdapter
    }

    private fun choosePhoto() {
        RxGalleryFinal.with(this)
            .image()
            .multiple()
            .maxSize(MAX_SIZE)
            .selected(photoAdapter.datas)
            .imageLoader(ImageLoaderType.FRESCO)
            .subscribe(object : RxBusResultDisposable<ImageMultipleResultEvent>() {
                override fun onEvent(res: ImageMultipleResultEvent) {
                    findViewById<TextView>(R.id.tv_right).isEnabled = true
                    setupPhoto(res.result)
                }
            }).openGallery()
    }

    private fun setupPhoto(selected: List<MediaBean>) {
        photoAdapter.setItems(selected)
        if (selected.size < MAX_SIZE && findViewById<SuperGridView>(R.id.gv_photos).footerViewCount == 0) {
            findViewById<SuperGridView>(R.id.gv_photos).addFooterView(addPhotoButton)
        }
        // At exactly MAX_SIZE the footer is removed, so no more photos can be requested.
        if (selected.size == MAX_SIZE && findViewById<SuperGridView>(R.id.gv_photos).footerViewCount > 0) {
            findViewById<SuperGridView>(R.id.gv_photos).removeFooterView(addPhotoButton)
        }
    }
}
