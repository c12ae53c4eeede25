package com.nq.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nq.interfaces.launcher.ThemeListResponse;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.userinfo.ActiveResult;
import com.nq.interfaces.userinfo.ClientInfo;
import com.nq.interfaces.userinfo.PointsInfo;
import com.nq.interfaces.userinfo.UserInfo;
import com.nq.interfaces.weather.CityInfo;
import com.nq.interfaces.weather.WeatherService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TTransport;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.StoreWeatherServer;

/** The service clients over TLS and TBinaryProtocol, as the protocols open them, against the stand-in. */
public class ServiceClientsTest {
	private static StoreWeatherServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static TTransport open() throws Exception {
		TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
		params.setTrustStore("src/main/assets/truststore.bks", "changeit", "X509", "BKS");
		return TSSLTransportFactory.getClientSocket(server.getHost(), server.getPort(), 10000, params);
	}

	private static UserInfo user(String uid) {
		return new UserInfo().setClientInfo(new ClientInfo().setSession("")).setPointsInfo(new PointsInfo().setUid(uid));
	}

	@Test
	public void themeListGivesThePageAskedFor() throws Exception {
		TTransport transport = open();
		try {
			ThemeResourceService.Client client = new ThemeResourceService.Client(new TBinaryProtocol(transport));
			ActiveResult active = client.activate(user(""), 0);
			ThemeListResponse page = client.getThemeList(user(active.pointsInfo.uid), 0, 1, 2);
			List<String> ids = new ArrayList<>();
			for (int i = 0; i < page.getThemeList().size(); i++) {
				ids.add(page.getThemeList().get(i).getResourceId());
			}
			assertEquals(List.of("t102", "t103"), ids);
			assertFalse(active.pointsInfo.uid.isEmpty());
		} finally {
			transport.close();
		}
	}

	@Test
	public void unpaidBuyIsRefusedUntilPaid() throws Exception {
		TTransport transport = open();
		try {
			ThemeResourceService.Client client = new ThemeResourceService.Client(new TBinaryProtocol(transport));
			assertEquals(1, client.buyResource(user("u-buyer"), "t102", 101).getCode());
			server.markPaid("u-buyer", "t102");
			assertEquals(0, client.buyResource(user("u-buyer"), "t102", 101).getCode());
		} finally {
			transport.close();
		}
	}

	@Test
	public void citySearchAndNearestCity() throws Exception {
		TTransport transport = open();
		try {
			WeatherService.Client client = new WeatherService.Client(new TBinaryProtocol(transport));
			List<String> names = new ArrayList<>();
			for (CityInfo c : client.getCities(user("u1"), "shen")) {
				names.add(c.getCityName());
			}
			assertEquals(List.of("Shenzhen"), names);
			assertEquals("Manchester", client.getCityByLocation(user("u1"), 53.4, -2.3).getCityName());
		} finally {
			transport.close();
		}
	}
}
