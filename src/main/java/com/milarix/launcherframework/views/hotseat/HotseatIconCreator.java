/*
 * Builds hotseat icon views from item infos. An app icon is chosen in up to three stages: a
 * dynamic calendar or clock icon when resources enable it and the component matches, then a typed
 * icon from HotSeatUtils when the item's name is in one of three name lists loaded from
 * SignIconConfig in the constructor, and finally a plain icon. Folder icons are sized to the
 * workspace and given the drag layer, with separate layouts for plain and online folders.
 */
package com.milarix.launcherframework.views.hotseat;

import android.content.ComponentName;
import android.content.res.Resources;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.dynamicIcon.CalendarAppIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.launcherframework.views.hotseat.utils.HotSeatUtils;
import com.milarix.launcherframework.views.icon.sign.SignIconConfig;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.ArrayList;

public class HotseatIconCreator extends AbstractHotSeat {

	/**
	 * Name lists that createAppIcon matches against a shortcut's name, giving icon types 1, 2 and
	 * 3 in that order.
	 */
	private ArrayList<String> type1Names;
	private ArrayList<String> type2Names;
	private ArrayList<String> type3Names;

	public HotseatIconCreator() {
		super();
		SignIconConfig iconSignViewUtils = SignIconConfig
				.getInstance(UIAndroidHelper.getContext());
		type1Names = iconSignViewUtils.getCallLogIcons();
		type2Names = iconSignViewUtils.getSmsIcons();
		type3Names = iconSignViewUtils.getBrowserIcons();
	}

	/**
	 * Folder icons use the workspace's width and height, not the hotseat cell size.
	 */
	@Override
	protected FolderIcon createFolderIcon(FolderInfo info) {

		int width = scene.getWorkspaceWidth();
		int height = scene.getWorkspaceHeight();

		FolderIcon folderIcon = FolderIcon
				.create(scene, "kk_foldericon_notitle.xml",
						"kk_folder.xml", info, width, height,
						scene.getIconBounds(), scene.getTextBounds(),
						scene.getTextFactory());
		folderIcon.setDragLayer(dragLayer);
		folderIcon.ignoreAnchorPointForPosition(true);

		return folderIcon;
	}

	@Override
	protected FolderIcon createFolderIcon(OnlineFolderInfo info) {

		int width = scene.getWorkspaceWidth();
		int height = scene.getWorkspaceHeight();

		FolderIcon folderIcon = FolderIcon.create(scene,
				"kk_foldericon_online_notitle.xml", "live_online_folder.xml",
				info, width, height, scene.getIconBounds(),
				scene.getTextBounds(), scene.getTextFactory());
		folderIcon.setDragLayer(dragLayer);
		folderIcon.ignoreAnchorPointForPosition(true);

		return folderIcon;
	}

	@Override
	protected AppIconView createAppIcon(ShortcutInfo info) {

		// Without a scene, only the plain HotSeatUtils icon is built.
		if (scene != null) {

			AppIconView temp = addShortcutFromModel(info);

			// A dynamic calendar or clock icon takes precedence over every other kind.
			if (temp != null) {
				temp.ignoreAnchorPointForPosition(true);
				return temp;
			}

			LiveIconStateModel iconStateModel = scene.getLauncher().getIconStateModel();
			// The three name lists are consulted only when the launcher has an icon state model.
			if (iconStateModel != null) {
				// When a component exists, its toString() replaces the intent string, so the lists
				// are matched against that form; the first list containing the name wins.
				String name = LauncherUtils.intentToString(info.intent);
				ComponentName cn = info.getComponent();
				if (cn != null) {
					name = cn.toString();
				}

				if (type1Names.contains(name)) {
					return HotSeatUtils.createIconViewForType(info, 1, scene);
				} else if (type2Names.contains(name)) {
					return HotSeatUtils.createIconViewForType(info, 2, scene);
				} else if (type3Names.contains(name)) {
					return HotSeatUtils.createIconViewForType(info, 3, scene);
				}
			}
		}

		return HotSeatUtils.createAppIconView(info, scene);
	}

