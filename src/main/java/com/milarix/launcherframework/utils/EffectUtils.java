package com.milarix.launcherframework.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

/**
 * The page-transition effects offered for choosing. An effects array resource lists one effect an
 * item, written "id|icon|title": the effect id the workspace plays, the icon's region in the
 * panel's atlas, and the title shown (a string resource name, or the text itself). An item may
 * give the id alone; its icon is then "effect_" and the id, and its title the id.
 */
public class EffectUtils {

	public static class EffectModel {
		private final int id;
		private final String iconName;
		private final String title;

		public EffectModel(int id, String iconName, String title) {
			this.id = id;
			this.iconName = iconName;
			this.title = title;
		}

		public int getId() {
			return id;
		}

		public String getIconName() {
			return iconName;
		}

		public String getTitle() {
			return title;
		}
	}

	/** The effects of the array, in its order; malformed items are skipped. */
	public static ArrayList<EffectModel> getEffects(Context context, int arrayId) {
		ArrayList<EffectModel> effects = new ArrayList<EffectModel>();
		Resources res = context.getResources();
		String[] items;
		try {
			items = res.getStringArray(arrayId);
		} catch (Resources.NotFoundException e) {
			return effects;
		}
		for (String item : items) {
			String[] parts = item.split("\\|", 3);
			try {
				int id = Integer.parseInt(parts[0].trim());
				String icon = parts.length > 1 ? parts[1].trim() : "effect_" + id;
				String title = parts.length > 2 ? parts[2].trim() : String.valueOf(id);
				int titleId = res.getIdentifier(title, "string", context.getPackageName());
				if (titleId != 0) {
					title = res.getString(titleId);
				}
				effects.add(new EffectModel(id, icon, title));
			} catch (NumberFormatException e) {
				// not an effect item
			}
		}
		return effects;
	}
}
