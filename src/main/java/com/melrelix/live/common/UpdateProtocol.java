/*
 * Runs one update check over a Thrift binary protocol on an SSL socket whose trust store is
 * mTrustPath, stores the outcome through PreferenceDataHelper and reports it to the listener.
 * process builds the request in getReq, calls checkUpdate, then writes last_check_update and
 * have_update and, when an update exists, download_url and update_file_name. Any exception in that
 * sequence, including one from getReq, reaches onErr instead of getUpdateSucc, and the transport
 * is closed whatever the outcome.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.nq.interfaces.launcher.NewVersionReq;
import com.nq.interfaces.launcher.NewVersionResp;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.UpdateListener;
import com.melrelix.live.common.util.MD5;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;

import java.io.File;
import java.security.MessageDigest;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Asks the store service whether a newer version of this app exists. The answer is kept where
 * Utility.downloadApp reads it (download_url, update_file_name) and given to the listener as a
 * Bundle: needUpdate, newVersion, and apkpath when that version's package is already downloaded.
 */
public class UpdateProtocol extends Protocol {
	private final UpdateListener mListener;

	public UpdateProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// Stays null when the listener is not an UpdateListener; the check still runs and stores
		// its results but reports to nobody.
		mListener = listener instanceof UpdateListener ? (UpdateListener) listener : null;
	}

	@Override
	protected void process() {
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61449, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			// getReq runs inside the try, so a failure reading this app's package info goes to
			// onErr like a network error.
			NewVersionResp resp = client.checkUpdate(mUserInfo, getReq());

			PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
			// Written before the answer is examined, so a successful call with no update still
			// records the time; an exception thrown earlier leaves the previous value.
			helper.setLongValue("last_check_update", System.currentTimeMillis());
			boolean needUpdate = resp != null && resp.isNeedUpdate();
			helper.setBooleanValue("have_update", needUpdate);
			Bundle b = new Bundle();
			b.putBoolean("needUpdate", needUpdate);
			if (needUpdate) {
				NqLog.i("UpdateProtocol new version " + resp.getVersion());
				// Without a server file name one is built from package and version, e.g. package
				// com.example.app at version 2.1 gives com.example.app_2.1.apk.
				String fileName = TextUtils.isEmpty(resp.getFileName())
						? mContext.getPackageName() + "_" + resp.getVersion() + ".apk" : resp.getFileName();
				helper.setStringValue("download_url", resp.getDownloadUrl());
				helper.setStringValue("update_file_name", fileName);
				b.putString("newVersion", resp.getVersion());
				File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
				// apkpath is added only when download_finish is set and a file of exactly this
				// name is in the public Downloads folder, so a finished download saved under
				// another name does not count.
				if (helper.getBooleanValue("download_finish") && apk.exists()) {
					b.putString("apkpath", apk.getAbsolutePath());
				}
			}
			if (mListener != null) {
				mListener.getUpdateSucc(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.onErr();
			}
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

	/** This app: its package, the MD5 of its signing certificate and of its package file. */
	private NewVersionReq getReq() throws Exception {
		PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
				PackageManager.GET_SIGNATURES);
		NewVersionReq req = new NewVersionReq();
		req.pkgName = mContext.getPackageName();
		req.signature = "";
		if (info.signatures != null && info.signatures.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (byte d : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
				// Masking makes each byte 0..255, so -16 prints as f0; the result is 32 lowercase
				// hex digits, taken from the first signing certificate only.
				sb.append(String.format("%02x", d & 0xff));
			}
			req.signature = sb.toString();
		}
		String apk = info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
		String md5 = apk == null ? null : MD5.getFileMD5(new File(apk));
		// An app with no sourceDir, or a file MD5 that came back null, sends an empty md5 rather
		// than null.
		req.md5 = md5 == null ? "" : md5;
		req.patchAlgorithm = "";
		return req;
	}
}
