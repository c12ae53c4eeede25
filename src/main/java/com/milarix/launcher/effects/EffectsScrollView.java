/*
 * Lists the workspace effects as a grid of tappable icons and applies the one that is picked.
 * layoutWithPadding records the atlas name and calls loadEffects. That method reads the effect
 * list on a worker thread and, back on the render thread, builds one EffectInfo and
 * EffectImageView per effect, sets the workspace page range and calls layoutItems. layoutItems
 * places the views in cells, and onShow wraps them in a HalfDrawerPhysics that receives the scroll
 * view's moves. A tap selects a view and plays a click effect with onEffectSelected as its
 * Runnable, which stores the id and passes it to setTransitionType.
 */
package com.milarix.launcher.effects;

import android.content.Context;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.CellGridDrawer;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.EffectUtils;
import com.milarix.launcherframework.utils.FileUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;

import java.io.IOException;
import java.util.ArrayList;

public class EffectsScrollView extends CellGridDrawer {

	/**
	 * Passed as the category to EffectUtils.getEffects; its value comes from the workspace's cell
	 * count X.
	 */
	private int category;
	/**
	 * Any loaded effect whose id equals this value is preselected, and its title is shown on the
	 * live item.
	 */
	private int selectedEffectId;

	/**
	 * One entry per loaded effect, in list order. The index is also the view's tag and its cell
	 * order.
	 */
	private ArrayList<EffectInfo> effectInfos;

	private LauncherScene scene;
	
	public EffectsScrollView(LauncherScene scene, float iconTextHeight, ConfigItem liveConfigCenterItem) {
		super(iconTextHeight, liveConfigCenterItem);
		
		this.scene = scene;
		this.category = this.scene.getWorkspace().getWorkspace().getCellCountX();
		this.selectedEffectId = LauncherConfig.getWorkspaceEffectsPosition(
				UIAndroidHelper.getContext(), 
				this.scene.getWorkspace().getWorkspace().getCellCountY());
		
		// Integer.MAX_VALUE - 1 is what onEffectSelected stores for id -1. Mapping it back here
		// lets the -1 effect match when the list loads.
		if (this.selectedEffectId == Integer.MAX_VALUE - 1) {
			this.selectedEffectId = -1;
		}
		
		effectInfos = new ArrayList<EffectInfo>();
	}

	@Override
	public void layoutWithPadding(XmlReader.Element textureAtla, int posX) {
		// The atlas name becomes title, which AtlasCache.getRegion uses for every icon.
		this.title = textureAtla.getAttribute("atlas");
		loadEffects(posX);
	}

	@Override
	public void onShow() {
		// When the view is not visible from the root, the half drawer is closed instead of
		// rebuilt.
		if (this.isVisibleFromRoot()) {
			
			ArrayList<UIView> views = new ArrayList<UIView>();
			
			for (EffectInfo ai : effectInfos) {
				views.add(ai.imageView);
			}
			
			// Rebuilt on each visible show so it holds the current image views. The widthGap is
			// passed as the gap and 3 as edgeNum.
			this.halfDrawer = new HalfDrawerPhysics(views, cellWidth, cellHeight, 
					this.layoutAttrs.widthGap, 3);
			
			// If scrollView is null, the physics object is built but gets no move events.
			if (this.scrollView != null) {
				this.scrollView.setMoveListener(this.halfDrawer);
			}
			
		} else {
			closeHalfDrawer();
		}
	}

	private interface EffectsCallback {
		void onEffectsLoaded(ArrayList<EffectUtils.EffectModel> effects);
	}

	/**
	 * Reads the effect list off the calling thread and hands the result to the callback through
	 * UIAndroidHelper.postToRenderThread.
	 */
	private class LoadEffectsTask extends Thread {

		private EffectsCallback callback;
		
		LoadEffectsTask(EffectsCallback callback) {
			this.callback = callback;
		}
		
		@Override
		public void run() {
			Context context = UIAndroidHelper.getContext();
			
			// getEffects runs on this worker thread. Only its result is posted, so the callback
			// that changes nodes and effectInfos runs on the render thread.
			final ArrayList<EffectUtils.EffectModel> effects = EffectUtils.getEffects(context, category);
			
			UIAndroidHelper.postToRenderThread(new Runnable() {
				
				@Override
				public void run() {
					callback.onEffectsLoaded(effects);
				}
			});
		}
	}

