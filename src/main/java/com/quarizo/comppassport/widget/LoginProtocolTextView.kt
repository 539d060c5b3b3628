/*
 * Shows the login agreement text with the use-protocol and personal-protocol phrases as tappable
 * spans that forward taps to two lambda fields. The spanned text is built once in init. Because
 * the fields are only read when a span is clicked, they can be assigned after construction.
 */
package com.quarizo.comppassport.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.quarizo.comppassport.R
import com.quarizo.libwidget.textview.IGCTextView

class LoginProtocolTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : IGCTextView(context, attrs, defStyleAttr) {
    /**
     * Runs when the use-protocol phrase is tapped; while it is null, a tap does nothing.
     */
    var useProtocol: (() -> Unit)? = null
    var personalProtocol: (() -> Unit)? = null

    init {
        // setClickSpan applies to the text appended just before it, so each span covers only its
        // protocol phrase and not the description or the joining word.
        text = SpanUtils().append(context.getString(R.string.igc_passport_protocol_desc))
                .append(context.getString(R.string.igc_passport_use_protocol))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        useProtocol?.invoke()
                    }

                    // Leaves the paint untouched, so the link gets no underline or link color
                    override fun updateDrawState(ds: TextPaint) {}
                })
                .append(context.getString(R.string.igc_passport_and))
                .append(context.getString(R.string.igc_passport_personal_protocol))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        personalProtocol?.invoke()
                    }

                    // Leaves the paint untouched, so the link gets no underline or link color
                    override fun updateDrawState(ds: TextPaint) {}
                })
                .create()
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colour that would otherwise flash over a tapped span.
        highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }
}
