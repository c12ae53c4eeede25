package com.melrelix.live;

import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.LockerEngine;

import java.util.List;

/**
 * Locker engine and theme operations. Each boolean result reports whether the upgrade, apply or
 * preview succeeded.
 */
public interface ILockerSDK{
	/**
	 * @return 返回所有可用Engine
	 */
	public List<LockerEngine> getLockerEngineList();
	/**
	 * @param id Engine的ID
	 * @return 返回id所指定的Engine
	 */
	public LockerEngine getLockerEngine(int id);
	/**
	 * 更新Engine
	 */
	public boolean upgradeLockerEngine(LockerEngine engine);
	/**
	 * 应用主题
	 * 
	 * @return boolean 是否应用成功
	 */
	public boolean applyLocker(Locker themeInfo);

	/**
	 * 预览主题
	 * 
	 * @return boolean 是否成功
	 */
	public boolean previewLocker(Locker Info);
}
