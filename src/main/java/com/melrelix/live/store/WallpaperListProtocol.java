/*
 * Fetches one page of up to 30 wallpapers for a column from the remote resource service over a
 * Thrift binary protocol on an SSL socket, and reports it to a wallpaper list listener. process()
 * reads column and offset from the ContentValues and converts each resource with WallpaperManager.
 * A non-empty page is cached and its response time stored before the callback. The listener
 * receives one of three outcomes: a list, null for an absent or empty page, or an empty list for a
 * Thrift application error. Any other exception goes to onErr().
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.WallpaperListResponse;
import com.nq.interfaces.launcher.WallpaperResource;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class WallpaperListProtocol extends Protocol {
    public static final String KEY_COLUMN = "column";
    public static final String KEY_OFFSET = "offset";

    /**
     * Both are read again from mValues on every process() call, and each defaults to 0 when its
     * key is missing.
     */
    private int column;
    private int offset;
    private Context mContext;
    private ContentValues mValues;
    private MyStoreListener.WallpaperListListener mListener;

    public WallpaperListProtocol(Context context, ContentValues values, Listener listener) {
        super(context, values, listener);
        mContext = context;
        mValues = values;
        // A listener of any other type fails here with a ClassCastException.
        mListener = (MyStoreListener.WallpaperListListener)listener;
    }

    @Override
    public void process() {
        if (mValues.containsKey(KEY_COLUMN)) {
            column = mValues.getAsInteger(KEY_COLUMN);
        } else {
            column = 0;
        }
        if (mValues.containsKey(KEY_OFFSET)) {
            offset = mValues.getAsInteger(KEY_OFFSET);
        } else {
            offset = 0;
        }
        NqLog.d("WallpaperListProtocol process() column=" + column + ",offset=" + offset);
        TTransport transport = null;
        try {
            TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
            params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61444, (TSocket) transport);
            TProtocol protocol = new TBinaryProtocol(transport);
            ThemeResourceService.Client client = new ThemeResourceService.Client(
                    protocol);
            Wallpaper arrWallpapers = null;
            // The leading argument is fixed at 0; only column and offset vary between calls, and
            // at most 30 items are requested.
            WallpaperListResponse resp = client.getWallpaperList(mUserInfo, 0, column, offset, 30);
            List<WallpaperResource> resources = resp.getWallpaperList();
            if (resources != null) {
                NqLog.d("WallpaperListProtocol process(), resources.size()" + resources.size());
                for (int j = 0; j < resources.size(); j++) {
                    NqLog.d("WallpaperListProtocol process(), ResourceId=="
                            + resources.get(j).getResourceId() + ", name="
                            + resources.get(j).getName() + " groupname="
                            + resources.get(j).getGroupName());
                }
            } else {
                NqLog.d("WallpaperListProtocol process() resources == null");
            }
            // This starts as an empty list so the variable is never null; the non-empty branch
            // replaces it with a fresh list before filling it.
            List<Wallpaper> arrWallpapersList = new ArrayList<>();
            if (resources != null && resources.size() > 0) {
                arrWallpapersList = new ArrayList<>();
                for (int i = 0; i < resources.size(); i++) {
                    arrWallpapers = new Wallpaper();
                    // The placeholder Wallpaper is replaced at once, so each list entry is the
                    // object returned by the manager.
                    arrWallpapers = WallpaperManager.getInstance(mContext)
                            .wallpaperResourceToWallpaper(resources.get(i));
                    arrWallpapersList.add(arrWallpapers);
                }

                if (arrWallpapersList != null && arrWallpapersList.size() > 0) {
                    // The cache entry and last_get_wallpaper_time are written only for a non-empty
                    // page, so an empty result does not overwrite data cached for the same column
                    // and offset.
                    WallpaperManager.getInstance(mContext).saveWallpaperCache(column, offset,
                            arrWallpapersList);
                    PreferenceDataHelper.getInstance(mContext).setLongValue(
                            "last_get_wallpaper_time", resp.responseTime);
                    mListener.onGetWallpaperListSucc(column, offset, arrWallpapersList);
                }
            } else if (resources == null || resources.size() == 0) {
                // Unlike the theme list, a null page and an empty page both arrive as null here,
                // so the listener cannot tell them apart.
                mListener.onGetWallpaperListSucc(column, offset, null);
            }
        } catch (org.apache.thrift.TApplicationException e) {
            NqLog.d("WallpaperListProtocol process() server is empty");
            e.printStackTrace();
            mListener.onGetWallpaperListSucc(column, offset, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onErr();
        } finally {
            // This runs on every path that reaches the try block; a failing close() is only
            // printed.
            Stats.endTrafficStats((TSocket) transport);
            if (transport != null) {
                try {
                    transport.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
