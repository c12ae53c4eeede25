/*
 * Asks a remote Thrift service for the type of each app in a comma-separated package list and
 * reports the result to the caller's listener. process() splits the list and opens a secure socket
 * using the trust store settings inherited from Protocol. It then calls getAppTypes, converts each
 * returned resource through AppManager and passes the list to getAppListTypeSucc. An empty answer
 * or a Thrift application error is reported as success with null; a null response, a missing
 * package key or any other exception goes to onErr.
 */
package com.melrelix.live.common.app;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.AppTypeRequest;
import com.nq.interfaces.launcher.AppTypeResource;
import com.nq.interfaces.launcher.AppTypeResponse;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.AppManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class AppTypeProtocol extends Protocol {
	private static final String TAG = "AppTypeProtocol";
	/**
	 * Key that holds the package names joined by KEY_SPLIT; process() looks up exactly this
	 * spelling, so callers must use the constant.
	 */
	public static final String KEY_PACKAGES = "packge_list";
	public static final String KEY_SPLIT = ",";
	private LauncherListener.AppListTypeListener mListener;
	private Context mContext;
	private ContentValues mValues;

	public AppTypeProtocol(Context context, ContentValues value, Listener listener) {
		super(context, value, listener);
		mContext = context;
		mValues = value;
		// The listener must be an AppListTypeListener or this cast throws ClassCastException; a
		// null listener passes the cast, and the callbacks inside the try check for null.
		mListener = (LauncherListener.AppListTypeListener) listener;
	}

	@Override
	public void process() {
		// Without this key no request is sent and the else branch reports onErr.
		if (mValues.containsKey(KEY_PACKAGES)) {
			String packges = mValues.getAsString(KEY_PACKAGES);
			NqLog.d("AppTypeProtocol process() packages=" + packges);
			String packageNameArray = mValues.getAsString(KEY_PACKAGES);
			// For example "com.a,com.b" gives ["com.a", "com.b"]; String.split drops trailing
			// empty strings, so "com.a," gives one name.
			String[] array = packageNameArray.split(KEY_SPLIT);
			List<String> packageNameList = new ArrayList<String>();
			for (int i = 0; i < array.length; i++) {
				packageNameList.add(array[i]);
			}
			TTransport transport = null;
			try {
				String time = DateFormat.getDateTimeInstance().format(new Date());
				NqLog.i(TAG, "AppTypeProtocol process=" + time);
				TSSLTransportFactory.TSSLTransportParameters opts = new TSSLTransportFactory.TSSLTransportParameters();

				// The path and password come from Protocol; the store is read as BKS with X509
				// trust management.
				opts.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");

				transport = doAppUrlClientSocketForDomain(opts);
				Stats.beginTrafficStats(61476, (TSocket) transport);
				TProtocol protocol = new TBinaryProtocol(transport);
				ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
				AppTypeRequest input = new AppTypeRequest();
				input.packageNames = packageNameList;
				// mUserInfo is inherited from Protocol; this call blocks until the server answers
				// or the transport fails, and a failure lands in the catch blocks below.
				AppTypeResponse result = client.getAppTypes(mUserInfo, input);
				if (result != null) {
					NqLog.i(TAG, "AppTypeProtocol result=" + result);
					List<AppTypeInfo> list = new ArrayList<AppTypeInfo>();
					AppManager instance = AppManager.getInstance(mContext);
					List<AppTypeResource> resources = result.resources;
					// Null or empty resources is a valid answer, reported as success with a null
					// list so the caller can tell it apart from onErr.
					if (resources != null && !resources.isEmpty()) {
						for (AppTypeResource appTypeResource : resources) {
							// Each resource adds one converted entry, in the order the server sent
							// them.
							AppTypeInfo info = instance.appTyperResToAppType(appTypeResource);
							list.add(info);
						}
						if (list != null && list.size() == result.resources.size()) {
							if (mListener != null) {
								mListener.getAppListTypeSucc(list);
							}
						}
					} else {
						if (mListener != null) {
							mListener.getAppListTypeSucc(null);
						}
					}
				} else {
					if (mListener != null) {
						mListener.onErr();
					}
				}
				// for logging
				if (result != null && result.resources != null) {
					NqLog.d("AppTypeProtocol process(), resources.size()" + result.resources.size());
					for (int i = 0; i < result.resources.size(); i++) {
						NqLog.d("AppTypeProtocol process(), " + i + ",packageName==" + result.resources.get(i).getPackageName()
								+ ", code=" + result.resources.get(i).getCode() + ", cate1=" + result.resources.get(i).getCate1()
								+ ", cate2=" + result.resources.get(i).getCate2());
					}
				} else {
					NqLog.d("AppTypeProtocol process() resources == null");
				}
			} catch (org.apache.thrift.TApplicationException e) {
				NqLog.d("AppTypeProtocol process() server is empty");
				e.printStackTrace();
				if (mListener != null) {
					mListener.getAppListTypeSucc(null);
				}
			} catch (Exception e) {
				NqLog.e(e);
				if (mListener != null) {
					mListener.onErr();
				}
			} finally {
				// Runs on every path, so traffic stats end and the socket closes even after an
				// exception.
				Stats.endTrafficStats((TSocket) transport);
				if (transport != null) {
					try {
						transport.close();
					} catch (Exception e) {
						NqLog.e(e);
					}
				}
			}

		} else {
			// 没有传入包名列表,返回错误
			NqLog.i("AppTypeProtocol packageList is null");
			mListener.onErr();
		}
	}
}
