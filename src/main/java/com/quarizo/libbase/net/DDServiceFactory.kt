package com.quarizo.libbase.net

/**
 * 创建 Retrofit 接口实例; 与 [ServiceFactory.createService] 相同.
 */
object DDServiceFactory {

    @JvmStatic
    fun <T> newInstance(clazz: Class<T>, baseUrl: String): T = ServiceFactory.createService(clazz, baseUrl)
}
