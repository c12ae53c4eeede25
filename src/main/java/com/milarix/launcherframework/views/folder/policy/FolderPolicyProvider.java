/*
 * Contract for building policy-specific folder icons, folder views and the two kinds of open or
 * close preview animations, each chosen by an integer policy value.
 */
package com.milarix.launcherframework.views.folder.policy;

import com.android.launcher.sdk10.FolderInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderAnimation;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;

public interface FolderPolicyProvider {

	public FolderIcon createFolderIcon(int policy, FolderInfo info);

	public BaseFolderView createFolder(int policy, FolderIcon icon);

	/**
	 * Builds an animation between two existing nodes within the given bounds.
	 */
	public FolderAnimation createChildPreview(int policy, Node source, Node target, IntRect bounds);

	/**
	 * Like createChildPreview, but the target is a texture region rather than a node.
	 */
	public FolderAnimation createTexturePreview(int policy, Node source, TextureRegion texture, IntRect bounds);
}
