/*
 * Lets a task report its priority as an int; the shared constants run from PRIORITY_TRIVIAL 100 up
 * to PRIORITY_BLOCKER 500.
 */
package com.melrelix.live.common.concurrent;

public interface Priority {
    public static final int PRIORITY_TRIVIAL = 100;
    public static final int PRIORITY_MINOR = 200;
    public static final int PRIORITY_DEFAULT = 300;
    public static final int PRIORITY_MAJOR = 300;
    public static final int PRIORITY_CRITICAL = 400;
    public static final int PRIORITY_BLOCKER = 500;
    
    public int getPriority();
}
