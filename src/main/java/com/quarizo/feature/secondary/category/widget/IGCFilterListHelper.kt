/*
 * Drives the single-choice option list shown under the filter bar. It owns the options list and
 * the adapter that renders it, and turns a tap on a row into a new checked option, a label change
 * on the bar and a code sent to the listener. The bar calls updateItems with "left" for sort
 * options or "right" for filter options before showing the list, and that type decides which side
 * a tap updates.
 */
package com.quarizo.feature.secondary.category.widget

import android.view.View
import com.quarizo.feature.secondary.category.model.ItemOption
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import me.drakeet.multitype.MultiTypeAdapter

class IGCFilterListHelper(igcFilterView: IGCFilterView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var listener: OnChangeListener? = null

    val options = mutableListOf<ItemOption>()

    val adapter = MultiTypeAdapter()

    private var currentType: String = "left"

    init {

        val binder = ItemOptionViewBinder()
        adapter.register(ItemOption::class.java, binder)
        // The adapter is given this same options list object, so updateItems changes it in place
        // rather than replacing it.
        adapter.items = options

        binder.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                null, false, 6338, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val option: ItemOption = v?.tag as ItemOption
                // Every other checked option is unchecked and the tapped one is checked, so after
                // a tap on an unchecked option only that option stays checked.
                options.forEach {
                    if (it.isChecked) {
                        // tapping the option that is already selected just closes the list
                        if (it === option) {
                            igcFilterView.close()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        it.isChecked = !it.isChecked
                    }
                    if (it === option)
                        it.isChecked = true
                }
                // For example, with currentType "right", a tap sets only the filter label and
                // calls updateCode(null, tagCode). A type other than "left" or "right" updates
                // neither side.
                when (currentType) {
                    "left" -> {
                        igcFilterView.updateLabel(option.tagName, null)
                        listener?.updateCode(option.tagCode, null)
                    }
                    "right" -> {
                        igcFilterView.updateLabel(null, option.tagName)
                        listener?.updateCode(null, option.tagCode)
                    }
                }

                adapter.notifyDataSetChanged()
                igcFilterView.close()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

    }

    fun updateItems(currentType: String, list: List<ItemOption>) {
        if (PatchProxy.proxy(arrayOf(currentType, list), this,
                    changeQuickRedirect, false, 6337, arrayOf<Class<*>?>(String::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // The type is stored before the list is refreshed, so later taps on these rows go to the
        // matching side.
        this.currentType = currentType
        options.clear()
        options.addAll(list)
        adapter.notifyDataSetChanged()
    }

    interface OnChangeListener {
        fun updateCode(sortCode: String?, filterCode: String?)
    }
}
