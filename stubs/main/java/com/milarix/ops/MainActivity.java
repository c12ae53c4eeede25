/* Stand-in for the ad SDK's activity (com.milarix.ops), which no registry serves: it shows nothing
 * and closes at once. The launcher only enables it by class name. */
package com.milarix.ops;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
