package com.milarix.launcherframework.views.hotseat.utils;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.HotseatShortcutView;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconShadowView;

/**
 * The hotseat's own button: an item whose intent names the launcher's package opens the app
 * drawer instead of starting an activity, and keeps the button icon whatever theme is applied.
 */
public class HotSeatUtils {

	/** Whether the package is the launcher's own, whose items are the hotseat's buttons. */
	public static boolean isHotseatPackage(String packageName) {
		Context context = UIAndroidHelper.getContext();
		return context != null && packageName != null && packageName.equals(context.getPackageName());
	}

	public static boolean isHotseatAppItem(ShortcutInfo info) {
		if (info == null || info.intent == null) {
			return false;
		}
		ComponentName cn = info.intent.getComponent();
		String packageName = cn != null ? cn.getPackageName() : info.intent.getPackage();
		return isHotseatPackage(packageName);
	}

	/**
	 * The button's icon: the theme's "hotseat_app_button" icon, else the launcher's own icon,
	 * at the launcher's icon size.
	 */
	public static Bitmap createHotseatButtonIcon() {
		Context context = UIAndroidHelper.getContext();
		Bitmap icon = ResourceManager.getOrCreate(context).getIcon("hotseat_app_button");
		if (icon == null) {
			icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		}
		return icon;
	}

	/** A hotseat icon with a sign: 1 missed calls, 2 unread messages, 3 the browser sign. */
	public static AppIconView createIconViewForType(ShortcutInfo info, int type, LauncherScene scene) {
		SignIconShadowView view = new SignIconShadowView(info.title == null ? null : info.title.toString(),
				type, scene);
		view.setItemInfo(info);
		view.enableTouch();
		view.ignoreAnchorPointForPosition(true);
		return view;
	}

	/** A plain hotseat icon: the icon without its title, over the icon shadow. */
	public static AppIconView createAppIconView(ShortcutInfo info, LauncherScene scene) {
		HotseatShortcutView view = new HotseatShortcutView(true, scene.getWorkspaceWidth(), scene.getWorkspaceHeight(),
				scene.getIconBounds(), scene.getTextBounds());
		view.setItemInfo(info);
		view.ignoreAnchorPointForPosition(true);
		return view;
	}
}
