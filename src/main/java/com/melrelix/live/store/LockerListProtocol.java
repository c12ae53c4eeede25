/*
 * Loads one page of a lock-screen column: column and offset come from the request values, the
 * server returns LockerResource entries through getLockerList, each becomes a Locker with its
 * local path from LockerManager, the flat list is saved to the cache under column and offset, and
 * the listener gets it split into rows.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.LockerResource;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.LockerManager;
import com.melrelix.live.store.module.Locker;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Loads one page of a lock-screen column, caches it, and gives it to the listener in rows of
 * ROW_SIZE lockers (the grid the list shows).
 */
public class LockerListProtocol extends Protocol {
	public static final String KEY_COLUMN = "column";
	public static final String KEY_OFFSET = "offset";
	/**
	 * Number of lockers requested per call, passed to getLockerList as its count.
	 */
	public static final int PAGE_SIZE = 30;
	public static final int ROW_SIZE = 3;

	private final MyStoreListener.LockerListListener mListener;

	public LockerListProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.LockerListListener) listener;
	}

	@Override
	protected void process() {
		// A request without column or offset asks for column 0 from the start.
		int column = mValues.containsKey(KEY_COLUMN) ? mValues.getAsInteger(KEY_COLUMN) : 0;
		int offset = mValues.containsKey(KEY_OFFSET) ? mValues.getAsInteger(KEY_OFFSET) : 0;
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61477, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			List<LockerResource> resources = client.getLockerList(mUserInfo, column, offset, PAGE_SIZE);
			LockerManager lm = LockerManager.getInstance(mContext);
			List<Locker> lockers = new ArrayList<Locker>();
			if (resources != null) {
				for (LockerResource r : resources) {
					Locker l = new Locker();
					l.setStrId(r.getResourceId());
					l.setStrName(r.getName());
					l.setStrIconUrl(r.getIconUrl());
					l.setEngineType(r.getEngineType());
					// Each locker's local path is looked up by its resource id through
					// LockerManager.
					l.setStrPath(lm.lockerPath(r.getResourceId()));
					lockers.add(l);
				}
			}
			// The cache gets the flat list before it is split into rows, even when the reply was
			// null and the list is empty.
			lm.saveLockerCache(column, offset, lockers);
			List<Locker[]> rows = new ArrayList<Locker[]>();
			// Each row holds ROW_SIZE lockers except perhaps the last, e.g. 7 lockers give rows of
			// 3, 3 and 1; toArray copies the elements, so the rows don't share the list.
			for (int i = 0; i < lockers.size(); i += ROW_SIZE) {
				rows.add(lockers.subList(i, Math.min(i + ROW_SIZE, lockers.size())).toArray(new Locker[0]));
			}
			NqLog.d("LockerListProtocol column=" + column + " offset=" + offset + " size=" + lockers.size());
			// Column and offset are passed back with the rows, so the listener receives the page
			// these rows belong to.
			mListener.onGetLockerListSucc(column, offset, rows);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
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
