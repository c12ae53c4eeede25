/*
 * A drop target on the toolbar that uninstalls apps. Dropping an app item uninstalls its package
 * at once. Dropping a folder icon opens the folder through the scene, with a FolderData marked
 * open and locked that points back to this item. onUninstall, onAnimationToggle and onCountChanged
 * drive the scene's menu ConfirmView, which gets the FolderData as payload and this item as its
 * listener. On confirm, the chosen components are uninstalled together when batch uninstall is
 * supported, otherwise one package at a time with system packages skipped. Either button hides the
 * dialog and closes the open folder.
 */
package com.milarix.launcher;

import android.content.ComponentName;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.android.launcher.sdk10.FolderInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.utils.AppUtils;
import com.milarix.launcher.views.dialog.ConfirmView;
import com.milarix.launcher.views.dialog.DialogButtonListener;
import com.milarix.launcher.views.folder.FolderData;
import com.milarix.launcher.views.folder.FolderView;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;

public class UninstallToolbarItem extends Toolbar implements DialogButtonListener
{
    public UninstallToolbarItem(DropTargetToolbar parent)
    {
        super(parent);
    }

    @Override
    public void applyLayout(XmlReader.Element section)
    {
        // The item spans half the screen width.
        float length = Gdx.graphics.getWidth() / 2;

        Resources resources = UIAndroidHelper.getContext().getResources();
        // If any attribute, string or theme texture fails to load, the exception is only printed,
        // and the item may be left sized but without its label.
        try
        {
            String atlas = section.getAttribute("atlas");
            String icon = section.getAttribute("folder_uninstall");
            // The section's values are in dp and are turned into pixels; for example, 14 dp at a
            // density of 3 gives 42 px.
            float fontSize = TypedValue.applyDimension(1 /* COMPLEX_UNIT_DIP */, section.getFloatAttribute("font_size"), resources.getDisplayMetrics());
            float height = TypedValue.applyDimension(1 /* COMPLEX_UNIT_DIP */, section.getFloatAttribute("height"), resources.getDisplayMetrics());

            setSize(length, height);

            normalBackground = createNormalBackground();
            activeBackground = createActiveBackground();

            String btnText = resources.getString(R.string.lf_toolbar_uninstall);
            LabelTTF text = new LabelTTF(btnText, fontSize);
            text.setColor(Color.valueOf("333333"));

            com.badlogic.gdx.graphics.g2d.TextureRegion t = ThemeResourceLoader.loadTextureRegion(atlas, icon);
            Sprite spritet = new Sprite(t);
            IconTextItem mainLabel = new IconTextItem(spritet, text);
            mainLabel.ignoreAnchorPointForPosition(false);
            mainLabel.setPosition(getWidth() / 2,  getHeight() / 2);
            addChild(mainLabel);
            label = mainLabel;
            // The item's own position is reset to the origin after its label is centred inside it.
            setPosition(0, 0);

            showNormalBackground();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrop(DragSession dragObject, String packageName)
    {
        animateDrop(dragObject, packageName);
    }

    @Override
    protected void deleteDraggedItem(DragSession dragObject, String packageName)
    {
        // A FolderInfo dropped with any node other than a FolderIcon is ignored. Any other drop
        // uninstalls packageName when it is not empty.
        if (dragObject.dragInfo instanceof FolderInfo)
        {
            if (dragObject.dragNode instanceof FolderIcon)
            {
                FolderIcon ficon = (FolderIcon) dragObject.dragNode;

                FolderData data = new FolderData();
                data.dragView = dragObject;
                data.name = packageName;
                data.launcherInfo = this;
                data.isOpen = true;
                data.isLocked = true;

                // This path casts scene without an instanceof check, so it needs a LiveMainScene.
                ConfirmView dialog = ((LiveMainScene) scene).getMenuDialog();
                if (dialog != null)
                {
                    // The folder is given the screen height above the dialog panel; for example,
                    // 1920 minus a 480 px panel gives 1440. Without a dialog the field stays at
                    // its default.
                    data.scale = Gdx.graphics.getHeight() - dialog.getPanelHeight();
                }

                scene.openFolder(ficon, data);
            }
        } else {
            if (!TextUtils.isEmpty(packageName))
            {
                LauncherUtils.uninstallPackage(packageName);
            }
        }
    }

    @Override
    public void onUninstall(FolderData data, boolean needAnimate)
    {
        if (scene instanceof LiveMainScene)
        {
            ConfirmView dialog = ((LiveMainScene) scene).getMenuDialog();
            if (dialog != null)
            {
                // The payload set here is passed back to onPositiveButtonClick when the user
                // confirms.
                dialog.show(needAnimate);
                dialog.setPayload(data);
                dialog.setConfirmListener(this);
            }
        }
    }

    @Override
    public void onAnimationToggle(boolean animate)
    {
        if (scene instanceof LiveMainScene)
        {
            ConfirmView dialog = ((LiveMainScene) scene).getMenuDialog();
            if (dialog != null)
            {
                dialog.hide(animate);
            }
        }
    }

    @Override
    public void onCountChanged(int selectCount)
    {
        if (scene instanceof LiveMainScene)
        {
            ConfirmView dialog = ((LiveMainScene) scene).getMenuDialog();
            if (dialog != null)
            {
                dialog.setUninstallCount(selectCount);
            }
        }
    }

    @Override
    public void onPositiveButtonClick(Object payload, boolean animate)
    {
        // Any other payload skips the uninstall, but the dialog is still hidden and the folder
        // closed.
        if (payload instanceof FolderData)
        {
            uninstallSelectedApps((FolderData) payload);
        }
        onAnimationToggle(animate);
        // The open folder is fetched before it is closed so that its running actions can be
        // stopped afterwards.
        FolderController data = scene.getOpenFolder();
        scene.closeOpenFolder();
        if (data instanceof FolderView)
            ((FolderView) data).stopAllActions();

    }

    @Override
    public void onNegativeButtonClick(boolean animate)
    {
        onAnimationToggle(animate);
        scene.closeOpenFolder();
    }

    private void uninstallSelectedApps(FolderData payload)
    {
        if (payload == null)
            return;
        DragSession dragObject = payload.dragView;
        String packageName = payload.name;

        // dragObject was read before this check, but nothing uses it once the drag view is
        // missing.
        if (payload.dragView == null)
            return;

        if (dragObject.dragInfo instanceof FolderInfo)
        {
            ArrayList<ComponentName> pkgs = payload.components;
            // An empty selection only shows a toast; nothing is uninstalled.
            if (pkgs == null || pkgs.size() == 0)
            {
                ToastUtils.showToast(UIAndroidHelper.getContext(), UIAndroidHelper.getContext().getString(R.string.not_chosen_any_application));
            }
            else
            {
                // The batch call receives every component, system apps included; the fallback
                // checks each package itself. It calls uninstall once per component, so two
                // components from one package request that package twice.
                if (ComponentResolver.isBatchUninstallSupported())
                {
                    ComponentResolver.uninstallComponents(scene.getLauncher(), pkgs);
                } else {
                    boolean has3rdApps = false;
                    for (int i = 0; i < pkgs.size(); i++)
                    {
                        ComponentName cl = pkgs.get(i);
                        packageName = cl.getPackageName();
                        if (!TextUtils.isEmpty(packageName) && !AppUtils.isSystemPackage(packageName))
                        {
                            has3rdApps = true;
                            LauncherUtils.uninstallPackage(packageName);
                        }
                    }
                    // Shown only when no component had a non-empty, non-system package.
                    if (!has3rdApps)
                    {
                        ToastUtils.showToast(UIAndroidHelper.getContext(), UIAndroidHelper.getContext().getString(R.string.is_all_system));
                    }
                }

            }
        } else {
            // For a dropped app item, the package name kept in payload.name is uninstalled.
            if (!TextUtils.isEmpty(packageName))
            {
                LauncherUtils.uninstallPackage(packageName);
            }
        }
    }
}
