/*
 * Makes the user-agreement and privacy-agreement titles inside a TextView's text tappable, each
 * opening its own URL in BrowserActivity. linkAgreement looks up each title from string resources,
 * wraps its first occurrence in a LinkClickableSpan, and then installs the spanned text.
 * LinkClickableSpan colours the link without an underline and starts BrowserActivity with the
 * title and URL it was given.
 */
package com.obrazo.checkrules.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obrazo.checkrules.R
import com.obrazo.checkrules.ui.common.BrowserActivity

/**
 * 处理协议点击链接的方法合集
 *
 */
class AgreementLinkManger {
  companion object {
    fun linkAgreement(textView: TextView) {
      val context = textView.context
      val text = textView.text.toString()
      val sp = SpannableString(text)

      val userAgreement = context.getString(R.string.user_agreement)
      if (text.contains(userAgreement)) {
        // The span starts one character before the title and ends one after it, so a title at
        // index 5 with length 4 covers 4..10. Only the first occurrence is linked.
        sp.setSpan(LinkClickableSpan(
            context,
            userAgreement,
            "http://agreements.example/userAgreement.html"
        ),
            text.indexOf(userAgreement) - 1,
            text.indexOf(userAgreement) + userAgreement.length + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
      }

      val privacyAgreement = context.getString(R.string.privacy_agreement)
      if (text.contains(privacyAgreement)) {
        sp.setSpan(LinkClickableSpan(
            context,
            privacyAgreement,
            "http://agreements.example/privacyAgreement.html"
        ),
            text.indexOf(privacyAgreement) - 1,
            text.indexOf(privacyAgreement) + privacyAgreement.length + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
      }

      // A transparent highlight stops the tapped span from getting a coloured background.
      textView.highlightColor = Color.TRANSPARENT
      // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
      textView.movementMethod = LinkMovementMethod.getInstance()
      // The spans live on the new SpannableString, so nothing is clickable until it replaces the
      // text.
      textView.text = sp
    }
  }

  class LinkClickableSpan(val context: Context, private val title: String, private val url: String): ClickableSpan() {
    @SuppressLint("ResourceAsColor")
    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      // Runs after the default link styling, so the primary colour replaces the default link
      // colour.
      ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
      //去除下划线
      ds.isUnderlineText = false
    }

    /**
     * The title and URL fixed at construction are handed to BrowserActivity through its calling
     * intent.
     */
    override fun onClick(widget: View) {
      context.startActivity(
          BrowserActivity.getCallingIntent(context, title, url)
      )
    }
  }
}
