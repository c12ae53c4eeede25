package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A resource shown in the store's lists: a Theme, Wallpaper, LiveWallpaper or Color.
 */
public class ResItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The section the store lists the item under; each kind of resource gives its own. */
	public String getGroupName() {
		return null;
	}
}
