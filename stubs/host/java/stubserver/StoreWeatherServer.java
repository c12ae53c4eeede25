/*
 * Stand-in for the store and weather servers that the app's Thrift clients call
 * (ThemeResourceService and WeatherService). It serves both services on one TLS socket with
 * TBinaryProtocol, as the clients connect (TSSLTransportFactory client socket, TBinaryProtocol),
 * bound to this machine's loopback address on a free port. Answers come from the data folder beside
 * it (stubs/host/data/stubserver): lists paged by offset and size, details by id, city search by
 * keyword, nearest city by position, weather by city, a points balance kept and consumed per uid.
 * Feedback, statistics events and logs are kept in memory for tests to read. Buying answers "not paid"
 * unless a test marks the purchase paid with markPaid. The images and files that the data names on
 * its own host (DATA_HOST) and that lie in the data's files/ folder are served over HTTP on this
 * machine, and the answers name that address in their place.
 */
package stubserver;

import com.nq.interfaces.launcher.ActionResponse;
import com.nq.interfaces.launcher.AppTypeRequest;
import com.nq.interfaces.launcher.AppTypeResource;
import com.nq.interfaces.launcher.AppTypeResponse;
import com.nq.interfaces.launcher.BandgeResource;
import com.nq.interfaces.launcher.BuyResourceResp;
import com.nq.interfaces.launcher.CalendarAppIconView;
import com.nq.interfaces.launcher.ColorListResp;
import com.nq.interfaces.launcher.ColorResource;
import com.nq.interfaces.launcher.ConsumeListResp;
import com.nq.interfaces.launcher.ConsumePointsResp;
import com.nq.interfaces.launcher.FeatureInfo;
import com.nq.interfaces.launcher.FeatureRequest;
import com.nq.interfaces.launcher.LiveWallpaperResource;
import com.nq.interfaces.launcher.LockerEngineRequest;
import com.nq.interfaces.launcher.LockerEngineResources;
import com.nq.interfaces.launcher.LockerResource;
import com.nq.interfaces.launcher.LogUploadRequest;
import com.nq.interfaces.launcher.NewVersionReq;
import com.nq.interfaces.launcher.NewVersionResp;
import com.nq.interfaces.launcher.NewCountResp;
import com.nq.interfaces.launcher.PushListResponse;
import com.nq.interfaces.launcher.PushResource;
import com.nq.interfaces.launcher.ResourceListResp;
import com.nq.interfaces.launcher.ServerAction;
import com.nq.interfaces.launcher.TResourceAction;
import com.nq.interfaces.launcher.TRewardPointsResp;
import com.nq.interfaces.launcher.ThemeListResponse;
import com.nq.interfaces.launcher.ThemeResource;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.WallpaperListResponse;
import com.nq.interfaces.launcher.WallpaperResource;
import com.nq.interfaces.launcher.WidgetResourceItem;
import com.nq.interfaces.userinfo.ActiveResult;
import com.nq.interfaces.userinfo.ConsumePointsInfo;
import com.nq.interfaces.userinfo.Feedback;
import com.nq.interfaces.userinfo.PointsInfo;
import com.nq.interfaces.userinfo.UserInfo;
import com.nq.interfaces.weather.AirQuality;
import com.nq.interfaces.weather.CityInfo;
import com.nq.interfaces.weather.CurrentConditions;
import com.nq.interfaces.weather.DayForecast;
import com.nq.interfaces.weather.WeatherInfo;
import com.nq.interfaces.weather.WeatherService;
import com.nq.interfaces.weather.Wind;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TServerSocket;

public class StoreWeatherServer implements ThemeResourceService.Iface, WeatherService.Iface {
	/** The data folder beside this file, relative to the project root (the tests' working folder). */
	public static final File DEFAULT_DATA = new File("stubs/host/data/stubserver");
	/** Password of the server key store; the client's trust store (assets/truststore.bks) uses the same. */
	static final String STORE_PASSWORD = "changeit";
	/** The host the data names its images and files on; those it has lie under files/ in the data folder. */
	static final String DATA_HOST = "https://store.example/";

