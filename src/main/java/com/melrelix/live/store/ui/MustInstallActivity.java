package com.melrelix.live.store.ui;
public class MustInstallActivity extends android.app.Activity {}
