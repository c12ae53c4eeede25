/*
 * Holds the state of one folder as public fields: its name, related toolbar, listener and drag
 * objects, lock and open flags, and lists of icon views and component names, with scale starting
 * at -1.
 */
package com.milarix.launcher.views.folder;

import android.content.ComponentName;

import com.milarix.launcher.Toolbar;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.FolderStateListener;
import com.milarix.uiengine.widgets.draglayer.DragSession;

import java.util.ArrayList;

public class FolderData {
    public String name;
    public Toolbar launcherInfo;
    public FolderStateListener folderView;
    public DragSession dragView;
    public float scale = -1;
    public boolean isLocked;
    public boolean isOpen;
    public ArrayList<AppIconView> children;
    public ArrayList<ComponentName> components;
}
