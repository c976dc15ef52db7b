/*
 * Shows a borderless app-update dialog and, once the user confirms, downloads the APK and hands it
 * to the installer. Callers get the one shared instance from newInstance, set texts, colours,
 * images and the force flag through the chained setters, then show it. Those values are only read
 * in initView when the view is created, so they must be set before showing. The confirm click asks
 * for storage permissions, then runs update, which swaps the button for a progress bar and reacts
 * to the download listener. onDestroy clears the shared instance.
 */
package com.brivilin.ultra.update.widget

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.brivilin.ultra.R
import com.brivilin.ultra.update.utils.ApkUtil
import com.brivilin.ultra.update.utils.ViewUtil
import com.brivilin.ultra.utils.DownloadUtil
import com.brivilin.ultra.utils.apply4Permissions
import com.brivilin.ultra.utils.showToast

/**
 * description:  版本更新个性化的对话框
 */
class UpdateDialog : DialogFragment(), View.OnClickListener {

    /**
     * Keeps one UpdateDialog for the whole process so that newInstance and the setters all work on
     * the same object.
     */
    companion object {

        private var updateDialog: UpdateDialog? = null

        @JvmStatic
        fun newInstance(): UpdateDialog {
            // Double-checked locking: the outer test skips the lock once an instance exists, and
            // the inner test stops two threads that both passed the outer test from each making
            // one.
            if (updateDialog == null) {
                synchronized(UpdateDialog::class.java) {
                    if (updateDialog == null) {
                        updateDialog = UpdateDialog()
                    }
                }
            }
            // Safe to assert here because the block above has just filled the field when it was
            // null.
            return updateDialog!!
        }

    }

    /**
     * 是否强制更新
     */
    private var isForce = false

    /**
     * Confirm bg color
     */
    private var confirmBgColor: Int = 0

    /**
     * 取消 bg color
     */
    private var cancelBgColor: Int = 0

    /**
     * Confirm bg resource
     */
    private var confirmBgResource: Int = 0

    /**
     * 取消 bg resource
     */
    private var cancelBgResource: Int = 0

    /**
     * 顶部图片资源 resource
     */
    private var topResId: Int = 0

    /**
     * 更新提示信息
     */
    private var content: String? = null

    /**
     * 最新版名字
     */
    private var newVerName: String? = null

    /**
     * apk下载地址
     */
    private var apkUrl: String? = null

    /**
     * 更新 文案
     */
    private var confirmText: String? = null

    /**
     * 标题
     */
    private var title: String? = null

    /**
     * 进度条的 drawable
     */
    private var progressDrawable: Int = 0

    /**
     * These view fields are set only in initView. Touching any of them before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ivTop: ImageView

    private lateinit var tvTitle: TextView

    private lateinit var tvNewVerName: TextView

    private lateinit var tvConfirm: TextView

    private lateinit var ibCancel: ImageButton

    private lateinit var groupProgress: Group

    private lateinit var tvMessage: TextView

    private lateinit var progressBar: ProgressBar

    private lateinit var tvProgress: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Back presses and taps outside the dialog never close it. Only the cancel button or the
        // end of a download can.
        isCancelable = false

        // 设置 背景透明
        if (dialog != null) {
            // A transparent window background lets the layout's own shape and corners show instead
            // of the default dialog frame.
            val window = dialog!!.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 加载 布局
        val view = inflater.inflate(R.layout.appupdate_dialogfrag_update, container)

        // The views have to be bound here, after inflation, because update and the download
        // callbacks use them later.
        initView(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets go of a dismissed dialog and its activity, so the next newInstance makes a new one.
        updateDialog = null
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_confirm) {
            // Repeated taps within ViewUtil's double-click window are ignored, so a single tap
            // starts only one permission request and one download.
            if (ViewUtil.fastDoubleClick()) return

            // 申请文件读写权限
            apply4Permissions(
                    "申请该权限用于下载和打开安装包",
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) { update() }
        } else if (v.id == R.id.ib_cancel) {
            dismiss()
        }
    }

    /**
     * Every setter returns the shared companion instance rather than this. After onDestroy has
     * cleared that instance, the setters return null, so a chain of calls stops at the first null.
     */
    fun setUpdateForce(isForce: Boolean): UpdateDialog? {
        this.isForce = isForce
        return updateDialog
    }

    fun setConfirmBgColor(confirmBgColor: Int): UpdateDialog? {
        this.confirmBgColor = confirmBgColor
        return updateDialog
    }

    fun setCancelBgColor(cancelBgColor: Int): UpdateDialog? {
        this.cancelBgColor = cancelBgColor
        return updateDialog
    }

