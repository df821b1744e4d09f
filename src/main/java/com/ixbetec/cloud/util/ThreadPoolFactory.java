/*
 * Keeps one process-wide cached thread pool behind a singleton: each execute call submits the
 * task, reusing an idle thread or starting a new one when none is free.
 */
package com.ixbetec.cloud.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {
    private static ThreadPoolFactory ourInstance = new ThreadPoolFactory();
    private ExecutorService threadPool;

    public static ThreadPoolFactory getInstance() {
        return ourInstance;
    }

    private ThreadPoolFactory() {
        threadPool = Executors.newCachedThreadPool();
    }

    public void execute(Runnable run){
        // The Future from submit is discarded, so an exception thrown by the task stays inside
        // that Future and is not reported.
        threadPool.submit(run);
    }
}
