/*
 * Holds one effect's id, icon region name, title and view, and unbind releases the view.
 */
package com.milarix.launcher.effects;

import com.android.launcher.sdk10.ItemInfo;

public class EffectInfo extends ItemInfo {
	
	public int effectId;
	
	public String regionName;
	public String title;
	
	public EffectImageView imageView;
	
	public EffectInfo() {
		// The id stays -2 until loadEffects sets it, which keeps it apart from -1, a value
		// EffectsScrollView handles specially.
		this.effectId = -2;
	}
	
	@Override
	public void unbind() {
		regionName = null;
		title = null;
		
		if (imageView != null) {
			// The item info is detached before dispose, so the disposed view no longer points back
			// at this info.
			imageView.setItemInfo(null);
			imageView.dispose();
		}
		
		imageView = null;
	}

}
