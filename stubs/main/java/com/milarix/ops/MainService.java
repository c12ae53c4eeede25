/* Stand-in for the ad SDK's service (com.milarix.ops), which no registry serves: it does no work,
 * binds to nothing and stops itself when started. The launcher only enables it by class name. */
package com.milarix.ops;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
