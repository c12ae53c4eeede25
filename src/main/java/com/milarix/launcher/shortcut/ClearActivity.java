/*
 * Serves two roles that depend on the launching action. When started with the clear action (the
 * shortcut's tap), it broadcasts a theme change to this package with theme_path "default".
 * Otherwise it acts as a shortcut creator and returns a result describing that shortcut. It
 * finishes at once in both cases.
 */
package com.milarix.launcher.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.talletia.milarix.launcher.R;

public class ClearActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("com.lqlauncher.clear".equals(getIntent().getAction())) {
            // the shortcut's tap: the default theme back (ChangeThemeReceiver's "default")
            sendBroadcast(new Intent("com.lqlauncher.changetheme").setPackage(getPackageName()).putExtra("theme_path", "default"));
        } else {
            addClearShortcut();
        }
        finish();
    }
    
    //快捷键
    private void addClearShortcut() {
    	// setResult runs before finish in onCreate so the caller receives the shortcut
    	// description. The inner intent carries the same action that onCreate tests for.
    	Intent intent = new Intent();
		String text = getResources().getString(R.string.lq_theme_clear);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, text);
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher_clear);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		Intent mIntent = new Intent("com.lqlauncher.clear");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mIntent);
		setResult(RESULT_OK, intent);
    }
	
}
