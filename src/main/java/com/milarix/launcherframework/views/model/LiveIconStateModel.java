package com.milarix.launcherframework.views.model;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.views.folder.model.FolderSelectThemeModel;

/**
 * The theme's images for item states in the settings panels: the selected mark and its effect,
 * the "new" sign and the live-wallpaper sign, named in live_item_view.xml.
 */
public class LiveIconStateModel extends FolderSelectThemeModel {

	public String atlas3;
	public String selectedViewIcon;
	public String selectedViewEffect;
	public String newSignView;
	public String liveWallpaperSign;

	public LiveIconStateModel() {
		super();
		loadStates();
	}

	/** Fields stay null when the icon config cannot be read. */
	private void loadStates() {
		XmlReader.Element root = ThemeResourceLoader.loadIconConfig("live_item_view.xml");
		if (root != null) {
			atlas3 = root.getAttribute("atlas", null);
			selectedViewIcon = root.getAttribute("selected_view_icon", null);
			selectedViewEffect = root.getAttribute("selected_view_effect", null);
			newSignView = root.getAttribute("new_sign_view", null);
			liveWallpaperSign = root.getAttribute("live_wallpaper_sign", null);
		}
	}
}
