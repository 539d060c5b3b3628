package com.baijiahulian.player.utils;

/**
 * 异步执行任务，完成后回调
 */
public class MainThread {

    /**
     * 执行task：先调用 execute，再调用 finish
     *
     * @param task 要执行的任务
     */
    public static void execute(Task task) {
        TaskExecutor taskExecutor = new TaskExecutor();
        taskExecutor.execute(task);
    }

    public interface Task {
        /**
         * 执行
         */
        void execute();

        /**
         * 完成
         */
        void finish();
    }

    /**
     * execute does nothing here, so subclasses need only supply finish.
     */
    public static abstract class MainThreadTask implements Task {
        @Override
        public void execute() {
        }

        /**
         * Work of a task given to post(): runs on the main thread.
         */
        public void run() {
        }

        /**
         * A task that does not name its own finish runs run() there.
         */
        @Override
        public void finish() {
            run();
        }
    }

    /**
     * Runs the task's run() on the main thread, after the queue's earlier tasks.
     */
    public static void post(MainThreadTask task) {
        execute(task);
    }

    public static final class TaskExecutor extends BJAsyncTask<Task, Void, Task> {

        private TaskExecutor() {
        }

        @Override
        protected Task doInBackground(Task... params) {
            return runTask(params);
        }

        @Override
        protected void onPostExecute(Task task) {
            finishTask(task);
        }

        protected Task runTask(Task... params) {
            // With null or empty params this returns null, so finishTask then calls no finish.
            if (params == null || params.length == 0) {
                return null;
            }
            // Only the first task is run and returned; any further tasks passed in are ignored.
            params[0].execute();
            return params[0];
        }

        protected void finishTask(Task task) {
            if (task != null) {
                task.finish();
            }
        }

    }

}
