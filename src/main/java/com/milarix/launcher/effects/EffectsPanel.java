/*
 * Config-centre item that hosts one EffectsScrollView. It builds and attaches that view in its
 * constructor and passes layout, show and hide calls straight through to it. Each call is skipped
 * while the page is null.
 */
package com.milarix.launcher.effects;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcherframework.scene.LauncherScene;

public class EffectsPanel extends ConfigItem {
	
	private LauncherScene scene;
	private EffectsScrollView page;

	public EffectsPanel(LauncherScene scene, float iconTextHeight) {
		super(iconTextHeight);
		
		this.scene = scene;
		
		page = createPage();
		attachPage();
	}

	@Override
	protected void layoutItems(XmlReader.Element textureAtla, int posX) {
		
		if (page != null) {
			page.layoutWithPadding(textureAtla, posX);
		}
	}

	@Override
	public void onShow() {
		if (page != null) {
			page.onShow();
		}
	}

	@Override
	public void onHide() {
		if (page != null) {
			page.onHide();
		}
	}

	private EffectsScrollView createPage() {
		EffectsScrollView page = new EffectsScrollView(this.scene, textHeight, this);
		return page;
	}

	private void attachPage() {
		if (page != null) {
			addChild(page);
		}
	}
}
