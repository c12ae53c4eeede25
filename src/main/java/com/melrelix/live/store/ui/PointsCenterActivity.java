package com.melrelix.live.store.ui;
public class PointsCenterActivity extends android.app.Activity {}
