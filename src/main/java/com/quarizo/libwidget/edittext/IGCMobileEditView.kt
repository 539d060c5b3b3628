/*
 * An EditText for phone numbers with two modes: mainland mode shows digits grouped 3-4-4 with
 * spaces and caps input at 13 characters, and the other mode caps input at 24 and strips the
 * spaces. updateEditType() switches the mode and re-applies the length filter and the formatting.
 * startWatcher() keeps the spacing while typing and reports whether the input is complete.
 * phoneNumber returns the text without spaces. Each patched method first defers to a Robust patch
 * when one is registered in changeQuickRedirect.
 */
package com.quarizo.libwidget.edittext

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.onViewClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.MessageFormat

class IGCMobileEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    private var isChina = false

    /**
     * isChina starts false, so updateEditType(true) passes its equality check and applies the
     * mainland filter and format.
     */
    init {
        updateEditType(true)
        isChina = true
        onViewClick { KeyboardUtils.showSoftInput(it) }
    }

    fun updateEditType(isChina: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isChina), this, changeQuickRedirect, false, 12448, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // An unchanged mode returns early, so the filter is not reset and the text is not
        // rewritten.
        if (this.isChina == isChina) {
            return
        }
        this.isChina = isChina

        updateMaxEms()
        updateFilter()
        updateFormat()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun updateMaxEms(): Int {
        return if (isChina) {
            LENGTH_CHINA
        } else {
            100
        }
    }

    private fun updateFilter() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12449, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val length = if (isChina) LENGTH_CHINA else LENGTH_OTHER
        // Replaces any previously set input filters with this single length filter.
        setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(length)))
    }

    private fun updateFormat() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12450, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (isChina) {
            // Re-groups the current text, so "13812345678" becomes "138 1234 5678".
            setText(format344(text.toString()))
        } else {
            // Leaving mainland mode removes the grouping spaces, so "138 1234 5678" becomes
            // "13812345678".
            setText(phoneNumber)
        }
    }

    fun startWatcher(block: (isActivateNext: Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(block), this, changeQuickRedirect, false, 12451, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // count is the number of characters just inserted. A count of 0 (DELETE) means a
            // deletion, and a count of 1 (ADD) means one typed character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var canNext = true
                if (isChina) {
                    val length = text.toString().length
                    // 删除最后字符
                    if (count == DELETE) {
                        // 删除后去掉末尾的空格
                        if (length == 4) {
                            // Deleting the last character of "138 1" leaves "138 ", which has
                            // length 4, and the trailing space is cut to give "138". The same
                            // happens at length 9 for the second space.
                            setText(text.toString().subSequence(0, 3).toString())
                        }
                        if (length == 9) {
                            setText(text.toString().subSequence(0, 8).toString())
                        }
                    }
                    // 添加最后字符
                    if (count == ADD) {
                        if (length == 4) {
                            // Typing a fourth digit into "138" gives "1381", which is rewritten as
                            // "138 1". At length 9, "138 12345" becomes "138 1234 5".
                            val strA = text.toString().subSequence(0, 3).toString()
                            val strB = text.toString().subSequence(3, length).toString()
                            setText(MessageFormat.format("{0} {1}", strA, strB))
                        }
                        if (length == 9) {
                            val strA = text.toString().subSequence(0, 8).toString()
                            val strB = text.toString().subSequence(8, length).toString()
                            setText(MessageFormat.format("{0} {1}", strA, strB))
                        }
                    }
                    // Complete means exactly 13 characters, that is 11 digits plus two spaces.
                    canNext = LENGTH_CHINA == text.toString().length
                } else {
                    canNext = if (text.toString().isNotEmpty()) true else false
                }

                // Keeps the caret at the end after any rewrite above.
                setSelection(text.toString().length)

                block(canNext)
            }
        })
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 12452, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Only paste is intercepted. An empty clipboard, or a first clip item whose text is not
        // exactly 11 characters, falls back to the default paste.
        return if (id == android.R.id.paste) {
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            val clip = clipboard?.primaryClip
            val item = clip?.getItemAt(0)
            if (item == null) {
                super.onTextContextMenuItem(id)
            } else {
                val newPaste = item.text.toString()
                // An 11-character clip is grouped 3-4-4 and replaces the whole field in either
                // mode. Returning true marks the paste as handled.
                if (newPaste.length == 11) {
                    val newPhone = format344(newPaste)
                    this.setText(newPhone)
                    this.setSelection(newPhone.length)

                    true
                } else {
                    super.onTextContextMenuItem(id)
                }
            }
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    private fun format344(phone: String): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(phone), this, changeQuickRedirect, false, 12453, arrayOf<Class<*>>(String::class.java), String::class.java)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Lengths 1 to 3 are returned unchanged. Lengths 4 to 7 get a space after the third
            // character, so "13812" becomes "138 12". Longer input is split after the third and
            // seventh characters. An empty string gives "".
            if (1 <= phone.length && 3 >= phone.length) {
                phone
            } else if (3 <= phone.length && 7 >= phone.length) {
                val strA = phone.substring(0, 3)
                val strB = phone.substring(3, phone.length)
                MessageFormat.format("{0} {1}", strA, strB)
            } else if (phone.length > 7) {
                val strA = phone.substring(0, 3)
                val strB = phone.substring(3, 7)
                val strC = phone.substring(7, phone.length)
                MessageFormat.format("{0} {1} {2}", strA, strB, strC)
            } else {
                ""
            }
        }
    }

    val phoneNumber: String
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12454, arrayOfNulls<Class<*>>(0), String::class.java)
            return if (patch.isSupported) {
                patch.result as String
            } else {
                try {
                    // Removes every space, so "138 1234 5678" gives "13812345678".
                    text.toString().replace(" ", "")
                } catch (e: Exception) {
                    ""
                }
            }
        }
}
