/*
 * Handles the color-set broadcast. It stores the new color int, passes its hex form to
 * NQSDKLiveAdapter and marks that a color has arrived. It raises a color-change event only in the
 * case tested at the check on isFirstColor, then finishes by sending a wallpaper change broadcast.
 */
package com.milarix.launcher.zte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.resource.theme.GartaFenWallpaperReceiver;
import com.milarix.launcher.wallpaper.ZteColorEvents;

public class ZteColorChangedReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {

        String action = intent.getAction();

        if ("com.talletia.mifavorlauncher.support.COLOR_SETTED".equals(action))
        {
            // This default applies when the intent carries no "myColor" extra.
            int color = intent.getIntExtra("myColor", -15711116);

            Log.d("jdoe", "ZteColorChangedReceiver.onReceive()====" + color);

            LauncherConfig.setColorChanged(context, color);

            // Unlike fromCurrentColor, no "ff" alpha prefix is stripped here. For example,
            // 0xFF1D7BD2 is stored as "ff1d7bd2".
            String colorHex = "" + Integer.toHexString(color);

            NQSDKLiveAdapter.setCurrentColor(context, colorHex);

            Log.d("jdoe", "ZteColorChangedReceiver.onReceive:String====" + colorHex);

            LauncherConfig.setFirstColorChanged(context, true);

            // Per the log text, this covers the launcher having started before the broadcast
            // arrived, so the color screen is refreshed.
            if (!LauncherConfig.isFirstColor(context, 2))
            {
                Log.d("jdoe", "ZteColorChangedReceiver:桌面启动的早，广播接受的晚。需要重新刷新color界面");
                ZteColorEvents.dispatchZteColorChange();
            }

            // Runs last, after the new color has been stored.
            GartaFenWallpaperReceiver.sendChangeBroadcast(context, true);

        }
    }
}