	private void loadEffects(final int divider) {
		
		// Cleared on the calling thread before the worker starts. The callback then fills the list
		// from scratch.
		effectInfos.clear();
		
		new LoadEffectsTask(new EffectsCallback() {
			
			@Override
			public void onEffectsLoaded(ArrayList<EffectUtils.EffectModel> effects) {
				
				int index = 0;
				EffectInfo it = null;
				EffectImageView ev = null;
				TextureRegion fg = null;
				
				// Effects with id -1 still get a view but are left out of the page range.
				int id = -1;
				ArrayList<Integer> effectList = new ArrayList<Integer>();
				
				for (index = 0; index < effects.size(); index++) {
					
					it = new EffectInfo();
					
					it.regionName = effects.get(index).getIconName();
					it.title = effects.get(index).getTitle();
					
					id = effects.get(index).getId();
					
					if (id != -1) {
						effectList.add(Integer.valueOf(id));
					}
					
					it.effectId = id;
					
					// The icon region is looked up by atlas name (title) and the effect's icon
					// name.
					fg = AtlasCache.getRegion(title, it.regionName);
					ev = new EffectImageView(fg);
					
					ev.loadIcons(scene.getWorkspace().getModel());
					ev.setItemInfo(it);
					ev.enableTouch();
					ev.setTag(index);
					
					// Each view overwrites the cell size in turn, so the last effect's view size
					// is what layout uses.
					cellWidth = ev.getWidth();
					cellHeight = ev.getHeight();
					
					it.imageView = ev;
					
					// Preselects the stored effect and shows its title on the item.
					if (it.effectId == selectedEffectId && liveItem != null) {
						liveItem.setTitle(it.title);
						it.imageView.select();
					}
					
					effectInfos.add(it);
				}
				
				// The page range holds the ids other than -1, in list order. For example, ids [-1,
				// 3, 7] give setPageRange([3, 7]).
				if (effectList.size() > 0 && scene != null) {
					int[] ret = new int[effectList.size()];
					for (index = 0; index < effectList.size(); index++) {
						ret[index] = effectList.get(index).intValue();
					}
					
					scene.getWorkspace().getWorkspace().setPageRange(ret);
				}
				
				// The full size including padding is passed, with columnCount as it was before
				// layoutItems recomputes it, and 1.
				layoutAttrs = computeLayoutAttrs(width + scrollPaddingLeft + scrollPaddingRight,
						height + scrollPaddingTop + scrollPaddingBottom, 
						columnCount, 
						1, 
						cellWidth, 
						cellHeight, 
						scrollPaddingTop, 
						scrollPaddingBottom, 
						scrollPaddingLeft, 
						scrollPaddingRight);
				
				layoutItems();
			}
		}).start();
	}

	private void releaseImageViews() {
		for (EffectInfo items : effectInfos) {
			if (items.imageView != null) {
				items.imageView.deselect();
			}
		}
	}

	/**
	 * Places every effect view in the cell layout row by row, then rebuilds the half drawer for
	 * the new views.
	 */
	public void layoutItems() {
		
		int currentPage = 0;
		int currentX = 0;
		int currentY = 0;
		EffectInfo effectInfo = null;

		int limit = effectInfos.size();

		// Columns are effects divided by rows, rounded up. For example, 7 effects with countY 2
		// give 4 columns, and index 5 lands at page 1, x 1, y 0, because rows fill from the top (y
		// = countY - 1) downward.
		columnCount = (int) Math.ceil((float) limit / layoutAttrs.countY);

		// re-init the cell layout
		layoutColumns(columnCount);

		// Old cells are cleared first so repeated calls do not stack views.
		cellLayout.clearCells();

		for (int index = 0; index < limit; ++index) {

			currentPage = index / columnCount;
			currentX = index % columnCount;
			currentY = layoutAttrs.countY - 1 - currentPage;

			effectInfo = effectInfos.get(index);

			if (effectInfo != null && effectInfo.imageView != null) {

				// A view is taken off any current parent before it is added to the cell layout.
				if (effectInfo.imageView.getParentNode() != null) {
					effectInfo.imageView.removeFromParent();
				}

				effectInfo.imageView.cellX = currentX;
				effectInfo.imageView.cellY = currentY;

				cellLayout.addViewToCellLayout(effectInfo.imageView, -1, effectInfo.title, true);

				effectInfo.imageView.setOnGestureListener(tapListener);

				scrollView.relayout();
			}
		}

		// Closing first means onShow replaces the half drawer rather than adding to an open one.
		closeHalfDrawer();
		onShow();
	}

