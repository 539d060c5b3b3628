/*
 * Shows a two-tab bar (sort and filter) above a drop-down option list and a background view, and
 * tracks whether that list is open. setItems turns CategoryFilterData into two option lists, sets
 * the default labels and attaches the helper's adapter to recyclerView. A tap on a tab then loads
 * that tab's options into the helper and toggles the list through changeState, while a tap on the
 * background, or on an option through the helper, calls close. setIvRes keeps each arrow icon's
 * current resource id in its tag, and changeState reads that tag to tell which tab the open list
 * belongs to.
 */
package com.quarizo.feature.secondary.category.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarizo.feature.home.R
import com.quarizo.feature.secondary.category.model.CategoryFilterData
import com.quarizo.feature.secondary.category.model.CategoryTagData
import com.quarizo.feature.secondary.category.model.ItemOption
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.igc_filter_view.view.*

class IGCFilterView : ConstraintLayout {



    companion object {
        /**
         * currState takes one of these two values. Only open sets STATE_OPEN, while close and
         * changeState set STATE_CLOSE.
         */
        const val STATE_OPEN = 0
        const val STATE_CLOSE = 1

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    // Both lists are null until setItems runs, so tab taps before that do nothing.
    private var sorts: MutableList<ItemOption>? = null
    private var filters: MutableList<ItemOption>? = null
    private var labelSort: String? = null
    private var labelFilter: String? = null

    private var currState = STATE_CLOSE

    // The helper is built with this view so that its row taps can call updateLabel and close here.
    private val listHelper = IGCFilterListHelper(this)

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With a null context nothing is inflated and no click listeners are set.
        context?.let {
            AutoPointInflater.from(it).inflate(R.layout.igc_filter_view, this)
            initView()
        }

    }


    fun onFilterChange(listener: IGCFilterListHelper.OnChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this,
                        changeQuickRedirect, false, 6339, arrayOf<Class<*>?>(IGCFilterListHelper.OnChangeListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // The listener is stored on the helper, which calls it with the chosen sort or filter
        // code.
        listHelper.listener = listener
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this,
                        changeQuickRedirect, false, 6340, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        findViewById<LinearLayout>(R.id.llSort)?.setOnClickListener(object : OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                null, false, 6349, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                sorts?.let {
                    // The options are loaded before changeState, so the list already holds the
                    // sort options when it becomes visible.
                    listHelper.updateItems("left", it)
                    changeState(findViewById<ImageView>(R.id.ivSort))

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        findViewById<LinearLayout>(R.id.llFilter)?.setOnClickListener(object : OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                null, false, 6350, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                filters?.let {
                    listHelper.updateItems("right", it)
                    changeState(findViewById<ImageView>(R.id.ivFilter))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        findViewById<View>(R.id.bg).setOnClickListener(object : OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                null, false, 6351, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                close()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // The view starts hidden: both icons get the closed resource and the matching tags that
        // changeState depends on, and the list and background are gone.
        close()
    }

    fun setItems(categoryFilterData: CategoryFilterData) {
        if (PatchProxy.proxy(arrayOf<Any?>(categoryFilterData), this,
                        changeQuickRedirect, false, 6341, arrayOf<Class<*>?>(CategoryFilterData::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both lists are rebuilt from the new data on every call, replacing the earlier ones.
        filters = CategoryItemFilter.toItemOptions(categoryFilterData.filters)?.toMutableList()
        sorts = CategoryItemFilter.toItemOptions(categoryFilterData.sorts)?.toMutableList()
        if (filters?.size!! >= 1 && sorts?.size!! >= 1) {
            labelSort = (categoryFilterData.sorts[0] as CategoryTagData).tagName
            labelFilter = (categoryFilterData.filters[0] as CategoryTagData).tagName
            // The bar shows the igc_def_sort string on the sort tab and the data's filterName on
            // the filter tab.
            labelSort = context.getString(R.string.igc_def_sort)
            labelFilter = categoryFilterData.filterName
            updateLabel(labelSort, labelFilter)
            // The adapter is attached only when both lists hold at least one option.
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = listHelper.adapter
        }
    }


    fun updateLabel(sortStr: String?, filterStr: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sortStr, filterStr), this,
                        changeQuickRedirect, false, 6342, arrayOf<Class<*>?>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null argument leaves that tab's text as it is, so the helper can change one side at a
        // time.
        sortStr?.let {
            findViewById<IGCTextView>(R.id.tvSort).text = sortStr
        }
        filterStr?.let {
            findViewById<IGCTextView>(R.id.tvFilter).text = filterStr
        }
    }


    private fun changeState(imageView: ImageView) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageView), this,
                        changeQuickRedirect, false, 6343, arrayOf<Class<*>?>(ImageView::class.java), Void.TYPE).isSupported) {
            return
        }
        // Example: the sort list is open and the filter tab is tapped. ivFilter's tag holds the
        // closed resource, so close resets both icons and open shows the list for filter. Tapping
        // sort again instead finds its open tag and hides the list.
        when (currState) {
            STATE_OPEN -> {
                // the list is open for the other tab: switch it to this one
                if (imageView.tag == R.mipmap.icon_top_second_page_screening_closed) {
                    close()
                    open(imageView)
                } else {
                    // Only this tab's icon is reset here. The other tab's icon still has the
                    // closed resource it was given before this one was opened.
                    currState = STATE_CLOSE
                    setIvRes(imageView, R.mipmap.icon_top_second_page_screening_closed)
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.bg).visibility = View.GONE
                }
            }
            STATE_CLOSE -> {
                open(imageView)
            }
        }
    }

    private fun open(imageView: ImageView) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageView), this,
                        changeQuickRedirect, false, 6344, arrayOf<Class<*>?>(ImageView::class.java), Void.TYPE).isSupported) {
            return
        }
        // setIvRes stores the open resource in the icon's tag, which marks this tab as the owner
        // of the open list for changeState.
        currState = STATE_OPEN
        setIvRes(imageView, R.mipmap.icon_top_second_page_screening_open)
        recyclerView.visibility = View.VISIBLE
        findViewById<View>(R.id.bg).visibility = View.VISIBLE
    }

    private fun setIvRes(imageView: ImageView, resValue: Int) {
        if (PatchProxy.proxy(arrayOf(imageView, resValue), this,
                        changeQuickRedirect, false, 6345, arrayOf<Class<*>?>(ImageView::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        imageView.setImageResource(resValue)
        // The tag is the only record of which resource is shown, so changeState compares it
        // against the closed resource id.
        imageView.tag = resValue
    }

    fun close() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this,
                        changeQuickRedirect, false, 6346, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Resets both icons, whichever tab was open, and hides the list and the background.
        currState = STATE_CLOSE
        setIvRes(findViewById<ImageView>(R.id.ivSort), R.mipmap.icon_top_second_page_screening_closed)
        setIvRes(findViewById<ImageView>(R.id.ivFilter), R.mipmap.icon_top_second_page_screening_closed)
        recyclerView.visibility = View.GONE
        findViewById<View>(R.id.bg).visibility = View.GONE
    }

}
