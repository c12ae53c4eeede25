/*
 * Activity that only shows the consume-points-history layout, resolving its id by name through
 * MResource.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.os.Bundle;

import com.melrelix.live.common.util.MResource;

public class CosumePointsHistory extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "nq_consume_points_history"));
    }
}
