/*
 * Builds a view model's repository by reading the generic superclass of the concrete view model
 * class and instantiating its first type argument.
 */
package com.quarizo.libbase.mvvmlivedata

import java.lang.reflect.ParameterizedType

/**
 * @Description Repository Factory
 */


object RepositoryFactory {

    // 创建Repository
    @Suppress("UNCHECKED_CAST")
    fun <T : LiveDataBaseRepository> createRepository(model: LiveDataBaseViewModel<T>): T? {
        val genericSuperclass = requireNonNull(model).javaClass.genericSuperclass
        // 只关心有泛型的情况
        if (genericSuperclass is ParameterizedType) {
            // For class MainVM : LiveDataBaseViewModel<MainRepo>(), this calls MainRepo's public
            // no-arg constructor; a type-variable argument or a failing constructor yields null.
            return try {
                (genericSuperclass.actualTypeArguments[0] as Class<T>).newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun <T> requireNonNull(o: T?): T {
        if (o == null) {
            throw NullPointerException("can not be null.")
        }
        return o
    }
}
