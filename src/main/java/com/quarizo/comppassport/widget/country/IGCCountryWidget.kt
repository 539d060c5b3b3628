/*
 * Shows the chosen dialing code as "+code" text. A tap hides the keyboard, loads the country code
 * list and opens a bottom-sheet picker set to the current code. The list comes from
 * CountryCodeModel as an Rx stream: each emission goes to showCodeDialog, and errors go to
 * CountryWidgetErrorConsumer. Picking an item updates currentCode and the text, then tells
 * onCodeChangeListener whether the code is 86. Detaching from the window disposes the latest
 * subscription and releases the dialog, and every method first returns the patch proxy's result
 * when it reports the call as supported.
 */
package com.quarizo.comppassport.widget.country

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.setOnClick
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean
import com.quarizo.comppassport.widget.DdCountryPhoneDialog
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.MessageFormat

class IGCCountryWidget : IGCTextView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds only the subscription from the latest tap; onDetachedFromWindow disposes it.
     */
    var disposable: Disposable? = null
    private var ddCountryCodeDialog: DdCountryPhoneDialog? = null
    private var countryCodeModel: CountryCodeModel? = null
    /**
     * Stored without the plus sign, for example "86", and passed to the dialog as the preselected
     * code.
     */
    var currentCode: String = "86"
    var onCodeChangeListener: ((isChina: Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        countryCodeModel = CountryCodeModel(context)
        updateCode("86")
        setOnClick {
            KeyboardUtils.hideSoftInput(it)
            disposable = showCountryCodeDialog()
        }
    }

    /**
     * Sets the code and the text, so "44" shows "+44", but unlike a pick in the dialog it never
     * calls onCodeChangeListener.
     */
    fun updateCode(code: String) {
        if (PatchProxy.proxy(arrayOf(code), this, changeQuickRedirect, false, 3042, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        currentCode = code
        text = MessageFormat.format("+{0}", code)
    }

    private fun showCountryCodeDialog(): Disposable? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3043, arrayOf<Class<*>>(), Disposable::class.java)
        if (result.isSupported) {
            return result.result as Disposable?
        }

        // Returns null when there is no model; subscribing starts the load at once.
        return countryCodeModel?.getCountryCode()?.subscribe(Consumer { showCodeDialog(it) }, CountryWidgetErrorConsumer)
    }

    private fun showCodeDialog(countryCodeBean: CountryCodeBean) {
        if (PatchProxy.proxy(arrayOf<Any>(countryCodeBean), this, changeQuickRedirect, false, 3044, arrayOf<Class<*>>(CountryCodeBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Passes currentCode so the dialog opens with the current choice, and builds a new dialog
        // on every emission (cached codes, then the server's), replacing the one shown before.
        ddCountryCodeDialog?.release()
        ddCountryCodeDialog = DdCountryPhoneDialog(context, countryCodeBean, object : DdCountryPhoneDialog.OnItemClickListener {
            override fun onItemClick(code: String) {
                if (PatchProxy.proxy(arrayOf<Any>(code), this, changeQuickRedirect, false, 3049, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                currentCode = code
                text = MessageFormat.format("+{0}", code)
                // True only for exactly "86", so "852" gives false.
                onCodeChangeListener?.invoke(code == "86")
            }

        }, currentCode)
        ddCountryCodeDialog?.showBottomSheetDialog()
    }

    /**
     * The subscription is disposed before the dialog is released, so no late emission can build a
     * new dialog after detaching.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3045, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        disposable?.dispose()
        ddCountryCodeDialog?.release()
        super.onDetachedFromWindow()
    }
}
