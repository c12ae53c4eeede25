package com.melrelix.live.common.app;

/**
 * The server's class of an installed app: code 0 unknown, 100-199 software, 200-299 game, with
 * the categories under it.
 */
public class AppTypeInfo {
	private String packageName;
	private int code;
	private String cate1;
	private String cate2;

	public AppTypeInfo(String packageName, int code, String cate1, String cate2) {
		this.packageName = packageName;
		this.code = code;
		this.cate1 = cate1;
		this.cate2 = cate2;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getCode() {
		return code;
	}

	public String getCate1() {
		return cate1;
	}

	public String getCate2() {
		return cate2;
	}
}
