/*
 * Builds in-memory sample data for the store screens: lists of App, Theme, Wallpaper and Daily
 * objects filled through their setters, plus a small int-matrix formatter. Every method is static
 * and keeps no state between calls, and each call creates fresh objects, so a returned list shares
 * nothing with earlier results. The looping builders derive fields from the loop index. The
 * saveTest builders create three fixed records that share one timestamp read at call time. The
 * banner and daily builders return two randomly chosen entries, so their results change between
 * calls.
 */
package com.melrelix.live.store;

import android.os.Environment;

import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Daily;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

import java.util.ArrayList;
import java.util.Date;

public class StoreTest {
	/**
	 * Returns 20 apps whose fields follow the index i from 1 to 20. The rating i % 6 cycles from 0
	 * to 5, so i = 6 gives 0 and i = 7 gives 1. The download count is i * 100, and the version is
	 * "2." plus i, so i = 12 gives "2.12".
	 */
	public static ArrayList<App> getAppPicks() {
		ArrayList<App> apps = new ArrayList<App>();
		for (int i = 1; i <= 20; i++) {
			App app = new App();
			app.setStrId(String.valueOf(i));
			app.setStrName("测试精品应用" + i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory1("新闻");
			app.setStrCategory2("科技");
			// Casting i + 0.1 to long truncates the fraction, so the size is just i; for i = 3 the
			// value 3.1 becomes 3.
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			// Every item gets the same update time, parsed from a fixed date string with the
			// matching pattern.
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrIconUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			app.setStrAppUrl("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			apps.add(app);
		}
		// Trimming only shrinks the backing array to the 20 stored elements; the contents stay the
		// same.
		apps.trimToSize();
		return apps;
	}

	/**
	 * Uses the same index-derived fields as getAppPicks and differs only in the name prefix; the
	 * list is returned without trimming.
	 */
	public static ArrayList<App> getTopGames() {
		ArrayList<App> apps = new ArrayList<App>();

		for (int i = 1; i <= 20; i++) {
			App app = new App();
			app.setStrId(String.valueOf(i));
			app.setStrName("测试游戏排行" + i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory1("新闻");
			app.setStrCategory2("科技");
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrIconUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			app.setStrAppUrl("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			apps.add(app);
		}
		return apps;

	}

	/**
	 * Mirrors getTopGames with its own name prefix and 20 index-derived entries.
	 */
	public static ArrayList<App> getTopApps() {
		ArrayList<App> apps = new ArrayList<App>();
		
		for (int i = 1; i <= 20; i++) {
			App app = new App();
			app.setStrId(String.valueOf(i));
			app.setStrName("测试应用排行" + i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory1("新闻");
			app.setStrCategory2("科技");
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrIconUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			app.setStrAppUrl("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			apps.add(app);
		}
		return apps;
	}

	/**
	 * Returns five ad apps whose name prefix is chosen by adType: 0, 1 and 2 each select a label,
	 * and any other value leaves adName null.
	 */
	public static ArrayList<App> getAdApps(int adType) {

		String adName = null;
		switch (adType) {
		case 0:
			adName = "精品推荐的广告应用";
			break;
		case 1:
			adName = "游戏排行的广告应用";
			break;
		case 2:
			adName = "应用排行的广告应用";
			break;
		default:
			break;
		}

		ArrayList<App> apps = new ArrayList<App>();
		for (int i = 1; i <= 5; i++) {
			App app = new App();
			app.setStrId(String.valueOf(i));
			// With a null adName, string concatenation yields "null1" through "null5" rather than
			// throwing.
			app.setStrName(adName+i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory1("新闻");
			app.setStrCategory2("科技");
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrIconUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			app.setStrAppUrl("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			apps.add(app);
		}
		apps.trimToSize();
		return apps;
	}

	/**
	 * Builds 20 themes; flag 0 picks one name label and every other flag value picks the second.
	 */
	public static ArrayList<Theme> getThemeList(int flag) {

		String res = flag ==0?"新品":"热门";
		ArrayList<Theme> themes = new ArrayList<Theme>();
		for (int i = 1; i <= 20; i++) {
			Theme theme = new Theme();
			theme.setStrId(String.valueOf(i));
			theme.setStrName(res+"主题" + i);
			theme.setLongDownloadCount(i * 100);
			theme.setLongSize((long) (i + 0.1));
			theme.setStrVersion("2." + i);
			theme.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			theme.setStrIconUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			theme.setStrIconUrl(String.valueOf(i));
			// Each theme gets its own list of four identical preview URLs, so changing one theme's
			// previews leaves the others alone.
			ArrayList<String> p = new ArrayList<String>();
			p.add("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			p.add("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			p.add("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			p.add("https://play.google.com/store/apps/details?id=au.com.tinmangames.dredd.countdownsector106");
			theme.setArrPreviewUrl(p);
			themes.add(theme);
		}
		themes.trimToSize();
		return themes;
	}

	/**
	 * Returns three fixed themes, each with an asset-path icon and two preview image paths under a
	 * folder named after its id.
	 */
	public static ArrayList<Theme> saveTestThemeList(int type) {

		ArrayList<Theme> themes = new ArrayList<Theme>();
		// The time is read once, so all three themes carry the same local timestamp.
		Long localTime = new Date().getTime();
		Theme theme = new Theme();
		theme.setStrId("YY6yl8shm8win46rn6kelrg021");
		theme.setStrName("淡雅主题");
		theme.setStrAuthor("作者 + i");
		theme.setStrVersion("2.0.1");
		theme.setStrSource("百度");
		theme.setLongSize(2);
		theme.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg021/icon.png");
		ArrayList<String> p = new ArrayList<String>();
		p.add("images/YY6yl8shm8win46rn6kelrg021/01.jpg");
		p.add("images/YY6yl8shm8win46rn6kelrg021/02.jpg");
		theme.setArrPreviewUrl(p);
		theme.setLongDownloadCount(3100);
		theme.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
		
		theme.setLongLocalTime(localTime);
		themes.add(theme);

		// Reassigning theme to a new object is required. Reusing the previous instance would
		// overwrite its fields and add the same object to the list twice.
		theme = new Theme();
		theme.setStrId("YY6yl8shm8win46rn6kelrg022");
		theme.setStrName("FUN主题");
		theme.setStrAuthor("作者 + i");
		theme.setStrVersion("2.0.2");
		theme.setStrSource("来源");
		theme.setLongSize(3);
		theme.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg022/icon.png");
		ArrayList<String> p2 = new ArrayList<String>();
		p2.add("images/YY6yl8shm8win46rn6kelrg022/01.jpg");
		p2.add("images/YY6yl8shm8win46rn6kelrg022/02.jpg");
		theme.setArrPreviewUrl(p2);
		theme.setLongDownloadCount(5300);
		theme.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
		
		theme.setLongLocalTime(localTime);
		themes.add(theme);

		theme = new Theme();
		theme.setStrId("YY6yl8shm8win46rn6kelrg023");
		theme.setStrName("iphone5主题");
		theme.setStrAuthor("作者 + i");
		theme.setStrVersion("2.3");
		theme.setStrSource("来源");
		theme.setLongSize(1);
		theme.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg023/icon.png");
		ArrayList<String> p3 = new ArrayList<String>();
		p3.add("images/YY6yl8shm8win46rn6kelrg023/01.jpg");
		p3.add("images/YY6yl8shm8win46rn6kelrg023/02.jpg");
		theme.setArrPreviewUrl(p3);
		theme.setLongDownloadCount(2300);
		theme.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
		
		theme.setLongLocalTime(localTime);
		themes.add(theme);

		themes.trimToSize();
		return themes;
	}

	/**
	 * Builds 20 wallpapers with download count i * 100, one shared remote image URL and an icon
	 * value of "IconUrl" plus the index, e.g. "IconUrl4".
	 */
	public static ArrayList<Wallpaper> getWallpaperList(int flag) {

		ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
		for (int i = 1; i <= 20; i++) {
			Wallpaper wallpaper = new Wallpaper();
			wallpaper.setStrId(String.valueOf(i));
			wallpaper.setLongDownloadCount(i * 100);
			wallpaper.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			wallpaper.setStrWallpaperUrl("https://lh5.ggpht.com/8gYY3ALOpdoR8GNnO2Pj3vOlyJ9TYkYs79ajA4EgZIWuUUaaVjUV96vkWGNsFsJ4GVU=w300");
			wallpaper.setStrIconUrl("IconUrl" + i);
			wallpapers.add(wallpaper);
		}
		wallpapers.trimToSize();
		return wallpapers;
	}

	/**
	 * Returns three fixed wallpapers. Each is a separate instance with its own id and asset paths,
	 * all are of type 0, and all share one local timestamp.
	 */
	public static ArrayList<Wallpaper> saveTestWallpaperList(int type) {

		ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
		Long localTime = new Date().getTime();
		Wallpaper wallpaper = new Wallpaper();
		wallpaper.setStrId("YY6yl8shm8win46rn6kelrg031");
		wallpaper.setIntType(0);
		wallpaper.setStrAuthor("作者");
		wallpaper.setStrVersion("2.2");
		wallpaper.setLongSize(2);
		wallpaper.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg031/icon.png");
		wallpaper.setStrWallpaperUrl("images/YY6yl8shm8win46rn6kelrg031/01.jpg");
		wallpaper.setLongDownloadCount(75600);
		wallpaper.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
		wallpaper.setLongLocalTime(localTime);
		wallpapers.add(wallpaper);

		Wallpaper wallpaper2 = new Wallpaper();
		wallpaper2.setStrId("YY6yl8shm8win46rn6kelrg032");
		wallpaper2.setIntType(0);
		wallpaper2.setStrAuthor("作者");
		wallpaper2.setStrVersion("2.2");
		wallpaper2.setLongSize(2);
		wallpaper2.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg032/icon.png");
		wallpaper2.setStrWallpaperUrl("images/YY6yl8shm8win46rn6kelrg032/01.jpg");
		wallpaper2.setLongDownloadCount(75600);
		wallpaper2.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));

		wallpaper2.setLongLocalTime(localTime);
		wallpapers.add(wallpaper2);

		Wallpaper wallpaper3 = new Wallpaper();
		wallpaper3.setStrId("YY6yl8shm8win46rn6kelrg033");
		wallpaper3.setIntType(0);
		wallpaper3.setStrAuthor("作者");
		wallpaper3.setStrVersion("2.2");
		wallpaper3.setLongSize(2);
		wallpaper3.setStrIconUrl("images/YY6yl8shm8win46rn6kelrg033/icon.png");
		wallpaper3.setStrWallpaperUrl("images/YY6yl8shm8win46rn6kelrg033/01.jpg");
		wallpaper3.setLongDownloadCount(75600);
		wallpaper3.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));

		wallpaper3.setLongLocalTime(localTime);
		wallpapers.add(wallpaper3);

		wallpapers.trimToSize();
		return wallpapers;
	}

	/**
	 * Returns the strings "0" to "4" as preview entries.
	 */
	public static ArrayList<String> getAppPreviewImg() {

		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			urls.add(String.valueOf(i));
		}
		return urls;
	}

	/**
	 * Returns "1" to "20", one entry per index.
	 */
	public static ArrayList<String> getWallpaperPreviewImg() {

		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 1; i <= 20; i++) {
			urls.add(String.valueOf(i));
		}
		return urls;
	}
	

	/**
	 * Builds 11 type-0 Daily entries wrapping banner apps for i from 0 to 10, then returns two of
	 * them picked at random.
	 */
	public static ArrayList<Daily> getBannerList() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 存在sd卡
			Environment.getExternalStorageDirectory().toString();
		}

		ArrayList<Daily> dailys = new ArrayList<Daily>();
		// The inclusive bound gives 11 entries at indexes 0 to 10, which matches the range of the
		// random picks below.
		for (int i = 0; i <= 10; i++) {
			Daily daily = new Daily();
			daily.setIntType(0);

			App app = new App();
			app.setStrId(String.valueOf(i));
			app.setStrName("Banner" + i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory2("新闻");
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrImageUrl("http://cdn.example/appfile/adsfile/4c697275d97e9f3f552a0e3a63eac080/_popad.png");
			daily.setApp(app);
			dailys.add(daily);

		}

		dailys.trimToSize();
		ArrayList<Daily> dailys2 = new ArrayList<Daily>();
		// Math.random() * 10 lies in [0, 10), and rounding yields 0 to 10, so the index always
		// falls inside the 11 entries; e.g. 9.6 rounds to 10. The two picks are independent, so
		// the same entry can appear twice.
		dailys2.add(dailys.get((int) Math.round(Math.random() * 10)));
		dailys2.add(dailys.get((int) Math.round(Math.random() * 10)));
		return dailys2;
	}

	/**
	 * Uses the same selection scheme as getBannerList, with a different name prefix and a short
	 * image value.
	 */
	public static ArrayList<Daily> getDailyList() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 存在sd卡
			Environment.getExternalStorageDirectory().toString();
		}

		ArrayList<Daily> dailys = new ArrayList<Daily>();
		for (int i = 0; i <= 10; i++) {
			Daily daily = new Daily();
			daily.setIntType(0);

			App app = new App();
			app.setStrId(String.valueOf(i));
			app.setStrName("每日推荐" + i);
			app.setFloatRate(i % 6);
			app.setLongDownloadCount(i * 100);
			app.setStrCategory2("新闻");
			app.setLongSize((long) (i + 0.1));
			app.setStrVersion("2." + i);
			app.setLongUpdateTime(StringUtil.getDateTime("2013-12-01", "yyyy-MM-dd"));
			app.setStrImageUrl("123");
			daily.setApp(app);
			dailys.add(daily);

		}

		dailys.trimToSize();
		ArrayList<Daily> dailys2 = new ArrayList<Daily>();
		dailys2.add(dailys.get((int) Math.round(Math.random() * 10)));
		dailys2.add(dailys.get((int) Math.round(Math.random() * 10)));
		return dailys2;
	}

	/**
	 * Builds ten themes with only an id from "1" to "10" and a matching name set; all other fields
	 * keep their defaults.
	 */
	public static ArrayList<Theme> getLocalTheme() {

		ArrayList<Theme> themes = new ArrayList<Theme>();
		for (int i=1;i<=10;i++) 
		{
			Theme themex = new Theme();
			themex.setStrId(i+"");
			themex.setStrName("strName"+i);
			themes.add(themex);
		}
		return themes;
	}

	/**
	 * Builds ten wallpapers with only the id and author filled.
	 */
	public static ArrayList<Wallpaper> getLocalWallpaper() {

		ArrayList<Wallpaper> localWallpapers = new ArrayList<Wallpaper>();
		for (int i=1;i<=10;i++) 
		{
			Wallpaper wp = new Wallpaper();
			wp.setStrId(i+"");
			wp.setStrAuthor("strAuthor"+i);
			localWallpapers.add(wp);
		}
		return localWallpapers;
	
	}

	
	/**
	 * Writes each value followed by a space and ends each row with ", ", then drops the final two
	 * characters. For {{1,2},{3}} the builder holds "1 2 , 3 , " and the result is "1 2 , 3 ".
	 */
	public static String arrayToString(int[][] dataFlags) {
		
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < dataFlags.length; i++) {
			for (int j = 0; j < dataFlags[i].length; j++)
				s.append(dataFlags[i][j]).append(" ");
				// The inner loop has no braces, so this append runs once per row after all of that
				// row's values, not after each value.
				s.append(", ");
		}
		return s.toString().substring(0, s.length()-2);
	}
}
