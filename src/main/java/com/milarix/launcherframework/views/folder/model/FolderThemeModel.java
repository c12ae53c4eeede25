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
		// A null root leaves every field null.
		if (root != null) {
			atlas = root.a("atlas");

			appSelect = root.a("app_select");
			appUnselect = root.a("app_unselect");
			appUninstall = root.a("app_uninstall");
			locateIcon = root.a("locate_icon");

			folderDismiss = root.a("folder_dismiss");
			lockIcon = root.a("lock_icon");
		}
	}
}
