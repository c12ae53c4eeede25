/*
 * Builds the default folder views for a policy type: the folder icon, the folder itself and the
 * preview animations. Of these, only createFolderIcon gives different results for different types.
 */
package com.milarix.launcher.views.folder.policy;

import com.android.launcher.sdk10.FolderInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.views.folder.FolderView;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FocusAnimationView;
import com.milarix.launcherframework.views.folder.FolderAnimation;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.PreviewFolderView;
import com.milarix.launcherframework.views.folder.SimplePreviewFolderView;
import com.milarix.launcherframework.views.folder.policy.FolderPolicyProvider;
import com.milarix.uiengine.nodes.Node;

/**
 * 默认的文件夹布局策略
 */
public class DefaultFolderPolicy implements FolderPolicyProvider {

    @Override
    public FolderIcon createFolderIcon(int policyType, FolderInfo info) {
        // Declared as PreviewFolderView, so SimplePreviewFolderView must be a subtype of it for
        // the assignments below to compile.
        PreviewFolderView mIcon;
        // Types 3, 6 and 8 get SimplePreviewFolderView. Types 1, 5 and 7, and any other value, get
        // PreviewFolderView.
        switch (policyType) {
            case 1:
                mIcon = new PreviewFolderView(info);
                break;
            case 3:
                mIcon = new SimplePreviewFolderView(info);
                break;
            case 5:
                mIcon = new PreviewFolderView(info);
                break;
            case 6:
                mIcon = new SimplePreviewFolderView(info);
                break;
            case 7:
                mIcon = new PreviewFolderView(info);
                break;
            case 8:
                mIcon = new SimplePreviewFolderView(info);
                break;

            default:
                mIcon = new PreviewFolderView(info);
                break;
        }

        return mIcon;
    }

    @Override
    public BaseFolderView createFolder(int policyType, FolderIcon icon) {
        // policyType is ignored; the result is always a FolderView wrapping the given icon.
        FolderView folder = new FolderView(icon);
        return folder;
    }

    @Override
    public FolderAnimation createTexturePreview(int policyType, Node parent, TextureRegion region, IntRect startPreview) {
        FocusAnimationView preview;
        // Case 1 and the default build the same FocusAnimationView from a texture region, so the
        // type has no effect here.
        switch (policyType) {
            case 1:
                preview = new FocusAnimationView(parent, region, startPreview);
                break;
            default:
                preview = new FocusAnimationView(parent, region, startPreview);
                break;
        }
        return preview;
    }

    @Override
    public FolderAnimation createChildPreview(int policyType, Node parent, Node region, IntRect startPreview) {
        FocusAnimationView preview;
        // Same as createTexturePreview, but the preview is built from a node instead of a texture
        // region.
        switch (policyType) {
            case 1:
                preview = new FocusAnimationView(parent, region, startPreview);
                break;
            default:
                preview = new FocusAnimationView(parent, region, startPreview);
                break;
        }
        return preview;
    }
}
