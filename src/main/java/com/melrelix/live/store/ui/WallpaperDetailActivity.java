package com.melrelix.live.store.ui;
public class WallpaperDetailActivity extends android.app.Activity {}