	protected final UIGestureAdapter tapListener = new UIGestureAdapter() {

		@Override
		public void onTap(UIInputEvent event, float x, float y, int count, int button) {
			super.onTap(event, x, y, count, button);

			System.out.println("LQEffectsScrollView.enclosing_method()");

			// The target is the tapped view, and only EffectImageView targets lead to a selection.
			final UIView target = (UIView) event.getTarget();

			BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
			final boolean workspaceInMotion = workspace.isInMotion();

			// While the workspace is in motion, the tap stops its pages and no effect is
			// selected.
			if (workspaceInMotion) {
				workspace.handleTouchCancelled(target, null);
			} else if (target instanceof EffectImageView) {
				final EffectImageView imageView = (EffectImageView) target;

				if (imageView != null) {
					// Stop other items from looking selected
					releaseImageViews();

					imageView.select();
					
					Runnable run = new Runnable() {
						
						@Override
						public void run() {
							onEffectSelected(imageView);
						}
					};
					
					// The click-effect type comes from LauncherConfig, and onEffectSelected is
					// handed over as the effect's Runnable.
					imageView.playClickEffect(
							LauncherConfig.getCenterClickEffectType(UIAndroidHelper.getContext()), run);
				}
			}
		}
	};

	/**
	 * Ignores views whose item info is not an EffectInfo. Otherwise it stores the effect id, sets
	 * it as the workspace transition type and updates the live item's title.
	 */
	private void onEffectSelected(EffectImageView imageView) {
		ItemInfo tag = imageView.getItemInfo();
		
		if (tag instanceof EffectInfo) {
			EffectInfo effectsInfo = (EffectInfo)tag;
			int effectsItemID = effectsInfo.effectId;
			
			// Id -1 is stored and applied as Integer.MAX_VALUE - 1, and only this choice starts
			// the backup copy.
			if (effectsItemID == -1) {
				effectsItemID = Integer.MAX_VALUE - 1;
				
				// Backup launcher databases
				backupInBackground();
			}
			
			LauncherConfig.setWorkspaceEffectsPosition(UIAndroidHelper.getContext(), effectsItemID);
			
			scene.getWorkspace().getWorkspace().setTransitionType(effectsItemID);
			
			if (liveItem != null) {
				liveItem.setTitle(effectsInfo.title);
			}
		}
	}
	
	/**
	 * Runs the database copy and then the shared-prefs copy, one after the other, on a new thread
	 * so the render thread does not wait on file I/O.
	 */
	private void backupInBackground() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				backupDatabase();
				backupSharedPrefs();
			}
		}).start();
	}
	
	private void backupDatabase() {
		if (this.scene == null || this.scene.getLauncher() == null) {
			return;
		}
		
		String fileName = "launcher.db";
		// This is the directory that holds launcher.db, and the whole directory is copied into the
		// debug directory.
		String fromFilePath = this.scene.getLauncher().getDatabasePath(fileName).getParent();
		String toFilePath = LauncherUtils.getDebugDir(this.scene.getLauncher());
		
		// Any copy failure, including a NullPointerException, is only logged under the tag
		// "DesktopAction".
		try {
			FileUtils.copyDirectory(fromFilePath, toFilePath);
		} catch (IOException e) {
			Logcat.error("DesktopAction", e);
		} catch (NullPointerException e) {
			Logcat.error("DesktopAction", e);
		} catch (Exception e) {
			Logcat.error("DesktopAction", e);
		}
	}
	
	private void backupSharedPrefs() {
		if (this.scene == null || this.scene.getLauncher() == null) {
			return;
		}
		
		String fileName = "launcher.db";
		// The shared_prefs directory sits beside the databases directory, so the path goes up two
		// levels from launcher.db and appends "/shared_prefs".
		String fromFilePath = this.scene.getLauncher().getDatabasePath(fileName).getParentFile()
				.getParent() + "/shared_prefs";
		String toFilePath = LauncherUtils.getDebugDir(this.scene.getLauncher());
		
		try {
			FileUtils.copyDirectory(fromFilePath, toFilePath);
		} catch (IOException e) {
			Logcat.error("DesktopAction", e);
		} catch (NullPointerException e) {
			Logcat.error("DesktopAction", e);
		} catch (Exception e) {
			Logcat.error("DesktopAction", e);
		}
	}
	
}
