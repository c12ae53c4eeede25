/*
 * Base callback type AppRequest accepts for each request; onErr signals failure.
 */
package com.melrelix.live.common.net;

public interface Listener {
    public abstract void onErr();
}
