package com.melrelix.live.store.logic;

/**
 * Told when the state or progress of a download it watches changes.
 */
public interface IDownloadObserver {
	void onChange();
}
