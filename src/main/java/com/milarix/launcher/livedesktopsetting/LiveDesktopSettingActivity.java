/*
 * Settings screen for the live desktop, built on the framework's desktop settings activity:
 * onCreate inflates the layout, wires the click targets to onClick, and loads backup, restore and
 * settings state. Backup and restore extend the parent's work by also copying the
 * launcher_config_preferences shared-preferences file to and from a file of the same name in the
 * launcher's XML directory. Restoring defaults first runs the live-desktop adapter's preparation.
 */
package com.milarix.launcher.livedesktopsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcherframework.desktopsetting.LFDesktopSettingActivity;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.FileUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ReflectionUtils;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.io.IOException;

/**
 * 活动桌面设置
 */
public class LiveDesktopSettingActivity extends LFDesktopSettingActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_desktop_settings);
		// bindViews runs right after setContentView because findViewById only finds views once the
		// layout is inflated.
		bindViews();
		loadBackupState();
		loadRestoreState();
		loadSettings();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.live_settings_back:
			// Exceptions thrown while going back are printed and swallowed, so a failed back press
			// leaves the screen open instead of crashing it.
			try {
				super.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.live_settings_key_backup:
			onBackupClick();
			break;
		case R.id.live_settings_key_restore:
			onRestoreClick();
			break;
		case R.id.live_settings_restore_defaults_layout:
			onRestoreDefaultsClick();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	protected int getSummaryResId() {
		return 0;
	}

	@Override
	protected int getIconResId() {
		return 0;
	}

	@Override
	protected int getLayoutResId() {
		return 0;
	}

	private void bindViews() {
		View setting_key_backup = findViewById(R.id.live_settings_key_backup);
		// Each view is null-checked so a layout without one of these targets still loads; that
		// entry simply gets no click handling.
		if (setting_key_backup != null) {
			setting_key_backup.setOnClickListener(this);
		}
		View setting_key_restore = findViewById(R.id.live_settings_key_restore);
		if (setting_key_restore != null) {
			setting_key_restore.setOnClickListener(this);
		}
		View setting_restore_defaults = findViewById(R.id.live_settings_restore_defaults_layout);
		if (setting_restore_defaults != null) {
			setting_restore_defaults.setOnClickListener(this);
		}
		LinearLayout desktop_setting_back = (LinearLayout)findViewById(R.id.live_settings_back);
		if(desktop_setting_back!=null){
			desktop_setting_back.setOnClickListener(this);
		}

		keyBackupSummary = (TextView) findViewById(R.id.live_settings_key_backup_summary);
		keyRestoreSummary = (TextView) findViewById(R.id.live_settings_key_restore_summary);
	}

	@Override
	protected void backupPreferences() {
		// The parent's backup runs first and the extra file is copied afterwards; a copy failure
		// is only logged, so the parent's backup is kept.
		super.backupPreferences();
		// 备份动态桌面与Android控制的配置
		File xmlPreferences = (File) ReflectionUtils.invokeMethod(this,
				"getSharedPrefsFile", new Class[] { String.class },
				new Object[] { "launcher_config_preferences" });

		File liveBackupFile = new File(LauncherUtils.getXmlDir(), "launcher_config_preferences.xml");
		try {
			FileUtils.copyFile(xmlPreferences, liveBackupFile);
		} catch (IOException e) {
			Logcat.error("DesktopAction", e);
		}
	}

	@Override
	protected boolean restorePreferences() {
		// 从备份中恢复动态桌面功能配置，之后执行父类的恢复操作
		File xmlPreferences = (File) ReflectionUtils.invokeMethod(this,
				"getSharedPrefsFile", new Class[] { String.class },
				new Object[] { "launcher_config_preferences" });

		// The copy runs before the parent's restore, so the live-desktop file is in place first;
		// if copying fails the error is printed, the parent's restore still runs, and its result
		// is what this method returns.
		File liveBackupFile = new File(LauncherUtils.getXmlDir(), "launcher_config_preferences.xml");
		try {
			FileUtils.copyFile(liveBackupFile, xmlPreferences);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return super.restorePreferences();
	}

	@Override
	protected void prepareRestoreDefaults() {
		// The live-desktop adapter prepares first, then the parent's own preparation runs.
		NQSDKLiveAdapter.restoreDefaultPreparation(this);

		super.prepareRestoreDefaults();
	}
}
