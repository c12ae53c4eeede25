package com.milarix.launcherframework.desktopsetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.FileUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Desktop backup and restore: the launcher's database and its settings are copied to the
 * launcher's folder on the storage, copied back on restore, or cleared to restore the defaults;
 * the launcher restarts after a restore so that it loads what was restored.
 */
public abstract class LFDesktopSettingActivity extends Activity {

	private static final String TAG = "DesktopAction";
	static final String DATABASE_NAME = "launcher.db";

	protected TextView keyBackupSummary;
	protected TextView keyRestoreSummary;

	protected abstract int getTitleResId();

	protected abstract int getSummaryResId();

	protected abstract int getIconResId();

	/** The layout of the screen, or 0 when the subclass sets its own. */
	protected abstract int getLayoutResId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getLayoutResId() != 0) {
			setContentView(getLayoutResId());
		}
	}

	/** Title and icon of the screen when the subclass names them. */
	protected void loadSettings() {
		if (getTitleResId() != 0) {
			setTitle(getTitleResId());
		}
		if (getIconResId() != 0 && getActionBar() != null) {
			getActionBar().setIcon(getIconResId());
		}
	}

	/** Shows when the last backup was made. */
	protected void loadBackupState() {
		if (keyBackupSummary == null) {
			return;
		}
		File backup = backupDatabaseFile();
		if (backup != null && backup.exists()) {
			keyBackupSummary.setText(DateFormat.format("yyyy-MM-dd kk:mm", backup.lastModified()));
		} else if (getSummaryResId() != 0) {
			keyBackupSummary.setText(getSummaryResId());
		}
	}

	/** Restoring is offered only while a backup exists. */
	protected void loadRestoreState() {
		File backup = backupDatabaseFile();
		boolean hasBackup = backup != null && backup.exists();
		if (keyRestoreSummary != null) {
			keyRestoreSummary.setEnabled(hasBackup);
			if (hasBackup) {
				keyRestoreSummary.setText(DateFormat.format("yyyy-MM-dd kk:mm", backup.lastModified()));
			}
		}
	}

	protected void onBackupClick() {
		try {
			File backup = backupDatabaseFile();
			if (backup == null) {
				throw new IOException("no storage for the backup");
			}
			FileUtils.copyFile(getDatabasePath(DATABASE_NAME), backup);
			backupPreferences();
			loadBackupState();
			loadRestoreState();
		} catch (IOException e) {
			Logcat.error(TAG, e);
			ToastUtils.showToast(this, e.getMessage());
		}
	}

	protected void onRestoreClick() {
		File backup = backupDatabaseFile();
		if (backup == null || !backup.exists()) {
			loadRestoreState();
			return;
		}
		try {
			FileUtils.copyFile(backup, getDatabasePath(DATABASE_NAME));
		} catch (IOException e) {
			Logcat.error(TAG, e);
			return;
		}
		if (!restorePreferences()) {
			ToastUtils.showToast(this, "The settings could not be restored");
		}
		LauncherUtils.restartLauncher();
	}

	protected void onRestoreDefaultsClick() {
		prepareRestoreDefaults();
		deleteDatabase(DATABASE_NAME);
		PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
		LauncherUtils.restartLauncher();
	}

	/** Copies the launcher's default settings file next to the database backup. */
	protected void backupPreferences() {
		try {
			FileUtils.copyFile(defaultPreferencesFile(this), preferencesBackupFile());
		} catch (IOException e) {
			Logcat.error(TAG, e);
			File backup = backupDatabaseFile();
			if (backup != null) {
				backup.delete();
			}
			ToastUtils.showToast(this, e.getMessage());
		}
	}

	/** Copies the settings file of the backup back; false when it could not. */
	protected boolean restorePreferences() {
		File backup = preferencesBackupFile();
		if (!backup.exists()) {
			return true;
		}
		try {
			FileUtils.copyFile(backup, defaultPreferencesFile(this));
			return true;
		} catch (IOException e) {
			Logcat.error(TAG, e);
			return false;
		}
	}

	/** Runs before restoring the defaults; the launcher's own preparation is the deletion itself. */
	protected void prepareRestoreDefaults() {
		Logcat.info(TAG, "restoring the default desktop");
	}

	private File backupDatabaseFile() {
		String dir = LauncherUtils.getBackupDir(this);
		return dir == null ? null : new File(dir, DATABASE_NAME);
	}

	private File preferencesBackupFile() {
		return new File(LauncherUtils.getXmlDir(), getPackageName() + "_preferences.xml");
	}

	private static File defaultPreferencesFile(Context context) {
		return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"),
				context.getPackageName() + "_preferences.xml");
	}
}
