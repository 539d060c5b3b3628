package com.luojilab.netsupport.netcore.domain;

/**
 * Where the data of a response came from.
 */
public enum DataSource {
    /** Answered by the backend. */
    NET,
    /** Answered from the in-memory cache, without a network call. */
    MEMORY_CACHE
}
