/*
 * Shows the products of one rank kind in a list and reports taps on them. newInstance puts the
 * rank kind into the arguments. onViewCreated sets up the list, observes the view model under a
 * key built from that kind, and only then asks for the list. Each successful answer replaces the
 * contents of the list the adapter reads, then redraws. Loading and error states are ignored, so
 * the list keeps whatever it last showed.
 */
package com.quarizo.feature.rank

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.feature.home.R
import com.quarizo.feature.rank.viewmodel.RankViewModel
import com.quarizo.feature.search.model.bi.ISearchReport
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.viewbinder.subject.SubjectBeanViewBinder
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import me.drakeet.multitype.MultiTypeAdapter

/**
 * One tab of the rank screen: the products of one rank kind, best first. A tap opens the product
 * and is reported as a rank detail click.
 */
class RankFragment : Fragment() {

    companion object {
        private const val ARG_TYPE = "params_type"

        @JvmStatic
        fun newInstance(type: Int): RankFragment {
            // The kind goes into the arguments Bundle rather than a field, since the system
            // restores fragment arguments when it re-creates the fragment.
            return RankFragment().apply {
                arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            }
        }
    }

    private val items = mutableListOf<SubjectBean>()

    /**
     * The adapter is given the very same list object as items, so clearing and refilling items is
     * what changes the rows.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(SubjectBean::class.java, SubjectBeanViewBinder().apply {
            searchReportListener = object : ISearchReport {
                override fun searchReport(productId: String, productName: String) {
                    // The report carries only the product name; productId is not passed on.
                    Reporter.create(ReportHome::class.java).reportRankDetailClickItem(productName)
                }
            }
        })
        items = this@RankFragment.items
    }

    /**
     * Reads the kind back from the arguments, for example newInstance(3) gives 3; it is 0 when
     * there are no arguments.
     */
    val type: Int
        get() = arguments?.getInt(ARG_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rankRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row gets a 20 dp gap above it and on both sides, with none below.
                outRect.top = getDp(20)
                outRect.left = getDp(20)
                outRect.right = getDp(20)
            }
        })
        // One key per rank kind, for example type 2 gives "key_rank_list_2", so the observer and
        // the getRankList call below meet on the same key.
        val key = "key_rank_list_$type"
        val viewModel = ViewModelProviders.of(this).get(RankViewModel::class.java)
        viewModel.subscribe<List<SubjectBean>>(key).observe(this, Observer {
            // Only a SuccessModel changes the rows; its data replaces the old list as a whole.
            if (it is SuccessModel) {
                items.clear()
                items.addAll(it.data)
                adapter.notifyDataSetChanged()
            }
        })
        // Asked for after the observer is attached, so the result posted under the key reaches it.
        viewModel.getRankList(key, type)
    }

    /**
     * The products shown now.
     */
    fun getProducts(): List<SubjectBean> = items
}
