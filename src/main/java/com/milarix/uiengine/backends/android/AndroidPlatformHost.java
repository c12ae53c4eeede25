/*
 * Backs PlatformHost with one Android Context. The application context is kept strongly because it
 * lasts as long as the process. The given host context is kept only weakly, so this object does
 * not keep an Activity alive. Both dispatch methods read the weak reference first and drop the
 * runnable without error once that context has been collected.
 */
package com.milarix.uiengine.backends.android;

import android.app.Activity;
import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.milarix.uiengine.backends.PlatformHost;

import java.lang.ref.WeakReference;

public final class AndroidPlatformHost implements PlatformHost {
	private final Context appContext;
	private final WeakReference<Context> contextRef;
	private WeakReference<Context> activityRef;
	
	public AndroidPlatformHost(Context host) {
		super();
		
		this.appContext = host.getApplicationContext();//App全局上下文，整个进程周期保持有效
		this.contextRef = new WeakReference<Context>(host);
	}

	@Override
	public Object getAppContext() {
		return appContext != null ? appContext : activityRef != null ? activityRef.get() : null;
	}

	@Override
	public void runOnUiThread2(Runnable r) {
		Context c = contextRef.get();
		
		if (c != null) {
			if (c instanceof Activity) {
				Activity a = (Activity) c;
				a.runOnUiThread(r);
			} else {
				// A context that is not an Activity falls back to Gdx.app, which must be an
				// AndroidApplicationBase or this cast throws.
				AndroidApplicationBase a = (AndroidApplicationBase) Gdx.app;
				a.runOnUiThread(r);
			}
		}
	}

	@Override
	public Object getContext() {
		return contextRef.get();
	}

	@Override
	public void postRunnable2(Runnable r) {
		Context c = contextRef.get();
		
		if (c != null) {
			AndroidApplicationBase a = (AndroidApplicationBase) Gdx.app;
			a.postRunnable(r);
		}
	}

}
