/*
 * Shows an exchange offer in a dialog with a title, product name, button label and a cover image,
 * all filled from an ExchangeDoBean. Call setExchangeBean before createDialog runs, because
 * bindData reads the bean once while the views are built and a later call does not refresh them.
 * The action button opens the bean's url through RouterHelper and then closes the dialog; the
 * close icon only closes it.
 */
package com.quarizo.libbase.widget.dialog.exchange

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.glide.options.RequestOptionsFactory
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import org.jetbrains.anko.sdk25.coroutines.onClick

class ExchangeContentDialog : AnimatedDialogFragment() {
    private var exchangeBean: ExchangeDoBean? = null
    private lateinit var rootView: View
    private lateinit var tvTitle: IGCTextView
    private lateinit var tvSubTitle: IGCTextView
    private lateinit var ivCover: DDImageView
    private lateinit var ivClose: DDImageView
    private lateinit var btn: IGCTextView

    fun setExchangeBean(exchangeBean: ExchangeDoBean?) {
        this.exchangeBean = exchangeBean
    }

    fun getExchangeBean(): ExchangeDoBean? {
        return exchangeBean
    }

    override fun createDialog(bundle: Bundle?, dialog: Dialog): Dialog {
        // The view is inflated with no parent because setContentView attaches it below, and
        // activity!! throws if the fragment is not attached to an activity.
        rootView = AutoPointInflater.wrap(activity!!.layoutInflater).inflate(R.layout.dialog_exchange_content, null)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle)
        ivCover = rootView.findViewById(R.id.ivCover)
        ivClose = rootView.findViewById(R.id.iv_close)
        btn = rootView.findViewById(R.id.btn)
        dialog.setContentView(rootView)
        // This call must come after all the findViewById assignments, since bindData reads the
        // lateinit view fields.
        bindData()
        btn.onClick {
            // If no bean was set, a click does nothing and the dialog stays open.
            getExchangeBean()?.let {
                RouterHelper.openUrl(context, it.url)
                onBackPressed()
            }
        }
        ivClose.onClick {
            onBackPressed()
        }
        return dialog
    }

    private fun bindData() {
        exchangeBean?.let {
            tvTitle.text = it.title
            tvSubTitle.text = it.productName
            btn.text = it.btName
            Glide.with(context!!).load(it.coverUrl).apply(RequestOptionsFactory.defaultOptions()).into(ivCover)
        }
    }

    /**
     * Dismissing with state loss allowed avoids the exception a plain dismiss throws once the
     * host's state has been saved.
     */
    override fun onBackPressed() {
        dismissAllowingStateLoss()
    }
}
