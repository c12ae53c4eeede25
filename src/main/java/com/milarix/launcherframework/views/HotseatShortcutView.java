/*
 * Hotseat variant of the icon view. It moves the shadow by a hotseat-specific offset and, for the
 * special hotseat app item, draws its icon from a generated button image instead of the icon
 * cache.
 */
package com.milarix.launcherframework.views;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.hotseat.utils.HotSeatUtils;

/**
 * 底部固定区域的特殊图标。
 */
public class HotseatShortcutView extends AppIconView {
	
	
	public HotseatShortcutView(boolean needShadow, int width, int height, IntRect iconRectangle, IntRect textRectangle) {
	    super(needShadow, width, height, iconRectangle, textRectangle);
    }
	
	/**
	 * 创建一个基础的桌面图标对象。<br>
	 */
	public HotseatShortcutView(int width, int height, IntRect iconRectangle, IntRect textRectangle) {
		super(width, height, iconRectangle, textRectangle);
	}

	@Override
	protected void layoutShadow() {
		super.layoutShadow();

		if (shadowNode != null) {
			// This offset replaces whatever y the superclass layout gave the shadow.
			shadowNode.setY(LauncherIconUtils.getHotseatShadowOffsetBottom());
		}
	}

	@Override
	public void onReceive(Object userData) {
		ItemInfo info = getItemInfo();
		if (info != null) {
			if (info instanceof ShortcutInfo) {
				ShortcutInfo shortcutInfo = (ShortcutInfo) info;
				// For that item, every message, including text-colour changes, rebuilds the button
				// icon and stops here. With no bound item, nothing happens at all.
				if (HotSeatUtils.isHotseatAppItem(shortcutInfo)) {
					Texture iconTexture = LauncherUtils.createManagedUiTexture(
					        HotSeatUtils.createHotseatButtonIcon(), false);
					setIconTexture(iconTexture);
					return;
				}
			}
			super.onReceive(userData);
		}
	}
}
