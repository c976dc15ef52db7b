/*
 * Shows a user's profile, passed in through the launching intent, and lets the user edit the name,
 * WeChat number, address, industry and avatar before sending the edits. initData copies the passed
 * profile into the views and starts observing the view model's results. Text watchers and the
 * picker callbacks re-check whether Save may be enabled. save packs the current field values into
 * an EditUserInfoBody and hands it to the view model. The observer then hides the loading
 * indicator and, on success, posts UserInfoChangedEvent on Bus and closes the screen.
 */
package com.obrazo.checkrules.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent

import com.facebook.drawee.view.SimpleDraweeView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.common.disableEmoji
import com.obrazo.checkrules.event.UserInfoChangedEvent
import com.obrazo.checkrules.network.body.EditUserInfoBody
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.viewmodel.mine.EditUserInfoViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast

import org.koin.androidx.viewmodel.ext.android.viewModel

class MyProfileActivity : BaseActivity(R.layout.activity_my_profile), View.OnClickListener {

    /**
     * Read lazily under the "data" key that getCallingIntent writes; the !! throws if the activity
     * was started without that extra.
     */
    private val data: MineInfoBean by lazy { intent.getParcelableExtra<MineInfoBean>("data")!! }
    private val editUserInfoViewModel: EditUserInfoViewModel by viewModel()

    /**
     * Stays null until the user crops an image in chooseAvatar, and is sent to save as it stands.
     */
    private var avatarPath: String? = null
    /**
     * Starts null even though the industry label shows data.industry; it is set only by the
     * industry picker, so save sends null unless an industry is picked on this screen.
     */
    var industryId: String? = null
    private var editUserInfoBody: EditUserInfoBody? = null

    companion object {
        fun getCallingIntent(context: Context?, data: MineInfoBean): Intent {
            val intent = Intent(context, MyProfileActivity::class.java)
            intent.putExtra("data", data)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).setText(R.string.my_profile)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)
        findViewById<SimpleDraweeView>(R.id.sdv_avatar).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_choose_industry).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        // Runs after the click listeners are set, so the fields are filled and the result observer
        // is registered before any click can reach save.
        initData()
    }

    private fun initData() {
        findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI(data.headImage)
        findViewById<EditText>(R.id.et_name).setText(data.userRealName)
        findViewById<TextView>(R.id.tv_phone_number).text = data.phoneNumber
        findViewById<EditText>(R.id.et_wechat_number).setText(data.openId)
        findViewById<EditText>(R.id.et_address).setText(data.contactAddress)
        findViewById<TextView>(R.id.tv_choose_industry).text = data.industry
        // The watchers are added after the fields are filled, so filling them does not call
        // setSaveButtonEnabled; Save keeps its layout state until the first edit or pick.
        findViewById<EditText>(R.id.et_name).addTextChangedListener(onTextChangedListener)
        findViewById<EditText>(R.id.et_wechat_number).addTextChangedListener(onTextChangedListener)
        findViewById<EditText>(R.id.et_address).addTextChangedListener(onTextChangedListener)
        findViewById<EditText>(R.id.et_name).disableEmoji()
        findViewById<EditText>(R.id.et_wechat_number).disableEmoji()
        findViewById<EditText>(R.id.et_address).disableEmoji()

        // Every result hides the loading indicator shown in save and shows its message; only when
        // isOk is true are other screens notified and this one closed, so a failure leaves the
        // form open for another try.
        editUserInfoViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                Bus.post(UserInfoChangedEvent())
                finish()
            }
        }
    }

    private val onTextChangedListener = object : OnTextChangedListener() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setSaveButtonEnabled()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            // The picker result is used only on RESULT_OK, and its "type" extra is asserted
            // non-null.
            R.id.tv_choose_industry -> startForActivityResult(
                Intent(this, ChooseIndustryActivity::class.java)
            ) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    val type = data.getParcelableExtra<TypeBean>("type")!!
                    findViewById<TextView>(R.id.tv_choose_industry).text = type.name
                    industryId = type.typeId
                    setSaveButtonEnabled()
                }
            }
            R.id.sdv_avatar -> chooseAvatar()
            R.id.btn_save -> save()
        }
    }

    private fun chooseAvatar() {
        // Opens the gallery for one image, which is cropped square (1:1) to at most 512×512 pixels
        // and shown with Fresco.
        RxGalleryFinal.with(this)
            .radio()
            .image()
            .crop()
            .cropWithAspectRatio(1f, 1f)
            .cropMaxResultSize(512, 512)
            .imageLoader(ImageLoaderType.FRESCO)
            .subscribe(object : RxBusResultDisposable<ImageRadioResultEvent>() {
                override fun onEvent(baseResultEvent: ImageRadioResultEvent) {
                    // Save is re-checked here, but the check looks only at the name, so a new
                    // avatar alone does not enable Save when the name is empty.
                    setSaveButtonEnabled()
                    avatarPath = baseResultEvent.result.cropPath
                    findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI("file://$avatarPath")
                }
            })
            .openGallery()
    }

    private fun save() {
        showLoading()
        // Takes a snapshot of the fields at click time; later edits do not change the request that
        // was sent.
        editUserInfoBody = EditUserInfoBody(
            avatarPath,
            findViewById<EditText>(R.id.et_name).text.toString(),
            findViewById<EditText>(R.id.et_wechat_number).text.toString(),
            findViewById<EditText>(R.id.et_address).text.toString(),
            industryId
        )
        editUserInfoBody?.let {
            editUserInfoViewModel.edit(it)
        }
    }

    internal fun setSaveButtonEnabled() {
        // The enabled state depends only on the name field. String's own isEmpty is used, so a
        // name of just " " still enables Save.
        findViewById<Button>(R.id.btn_save).isEnabled = !findViewById<EditText>(R.id.et_name).text.toString().isEmpty()
    }
}
