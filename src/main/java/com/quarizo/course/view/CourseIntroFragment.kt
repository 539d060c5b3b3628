/*
 * Shows a course or book introduction as one mixed-type RecyclerView list whose rows come from
 * CourseIntroViewModel.introItems. The factory methods put a type code and a Parcelable detail
 * into the arguments, onCreate passes them to the view model, and onViewCreated attaches the
 * adapter and asks the view model to build the list. Row clicks change view-model state and then
 * refresh the whole adapter. The expanded flag lives in the view model and is read by the intro
 * row, the expand row's handler and the item decoration.
 */
package com.quarizo.course.view

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.course.view.viewbinder.BookIntroViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailCommentMoreViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailCommentTitleViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailCommentViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailEmptyCommentViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailExpandViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailIntroViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailMustKnowViewBinder
import com.quarizo.course.view.viewbinder.CourseDetailOutlineViewBinder
import com.quarizo.course.viewmodel.CourseIntroViewModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CourseCommentMoreWrapperBean
import com.quarizo.models.course.CourseCommentTitleWrapperBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.CourseMustKnowWrapperBean
import com.quarizo.models.course.CourseNoDataWrapperBean
import com.quarizo.models.course.CourseOutlineWrapperBean
import com.quarizo.utils.getDp
import kotlinx.android.synthetic.main.fragment_course_pre_sale_introduction.*
import me.drakeet.multitype.MultiTypeAdapter

class CourseIntroFragment : LiveDataBaseFragment() {

    /**
     * Created on first access, which happens in onCreate through initArgument, or earlier if the
     * adapter is touched first.
     */
    private val viewModelLazy: Lazy<CourseIntroViewModel> = lazy {
        obtainViewModel(this, CourseIntroViewModel::class.java)
    }

    /**
     * Each registration maps a row model class to its binder. Any item in introItems whose class
     * is not registered here cannot be bound.
     */
    private val adapterLazy: Lazy<MultiTypeAdapter> = lazy {
        MultiTypeAdapter().also { adapter ->
            adapter.run {
                register(CourseDetailBean.CourseIntroduction::class.java,
                    CourseDetailIntroViewBinder { viewModel.isExpand == true }
                )
                register(CourseOutlineWrapperBean::class.java, CourseDetailOutlineViewBinder())
                register(
                    CourseCommentTitleWrapperBean::class.java,
                    CourseDetailCommentTitleViewBinder()
                )
                register(
                    CourseCommentMoreWrapperBean::class.java,
                    CourseDetailCommentMoreViewBinder()
                )
                register(
                    CourseDetailBean.CommentInfo::class.java,
                    CourseDetailCommentViewBinder {
                        // Nothing else here watches the change, so the whole list is redrawn after
                        // the praise is handled.
                        viewModel.onCommentPraiseClick(self(), it)
                        notifyDataSetChanged()
                    }
                )
                register(CourseNoDataWrapperBean::class.java, CourseDetailEmptyCommentViewBinder())
                register(
                    CourseMustKnowWrapperBean::class.java,
                    CourseDetailMustKnowViewBinder()
                )
                // The expand row is represented by a Unit item in the list.
                register(
                    Unit::class.java,
                    CourseDetailExpandViewBinder {
                        // Expanding is one-way here: the flag is set and the list is rebuilt, then
                        // all rows are redrawn.
                        viewModel.isExpand = true
                        viewModel.updateList()
                        notifyDataSetChanged()
                    }
                )
                register(BookDetailBean::class.java, BookIntroViewBinder())
                // The adapter reads rows from the view model's list, so changes to it show only
                // after a notify call.
                items = viewModel.introItems
            }
        }
    }
    /**
     * Replaced in onViewCreated, so the RecyclerView gets a manager built once the fragment has a
     * context.
     */
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(context)

    private val viewModel: CourseIntroViewModel
        get() = viewModelLazy.value
    private val adapter: MultiTypeAdapter
        get() = adapterLazy.value

    override fun getLayoutId(): Int {
        return com.quarizo.course.R.layout.fragment_course_pre_sale_introduction
    }

    companion object {

        @JvmStatic
        fun newInstance(bean: CourseDetailBean?,integer: Int?): CourseIntroFragment {
            return CourseIntroFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", integer ?: 200)
                    putParcelable("detail", bean)
                }
            }
        }

         /**
          * Book pages use type 100 and share the "detail" key with the course variant.
          */
         fun newInstance(bookDetail: BookDetailBean): CourseIntroFragment {
            return CourseIntroFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 100)
                    putParcelable("detail", bookDetail)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, where updateList builds rows from these arguments.
        viewModel.initArgument(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                //是否在 底部虚化遮罩处的布局,调整top让它超出屏幕
                val isExpandLayout =
                    parent.getChildViewHolder(view) is CourseDetailExpandViewBinder.Holder && viewModel.isExpand == false
                // A negative top pulls the expand row up over the row above it. Once expanded, its
                // top offset is 0.
                outRect.top = if (isExpandLayout)  (-50).getDp() else 0
            }
        })
        // Fills introItems after the adapter is attached. Later changes go through the click
        // handlers above.
        viewModel.updateList()
    }

    /**
     * Nothing is loaded lazily on first visibility, because the list is built in onViewCreated.
     */
    override fun onFirstVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
