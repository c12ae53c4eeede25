/*
 * Resolves the device's current position to a City and reports it to a GetPositionListener.
 * process starts LocateUtil and passes the located fix to connectApp. If location fails, it uses
 * the saved last_lat and last_lon preference strings instead, and if neither is available the
 * listener gets onErr. connectApp calls getCityByLocation over a TLS Thrift socket and wraps the
 * reply in a City, reporting any exception as onErr.
 */
package com.melrelix.live.weather;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nq.interfaces.weather.CityInfo;
import com.nq.interfaces.weather.WeatherService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.LocateUtil;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.weather.model.City;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class GetPositonProtocol extends Protocol {

	private GetPositionListener mListener;
	private PreferenceDataHelper mHelper;


	public GetPositonProtocol(Context context,ContentValues values,Listener listener) {
		super(context,values,listener);
		mListener = (GetPositionListener) listener;
	}

	@Override
	protected void process() {
		// Must be set before startLocation, since the failure callback reads saved coordinates
		// from it.
		mHelper = PreferenceDataHelper.getInstance(mContext);
		LocateUtil locateUtil = new LocateUtil(mContext, new LocateUtil.LocateListener() {
			
			@Override
			public void onLocateFinish(String lat, String lon) {
				NqLog.i("onLocateFinish lat=" + lat + " lon=" + lon);
				connectApp(Double.valueOf(lat),Double.valueOf(lon));
			}
			
			@Override
			public void onLocateFailed() {
				NqLog.i("onLocateFailed");
				String lat = mHelper.getStringValue("last_lat");
				String lon = mHelper.getStringValue("last_lon");
				// Both saved strings must be non-empty, and they are parsed with Double.valueOf,
				// so they must hold decimal numbers.
				if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)){
					connectApp(Double.valueOf(lat),Double.valueOf(lon));
				} else {
					mListener.onErr();
				}
			}
		});
		
		locateUtil.startLocation();
		
	}
	

	private void connectApp(double lat, double lon) {

		NqLog.i("GetPositonProtocol connectApp");
		TTransport transport = null;
		try{
			TSSLTransportFactory.TSSLTransportParameters client=new TSSLTransportFactory.TSSLTransportParameters();
			client.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD,"X509","BKS");
			transport = doWeatherUrlClientSocketForDomain(client);
			// Each protocol passes its own number to beginTrafficStats; this one differs from the
			// city and weather calls.
			Stats.beginTrafficStats(61465,(TSocket) transport);
			TProtocol protocol=new TBinaryProtocol(transport);
			WeatherService.Client manager=new WeatherService.Client(protocol);
			CityInfo getCity = manager.getCityByLocation(mUserInfo, lat, lon);
			City getPositionSucc = new City(getCity);
			mListener.getPositionSucc(getPositionSucc);
			
		}catch (Exception e){
			e.printStackTrace();
			mListener.onErr();
		}finally{
			Stats.endTrafficStats((TSocket) transport);
			if (transport != null) {
				try {
					transport.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		
	}

}
