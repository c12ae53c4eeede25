package com.melrelix.live.store.fragment;
public class FragmentWallpaper extends BaseFragment {}
