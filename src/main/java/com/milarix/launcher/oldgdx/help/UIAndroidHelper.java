/*
 * Static helpers that launch activities, post work to the UI or render thread, and end the
 * process. Each one works through a stored Context or through the context of UIPlatform.host.
 */
package com.milarix.launcher.oldgdx.help;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.ToastUtils;

import java.lang.ref.WeakReference;
import com.milarix.uiengine.backends.UIPlatform;

public final class UIAndroidHelper {

    /**
     * Held weakly so the stored context can be collected, in which case getContext yields null.
     */
    private static WeakReference<Context> contextRef;

    public static void setContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Falls back to the global context when none has been set.
     */
    public static Context getContext() {
        // The global context is used only when setContext was never called, and a cleared
        // reference returns null instead.
        return contextRef != null ? contextRef.get() : getGlobalContext();
    }

    public static Context getGlobalContext() {
        return (Context) UIPlatform.host.getContext();
    }

    /**
     * Logs a stack trace for the call site, then kills the current process; System.exit runs only
     * if the kill has not already ended it.
     */
    public static void terminateProcess() {
        Logcat.log("devuser", "UIAndroidHelper.terminateProcess()", new Throwable());
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static void postRunnable(Runnable runnable) {
        // Both methods do nothing while UIPlatform.host is null.
        if (UIPlatform.host != null) {
            UIPlatform.host.runOnUiThread2(runnable);
        }
    }

    public static void postToRenderThread(Runnable runnable) {
        if (UIPlatform.host != null) {
            UIPlatform.host.postRunnable2(runnable);
        }
    }

    /**
     * Because startActivitySafely handles launch failures itself with a toast, this returns false
     * only when an exception escapes it, such as one caused by a null context.
     */
    public static boolean startComponent(ComponentName componentName) {
        boolean retval = false;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        try {
            startActivitySafely(intent);
            retval = true;
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        } catch (Exception e) {
        }
        return retval;
    }

    /**
     * Every failure, including a missing activity or a denied permission, shows the same
     * activity-not-found toast instead of throwing.
     */
    public static void startActivitySafely(Intent intent) {
        Context ctx = getContext();
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showBottomToast(ctx, ctx.getString(R.string.activity_not_found));
        } catch (SecurityException e) {
            ToastUtils.showBottomToast(ctx, ctx.getString(R.string.activity_not_found));
        } catch (Exception e) {
            ToastUtils.showBottomToast(ctx, ctx.getString(R.string.activity_not_found));
        }
    }

}