	/**
	 * Returns a CalendarAppIconView or ClockIcon when dynamic icons are enabled and the item's name
	 * matches the resolved component. Otherwise returns null, so the caller falls back to other
	 * icon kinds.
	 */
	private AppIconView addShortcutFromModel(ShortcutInfo iteminfo) {

		Resources resources = UIAndroidHelper.getContext().getResources();
		boolean dynamicIconValid = false;
		ResourceManager resourceManager = ResourceManager.getOrCreate(UIAndroidHelper.getContext());
		try {
			// The master switch comes from ResourceManager and defaults to false; a missing
			// resource keeps it false.
			dynamicIconValid = resourceManager.getBooleanByNameOrDefault("lq_dynamic_icon_valid", false);
		} catch (Resources.NotFoundException e) {
			// keep the default when the resource is missing
		}

		if (dynamicIconValid) {
			// Same naming rule as createAppIcon: the component string first, the intent string
			// otherwise.
			String name = LauncherUtils.intentToString(iteminfo.intent);
			ComponentName cn = iteminfo.getComponent();
			if (cn != null) {
				name = cn.toString();
			}

			boolean calendarUseDynamic = resources
					.getBoolean(R.bool.calendar_use_dynamic_icon);
			if (calendarUseDynamic) {
				// A component resolved for the calendar type takes precedence, and the string
				// resource is the fallback.
				String calendarComponent = ComponentResolver.resolveComponent(UIAndroidHelper.getContext(),
						LauncherAdapterBase.AppType.CALENDAR);
				if (calendarComponent == null) {
					calendarComponent = resources
							.getString(R.string.calendar_component_name_string);
				}

				// The calendar is checked before the clock, so a name matching both gets a
				// CalendarAppIconView.
				if (name.equals(calendarComponent)) {
					// The icon area covers the whole cell: getCellWidth() wide and
					// getCellHeight() tall, starting at the origin.
					IntRect iconRectangle = new IntRect(0, 0,
							getCellWidth(), getCellHeight());
					CalendarAppIconView temp = new CalendarAppIconView(scene.getLauncher(),
							scene,getCellWidth(), getCellHeight(), iconRectangle,
							new IntRect());
					temp.setItemInfo(iteminfo);
					temp.enableTouch();
					return temp;
				}
			}

			boolean deskclockUseDynamic = resources
					.getBoolean(R.bool.deskclock_use_dynamic_icon);
			if (deskclockUseDynamic) {
				String deskclockComponent = ComponentResolver.resolveComponent(UIAndroidHelper.getContext(),
						LauncherAdapterBase.AppType.CLOCK);
				// With no resolved clock, each configured name is tried in turn and the first
				// match gets a ClockIcon. If none matches, deskclockComponent ends as the last
				// entry, which already failed, so the check below fails too; an empty array leaves
				// it null.
				if (deskclockComponent == null) {
					String[] deskclock_names = UIAndroidHelper
							.getContext()
							.getResources()
							.getStringArray(
									R.array.deskclock_component_name_string);
					for (String names : deskclock_names) {
						deskclockComponent = names;
						if (name.equals(deskclockComponent)) {
							IntRect iconRectangle = new IntRect(0, 0,
									getCellWidth(), getCellHeight());
							ClockIcon temp = new ClockIcon(getCellWidth(),
									getCellHeight(), iconRectangle,
									new IntRect(), scene);
							temp.setItemInfo(iteminfo);
							temp.enableTouch();
							return temp;
						}
					}
				}

				if (name.equals(deskclockComponent)) {
					IntRect iconRectangle = new IntRect(0, 0,
							getCellWidth(), getCellHeight());
					ClockIcon temp = new ClockIcon(getCellWidth(),
							getCellHeight(), iconRectangle, new IntRect(),
							scene);
					temp.setItemInfo(iteminfo);
					temp.enableTouch();
					return temp;
				}
			}

		}

		// A null result makes createAppIcon fall back to the typed and plain icons.
		return null;

	}

}
