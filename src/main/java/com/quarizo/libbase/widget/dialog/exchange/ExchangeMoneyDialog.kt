/*
 * Shows an exchange result in a dialog with a title, product name, price and button label, all
 * filled from an ExchangeDoBean. Set the bean before createDialog, since bindData runs only once
 * while the dialog is built. Both the button and the close icon just dismiss the dialog.
 */
package com.quarizo.libbase.widget.dialog.exchange

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import org.jetbrains.anko.sdk25.coroutines.onClick

class ExchangeMoneyDialog : AnimatedDialogFragment() {
    private var exchangeBean: ExchangeDoBean? = null
    private lateinit var rootView: View
    private lateinit var tvTitle: IGCTextView
    private lateinit var tvSubTitle: IGCTextView
    private lateinit var tvPrice: IGCTextView
    private lateinit var ivClose: DDImageView
    private lateinit var btn: IGCTextView

    fun setExchangeBean(exchangeBean: ExchangeDoBean?) {
        this.exchangeBean = exchangeBean
    }

    override fun createDialog(bundle: Bundle?, dialog: Dialog): Dialog {
        rootView = AutoPointInflater.wrap(activity!!.layoutInflater).inflate(R.layout.dialog_exchange_money, null)
        dialog.setContentView(rootView)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle)
        tvPrice = rootView.findViewById(R.id.tvPrice)
        ivClose = rootView.findViewById(R.id.iv_close)
        btn = rootView.findViewById(R.id.btn)
        // This call comes after the lookups because bindData writes to the lateinit view fields
        // assigned above.
        bindData()
        btn.onClick {
            onBackPressed()
        }
        ivClose.onClick {
            onBackPressed()
        }
        return dialog
    }

    private fun bindData() {
        // With a null bean, the views keep whatever text the layout gives them.
        exchangeBean?.let {
            tvTitle.text = it.title
            tvSubTitle.text = it.productName
            // The price is shown as a whole number through toInt() rather than with its raw
            // formatting.
            tvPrice.text = it.price.toInt().toString()
            btn.text = it.btName
        }
    }

    override fun onBackPressed() {
        dismissAllowingStateLoss()
    }
}
