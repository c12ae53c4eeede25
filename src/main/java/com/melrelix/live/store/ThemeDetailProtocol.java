/*
 * Fetches one theme's details from a remote Thrift service over an SSL socket and reports the
 * outcome to a theme-detail listener. process reads the theme id from the supplied values and
 * opens a transport through inherited socket setup. It then calls getThemeDetail, converts the
 * reply with ThemeManager and passes the resulting Theme to the listener. A TApplicationException
 * is reported as success with a null theme, and any other exception as an error. The transport is
 * closed in the finally block whenever it was opened.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResource;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.module.Theme;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ThemeDetailProtocol extends Protocol {
    private MyStoreListener.ThemeDetailListener mListener;
    public static final String KEY_ID = "id";
    private Context mContext;
    private ContentValues mValues;
    private String id = null;
    public ThemeDetailProtocol(Context c, ContentValues values, Listener l) {
        super(c, values, l);
        mContext = c;
        mValues = values;
        // The cast means the listener passed in must implement ThemeDetailListener; any other type
        // fails here with a ClassCastException.
        mListener = (MyStoreListener.ThemeDetailListener) l;
    }

    @Override
    public void process() {
        ThemeResource resource = null;
        NqLog.d("ThemeDetailProtocol process()");
        // Without an id the request is abandoned before any connection is made, and the listener
        // receives an error.
        if (mValues.containsKey(KEY_ID)) {
            id = mValues.getAsString(KEY_ID);
        } else {
            mListener.onErr();
            return;
        }
        TTransport transport = null;
        try {
            TSSLTransportFactory.TSSLTransportParameters factory = new TSSLTransportFactory.TSSLTransportParameters();
            // The trust store path and password come from the base class, with X509 as the trust
            // manager type and BKS as the store format.
            factory.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = doAppUrlClientSocketForDomain(factory);
            // Traffic accounting starts on this socket and is ended in the finally block.
            Stats.beginTrafficStats(61446, (TSocket) transport);
            TProtocol protocol = new TBinaryProtocol(transport);
            ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
            resource = client.getThemeDetail(mUserInfo, id);
            Theme theme = ThemeManager.getInstance(mContext).themeResourceToTheme(resource);
            if (resource != null) {
                NqLog.d("ThemeDetailProtocol process(), resource.getResourceId()=" + resource.getResourceId() + ", IconUrl" + resource.getIconUrl());
            } else {
                NqLog.d("ThemeDetailProtocol process() resources == null");
            }
            mListener.onGetDetailSucc(theme);
        } catch (org.apache.thrift.TApplicationException e) {
            NqLog.d("ThemeDetailProtocol process() server is empty");
            e.printStackTrace();
            mListener.onGetDetailSucc(null);
        }catch (Exception e) {
            e.printStackTrace();
            mListener.onErr();
        }finally{
            // Closing is guarded because transport stays null when creating it threw.
            Stats.endTrafficStats((TSocket) transport);
            if(transport !=null){
                try {
                    transport.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
