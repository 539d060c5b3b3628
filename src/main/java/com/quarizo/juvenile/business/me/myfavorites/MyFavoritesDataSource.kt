/*
 * Pages favorites for a paged list by passing both the initial load and each later load to the
 * repository with the same params and callback.
 */
package com.quarizo.juvenile.business.me.myfavorites

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.business.me.myfavorites.model.repository.MyFavoritesRepository
import com.alvavan.list.paging.PageKeyDataSource

class MyFavoritesDataSource(
        private val favoritesRepository: MyFavoritesRepository?
) : PageKeyDataSource<String, MyFavoritesBean>() {

    /**
     * If the repository is null, no load starts here and the callback is not invoked.
     */
    override fun loadAfter(params: PageKeyDataSource<String, MyFavoritesBean>.LoadParams, callback: PageKeyDataSource.LoadCallback<MyFavoritesBean>) {
        favoritesRepository?.loadFavorites(params, callback)
    }

    override fun loadInitial(params: PageKeyDataSource<String, MyFavoritesBean>.LoadParams, callback: PageKeyDataSource.LoadCallback<MyFavoritesBean>) {
        favoritesRepository?.loadFavorites(params, callback)
    }
}
