/*
 * Declares a BaseBean subclass with no fields or overrides of its own.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

import com.quarizo.libbase.BaseBean

import io.realm.internal.Keep

@Keep
class PaySuccessEmptyBean : BaseBean() {
}
