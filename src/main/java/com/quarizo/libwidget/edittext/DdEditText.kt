/*
 * EditText that intercepts the paste menu action. When the clipboard's first item is exactly 11
 * characters long, the whole field is replaced with that text split 3-4-4 by spaces, and the
 * cursor goes to its end. All other pastes and menu actions use the default handling.
 */
package com.quarizo.libwidget.edittext

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.util.AttributeSet
import java.text.MessageFormat

class DdEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id == android.R.id.paste) {
            val manager = context.getSystemService("clipboard") as ClipboardManager
            //data是一个数据队列，getItemAt()一般只获取第一条
            val item = manager.primaryClip?.getItemAt(0)
            val text = item?.text?.toString()
            // The exact length keeps format344's fixed substring ranges valid; the characters are
            // not checked to be digits.
            if (text != null && text.length == 11) {
                val phone = format344(text)
                setText(phone)
                setSelection(phone.length)
                // Returning true marks the paste as handled, so the default paste does not also
                // insert the raw text.
                true
            } else super.onTextContextMenuItem(id)
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    /**
     * Requires at least 11 characters. For example, "12345678901" becomes "123 4567 8901", and
     * characters past index 11 would be dropped.
     */
    private fun format344(phone: String): String {
        if (TextUtils.isEmpty(phone)) {
            return phone
        }
        val phone1 = phone.substring(0, 3)
        val phone2 = phone.substring(3, 7)
        val phone3 = phone.substring(7, 11)
        return MessageFormat.format("{0} {1} {2}", phone1, phone2, phone3)
    }
}