    fun setConfirmBgResource(confirmBgResource: Int): UpdateDialog? {
        this.confirmBgResource = confirmBgResource
        return updateDialog
    }

    fun setCancelBgResource(cancelBgResource: Int): UpdateDialog? {
        this.cancelBgResource = cancelBgResource
        return updateDialog
    }

    fun setProgressDrawable(progressDrawable: Int): UpdateDialog? {
        this.progressDrawable = progressDrawable
        return updateDialog
    }

    fun setTopResId(topResId: Int): UpdateDialog? {
        this.topResId = topResId
        return updateDialog
    }

    fun setUpdateContent(content: String?): UpdateDialog? {
        this.content = content
        return updateDialog
    }

    fun setNewVerName(newVerName: String?): UpdateDialog? {
        this.newVerName = newVerName
        return updateDialog
    }

    fun setApkUrl(apkUrl: String?): UpdateDialog? {
        this.apkUrl = apkUrl
        return updateDialog
    }

    fun setConfirmText(confirmText: String?): UpdateDialog? {
        this.confirmText = confirmText
        return updateDialog
    }

    fun setTitle(title: String?): UpdateDialog? {
        this.title = title
        return updateDialog
    }

    /**
     * 设置 布局
     */

    private fun initView(view: View) {
        ivTop = view.findViewById(R.id.ivTop)
        tvTitle = view.findViewById(R.id.tv_title)
        tvNewVerName = view.findViewById(R.id.tv_new_ver_name)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvConfirm.setOnClickListener(this)

        ibCancel = view.findViewById(R.id.ib_cancel)
        ibCancel.setOnClickListener(this)

        groupProgress = view.findViewById(R.id.groupProgress)
        tvMessage = view.findViewById(R.id.tv_message)
        progressBar = view.findViewById(R.id.progressBar)
        tvProgress = view.findViewById(R.id.tvProgress)

        // A value of 0 means the setting was never given, and the layout's default stays in place.
        if (confirmBgColor != 0) {
            tvConfirm.setBackgroundColor(confirmBgColor)
        }

        if (cancelBgColor != 0) {
            ibCancel.setBackgroundColor(cancelBgColor)
        }

        // Resources are applied after colours, so when both are set the resource replaces the
        // colour.
        if (confirmBgResource != 0) {
            tvConfirm.setBackgroundResource(confirmBgResource)
        }

        if (cancelBgResource != 0) {
            ibCancel.setBackgroundResource(cancelBgResource)
        }

        if (progressDrawable != 0) {
            progressBar.progressDrawable = ContextCompat.getDrawable(requireContext(), progressDrawable)
        }

        if (topResId != 0) {
            ivTop.setImageResource(topResId)
        }

        // With force on there is no cancel button, and since the dialog is also not cancelable,
        // the user can only update.
        if (isForce) {
            ibCancel.visibility = View.GONE
        } else {
            ibCancel.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.text = confirmText
        }

        // The title and the version name show only when set.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(newVerName)) {
            tvNewVerName.text = newVerName
            tvNewVerName.visibility = View.VISIBLE
        }

        // This is set even when content is null, and a null leaves the message empty.
        tvMessage.text = content

    }


    /**
     * 执行下载
     */
    private fun update() {

        // 开始下载
        if (!TextUtils.isEmpty(apkUrl)) {

            // 文件名
            val apkName = ApkUtil.getApkName(apkUrl)

            //对应的目录
            val apkFileDir = ApkUtil.getApkFileDir(context)

            // 隐藏确认按钮，显示下载进度
            tvConfirm.visibility = View.GONE
            // The progress group takes the confirm button's place, so it cannot be tapped again
            // while the download runs.
            groupProgress.visibility = View.VISIBLE

            // Nothing happens when apkUrl is null or empty: the dialog stays open with the confirm
            // button still shown.
            DownloadUtil.getInstance().download(apkUrl, apkFileDir, apkName, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    // The dialog is dismissed first, and then the downloaded file at path is
                    // passed to the installer.
                    dismiss()

                    // 安装
                    ApkUtil.installApp(context, path)
                }

                override fun onDownloading(progress: Int) {
                    // The progress value is shown as a whole-number percent, so 42 shows as "42%"
                    // and fills the bar to 42 of its range.
                    tvProgress.text = progress.toString() + "%"
                    progressBar.progress = progress
                }

                override fun onDownloadFailed() {
                    // On failure a toast is shown and the dialog closes, even in force mode.
                    showToast("下载失败")
                    dismiss()
                }
            })
        }
    }


}
