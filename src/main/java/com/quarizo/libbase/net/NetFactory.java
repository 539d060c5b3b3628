package com.quarizo.libbase.net;

/**
 * Creates Retrofit services; same as ServiceFactory.createService.
 */
public class NetFactory {

    /**
     * Only forwards to ServiceFactory; no service is kept by this class.
     */
    public static <T> T create(Class<T> clazz, String baseUrl) {
        return ServiceFactory.createService(clazz, baseUrl);
    }
}
