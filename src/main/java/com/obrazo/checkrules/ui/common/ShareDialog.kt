/*
 * Shows a bottom-style dialog of share targets and shares the document in docData to the platform
 * the user taps. A tap stores the platform in platformName, then either reuses an existing
 * ShareManger or asks ShareViewModel for share data. The products observer builds the ShareManger
 * from that data and shares to whichever platform was stored last. The dialog is also the
 * PlatformActionListener passed to ShareManger: success shows a toast and dismisses, while an
 * error or cancel only shows a toast and leaves the dialog open.
 */
package com.obrazo.checkrules.ui.common

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.utils.ShareManger
import com.obrazo.checkrules.viewmodel.ShareViewModel
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.utils.showToast
import com.brivilin.ultra.utils.logger.Logger

import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareDialog : BaseDialogFragment(), View.OnClickListener, PlatformActionListener {

    private val shareViewModel by viewModel<ShareViewModel>()

    var docData: DocumentBean? = null
    private var shareManger: ShareManger? = null
    /**
     * Holds the target picked by the latest tap, so the asynchronous products observer knows where
     * to share once data arrives.
     */
    private var platformName: String = Wechat.NAME

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        v.findViewById<TextView>(R.id.tv_wechat)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_wechat_moments)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_qq)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_qzone)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_sina_weibo)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)

        shareViewModel.products.observe(this, Observer {
            if (it.isOk) {
                // The ShareManger is created only after a successful response, so a failed request
                // leaves it null and the next tap requests the data again.
                shareManger = ShareManger(
                    docData?.fileName,
                    docData?.issueSign,
                    it.data,
                    BitmapFactory.decodeResource(resources, R.mipmap.app_icon),
                    this
                )
                // Uses the field rather than a captured value, so if two taps happen before the
                // response arrives, the later tap's platform is the one used.
                shareManger?.share(platformName)
            } else showToast(it.msg)
        })
    }

    override fun getDialogLayoutId() = R.layout.dialog_share

    override fun isBottomStyle() = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_wechat -> shared(Wechat.NAME)
            R.id.tv_wechat_moments -> shared(WechatMoments.NAME)
            R.id.tv_qq -> shared(QQ.NAME)
            R.id.tv_qzone -> shared(QZone.NAME)
            R.id.tv_sina_weibo -> shared(SinaWeibo.NAME)
            R.id.tv_cancel -> dismiss()
        }
    }

    private fun shared(platformName: String) {
        this.platformName = platformName
        // Fetches only while no ShareManger exists; after that, every tap shares straight away
        // with the cached data.
        if (shareManger == null) shareViewModel.getShareData(docData?.getRealFileId())
        else shareManger?.share(platformName)
    }

    /**
     * 分享成功
     */
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        // Closes the dialog only on success; onError and onCancel keep it open so the user can
        // choose another target.
        showToast(R.string.share_success)
        dismiss()
    }

    /**
     * 分享错误
     */
    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        // Logs the numeric action code that the SDK passed in.
        Logger.d(action.toString())
        throwable?.printStackTrace()
        showToast(R.string.share_error)
    }

    /**
     * 取消分享
     */
    override fun onCancel(platform: Platform?, action: Int) {
        showToast(R.string.share_cancel)
    }

}
