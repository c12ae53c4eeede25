/*
 * Composes launcher icon bitmaps from a source icon and the theme's art (shadow, back board, mask,
 * front board), and supplies the icon and text metrics that layout code reads. Metrics are loaded
 * lazily by loadDimensions from theme values in ResourceManager, with framework resources as
 * fallback, and each getter reloads all of them while its own value is zero or negative.
 * loadIconConfig reads the theme's icon_config.xml, which sets backBoardType, systemHasMask and
 * the mask/shadow margin that makes every output bitmap larger than the icon texture. Theme
 * bitmaps are fetched once into static fields guarded by the class lock, and a failed fetch clears
 * the matching Loadable flag so that layer is skipped until resetCaches. Composition draws in a
 * fixed order onto a bitmap of texture size plus margin: shadow, back board, the masked or plain
 * icon, then front board.
 */
package com.milarix.launcherframework.resources.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontGenerator;
import com.milarix.uiengine.graphics.UIBitmapUtils;

import java.util.HashMap;
import java.util.Random;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * 桌面图标合成布局，包括图标背景、mask合成，阴影等。
 *
 */
public class LauncherIconUtils {

    /**
     * Callback for the asynchronous icon loaders.
     *
     */
    public interface IconCallback {

        /**
         * Called on the worker thread started by loadIconAsync or processIconAsync, while the
         * caller's lock is still held; it receives null whenever composeIcon returns null.
         */
        void onIconReady(Bitmap icon);
    }

    private static int iconColumns;
    private static int iconRows;

    /**
     * Layout sizes in pixels, all written by loadDimensions; they stay zero until then, which is
     * the condition the lazy getters test for.
     */
    private static int workspaceCellWidth;
    private static int itemHeight;
    private static int iconSize;
    private static int shadowWidth;
    private static int shadowHeight;
    private static int shadowOffsetBottom;
    private static int hotseatShadowOffsetBottom;

    /**
     * Both drawer sizes come from the same resource, lf_drawer_widget_icon_size, so after loading
     * they are always equal.
     */
    private static int drawerIconSize;
    private static int drawerWidgetIconSize;

    /**
     * Largest size a source icon is scaled to, computed as iconTextureWidth times the theme ratio
     * percent; -1 marks not loaded and makes the drawing methods call loadDimensions first.
     */
    private static int iconMaxWidth = -1;
    private static int iconMaxHeight = -1;
    /**
     * When set from the theme boolean lq_s3rd_icon_show_zoom, icons smaller than
     * iconMaxWidth/iconMaxHeight are enlarged to the limit instead of kept at their own size.
     */
    private static boolean zoomSmallIcons = false;

    /**
     * Fraction from 0 to 1, derived from a percent integer: an icon whose invisible area is at
     * least this large gets a back board behind it and is shrunk to transparentIconWidth/Height.
     */
    private static float transparentIconPercent;

    private static int transparentIconWidth = -1;
    private static int transparentIconHeight = -1;

    /**
     * Side of the square area that the icon, back boards and front board fit into; the output
     * bitmap adds maxMaskShadowMargin to each side. Equals iconSize minus that margin.
     */
    private static int iconTextureWidth = -1;
    private static int iconTextureHeight = -1;

    public static void setIconColumns(int columns) {
        iconColumns = columns;
    }

    public static void setIconRows(int rows) {
        iconRows = rows;
    }

    private static final Rect tempBounds = new Rect();

    /**
     * "out" draws the back board straight onto the output canvas before the icon; "in" draws it
     * into the mask canvas so the mask cuts board and icon together. Set from icon_config.xml, or
     * forced to "out" for go themes.
     */
    private static String backBoardType = "in";

    /**
     * Cached theme bitmaps, each paired with a Loadable flag. A null bitmap with the flag set
     * means not fetched yet; a cleared flag means the theme lacks the image, and the layer is
     * skipped until resetCaches sets the flag again.
     */
    private static Bitmap iconBackBoardBitmap = null;
    private static boolean iconBackBoardLoadable = true;

    /**
     * randomRange bounds the random back board variant index, since nextInt yields 0 to
     * randomRange-1; lastRandomIndex keeps the last pick so a missing variant can narrow the
     * range. maxMaskShadowMargin is the extra width and height around the texture, read from
     * icon_config.xml.
     */
    private static int randomRange = 10;
    private static int maxMaskShadowMargin = 0;
    private static int lastRandomIndex = 0;

    private static Bitmap shortcutBackBoardBitmap = null;
    private static boolean shortcutBackBoardLoadable = true;

    private static Bitmap frontBoardBitmap = null;
    private static boolean frontBoardLoadable = true;

    private static Bitmap shadowBitmap = null;
    private static boolean shadowLoadable = true;

    /**
     * From icon_config.xml; when false, createThemedIcon skips the mask and stretches the icon
     * over the texture area.
     */
    private static boolean systemHasMask = true;
    private static Bitmap maskBitmap = null;
    private static boolean maskLoadable = true;

    private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>(0);

    // gloable font size & height
    private static float iconTextFontSize = -1;
    /**
     * textLineHeight is one line's pixel height from font metrics; iconTextHeight is that times
     * iconTextLines, and folderTitleHeight is measured the same way at the folder title size.
     */
    private static int textLineHeight = -1;
    private static int folderTitleHeight = -1;
    private static int iconTextHeight = -1;
    private static int iconTextMargin = -1;
    private static int iconTextLines = 1;
    /**
     * iconTextColorPending makes getIconTextColor recompute the color once after each
     * resetTextColor. The hex form keeps alpha last (RRGGBBAA), the int form keeps it first
     * (0xAARRGGBB), so "000000ff" and 0xff000000 are both opaque black.
     */
    private static boolean iconTextColorPending = true;
    private static String iconTextColorHex = "ffffffff";
    private static int iconTextColorArgb = 0xffffffff;
    private static int textColorCache = -1;

