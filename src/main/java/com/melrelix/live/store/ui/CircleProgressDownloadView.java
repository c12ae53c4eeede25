package com.melrelix.live.store.ui;
public class CircleProgressDownloadView extends android.view.View { public CircleProgressDownloadView(android.content.Context c){super(c);} }
