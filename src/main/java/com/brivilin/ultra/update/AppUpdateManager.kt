/*
 * Collects the update settings in a Builder and passes them to a new UpdateDialog. The outer class
 * has a private constructor and is never instantiated, so the Builder is the only way in.
 */
package com.brivilin.ultra.update

import com.brivilin.ultra.update.widget.UpdateDialog

/**
 * 版本更新入口：用 Builder 配置并生成更新对话框。
 */
class AppUpdateManager private constructor() {

    class Builder {
        private var apkUrl: String? = null
        private var updateContent: String? = null
        /**
         * The update is not forced unless updateForce(true) is called.
         */
        private var updateForce = false

        /**
         * Where the new apk is downloaded from.
         */
        fun apkUrl(apkUrl: String?): Builder = apply { this.apkUrl = apkUrl }

        /**
         * The release notes shown in the dialog.
         */
        fun updateContent(updateContent: String?): Builder = apply { this.updateContent = updateContent }

        /**
         * A forced update hides the dialog's close button.
         */
        fun updateForce(updateForce: Boolean): Builder = apply { this.updateForce = updateForce }

        /**
         * The configured dialog, ready for show(fragmentManager, tag).
         */
        fun build(): UpdateDialog {
            // Each call makes a new dialog from the settings as they stand now; strings that were
            // never set are passed as null.
            val dialog = UpdateDialog.newInstance()
            dialog.setApkUrl(apkUrl)
            dialog.setUpdateContent(updateContent)
            dialog.setUpdateForce(updateForce)
            return dialog
        }
    }
}
