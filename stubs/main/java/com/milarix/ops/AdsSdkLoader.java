/* Stand-in for the ad SDK's loader (com.milarix.ops), which no registry serves: it loads no ad
 * code and shows nothing; it only records that the launcher asked for it. */
package com.milarix.ops;

import android.app.Activity;
import android.util.Log;

public class AdsSdkLoader {
    private static final String TAG = "AdsSdkLoader";

    /** Called by the launcher on each resume after the first: nothing is loaded or shown. */
    public static void init(Activity activity) {
        Log.i(TAG, "ad SDK stand-in: nothing loaded for " + activity.getPackageName());
    }
}
