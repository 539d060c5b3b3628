/*
 * Shows an overlay of three quality options and republishes the chosen one on definitionObserval.
 * initData builds low, middle and high entries from the IGCConstants labels, marks the middle one
 * selected, and hands the list to a DefinitionAdapter in rlDefinition. Adapter taps arrive through
 * RxSubscribeHelper, are forwarded outward and hide the view; taps on the root, the list or the
 * placeholder only hide it. Call initData after construction, since the inflated layout alone has
 * no adapter or listeners.
 */
package com.quarizo.bizwidget.demandplayer.definition

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quarizo.libbizwidget.R
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.processors.PublishProcessor
import kotlinx.android.synthetic.main.igc_player_definition_layout.view.*

class IGCPlayerDefinitionView : FrameLayout {
    // Null until initData sets it to the middle entry.
    private var currentDefinition: IGCPlayerDefinitionBean? = null
    var definitionObserval: PublishProcessor<IGCPlayerDefinitionBean> = PublishProcessor.create<IGCPlayerDefinitionBean>()

    private val allDifis = ArrayList<IGCPlayerDefinitionBean>()


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout as children, which the synthetic
        // rlDefinition, rootLiveViewDefinition and placeholderView lookups depend on.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_player_definition_layout, this)
    }

    fun initData() {
        // Clearing first keeps repeated calls at three entries instead of stacking duplicates.
        allDifis.clear()
        val lowVideoDefinition = IGCPlayerDefinitionBean()
        lowVideoDefinition.setName(IGCConstants.qualityLabelFirst)
        lowVideoDefinition.setQuanlity(VideoQuanlity.LOW)
        val midVideoDefinition = IGCPlayerDefinitionBean()
        midVideoDefinition.setName(IGCConstants.qualityLabelSecond)
        midVideoDefinition.setQuanlity(VideoQuanlity.MID)
        midVideoDefinition.flagSelected = true
        val higDefinition = IGCPlayerDefinitionBean()
        higDefinition.setName(IGCConstants.qualityLabelThird)
        higDefinition.setQuanlity(VideoQuanlity.HIGH)

        currentDefinition = midVideoDefinition
        allDifis.add(lowVideoDefinition)
        allDifis.add(midVideoDefinition)
        allDifis.add(higDefinition)

        val difinitionAdapter = DefinitionAdapter(context, allDifis)
        // Index 1 is the middle entry added above, matching its flagSelected and
        // currentDefinition.
        difinitionAdapter.selectedIndex = 1

        rlDefinition.layoutManager = LinearLayoutManager(context)
        rlDefinition.adapter = difinitionAdapter
        // Forward the chosen definition and hide the picker
        RxSubscribeHelper.subscribe(difinitionAdapter.definitionSubject) {
            definitionObserval.onNext(it)
            visibility = View.GONE
        }

        // These tap targets dismiss the picker without changing the selection.
        rootLiveViewDefinition.setOnClickListener {
            visibility = View.GONE

        }
        rlDefinition.setOnClickListener {
            visibility = View.GONE
        }

        placeholderView.setOnClickListener {
            visibility = View.GONE
        }
    }

}
