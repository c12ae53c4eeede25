/*
 * Tracks the game folder's lifecycle from an online-folder broadcast and keeps preference flags
 * about it in step. onReceive first checks the FolderUtil status for folder id -1000 and stops if
 * it is 2. Otherwise it dispatches on the integer "type" extra: delete disables the folder and
 * clears the found-entry flag, create sets status 1, and both create and update scan the folder's
 * child intents through processGameAdCreated. That scan looks for an entry opening GameActivity
 * and records it once in "game_folder_add_one_created", so later scans do nothing. Each state
 * change is also reported through Utility.onAction with its own code.
 */
package com.melrelix.live.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.FolderUtil;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.ui.GameActivity;

import java.util.ArrayList;

public class FolderReceiver extends BroadcastReceiver {

    /**
     * Only broadcasts carrying this action reach the type dispatch; any other action is dropped
     * silently after the status check.
     */
    private final static String ACTION_UPDATE_ONLINE_FOLDER = "com.ztefs.milarix.launcher.action.UPDATE_ONLINE_FOLDER";
    /**
     * Values expected in the "type" extra; LOAD has no branch in onReceive, so a load broadcast
     * changes nothing.
     */
    public final static int FOLDER_ACTION_CREATE = 0;
    public final static int FOLDER_ACTION_LOAD = 1;
    public final static int FOLDER_ACTION_DELETE = 2;
    public final static int FOLDER_ACTION_UPDATE = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        NqLog.i(" game Folder receive action " + action);
        PreferenceDataHelper preferenceDataHelper = PreferenceDataHelper.getInstance(context);

        // 当用户点击删除gamesFolder，游戏不会再自动创建
        int status = FolderUtil.getInstance(context).getFolderStatus(-1000L);

        // A status of 2 short-circuits every action, including create, so once this status is
        // stored no broadcast can bring the folder back.
        if (status == 2) {
            NqLog.i("game folder was droped");
            return;
        }

        NqLog.i("gm, KEY_GAME_FOLDER_ENABLE is true ");

