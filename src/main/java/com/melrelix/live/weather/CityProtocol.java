/*
 * Searches the weather service for cities matching a keyword and reports them to a CityListener.
 * process opens a TLS socket through the base class, calls getCities over a Thrift binary protocol
 * and wraps each CityInfo in a City. A null or empty reply becomes getCitySucc(null), and any
 * exception becomes onErr. The finally block ends traffic accounting and closes the transport.
 */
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

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class CityProtocol extends Protocol {

	/**
	 * Content-values key whose string is sent to getCities as the search text.
	 */
	public static final String KEY_KEYWORD = "keyword";
	private CityListener mListener;
	
	public CityProtocol(Context context,ContentValues values,Listener listener) {
		super(context,values,listener);
		// The listener must implement CityListener, or this cast throws ClassCastException when
		// the protocol is built.
		mListener = (CityListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("CityProtocol process! keyword=" + mValues.getAsString(KEY_KEYWORD));
		TTransport transport = null;
		try{
			TSSLTransportFactory.TSSLTransportParameters clientFa=new TSSLTransportFactory.TSSLTransportParameters();
			clientFa.setTrustStore( mTrustPath,TRUST_STORE_PASSWORD,"X509","BKS");
			transport = doWeatherUrlClientSocketForDomain(clientFa);
			Stats.beginTrafficStats(61457,(TSocket) transport);
			TProtocol protocol=new TBinaryProtocol(transport);
			WeatherService.Client manager=new WeatherService.Client(protocol);
			List<CityInfo> cityList=manager.getCities(mUserInfo, mValues.getAsString(KEY_KEYWORD));
			boolean listNotNull=cityList!=null;
			boolean listSizeExists=listNotNull && cityList.size()>0;
			// Both flags must hold, so a null list and a zero-size list both take the null branch.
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
			
		
			transport.close();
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
