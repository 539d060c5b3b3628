package com.luojilab.ddrncore.callback;

import com.luojilab.ddrncore.util.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;

/** Base of the update request callbacks: a failure (other than a cancel) is reported. */
public abstract class UpdateCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call is a deliberate stop and is not reported. When call is null, the
        // failure is reported.
        if (call == null || !call.isCanceled()) {
            ErrorReporter.report(t, "update request failed");
        }
    }
}
