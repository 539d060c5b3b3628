/*
 * Runs the search screen, reached through the /go/search route, by swapping one content container
 * between a history fragment and a result fragment. SearchViewModel supplies the hot word, plus
 * the focus and clear events that bring history back. A Loading state on ResultViewModel's result
 * list switches to results and copies the searched text into the bar. currentPage records which
 * fragment is shown, so that on destroy any associative suggestions still on the history page can
 * be reported. Opening and finishing use the same fade animations.
 */
package com.quarizo.feature.search

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.biz.report.search
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.feature.search.model.bean.SearchResult
import com.quarizo.feature.search.view.SearchInputView
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.activity_search.*

@RouteNode(path = "/go/search", desc = "搜索界面")
class SearchActivity : BaseSearchActivity() {

    // Both view models are resolved lazily on first access, which happens in init or listenerData
    // after onCreate has begun.
    private val searchViewModel: SearchViewModel by lazy {
        obtainViewModel(this, SearchViewModel::class.java)
    }


    private val resultViewModel: ResultViewModel by lazy {
        obtainViewModel(this, ResultViewModel::class.java)
    }

    // Assigned in initView. Any read before that throws UninitializedPropertyAccessException, so
    // showFragment calls from observers and reportSearchOnExit depend on initView having run.
    private lateinit var historyFragment: SearchHistoryFragment
    private lateinit var resultFragment: SearchResultFragment

    // 1 means the history fragment is showing and 2 the result fragment. It is written only by
    // showFragment and read by reportSearchOnExit.
    private var currentPage = 1

    override fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5990, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        overridePendingTransition(com.quarizo.libbase.R.anim.activity_alpha_in, com.quarizo.libbase.R.anim.activity_alpha_out)
        initView()
        listenerData()
        // Requests the hot word. The searchWord subscription in listenerData passes the result to
        // setHotWord on the input.
        searchViewModel.getSearchWord("searchWord")
        StatisticsReporter.search().onShowSearchFrom()
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5991, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        historyFragment = SearchHistoryFragment.newInstance()
        resultFragment = SearchResultFragment.newInstance()

        searchBar.requestInputFocus()

        showFragment(historyFragment)

        // The keyboard is shown only after this 200 ms delayed post, once focus has been requested
        // and the history fragment is in place.
        mStatusFrameLayout.postDelayed({
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6000, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return@postDelayed
            }
            KeyboardUtils.showSoftInput(this@SearchActivity)
        }, 200L)
    }

    override fun listenerData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5992, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Clearing the input always returns to the history page, whatever the payload.
        searchViewModel.subscribeNoStatus<Boolean>("search_clear_input_text")
                .observe(this, Observer<Boolean> {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6001, arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
                        return@Observer
                    }
                    showFragment(historyFragment)
                })

        //监听searchBar焦点改变的情况
        searchViewModel.subscribeNoStatus<Pair<Boolean, String>>("search_focus_change")
                .observe(this, Observer<Pair<Boolean, String>> {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6002, arrayOf<Class<*>>(Pair::class.java), Void.TYPE).isSupported) {
                        return@Observer
                    }
                    // Only gaining focus (first == true) switches to history. Losing focus or a
                    // null pair leaves the page as it is, and the String half is not read here.
                    if (it?.first == true) {
                        showFragment(historyFragment)
                    }
                })

        subToMain(resultViewModel.subscribe<SearchResult>("search_result_list"), {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6003, arrayOf<Class<*>>(LiveDataModel::class.java), Void.TYPE).isSupported) {
                return@subToMain
            }
            // Switching happens on LoadingModel, when a search starts. Success and error states
            // are not acted on in this observer.
            if (it is LoadingModel) {
                showResultFragment()
            }
        })

        subToMain(searchViewModel.subscribe<SearchWordBean>("searchWord"), {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6004, arrayOf<Class<*>>(LiveDataModel::class.java), Void.TYPE).isSupported) {
                return@subToMain
            }
            // A success whose word is null changes nothing, and errors and other states are
            // ignored.
            when (it) {
                is SuccessModel -> {
                    val word = it.data.word
                    if (word != null) {
                        searchBar.findViewById<SearchInputView>(R.id.searchInput).setHotWord(word)
                    }
                }
                is ErrorModel -> {
                    // ignore
                }
                else -> Unit
            }
        })
    }

    private fun showResultFragment() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5993, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        showFragment(resultFragment)
        // The null check guards the !!, so a search without stored content leaves the bar text
        // unchanged.
        if (resultViewModel.searchContent != null) {
            searchBar.setSearchText(resultViewModel.searchContent!!)
        }
    }

    private fun showFragment(fragment: Fragment) {
        if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 5994, arrayOf<Class<*>>(Fragment::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any fragment other than the two known ones counts as page 1.
        currentPage = if (fragment is SearchHistoryFragment) {
            1
        } else if (fragment is SearchResultFragment) {
            2
        } else {
            1
        }
        // commitNowAllowingStateLoss applies the replace synchronously and does not throw after
        // state has been saved. This keeps the visible fragment in step with currentPage as soon
        // as this returns.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.search_content, fragment)
                .commitNowAllowingStateLoss()
    }

    private fun reportSearchOnExit() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5995, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Reports only when the history page was last shown. For example, leaving from the result
        // page (currentPage 2) sends nothing.
        if (currentPage == 1) {
            var associativeJson = ""
            // map is used only for its side effect. When several SearchAssociativeItems are
            // displayed, the json of the last one wins.
            historyFragment.getDisplayItems().map {
                if (it is SearchAssociativeItem) {
                    associativeJson = it.associativeJson
                }
            }
            // If no associative item supplied non-empty json, nothing is reported.
            if (!TextUtils.isEmpty(associativeJson)) {
                StatisticsReporter.search()
                        .onLeaveSearchAssociativePage(searchBar.getText(), associativeJson)
            }
        }
    }

    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5996, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Reporting runs before super.onDestroy, so the history fragment and searchBar are read
        // before teardown continues.
        reportSearchOnExit()
        super.onDestroy()
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5997, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.finish()
        // Set after super.finish so the fade applies to this exit, matching the transition set in
        // init.
        overridePendingTransition(com.quarizo.libbase.R.anim.activity_alpha_in, com.quarizo.libbase.R.anim.activity_alpha_out)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
