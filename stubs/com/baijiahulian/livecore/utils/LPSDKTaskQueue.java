// Stand-in for the BaiJia live SDK's task queue (com.baijiahulian.livecore.utils.LPSDKTaskQueue):
// items run one after another; each sees the item before it; the first error stops the queue.
package com.baijiahulian.livecore.utils;

import com.baijiahulian.livecore.context.LPError;

import java.util.ArrayList;
import java.util.List;

public class LPSDKTaskQueue {

    public interface LPTaskQueueListener {
        void onComplete(LPSDKTaskQueue queue);

        void onError(LPSDKTaskQueue queue, LPError error);
    }

    private final LPTaskQueueListener listener;
    private final List<TaskItem<?>> items = new ArrayList<>();
    private int current = -1;
    private boolean stopped;

    public LPSDKTaskQueue(LPTaskQueueListener listener) {
        this.listener = listener;
    }

    public LPSDKTaskQueue addTaskItem(TaskItem<?> item) {
        item.queue = this;
        item.previous = items.isEmpty() ? null : items.get(items.size() - 1);
        items.add(item);
        return this;
    }

    public void start() {
        current = -1;
        stopped = false;
        next();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    private void next() {
        if (stopped) {
            return;
        }
        current++;
        if (current >= items.size()) {
            if (listener != null) {
                listener.onComplete(this);
            }
            return;
        }
        items.get(current).run();
    }

    void onItemDone(TaskItem<?> item) {
        if (stopped || current < 0 || current >= items.size() || items.get(current) != item) {
            return;
        }
        if (item.error != null) {
            stopped = true;
            if (listener != null) {
                listener.onError(this, item.error);
            }
            return;
        }
        next();
    }

    public abstract static class TaskItem<T> {

        LPSDKTaskQueue queue;
        TaskItem<?> previous;
        private T result;
        LPError error;

        public TaskItem(LPSDKTaskQueue queue) {
            this.queue = queue;
        }

        public abstract void run();

        public T getResult() {
            return result;
        }

        public LPError getError() {
            return error;
        }

        public TaskItem<?> getPreviousTaskItem() {
            return previous;
        }

        public void setResult(T result) {
            this.result = result;
            if (queue != null) {
                queue.onItemDone(this);
            }
        }

        public void setError(LPError error) {
            this.error = error;
            if (queue != null) {
                queue.onItemDone(this);
            }
        }
    }
}
