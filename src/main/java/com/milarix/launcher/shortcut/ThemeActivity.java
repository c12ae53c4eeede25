/*
 * Acts as a shortcut creator that returns a result with the theme-title label, the local-theme
 * icon and an explicit intent to ThemeManagerActivity, then finishes at once.
 */
package com.milarix.launcher.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.milarix.launcher.thememanger.ThemeManagerActivity;
import com.talletia.milarix.launcher.R;

public class ThemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addThemeShortcut();
        finish();
    }
    
    //快捷键
    private void addThemeShortcut() {
    	Intent intent = new Intent();
    	String text = getResources().getString(R.string.lq_theme_title);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, text);
		Parcelable icon = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.ic_launcher_localtheme);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// The explicit class target means tapping the shortcut opens the theme manager directly.
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, ThemeManagerActivity.class));
		setResult(RESULT_OK, intent);
    }
	
}
