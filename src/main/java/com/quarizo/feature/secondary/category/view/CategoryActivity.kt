/*
 * Hosts a tabbed, filterable category screen for the uuid passed in the intent, with one page per
 * category tag. onCreate wires the toolbar, optional statistics reporting, the filter view and the
 * tab/pager listeners, then subscribeData registers two result streams before requestData asks the
 * view model to fill them. The tag stream builds the pages, and the filter stream supplies the
 * initial sort and filter codes and the filter options. Filter changes made later are forwarded to
 * CategoryFragmentHelper, which owns the pager and tab layout.
 */
package com.quarizo.feature.secondary.category.view

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.quarizo.biz.report.category
import com.quarizo.biz.bi.helper.ViewPagerReportHelper
import com.quarizo.feature.home.R
import com.quarizo.feature.secondary.category.model.CategoryFilterData
import com.quarizo.feature.secondary.category.model.CategoryTagData
import com.quarizo.feature.secondary.category.viewmodel.CategoryViewModel
import com.quarizo.feature.secondary.category.widget.IGCFilterListHelper
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_category.*

@RouteNode(path = "/go/category", desc = "")
class CategoryActivity : LiveDataBaseActivity() {

    private val viewModel by lazy { CategoryViewModel() }

    private lateinit var fragmentHelper: CategoryFragmentHelper
    // Created only when the intent carries a title, so every bury and setDefaultTabName call below
    // is skipped through the safe call when it is null.
    private var reportHelper: ViewPagerReportHelper? = null

    // Set to an empty string when the extra is missing, which makes subscribeData show a message
    // and finish the activity.
    private lateinit var uuid: String

    companion object {
        /**
         * Each key names one result stream: the same key is passed to viewModel.subscribe and to
         * the matching obtain call, so the two must stay paired.
         */
        const val KEY_CATEGORY_TAG = "key_category_tag"
        const val KEY_CATEGORY_FILTER = "key_category_filter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        initStatusAndNavigationBar(0, parentToolbar)

        uuid = intent.getStringExtra("params_uuid") ?: ""
        intent.getStringExtra("params_title")?.apply {
            setToolbar(this, true)
            // The title captured here is sent with every tab-click report, alongside the tab name
            // that the helper passes in.
            reportHelper = ViewPagerReportHelper(lifecycle) { tabName ->
                StatisticsReporter.category().clickCourseGuide(tabName, "$this")
            }
            StatisticsReporter.category().pageOpen(this)
        }

        this.fragmentHelper = CategoryFragmentHelper(this.supportFragmentManager,
                viewPager,
                tabLayout)

        // Each sort or filter change reloads the pages through the fragment helper with both
        // codes.
        igcFilterView.onFilterChange(object : IGCFilterListHelper.OnChangeListener {
            override fun updateCode(sortCode: String?, filterCode: String?) {
                fragmentHelper.filter(sortCode, filterCode)
            }
        })

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switching tabs collapses any open filter panel.
                igcFilterView.close()
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // The tag is looked up by the pager's current item rather than by the callback
            // argument, and its name is reported only if it is not null.
            override fun onPageSelected(p0: Int) {
                val tags = fragmentHelper.getTags()

                tags?.apply {
                    this[viewPager.currentItem]?.apply {
                        tagName?.apply {
                            reportHelper?.bury(this)
                        }
                    }
                }
            }
        })

        initLoadService()
        subscribeData()

        setImvPlayerContainerVisible(true)
        showLoading()
    }

    private fun subscribeData() {
        if (TextUtils.isEmpty(uuid)) {
            showMessage("")
            finish()
            return
        }

        // Observer for the category tags; on success it builds the pages, and on error it shows
        // the error page.
        subToMain(viewModel.subscribe(KEY_CATEGORY_TAG)) { tags: LiveDataModel<List<CategoryTagData>> ->
            if (tags is SuccessModel<List<CategoryTagData>>) {
                // A single tag hides the tabs, for example one tag gives GONE and three give
                // VISIBLE.
                if (tags.data.size > 1) {
                    tabLayout.visibility = View.VISIBLE
                } else {
                    tabLayout.visibility = View.GONE
                }
                // Tags are loaded with null sort and filter codes. The filter stream later passes
                // null tags together with real codes, so each call sets only its own part.
                fragmentHelper.load(tags.data, null, null)
                hideLoading()

                // Sets the initial tab as the default name and reports it, since onPageSelected
                // does not fire for the page that is shown first.
                fragmentHelper.getTags()
                        ?.apply {
                            getOrNull(viewPager.currentItem)?.apply {
                                tagName?.apply {
                                    reportHelper?.setDefaultTabName(this)
                                }
                            }
                        }
                fragmentHelper.getTags()?.getOrNull(viewPager.currentItem)?.let { reportHelper?.bury(it.tagName) }
                showPageSuccess()
            } else if (tags is ErrorModel) {
                hideLoading()
                showPageError()
            }
        }

        subToMain(viewModel.subscribe(KEY_CATEGORY_FILTER)) { filter: LiveDataModel<CategoryFilterData> ->
            if (filter is SuccessModel<CategoryFilterData>) {
                // Uses the first sort and first filter as the initial selection, or null when a
                // list is empty.
                fragmentHelper.load(null, filter.data.sorts.firstOrNull()?.tagCode,
                        filter.data.filters.firstOrNull()?.tagCode)
                hideLoading()
                igcFilterView.setItems(filter.data)
                showPageSuccess()
            } else if (filter is ErrorModel) {
                hideLoading()
                showPageError()
            }
        }

        // Called after both observers are registered, so the results of the request are delivered
        // to them.
        requestData()

    }

    private fun requestData() {
        viewModel.obtainCategory(self(), uuid, KEY_CATEGORY_TAG)
        viewModel.obtainFilter(this, uuid, KEY_CATEGORY_FILTER)
    }

    // Retrying reissues both requests, and the existing observers handle the new results.
    override fun onRetryClick() {
        super.onRetryClick()
        requestData()
    }

}
