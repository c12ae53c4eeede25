/*
 * Builds a ColorScheme of nine int colors for the current theme color. fromCurrentColor reads the
 * stored color int and turns it into a hex string. That string goes through
 * NQSDKLiveAdapter.findColor to fromWallpaper, which parses the returned Color's hex fields into a
 * new scheme. When that Color has no getBb value, fromWallpaper goes back to fromCurrentColor.
 * fromCurrentColor falls back to the default field values when nothing usable comes back.
 */
package com.milarix.launcher.zte;

import android.content.Context;

import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.melrelix.live.store.module.Color;

public class ColorSchemes
{

    public static class ColorScheme
    {

        /**
         * The defaults are written with six hex digits, so their top alpha byte is zero.
         */
        public int primaryColor = 0x104474;

        public int highlightColor = 0xffffff;

        public int cardColor = 0x1d7bd2;

        public int contentBgColor = 0xb1cce5;

        public int contentIconColor = 0x118dff;

        public int menuBgColor = 0xb4ff00;

        public int backgroundColor = 0x94b4d1;

        public int statusBarColor = 0x32628e;

        public int sideBarColor = 0x2a95e7;

        @Override
        public String toString()
        {
            // Concatenates the nine fields' decimal values in declaration order with no separator
            // between them.
            return "" + primaryColor + "" + highlightColor + "" + cardColor + "" + contentBgColor + ""
                    + contentIconColor + "" + menuBgColor + "" + backgroundColor + "" + statusBarColor + ""
                    + sideBarColor;
        }
    }

    public static ColorScheme fromWallpaper(Context context, Object wallpaper)
    {
        ColorScheme colors = null;

        // A null or non-Color argument fails this test, so the method returns null.
        if (wallpaper instanceof Color)
        {
            Color c = (Color) wallpaper;
            colors = new ColorScheme();

            // A Color without getBb is replaced wholesale by the scheme from the stored color,
            // discarding the instance made just above.
            if (c.getBb() == null)
            {
                colors = fromCurrentColor(context);
            }
            else
            {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and that exception is not caught here.
                colors.primaryColor = android.graphics.Color.parseColor(c.getPc());
                colors.highlightColor = android.graphics.Color.parseColor(c.getHt());

                colors.backgroundColor = android.graphics.Color.parseColor(c.getBb());
                colors.contentBgColor = android.graphics.Color.parseColor(c.getCb());
                colors.cardColor = android.graphics.Color.parseColor(c.getCc());
                colors.contentIconColor = android.graphics.Color.parseColor(c.getCi());
                colors.menuBgColor = android.graphics.Color.parseColor(c.getMb());
                colors.statusBarColor = android.graphics.Color.parseColor(c.getSb());
                colors.sideBarColor = android.graphics.Color.parseColor(c.getSi());
            }
        }

        return colors;
    }

    public static ColorScheme fromColorString(Context context, String colorString)
    {
        ColorScheme ret = null;

        Object color = NQSDKLiveAdapter.findColor(context, colorString);
        ret = fromWallpaper(context, color);

        return ret;
    }

    public static ColorScheme fromCurrentColor(Context context)
    {
        ColorScheme ret = null;

        int color = LauncherConfig.getColorChanged(context);
        String colorString = Integer.toHexString(color);
        // Integer.toHexString gives unsigned hex with no leading zeros. For example, 0xFF1D7BD2
        // becomes "ff1d7bd2" and is cut to "1d7bd2". The 6- and 5-digit branches leave the string
        // unchanged, and any other length also passes through as is.
        if (colorString.length() == 8 && colorString.startsWith("ff"))
        {
            // ffffffff
            colorString = "" + colorString.substring(2);
        }
        else if (colorString.length() == 6)
        {
            // ffffff
            colorString = "" + colorString;
        }
        else if (colorString.length() == 5)
        {
            // fffff
            colorString = "" + colorString;
        }

        ret = fromColorString(context, colorString);

        // Guarantees a non-null result when the lookup yields nothing usable.
        if (ret == null)
        {
            ret = new ColorScheme();
        }

        return ret;
    }

}
