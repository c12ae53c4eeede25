/* Stand-in for the ad SDK's receiver (com.milarix.ops), which no registry serves: it acts on no
 * broadcast. The launcher only enables it by class name. */
package com.milarix.ops;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MainReceiver", "ad SDK stand-in: ignored " + intent.getAction());
    }
}
