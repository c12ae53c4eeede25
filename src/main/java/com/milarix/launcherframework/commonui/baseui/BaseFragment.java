/*
 * Page contract whose hooks BaseFragmentActivity calls for pages on stop, pause, activity result
 * and destroy.
 */
package com.milarix.launcherframework.commonui.baseui;

import android.content.Intent;

public abstract class BaseFragment
{
	public abstract void onHidden();

	public abstract void onResultReceived(int requestCode, int resultCode, Intent data);

	public abstract void onPaused();

	public abstract void release();
}
