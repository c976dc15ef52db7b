/*
 * Collects a receiver's name, phone, address and one more contact field for a book, then submits
 * them. onCreate wires the buttons, gates confirm on three of the fields, and subscribes to both
 * view models before asking for the user's profile. A successful profile result prefills the form.
 * Confirm sends the current user id, the book id from the intent and the field texts, and the
 * reply hides the loading indicator, shows its message and closes the screen on success.
 */
package com.obrazo.checkrules.ui.community

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.common.isNotEmpty
import com.obrazo.checkrules.network.body.ReceiveBookBody
import com.obrazo.checkrules.viewmodel.community.ReceiveBookViewModel
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.showToast

import kotlinx.android.synthetic.main.activity_receiver_address.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceiverAddressActivity : BaseActivity(R.layout.activity_receiver_address) {

    private val mineViewModel: MineViewModel by viewModel()
    private val receiveBookViewModel: ReceiveBookViewModel by viewModel()

    companion object {
        // onCreate reads the book id back from the "id" extra with a non-null assertion, so
        // opening the screen without it fails on confirm.
        fun getCallingIntent(context: Context, bookId: String): Intent {
            return Intent(context, ReceiverAddressActivity::class.java).apply {
                putExtra("id", bookId)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ib_back.setOnClickListener { finish() }
        tv_title.setText(R.string.receiver_info)
        btn_confirm.setOnClickListener {
            // If App.userId or the "id" extra is null, this throws when confirm is tapped.
            val book = ReceiveBookBody(
                App.userId!!,
                intent.getStringExtra("id")!!,
                et_receiver_person.text.toString(),
                et_phone.text.toString(),
                et_address.text.toString(),
                et_wechat_number.text.toString()
            )
            receiveBookViewModel.confirm(book)
            showLoading()
        }
        // Only these three fields feed the enable check, so the fourth contact field may stay
        // blank.
        et_receiver_person.addTextChangedListener(onTextChangedListener)
        et_phone.addTextChangedListener(onTextChangedListener)
        et_address.addTextChangedListener(onTextChangedListener)

        initViewModel()
    }

    // Confirm is only enabled once name, phone and address are all filled in
    private val onTextChangedListener = object : OnTextChangedListener() {
        // This runs on every edit of any watched field, so clearing one of them disables confirm
        // again.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            btn_confirm.isEnabled =
                (et_receiver_person.isNotEmpty() && et_phone.isNotEmpty() && et_address.isNotEmpty())
        }
    }

    private fun initViewModel() {
        // Every result, ok or not, dismisses the loading indicator shown on confirm, and only an
        // ok result closes the screen.
        receiveBookViewModel.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                finish()
            }

        }

        mineViewModel.observe(this) {
            if (it.isOk) {
                // Setting these texts also fires the watchers, so the confirm button state follows
                // the prefilled values.
                et_receiver_person.setText(it.data?.userRealName)
                et_phone.setText(it.data?.phoneNumber)
                et_wechat_number.setText(it.data?.openId)
                et_address.setText(it.data?.contactAddress)
            }
        }
        mineViewModel.getMine()
    }
}
