package com.luojilab.netsupport.utils;

import okhttp3.p;

public interface IBuilderDecorator {

    /**
     * Lets callers adjust the OkHttp builder before it is built.
     */
    void apply(p.a_2 builder);
}
