package com.melrelix.live.store.ui;
public class PointAppDialog extends android.app.Dialog { public PointAppDialog(android.content.Context c){super(c);} }
