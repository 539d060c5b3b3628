/*
 * Shows a plan's reading reports in a two-column staggered grid, paged by ListManager from the
 * view model's list for the planId and type in the arguments. A praise tap sends a request keyed
 * "KEY_POST_READ_REPORT_PRAISE", and a success posts a ReadPlanPraiseEvent carrying this
 * fragment's type. Incoming events then decide whether this list reloads, so fragments with other
 * types can react to each other's praises. initView must run before listManager is used, because
 * it is lateinit.
 */
package com.quarizo.readplan.view.report

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.paging.IGCPagingAdapter
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.event.ReadPlanPraiseEvent
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.model.bean.ReadReportEmptyBean
import com.quarizo.readplan.view.viewbinder.ReadReportEmptyViewBinder
import com.quarizo.readplan.view.viewbinder.ReadReportItemViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import com.quarizo.utils.getDp
import com.alvavan.list.ListManager
import kotlinx.android.synthetic.main.fragment_read_plan_report_child.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadReportChildFragment : LiveDataBaseFragment() {

    companion object {
        fun newInstance(bundle: Bundle): ReadReportChildFragment {
            return ReadReportChildFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_read_plan_report_child
    }

    /**
     * A missing argument gives an empty planId or type 0.
     */
    private val planId by lazy { arguments?.getString("planId") ?: "" }
    private val type by lazy { arguments?.getInt("KEY_REPORT_TYPE") ?: 0 }
    private lateinit var listManager: ListManager

    override fun onFirstVisible() {
    }

    private val mViewModel by lazy {
        obtainViewModel(ReadPlanReportViewModel::class.java)
    }

    private val mAdapter by lazy {
        IGCPagingAdapter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribePraise()
    }

    private fun initView() {
        // Each bean class gets its own binder, and the item binder's callback gets the tapped item
        // and its position.
        mAdapter.register(ReadReportEmptyBean::class.java, ReadReportEmptyViewBinder(false))
        mAdapter.register(ReadReportBean::class.java, ReadReportItemViewBinder { item, position ->
            postPraise(item, position)
        })
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val builder = ListManager.Builder()
                .adapter(mAdapter)
                .layoutManager(manager)
                .dataSource(mViewModel.getReadReportList(planId, type))
        listManager = builder.attach(recyclerView)
                .build(this)


        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Even positions get 20dp left and 7dp right, and odd positions get 8dp left and
                // 20dp right, with 15dp below in both cases; NO_POSITION (-1) gives -1 % 2 == -1,
                // so it takes the odd branch.
                val position = parent.getChildAdapterPosition(view)
                if (position % 2 == 0) {
                    //左条目
                    outRect.left = getDp(20)
                    outRect.right = getDp(7)
                    outRect.bottom = getDp(15)
                } else {
                    //右条目
                    outRect.left = getDp(8)
                    outRect.right = getDp(20)
                    outRect.bottom = getDp(15)
                }
            }
        })

    }

    private fun postPraise(item: ReadReportBean, position: Int) {
        // This key must match the one in subscribePraise, or the success is never seen.
        mViewModel.postReadReportPraise(item.id, item.unitId, item.planId, item.bookId, position, "KEY_POST_READ_REPORT_PRAISE")
    }

    private fun subscribePraise() {
        mViewModel.subscribe<String>("KEY_POST_READ_REPORT_PRAISE").subToMain {
            if (it is SuccessModel<*>) {
                EventBus.getDefault().post(ReadPlanPraiseEvent(type))
            }
        }
    }


    override fun showError() {
        // On error the list reloads and the status layout switches to its success view.
        listManager.refresh()
        statusLayout.showCallback(SuccessCallback::class.java)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraise(event: ReadPlanPraiseEvent) {
        // The rules never overlap, so each event causes at most one refresh. For example, with
        // type 2, events 0, 1, 3, 4 and 5 refresh and event 2 does not. With type 3, event 3
        // refreshes through the first rule.
        if (event.type == 3 && type == 3) {
            listManager.refresh()
        }
        if (event.type in 0..3 && event.type != type) {
            listManager.refresh()
        }
        if (event.type == 4 && type == 2) {
            listManager.refresh()
        }
        if (event.type == 5) {
            listManager.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
