// Stand-in for xUtils' PriorityExecutor (not served): a plain fixed-size executor.
package org.xutils.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PriorityExecutor implements Executor {

    private final ExecutorService service;

    /**
     * Ignores fifo and task priority, unlike xUtils' queue.
     */
    public PriorityExecutor(int poolSize, boolean fifo) {
        service = Executors.newFixedThreadPool(Math.max(1, poolSize));
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
