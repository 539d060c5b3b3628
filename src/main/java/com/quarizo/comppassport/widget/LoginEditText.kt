package com.quarizo.comppassport.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * Phone number field of the login screens. It keeps the text as typed (no separators are
 * inserted), so the screens can check the length of the field directly: eleven characters for a
 * Chinese number. [noSpaceString] gives the number without any spaces for the requests.
 */
class LoginEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The three text-watcher callbacks, passed on from the field as they come.
     */
    interface OnXTextChangeListener {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        fun afterTextChanged(s: Editable?)
    }

    /**
     * One listener at a time. The watcher below is registered once, and swapping listeners never
     * re-registers it.
     */
    private var xTextChangeListener: OnXTextChangeListener? = null

    /**
     * True until updateEditType is called. The keyboard type is only set there.
     */
    private var isChina = true

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            xTextChangeListener?.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            xTextChangeListener?.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            xTextChangeListener?.afterTextChanged(s)
        }
    }

    init {
        addTextChangedListener(watcher)
    }

    /**
     * Replaces the listener set before; null stops the callbacks.
     */
    fun setOnXTextChangeListener(listener: OnXTextChangeListener?) {
        xTextChangeListener = listener
    }

    /**
     * A Chinese number (country code 86) is typed on the phone keypad; other regions' numbers
     * may hold other characters, so the plain keyboard is offered.
     */
    fun updateEditType(isChina: Boolean) {
        this.isChina = isChina
        inputType = if (isChina) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
        // Keeps the cursor after the last character once the keyboard type changes.
        setSelection(text?.length ?: 0)
    }

    fun isChinaType(): Boolean = isChina

    /**
     * The typed number with every space removed, e.g. "138 1234 5678" gives "13812345678".
     */
    fun noSpaceString(): String {
        // An empty field gives "". Only plain spaces are removed, not other whitespace.
        return text?.toString()?.replace(" ", "") ?: ""
    }
}
