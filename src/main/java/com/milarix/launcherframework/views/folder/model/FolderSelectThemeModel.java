/*
 * Holds the add-to-folder select and unselect image names and their atlas, read from the theme's
 * live_item_view.xml.
 */
package com.milarix.launcherframework.views.folder.model;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;

/**
 * 文件夹中选择应用对应的主题图片配置
 * 
 *
 */
public class FolderSelectThemeModel extends FolderThemeModel {
	// 添加应用至文件夹
	public String atlas2;
	public String appSelect2;
	public String appUnselect2;

	public FolderSelectThemeModel() {
		// The override below runs here, so only atlas2, appSelect2 and appUnselect2 are filled;
		// the inherited fields are not read.
		loadFromTheme();
	}

	@Override
	protected void loadFromTheme() {
		// 所有图标主题定义成固定的名字
		XmlReader.Element root = ThemeResourceLoader.loadIconConfig("live_item_view.xml");
		if (root != null) {
			atlas2 = root.getAttribute("atlas");
			appSelect2 = root.getAttribute("folder_app_select");
			appUnselect2 = root.getAttribute("folder_app_unselect");
		}
	}
}
