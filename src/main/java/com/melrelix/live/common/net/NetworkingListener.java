/*
 * Request callback that can also report that no network is available.
 */
package com.melrelix.live.common.net;

public interface NetworkingListener extends Listener {
    public void onNoNetwork();
}
