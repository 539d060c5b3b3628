/*
 * Lists the units of one reading plan and scrolls to the unit last recorded for that plan.
 * onViewCreated reads the plan id and name from the arguments, registers the row binder,
 * subscribes to the view model's "key_api_unit_list" result and then requests that list. A success
 * result replaces the adapter items and looks up the stored unit id. An error result switches the
 * status layout to PlanHomeLeftErrorCallback, and showError requests the list again.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.planhelper.PlanProgressStore
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import com.quarizo.readplan.view.callback.PlanHomeLeftErrorCallback
import com.quarizo.readplan.view.viewbinder.ReadPlanHomeUnitViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanHomeUnitViewModel
import me.drakeet.multitype.MultiTypeAdapter

class ReadPlanHomeUnitFragment : LiveDataBaseFragment() {
    private var planId: String? = null
    private var planName: String? = null
    private val viewModel by lazy { obtainViewModel(ReadPlanHomeUnitViewModel::class.java) }
    private val adapter = MultiTypeAdapter()
    private val layoutManager by lazy { LinearLayoutManager(hostContext) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_read_plan_home_unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupRecyclerView, because the binder captures planId and planName
        // when it is registered and would otherwise get nulls.
        readArguments()
        setupRecyclerView()
        observeUnitList()
        // A null planId sends no request, and readArguments has already shown the error state.
        planId?.let { viewModel.unitList(it, "key_api_unit_list") }
    }

    override fun showError() {
        // Retries the same request and returns the status layout to its success state while the
        // new result arrives.
        planId?.let { viewModel.unitList(it, "key_api_unit_list") }
        statusLayout.showCallback(SuccessCallback::class.java)
    }

    private fun readArguments() {
        planId = arguments?.getString("planId")
        planName = arguments?.getString("planName")
        // Both a missing and an empty id show the error state at once.
        if (planId.isNullOrEmpty()) {
            statusLayout.putSyncStatus(PlanHomeLeftErrorCallback(null, null))
            statusLayout.showCallback(PlanHomeLeftErrorCallback::class.java)
        }
    }

    private fun observeUnitList() {
        viewModel.subscribe<List<ReadPlanHomeUnitBean>>("key_api_unit_list").subToMain { model ->
            when (model) {
                is SuccessModel -> {
                    // The list is replaced wholesale, so the whole adapter is refreshed.
                    adapter.items.clear()
                    val list = model.data
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // scroll to the unit last recorded for this plan
                    planId?.let {
                        val unitId = PlanProgressStore.getPlanUnitId(it)
                        // The loop does not stop at a match, so if two units share the id the
                        // later one wins. For example, a match at index 3 puts item 3 at the top
                        // with offset 0. No match leaves the scroll position unchanged.
                        list.forEachIndexed { i, planUnitBean ->
                            if (unitId == planUnitBean.id) {
                                layoutManager.scrollToPositionWithOffset(i, 0)
                            }
                        }
                    }
                }

                is ErrorModel -> {
                    statusLayout.putSyncStatus(PlanHomeLeftErrorCallback(null, null))
                    statusLayout.showCallback(PlanHomeLeftErrorCallback::class.java)
                }
                else -> {
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter.register(ReadPlanHomeUnitBean::class.java, ReadPlanHomeUnitViewBinder(planId, planName))
        // The view is non-null here because this runs from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    companion object {
        /**
         * Stores both values under the keys that readArguments reads back. Null values are
         * allowed.
         */
        fun newInstance(planId: String?, planName: String?): ReadPlanHomeUnitFragment {
            return ReadPlanHomeUnitFragment().apply {
                val bundle = Bundle().apply {
                    putString("planName", planName)
                    putString("planId", planId)
                }
                arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFirstVisible() {

    }
}
