package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.WallpaperResource;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.Wallpaper;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.a;
import org.apache.thrift.transport.b;
import org.apache.thrift.transport.c;
import org.apache.thrift.transport.d;

/**
 * Fetches the detail of one wallpaper by id and reports it to the WallpaperDetailListener.
 */
public class WallpaperDetailProtocol extends Protocol {
    public static final String KEY_ID = "id";

    private String id = null;
    private Context mContext;
    private ContentValues mValues;
    private MyStoreListener.WallpaperDetailListener mListener;

    public WallpaperDetailProtocol(Context context, ContentValues values, Listener listener) {
        super(context, values, listener);
        mContext = context;
        mValues = values;
        mListener = (MyStoreListener.WallpaperDetailListener)listener;
    }

    @Override
    public void process() {
        NqLog.d("WallpaperDetailProtocol process()");
        // Without an id, no request is made and the listener gets onErr. The return comes before
        // the try, so the finally block below does not run either.
        if (mValues.containsKey(KEY_ID)) {
            id = mValues.getAsString(KEY_ID);
        } else {
            mListener.onErr();
            return;
        }
        d transport = null;
        try {
            b.a params = new b.a();
            params.a(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61447, (c) transport);
            TProtocol protocol = new a(transport);
            ThemeResourceService.ThemeResourceServiceClient client = new ThemeResourceService.ThemeResourceServiceClient(
                    protocol);
            WallpaperResource resource = client.getWallpaperDetail(mUserInfo, id);
            Wallpaper wallpaper = WallpaperManager.getInstance(mContext).wallpaperResourceToWallpaper(resource);
            // This check only affects logging; onGetDetailSucc is called with whatever the
            // conversion returned.
            if (resource != null) {
                NqLog.d("WallpaperDetailProtocol process(), resource.getResourceId()=" + resource.getResourceId() + 
                        ", PictureUrl" + resource.getPictureUrl());
            } else {
                NqLog.d("WallpaperDetailProtocol process() resources == null");
            }
            mListener.onGetDetailSucc(wallpaper);
        } catch (org.apache.thrift.c e) {
            NqLog.d("WallpaperDetailProtocol process() server is empty");
            e.printStackTrace();
            mListener.onGetDetailSucc(null);
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onErr();
        } finally {
            // This runs on every path after the id check, so the traffic stats are always ended.
            // Exceptions from the last call are only logged and cannot replace the callback
            // already made.
            Stats.endTrafficStats((c) transport);
            if (transport != null) {
                try {
                    transport.b();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
