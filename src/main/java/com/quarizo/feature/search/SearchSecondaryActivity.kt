/*
 * Hosts SearchResultFragment in the search_content container and starts a first-page query from
 * the intent extras.
 */
package com.quarizo.feature.search

import com.quarizo.feature.home.R
import com.quarizo.feature.search.view.SearchBar
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(path = "/go/search_secondary", desc = "搜索界面二级页")
class SearchSecondaryActivity : BaseSearchActivity() {
    private lateinit var resultFragment: SearchResultFragment
    private val resultViewModel: ResultViewModel by lazy { obtainViewModel(this, ResultViewModel::class.java) }

    override fun init() {
        resultFragment = SearchResultFragment.newInstance()
        // commitNowAllowingStateLoss attaches the fragment synchronously, even after state has
        // been saved.
        supportFragmentManager.beginTransaction().replace(R.id.search_content, resultFragment)
            .commitNowAllowingStateLoss()
    }

    override fun initView() {
        findViewById<SearchBar>(R.id.searchBar).showBackBtn()
    }

    override fun listenerData() {
        val searchType = intent.getStringExtra("search_type")
        val searchKey = intent.getStringExtra("search_text")
        // The type is set on the ViewModel before the request. The query is issued under
        // "search_result_list", the key the fragment listens on, and runs only when a search_text
        // extra is present.
        searchType?.let { resultViewModel.searchType = it }
        searchKey?.let {
            findViewById<SearchBar>(R.id.searchBar).setSearchText(it)
            resultViewModel.getSearchResult("search_result_list", it)
        }
    }
}
