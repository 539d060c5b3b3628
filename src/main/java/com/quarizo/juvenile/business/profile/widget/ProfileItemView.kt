/*
 * Compound row view that shows an icon and a label, plus on the right either a red dot or an info
 * text. Construction reads the ProfileItem styleable attributes into the m-fields. initView then
 * copies the non-null ones to the child views and calls switchType, which shows the dot when the
 * type is 0 and the text otherwise. After that, setters update single children. setType re-runs
 * switchType only when the value actually changes, while tipVisible toggles the dot directly
 * without touching mType or the text. Each method first offers the call to Robust's PatchProxy and
 * skips its body if a patch handles it.
 */
package com.quarizo.juvenile.business.profile.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.quarizo.juvenile.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.jetbrains.anko.imageResource
import kotlinx.android.synthetic.main.igc_profile_item.view.*

/**
 * @desc 公共的item
 */
class ProfileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Type value that selects the red dot; switchType compares mType against it.
    private var TIP = 0
    // Type value that selects the info text, and the fallback when the XML omits the type
    // attribute.
    private val INFO = 1

    // Filled by defValue during construction and read by initView; later setters change the views
    // directly and leave these alone, except setType, which updates mType.
    private var mIcon: Int? = null
    private var mLabel: String? = null
    private var mInfo: String? = null
    private var mType: Int? = null


    // Order matters: the layout must be inflated before initView touches ivIcon, tvLabel, tvInfo
    // and redTip, and defValue must fill the fields initView reads.
    init {
        AutoPointInflater.from(context).inflate(R.layout.igc_profile_item, this)
        defValue(context, attrs)
        initView()
    }

    @SuppressLint("CustomViewStyleable")
    private fun defValue(context: Context, attrs: AttributeSet?) {
        if (PatchProxy.proxy(
                        arrayOf(
                                context,
                                attrs
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        8546,
                        arrayOf(
                                Context::class.java,
                                AttributeSet::class.java
                        ),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProfileItem
        )
        // Attributes are read by position within R.styleable.ProfileItem, so these indices must
        // match that array's order; a missing icon yields 0, not null, so mIcon is always non-null
        // after this.
        mIcon = typedArray.getResourceId(0, 0)
        mLabel = typedArray.getString(2)
        mInfo = typedArray.getString(1)
        // Without a type attribute the row defaults to INFO and shows the text; only an explicit 0
        // shows the dot.
        mType = typedArray.getInt(3, INFO)
        // Recycled after the last read, so typedArray must not be used past this line.
        typedArray.recycle()
    }

    private fun initView() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        8547,
                        arrayOf(),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        mIcon?.let {
            // Since mIcon is never null after defValue, a row declared without an icon still
            // passes resource 0 here.
            ivIcon.imageResource = it
        }
        mLabel?.let {
            tvLabel.text = it
        }
        mInfo?.let {
            tvInfo.text = it
        }
        switchType()
    }

    fun setLabel(value: String?) {
        if (PatchProxy.proxy(
                        arrayOf(value),
                        this,
                        changeQuickRedirect,
                        false,
                        8548,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // A null value is ignored and keeps the current text; the same holds for setIcon and
        // setInfo.
        value?.let {
            tvLabel.text = it
        }
    }

    fun setIcon(value: Int?) {
        if (PatchProxy.proxy(
                        arrayOf(value),
                        this,
                        changeQuickRedirect,
                        false,
                        8549,
                        arrayOf(Int::class.javaObjectType),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        value?.let {
            ivIcon.setImageResource(it)
        }
    }

    fun setInfo(value: String?) {
        if (PatchProxy.proxy(
                        arrayOf(value),
                        this,
                        changeQuickRedirect,
                        false,
                        8550,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        value?.let {
            tvInfo.text = it
        }
    }

    fun tipVisible(visibility: Boolean) {
        if (PatchProxy.proxy(
                        arrayOf(visibility),
                        this,
                        changeQuickRedirect,
                        false,
                        8551,
                        arrayOf(Boolean::class.javaPrimitiveType!!),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // Changes only the dot, not mType or tvInfo, so a later switchType call overrides this.
        redTip.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置type的值，0显示红点，1显示信息文字
     */
    fun setType(value: Int?) {
        if (PatchProxy.proxy(
                        arrayOf(value),
                        this,
                        changeQuickRedirect,
                        false,
                        8552,
                        arrayOf(Int::class.javaObjectType),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // Null is ignored, and a value equal to mType returns without re-applying. For example,
        // with mType already 0, setType(0) after tipVisible(false) leaves the dot hidden.
        value?.let {
            if (mType != it) {
                mType = it
                switchType()
            }
        }
    }

    private fun switchType() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        8553,
                        arrayOf(),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // mType is Int?, so this equality is false for null and for any value other than 0; a type
        // of 2 therefore shows the info text.
        if (mType == TIP) {
            redTip.visibility = View.VISIBLE
            tvInfo.visibility = View.GONE
        } else {
            redTip.visibility = View.GONE
            tvInfo.visibility = View.VISIBLE
        }
    }

}
