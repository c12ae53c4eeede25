/*
 * Fetches the detail of one wallpaper by id from the remote resource service over a Thrift binary
 * protocol on an SSL socket, and reports it to a wallpaper detail listener. process() first
 * requires an id in the ContentValues, then converts the server response with WallpaperManager
 * before calling back. A Thrift application error is reported as a successful lookup with a null
 * wallpaper, while other failures go to onErr().
 */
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
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class WallpaperDetailProtocol extends Protocol {
    public static final String KEY_ID = "id";

    private String id = null;
    private Context mContext;
    private ContentValues mValues;
    private MyStoreListener.WallpaperDetailListener mListener;

    /**
     * The cast makes construction fail with a ClassCastException when the listener is not a
     * WallpaperDetailListener.
     */
    public WallpaperDetailProtocol(Context context, ContentValues values, Listener listener) {
        super(context, values, listener);
        mContext = context;
        mValues = values;
        mListener = (MyStoreListener.WallpaperDetailListener)listener;
    }

    @Override
    public void process() {
        NqLog.d("WallpaperDetailProtocol process()");
        // Without an id no socket is opened: the listener gets onErr() and the method returns
        // before the try block, so the finally cleanup does not run.
        if (mValues.containsKey(KEY_ID)) {
            id = mValues.getAsString(KEY_ID);
        } else {
            mListener.onErr();
            return;
        }
        TTransport transport = null;
        try {
            TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
            params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61447, (TSocket) transport);
            TProtocol protocol = new TBinaryProtocol(transport);
            ThemeResourceService.Client client = new ThemeResourceService.Client(
                    protocol);
            WallpaperResource resource = client.getWallpaperDetail(mUserInfo, id);
            Wallpaper wallpaper = WallpaperManager.getInstance(mContext).wallpaperResourceToWallpaper(resource);
            // This null check only selects the log message; the converted result is delivered
            // either way.
            if (resource != null) {
                NqLog.d("WallpaperDetailProtocol process(), resource.getResourceId()=" + resource.getResourceId() + 
                        ", PictureUrl" + resource.getPictureUrl());
            } else {
                NqLog.d("WallpaperDetailProtocol process() resources == null");
            }
            mListener.onGetDetailSucc(wallpaper);
        } catch (org.apache.thrift.TApplicationException e) {
            NqLog.d("WallpaperDetailProtocol process() server is empty");
            e.printStackTrace();
            mListener.onGetDetailSucc(null);
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onErr();
        } finally {
            // This runs after success and failure alike, and a failing close() is only printed.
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
