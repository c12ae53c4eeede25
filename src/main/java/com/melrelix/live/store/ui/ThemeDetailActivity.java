package com.melrelix.live.store.ui;
public class ThemeDetailActivity extends android.app.Activity {}
