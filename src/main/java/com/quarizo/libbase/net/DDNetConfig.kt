package com.quarizo.libbase.net

/**
 * 网络配置: BASE_URL 是 App 接口的地址, 来自运行环境的 base URL 设置 (IAppEnvironment.getBaseUrl).
 */
object DDNetConfig {

    /**
     * Recomputed on every read rather than stored once.
     */
    @JvmStatic
    val BASE_URL: String
        get() = ApiConfig.resolve(ApiConfig.baseUrl)
}
