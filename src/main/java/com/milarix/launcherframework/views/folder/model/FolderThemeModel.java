/*
 * Holds folder app-management image names and their atlas, read as attributes of the root of the
 * theme's live_item_view.xml. Nothing is loaded until loadFromTheme runs; with no root, every
 * field stays null.
 */
package com.milarix.launcherframework.views.folder.model;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;

/**
 * 文件夹中应用管理对应的主题图片配置
 * 
 * 
 */
public class FolderThemeModel {
	// 共有属性
	public String atlas;
	public String folderDismiss;
	public String lockIcon;
	public String appUninstall;
	public String locateIcon;
	// 选择应用
	public String appSelect;
	public String appUnselect;

	protected void loadFromTheme() {
		// 所有图标主题定义成固定的名字
		XmlReader.Element root = ThemeResourceLoader.loadIconConfig("live_item_view.xml");
		if (root != null) {
			// In libGDX's XmlReader, getAttribute without a default throws when the attribute is
			// absent, so the root needs all seven.
			atlas = root.getAttribute("atlas");

			appSelect = root.getAttribute("app_select");
			appUnselect = root.getAttribute("app_unselect");
			appUninstall = root.getAttribute("app_uninstall");
			locateIcon = root.getAttribute("locate_icon");

			folderDismiss = root.getAttribute("folder_dismiss");
			lockIcon = root.getAttribute("lock_icon");
		}
	}
}
