/*
 * Declares an empty public interface; implementing it adds no methods.
 */
package com.luojilab.netsupport.netcore.datasource.retrofit;

public interface StatusCode {
}
