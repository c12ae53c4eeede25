/*
 * Caches launcher icons as GPU textures, plus activity labels, in two maps: component entries
 * keyed by ComponentName for resolved activities, and shortcut entries keyed by a string. A lookup
 * returns the entry's current texture at once, or the shared fallback texture while nothing is
 * loaded, and registers a PixmapCallback on the entry. Loading runs off the caller's thread (a new
 * Thread or LauncherIconUtils async helpers), and the finished bitmap is turned into a texture
 * inside a Runnable posted through UIAndroidHelper.postToRenderThread, which then notifies the
 * entry's listeners. markAllStale flags entries so their next lookup reloads them, writing new
 * pixels into the existing texture. The componentEntries monitor guards component lookups and the
 * bulk stale/clear operations, and each CacheEntry's own monitor guards reading and disposing its
 * icon.
 */
package com.android.launcher.sdk10;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils.IconCallback;
import com.milarix.launcherframework.utils.IconUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.uiengine.graphics.UIBitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class IconCache
{
    /**
     * Keyed by activity component; its monitor is also the lock that markAllStale and clear take
     * while walking both maps.
     */
    private final HashMap<ComponentName, CacheEntry> componentEntries = new HashMap<ComponentName, CacheEntry>(50);

    /**
     * Keys are "package/resource" strings from getIconForPackage or the caller's packageUri from
     * getShortcutIcon; both methods share this one map.
     */
    private final HashMap<String, CacheEntry> shortcutEntries = new HashMap<String, CacheEntry>(1);

    private final LauncherApplication launcherContext;
    private final PackageManager packageManager;
    /**
     * Stays -1 until the constructor replaces it; getIconDrawable asks for a density-specific
     * drawable only when the value is positive.
     */
    private int iconSize = -1;
    /**
     * Built lazily by getDefaultTexture and returned by lookups while an entry has no icon; entry
     * cleanup compares against it by reference so the shared texture is not disposed with an
     * entry.
     */
    private Texture fallbackTexture;
    /**
     * Source bitmap for fallbackTexture; it must stay unrecycled because getDefaultTexture may
     * upload it again after the texture is disposed.
     */
    private Bitmap defaultIcon;

    public IconCache(LauncherApplication context)
    {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        launcherContext = context;
        packageManager = context.getPackageManager();
        // The initial -1 is passed in as the second argument; the result is later used as the
        // density for getDrawableForDensity.
        iconSize = LauncherUtils.getLargeIconDensity(activityManager, iconSize);
        // init default icon
        Bitmap iconDefault = LauncherIconUtils.getDefaultIcon(launcherContext);
        // The raw default bitmap is recycled once framed; only the framed result is kept.
        defaultIcon = LauncherIconUtils.createFramedIcon(iconDefault, launcherContext);
        iconDefault.recycle();
    }

    public Bitmap getDefaultIcon()
    {
        return defaultIcon;
    }

    public Texture getDefaultTexture()
    {
        // libGDX sets a disposed texture's handle to zero, so a non-positive handle means the
        // fallback has to be rebuilt from defaultIcon.
        if (fallbackTexture == null || fallbackTexture.getTextureObjectHandle() <= 0)
        {
            fallbackTexture = LauncherUtils.createManagedTexture(defaultIcon, true);
        }

        return fallbackTexture;
    }

    /**
     * Tries a density-specific drawable when iconSize is positive and falls back to
     * resources.getDrawable when that yields null; a missing resource is logged and null returned.
     * The drawable is held only weakly, so callers must take a strong reference right away.
     */
    public WeakReference<Drawable> getIconDrawable(Resources resources, int resId)
    {
        WeakReference<Drawable> result = null;
        try
        {
            Drawable drawable = null;

            if (iconSize > 0)
            {
                drawable = LauncherUtils.getDrawableForDensity(resources, resId, iconSize);
            }

            if (drawable == null)
            {
                result = new WeakReference<Drawable>(resources.getDrawable(resId));
            }
            else
            {
                result = new WeakReference<Drawable>(drawable);
            }

        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An unknown package or a resId of 0 gives null instead of an exception.
     */
    public WeakReference<Drawable> getIconDrawableForPackage(String packageName, int resId)
    {
        Resources resources = null;
        try
        {
            resources = packageManager.getResourcesForApplication(packageName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        WeakReference<Drawable> result = null;
        if (resources != null && resId != 0)
        {
            result = getIconDrawable(resources, resId);
        }

        return result;
    }

    /**
     * Dereferences the weak reference immediately; null when the activity has no usable icon
     * resource or its package resources can't be loaded.
     */
    public Drawable getResolveDrawable(ResolveInfo resolveInfo)
    {
        WeakReference<Drawable> result = getActivityIconDrawable(resolveInfo.activityInfo);
        return result != null ? result.get() : null;
    }

    public WeakReference<Drawable> getActivityIconDrawable(ActivityInfo activityInfo)
    {
        Resources resources = null;
        try
        {
            resources = packageManager.getResourcesForApplication(activityInfo.applicationInfo);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        if (resources != null)
        {
            // getIconResource falls back to the application's icon when the activity declares
            // none, so 0 means neither has one.
            int iconId = activityInfo.getIconResource();
            if (iconId != 0)
            {
                return getIconDrawable(resources, iconId);
            }
        }
        return null;
    }

    /**
     * Reference comparison only; after clear() nulls the fallback, a null argument also yields
     * true.
     */
    public boolean isDefaultTexture(Texture icon)
    {
        return fallbackTexture == icon;
    }

    /**
     * Listeners are dropped before the texture is disposed, so later notifyListeners calls on this
     * detached entry reach nobody; the shared fallback texture is never disposed here.
     */
    public void removeEntry(ComponentName componentName)
    {
        synchronized (componentEntries)
        {
            CacheEntry entry = componentEntries.remove(componentName);
            if (entry != null)
            {
                entry.clearListeners();
                synchronized (entry)
                {
                    if (entry.icon != null && entry.icon.getTextureObjectHandle() > 0 && entry.icon != fallbackTexture)
                    {
                        entry.icon.dispose();
                        entry.icon = null;
                    }
                    entry.label = null;
                }
            }
        }
    }

    public void clearComponent(ComponentName className)
    {

    }

    /**
     * Entries are flagged but kept with their textures, so each is reloaded on its next lookup and
     * the reload can write into the existing texture.
     */
    public void markAllStale()
    {
        synchronized (componentEntries)
        {
            Collection<CacheEntry> values = componentEntries.values();
            // Values of both maps are gathered into one list so a single loop flags them all.
            List<CacheEntry> removeValues = new ArrayList<CacheEntry>(values);
            Collection<CacheEntry> shortcutValues = shortcutEntries.values();
            removeValues.addAll(shortcutValues);

            for (CacheEntry entry : removeValues)
            {
                if (entry != null)
                {
                    entry.stale = true;
                }
            }
            removeValues.clear();
        }
    }

    /**
     * Empties both maps, disposes each removed entry's texture and then the fallback texture,
     * leaving fallbackTexture null until getDefaultTexture runs again.
     */
    public void clear()
    {
        synchronized (componentEntries)
        {
            Collection<CacheEntry> values = componentEntries.values();
            // The snapshot must be taken before the maps are cleared, because values() are live
            // views that clear() would empty.
            List<CacheEntry> removeValues = new ArrayList<CacheEntry>(values);

            Collection<CacheEntry> shortcutValues = shortcutEntries.values();
            removeValues.addAll(shortcutValues);

            componentEntries.clear();
            shortcutEntries.clear();

            for (CacheEntry entry : removeValues)
            {
                if (entry != null)
                {
                    entry.clearListeners();
                    synchronized (entry)
                    {
                        if (entry.icon != null && entry.icon != fallbackTexture && entry.icon.getTextureObjectHandle() > 0)
                        {
                            entry.icon.dispose();
                            entry.icon = null;
                        }
                        entry.label = null;
                    }
                }
            }
            removeValues.clear();

            System.gc();

            // A handle of zero means it was already disposed, so dispose is only called on a live
            // texture.
            if (fallbackTexture != null && fallbackTexture.getTextureObjectHandle() > 0)
            {
                fallbackTexture.dispose();
            }

            fallbackTexture = null;
        }
    }

    /**
     * Sets only the shortcut's title through getLabel; no icon is loaded or bound here.
     */
    public void bindAppIcon(final AppShortcut shortcutInfo, ResolveInfo info)
    {
        shortcutInfo.title = getLabel(info);
    }

    /**
     * Returns fallbackTexture for a null intent, an intent without an explicit component, or one
     * PackageManager cannot resolve. Otherwise getOrLoadEntry may start an async load; if the
     * entry already holds a texture, it is run through IconUtils.processIcon at that texture's
     * size and a non-null result replaces the entry's texture.
     */
    public Texture getIconForIntent(final Intent intent, PixmapCallback iconObserver)
    {
        synchronized (componentEntries)
        {
            if (intent == null)
            {
                return fallbackTexture;
            }

            final ComponentName component = intent.getComponent();
            if (component == null)
            {
                return fallbackTexture;
            }

            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            if (resolveInfo == null || component == null)
            {
                return fallbackTexture;
            }

            CacheEntry entry = getOrLoadEntry(component, resolveInfo);
            // Registered before the icon check so the observer hears about a load still in flight;
            // addListener ignores a listener already present.
            entry.addListener(iconObserver);
            synchronized (entry)
            {
                // A null icon means the load has not reached the render thread yet, so the
                // fallback is returned below.
                if (entry.icon != null)
                {
                    Bitmap result = IconUtils.processIcon(component, null,
                            launcherContext, entry.icon.getWidth(), entry.icon.getHeight());

                    if (result != null)
                    {
                        entry.icon = LauncherUtils.createTexture(result);
                    }
                    return entry.icon;
                }
            }
            return fallbackTexture;
        }
    }

    /**
     * For example packageName "pkg" and resourceName "icon" give key "pkg/icon". The first call
     * for a key, or the first after markAllStale, starts a thread that decodes the bitmap with
     * loadIcon; because loading is asynchronous, that call returns the fallback and the listener
     * later receives the texture through onPixmapReady.
     */
    public Texture getIconForPackage(final String packageName, final String resourceName, PixmapCallback loadIconListener)
    {
        final String key = packageName + '/' + resourceName;
        CacheEntry entry = shortcutEntries.get(key);

        if (entry == null || entry.stale)
        {
            if (entry == null)
            {
                entry = new CacheEntry();
                shortcutEntries.put(key, entry);
            }

            // Cleared right away so further lookups before the load finishes do not start more
            // threads for the same key.
            entry.stale = false;

            final CacheEntry capturedEntry = entry;

            new Thread()
            {
                @Override
                public void run()
                {
                    // The bitmap is decoded on this background thread. Texture creation and
                    // listener notification are handed to UIAndroidHelper.postToRenderThread.
                    final Bitmap icon = loadIcon(packageName, resourceName);
                    UIAndroidHelper.postToRenderThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // When loadIcon finds nothing the entry stays as it was and no
                            // listener is notified.
                            if (icon != null)
                            {
                                Texture oldIcon = capturedEntry.icon;
                                // A first load creates a texture; a reload of a stale entry
                                // uploads the new pixels into the existing texture at (0, 0), so
                                // holders of that Texture object see the change.
                                if (oldIcon == null)
                                {
                                    capturedEntry.icon = LauncherUtils.createManagedTexture(icon, false);
                                    // Processed at the texture's size; a non-null result replaces
                                    // the temporary texture, which is disposed first.
                                    Bitmap result = IconUtils.processBitmapIcon(icon,
                                            launcherContext, capturedEntry.icon.getWidth(), capturedEntry.icon.getHeight());

                                    if (result != null)
                                    {
                                        capturedEntry.icon.dispose();
                                        capturedEntry.icon = LauncherUtils.createTexture(result);
                                        icon.recycle();
                                    }
                                }
                                else
                                {
                                    UIBitmapUtils.uploadSubTexture(oldIcon, icon, 0, 0);
                                }

                                icon.recycle();

                                capturedEntry.notifyListeners();
                            }
                        }
                    });
                }
            }.start();
        }

        entry.addListener(loadIconListener);

        return entry.icon != null ? entry.icon : fallbackTexture;
    }

    /**
     * Lookup order for the name held in className: current theme icon, then the default theme's
     * icon when a different theme is active, then the app's own drawable resource of that name.
     * Theme icons are framed, app resources are composed as shortcut icons, and the result is run
     * through processBitmapIcon at its own size. Returns null only when no source yields a bitmap.
     */
    private Bitmap loadIcon(String packageName, String className)
    {
        ResourceManager res = ResourceManager.getInstance();
        boolean overlayIcon = true;

        Bitmap originIcon = res.getIcon(className);

        if (originIcon == null && res.getCurrentTheme() != res.getDefaultTheme())
        {
            Theme2 defaultTheme = res.getDefaultTheme();
            originIcon = res.getThemeIcon(defaultTheme, className);
        }

        if (originIcon == null)
        {
            Resources resources = null;

            try
            {
                resources = packageManager.getResourcesForApplication(packageName);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                Log.e("iconcache", "packageName:" + packageName + " is not exist");
            }

            if (resources != null)
            {
                // getIdentifier returns 0 when no drawable of that name exists, and decodeResource
                // then yields null, leaving originIcon null.
                final int id = resources.getIdentifier(className, "drawable", packageName);
                originIcon = BitmapFactory.decodeResource(resources, id);
            }

            // Any icon taken from the app's resources is composed as a shortcut icon rather than
            // framed.
            overlayIcon = false;
        }

        if (originIcon != null)
        {
            if (overlayIcon)
            {
                originIcon = LauncherIconUtils.createFramedIcon(originIcon, launcherContext);
            }
            else
            {
                originIcon = LauncherIconUtils.composeShortcutIcon(originIcon, launcherContext, true);
            }
        }

        if (originIcon == null)
        {
            return null;
        }

        Bitmap result = IconUtils.processBitmapIcon(originIcon, launcherContext, originIcon.getWidth(), originIcon.getHeight());
        if (result == null)
        {
            // The unprocessed bitmap is used when processing gives no result.
            result = originIcon;
        }

        return result;
    }

    /**
     * Same entry lifecycle as getIconForPackage, but the caller supplies the bitmap, so texture
     * work is posted to the render thread directly without a background thread. This method never
     * recycles the supplied bitmap.
     */
    public Texture getShortcutIcon(final String packageUri, final Bitmap icon, PixmapCallback loadIconListener)
    {
        CacheEntry entry = shortcutEntries.get(packageUri);
        if (entry == null || entry.stale)
        {
            if (entry == null)
            {
                entry = new CacheEntry();
                shortcutEntries.put(packageUri, entry);
            }

            entry.stale = false;
            shortcutEntries.put(packageUri, entry);

            final CacheEntry capturedEntry = entry;

            UIAndroidHelper.postToRenderThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Texture oldIcon = capturedEntry.icon;
                    if (oldIcon == null)
                    {
                        capturedEntry.icon = LauncherUtils.createManagedTexture(icon, false);
                        // Processed at the texture's size; a non-null result replaces the first
                        // texture, which is disposed first.
                        Bitmap result = IconUtils.processBitmapIcon(icon,
                                launcherContext, capturedEntry.icon.getWidth(), capturedEntry.icon.getHeight());

                        if (result != null)
                        {
                            capturedEntry.icon.dispose();
                            capturedEntry.icon = LauncherUtils.createTexture(result);
                        }
                    }
                    else
                    {
                        UIBitmapUtils.uploadSubTexture(oldIcon, icon, 0, 0);
                    }
                    capturedEntry.notifyListeners();
                }
            });
        }

        entry.addListener(loadIconListener);
        // Usually the fallback on the first call, since the texture is created later on the render
        // thread.
        return entry.icon != null ? entry.icon : fallbackTexture;
    }

    /**
     * Return an existing CacheEntry for the given component. If none exists, a
     * new CacheEntry is created for it. The returned CacheEntry may have a
     * null or out-of-date icon.
     */
    private CacheEntry getOrLoadEntry(ComponentName component, ResolveInfo resolveInfo)
    {
        // Both callers, getIconForIntent and cacheActivity, hold the componentEntries lock around
        // this call.
        CacheEntry entry = componentEntries.get(component);

        if (entry == null || entry.stale)
        {
            if (entry == null)
            {
                entry = new CacheEntry();
                componentEntries.put(component, entry);
            }

            entry.stale = false;
            componentEntries.put(component, entry);

            Context context = UIAndroidHelper.getContext();
            // Under the locale that isTibetanLocale detects, a localized name is tried before the
            // package manager label, with the activity class name as the last resort.
            if (LauncherUtils.isTibetanLocale())
            {
                entry.label = LauncherUtils.getLocalizedAppName(context, resolveInfo);
            }

            if (entry.label == null)
            {
                entry.label = resolveInfo.loadLabel(packageManager).toString();
            }

            if (entry.label == null)
            {
                entry.label = resolveInfo.activityInfo.name;
            }

            final CacheEntry capturedEntry = entry;

            ResourceManager res = ResourceManager.getInstance();
            // A themed icon from ResourceManager takes priority and is only processed
            // asynchronously; without one, LauncherIconUtils loads the app's own icon
            // asynchronously. Both callbacks end in the same create-or-upload step on the render
            // thread.
            Bitmap nIcon = res.getActivityIcon(component);

            if (nIcon == null)
            {
                LauncherIconUtils.loadIconAsync(true, entry, packageManager, resolveInfo.activityInfo,
                        launcherContext, new IconCallback()
                        {
                            @Override
                            public void onIconReady(Bitmap icon)
                            {
                                // A null bitmap leaves the entry unchanged and notifies no one.
                                if (icon != null)
                                {
                                    UIAndroidHelper.postToRenderThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            Texture oldIcon = capturedEntry.icon;
                                            if (oldIcon == null)
                                            {
                                                capturedEntry.icon = LauncherUtils.createManagedTexture(icon, false);
                                                // Unlike the other paths, processing here uses the
                                                // bitmap's own width and height rather than the
                                                // texture's.
                                                Bitmap result = IconUtils.processBitmapIcon(icon,
                                                        launcherContext, icon.getWidth(), icon.getHeight());

                                                if (result != null)
                                                {
                                                    capturedEntry.icon.dispose();
                                                    capturedEntry.icon = LauncherUtils.createTexture(result);
                                                    icon.recycle();
                                                }
                                            }
                                            else
                                            {
                                                UIBitmapUtils.uploadSubTexture(oldIcon, icon, 0, 0);
                                            }
                                            icon.recycle();
                                            capturedEntry.notifyListeners();
                                        }
                                    });
                                }
                            }
                        });
            }
            else
            {
                LauncherIconUtils.processIconAsync(nIcon, entry, launcherContext, new IconCallback()
                {
                    @Override
                    public void onIconReady(Bitmap icon)
                    {
                        if (icon != null)
                        {
                            UIAndroidHelper.postToRenderThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Texture oldIcon = capturedEntry.icon;
                                    if (oldIcon == null)
                                    {
                                        capturedEntry.icon = LauncherUtils.createManagedTexture(icon, false);
                                        Bitmap result = IconUtils.processBitmapIcon(icon,
                                                launcherContext, capturedEntry.icon.getWidth(), capturedEntry.icon.getHeight());

                                        if (result != null)
                                        {
                                            capturedEntry.icon.dispose();
                                            capturedEntry.icon = LauncherUtils.createTexture(result);
                                            icon.recycle();
                                        }
                                    }
                                    else
                                    {
                                        UIBitmapUtils.uploadSubTexture(oldIcon, icon, 0, 0);
                                    }
                                    icon.recycle();
                                    capturedEntry.notifyListeners();
                                }
                            });
                        }
                    }
                });
            }
        }

        // Returned before any async load completes, so its icon may still be null or hold the
        // previous pixels.
        return entry;
    }

    /**
     * Same three-step label fallback as getOrLoadEntry, but the result is not cached.
     */
    public String getLabel(ResolveInfo resolveInfo)
    {
        Context context = UIAndroidHelper.getContext();
        String label = null;

        if (LauncherUtils.isTibetanLocale())
        {
            label = LauncherUtils.getLocalizedAppName(context, resolveInfo);
        }

        if (label == null)
        {
            label = resolveInfo.loadLabel(packageManager).toString();
        }

        if (label == null)
        {
            label = resolveInfo.activityInfo.name;
        }

        return label;
    }

    /**
     * Warms the cache for one activity; returns false without touching the maps when either
     * argument is null, and true otherwise, even while the icon is still loading.
     */
    public boolean cacheActivity(ComponentName componentName, ResolveInfo resolveInfo)
    {
        synchronized (componentEntries)
        {
            if (resolveInfo != null && componentName != null)
            {
                getOrLoadEntry(componentName, resolveInfo);
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the icon and the label for a particular component.
     */
    private static class CacheEntry
    {
        /**
         * The icon texture, or null until it has been loaded.
         */
        public Texture icon;

        /**
         * The label of the component.
         */
        public String label;

        /**
         * Set by markAllStale and cleared as soon as a reload starts, so only the first lookup
         * after marking triggers a reload.
         */
        public boolean stale = false;

        /**
         * Listeners stay registered after notification, so every later reload notifies them again
         * until removeEntry or clear drops them.
         */
        private ArrayList<PixmapCallback> listeners = new ArrayList<PixmapCallback>();

        public void addListener(PixmapCallback listener)
        {
            // Duplicates are detected with equals, so registering the same callback on each lookup
            // adds it only once.
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }

        /**
         * Passes the current icon to every listener and reports whether any were registered.
         */
        public boolean notifyListeners()
        {
            if (listeners.size() > 0)
            {
                for (PixmapCallback listener : listeners)
                {
                    listener.onPixmapReady(icon);
                }
                return true;
            }

            return false;
        }

        public void clearListeners()
        {
            listeners.clear();
        }
    }
}
