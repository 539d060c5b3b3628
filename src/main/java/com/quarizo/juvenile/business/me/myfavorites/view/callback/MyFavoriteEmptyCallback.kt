/*
 * A status-layout state whose view is inflated from the my-favorite empty layout resource.
 */
package com.quarizo.juvenile.business.me.myfavorites.view.callback

import com.quarizo.juvenile.R
import com.quarizo.libwidget.statuslayout.callback.StatusCallback

class MyFavoriteEmptyCallback : StatusCallback() {

    override fun getLayoutId(): Int {
        return R.layout.layout_my_favorite_empty
    }

}
