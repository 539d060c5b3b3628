/*
 * Builds a full-panel picker of three video qualities and reports the chosen LiveDefinitionBean on
 * definitionObserval. initData fills allDifis with LOW, MID and HIGH beans, records MID as
 * currentDefinition, and gives the list to a LiveDefinitionAdapter whose highlight starts at index
 * 1 to match. A tap on a row flows from the adapter's subject into definitionObserval, and the
 * view then hides itself. Taps on the root layout, the RecyclerView or the placeholder only hide
 * the view. The adapter subscription is handed to addDispose from CompBaseView.
 */
package com.quarizo.feature.live.component.definition

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.utils.IGCConstants
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.processors.PublishProcessor

class LiveDefinitionView : CompBaseView {

    private var currentDefinition: LiveDefinitionBean? = null
    /**
     * The setter can replace this processor; later selections go only to the instance held at that
     * moment, so subscribers of a replaced instance receive nothing further.
     */
    var definitionObserval: PublishProcessor<LiveDefinitionBean> = PublishProcessor.create<LiveDefinitionBean>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 5075,
                            arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }


    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_definition_layout
    }

    override fun initView() {

    }

    override fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5076, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Clearing first means a repeated initData call rebuilds exactly three entries instead of
        // growing the list to six.
        allDifis.clear()
        LiveDefinitionBean().let {
            it.name = IGCConstants.qualityLabelFirst
            it.quanlity = VideoQuanlity.LOW
            allDifis.add(it)
        }
        LiveDefinitionBean().let {
            it.name = IGCConstants.qualityLabelSecond
            it.quanlity = VideoQuanlity.MID
            // MID sits at index 1 of allDifis, and setSelectedPosition(1) below relies on that, so
            // reordering these blocks requires changing that index as well.
            it.flagSelected = true
            allDifis.add(it)
            this.currentDefinition = it
        }
        LiveDefinitionBean().let {
            it.name = IGCConstants.qualityLabelThird
            it.quanlity = VideoQuanlity.HIGH
            allDifis.add(it)
        }
        // The adapter stores this same allDifis instance rather than a copy of its contents.
        val adapter = LiveDefinitionAdapter(
                context, allDifis)
        adapter.setSelectedPosition(1)
        findViewById<RecyclerView>(R.id.liveRecyclerDefinition).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.liveRecyclerDefinition).adapter = adapter
        // Each tapped bean is forwarded unchanged to definitionObserval before the view is set to
        // GONE, so subscribers receive the choice even though the picker closes right after.
        addDispose(adapter.getDefinitionSubject().subscribeNext { definitionBean ->
            if (PatchProxy.proxy(arrayOf<Any>(definitionBean), this, changeQuickRedirect, false, 5079,
                            arrayOf<Class<*>>(LiveDefinitionBean::class.java), Void.TYPE).isSupported) {
                return@subscribeNext
            }
            definitionObserval.onNext(definitionBean)
            visibility = View.GONE
        })

        // A tap anywhere on the root panel outside the rows dismisses the picker without emitting
        // a selection.
        findViewById<RelativeLayout>(R.id.rootLiveViewDefinition).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 5080,
                                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        // Taps delivered to the RecyclerView itself dismiss the picker in the same way, with no
        // selection emitted.
        findViewById<RecyclerView>(R.id.liveRecyclerDefinition).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 5081,
                                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        // The placeholder area is a third dismissal target, with the same behavior as the two
        // listeners above.
        findViewById<View>(R.id.placeholderView).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 5082,
                                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }


    /**
     * Backing list of the three options, shared by reference with the adapter.
     */
    private val allDifis = arrayListOf<LiveDefinitionBean>()


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The one- and two-argument forms default attrs to null and defStyleAttr to 0, so creation
     * from code or from XML inflation both reach the three-argument super constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
