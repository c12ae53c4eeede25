/*
 * Runs one server request as a prioritized Runnable. run checks connectivity, then execute makes
 * sure the device has been activated before handing control to the subclass's process. Activation
 * opens an SSL Thrift socket to the app URL, trusting the BKS store in the app's files directory,
 * then calls activate and saves the returned uid and server region to preferences. The listener is
 * replaced by a NullListener when none is given, and run clears it when it ends. The static file
 * field is shared by all instances, and each constructor sets it again.
 */
package com.melrelix.live.common.net;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.userinfo.PointsInfo;
import com.nq.interfaces.userinfo.UserInfo;
import com.melrelix.live.common.concurrent.Priority;
import com.melrelix.live.common.util.CommonDefine;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.common.util.Value;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public abstract class Protocol implements Priority, Runnable {
    public static String TRUST_STORE_PASSWORD = "changeit";
    public static String FILE_NAME = "truststore.bks";

    /**
     * Passed to activate as the response code. Only a FLAG_FORE success also records
     * fore_active_succ, which execute reads later.
     */
    private static final int FLAG_FORE = 0;
    private static final int FLAG_BACK = 1;

    /**
     * Socket timeout in milliseconds: 10 * 1000 = 10000. It is public and not final, so any change
     * applies to every socket opened afterwards for both the app URL and the weather URL.
     */
    public static int TIMEOUT = 10 * 1000;

    /**
     * Holds a NullListener when the constructor gets null, so callers can report without a null
     * check until run's finally clears it.
     */
    private Listener mListener;

    protected Context mContext;
    protected UserInfo mUserInfo;
    protected ContentValues mValues;
    protected String mTrustPath;
    
    private static File file = null;

    public Protocol(Context context, ContentValues values, Listener listener) {
        mContext = context;
        mValues = values;
        mTrustPath = context.getFilesDir() + "/" + FILE_NAME;
        getUserInfo(context);
        mListener = listener;
        if (mListener == null) {
            mListener = new NullListener();
        }
        // Only writeClientInfoToFile uses this path, and only when CommonDefine.DEBUG is set.
        file = new File(Environment.getExternalStorageDirectory().getPath() + "/nqtest/clientInfo.txt");
    }

    private void getUserInfo(Context context) {
        mUserInfo = CommonMethod.getUserInfo(context);
    }
    
	/**
	 * Returns true as soon as activate gives back a non-null result. Failures to open the socket
	 * or to make the call are caught and leave the result false.
	 */
	private boolean active(int responseCode) {
		NqLog.i("active flag=" + responseCode);
		boolean rc = false;
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath,
					Protocol.TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			// Paired with endTrafficStats in the finally block, which runs whether or not the
			// socket opened.
			Stats.beginTrafficStats(0xf018, (TSocket) transport);
			TProtocol proto = new TBinaryProtocol(transport);

			ThemeResourceService.Client client = new ThemeResourceService.Client(
					proto);

			// The activation request always carries an empty session, whatever the stored UserInfo
			// held.
			mUserInfo.clientInfo.session = "";

			com.nq.interfaces.userinfo.ActiveResult result = client
					.activate(mUserInfo, responseCode);
			if (result != null) {
				PreferenceDataHelper pref = PreferenceDataHelper
						.getInstance(mContext);
				rc = true;
				// 获取uid和点点卡
				PointsInfo pi = result.pointsInfo;
				String uid = pref.getStringValue("uid");
				pref.setStringValue("uid", pi.uid);
				pref.setIntValue("serverregion", result.serverRegion);
				// The uid before this activation decides: regularUpdate runs only on the first
				// successful one, and goes out with the uid just stored.
				if (TextUtils.isEmpty(uid)) {
					int type = Utility.getInstance(mContext).getUpgradeType();
					NqLog.i("czz", "Protocal active  start regularupdate type = " + type);
					Utility.getInstance(mContext).regularUpdate(type);
				}
				// A background activation stores the uid but leaves fore_active_succ unset, so
				// execute will try a foreground activation later if need_fore_active is set.
				if (responseCode == FLAG_FORE) {
					pref.setBooleanValue("fore_active_succ", true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Stats.endTrafficStats((TSocket) transport);
			try {
				if (transport != null) {
					transport.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rc;
	}

    /**
     * Decides whether to activate first. With no uid it activates, in foreground when
     * need_fore_active is true and in background otherwise. With a uid and need_fore_active true
     * but fore_active_succ false, it activates in foreground. In every other case it calls process
     * at once. A failed activation reports onErr and skips process.
     */
    private void execute() {
        PreferenceDataHelper pref = PreferenceDataHelper.getInstance(mContext);
        String uid = pref.getStringValue("uid");
        boolean activeStatus = pref.getBooleanValue("fore_active_succ");
        boolean needForeActive = pref.getBooleanValue("need_fore_active");
        // 一开机就没有成功active过的
        if (TextUtils.isEmpty(uid)) {
            if (active(needForeActive ? FLAG_FORE : FLAG_BACK)) {
                // mUserInfo was loaded in the constructor before this activation, so it gets the
                // newly stored uid before process sends it.
                mUserInfo.getPointsInfo().uid = pref.getStringValue("uid");
                process();
            } else
                mListener.onErr();
        } else {
        	// 输出CLientinfo信息
	        if (CommonDefine.DEBUG) {
	        	writeClientInfoToFile();
	        }
            if (!activeStatus && needForeActive) {
                if (active(FLAG_FORE)) {
                    mUserInfo.getPointsInfo().uid = pref.getStringValue("uid");
                    process();
                } else
                    mListener.onErr();
            } else {
                process();
            }
        }
    }

    /**
     * Fixed at 400 for every subclass.
     */
    @Override
    public int getPriority() {
        return 400;
    }

    @Override
    public final void run() {
        try {
            if (!NetworkUtils.isConnected(mContext)) {
                mListener.onErr();
                return;
            }
            execute();
        } catch (Exception e) {
            e.printStackTrace();
            NqLog.e(e);
        } finally {
            // Clears the listener after every run, so getListener returns null once run has
            // finished.
            mListener = null;
        }
    }

    /**
     * Called only when a uid is stored and any foreground activation that was needed has
     * succeeded. Results go back through getListener.
     */
    protected abstract void process();

    protected Listener getListener() {
        return mListener;
    }
    
    /**
     * 仅用于测试，查看clientinfo信息，方便设计测试用例
     */
    private synchronized void writeClientInfoToFile() {

        // 情况一：不同区的clientinfo参数
        int region = CommonMethod.getServerRegion(mContext);
        String appUrl = CommonMethod.getAppUrl(mContext);
        int appPort = Value.APP_PORT;
        String serverRegion = "CN";
        if (region == 0)
            serverRegion = "CN";
        else serverRegion = "EN";
        
        synchronized (Protocol.class) {
        if (file != null) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                }        	
	
            String time;
        	FileWriter fw = null;

            try {
                // Writes nothing when external storage is not mounted. The finally block still
                // runs with fw null.
                if (!Tools.stringEquals(Environment.getExternalStorageState(), "mounted") || !NqLog.availableSDCard()) {
                    return;
                }
                time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                fw = new FileWriter(file);
                fw.append("time:").append(time).append("\n");
                fw.append("serverRegion=").append(serverRegion).append("\n").
                                           append("appUrl=").append(appUrl).append("\n").
                				           append("appPort=").append(appPort + "\n").
                				           append("userInfo=").append(mUserInfo + "");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtil.closeStream(fw);
            }
        }
        }
    }

	/**
	 * Opens the SSL socket to the current app URL. On failure it resets the app style type and
	 * rethrows, so active catches the exception and returns false.
	 */
	public TTransport doAppUrlClientSocketForDomain(TSSLTransportFactory.TSSLTransportParameters params) throws TTransportException {
		TTransport transport = null;
        String url = "";
        
        url = CommonMethod.getAppUrl(mContext);
        
		try {
			transport = TSSLTransportFactory.getClientSocket(url, Value.APP_PORT,
					TIMEOUT,params);
			NqLog.i("renys", "success launcher url:" + url);
		} catch (TTransportException e) {
			NqLog.e("renys", "err launcher url:" + url);
			Value.resetAppStyleType(mContext);
			throw e;
		}finally{
			NqLog.i("renys", "finally launcher url:" + url);
		}
		return transport;
	}

    /**
     * The weather counterpart of the app socket. On failure it resets the weather style type
     * instead, then rethrows.
     */
    public TTransport doWeatherUrlClientSocketForDomain(TSSLTransportFactory.TSSLTransportParameters params) throws TTransportException {
    	TTransport transport = null;
        String url = CommonMethod.getWeatherUrl(mContext);
        try {
        	transport = TSSLTransportFactory.getClientSocket(url, Value.WEATHER_PORT, TIMEOUT, params);
        	NqLog.i("renys", "success weather url:" + url);
        } catch (TTransportException e) {
        	NqLog.e("renys", "err weather url:" + url);
            Value.resetWeatherStyleType(mContext);
            throw e;
        }finally{
        	NqLog.i("renys", "finally weather url:" + url);
        }
        return transport;
    }
}
