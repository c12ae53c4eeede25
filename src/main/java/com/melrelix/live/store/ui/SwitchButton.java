package com.melrelix.live.store.ui;
public class SwitchButton extends android.view.View { public SwitchButton(android.content.Context c){super(c);} }
