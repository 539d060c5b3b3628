package com.quarizo.exercises.subjective.view.submit

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem

/**
 * The text part of a subjective answer: holds the text box (R.id.dv_text_edit) and gives its text
 * to the submit as one "text" item (an empty text gives an empty item list).
 */
class TextRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), IDataCollector {

    /**
     * The view is looked up on each use, so it is null until a layout holding dv_text_edit is
     * inside this view. Every use allows for that.
     */
    private val editText: EditText?
        get() = findViewById(R.id.dv_text_edit)

    fun getInputText(): String = editText?.text?.toString() ?: ""

    /** Restores a draft's text. */
    fun setInputTexg(text: String?) {
        editText?.setText(text ?: "")
        // This puts the cursor after the restored text.
        editText?.setSelection(editText?.text?.length ?: 0)
    }

    override fun collector(): List<SubjectiveMediaItem>? {
        val text = getInputText()
        // Whitespace-only text gives no item. Other text is sent untrimmed.
        if (text.isBlank()) return emptyList()
        return listOf(SubjectiveMediaItem("text").apply { updateTextContent(text) })
    }
}
