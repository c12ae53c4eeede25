package com.melrelix.live.common.concurrent;

import java.util.concurrent.ExecutorService;

public class PriorityExecutor {
    private static final int MAX_POOL_SIZE = 10;
    private static ExecutorService sExecutor;

    /**
     * Synchronized so that concurrent first calls share one pool, built with MAX_POOL_SIZE 10. A
     * pool that was shut down is replaced by a new one.
     */
    public synchronized static ExecutorService getExecutor() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = new PriorityThreadPoolExecutor(MAX_POOL_SIZE);
        }
        return sExecutor;
    }
}