        if (action.equals(ACTION_UPDATE_ONLINE_FOLDER)) {
            // Starts at -1 so a missing extra, or a read that throws, leaves a value that is only
            // logged.
            long folderId = -1;
            try {
                folderId = intent.getLongExtra("folder_id", -1);
            } catch (Exception e) {
                NqLog.i("folder_id is not long.\n" + e);
            }
            // 在线文件夹ID，暂时不用
            // int type, 创建文件夹 0; 点击打开 1; 删除 2; 更新 3

            NqLog.i("gm, KEY_GAME_FOLDER_ENABLE is true and folderId= " + folderId + ",type=" + intent.getIntExtra("type", -1));

            // The id is only logged; processing continues for any folder id, not just -1000.
            if (folderId != -1000L) {
                NqLog.i("gm, folderId is not GAME_FOLDER_ID ..2= " + folderId + ",type=" + intent.getIntExtra("type", -1));
            }

            // A missing extra yields -1, which matches none of the branches below, so the
            // broadcast is ignored.
            int type = intent.getIntExtra("type", -1);

            if (type == FOLDER_ACTION_DELETE) {
                // Clearing the found-entry flag here lets a later create or update scan the
                // folder's children again.
                preferenceDataHelper.setBooleanValue("game_folder_enable", false);
                preferenceDataHelper.setIntValue("game_folder_status", 2);
                preferenceDataHelper.setBooleanValue("game_folder_add_one_created", false);
                Utility.getInstance(context).onAction(2, "1710", null, 0, null);
            } else if (type == FOLDER_ACTION_CREATE) {
                // Unlike delete, create does not touch "game_folder_enable".
                preferenceDataHelper.setIntValue("game_folder_status", 1);
                Utility.getInstance(context).onAction(2, "1701", null, 0, null);
                processGameAdCreated(context, intent);
            } else if (type == FOLDER_ACTION_UPDATE) {
                processGameAdCreated(context, intent);
            }
        }

    }

    /**
     * Sets the found-entry flag when some child of the folder launches GameActivity, either
     * directly or through a shortcut's wrapped intent, and stops at the first such child.
     */
    private void processGameAdCreated(Context context, Intent intent) {
        PreferenceDataHelper preferenceDataHelper = PreferenceDataHelper.getInstance(context);
        // May be null or empty when the broadcast carries no children; both cases skip the scan.
        ArrayList<Parcelable> intentArray = intent.getParcelableArrayListExtra("folder_child_intents");
        boolean bAdCreated = preferenceDataHelper.getBooleanValue("game_folder_add_one_created");
        // Once the flag is true no scan runs until a delete broadcast resets it.
        if (bAdCreated) {
            NqLog.i("FolderReceiver gm, receive KEY_GAME_ADD_ONE_CREATED is true");

        } else if (intentArray == null || intentArray.isEmpty()) {

        } else {
            NqLog.i("FolderReceiver gm, receive FOLDER_ACTION_UPDATE and intents size is " + intentArray.size());

            // Walks from the last child to the first, so with three children index 2 is tested
            // first and a match there returns before indexes 1 and 0 are read.
            for (int i = intentArray.size() - 1; i >= 0; i--) {
                Intent s = (Intent) intentArray.get(i);
                if (s != null) {
                    try {
                        // A child without a component makes these calls throw; the catch below
                        // logs it and the loop moves on to the shortcut check for the same child.
                        ComponentName cp = s.getComponent();
                        String cps = cp.flattenToString();
                        NqLog.i("FolderReceiver gm2, receive FOLDER_ACTION_UPDATE cps=" + cps);
                        String pn = s.getComponent().getPackageName();
                        String cn = s.getComponent().getClassName();
                        NqLog.i("FolderReceiver gm2, receive FOLDER_ACTION_UPDATE pn=" + pn);
                        NqLog.i("FolderReceiver gm2, receive FOLDER_ACTION_UPDATE cn=" + cn);
                        // The class name is compared to GameActivity's fully qualified name,
                        // ignoring case.
                        boolean isGameADcreated = s.getComponent().getClassName().equalsIgnoreCase(GameActivity.class.getName());
                        if (isGameADcreated) {
                            NqLog.i("FolderReceiver gm2, GAME_ADD is created");
                            preferenceDataHelper.setBooleanValue("game_folder_add_one_created", true);
                            Utility.getInstance(context)
                                    .onAction(2, "1709", null, 0, null);
                            return;
                        }
                    } catch (Exception e) {
                        NqLog.i("FolderReceiver gm2, receive FOLDER_ACTION_UPDATE." + e);
                    }

                    // Re-reads the flag because the direct check above may have failed by
                    // exception rather than by mismatch.
                    if (preferenceDataHelper.getBooleanValue("game_folder_add_one_created")) {
                        NqLog.i("FolderReceiver gm2, receive KEY_GAME_ADD_ONE_CREATED is true");

                    } else {
                        int type = s.getIntExtra("type", -1);
                        // 快捷方式：检查其内部的 intent
                        if (type == 2) {
                            // A shortcut without an "intent" extra, or one whose wrapped intent
                            // has no component, throws inside the try and is only logged.
                            Intent ad = s.getParcelableExtra("intent");
                            try {
                                ComponentName cp = ad.getComponent();
                                String cps = cp.flattenToString();
                                NqLog.i("FolderReceiver gm3, receive FOLDER_ACTION_UPDATE cps=" + cps);

                                String pn = ad.getComponent().getPackageName();
                                String cn = ad.getComponent().getClassName();
                                NqLog.i("FolderReceiver gm3, receive FOLDER_ACTION_UPDATE pn=" + pn);
                                NqLog.i("FolderReceiver gm3, receive FOLDER_ACTION_UPDATE cn=" + cn);

                                boolean isGameADcreated = ad.getComponent().getClassName().equalsIgnoreCase(GameActivity.class.getName());
                                if (isGameADcreated) {
                                    NqLog.i("FolderReceiver gm3, GAME_ADD is created");
                                    preferenceDataHelper.setBooleanValue("game_folder_add_one_created", true);
                                    Utility.getInstance(context).onAction(2,
                                            "1709", null, 0, null);
                                    return;
                                }

                            } catch (Exception e) {
                                NqLog.i("FolderReceiver gm3, receive FOLDER_ACTION_UPDATE." + e);
                            }
                        }

                    }

                    // This check is logging only; the loop continues to the next child either way.
                    if (preferenceDataHelper.getBooleanValue("game_folder_add_one_created")) {
                        NqLog.i("FolderReceiver gm3, receive KEY_GAME_ADD_ONE_CREATED is true");
                    }

                } else {
                    NqLog.i("FolderReceiver gm2, receive FOLDER_ACTION_UPDATE and intent is null");
                }

            }
        }

    }
}
