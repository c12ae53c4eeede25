package com.melrelix.live.weather;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.weather.CityInfo;
import com.nq.interfaces.weather.WeatherService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.weather.model.City;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.a;
import org.apache.thrift.protocol.f;
import org.apache.thrift.transport.b;
import org.apache.thrift.transport.c;
import org.apache.thrift.transport.d;

public class CityProtocol extends Protocol {

	public static final String KEY_KEYWORD = "keyword";
	private CityListener mListener;
	
	public CityProtocol(Context context,ContentValues values,Listener listener) {
		super(context,values,listener);
		// Throws ClassCastException unless the listener is a CityListener.
		mListener = (CityListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("CityProtocol process! keyword=" + mValues.getAsString(KEY_KEYWORD));
		d transport = null;
		try{
			b.a clientFa=new b.a();
			// The trust store is set on the factory before the socket is opened from it.
			clientFa.a( mTrustPath,TRUST_STORE_PASSWORD,"X509","BKS");
			transport = doWeatherUrlClientSocketForDomain(clientFa);
			Stats.beginTrafficStats(61457,(c) transport);
			f protocol=new a(transport);
			WeatherService.Client manager=new WeatherService.Client(protocol);
			List<CityInfo> cityList=manager.getCities(mUserInfo, mValues.getAsString(KEY_KEYWORD));
			// The listener gets a list only when the result is non-null and non-empty. Otherwise
			// it gets null.
			boolean listNotNull=cityList!=null;
			boolean listSizeExists=listNotNull && cityList.size()>0;
			boolean cityListExists=listNotNull & listSizeExists;
			if (cityListExists) {
				List<City> cities = new ArrayList<City>();
				for (int i = 0; i < cityList.size(); i++) {
					City city = new City(cityList.get(i));
					cities.add(city);
				}

				mListener.getCitySucc(cities);
			} else {
				mListener.getCitySucc(null);
			}
			
		
			transport.b();
		}catch (Exception e){
			e.printStackTrace();
			// Any failure, including one thrown by getCitySucc itself, is reported through onErr.
			mListener.onErr();
		}
		finally{
			// Also runs when opening the transport failed, so transport may still be null here.
			Stats.endTrafficStats((c) transport);
			if (transport != null) {
				try {
					transport.b();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			
		}
	}

}
