/*
 * A Listener that also gets a Bundle when an update succeeds.
 */
package com.melrelix.live.common.net;

import android.os.Bundle;

public interface UpdateListener extends Listener {
    /**
     * 成功后的回调
     * @param bl
     */
    void getUpdateSucc(Bundle bl);
}
