// Stand-in for WorkManager's Worker (early androidx.work API; not served): a unit of background
// work whose doWork() reports how it ended. Nothing schedules it here.
package androidx.work;

import android.support.annotation.NonNull;

public abstract class Worker {

    public enum Result {
        SUCCESS,
        FAILURE,
        RETRY
    }

    @NonNull
    public abstract Result doWork();
}
