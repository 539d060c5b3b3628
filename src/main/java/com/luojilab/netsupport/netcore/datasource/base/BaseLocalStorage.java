package com.luojilab.netsupport.netcore.datasource.base;

/**
 * Local storage of request results, by table. AdvanceLocalStorage adds column queries to it.
 */
public interface BaseLocalStorage {
}
