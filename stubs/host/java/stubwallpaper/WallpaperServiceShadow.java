/* Stand-in for the device's wallpaper service, the part Robolectric lacks: it keeps the wallpaper that
 * setBitmap/setStream set, but WallpaperManager.getDrawable asks a system service that is not there and
 * answers null. Here getDrawable hands back that kept wallpaper, as a device does. A test that needs the
 * wallpaper's picture (the launcher's blurred background) names this class in @Config(shadows). */
package stubwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@Implements(WallpaperManager.class)
public class WallpaperServiceShadow extends ShadowWallpaperManager {
	@Implementation
	protected Drawable getDrawable(int which) {
		Bitmap bitmap = getBitmap(which);
		return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
	}
}
