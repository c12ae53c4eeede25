/*
 * Holds a store app stub as a launcher shortcut, carrying the store's metadata and a launch intent
 * alongside the ShortcutInfo fields. DashInfo(App) copies the store fields and builds a component
 * from the app's package. DashIconView reads the package to match download updates, the resource
 * id to report clicks, and the launch intent to start the app. loadIconTexture picks between a
 * fresh texture from the bitmap icon, the cached iconTexture, or the IconCache default.
 */
package com.milarix.launcher.dashbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.launcher.sdk10.IconCache;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.melrelix.live.store.module.App;

public class DashInfo extends ShortcutInfo {

	/**
	 * Key used by DashIconView to match status updates, register observers and delete database
	 * rows.
	 */
	private String mPackageName;
	private String mStrLabel;
	/**
	 * Sent to NQSDKLiveAdapter.clickAppStub when the icon is launched.
	 */
	private String mResId;
	private float mFloatRate;
	private int mIntSourceType;
	private long mLongLocalTime;
	private long mLongValue;
	private String mStrIconUrl;

	private String mStrCategory1;
	private String mStrCategory2;
	private String mStrDescription;
	private String mStrVersion;
	private String mStrAppUrl;

	private Intent mLaunchIntent;

	public String getResId() {
		return mResId;
	}

	public void setResId(String mResId) {
		this.mResId = mResId;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

	public String getStrLabel() {
		return mStrLabel;
	}

	public float getFloatRate() {
		return mFloatRate;
	}

	public void setFloatRate(float mFloatRate) {
		this.mFloatRate = mFloatRate;
	}

	public int getIntSourceType() {
		return mIntSourceType;
	}

	public void setIntSourceType(int mIntSourceType) {
		this.mIntSourceType = mIntSourceType;
	}

	public long getLongLocalTime() {
		return mLongLocalTime;
	}

	public void setLongLocalTime(long mLongLocalTime) {
		this.mLongLocalTime = mLongLocalTime;
	}

	public long getLongValue() {
		return mLongValue;
	}

	public String getStrIconUrl() {
		return mStrIconUrl;
	}

	public void setStrIconUrl(String mStrIconUrl) {
		this.mStrIconUrl = mStrIconUrl;
	}

	public String getStrCategory1() {
		return mStrCategory1;
	}

	public void setStrCategory1(String mStrCategory1) {
		this.mStrCategory1 = mStrCategory1;
	}

	public String getStrCategory2() {
		return mStrCategory2;
	}

	public void setStrCategory2(String mStrCategory2) {
		this.mStrCategory2 = mStrCategory2;
	}

	public String getStrDescription() {
		return mStrDescription;
	}

	public void setStrDescription(String mStrDescription) {
		this.mStrDescription = mStrDescription;
	}

	public String getStrVersion() {
		return mStrVersion;
	}

	public void setStrVersion(String mStrVersion) {
		this.mStrVersion = mStrVersion;
	}

	public String getStrAppUrl() {
		return mStrAppUrl;
	}

	public void setStrAppUrl(String mStrAppUrl) {
		this.mStrAppUrl = mStrAppUrl;
	}

	/**
	 * Every instance gets item type -999, including those from the App constructor, which chains
	 * through here.
	 */
	public DashInfo() {
		itemType = -999;
	}

	/**
	 * Both titles come from the store name. No icon bitmap or launch intent is set here, so
	 * setLaunchIntent must be called before DashIconView.launch. mStrLabel and mLongValue are not
	 * filled from the App.
	 */
	public DashInfo(App app) {
		this();
		this.shortcutTitle = app.getStrName();
		this.title = app.getStrName();
		// Only the package part of this component comes from the app; the class name is a fixed
		// string.
		ComponentName componentName = new ComponentName(app.getStrPackageName(), "lqlq.lq");
		this.setComponentName(componentName);
		this.setFloatRate(app.getFloatRate());
		this.setIntSourceType(app.getIntSourceType());
		this.setLongLocalTime(app.getLongLocalTime());
		this.setPackageName(app.getStrPackageName());
		this.setStrAppUrl(app.getStrAppUrl());
		this.setStrCategory1(app.getStrCategory1());
		this.setStrCategory2(app.getStrCategory2());
		this.setStrDescription(app.getStrDescription());
		this.setStrIconUrl(app.getStrIconUrl());
		this.setStrVersion(app.getStrVersion());
		this.setResId(app.getStrId());
	}

	public void setLaunchIntent(Intent mLaunchIntent) {
		this.mLaunchIntent = mLaunchIntent;
	}

	public Intent getLaunchIntent() {
		return mLaunchIntent;
	}
	
	/**
	 * Returns the raw bitmap with no fallback, so the result can be null.
	 */
	@Override
	public Bitmap getIcon() {
		return icon;
	}

	@Override
	public Texture loadIconTexture(final IconCache cache, PixmapCallback observer, boolean force) {
		Texture texture;
		
		// 优先使用自带的icon
		if (icon != null && !icon.isRecycled()) {
			Context context = UIAndroidHelper.getContext();
			BitmapDrawable tempDrawable = new BitmapDrawable(context.getResources(), icon);
			texture = LauncherUtils.createTexture(LauncherIconUtils.composeIcon(true, tempDrawable, context));
			return texture;
		}
		
		// 否则使用已有纹理或默认图标
		if(iconTexture == null){
			isDefaultIcon = true;
			texture = cache.getDefaultTexture();
		} else{
			isDefaultIcon = cache.isDefaultTexture(iconTexture);
			texture = iconTexture;
		}
		
		return texture;
	}
	
}