	private final File dataDir;
	private final Properties props = new Properties();
	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	private final AtomicInteger nextUid = new AtomicInteger(1);
	private final Map<String, Integer> points = new HashMap<>();
	private final Map<String, List<ConsumePointsInfo>> consumed = new HashMap<>();
	private final Set<String> paid = new HashSet<>();
	private final Set<String> rewarded = new HashSet<>();

	/** What clients sent that the server keeps: feedback, statistics events and logs. */
	public final List<Feedback> feedback = Collections.synchronizedList(new ArrayList<Feedback>());
	public final List<TResourceAction> actions = Collections.synchronizedList(new ArrayList<TResourceAction>());
	public final List<LogUploadRequest> logs = Collections.synchronizedList(new ArrayList<LogUploadRequest>());

	private TServerSocket socket;
	private TServer server;
	private HttpServer files;

	public StoreWeatherServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		try (InputStream in = new FileInputStream(new File(dataDir, "server.properties"))) {
			props.load(in);
		}
	}

	/** Starts serving on this machine's loopback address and a free port; returns this. */
	public StoreWeatherServer start() throws TException {
		// Android has the BKS key store type built in; on the host, Bouncy Castle provides it.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		}
		TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
		params.setKeyStore(new File(dataDir, "server.p12").getPath(), STORE_PASSWORD,
				javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm(), "PKCS12");
		socket = TSSLTransportFactory.getServerSocket(0, 10000, InetAddress.getLoopbackAddress(), params);
		server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(processor()));
		Thread t = new Thread(server::serve, "stub-store-weather-server");
		t.setDaemon(true);
		t.start();
		try {
			files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new TException(e);
		}
		files.createContext("/", this::serveFile);
		files.start();
		for (String key : props.stringPropertyNames()) {
			props.setProperty(key, here(props.getProperty(key)));
		}
		return this;
	}

	public void stop() {
		server.stop();
		socket.close();
		files.stop(0);
	}

	/** A value of the data with the addresses of the files it has under files/ pointed at the file server. */
	private String here(String value) {
		Matcher m = Pattern.compile(Pattern.quote(DATA_HOST) + "([^,;\\s]+)").matcher(value);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String url = new File(new File(dataDir, "files"), m.group(1)).isFile()
					? "http://" + getHost() + ":" + files.getAddress().getPort() + "/" + m.group(1) : m.group();
			m.appendReplacement(out, Matcher.quoteReplacement(url));
		}
		return m.appendTail(out).toString();
	}

	/** GET of a path under files/: the file, else 404. */
	private void serveFile(HttpExchange exchange) throws IOException {
		File f = new File(new File(dataDir, "files"), exchange.getRequestURI().getPath());
		byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
		exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** The address clients connect to, e.g. "127.0.0.1". */
	public String getHost() {
		return InetAddress.getLoopbackAddress().getHostAddress();
	}

	public int getPort() {
		return socket.getServerSocket().getLocalPort();
	}

	/**
	 * Points the app's store and weather hosts at this server through the setting the app reads for
	 * them: the server-supplied domain lists ("host:port") in its preferences, switched to at once
	 * with Value.immediatResetStyleType, as a domain update from the server does.
	 */
	public void pointAppHere(android.content.Context context) {
		com.melrelix.live.common.util.PreferenceDataHelper pref = com.melrelix.live.common.util.PreferenceDataHelper
				.getInstance(context);
		for (String key : new String[] {"domain_launcher_cn", "domain_launcher_en", "domain_weather_cn", "domain_weather_en"}) {
			pref.setStringValue(key, getHost() + ":" + getPort());
		}
		com.melrelix.live.common.util.Value.immediatResetStyleType(context);
	}

	/** Records that uid has paid for resId, so buyResource answers paid. */
	public void markPaid(String uid, String resId) {
		synchronized (paid) {
			paid.add(uid + "/" + resId);
		}
	}

	/** Both services' functions in one processor: their method names differ. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private TBaseProcessor<StoreWeatherServer> processor() {
		Map map = new HashMap();
		map.putAll(new ThemeResourceService.Processor<StoreWeatherServer>(this).getProcessMapView());
		map.putAll(new WeatherService.Processor<StoreWeatherServer>(this).getProcessMapView());
		return new TBaseProcessor<StoreWeatherServer>(this, map) {
		};
	}

	// ---- data folder

	/** Rows of a tab-separated file with a header line, read once. */
	private synchronized List<Map<String, String>> table(String name) {
		List<Map<String, String>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<>();
			try {
				List<String> lines = Files.readAllLines(new File(dataDir, name + ".tsv").toPath(), StandardCharsets.UTF_8);
				String[] head = lines.get(0).split("\t", -1);
				for (String line : lines.subList(1, lines.size())) {
					if (line.isEmpty()) {
						continue;
					}
					String[] cells = line.split("\t", -1);
					Map<String, String> row = new LinkedHashMap<>();
					for (int i = 0; i < head.length; i++) {
						row.put(head[i], i < cells.length ? here(cells[i]) : "");
					}
					rows.add(row);
				}
			} catch (IOException e) {
				throw new IllegalStateException("stand-in data missing: " + name, e);
			}
			tables.put(name, rows);
		}
		return rows;
	}

	private List<Map<String, String>> column(String table, int column) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> row : table(table)) {
			if (Integer.parseInt(row.get("column")) == column) {
				out.add(row);
			}
		}
		return out;
	}

	private Map<String, String> byId(String table, String idColumn, String id) {
		for (Map<String, String> row : table(table)) {
			if (row.get(idColumn).equals(id)) {
				return row;
			}
		}
		return null;
	}

	private static <T> List<T> page(List<T> all, int offset, int size) {
		int from = Math.max(0, Math.min(offset, all.size()));
		return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + Math.max(0, size))));
	}

	private static long num(Map<String, String> row, String key) {
		String v = row.get(key);
		return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
	}

	private static List<String> split(String v, String sep) {
		return v == null || v.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(v.split(sep)));
	}

	private static String uid(UserInfo user) {
		return user == null || user.pointsInfo == null || user.pointsInfo.uid == null ? "" : user.pointsInfo.uid;
	}

	// ---- rows to structs

	private ThemeResource theme(Map<String, String> r) {
		ThemeResource t = new ThemeResource().setResourceId(r.get("resourceId")).setName(r.get("name"))
				.setDescription(r.get("description")).setVersion(r.get("version")).setIconUrl(r.get("iconUrl"))
				.setPreviewUrls(split(r.get("previewUrls"), ",")).setDownloadUrl(r.get("downloadUrl")).setSize(num(r, "size"))
				.setDownloadCount(num(r, "downloadCount")).setPublishTime(num(r, "publishTime")).setGroupName(r.get("groupName"))
				.setPrice(r.get("price")).setPoints((int) num(r, "points")).setPointFlag((int) num(r, "pointFlag"));
		return t;
	}

	private ThemeResource theme(Map<String, String> r, String uid) {
		return theme(r).setPurchased(isPaid(uid, r.get("resourceId")) || hasConsumed(uid, r.get("resourceId")));
	}

	private static WallpaperResource wallpaper(Map<String, String> r) {
		return new WallpaperResource().setResourceId(r.get("resourceId")).setName(r.get("name")).setAuthor(r.get("author"))
				.setIconUrl(r.get("iconUrl")).setPictureUrl(r.get("pictureUrl")).setSize(num(r, "size"))
				.setDownloadCount(num(r, "downloadCount")).setPublishTime(num(r, "publishTime")).setGroupName(r.get("groupName"));
	}

	private static LiveWallpaperResource liveWallpaper(Map<String, String> r) {
		return new LiveWallpaperResource().setResourceId(r.get("resourceId")).setName(r.get("name"))
				.setDescription(r.get("description")).setAuthor(r.get("author")).setVersion((int) num(r, "version"))
				.setSize(num(r, "size")).setIconUrl(r.get("iconUrl")).setDailyIcon(r.get("dailyIcon"))
				.setPreviewUrls(split(r.get("previewUrls"), ",")).setDownloadUrl(r.get("downloadUrl"))
				.setDownloadTimes(num(r, "downloadTimes")).setPublishTime(num(r, "publishTime")).setGroupName(r.get("groupName"));
	}

	private static CalendarAppIconView app(Map<String, String> r) {
		return new CalendarAppIconView().setResourceId(r.get("resourceId")).setName(r.get("name"))
				.setDescription(r.get("description")).setPackageName(r.get("packageName")).setVersion(r.get("version"))
				.setIconUrl(r.get("iconUrl")).setPreviewUrl(r.get("previewUrl")).setAppUrl(r.get("appUrl")).setSize(num(r, "size"))
				.setRate(Double.parseDouble(r.get("rate"))).setDownloadCount(num(r, "downloadCount")).setPlate((int) num(r, "plate"));
	}

	private static ColorResource color(Map<String, String> r) {
		Map<String, String> others = new HashMap<>();
		for (String pair : split(r.get("otherColors"), ";")) {
			others.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return new ColorResource().setResId(r.get("resId")).setName(r.get("name")).setDownloadCount(num(r, "downloadCount"))
				.setPublishtime(num(r, "publishtime")).setPc(r.get("pc")).setOtherColors(others).setGroupName(r.get("groupName"));
	}

	private static CityInfo city(Map<String, String> r) {
		return new CityInfo().setCityId(r.get("cityId")).setCityName(r.get("cityName")).setAdminareas(r.get("adminareas"))
				.setCountry(r.get("country")).setLatitude(Double.parseDouble(r.get("latitude")))
				.setLongitude(Double.parseDouble(r.get("longitude")));
	}

	// ---- ThemeResourceService

	public ActiveResult activate(UserInfo userInfo, int flag) {
		String uid = uid(userInfo);
		if (uid.isEmpty()) {
			uid = "u" + nextUid.getAndIncrement();
		}
		return new ActiveResult().setPointsInfo(getPoints(new UserInfo().setPointsInfo(new PointsInfo().setUid(uid))))
				.setServerRegion(Integer.parseInt(props.getProperty("serverRegion", "0")));
	}

	public ThemeListResponse getThemeList(UserInfo userInfo, int column, int offset, int size) {
		List<ThemeResource> list = new ArrayList<>();
		for (Map<String, String> r : page(column("themes", column), offset, size)) {
			list.add(theme(r, uid(userInfo)));
		}
		return new ThemeListResponse().setThemeList(list).setResponseTime(System.currentTimeMillis());
	}

	public ThemeResource getThemeDetail(UserInfo userInfo, String resourceId) {
		Map<String, String> r = byId("themes", "resourceId", resourceId);
		return r == null ? null : theme(r, uid(userInfo));
	}

	public WallpaperListResponse getWallpaperList(UserInfo userInfo, int type, int column, int offset, int size) {
		WallpaperListResponse resp = new WallpaperListResponse();
		resp.wallpaperList = new ArrayList<>();
		for (Map<String, String> r : page(column("wallpapers", column), offset, size)) {
			resp.wallpaperList.add(wallpaper(r));
		}
		resp.responseTime = System.currentTimeMillis();
		resp.setResponseTimeIsSet(true);
		return resp;
	}

	public WallpaperResource getWallpaperDetail(UserInfo userInfo, String resourceId) {
		Map<String, String> r = byId("wallpapers", "resourceId", resourceId);
		return r == null ? null : wallpaper(r);
	}

	public ResourceListResp getResourceList(UserInfo userInfo, int column, int offset, int size) {
		List<LiveWallpaperResource> list = new ArrayList<>();
		for (Map<String, String> r : page(column("livewallpapers", column), offset, size)) {
			list.add(liveWallpaper(r));
		}
		return new ResourceListResp().setResources(list).setUpdateTime(System.currentTimeMillis());
	}

	public LiveWallpaperResource getResourceDetail(UserInfo userInfo, String resourceId) {
		Map<String, String> r = byId("livewallpapers", "resourceId", resourceId);
		return r == null ? null : liveWallpaper(r);
	}

	public ColorListResp getColorList(UserInfo userInfo, int column) {
		List<ColorResource> list = new ArrayList<>();
		for (Map<String, String> r : column("colors", column)) {
			list.add(color(r));
		}
		return new ColorListResp().setColorResources(list).setServerTime(System.currentTimeMillis());
	}

	public List<CalendarAppIconView> getAppList(UserInfo userInfo, int column, int offset, int size) {
		List<CalendarAppIconView> list = new ArrayList<>();
		for (Map<String, String> r : page(column("apps", column), offset, size)) {
			list.add(app(r));
		}
		return list;
	}

	public CalendarAppIconView getAppDetail(UserInfo userInfo, String resourceId) {
		Map<String, String> r = byId("apps", "resourceId", resourceId);
		return r == null ? null : app(r);
	}

	/** Banners are the apps rows of column -1; those of the first plate tabs (plates 1..plate) answer. */
	public List<CalendarAppIconView> getBannerList(UserInfo userInfo, int plate) {
		List<CalendarAppIconView> list = new ArrayList<>();
		for (Map<String, String> r : column("apps", -1)) {
			if (num(r, "plate") <= plate) {
				list.add(app(r));
			}
		}
		return list;
	}

	public PushListResponse getPushList(UserInfo userInfo) {
		List<PushResource> list = new ArrayList<>();
		for (Map<String, String> r : table("pushes")) {
			list.add(new PushResource().setResourceId(r.get("resourceId")).setTitle(r.get("title")).setContent(r.get("content"))
					.setIconUrl(r.get("iconUrl")).setImageMode((int) num(r, "imageMode")).setExtraImageUrl(r.get("extraImageUrl"))
					.setJumpType((int) num(r, "jumpType")).setLinkUrl(r.get("linkUrl")));
		}
		return new PushListResponse().setResources(list);
	}

	public PointsInfo getPoints(UserInfo userInfo) {
		String uid = uid(userInfo);
		synchronized (points) {
			if (!points.containsKey(uid)) {
				points.put(uid, Integer.parseInt(props.getProperty("startPoints", "0")));
			}
			return new PointsInfo().setUid(uid).setPoints(points.get(uid));
		}
	}

	/**
	 * Spends the points a resource costs (the theme's points from the data, else what the client
	 * sent): 0 spent, 1 already bought (nothing spent), 2 too few points.
	 */
	public ConsumePointsResp consumePoints(UserInfo userInfo, ConsumePointsInfo info) {
		String uid = uid(userInfo);
		Map<String, String> theme = byId("themes", "resourceId", info.resId);
		int cost = theme != null ? (int) num(theme, "points") : info.consumePoints;
		synchronized (points) {
			int balance = getPoints(userInfo).points;
			int code;
			if (hasConsumed(uid, info.resId)) {
				code = 1;
			} else if (balance < cost) {
				code = 2;
			} else {
				code = 0;
				balance -= cost;
				points.put(uid, balance);
				ConsumePointsInfo record = new ConsumePointsInfo(info).setConsumePoints(cost);
				if (!record.isSetTime()) {
					record.setTime(System.currentTimeMillis());
				}
				consumed.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, record);
			}
			return new ConsumePointsResp().setCode(code).setPointsInfo(new PointsInfo().setUid(uid).setPoints(balance));
		}
	}

	public ConsumeListResp getConsumeList(UserInfo userInfo) {
		synchronized (points) {
			List<ConsumePointsInfo> list = new ArrayList<>(consumed.getOrDefault(uid(userInfo), new ArrayList<ConsumePointsInfo>()));
			return new ConsumeListResp().setConsumeList(list).setPointsInfo(getPoints(userInfo));
		}
	}

	private boolean hasConsumed(String uid, String resId) {
		synchronized (points) {
			for (ConsumePointsInfo c : consumed.getOrDefault(uid, new ArrayList<ConsumePointsInfo>())) {
				if (resId != null && resId.equals(c.resId)) {
					return true;
				}
			}
			return false;
		}
	}

	private boolean isPaid(String uid, String resId) {
		synchronized (paid) {
			return paid.contains(uid + "/" + resId);
		}
	}

	/** code 0 when this user's purchase was marked paid, else 1 (not paid). */
	public BuyResourceResp buyResource(UserInfo userInfo, String resId, int scene) {
		Map<String, String> theme = byId("themes", "resourceId", resId);
		return new BuyResourceResp().setResId(resId).setCode(isPaid(uid(userInfo), resId) ? 0 : 1)
				.setPrice(theme == null ? null : theme.get("price"));
	}

	public BandgeResource getBandge(UserInfo userInfo) {
		if (props.getProperty("bandge.id") == null) {
			return null;
		}
		return new BandgeResource().setId(props.getProperty("bandge.id")).setUrl(props.getProperty("bandge.url"))
				.setStartTime(Long.parseLong(props.getProperty("bandge.startTime")))
				.setEndTime(Long.parseLong(props.getProperty("bandge.endTime")));
	}

	/** The engine of the data when it is of the type asked and newer than the client's; else no result. */
	public LockerEngineResources getLockerEngine(UserInfo userInfo, LockerEngineRequest request) {
		int type = Integer.parseInt(props.getProperty("locker.type"));
		int version = Integer.parseInt(props.getProperty("locker.version"));
		if (request.type != type || request.version >= version) {
			return null;
		}
		return new LockerEngineResources().setUrl(props.getProperty("locker.url")).setType(type).setVersion(version)
				.setSize(Long.parseLong(props.getProperty("locker.size"))).setMd5(props.getProperty("locker.md5"));
	}

	/** How many items of each kind were published after the time the client last fetched that kind. */
	public NewCountResp getNewCount(UserInfo userInfo, Map<String, Long> lastTimes) {
		String[][] kinds = {{"color", "colors", "publishtime"}, {"wallpaper", "wallpapers", "publishTime"},
				{"icon", "themes", "publishTime"}, {"liveWallpaper", "livewallpapers", "publishTime"}};
		Map<String, Integer> counts = new HashMap<>();
		for (String[] kind : kinds) {
			Long since = lastTimes.get(kind[0]);
			int n = 0;
			for (Map<String, String> r : table(kind[1])) {
				if (num(r, kind[2]) > (since == null ? 0 : since)) {
					n++;
				}
			}
			counts.put(kind[0], n);
		}
		return new NewCountResp().setCounts(counts);
	}

	public AppTypeResponse getAppTypes(UserInfo userInfo, AppTypeRequest request) {
		List<AppTypeResource> list = new ArrayList<>();
		for (String pkg : request.packageNames) {
			Map<String, String> r = byId("apptypes", "packageName", pkg);
			if (r != null) {
				list.add(new AppTypeResource().setPackageName(pkg).setCode((int) num(r, "code")).setCate1(r.get("cate1"))
						.setCate2(r.get("cate2")));
			}
		}
		return new AppTypeResponse().setResources(list);
	}

	/**
	 * Asks to enable or disable each reported feature whose state differs from features.tsv, and
	 * hands on the actions of actions.tsv (assets, preferences, has-update, domains) for each reported
	 * feature; a request the client repeats after enabling or disabling (again) gets none of them.
	 */
	public ActionResponse regularUpdate(UserInfo userInfo, FeatureRequest request) {
		List<ServerAction> list = new ArrayList<>();
		for (FeatureInfo f : request.features) {
			Map<String, String> r = byId("features", "featureId", String.valueOf(f.featureId));
			if (r != null && num(r, "enabled") != f.enabled) {
				list.add(new ServerAction().setActionId(num(r, "enabled") == 1 ? 1 : 2).setParameters("featureId=" + f.featureId));
			}
			for (Map<String, String> a : table("actions")) {
				if (request.again == 0 && a.get("featureId").equals(String.valueOf(f.featureId))) {
					list.add(new ServerAction().setActionId((int) num(a, "actionId")).setParameters(a.get("parameters")));
				}
			}
		}
		return new ActionResponse().setActions(list);
	}

	public List<WidgetResourceItem> getWidgetResourceList(UserInfo userInfo) {
		List<WidgetResourceItem> list = new ArrayList<>();
		for (Map<String, String> r : table("widget")) {
			String id = r.get("resourceId");
			WidgetResourceItem item = new WidgetResourceItem().setResourceId(id).setType((int) num(r, "type"));
			switch (item.type) {
			case 0:
				item.setApp(app(byId("apps", "resourceId", id)));
				break;
			case 1:
				item.setWallpaper(wallpaper(byId("wallpapers", "resourceId", id)));
				break;
			default:
				item.setTheme(theme(byId("themes", "resourceId", id)));
			}
			list.add(item);
		}
		return list;
	}

	public void sendFeedback(UserInfo userInfo, Feedback fb) {
		feedback.add(fb);
	}

	public void updateAction(UserInfo userInfo, TResourceAction action) {
		actions.add(action);
	}

	public void uploadLog(UserInfo userInfo, LogUploadRequest request) {
		logs.add(request);
	}

	/** needUpdate when versions.tsv holds a package for pkgName whose md5 differs from the client's. */
	public NewVersionResp checkUpdate(UserInfo userInfo, NewVersionReq request) {
		Map<String, String> r = byId("versions", "pkgName", String.valueOf(request.pkgName));
		if (r == null || r.get("md5").equalsIgnoreCase(String.valueOf(request.md5))) {
			return new NewVersionResp().setNeedUpdate(false);
		}
		return new NewVersionResp().setNeedUpdate(true).setVersion(r.get("version")).setDownloadUrl(r.get("downloadUrl"))
				.setFileName(r.get("fileName"));
	}

	/** Adds the offer's points once per user: respCodes[trackId] 0 rewarded, 1 rewarded before, 2 unknown offer. */
	public TRewardPointsResp rewardPoints(UserInfo userInfo, String trackId) {
		String uid = uid(userInfo);
		Map<String, String> r = byId("rewards", "trackId", String.valueOf(trackId));
		int code;
		synchronized (points) {
			int balance = getPoints(userInfo).points;
			if (r == null) {
				code = 2;
			} else if (!rewarded.add(uid + "/" + trackId)) {
				code = 1;
			} else {
				code = 0;
				points.put(uid, balance + (int) num(r, "points"));
			}
			TRewardPointsResp resp = new TRewardPointsResp();
			resp.respCodes = new HashMap<>();
			resp.respCodes.put(trackId, code);
			resp.pointsInfo = getPoints(userInfo);
			return resp;
		}
	}

	public List<LockerResource> getLockerList(UserInfo userInfo, int column, int offset, int size) {
		List<LockerResource> list = new ArrayList<>();
		for (Map<String, String> r : page(column("lockers", column), offset, size)) {
			list.add(new LockerResource().setResourceId(r.get("resourceId")).setName(r.get("name")).setIconUrl(r.get("iconUrl"))
					.setDownloadUrl(r.get("downloadUrl")).setEngineType((int) num(r, "engineType")));
		}
		return list;
	}

	/** The app stubs are the apps rows of column 200. */
	public List<CalendarAppIconView> getAppStubList(UserInfo userInfo) {
		return getAppList(userInfo, 200, 0, Integer.MAX_VALUE);
	}

	// ---- WeatherService

	/** The weather of cityId, or of the city nearest to latitude/longitude when no id is given. */
	public WeatherInfo getWeather(UserInfo userInfo, String cityId, double latitude, double longitude, int days, int hours,
			List<Integer> indexCode) {
		CityInfo city = cityId == null || cityId.isEmpty() ? getCityByLocation(userInfo, latitude, longitude)
				: byId("cities", "cityId", cityId) == null ? null : city(byId("cities", "cityId", cityId));
		Map<String, String> now = city == null ? null : byId("weather", "cityId", city.cityId);
		if (now == null) {
			return null;
		}
		WeatherInfo info = new WeatherInfo().setCity(city).setCurrentConditions(new CurrentConditions()
				.setWeatherIcon((int) num(now, "weatherIcon")).setWeatherText(now.get("weatherText"))
				.setTemperature(now.get("temperature")).setTemperatureUnit(now.get("temperatureUnit"))
				.setHumidity(now.get("humidity")).setObservationTime(System.currentTimeMillis()));
		Wind wind = new Wind();
		wind.speedValue = now.get("windSpeed");
		wind.speedUnit = now.get("windUnit");
		wind.direction = now.get("windDirection");
		info.currentConditions.setWind(wind);
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		List<DayForecast> forecasts = new ArrayList<>();
		for (Map<String, String> r : table("forecasts")) {
			if (r.get("cityId").equals(city.cityId) && num(r, "day") < days) {
				Calendar date = (Calendar) day.clone();
				date.add(Calendar.DAY_OF_MONTH, (int) num(r, "day"));
				forecasts.add(new DayForecast().setDate(date.getTimeInMillis()).setMaxTemp(r.get("maxTemp"))
						.setMinTemp(r.get("minTemp")).setTempUnit(r.get("tempUnit"))
						.setDayWeatherIcon((int) num(r, "dayWeatherIcon")).setDayWeatherText(r.get("dayWeatherText"))
						.setNightWeatherIcon((int) num(r, "nightWeatherIcon")).setNightWeatherText(r.get("nightWeatherText")));
			}
		}
		info.setDailyForecasts(forecasts);
		if (indexCode != null && indexCode.contains(3)) {
			info.setAirQuality(new AirQuality().setAqi((int) num(now, "aqi")).setPm25((int) num(now, "pm25"))
					.setDesc(now.get("aqiDesc")));
		}
		return info;
	}

	/** The cities whose name, id or area holds the keyword, ignoring case. */
	public List<CityInfo> getCities(UserInfo userInfo, String keyword) {
		List<CityInfo> list = new ArrayList<>();
		String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
		if (k.isEmpty()) {
			return list;
		}
		for (Map<String, String> r : table("cities")) {
			if (r.get("cityName").toLowerCase(Locale.ROOT).contains(k) || r.get("cityId").equals(k)
					|| r.get("adminareas").toLowerCase(Locale.ROOT).contains(k)) {
				list.add(city(r));
			}
		}
		return list;
	}

	/** The city of the data nearest to the position, by great-circle distance. */
	public CityInfo getCityByLocation(UserInfo userInfo, double latitude, double longitude) {
		CityInfo best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Map<String, String> r : table("cities")) {
			CityInfo c = city(r);
			double p1 = Math.toRadians(latitude), p2 = Math.toRadians(c.latitude);
			double dp = p2 - p1, dl = Math.toRadians(c.longitude - longitude);
			double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
			double d = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
			if (d < bestDistance) {
				bestDistance = d;
				best = c;
			}
		}
		return best;
	}
}
