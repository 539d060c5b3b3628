/*
 * Adds two operations to BaseLocalStorage: a column-based query that returns a non-null list of
 * JSON rows, and a per-table reset of an internal row id.
 */
package com.luojilab.netsupport.netcore.datasource.base;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.List;

public interface AdvanceLocalStorage extends BaseLocalStorage{

    @NonNull
    List<JsonObject> queryItemsByColumn(@NonNull String tableName,@NonNull String columnName, @NonNull Object... arg);

    void resetInternalRowId(@NonNull String tableName);
}
