/*
 * Builds the list of nature effects from a string array on first use and caches it. Each item
 * holds a title, an icon drawable id and a numeric id, and the title and id getters read that
 * cache by list position.
 */
package com.milarix.launcherframework.utils;

import android.content.Context;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;

public class NatureEffectManager {

	private static ArrayList<NatureEffectItem> effectItems;

	/**
	 * Returns the cached list itself, not a copy; once the list is built, even when it is empty,
	 * it is never rebuilt.
	 */
	public static ArrayList<NatureEffectItem> getEffectItems(Context context) {
		if (effectItems == null) {
			effectItems = new ArrayList<NatureEffectManager.NatureEffectItem>();
			ResourceManager res = ResourceManager.getInstance();
			final String[] livewallpaper = res.getStringArray2(context, R.array.lf_nature_effect_preference);
			for (int li = 0; li < livewallpaper.length; li++) {
				NatureEffectItem item = new NatureEffectItem();
				String[] elements = livewallpaper[li].split(",");
				try {
					// For an entry "Snow Fall,3" the resource name becomes "snowfall" and the id
					// becomes 3, and both the title and the icon are looked up by that name. A
					// non-numeric id throws NumberFormatException, which is an
					// IllegalArgumentException, so that entry is skipped.
					final String natureeffectpath = elements[0].toLowerCase().replace(" ", "");
					item.setId(Integer.parseInt(elements[1]));
					final String appname = res.getStringByName(natureeffectpath);
					item.setTitle(appname);
					final int appicon = res.getDrawableId(natureeffectpath);
					item.setIcon(appicon);
					effectItems.add(item);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
		}
		return effectItems;
	}
	
	public static String getEffectTitle(Context context, int position) {
		if (effectItems == null) {
			getEffectItems(context);
		}
		// position must lie inside the list, because get() throws otherwise.
		return ((NatureEffectManager.NatureEffectItem) effectItems.get(position)).getTitle();
	}
	
	public static int getEffectId(Context context, int position) {
		if (effectItems == null) {
			getEffectItems(context);
		}
		return ((NatureEffectManager.NatureEffectItem) effectItems.get(position)).getId();
	}
	
	public static class NatureEffectItem implements Serializable {

		private int id = 0;

		private int icon = 0;

		private String title = "";

		public boolean hasIcon() {
			return icon != 0;
		}

		public int getIcon() {
			return icon;
		}

		public void setIcon(int imagesrc) {
			icon = imagesrc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

}