    /**
     * 获取文件夹标题高度
     *
     * @return
     */
    public static int getFolderTitleHeight() {
        // As in every metric getter below, a value at or below zero reloads all metrics through
        // UIAndroidHelper's context, so a resource that really yields zero is reloaded on each
        // call.
        if (folderTitleHeight <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return folderTitleHeight;
    }

    /**
     * 获取文字字体大小
     *
     * @return
     */
    public static float getIconTextFontSize() {
        if (iconTextFontSize <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return iconTextFontSize;
    }

    /**
     * Returns the advance width of the whole string in pixels via Paint.measureText; no wrapping
     * or ellipsis is applied, so multi-line layout is left to the caller.
     */
    public static float measureTitleWidth(String title, String typefaceName, float textSize, HorizontalAlign align) {
        // The paint is built from the given typeface, size and alignment on every call.
        Paint measurePaint = BitmapFontGenerator.newPaint(typefaceName, textSize, align);
        return measurePaint.measureText(title);
    }

    /**
     * 获取字体颜色 hex.
     * Get the font color hex
     * @return
     */
    public static String getIconTextColor() {

        // The flag is cleared before the work, so the color is derived once per resetTextColor. An
        // explicit "#000000" from LauncherConfig gives black text and "#FFFFFF" in any case gives
        // white; any other value, including the empty default, falls through to wallpaper
        // luminance.
        if (iconTextColorPending) {
            iconTextColorPending = false;
            String color = LauncherConfig.getWallpaperTextColor((Context) UIPlatform.host.getContext(), "");
            Logcat.debug("shibin", "LFIconUtils.getIconTextColor()====" + color);
            if ("#000000".equals(color)) {
                iconTextColorHex = "000000ff";
                iconTextColorArgb = 0xff000000;
            } else if ("#FFFFFF".equalsIgnoreCase(color)) {
                iconTextColorHex = "ffffffff";
                iconTextColorArgb = 0xffffffff;
            } else {
                float lightColorCount = WallpaperController.getLuminance();
                Logcat.debug("shibin", "LFIconUtils.getIconTextColor()====" + lightColorCount);
                // Luminance above 151 picks black text, 151 or less picks white. E.g. 180 gives
                // "000000ff" and 0xff000000; 90 gives "ffffffff" and 0xffffffff.
                if (lightColorCount > 151) {
                    iconTextColorHex = "000000ff";
                    iconTextColorArgb = 0xff000000;
                } else {
                    iconTextColorHex = "ffffffff";
                    iconTextColorArgb = 0xffffffff;
                }
            }
        }
        return iconTextColorHex;
    }

    /**
     * Passes on the wallpaper's dominant color from WallpaperController without caching it.
     */
    public static int getWallpaperMode() {
        return WallpaperController.getDominantColor();
    }

    /**
     * Returns whatever getIconTextColor last computed, without triggering it; before the first
     * call it is the initial opaque white.
     */
    public static int getIconTextColorArgb() {
        return iconTextColorArgb;
    }

    /**
     * 获取文字边距
     *
     * @return
     */
    public static int getIconTextMargin() {
        if (iconTextMargin <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return iconTextMargin;
    }

    /**
     * 获取文字行数
     *
     * @return
     */
    public static int getIconTextLines() {
        // iconTextLines starts at 1, so this getter does not force a load; it returns 1 until
        // another getter or a drawing method has run loadDimensions.
        if (iconTextLines <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return iconTextLines;
    }

    /**
     * 获取工作区CellWidth.
     * Get Workspace cell width
     * @return
     */
    public static int getWorkspaceCellWidth() {
        if (workspaceCellWidth <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return workspaceCellWidth;
    }

    /**
     * 获取Item高度.
     * Get item height
     * @return
     */
    public static int getItemHeight() {
        if (itemHeight <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return itemHeight;
    }

    /**
     * 获取图标的像素值.
     * Get icon's resolution value.
     * @return
     */
    public static int getIconSize() {
        if (iconSize <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return iconSize;
    }

    public static int getShadowWidth() {
        if (shadowWidth <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return shadowWidth;
    }

    public static int getShadowHeight() {
        if (shadowHeight <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return shadowHeight;
    }

    public static int getShadowOffsetBottom() {
        if (shadowOffsetBottom <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return shadowOffsetBottom;
    }

    public static int getHotseatShadowOffsetBottom() {
        if (hotseatShadowOffsetBottom <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return hotseatShadowOffsetBottom;
    }

    /**
     * Loads metrics when shadowWidth is unset, but maxMaskShadowMargin is written only by
     * loadIconConfig and resetCaches, so this returns 0 until loadIconConfig has read a margin.
     */
    public static int getMaxMaskShadowMargin() {
        if (shadowWidth <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return maxMaskShadowMargin;
    }

    /**
     * 获取文字的高度
     *
     * @return
     */
    public static int getIconTextHeight() {
        if (iconTextHeight <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return iconTextHeight;
    }

    public static int getDrawerIconSize() {
        if (drawerIconSize <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return drawerIconSize;
    }

    public static int getDrawerWidgetIconSize() {
        if (drawerWidgetIconSize <= 0) {
            loadDimensions(UIAndroidHelper.getContext());
        }
        return drawerWidgetIconSize;
    }

    /**
     * Theme boolean; false when the theme does not define it.
     */
    public static boolean isIconTextEllipsis() {
        return ResourceManager.getInstance().getBooleanByNameOrDefault("lq_app_icon_text_ellipse", false);
    }

    /**
     * A fixed factor, not read from the theme.
     */
    public static float getDefaultIconScale() {
        return 0.8f;
    }

    /**
     * If the name appears more than one word phone, whether to allow the intercept name displays.
     */
    public static boolean isSpaceInterceptEnabled() {
        return ResourceManager.getInstance().getBooleanByNameOrDefault("lq_app_icon_text_space_intercept", true);
    }

    /**
     * Clears the back board, front board and mask caches, re-enables their loading, and restores
     * the random variant state and the margin to their defaults. The shadow cache, the text color
     * and the metrics are kept, and iconTextureWidth is not recomputed, so the margin reset
     * reaches it only when loadIconConfig or loadDimensions runs again.
     */
    public static void resetCaches() {
        synchronized (LauncherIconUtils.class) {
            iconBackBoardBitmap = null;
            iconBackBoardLoadable = true;
            shortcutBackBoardBitmap = null;
            shortcutBackBoardLoadable = true;
            frontBoardBitmap = null;
            frontBoardLoadable = true;
            maskBitmap = null;
            maskLoadable = true;
            randomRange = 10;
            maxMaskShadowMargin = 0;
            lastRandomIndex = 0;
        }
    }

    /**
     * Only marks the color stale; the next getIconTextColor call recomputes both the hex and the
     * argb value.
     */
    public static void resetTextColor() {
        synchronized (LauncherIconUtils.class) {
            iconTextColorPending = true;
        }
    }

    /**
     * Loads the icon and text dimensions from the theme and the resources.
     * @param context
     */
    private static void loadDimensions(Context context) {
        // The code treats Integer.MIN_VALUE or Float.MIN_VALUE from a by-name theme lookup as a
        // missing value and falls back to the framework resource.
        Resources res = context.getResources();
        ResourceManager lfRes = ResourceManager.getInstance();

        iconSize = lfRes.getDimensionPixelSizeByName("lq_app_icon_size");
        if (iconSize == Integer.MIN_VALUE) {
            iconSize = res.getDimensionPixelSize(R.dimen.lf_app_icon_size);
        }
        iconTextMargin = lfRes.getDimensionPixelSizeByName("lq_icon_text_margin");
        if (iconTextMargin == Integer.MIN_VALUE) {
            iconTextMargin = res.getDimensionPixelSize(R.dimen.lf_icon_text_margin);
        }
        // Shadow metrics come only from framework resources; the theme cannot override them.
        shadowWidth = (int) res.getDimension(R.dimen.lf_app_icon_cell_shadow_width);
        shadowHeight = (int) res.getDimension(R.dimen.lf_app_icon_cell_shadow_height);
        shadowOffsetBottom = (int) res.getDimension(R.dimen.lf_app_icon_cell_shadow_offset_bottom);
        hotseatShadowOffsetBottom = (int) res.getDimension(R.dimen.lf_hotseat_app_icon_cell_shadow_offset_bottom);

        // Float.MIN_VALUE is the smallest positive float, not a negative number, and it is the
        // sentinel compared here.
        iconTextFontSize = lfRes.getDimensionByName("lq_icon_text_font_size");
        if (iconTextFontSize == Float.MIN_VALUE) {
            iconTextFontSize = res.getDimension(R.dimen.lf_fontSize);
        }
        // Must follow the font size assignment above, because measureTextLineHeight reads
        // iconTextFontSize.
        textLineHeight = measureTextLineHeight(context);

        folderTitleHeight = measureTextLineHeightWithSize(context, lfRes.getDimension2(R.dimen.lf_folder_title));
        iconTextLines = lfRes.getIntegerByName("lq_icon_text_lines");
        if (iconTextLines == Integer.MIN_VALUE) {
            iconTextLines = res.getInteger(R.integer.lf_icon_text_lines);
        }
        // E.g. 2 lines of 20 px give iconTextHeight 40; with iconSize 96 and margin 6, itemHeight
        // becomes 96 + 40 + 6 = 142.
        iconTextHeight = iconTextLines * textLineHeight;

        workspaceCellWidth = (int)res.getDimension(R.dimen.lf_workspace_cell_width);
        itemHeight = iconSize + iconTextHeight + iconTextMargin;

        drawerIconSize = drawerWidgetIconSize = (int) res.getDimension(R.dimen.lf_drawer_widget_icon_size);

        // Uses whatever maxMaskShadowMargin holds now; if loadIconConfig has not run it is 0 and
        // the texture equals iconSize.
        iconTextureWidth = iconTextureHeight = iconSize - maxMaskShadowMargin;

        int ratio = lfRes.getIntegerByName("lq_s3rd_icon_ratio");
        if (ratio == Integer.MIN_VALUE) {
            ratio = lfRes.getInteger2(R.integer.lf_s3rd_icon_ratio);
        }
        // Integer percent: texture 96 and ratio 75 give 96 * 75 / 100 = 72. The multiply comes
        // first, so the result truncates only once.
        iconMaxWidth = iconMaxHeight = iconTextureWidth * ratio / 100;

        zoomSmallIcons = lfRes.getBooleanByName("lq_s3rd_icon_show_zoom");

        // E.g. a resource value of 30 gives 0.3. The ratio variable is then reused for the size of
        // icons that sit on a back board, computed the same way as iconMaxWidth.
        transparentIconPercent = lfRes.getInteger2(R.integer.lf_transparent_icon_precent) / 100.0f;
        ratio = lfRes.getInteger2(R.integer.lf_transparent_icon_ratio);

        transparentIconWidth = transparentIconHeight = iconTextureWidth * ratio / 100;
    }

    /**
     * get the text height
     *
     * @param context
     * @return
     */
    public static int measureTextLineHeight(Context context) {
        // Reads iconTextFontSize, so a call before loadDimensions measures with the initial -1.
        // The typeface name comes from the lf_app_icon_text_style string.
        Paint mPaint = BitmapFontGenerator.newPaint(ResourceManager.getInstance().getString(R.string.lf_app_icon_text_style), iconTextFontSize, HorizontalAlign.CENTER);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();

        // Extra pixels from the font.offset key in the "ui.engine" preferences, 0 by default. E.g.
        // ascent -28, descent 7 and offset 2 give 7 + 28 + 2 = 37; the operands are ints, so ceil
        // changes nothing.
        int iOffset = context.getSharedPreferences("ui.engine", 0).getInt("font.offset", 0);

        int height = (int) Math.ceil(fm.descent - fm.ascent + iOffset);

        return height;
    }

    /**
     * measure the text height with the defined font
     *
     * @param context
     * @param fontSize
     * @return
     */
    public static int measureTextLineHeightWithSize(Context context, float fontSize) {
        // Same measure as measureTextLineHeight but at the given size; loadDimensions uses it for
        // the folder title height.
        Paint mPaint = BitmapFontGenerator.newPaint(ResourceManager.getInstance().getString(R.string.lf_app_icon_text_style), fontSize, HorizontalAlign.CENTER);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();

        int iOffset = context.getSharedPreferences("ui.engine", 0).getInt("font.offset", 0);

        int height = (int) Math.ceil(fm.descent - fm.ascent + iOffset);
        return height;
    }

    /**
     * read the config components.
     *
     * @param context
     */
    public static void loadIconConfig(Context context) {
        // Go themes (sourceId "go" or "local_go_theme", any case) always get the "out" back board
        // and skip icon_config.xml. Other themes keep their current value for any attribute the
        // file lacks, and keep all of them if the file is not found.
        XmlReader.Element prefs = null;
        Theme2 theme = ResourceManager.getInstance().getCurrentTheme();
        if (theme.sourceId.equalsIgnoreCase("go")
                || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
            backBoardType = "out";
        }else{
            prefs = ThemeResourceLoader.loadConfig("icon_config.xml");
        }

        if (prefs != null) {
            backBoardType = prefs.getAttribute("type_back_board", backBoardType);
            systemHasMask = prefs.getBooleanAttribute("system_has_mask", systemHasMask);

            // The margin falls back to 0 rather than to its current value, so a config without the
            // attribute resets it.
            maxMaskShadowMargin = prefs.getIntAttribute("max_mask_shadow_margin", 0);
        }

        // Needs iconSize loaded first. Only the texture size is recomputed; iconMaxWidth and the
        // transparent sizes keep the values from the last loadDimensions.
        iconTextureWidth = iconTextureHeight = iconSize - maxMaskShadowMargin;
    }

    /**
     * 异步加载图标.
     * Load icon asyc.
     * @param isAppIconBoard
     * @param lock
     * @param pm
     * @param info
     * @param context
     * @param callback
     */
    public static void loadIconAsync(final boolean isAppIconBoard, final Object lock, final PackageManager pm,
            final ActivityInfo info, final Context context, final IconCallback callback) {
        (new Thread() {

            @Override
            public void run() {
                // Loading, composing and the callback all run under the caller's lock, so calls
                // that share a lock run one at a time; each call starts a new thread.
                synchronized (lock) {
                    Drawable icon = info.loadIcon(pm);
                    Bitmap bitmap = composeIcon(isAppIconBoard, icon, context);
                    callback.onIconReady(bitmap);
                }
            };
        }).start();
    }

    /**
     * 异步加载图标.
     * Load icon asyc.
     * @param icon
     * @param lock
     * @param context
     * @param callback
     */
    public static void processIconAsync(final Bitmap icon, final Object lock, final Context context,
            final IconCallback callback) {
        (new Thread() {

            @Override
            public void run() {
                // createFramedIcon draws into a new bitmap, so the source is recycled afterwards;
                // the caller must not use the passed icon once this task has started.
                synchronized (lock) {
                    Bitmap bitmap = createFramedIcon(icon, context);
                    icon.recycle();
                    callback.onIconReady(bitmap);
                }
            };
        }).start();
    }

    /**
     * 获取默认图标.
     * Get the default icon.
     * @param context
     * @return
     */
    public static Bitmap getDefaultIcon(Context context) {
        // The theme's default icon first, then the bundled launcher icon from resources.
        Bitmap defaultBitmap = ResourceManager.getOrCreate(context).getIcon("theme_icon_default");
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        }
        return defaultBitmap;
    }

    /**
     * 合成图标(加边框).
     * Compose the single icon which with the board(fill with icon sized and as a background.)
     * @param isAppIconBoard
     * @param icon
     * @param context
     * @return
     */
    public static Bitmap composeIcon(boolean isAppIconBoard, Drawable icon, Context context) {
        // frontBoardLoadable is passed as solid, so the front board is drawn as long as the theme
        // has not been found to lack one.
        if (icon == null) {
            return null;
        }
        return drawIconWithBoards(isAppIconBoard, frontBoardLoadable, icon, context);
    }

    /**
     * 绘制快捷图标(加边框).
     * Compose the single shortcut icon which with the board.
     * @param icon
     * @param context
     * @param isFromInstallShortcut
     * @return
     */
    public static Bitmap composeShortcutIcon(Bitmap icon, Context context, boolean isFromInstallShortcut) {
        if (icon == null) {
            return null;
        }
        // Here the front board decision follows shortcutBackBoardLoadable, and isAppIconBoard is
        // false, so shortcut boards are used.
        return drawBitmapIconWithBoards(false, shortcutBackBoardLoadable, icon, context, isFromInstallShortcut);
    }

    /**
     * 绘制图标(加边框).
     * Draw the icon with the board,config by param set and theme config.
     * @param isAppIconBoard
     * @param solid
     * @param icon
     * @param context
     * @return
     */
    public static Bitmap drawIconWithBoards(boolean isAppIconBoard, boolean solid, Drawable icon,
            Context context) {
        // 获取最大显示尺寸
        if (iconMaxWidth == -1) {
            // iconMaxWidth stays -1 until loadDimensions has run, which is how the drawing methods
            // detect missing metrics.
            loadDimensions(context);
        }
        int iconMaxWidth = LauncherIconUtils.iconMaxWidth;
        int iconMaxHeight = LauncherIconUtils.iconMaxHeight;

        ResourceManager res = ResourceManager.getInstance();

        Theme2 theme = res.getCurrentTheme();
        if (theme.sourceId.equalsIgnoreCase("go")
                || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
            // Go themes shrink the scaling limit to three fifths, e.g. 72 becomes 72 * 3 / 5 = 43.
            iconMaxWidth = iconMaxWidth * 3 / 5;
            iconMaxHeight = iconMaxHeight * 3 / 5;
        }
        // 设置内置图片大小
        if (icon instanceof PaintDrawable) {
            // A PaintDrawable is given the limit as its intrinsic size, so it is drawn at exactly
            // that size.
            PaintDrawable painter = (PaintDrawable) icon;
            painter.setIntrinsicWidth(iconMaxWidth);
            painter.setIntrinsicHeight(iconMaxHeight);
        } else if (icon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A bitmap without density reports its raw pixel size; setting the display density
            // makes the intrinsic size read below density-scaled.
            if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
        }

        int sourceWidth = icon.getIntrinsicWidth();
        int sourceHeight = icon.getIntrinsicHeight();

        // 根据图标原始尺寸，计算最大适配尺寸
        if (sourceWidth > 0 && sourceHeight > 0) {
            // Scale the icon proportionally to the icon dimensions
            if (sourceWidth > iconMaxWidth || sourceHeight > iconMaxHeight) {
                // When either side exceeds the limit, the side that exceeds more is set to the
                // limit and the other follows the aspect ratio. E.g. limit 96x96 and a 192x144
                // source: diffs 96 and 48, ratio 1.333, giving 96x72.
                int widthDiff = sourceWidth - iconMaxWidth;
                int heightDiff = sourceHeight - iconMaxHeight;
                float ratio = sourceWidth / (sourceHeight * 1.0f);

                if (widthDiff > heightDiff) {
                    sourceWidth = iconMaxWidth;
                    sourceHeight = (int) (sourceWidth / ratio);
                } else {
                    sourceHeight = iconMaxHeight;
                    sourceWidth = (int) (sourceHeight * ratio);
                }
            } else if (zoomSmallIcons) {
                // The side with the larger gap is pinned to the limit and the other is derived
                // from the ratio; with equal gaps the height is pinned. E.g. limit 96 and a 48x48
                // source: gaps 48 and 48, ratio 1, giving 96x96.
                if (sourceWidth < iconMaxWidth || sourceHeight < iconMaxHeight) {
                    int widthDiff = iconMaxWidth - sourceWidth;
                    int heightDiff = iconMaxHeight - sourceHeight;
                    float ratio = sourceWidth / (sourceHeight * 1.0f);

                    sourceWidth = iconMaxWidth;
                    sourceHeight = iconMaxHeight;
                    if (widthDiff > heightDiff) {
                        sourceHeight = (int) (sourceWidth / ratio);
                    } else {
                        sourceWidth = (int) (sourceHeight * ratio);
                    }
                }
            }
        }

        int textureWidth = iconTextureWidth;
        int textureHeight = iconTextureHeight;

        // maximum of the mask & the shadow.
        int width = textureWidth + maxMaskShadowMargin;
        // The output is larger than the texture by the margin in both directions, e.g. texture 96
        // and margin 8 give a 104x104 bitmap.
        int height = textureHeight + maxMaskShadowMargin;

        int left = maxMaskShadowMargin / 2;
        int top = 0;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filtering and anti-aliasing then apply to every scaled draw into this canvas, including
        // the board and shadow draws.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);

        // draw shadow
        drawShadow(canvas, context);

        // With "out" the board lands directly on the output under the icon; with "in" it is drawn
        // later inside createMaskedDrawable.
        if ("out".equals(backBoardType)) {
            // draw back board out
            if (isAppIconBoard) {
                drawIconBackBoard(canvas, context);
            } else {
                drawShortcutBackBoard(canvas, context);
            }
        }

        // Centers within the texture; the plain draw below also shifts right by half the margin so
        // the icon sits over the texture area of the wider bitmap.
        left = (textureWidth - sourceWidth) / 2;
        top = (textureHeight - sourceHeight) / 2;

        // Type 1 selects the app back board and 2 the shortcut board for the mask step. A null
        // result means no mask is available, and the drawable is drawn unmasked.
        Bitmap drawable = createMaskedDrawable(context, isAppIconBoard ? (byte) 1 : (byte) 2, icon, sourceWidth,
                sourceHeight, width, height);
        if (drawable != null) {
            canvas.drawBitmap(drawable, 0, 0, null);
        } else {
            // Drawing needs temporary bounds; the saved bounds are put back so the caller's
            // drawable keeps its own layout.
            Rect savedBounds = icon.copyBounds();
            icon.setBounds(left + maxMaskShadowMargin / 2, top, left + maxMaskShadowMargin / 2 + sourceWidth, top
                    + sourceHeight);
            icon.draw(canvas);
            icon.setBounds(savedBounds);
        }

        // solid controls only the front board overlay; the shadow and back board are drawn
        // regardless.
        if (solid) {
            // draw front board
            drawFrontBoard(canvas, context);
        }

        return bitmap;
    }

    /**
     * 绘制图标.
     * Draw the icon.
     * @param isAppIconBoard
     * @param solid
     * @param icon
     * @param context
     * @param iffFromIntallShortcut
     * @return
     */
    public static Bitmap drawBitmapIconWithBoards(boolean isAppIconBoard, boolean solid, Bitmap icon,
            Context context, boolean iffFromIntallShortcut) {
        // 获取最大显示尺寸
        if (iconMaxWidth == -1) {
            loadDimensions(context);
        }

        int iconMaxWidth = LauncherIconUtils.iconMaxWidth;
        int iconMaxHeight = LauncherIconUtils.iconMaxHeight;

        // Same fitting rule as drawIconWithBoards, but from the bitmap's pixel size and without
        // the go-theme reduction of the limit.
        int sourceWidth = icon.getWidth();
        int sourceHeight = icon.getHeight();

        // 根据图标原始尺寸，计算最大适配尺寸
        if (sourceWidth > 0 && sourceHeight > 0) {
            // Scale the icon proportionally to the icon dimensions
            if (sourceWidth > iconMaxWidth || sourceHeight > iconMaxHeight) {
                int widthDiff = sourceWidth - iconMaxWidth;
                int heightDiff = sourceHeight - iconMaxHeight;
                float ratio = sourceWidth / (sourceHeight * 1.0f);

                if (widthDiff > heightDiff) {
                    sourceWidth = iconMaxWidth;
                    sourceHeight = (int) (sourceWidth / ratio);
                } else {
                    sourceHeight = iconMaxHeight;
                    sourceWidth = (int) (sourceHeight * ratio);
                }
            } else if (zoomSmallIcons) {
                if (sourceWidth < iconMaxWidth || sourceHeight < iconMaxHeight) {
                    int widthDiff = iconMaxWidth - sourceWidth;
                    int heightDiff = iconMaxHeight - sourceHeight;
                    float ratio = sourceWidth / (sourceHeight * 1.0f);

                    sourceWidth = iconMaxWidth;
                    sourceHeight = iconMaxHeight;
                    if (widthDiff > heightDiff) {
                        sourceHeight = (int) (sourceWidth / ratio);
                    } else {
                        sourceWidth = (int) (sourceHeight * ratio);
                    }
                }
            }
        }

        int textureWidth = iconTextureWidth;
        int textureHeight = iconTextureHeight;

        // maximum of the mask & the shadow.
        int width = textureWidth + maxMaskShadowMargin;
        int height = textureHeight + maxMaskShadowMargin;

        int left = maxMaskShadowMargin / 2;
        int top = 0;

        // Unlike drawIconWithBoards, no draw filter is set here up front, so the shadow and any
        // "out" board are drawn without it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setBitmap(bitmap);

        // draw shadow
        drawShadow(canvas, context);

        // With "out", a board drawn here returns the transparent icon size, which replaces the
        // fitted size so the icon sits inside the board; null keeps the fitted size.
        if ("out".equals(backBoardType)) {
            // draw back board
            int[] temp = null;
            if (isAppIconBoard) {
                temp = drawIconBackBoardAndGetSize(canvas, icon, new int[] { width, height }, context);
            } else {
                temp = drawShortcutBackBoardAndGetSize(canvas, icon, new int[] { width, height }, context);
            }
            if (temp != null) {
                sourceWidth = temp[0];
                sourceHeight = temp[1];
            }
        }

        // Mask types as in drawIconWithBoards. Without a mask, the full source bitmap is stretched
        // into the centered target rectangle.
        Bitmap drawable = createMaskedBitmap(context, isAppIconBoard ? (byte) 1 : (byte) 2, icon, sourceWidth,
                sourceHeight, width, height);
        if (drawable != null) {
            canvas.drawBitmap(drawable, 0, 0, null);
        } else {
            left = (textureWidth - sourceWidth) / 2;
            top = (textureHeight - sourceHeight) / 2;

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Rect rect = new Rect(left + maxMaskShadowMargin / 2, top, left + maxMaskShadowMargin / 2 + sourceWidth, top
                    + sourceHeight);

            // The bitmap, an installed shortcut's or any other, is scaled whole into the target.
            Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            canvas.drawBitmap(icon, src, rect, paint);
        }

        if (solid) {
            // draw front board
            drawFrontBoard(canvas, context);
        }

        return bitmap;
    }

    /**
     * Draws the given icon, with shadow and front board, into a new bitmap of the icon texture size plus the mask and
     * shadow margin.
     *
     * @param icon The Bitmap from which to extract the icon
     */
    public static Bitmap createFramedIcon(Bitmap icon, Context context) {
        // Always with both shadow and front board.
        return createFramedIconWithOptions(icon, context, true, true);
    }

    public static Bitmap createFramedIconWithOptions(Bitmap icon, Context context, boolean shouldAddShadow,
            boolean solid) {
        ResourceManager res = ResourceManager.getInstance();
        return createThemedIcon(res.getCurrentTheme(), icon, context, shouldAddShadow, solid);
    }

    /**
     * Produces an icon already at its final texture size rather than fitting it: go themes get the
     * bitmap drawn without shadow or mask, other themes get an optional shadow, then the mask,
     * then an optional front board.
     */
    public static Bitmap createThemedIcon(Theme2 theme, Bitmap icon, Context context, boolean shouldAddShadow,
            boolean solid) {
        // 获取最大显示尺寸
        if (iconMaxWidth == -1) {
            loadDimensions(context);
        }

        // 按照指定尺寸新建Bitamp
        int width = iconTextureWidth + maxMaskShadowMargin;
        int height = iconTextureHeight + maxMaskShadowMargin;

        // left is half the margin, the same horizontal offset the boards and shadow use.
        int left = (width - iconTextureWidth) / 2;
        int top = 0;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // 下面操作的目的，是通过画布，将传入的Bitmap缩放到新建的Bitmap中
        if (theme.sourceId.equalsIgnoreCase("go")
                || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
            // A go icon at least as tall as the texture is stretched to fill it; a shorter one is
            // drawn at its own size, centered. E.g. texture 96 and a 64x64 icon give offsets 16
            // and 16, plus the margin offset on x.
            if (icon.getHeight() >= iconTextureHeight) {
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);
                canvas.drawBitmap(icon, src, dst, paint);
            } else {
                int x = (int) (iconTextureWidth - icon.getWidth()) / 2;
                int y = (int) (iconTextureHeight - icon.getHeight()) / 2;
                canvas.drawBitmap(icon, left + x, top + y, paint);
            }
        } else {
            if (shouldAddShadow) {
                drawShadow(canvas, context);
            }

            Bitmap result = null;
            // Type 0 matches neither board type, so createMaskedBitmap draws only the icon,
            // stretched to the full texture, before masking.
            if (systemHasMask) {
                result = createMaskedBitmap(context, (byte) 0, icon, iconTextureWidth, iconTextureHeight, width, height);
            }
            if (result != null) {
                canvas.drawBitmap(result, 0, 0, null);
            } else {
                // Without a mask the icon is stretched to the texture square, ignoring its aspect
                // ratio.
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);
                canvas.drawBitmap(icon, src, dst, paint);
            }
        }

        if (solid) {
            // draw front board
            drawFrontBoard(canvas, context);
        }

        return bitmap;
    }

    /**
     * 绘制快捷方式的背板.
     * Draw shortcut's board.
     * @param canvas
     * @param context
     */
    private static void drawShortcutBackBoard(Canvas canvas, Context context) {
        // Fetching and drawing both run under the class lock, so the cached bitmap and its flag
        // are read and written together.
        synchronized (LauncherIconUtils.class) {
            if (shortcutBackBoardLoadable) {
                ResourceManager res = ResourceManager.getInstance();
                if (shortcutBackBoardBitmap == null) {
                    // Go themes use "iconback", others "theme_icon_background". The name is fixed
                    // at first fetch; a theme change takes effect only after resetCaches.
                    String resName = "theme_icon_background";

                    Theme2 theme = res.getCurrentTheme();
                    if ((theme.sourceId.equalsIgnoreCase("go"))
                            || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                        resName = "iconback";
                    }

                    shortcutBackBoardBitmap = res.getIcon(resName);
                    // A missing image disables the shortcut board for all later calls until
                    // resetCaches.
                    if (shortcutBackBoardBitmap == null) {
                        shortcutBackBoardLoadable = false;
                        return;
                    }
                }

                // The board is stretched to the texture square, offset by half the margin on x and
                // placed at the top.
                int width = iconTextureWidth + maxMaskShadowMargin;
                int left = (width - iconTextureWidth) / 2;
                int top = 0;

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                Rect src = new Rect(0, 0, shortcutBackBoardBitmap.getWidth(), shortcutBackBoardBitmap.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);

                canvas.drawBitmap(shortcutBackBoardBitmap, src, dst, paint);
            }

        }
    }

    /**
     * 绘制快捷方式的背板.
     * Draw shortcut's board.
     * @param canvas
     * @param bitmap
     * @param targetSize
     * @param context
     * @return
     */
    private static int[] drawShortcutBackBoardAndGetSize(Canvas canvas, Bitmap bitmap, int[] targetSize, Context context) {
        // Returns null when no board was drawn and the transparent icon size when one was, which
        // tells callers whether to shrink the icon.
        int[] result = null;
        synchronized (LauncherIconUtils.class) {
            if (!shortcutBackBoardLoadable)
                return result;

            // Without a bitmap there is nothing to test for transparency, so the board is drawn as
            // by drawShortcutBackBoard and null is returned.
            if (bitmap == null) {
                drawShortcutBackBoard(canvas, context);
            } else {
                ResourceManager res = ResourceManager.getInstance();
                if (shortcutBackBoardBitmap == null) {
                    String resName = "theme_icon_background";

                    Theme2 theme = res.getCurrentTheme();
                    if ((theme.sourceId.equalsIgnoreCase("go"))
                            || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                        resName = "iconback";
                    }

                    shortcutBackBoardBitmap = res.getIcon(resName);
                    if (shortcutBackBoardBitmap == null) {
                        shortcutBackBoardLoadable = false;
                        return result;
                    }
                }

                if (shortcutBackBoardLoadable) {
                    // Icons with less invisible area than the threshold are treated as opaque and
                    // get no board. E.g. with a threshold of 0.3, a value of 0.1 returns null,
                    // while 0.45 draws the board and returns { transparentIconWidth,
                    // transparentIconHeight }.
                    float percent = UIBitmapUtils.getInvisibleAreaPercent(bitmap);
                    if (percent < transparentIconPercent)
                        return result;
                }

                int width = iconTextureWidth + maxMaskShadowMargin;
                int left = (width - iconTextureWidth) / 2;
                int top = 0;

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                // Stretched to the texture square like the plain shortcut board.
                Rect src = new Rect(0, 0, shortcutBackBoardBitmap.getWidth(), shortcutBackBoardBitmap.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);

                canvas.drawBitmap(shortcutBackBoardBitmap, src, dst, paint);
                result = new int[] { transparentIconWidth, transparentIconHeight };
            }
        }
        return result;
    }

    /**
     * 绘制应用背板.
     * Draw app's board.
     * @param canvas
     * @param context
     */
    private static void drawIconBackBoard(Canvas canvas, Context context) {
        synchronized (LauncherIconUtils.class) {
            if (iconBackBoardLoadable) {
                ResourceManager lfRes = ResourceManager.getInstance();

                Theme2 theme = lfRes.getCurrentTheme();
                // With random boards the cached board is recycled and a new variant fetched on
                // every call, so consecutive app icons can get different boards.
                if (theme.randomBackboard) {

                    if (iconBackBoardBitmap != null) {
                        iconBackBoardBitmap.recycle();
                        iconBackBoardBitmap = null;
                    }

                    String resName = "theme_icon_background";

                    if ((theme.sourceId.equalsIgnoreCase("go"))
                            || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                        resName = "iconback";
                        // Go variants join with no separator ("iconback3"), others with an
                        // underscore ("theme_icon_background_3").
                        resName = getThemeIconBackBoardName(context, resName, "");
                    } else {
                        resName = getThemeIconBackBoardName(context, resName, "_");
                    }

                    iconBackBoardBitmap = lfRes.getIcon(resName);
                    // When the chosen variant is missing, the base name is used and randomRange
                    // drops to the failed index, so later picks stay below it. E.g. range 10 with
                    // pick 6 missing: later nextInt(6) yields 0 to 5. A pick of 0 leaves the range
                    // unchanged.
                    if (iconBackBoardBitmap == null) {
                        String resName2 = "theme_icon_background";
                        if (theme.sourceId.equalsIgnoreCase("go")
                                || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                            resName2 = "iconback";
                        }
                        iconBackBoardBitmap = lfRes.getIcon(resName2);
                        if (lastRandomIndex > 0) {
                            randomRange = lastRandomIndex;
                        }
                    }

                    // Neither the variant nor the base image exists, so the app board is disabled
                    // until resetCaches.
                    if (iconBackBoardBitmap == null) {
                        iconBackBoardLoadable = false;
                        return;
                    }

                } else if (iconBackBoardBitmap == null) {
                    // Without random boards the bitmap is fetched once under
                    // "theme_icon_background", for go themes as well.
                    iconBackBoardBitmap = lfRes.getIcon("theme_icon_background");
                    if (iconBackBoardBitmap == null) {
                        iconBackBoardLoadable = false;
                        return;
                    }
                }

                int width = iconTextureWidth + maxMaskShadowMargin;
                int left = (width - iconTextureWidth) / 2;
                int top = 0;

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                Rect src = new Rect(0, 0, iconBackBoardBitmap.getWidth(), iconBackBoardBitmap.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);

                if (theme.sourceId.equalsIgnoreCase("go")
                        || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                    // Go boards keep their own size up to the texture size and are centered
                    // horizontally in the full width and vertically in the texture height. E.g.
                    // width 104, texture 96 and an 80x80 board give left 12 and top 8.
                    int boardWidth = iconBackBoardBitmap.getWidth();
                    int boardHeight = iconBackBoardBitmap.getHeight();
                    if (boardWidth >= iconTextureWidth) {
                        boardWidth = iconTextureWidth;
                    }
                    if (boardHeight >= iconTextureHeight) {
                        boardHeight = iconTextureHeight;
                    }
                    left = (int) (width - boardWidth) / 2;
                    top = (int) (iconTextureHeight - boardHeight) / 2;
                    dst = new Rect(left, top, left + boardWidth, top + boardHeight);
                }

                canvas.drawBitmap(iconBackBoardBitmap, src, dst, paint);
            }
        }
    }

    /**
     * 绘制应用背板.
     * Draw app's board.
     * @param canvas
     * @param bitmap
     * @param targetSize
     * @param context
     * @return
     */
    private static int[] drawIconBackBoardAndGetSize(Canvas canvas, Bitmap bitmap, int[] targetSize, Context context) {
        // Returns the transparent size only when the board was drawn; null covers a disabled
        // board, a null bitmap, a missing image and an icon judged opaque.
        int[] result = null;
        synchronized (LauncherIconUtils.class) {
            if (!iconBackBoardLoadable)
                return result;

            if (bitmap == null) {
                drawIconBackBoard(canvas, context);
            } else {
                ResourceManager lfRes = ResourceManager.getInstance();

                Theme2 theme = lfRes.getCurrentTheme();
                // Same variant selection and fallback as drawIconBackBoard, but a missing image
                // returns null.
                if (theme.randomBackboard) {

                    if (iconBackBoardBitmap != null) {
                        iconBackBoardBitmap.recycle();
                        iconBackBoardBitmap = null;
                    }

                    String resName = "theme_icon_background";

                    if ((theme.sourceId.equalsIgnoreCase("go"))
                            || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                        resName = "iconback";
                        resName = getThemeIconBackBoardName(context, resName, "");
                    } else {
                        resName = getThemeIconBackBoardName(context, resName, "_");
                    }

                    iconBackBoardBitmap = lfRes.getIcon(resName);
                    if (iconBackBoardBitmap == null) {
                        String resName2 = "theme_icon_background";
                        if ((theme.sourceId.equalsIgnoreCase("go"))
                                || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                            resName2 = "iconback";
                        }
                        iconBackBoardBitmap = lfRes.getIcon(resName2);
                        if (lastRandomIndex > 0) {
                            randomRange = lastRandomIndex;
                        }
                    }

                    if (iconBackBoardBitmap == null) {
                        iconBackBoardLoadable = false;
                        return null;
                    }

                } else if (iconBackBoardBitmap == null) {
                    iconBackBoardBitmap = lfRes.getIcon("theme_icon_background");
                    if (iconBackBoardBitmap == null) {
                        iconBackBoardLoadable = false;
                        return null;
                    }
                }

                // The transparency test runs only while shortcutBackBoardLoadable is set; once it
                // is cleared, the app board is drawn whatever the icon's transparency.
                if (shortcutBackBoardLoadable) {
                    float percent = UIBitmapUtils.getInvisibleAreaPercent(bitmap);
                    if (percent < transparentIconPercent)
                        return result;
                }

                int width = iconTextureWidth + maxMaskShadowMargin;
                int left = (width - iconTextureWidth) / 2;
                int top = 0;

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                Rect src = new Rect(0, 0, iconBackBoardBitmap.getWidth(), iconBackBoardBitmap.getHeight());
                Rect dst = new Rect(left, top, left + iconTextureWidth, top + iconTextureHeight);

                if (theme.sourceId.equalsIgnoreCase("go")
                        || theme.sourceId.equalsIgnoreCase("local_go_theme")) {
                    // Same go-theme sizing and centering as in drawIconBackBoard.
                    int boardWidth = iconBackBoardBitmap.getWidth();
                    int boardHeight = iconBackBoardBitmap.getHeight();
                    if (boardWidth >= iconTextureWidth) {
                        boardWidth = iconTextureWidth;
                    }
                    if (boardHeight >= iconTextureHeight) {
                        boardHeight = iconTextureHeight;
                    }
                    left = (int) (width - boardWidth) / 2;
                    top = (int) (iconTextureHeight - boardHeight) / 2;
                    dst = new Rect(left, top, left + boardWidth, top + boardHeight);
                }

                canvas.drawBitmap(iconBackBoardBitmap, src, dst, paint);
                // The caller then draws the icon at this size, centered over the board.
                result = new int[] { transparentIconWidth, transparentIconHeight };
            }
        }

        return result;
    }

    /**
     * Create drawable mask image.
     *
     * @param context
     * @param boardType
     * @param icon
     * @param iconWidth
     * @param iconHeight
     * @param maskWidth
     * @param maskHeight
     * @return
     */
    private static Bitmap createMaskedDrawable(Context context, byte boardType, Drawable icon, int iconWidth, int iconHeight, int maskWidth,
            int maskHeight) {
        // Everything runs under the class lock, including the nested board calls; Java monitors
        // are reentrant, so those calls do not block on it.
        synchronized (LauncherIconUtils.class) {
            if (!maskLoadable)
                return null;
            ResourceManager lfRes = ResourceManager.getInstance();
            if (maskBitmap == null) {
                Theme2 theme = lfRes.getCurrentTheme();
                String resName = "theme_icon_mask";
                // An exact, case-sensitive "local_go_theme" picks "iconmask"; a theme with
                // sourceId "go" still asks for "theme_icon_mask". The mask stays cached from the
                // first theme seen until resetCaches.
                if (theme.sourceId.equals("local_go_theme")) {
                    resName = "iconmask";
                }
                maskBitmap = lfRes.getIcon(resName);
                if (maskBitmap == null) {
                    maskLoadable = false;
                    return null;
                }
            }

            // A new bitmap the size of the output, so the caller can draw it at 0,0.
            Bitmap result = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // In "in" mode the board goes into this canvas first, so the mask below cuts board and
            // icon to one shape. Only a BitmapDrawable supplies a bitmap for the transparency
            // test; other drawables pass null and get the board without it.
            if ("in".equals(backBoardType)) {
                Bitmap bitmap = null;
                if (icon instanceof BitmapDrawable) {
                    BitmapDrawable used_bitmap = (BitmapDrawable) icon;
                    bitmap = used_bitmap.getBitmap();
                }
                int[] temp = null;

                if (boardType == 1) {
                    temp = drawIconBackBoardAndGetSize(canvas, bitmap, new int[] { maskWidth, maskHeight }, context);
                } else if (boardType == 2) {
                    temp = drawShortcutBackBoardAndGetSize(canvas, bitmap, new int[] { maskWidth, maskHeight }, context);
                }
                // When a board was drawn, the icon shrinks to the transparent size.
                if (temp != null) {
                    iconWidth = temp[0];
                    iconHeight = temp[1];
                }
            }

            // Centered horizontally in the full mask width but vertically in the texture height,
            // so the extra margin height stays below the icon.
            int left = (maskWidth - iconWidth) / 2;
            int top = (iconTextureHeight - iconHeight) / 2;

            Rect iconRect = new Rect(left, top, left + iconWidth, top + iconHeight);
            Theme2 theme2 = lfRes.getCurrentTheme();
            if (theme2.sourceId.equalsIgnoreCase("go")
                    || theme2.sourceId.equalsIgnoreCase("local_go_theme")) {

                // Go themes ignore the computed size and draw the icon at 60 percent of the
                // texture, centered in the whole mask. E.g. texture 96 and mask 104 give a 57x57
                // rect at 23,23.
                int boardWidth = (int) (iconTextureWidth * 0.6f);
                int boardHeight = (int) (iconTextureHeight * 0.6f);
                left = (maskWidth - boardWidth) / 2;
                top = (maskHeight - boardHeight) / 2;
                iconRect = new Rect(left, top, left + boardWidth, top + boardHeight);
            }

            Paint iconPaint = new Paint();
            iconPaint.setAntiAlias(true);
            // tempBounds is static scratch used only here, under the class lock. The caller's bounds
            // are put back after drawing, so the drawable's own bounds are unchanged by the call.
            tempBounds.set(icon.getBounds());
            icon.setBounds(iconRect);
            icon.draw(canvas);
            icon.setBounds(tempBounds);

            Rect src = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            Rect dst = new Rect(0, 0, maskWidth, maskHeight);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // DST_IN keeps what is already on the canvas only where the mask has alpha, scaling it
            // by the mask's alpha; the mask is stretched over the whole bitmap.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, src, dst, paint);

            return result;
        }
    }

    /**
     * Create bitmap mask image
     *
     * @param context
     * @param boardType
     * @param icon
     * @param iconWidth
     * @param iconHeight
     * @param maskWidth
     * @param maskHeight
     * @return
     */
    private static Bitmap createMaskedBitmap(Context context, byte boardType, Bitmap icon, int iconWidth, int iconHeight, int maskWidth,
            int maskHeight) {
        synchronized (LauncherIconUtils.class) {
            if (!maskLoadable)
                return null;

            ResourceManager lfRes = ResourceManager.getInstance();

            // This variant always asks for "theme_icon_mask", whatever the theme, and shares the
            // maskBitmap cache with createMaskedDrawable, so whichever runs first decides the
            // image.
            if (maskBitmap == null) {

                String resName = "theme_icon_mask";

                maskBitmap = lfRes.getIcon(resName);
                if (maskBitmap == null) {
                    maskLoadable = false;
                    return null;
                }
            }

            // Like createMaskedDrawable, a new output-sized bitmap per call.
            Bitmap result = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // Same "in" board step as createMaskedDrawable; the bitmap goes straight to the
            // transparency test.
            if ("in".equals(backBoardType)) {
                int[] temp = null;

                if (boardType == 1) {
                    temp = drawIconBackBoardAndGetSize(canvas, icon, new int[] { maskWidth, maskHeight }, context);
                } else if (boardType == 2) {
                    temp = drawShortcutBackBoardAndGetSize(canvas, icon, new int[] { maskWidth, maskHeight }, context);
                }
                if (temp != null) {
                    iconWidth = temp[0];
                    iconHeight = temp[1];
                }
            }

            int left = (maskWidth - iconWidth) / 2;
            int top = (iconTextureHeight - iconHeight) / 2;

            // The whole source bitmap is scaled into iconWidth by iconHeight, so a size with a
            // different aspect ratio stretches it.
            Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            Rect dst = new Rect(left, top, left + iconWidth, top + iconHeight);

            Paint iconPaint = new Paint();
            iconPaint.setAntiAlias(true);
            canvas.drawBitmap(icon, src, dst, iconPaint);

            Rect maskSrc = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            Rect maskDst = new Rect(0, 0, maskWidth, maskHeight);

            Paint maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, maskSrc, maskDst, maskPaint);

            return result;
        }
    }

    /**
     * Draw the front board.
     *
     * @param canvas
     * @param context
     */
    private static void drawFrontBoard(Canvas canvas, Context context) {
        synchronized (LauncherIconUtils.class) {
            if (frontBoardLoadable) {
                ResourceManager lfRes = ResourceManager.getInstance();

                if (frontBoardBitmap == null) {

                    String resName = "theme_icon_frontboard";

                    Theme2 theme = lfRes.getCurrentTheme();
                    // Go themes use "iconupon"; the "local_go_theme" check here is case-sensitive
                    // while the "go" check is not.
                    if ((theme.sourceId.equalsIgnoreCase("go"))
                            || theme.sourceId.equals("local_go_theme")) {
                        resName = "iconupon";
                    }

                    frontBoardBitmap = lfRes.getIcon(resName);
                    if (frontBoardBitmap == null) {
                        frontBoardLoadable = false;
                        return;
                    }
                }

                int targetWidth = iconTextureWidth + maxMaskShadowMargin;
                int targetHeight = iconTextureHeight + maxMaskShadowMargin;

                int sourceWidth = frontBoardBitmap.getWidth();
                int sourceHeight = frontBoardBitmap.getHeight();

                // 根据图标原始尺寸，计算最大适配尺寸
                if (sourceWidth > 0 && sourceHeight > 0) {
                    // Scale the icon proportionally to the icon dimensions
                    if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
                        // The board is scaled down to fit the output with the same larger-overflow
                        // rule as icons; a smaller board keeps its size. E.g. output 104x104 and a
                        // 208x156 board: diffs 104 and 52, ratio 1.333, giving 104x78 drawn at
                        // 0,13.
                        int widthDiff = sourceWidth - targetWidth;
                        int heightDiff = sourceHeight - targetHeight;
                        float ratio = sourceWidth / (sourceHeight * 1.0f);

                        if (widthDiff > heightDiff) {
                            sourceWidth = targetWidth;
                            sourceHeight = (int) (sourceWidth / ratio);
                        } else {
                            sourceHeight = targetHeight;
                            sourceWidth = (int) (sourceHeight * ratio);
                        }
                    }
                }

                canvas.save();

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                Rect src = new Rect(0, 0, frontBoardBitmap.getWidth(), frontBoardBitmap.getHeight());
                int left = (targetWidth - sourceWidth) / 2;
                int top = (targetHeight - sourceHeight) / 2;
                Rect dst = new Rect(left, top, left + sourceWidth, top + sourceHeight);

                Theme2 theme2 = lfRes.getCurrentTheme();
                if (theme2.sourceId.equalsIgnoreCase("go")
                        || theme2.sourceId.equalsIgnoreCase("local_go_theme")) {
                    // Go themes cap the board at the texture size and center it the way the go
                    // back board is centered.
                    int boardWidth = frontBoardBitmap.getWidth();
                    int boardHeight = frontBoardBitmap.getHeight();
                    if (boardWidth >= iconTextureWidth) {
                        boardWidth = iconTextureWidth;
                    }
                    if (boardHeight >= iconTextureHeight) {
                        boardHeight = iconTextureHeight;
                    }
                    left = (int) (targetWidth - boardWidth) / 2;
                    top = (int) (iconTextureHeight - boardHeight) / 2;
                    dst = new Rect(left, top, left + boardWidth, top + boardHeight);
                }

                canvas.drawBitmap(frontBoardBitmap, src, dst, paint);

                canvas.restore();
            }
        }
    }

    /**
     * Draw the icon's shadow.
     *
     * @param canvas
     * @param context
     */
    private static void drawShadow(Canvas canvas, Context context) {
        synchronized (LauncherIconUtils.class) {
            if (shadowLoadable) {
                ResourceManager lfRes = ResourceManager.getInstance();

                // Always "theme_icon_shadow"; resetCaches leaves this cache and its flag alone, so
                // the first fetched shadow stays cached after a reset.
                if (shadowBitmap == null) {

                    String resName = "theme_icon_shadow";

                    shadowBitmap = lfRes.getIcon(resName);
                    if (shadowBitmap == null) {
                        shadowLoadable = false;
                        return;
                    }
                }

                int sourceWidth = shadowBitmap.getWidth();
                int sourceHeight = shadowBitmap.getHeight();

                int width = iconTextureWidth + maxMaskShadowMargin;
                int height = iconTextureHeight + maxMaskShadowMargin;

                // 根据图标原始尺寸，计算最大适配尺寸
                if (sourceWidth > 0 && sourceHeight > 0) {
                    // Scale the shadow width to the icon texture height, keeping its aspect ratio
                    if (sourceHeight != height) {
                        // When the shadow's height differs from the output height, its width is
                        // rescaled by aspect ratio to the texture height. Only left depends on it,
                        // since the destination always ends at the bottom-right corner. E.g.
                        // output 104, texture 96 and a 60x120 shadow: ratio 0.5, width 48, rect
                        // from 28,0 to 104,104.
                        float ratio = sourceWidth / (sourceHeight * 1.0f);

                        sourceWidth = (int) (iconTextureHeight * ratio);
                    }
                }

                canvas.save();
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                int left = (width - sourceWidth) / 2;
                int top = 0;

                Rect src = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());
                Rect dst = new Rect(left, top, width, height);
                canvas.drawBitmap(shadowBitmap, src, dst, paint);

                canvas.restore();

            }
        }

    }

    /**
     * To fill the bitmap with the target size ,and without any other effect.
     *
     * @param context
     * @param icon
     * @param w
     * @param h
     * @return
     */
    public static Bitmap centerIconInBox(Context context, Bitmap icon, int w, int h) {

        int targetWidth = w;
        int targetHeight = h;

        // The source size equals the box, so left and top are 0 and the icon is stretched to fill
        // w by h whatever its aspect ratio.
        int sourceWidth = targetWidth;
        int sourceHeight = targetHeight;

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);

        int left = (targetWidth - sourceWidth) / 2;
        int top = (targetHeight - sourceHeight) / 2;

        // Wrapping with resources gives the drawable the display density; the bounds set below
        // decide the drawn size.
        Drawable drawable = new BitmapDrawable(context.getResources(), icon);
        Rect savedBounds = drawable.copyBounds();
        drawable.setBounds(left, top, left + sourceWidth, top + sourceHeight);
        drawable.draw(canvas);
        drawable.setBounds(savedBounds);

        return bitmap;
    }

    /**
     * Applies the theme's icon mask to the given icon.
     *
     * @param context
     * @param icon
     * @return
     */
    public static Bitmap applyMask(Context context, Bitmap icon) {
        synchronized (LauncherIconUtils.class) {
            Bitmap result = icon;
            ResourceManager lfRes = ResourceManager.getInstance();

            String resName = "theme_icon_mask";

            // Uses ResourceManager's cached bitmap or its default bitmap, not the maskBitmap
            // field, so resetCaches and maskLoadable have no effect here. If both are null, the
            // input is returned unchanged as the same object.
            Bitmap mask = lfRes.getCachedBitmap(resName);

            if (mask == null) {
                mask = lfRes.getDefaultBitmap();
            }

            if (mask != null) {
                int textureWidth = iconTextureWidth;
                int textureHeight = iconTextureHeight;

                // maximum of the mask & the shadow.
                int width = textureWidth + maxMaskShadowMargin;
                int height = textureHeight + maxMaskShadowMargin;

                // The icon is fitted by computeIconSize and placed the way createMaskedBitmap
                // places icons: centered in the full width and in the texture height.
                int[] temp = computeIconSize(icon);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                int left = (width - temp[0]) / 2;

                int top = (iconTextureHeight - temp[1]) / 2;

                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dst = new Rect(left, top, left + temp[0], top + temp[1]);

                Paint bgPaint = new Paint();
                bgPaint.setAntiAlias(true);
                canvas.drawBitmap(icon, src, dst, bgPaint);

                Rect maskSrc = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                Rect maskDst = new Rect(0, 0, width, height);

                Paint maskPaint = new Paint();
                maskPaint.setAntiAlias(true);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mask, maskSrc, maskDst, maskPaint);

                result = bitmap;
            }

            return result;
        }
    }

    /**
     * Same fitting rule as the drawing methods, returned as { width, height }; a bitmap with a
     * zero side keeps its size. It does not load metrics itself, so callers rely on loadDimensions
     * having run.
     */
    private static int[] computeIconSize(Bitmap icon) {
        int iconMaxWidth = LauncherIconUtils.iconMaxWidth;
        int iconMaxHeight = LauncherIconUtils.iconMaxHeight;

        int sourceWidth = icon.getWidth();
        int sourceHeight = icon.getHeight();

        // 根据图标原始尺寸，计算最大适配尺寸
        if (sourceWidth > 0 && sourceHeight > 0) {
            // Scale the icon proportionally to the icon dimensions
            if (sourceWidth > iconMaxWidth || sourceHeight > iconMaxHeight) {
                int widthDiff = sourceWidth - iconMaxWidth;
                int heightDiff = sourceHeight - iconMaxHeight;
                float ratio = sourceWidth / (sourceHeight * 1.0f);

                if (widthDiff > heightDiff) {
                    sourceWidth = iconMaxWidth;
                    sourceHeight = (int) (sourceWidth / ratio);
                } else {
                    sourceHeight = iconMaxHeight;
                    sourceWidth = (int) (sourceHeight * ratio);
                }
            } else if (zoomSmallIcons) {
                if (sourceWidth < iconMaxWidth || sourceHeight < iconMaxHeight) {
                    int widthDiff = iconMaxWidth - sourceWidth;
                    int heightDiff = iconMaxHeight - sourceHeight;
                    float ratio = sourceWidth / (sourceHeight * 1.0f);

                    sourceWidth = iconMaxWidth;
                    sourceHeight = iconMaxHeight;
                    if (widthDiff > heightDiff) {
                        sourceHeight = (int) (sourceWidth / ratio);
                    } else {
                        sourceWidth = (int) (sourceHeight * ratio);
                    }
                }
            }
        }

        return new int[] { sourceWidth, sourceHeight };
    }

    /**
     * Appends a randomly chosen variant suffix to the back board resource name; index 0 keeps the plain name.
     *
     * @param context
     * @param resName
     * @param cutOffLine
     * @return
     */
    private static String getThemeIconBackBoardName(Context context, String resName, String cutOffLine) {

        // A new Random per call, yielding 0 to randomRange-1. Index 0, and any value without a
        // case, keeps the plain name.
        Random mRandom = new Random();

        // Stored so the caller can narrow randomRange when the chosen variant turns out to be
        // missing.
        lastRandomIndex = mRandom.nextInt(randomRange);

        switch (lastRandomIndex) {
        case 1:
            resName = resName + cutOffLine + "1";
            break;
        case 2:
            resName = resName + cutOffLine + "2";
            break;
        case 3:
            resName = resName + cutOffLine + "3";
            break;
        case 4:
            resName = resName + cutOffLine + "4";
            break;
        case 5:
            resName = resName + cutOffLine + "5";
            break;
        case 6:
            resName = resName + cutOffLine + "6";
            break;
        case 7:
            resName = resName + cutOffLine + "7";
            break;
        case 8:
            resName = resName + cutOffLine + "8";
            break;
        case 9:
            resName = resName + cutOffLine + "9";
            break;
        case 10:
            resName = resName + cutOffLine + "10";
            break;
        }

        return resName;
    }

    /**
     * 转换字体色.
     * Convert the text color to argb.
     * @param libgdxColor
     * @return
     */
    public static int colorToArgb(com.badlogic.gdx.graphics.Color libgdxColor) {
        // Each channel is scaled to 0 to 255 and truncated, with alpha packed highest. E.g. r 1, g
        // 0.5, b 0, a 1 give 255, 127, 0, 255, that is 0xffff7f00.
        return ((int) (libgdxColor.a * 0xff)) << 24 |
                ((int) (libgdxColor.r * 0xff)) << 16 |
                ((int) (libgdxColor.g * 0xff)) << 8 |
                ((int) (libgdxColor.b * 0xff));

    }
}
