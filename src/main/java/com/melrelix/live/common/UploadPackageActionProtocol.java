package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.util.PreferenceDataHelper;

/**
 * Uploads once the packages installed on the device (log type "package_action", one line each:
 * package, version code, first install time); on success upload_package_finish is set so the
 * background service asks no more.
 */
public class UploadPackageActionProtocol extends LogUploadProtocol {

	public UploadPackageActionProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
	}

	@Override
	protected void process() {
		StringBuilder sb = new StringBuilder();
		for (PackageInfo p : mContext.getPackageManager().getInstalledPackages(0)) {
			sb.append(p.packageName).append('\t').append(p.versionCode).append('\t').append(p.firstInstallTime).append('\n');
		}
		try {
			upload("package_action", sb.toString(), 61463);
			PreferenceDataHelper.getInstance(mContext).setBooleanValue("upload_package_finish", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
