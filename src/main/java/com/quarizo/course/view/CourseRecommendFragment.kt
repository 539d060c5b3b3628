/*
 * Shows a vertical list of recommended items and keeps the set of checked product ids in the view
 * model. newInstance packs the arguments, onCreate hands them to the view model, and onViewCreated
 * wires up the RecyclerView, registers the view model's subscriptions and requests the list. Each
 * checkbox toggle goes through the adapter's binder callback. That callback either posts a
 * CourseRecommendSelectEvent with null values once nothing is checked, or calls getRecommendPrice.
 */
package com.quarizo.course.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.course.R
import com.quarizo.course.event.CourseRecommendSelectEvent
import com.quarizo.course.view.viewbinder.CourseRecommendViewBinder
import com.quarizo.course.viewmodel.CourseRecommendViewModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libwidget.statuslayout.callback.NoDataCallback
import com.quarizo.models.course.RecommendWrapperBean
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class CourseRecommendFragment : LiveDataBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(pid: String?, isPurchased: Boolean, recommendType: Int?): CourseRecommendFragment {
            return CourseRecommendFragment().apply {
                val bundle = Bundle()
                bundle.putString("pid", pid)
                bundle.putBoolean("isPurchased", isPurchased)
                // A null recommendType is stored as 200 under the "audioType" key, so that key
                // always holds an int.
                bundle.putInt("audioType", recommendType ?: 200)
                arguments = bundle
            }
        }
    }

    /**
     * Lazy, so the view model is first obtained in onCreate, when the arguments are handed to it.
     */
    private val viewModel: CourseRecommendViewModel by lazy {
        obtainViewModel(this, CourseRecommendViewModel::class.java)
    }

    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            // Rows whose productId is null are ignored. For example, checking A and then
            // unchecking A leaves checkedIds empty, so an event with coursePid and two nulls is
            // posted instead of a price request.
            register(RecommendWrapperBean::class.java, CourseRecommendViewBinder { data, isSelected ->
                data.productId?.let {
                    if (isSelected) {
                        viewModel.checkedIds.add(it)
                    } else {
                        viewModel.checkedIds.remove(it)
                    }
                    if (viewModel.checkedIds.isEmpty()) {
                        EventBus.getDefault().post(CourseRecommendSelectEvent(viewModel.coursePid, null, null))
                    } else {
                        viewModel.getRecommendPrice()
                    }
                }
            })
            // Assigned on first access, which happens in onViewCreated, so the adapter holds the
            // view model's recommendItems.
            items = viewModel.recommendItems
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_course_pre_sale_recommend

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the view model has the pid and flags before
        // getPreSaleRecommendList is called.
        viewModel.initArguments(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        statusLayout.putDelayStatus(NoDataCallback(R.drawable.pic_bs_submit, R.string.empty_recommend))
        // Registered before the list is requested on the last line of this method.
        viewModel.registerSubscribe(this)
        showDefaultError()
        viewModel.getPreSaleRecommendList()
    }

    override fun showError() {
    }

    /**
     * The string's format is decided by the view model's getSelectedIds.
     */
    fun getSelectedIds(): String = viewModel.getSelectedIds()

}
