/*
 * Fetches one page of up to 30 themes for a column from the remote theme service over a Thrift
 * binary protocol on an SSL socket, and reports the result to a theme list listener. process()
 * reads column and offset from the ContentValues given to the constructor and opens the socket
 * through the Protocol base class. It converts each returned resource with ThemeManager, then
 * caches the page and records the server response time before calling back. Any exception ends in
 * onErr(), and the finally block closes the transport whenever one was opened.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeListResponse;
import com.nq.interfaces.launcher.ThemeResource;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.module.Theme;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ThemeListProtocol extends Protocol {

    public static final String KEY_COLUMN = "column";
    public static final String KEY_OFFSET = "offset";

    /**
     * Page coordinates are read again from mValues on every process() call, and each defaults to 0
     * when its key is absent.
     */
    private int column;
    private int offset;
    private Context mContext;
    private ContentValues mValues;
    private MyStoreListener.ThemeListListener mListener;

    /**
     * The listener is cast here, so a listener that is not a ThemeListListener fails at
     * construction with a ClassCastException, before any request is made.
     */
    public ThemeListProtocol(Context context, ContentValues values, Listener listener) {
        super(context, values, listener);
        mContext = context;
        mValues = values;
        mListener = (MyStoreListener.ThemeListListener) listener;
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
        NqLog.d("ThemeListProtocol process() column=" + column + ",offset=" + offset);
        TTransport transport = null;
        try {
            TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
            // The trust store path and password come from the base class; the store is loaded as
            // BKS and used with the X509 trust manager type.
            params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = doAppUrlClientSocketForDomain(params);
            // The socket must exist before traffic accounting starts, because the same socket is
            // passed to beginTrafficStats and later to endTrafficStats.
            Stats.beginTrafficStats(61443, (TSocket) transport);
            TProtocol protocol = new TBinaryProtocol(transport);
            ThemeResourceService.Client client = new ThemeResourceService.Client(
                    protocol);
            Theme arrTheme = null;
            // The page size is fixed at 30; the caller picks which part of the column to fetch
            // only through offset.
            ThemeListResponse resp = client.getThemeList(mUserInfo, column, offset, 30);
            List<ThemeResource> resources = resp.getThemeList();
            if (resources != null) {
                NqLog.d("ThemeListProtocol process(), resources.size()" + resources.size());
                // This loop only logs fields of each resource and does not change the list.
                for (int j = 0; j < resources.size(); j++) {
                    NqLog.d(j + " ThemeListProtocol process(), ResourceId=="
                            + resources.get(j).getResourceId() + ", name=" + resources.get(j).getName()
                            + " points=" + resources.get(j).getPoints() + " price=" + resources.get(j).getPrice() 
                            + " pointflag=" + resources.get(j).getPointFlag() + " isPurchased=" + resources.get(j).isPurchased());
                }
            } else {
                NqLog.d("ThemeListProtocol process() resources == null");
            }
            // A non-empty list is cached and passed on. A null list is reported as success with
            // null. An empty non-null list is reported as success with an empty list.
            if (resources != null && resources.size() > 0) {
                List<Theme> arrThemesList = new ArrayList<>();
                for (int i = 0; i < resources.size(); i++) {
                    // Resources are converted in server order, so the cached and delivered list
                    // keeps the order the server returned.
                    arrTheme = ThemeManager.getInstance(mContext)
                            .themeResourceToTheme(resources.get(i));
                    arrThemesList.add(arrTheme);
                }
                if (arrThemesList != null && arrThemesList.size() > 0) {
                    // The cache is keyed by the requested column and offset. It and
                    // last_get_icon_time are written only for a non-empty page, so a null or empty
                    // page leaves earlier cached data and the stored time unchanged.
                    ThemeManager.getInstance(mContext).saveThemeCache(column, offset,
                            arrThemesList);
                    PreferenceDataHelper.getInstance(mContext).setLongValue(
                            "last_get_icon_time", resp.responseTime);
                    mListener.onGetThemeListSucc(column, offset, arrThemesList);
                }
            } else {
                mListener.onGetThemeListSucc(column, offset,
                        resources == null ? null : new ArrayList<Theme>());
            }
        } catch (Exception e) {
            // Socket, SSL, Thrift, conversion and caching failures all end here. So does an
            // exception thrown by the listener's success callback, and each of these is reported
            // as onErr().
            e.printStackTrace();
            mListener.onErr();
        } finally {
            Stats.endTrafficStats((TSocket) transport);
            // Errors from close() are only printed, so they cannot add a second callback after the
            // one already delivered.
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
