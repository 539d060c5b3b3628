/*
 * Single callback that receives an OkHttpClient.Builder so implementers can adjust it.
 */
package com.luojilab.netsupport.utils;

import okhttp3.OkHttpClient;

public interface IBuilderDecorator {

    void apply(OkHttpClient.Builder builder);
}
