/*
 * Fetches a forecast from the weather service and reports it to a WeatherListener. process reads
 * the day and hour counts. It then either uses a given city id directly or locates the device
 * first, falling back to the saved last_lat and last_lon and finally to coordinates 0,0 with no
 * city id. connectApp sends the city id, coordinates, counts and index codes over a TLS Thrift
 * socket. It records the fetch time on a non-null reply, reports a null reply as
 * getWeatherSucc(null) and reports exceptions as onErr.
 */
package com.melrelix.live.weather;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nq.interfaces.weather.WeatherInfo;
import com.nq.interfaces.weather.WeatherService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.LocateUtil;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.weather.model.Weather;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class WeatherProtocol extends Protocol {

	public static final String KEY_DAYS = "days";
	public static final String KEY_HOURS = "hours";
	public static final String KEY_CITYID = "cityId";
	/**
	 * Stays null unless KEY_CITYID is given, in which case connectApp sends it with coordinates
	 * 0,0.
	 */
	private String mCityId;
	private WeatherListener mListener;

	private int mDays;
	private int mHours;
	private PreferenceDataHelper mHelper;


	public WeatherProtocol(Context context,ContentValues values,Listener listener) {
		super(context,values,listener);
		mListener = (WeatherListener) listener;

	}

	@Override
	public void process() {
		NqLog.i("WeatherProtocol process!");
		mHelper = PreferenceDataHelper.getInstance(mContext);
		// getAsInteger returns a boxed Integer, so a missing KEY_DAYS or KEY_HOURS makes this
		// unboxing throw NullPointerException.
		mDays = mValues.getAsInteger(KEY_DAYS);
		mHours = mValues.getAsInteger(KEY_HOURS);
		if (mValues.containsKey(KEY_CITYID)) {
			mCityId = mValues.getAsString(KEY_CITYID);
			// A supplied city id skips location; the zero coordinates are sent alongside it.
			connectApp(0,0);
		} else {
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
					if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)){
						connectApp(Double.valueOf(lat),Double.valueOf(lon));
					} else {
						// With no fix and no saved coordinates the request still goes out, with
						// 0,0 and a null city id.
						connectApp(0,0);
					}
				}
			});
			
			locateUtil.startLocation();

		}
	}

	private void connectApp(double lat, double lon) {

		// communicate
		NqLog.i("weatherprotocol connectApp");
		TTransport transport = null;
		try{
			TSSLTransportFactory.TSSLTransportParameters client=new TSSLTransportFactory.TSSLTransportParameters();
			client.setTrustStore( mTrustPath,TRUST_STORE_PASSWORD,"X509","BKS");
			transport = doWeatherUrlClientSocketForDomain(client);
			Stats.beginTrafficStats(61441,(TSocket) transport);
			
			TProtocol protocol=new TBinaryProtocol(transport);
			WeatherService.Client manager=new WeatherService.Client(protocol);
			// index codes requested along with the forecast
			List<Integer> indexCode = new ArrayList<Integer>();
			indexCode.add(Integer.valueOf(1));
			indexCode.add(Integer.valueOf(3));
			WeatherInfo weatherData = manager.getWeather(mUserInfo, mCityId, lat,lon, mDays, mHours,indexCode);
			if(weatherData != null){
				// Stamped only when the service returned data, so a null reply leaves the previous
				// time in place.
				PreferenceDataHelper.getInstance(mContext).setLongValue("last_get_weather_time", System.currentTimeMillis());
				Weather weather = new Weather(weatherData);
				mListener.getWeatherSucc(weather);
			} else {
				mListener.getWeatherSucc(null);
			}
			
			
		}catch (Exception e){
			e.printStackTrace();
			mListener.onErr();
		}
		finally{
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
