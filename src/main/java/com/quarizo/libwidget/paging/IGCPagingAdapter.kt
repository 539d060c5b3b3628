package com.quarizo.libwidget.paging

import com.alvavan.list.IDiffCallback

/**
 * The app's paged-list adapter: a PagingMultiTypeAdapter (items page by page plus the footer
 * row), optionally diffing with an IDiffCallback.
 */
open class IGCPagingAdapter @JvmOverloads constructor(diffCallback: IDiffCallback? = null) :
        PagingMultiTypeAdapter(diffCallback)
