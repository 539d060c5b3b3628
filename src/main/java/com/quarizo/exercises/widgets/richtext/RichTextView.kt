package com.quarizo.exercises.widgets.richtext

import android.content.Context
import android.os.Build
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import com.quarizo.exercises.widgets.richtext.image.RichTextImageGetter

/**
 * Shows the HTML of a homework text, its <img> pictures loaded through RichTextImageGetter. A tap
 * on a picture reports every picture URL of the text and the index of the tapped one. The
 * listener only fires when a movement method such as LinkMovementMethod is set.
 */
class RichTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    private var imageClickListener: ((List<String>, Int) -> Unit)? = null
    private var imageGetter: RichTextImageGetter? = null

    /** URLs of the pictures of the current text, in order. */
    var imageUrls: List<String> = emptyList()
        private set

    fun setOnRichTextImageClickListener(listener: ((List<String>, Int) -> Unit)?) {
        imageClickListener = listener
    }

    fun setRichText(html: String?) {
        // The previous getter's resources are released before a new one takes over.
        imageGetter?.releaseResources()
        val getter = RichTextImageGetter(context, this)
        imageGetter = getter
        // A null html shows an empty text.
        val source = html ?: ""
        // Both branches parse with the legacy HTML mode. The older overload is the only one below
        // N.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source, getter, null)
        }
        // The copy can take new spans, which the parsed Spanned does not allow.
        val builder = SpannableStringBuilder(spanned)
        val images = builder.getSpans(0, builder.length, ImageSpan::class.java)
        // An img without src gives "", so indexes stay aligned with the image spans.
        val urls = images.map { it.source ?: "" }
        images.forEachIndexed { index, span ->
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The index is the position of the tapped picture in urls.
                    imageClickListener?.invoke(urls, index)
                }
            }, builder.getSpanStart(span), builder.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        imageUrls = urls
        text = builder
    }
}
