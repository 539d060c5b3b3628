/*
 * Inflates a bottom bar of five PlayerBottomBtn buttons into this LinearLayout and binds each to a
 * lateinit field in init. The click setters wrap a caller's lambda in an OnRepeatClickListener,
 * and the word and comment methods switch those buttons between usable and unusable looks. Every
 * other method needs init to have bound the buttons first, which only happens when the context is
 * non-null.
 */
package com.quarizo.juvenile.business.player.v3.widget

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.quarizo.juvenile.R
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class IGCAudioBottomView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
     /**
      * These five fields stay unset if the context was null, and reading any of them then throws
      * UninitializedPropertyAccessException.
      */
     lateinit var btnList: PlayerBottomBtn
     lateinit var btnWord: PlayerBottomBtn
     lateinit var btnShare: PlayerBottomBtn
     lateinit var btnComment: PlayerBottomBtn
     lateinit var btnDownload: PlayerBottomBtn

    init {
        // The buttons are only bound when a context is available.
        context?.let {
            // Passing this as the root attaches the inflated children to this view, which is why
            // the findViewById calls below can find them.
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_audio_bottom_view, this)
            btnList = findViewById(R.id.btnList)
            btnWord = findViewById(R.id.btnWord)
            btnShare = findViewById(R.id.btnShare)
            btnComment = findViewById(R.id.btnComment)
            btnDownload = findViewById(R.id.btnDownload)
        }
    }

    /**
     * Each call replaces any earlier listener on the button, so only the most recent block runs,
     * from onRepeatClick.
     */
    fun btnListClick(block: () -> Unit) {
        btnList.setOnClickListener(object: OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun btnWordClick(block: () -> Unit) {
        btnWord.setOnClickListener(object: OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun btnCommentClick(block: () -> Unit) {
        btnComment.setOnClickListener(object: OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun btnDownloadClick(block: () -> Unit) {
        btnDownload.setOnClickListener(object: OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun btnShareClick(block: () -> Unit) {
        btnShare.setOnClickListener(object: OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    /**
     * Besides hiding the button, this blocks clicks and applies a fixed colour string as the text
     * colour.
     */
    fun wordGone() {
        btnWord.setImageResource(R.mipmap.icon_player_word)
        btnWord.isClickable = false
        btnWord.isEnabled = false
        btnWord.setTextColor(Color.parseColor("#FFDFE0E1"))
        btnWord.visibility = View.GONE
    }

    fun wordVisible() {
        btnWord.setImageResource(R.mipmap.icon_player_word)
        btnWord.isClickable = true
        btnWord.isEnabled = true
        // The text colour is resolved through the view's context, unlike the fixed colour used in
        // wordGone.
        btnWord.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
        btnWord.visibility = View.VISIBLE
    }

    /**
     * Only clickability changes here; isEnabled and the text colour are left as they are, unlike
     * the word methods.
     */
    fun commentEnable(){
        btnComment.setImageResource(R.mipmap.icon_player_comment)
        btnComment.isClickable = true
    }

    fun commentDisabled(){
        btnComment.setImageResource(R.mipmap.icon_player_comment_disable)
        btnComment.isClickable = false
    }
}
