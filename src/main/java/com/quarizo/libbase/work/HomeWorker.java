/*
 * Background work that finishes at once and always reports success.
 */
package com.quarizo.libbase.work;

import android.support.annotation.NonNull;

import androidx.work.Worker;

public class HomeWorker extends Worker{

    @NonNull
    @Override
    public Result doWork() {
        return Result.SUCCESS;
    }
}
