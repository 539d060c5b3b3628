/*
 * Lists two checkout kinds, each with an integer code that getCode returns.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

enum class CheckoutType(private val code: Int) {
    TYPE_ONE(1),
    TYPE_COMBINDED(2)
    ;


    fun getCode() = code
}
