package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nq.interfaces.launcher.LogUploadRequest;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.GZipUtils;
import com.melrelix.live.common.util.Stats;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Base of the protocols that upload a log through ThemeResourceService.uploadLog: the text, one
 * line a record with tab-separated fields, goes gzip-compressed with its log type.
 */
public abstract class LogUploadProtocol extends Protocol {

	public LogUploadProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
	}

	/** Sends the text as a log of logType; throws on any failure. */
	protected void upload(String logType, String text, int trafficTag) throws Exception {
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(trafficTag, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			LogUploadRequest req = new LogUploadRequest();
			req.logType = logType;
			req.byteStream = ByteBuffer.wrap(GZipUtils.compress(text.getBytes(Charset.forName("UTF-8"))));
			client.uploadLog(mUserInfo, req);
		} finally {
			Stats.endTrafficStats((TSocket) transport);
			if (transport != null) {
				transport.close();
			}
		}
	}

	/** The rows of a table as text, one line each, fields (all but _id) tab-separated; the largest _id goes to maxId[0]. */
	protected String rowsAsText(Uri uri, long[] maxId) {
		StringBuilder sb = new StringBuilder();
		Cursor c = mContext.getContentResolver().query(uri, null, null, null, "_id ASC");
		if (c == null) {
			return "";
		}
		try {
			int idCol = c.getColumnIndex("_id");
			while (c.moveToNext()) {
				maxId[0] = Math.max(maxId[0], c.getLong(idCol));
				boolean first = true;
				for (int i = 0; i < c.getColumnCount(); i++) {
					if (i == idCol) {
						continue;
					}
					if (!first) {
						sb.append('\t');
					}
					first = false;
					String v = c.getString(i);
					sb.append(v == null ? "" : v.replace('\t', ' ').replace('\n', ' '));
				}
				sb.append('\n');
			}
		} finally {
			c.close();
		}
		return sb.toString();
	}

	/** Removes the rows uploaded (those up to maxId). */
	protected void deleteUpTo(Uri uri, long maxId) {
		mContext.getContentResolver().delete(uri, "_id <= ?", new String[] { String.valueOf(maxId) });
	}
}
