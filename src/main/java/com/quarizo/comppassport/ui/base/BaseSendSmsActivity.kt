/*
 * Provides a shared screen for entering a mobile number with a country code, where subclasses
 * supply the label text and the Next and back actions through three function properties. onCreate
 * inflates the layout, strips the toolbar, sets the label, wires every listener and finally opens
 * the keyboard on the number field. Each edit re-reads the selected country code to decide whether
 * Next is enabled, and toggles the clear icon by whether the field has text. Most methods and
 * listeners first ask PatchProxy whether changeQuickRedirect takes over that call and return early
 * when it does.
 */
package com.quarizo.comppassport.ui.base

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.quarizo.comppassport.R
import com.quarizo.comppassport.widget.LoginEditText
import com.quarizo.comppassport.widget.country.IGCCountryWidget
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.onClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Subclasses must have setLabel, buttonClick and backClick set before onCreate runs, because
 * onCreate invokes setLabel directly and the click listeners call the other two.
 */
abstract class BaseSendSmsActivity : SwipeBackActivity() {
    companion object {
        /**
         * As a JvmField this is one static field shared by every instance, so whatever it holds
         * applies to all screens built from this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When isSupported is true the call has been handled through changeQuickRedirect, and
        // everything below is skipped, including super.onCreate and the layout.
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                2444,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, otherwise the lookups find no
        // views and the calls on them fail.
        setContentView(R.layout.activity_base_send_sms)
        setupToolbarAndStatusBar()
        val tvLabel = findViewById<IGCTextView>(R.id.tvLabel)
        // setLabel is a function property, so it is invoked here to get the string; the label is
        // not refreshed later.
        tvLabel.text = setLabel()
        initListeners()
        val etMobile = findViewById<LoginEditText>(R.id.etMobile)
        showKeyboard(etMobile)
    }

    private fun initListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2445, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val countryCodeView = findViewById<IGCCountryWidget>(R.id.tvCountryCode)
        // The lambda gets a Boolean and hands it to updateEditType unchanged; the codeChange label
        // makes the early return leave only this lambda.
        countryCodeView.onCodeChangeListener = codeChange@{
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this@BaseSendSmsActivity,
                    changeQuickRedirect,
                    false,
                    2451,
                    arrayOf(java.lang.Boolean.TYPE),
                    Void.TYPE
                ).isSupported
            ) {
                return@codeChange
            }
            val etMobile = findViewById<LoginEditText>(R.id.etMobile)
            etMobile.updateEditType(it)
        }
        val etMobile = findViewById<LoginEditText>(R.id.etMobile)
        etMobile.setOnXTextChangeListener(object : LoginEditText.OnXTextChangeListener {
            override fun beforeTextChanged(content: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(content: Editable?) {
                if (PatchProxy.proxy(
                        arrayOf(content),
                        this@BaseSendSmsActivity,
                        changeQuickRedirect,
                        false,
                        2452,
                        arrayOf(Editable::class.java),
                        Void.TYPE
                    ).isSupported) {
                    return
                }
                // A null Editable skips both updates, leaving Next and the clear icon as they
                // were.
                content?.run {
                    // The code is read on each edit rather than cached, and a country change alone
                    // does not re-run this check, so the new rule applies from the next edit of
                    // the number.
                    val countryCode = findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode
                    // +86 numbers need exactly 11 digits, other regions more than one
                    setNextButtonEnabled(
                        if (countryCode == "86") {
                            length == 11
                        } else {
                            // Example: with code 44, two characters already enable Next; with 86,
                            // ten characters keep it disabled and the eleventh enables it, while a
                            // twelfth disables it again.
                            length > 1
                        }
                    )
                    // Reads the field's text again instead of using content, so it reflects the
                    // field's current state.
                    updateClearButtonVisibility()
                }
            }
        })
        val etClear = findViewById<ImageView>(R.id.etClear)
        etClear.onClick {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this@BaseSendSmsActivity,
                    changeQuickRedirect,
                    false,
                    2453,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@onClick
            }
            val etMobile = findViewById<LoginEditText>(R.id.etMobile)
            etMobile.setText("")
        }

        val btnNext = findViewById<Button>(R.id.btnNext)
        btnNext.onClick {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this@BaseSendSmsActivity,
                    changeQuickRedirect,
                    false,
                    2454,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@onClick
            }
            buttonClick()
        }

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.onClick {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this@BaseSendSmsActivity,
                    changeQuickRedirect,
                    false,
                    2455,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@onClick
            }
            backClick()
        }
    }

    /**
     * Removes the inherited toolbar, so on this screen back navigation goes through the ivBack
     * icon and backClick.
     */
    private fun setupToolbarAndStatusBar() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2446, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        removeToolbar()
        initStatusAndNavigationBar(0, null)
    }

    private fun updateClearButtonVisibility() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2447, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val mobNumber = findViewById<LoginEditText>(R.id.etMobile)
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field does not
        // shift as the icon appears and disappears.
        if (!TextUtils.isEmpty(mobNumber.text.toString())) {
            val etClear = findViewById<ImageView>(R.id.etClear)
            etClear.visibility = View.VISIBLE
        } else {
            val etClear = findViewById<ImageView>(R.id.etClear)
            etClear.visibility = View.INVISIBLE
        }
    }

    private fun setNextButtonEnabled(isEnable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isEnable),
                this,
                changeQuickRedirect,
                false,
                2448,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val btnNext = findViewById<Button>(R.id.btnNext)
        btnNext.isEnabled = isEnable
    }

    /**
     * Invoked once, in onCreate, to fill tvLabel.
     */
    abstract val setLabel: () -> String

    /**
     * Run by the Next button's click listener.
     */
    abstract val buttonClick: () -> Unit

    /**
     * Run by the ivBack icon's click listener.
     */
    abstract val backClick: () -> Unit

    override fun showMiniBar(): Boolean = false
}
