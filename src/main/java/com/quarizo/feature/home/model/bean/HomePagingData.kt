/*
 * Pairs an Int key with a list; both fields are var and nullable even though the constructor
 * arguments are non-null.
 */
package com.quarizo.feature.home.model.bean

class HomePagingData(key: Int, newList: List<Any>) {
    var mKey: Int? = key

    var mNewList: List<Any>? = newList
}
