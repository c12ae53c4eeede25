package com.melrelix.live.common;

/**
 * One statistics event: its type (3 = ad), description, the resource and action it is about, and
 * the scene where it happened.
 */
public class StatEvent {
	public int type;
	public String desc;
	public String resourceId;
	public int actionType;
	public String scene;
}
