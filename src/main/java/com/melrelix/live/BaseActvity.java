/*
 * Fixes the screen to portrait, hides the title bar, makes the status bar translucent on API 19
 * and above, and tints the status bar with the color that MResource finds under nq_actionbar_bg.
 * Subclasses get this setup, and the protected log, by calling super.onCreate.
 */
package com.melrelix.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BaseActvity extends Activity {

	private SystemBarTintManager mTintManager;
	
	protected NqLog log;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//设定屏幕为垂直
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before any content is set, so this has to run ahead of
		// any setContentView in a subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		log = new  NqLog();
		
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, which is why this check and
		// @TargetApi(19) guard it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
        }
		
		mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        // 设置colorID在哪儿
        mTintManager.setTintResource(MResource.getIdByName(this, "color", "nq_actionbar_bg"));
        
	}
	
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
}
