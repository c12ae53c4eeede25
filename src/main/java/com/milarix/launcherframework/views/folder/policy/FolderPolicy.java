/*
 * Static facade over one folder-policy provider, created by reflection from a fixed class name
 * when this class is first initialized. Each static method forwards its arguments, including the
 * integer policy selector, to that single shared instance. If the provider cannot be found or
 * instantiated, initialization fails with a RuntimeException, so later use of this class fails
 * too.
 */
package com.milarix.launcherframework.views.folder.policy;

import com.android.launcher.sdk10.FolderInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderAnimation;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;

public class FolderPolicy {

	/**
	 * Set only in the static initializer, and shared by every caller of the static methods.
	 */
	private static final FolderPolicyProvider policy;
	
	static {
		try {
			// Class.newInstance needs an accessible no-argument constructor, and it is called
			// exactly once.
			Class<?> providerClass = Class.forName("com.milarix.launcher.views.folder.policy.DefaultFolderPolicy");
			policy = (FolderPolicyProvider)providerClass.newInstance();
		} catch (ClassNotFoundException ex) {
			throw new RuntimeException("com.milarix.launcher.views.folder.policy.FolderPolicy could not be loaded", ex);
		} catch (InstantiationException ex) {
			throw new RuntimeException("com.milarix.launcher.views.folder.policy.FolderPolicy could not be instantiated", ex);
		} catch (IllegalAccessException ex) {
			throw new RuntimeException("com.milarix.launcher.views.folder.policy.FolderPolicy could not be instantiated", ex);
		}
	}

	public static FolderIcon createFolderIcon(int policy, FolderInfo info) {
		return FolderPolicy.policy.createFolderIcon(policy,info);
	}

	/**
	 * The parameter order differs from the provider method, so the icon and policy are swapped
	 * when forwarding.
	 */
	public static BaseFolderView createFolder(FolderIcon icon, int policy) {
		return FolderPolicy.policy.createFolder(policy,icon);
	}

	public static FolderAnimation createChildPreview(int policy, Node source, Node target, IntRect bounds) {
		return FolderPolicy.policy.createChildPreview(policy,source,target,bounds);
	}

	public static FolderAnimation createTexturePreview(int policy, Node source, TextureRegion texture, IntRect bounds) {
		return FolderPolicy.policy.createTexturePreview(policy,source,texture,bounds);
	}
}
