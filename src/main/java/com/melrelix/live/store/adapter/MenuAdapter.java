package com.melrelix.live.store.adapter;
public class MenuAdapter {}
