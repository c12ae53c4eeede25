/*
 * Declares the abstract launcher adapter and the operations it offers: color, wallpaper and widget
 * broadcasts, wallpaper apply and app uninstall. Callers get it through a lazily created
 * process-wide instance backed by LauncherAdapterImpl.
 */
package com.talletia.mifavor.launcher;

import android.content.ComponentName;
import android.content.Context;

import com.talletia.mifavor.launcher.model.LauncherAdapterImpl;

import java.util.List;

public abstract class LauncherAdapterBase {

	public static enum AppType { MMS , CALL, EMAIL, CALENDAR, CLOCK }
	/** Callers register one per AppType to hear when the default app of that type changes. */
	public interface IChangeCallback {
	}
    private static LauncherAdapterBase sInstance;
    /**
     * Only the context passed on the first call builds the instance; later calls return that same
     * object and ignore their argument.
     */
    public static LauncherAdapterBase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAdapterImpl(context);
        }
        return sInstance;
    }
    public abstract boolean sendColorChanged(int bgColor, int HT_Color, int CC_Color, int CB_Color, int CI_Color, int MB_Color, int BB_Color, int SB_Color, int SI_Color);
    public abstract boolean sendWallpaperChanged(int bgColor, int foreColor);
    public abstract boolean sendWidgetLongClick(int widgetId, String providerName);
    public abstract boolean applyWallpaper(String wallpaperName);
    public abstract void uninstallApps(List<ComponentName> appNeedUninstallList);

}
