/*
 * Gives engine code the host's contexts, typed as Object, plus ways to run work on the host's UI
 * thread or through the application's posted-runnable queue.
 */
package com.milarix.uiengine.backends;

public interface PlatformHost {
	/**获取应用程序最外层Context对象*/
	public Object getAppContext();
	/**对于Activity类型的Context对象，在其UI线程执行；对于其他类型的Context对象，通过应用的runOnUiThread执行*/
	public void runOnUiThread2(Runnable r);
	/**获取宿主Context对象，可能为null*/
	public Object getContext();
	/**宿主Context仍有效时，通过应用的postRunnable发送执行*/
	public void postRunnable2(Runnable r);
}
