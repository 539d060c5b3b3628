/*
 * Lazily started background HandlerThread that gives the Huawei client one serial work queue.
 * getHandler creates the thread and its Handler on first use. quit clears both statics, so the
 * next getHandler call starts a fresh thread.
 */
package com.luojilab.netsupport.push.platform.huawei;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HuaweiExecutorThread extends HandlerThread {

    private static HuaweiExecutorThread instance;
    private static Handler handler;

    private boolean ready = false;

    private HuaweiExecutorThread(String name, int priority) {
        super(name, priority);
    }

    @NonNull
    public static Handler getHandler() {
        if(handler != null) return handler;
        synchronized (HuaweiExecutorThread.class) {
            if(handler == null){
                // The thread is created inside the lock together with the handler, so getInstance
                // is non-null once getHandler has returned.
                instance = new HuaweiExecutorThread("HWSyncExecutor", Process.THREAD_PRIORITY_BACKGROUND);
                instance.start();
                // getLooper blocks until the new thread has prepared its looper, so the handler is
                // bound to a running loop.
                handler = new Handler(instance.getLooper());
            }
        }
        return handler;
    }

    @Nullable
    public static HuaweiExecutorThread getInstance(){
        return instance;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // ready is set on the worker thread before its loop starts. HuaweiPushClient's ConnectTask
        // checks it to stop retrying once the thread has quit.
        ready = true;
    }

    @Override
    public boolean quit() {
        // The statics are cleared before quitting, so a later getHandler call builds a new thread
        // rather than returning a dead handler.
        handler = null;
        instance = null;
        ready = false;
        return super.quit();
    }

    public boolean isReady(){
        return ready;
    }
}
