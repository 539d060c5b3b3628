/*
 * Casts the untyped success value of a book intro request to BookDetailBean and delivers it to the
 * load callback inside a SuccessModel; a value of any other type throws ClassCastException from
 * accept.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.BookDetailBean
import io.reactivex.functions.Consumer

class BookDetailConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<BookDetailBean>) :
    Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        handleBookDetail(t as BookDetailBean)
    }

    private fun handleBookDetail(bean: BookDetailBean) {
        callback.onDataSuccess(SuccessModel(bean))
    }
}
