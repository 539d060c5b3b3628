package com.quarizo.feature.search.model

import android.content.Context
import android.os.Bundle
import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.Flowable

/**
 * The routes a tapped course-content result (a section) can take, by the order the result row
 * tries them: each emits the page to open (URL and extras) when the section is of its kind, or
 * nothing. The "context" routes may start playback first (they need a context), the "item" routes
 * only pick the page. See SearchRouteHelper.
 */
object SearchResultActions {

    /** A course section that is free or in a free course: plays the course from it. */
    fun primaryContextRoute(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openCourseByParent(context, item)

    /** A free section of a series book: plays the book from it. */
    fun secondaryContextRoute(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openBookByParent(context, item)

    /** A broadcast (free block) audio: plays the block from it. */
    fun tertiaryContextRoute(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openCourseBySection(context, item)

    /** A section of a bought course: plays the course from it. */
    fun quaternaryContextRoute(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openCourseBuy(context, item)

    /** A section of a bought series book: plays the book from it. */
    fun quinaryContextRoute(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openBookBuy(context, item)

    /** A free demand (video) section: its play page. */
    fun primaryItemRoute(item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            routeItem(item)

    /** A section that needs sign-in first: the login page. */
    fun secondaryItemRoute(item: SearchResultSectionBean): Flowable<Pair<String, Nothing?>> =
            openAlbum(item)

    /** A section of a product that is not bought: the product's detail page. */
    fun tertiaryItemRoute(item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openIfBought(item)

    /** A demand section of a bought course: its play page. */
    fun quaternaryItemRoute(item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openCourseIfBought(item)

    /** A demand section of a course that is not bought: the course's detail page. */
    fun quinaryItemRoute(item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> =
            openBookIfBought(item)
}
