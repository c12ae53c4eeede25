/* Stand-in for the Android 16 (API 36) class android.app.wallpaper.WallpaperDescription, absent from the
 * API 35 android-all jar: Robolectric 4.18.1's ShadowWallpaperManager names it in method signatures, so
 * android.app.WallpaperManager cannot be initialised under the SDK 35 sandbox without it. Nothing here
 * uses it; it only has to exist. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
