package com.milarix.launcherframework.views.folder.online;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.scene.LauncherScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the SDK's ADD_ONLINE_FOLDER (folder_id, folder_name, folder_clear_all,
 * folder_child_intents): makes the online folder on the running home screen, or fills the one
 * already there, saves it and its items in launcher.db, and reports the folder back through
 * OnlineFolderUtils.sendUpdateBroadcast (type 0 when made, 3 when updated).
 */
public class OnlineFolderReceiver extends BroadcastReceiver {

	private static final String TAG = "OnlineFolderReceiver";

	@Override
	public void onReceive(Context context, final Intent intent) {
		Context host = UIAndroidHelper.getGlobalContext();
		if (!(host instanceof Launcher) || ((Launcher) host).getMainScene() == null) {
			Logcat.warn(TAG, "no running home screen for " + intent);
			return;
		}
		final Launcher launcher = (Launcher) host;
		// The scene is changed on the render thread.
		launcher.postRunnable(new Runnable() {
			@Override
			public void run() {
				addOnlineFolder(launcher, launcher.getMainScene(), intent);
			}
		});
	}

	private void addOnlineFolder(Context context, LauncherScene scene, Intent intent) {
		long folderId = intent.getLongExtra("folder_id", -1);
		FolderBase known = LauncherScene.getFolderInfo(folderId);
		boolean created = !(known instanceof OnlineFolderInfo);
		OnlineFolderInfo folder;
		if (created) {
			folder = new OnlineFolderInfo();
			folder.id = folderId;
			int nameRes = intent.getIntExtra("folder_name", 0);
			folder.setTitle(nameRes != 0 ? context.getString(nameRes) : "");
			int[] cell = findCell(scene);
			LauncherModel.addItemToDatabase2(context, folder, -100L, cell[2], cell[0], cell[1], false);
		} else {
			folder = (OnlineFolderInfo) known;
		}

		// Children without a place of their own, as apps added to a folder are.
		ArrayList<ItemInfo> given = new ArrayList<ItemInfo>();
		ArrayList<Intent> children = intent.getParcelableArrayListExtra("folder_child_intents");
		for (Intent child : children != null ? children : new ArrayList<Intent>()) {
			ShortcutInfo item = createItem(context, child);
			if (item == null) {
				continue;
			}
			ItemInfo same = findItem(folder, item.getComponent());
			if (same == null) {
				LauncherModel.addItemToDatabase2(context, item, folder.id, folder.screen, -1, -1, false);
				folder.add(item);
				same = item;
			}
			given.add(same);
		}
		if (!created && intent.getBooleanExtra("folder_clear_all", false)) {
			for (ItemInfo old : new ArrayList<ItemInfo>(folder.getContents())) {
				if (!given.contains(old)) {
					folder.remove(old);
					LauncherModel.deleteItemFromDatabase2(context, old);
				}
			}
		}
		if (created) {
			LauncherScene.folders.put(folder.id, folder);
			scene.getWorkspace().getWorkspace().bindItem(folder);
		}

		OnlineFolderUpdateInfo update = new OnlineFolderUpdateInfo();
		update.setFolderId(folder.id);
		update.setScreen(folder.screen);
		update.setCellX(folder.cellX);
		update.setCellY(folder.cellY);
		update.setType(created ? 0 : 3);
		update.setChildIntents(OnlineFolderUtils.getFolderIntents(folder));
		OnlineFolderUtils.sendUpdateBroadcast(context, update);
	}

	/** The first free desktop cell, page by page: {cellX, cellY, screen}; else a new page. */
	private int[] findCell(LauncherScene scene) {
		int pages = scene.getWorkspace().getWorkspace().getPageCount();
		for (int screen = 0; screen < pages; screen++) {
			int[] xy = scene.findFreeSpace(-100L, screen, 0, 0, 1, 1, 1, 1, null, null);
			if (xy != null) {
				return new int[] { xy[0], xy[1], screen };
			}
		}
		return new int[] { 0, 0, pages };
	}

	/**
	 * An item from one child: type 0 is an installed app named by "package", type 2 a shortcut
	 * with "shortcut_name", "shortcut_icon" and "intent". Others, or apps with no launcher
	 * activity, give null.
	 */
	private ShortcutInfo createItem(Context context, Intent child) {
		OnlineItemInfo item = new OnlineItemInfo();
		int type = child.getIntExtra("type", -1);
		if (type == 0 && child.getStringExtra("package") != null) {
			PackageManager pm = context.getPackageManager();
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(child.getStringExtra("package"));
			List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
			if (found == null || found.isEmpty()) {
				return null;
			}
			ActivityInfo activity = found.get(0).activityInfo;
			item.setComponent(new ComponentName(activity.packageName, activity.name));
			item.title = activity.loadLabel(pm);
		} else if (type == 2 && child.getParcelableExtra("intent") != null) {
			item.intent = child.getParcelableExtra("intent");
			item.title = child.getStringExtra("shortcut_name");
			Bitmap icon = child.getParcelableExtra("shortcut_icon");
			if (icon != null) {
				item.setIcon(icon);
				item.customIcon = true;
			}
		} else {
			return null;
		}
		return item;
	}

	private ItemInfo findItem(OnlineFolderInfo folder, ComponentName component) {
		for (ItemInfo item : folder.getContents()) {
			if (item instanceof ShortcutInfo && component != null
					&& component.equals(((ShortcutInfo) item).getComponent())) {
				return item;
			}
		}
		return null;
	}
}
