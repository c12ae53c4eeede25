/*
 * Reads live_confirm_view.xml through ThemeResourceLoader.loadIconConfig and copies its attributes
 * into public key fields. ConfirmView.loadTextures and its overrides pass these keys, with atlas,
 * to ThemeResourceLoader.loadTextureRegion.
 */
package com.milarix.launcher.views.dialog;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;

public class ConfirmViewStateModel {
	public String atlas;
	public String buttonNormalKey;
	public String buttonFocusKey;
	public String altNormalKey;
	public String altFocusKey;
	public String checkBoxKey;
	public String checkBoxSelectedKey;
	public String switchOnKey;
	public String switchOffKey;

	public ConfirmViewStateModel() {
		loadThemeKeys();
	}

	private void loadThemeKeys() {
		XmlReader.Element xml = ThemeResourceLoader
				.loadIconConfig("live_confirm_view.xml");
		// If the config is missing, every field stays null; an absent attribute also yields null.
		if (xml != null) {
			atlas = xml.getAttribute("atlas", null);
			buttonNormalKey = xml.getAttribute("live_confirm_off", null);
			buttonFocusKey = xml.getAttribute("live_confirm_off", null);
			altNormalKey = xml.getAttribute("live_confirm_on", null);
			altFocusKey = xml.getAttribute("live_confirm_on", null);
			checkBoxKey = xml.getAttribute("live_confirm_check_box", null);
			checkBoxSelectedKey = xml
					.getAttribute("live_confirm_check_box_selected", null);
			switchOnKey = xml.getAttribute("live_confirm_switch_on", null);
			switchOffKey = xml.getAttribute("live_confirm_switch_off", null);
		}
	}
}
