package com.luojilab.netsupport.autopoint.init;

import okhttp3.OkHttpClient;

/**
 * 用于装饰okhttp client builder的接口
 */
public interface IOkHttpClientBuilderDecorator {
    /**
     * 对builder进行配置，如添加拦截器
     *
     * @param builder builder用于创建okhttp client实例的创建者
     */
    void decorate(OkHttpClient.Builder builder);
}
