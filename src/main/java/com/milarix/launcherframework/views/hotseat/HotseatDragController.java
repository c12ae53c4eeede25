/*
 * Handles drag and drop onto the hotseat row. It decides which dragged shortcuts and folders it
 * accepts, moves a placeholder cell (rootItem) to follow the pointer while there is room, and
 * places the dropped view. On a full row, hovering over a folder icon routes the item into that
 * folder, and hovering over an app icon flies a clone of that icon toward the dragged item's old
 * workspace cell, so a drop there swaps the two. startFlyAnimation sets the three flight fields.
 * Each exit or finished drop either binds the flown item to the workspace or flies it back, then
 * clears them.
 */
package com.milarix.launcherframework.views.hotseat;

import android.content.ComponentName;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.FolderView;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DropTarget;

import java.util.List;

public class HotseatDragController extends HotseatIconCreator {

	/**
	 * Clone of the displaced hotseat icon, held in the drag layer while it flies toward the
	 * workspace; null when no swap is under way.
	 */
	private ItemNode flyingIconNode = null;
	/**
	 * Item info of the displaced icon; a swap drop rewrites its cell, screen and container and
	 * binds it to the workspace.
	 */
	private ItemInfo flyingItemInfo = null;

	/**
	 * The hotseat cell hidden when its icon flew out; on a full row this is the only app icon a
	 * drop is accepted onto, and it is shown again when the clone returns.
	 */
	private ItemNode lastCellNode = null;
	
	/**
	 * Same as the inherited creator except that the second layout is live_folder.xml; sizes come
	 * from the workspace, not from the hotseat cell.
	 */
	@Override
	protected FolderIcon createFolderIcon(FolderInfo info) {

		int width = scene.getWorkspaceWidth();
		int height = scene.getWorkspaceHeight();

		FolderIcon folderIcon = FolderIcon
				.create(scene, "kk_foldericon_notitle.xml",
						"live_folder.xml", info, width, height,
						scene.getIconBounds(), scene.getTextBounds(),
						scene.getTextFactory());
		folderIcon.setDragLayer(dragLayer);
		folderIcon.ignoreAnchorPointForPosition(true);

		return folderIcon;
	}

	/**
	 * Long presses are refused while the scene reports the launcher as busy; a null scene defers
	 * to the superclass.
	 */
	@Override
	protected boolean isLongPressEnabled() {

		if (scene != null && scene.isLauncherBusy()) {
			return false;
		} else {
			return super.isLongPressEnabled();
		}
	}

	public void clearOpenFolder() {

		relayout();
	}

	@Override
	public boolean acceptsDrop(DragSession dragObject) {

		boolean accept = false;

		// Only AppShortcut, ShortcutInfo and FolderInfo drags can land here; any other type is
		// rejected.
		if (dragObject.dragInfo instanceof AppShortcut
				|| dragObject.dragInfo instanceof ShortcutInfo
				|| dragObject.dragInfo instanceof FolderInfo) {

			// A drag that StatisticsBridge.acceptsItem claims is never accepted by the hotseat.
			if (StatisticsBridge.acceptsItem(dragObject.dragView)) {
				accept = false;
				return accept;
			}

			// With a free slot, any of the three types is accepted.
			int count = container.getChildrenCount();
			if (count < maxCount) {
				accept = true;
			} else {

				// On a full row a folder is rejected, because there is no free slot for it.
				boolean reachLimit = count >= maxCount;
				if (reachLimit
						&& dragObject.dragInfo instanceof FolderInfo) {

					accept = false;
				} else {
					float[] barLoc = getDragPosition(dragObject.dragView,(float[])null);
					int cellIndex = getCellIndexAt(barLoc[0]);

					ItemNode dropOverNode = null;
					if (cellIndex >= 0) {
						dropOverNode = items.get(cellIndex);
					}

					// reachLimit is always true on this branch, so the source decides: a drag from
					// a BaseFolderView may only drop onto a folder icon, and any other source is
					// accepted, leaving onDrop to choose between folder, swap or refusal. A
					// negative cellIndex leaves dropOverNode null, which rejects folder-sourced
					// drags.
					accept = !reachLimit ? true
							: (dragObject.dragSource instanceof BaseFolderView ? dropOverNode instanceof FolderIcon
									: true);
				}
			}
		}

		return accept;
	}

	@Override
	public void onDragExit(DragSession dragObject) {

		if (StatisticsBridge.acceptsItem(dragObject.dragView)) {
			return;
		}

		// Record the placeholder's slot before taking it out, so onDrop can reinsert the view at
		// pendingIndex.
		pendingIndex = items.indexOf(rootItem);
		removeCell(rootItem);
		
		// While the drag view is still animating, the flight fields are left as they are and no
		// clone is sent back.
		if (!dragObject.animating) {  
		    hideFolderFocus();  
			flyingIconNode = null;  
			flyingItemInfo = null;  
			lastCellNode = null;  
		}  

		relayout();

		cellCount = 2;

		setDragMode(0);
		dragOverNode = null;
	}

	// Moves the flown-out icon back onto its hotseat cell.
	private void hideFolderFocus() {

		// Does nothing unless a flight started by startFlyAnimation is fully recorded.
		if (flyingItemInfo == null || lastCellNode == null
				|| flyingIconNode == null) {
			return;
		}

		final ItemNode lastCellView = lastCellNode;
		float[] returnEndXY = new float[] { lastCellView.getX(),
				lastCellView.getY() };
		// The clone is a child of the drag layer, so the cell's local position is converted to
		// world space before moving there.
		lastCellView.getParentNode().convertToWorldSpace(returnEndXY);

		final ItemNode flyTempNode = flyingIconNode;
		float duration = 0.2f;
		MoveTo returnAction = MoveTo
				.obtain(duration, returnEndXY[0], returnEndXY[1]);
		returnAction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {

				// After the 0.2 s move stops, the clone is removed and disposed and the cell shown
				// on the render thread; callers clear the fields right after this call, so the
				// finals keep the nodes.
				UIAndroidHelper.postToRenderThread(new Runnable() {
					@Override
					public void run() {

						flyTempNode.removeFromParent();
						flyTempNode.dispose();
						lastCellView.setVisible(true);
					}
				});

			}
		});

		flyTempNode.stopAllActions();
		flyTempNode.runAction(returnAction);
	}

	@Override
	public void onDrop(DragSession dragObject) {

		if (StatisticsBridge.acceptsItem(dragObject.dragView)) {
			return;
		}

		if (dragObject.dragView instanceof ItemNode) {
			ItemNode cellView = (ItemNode) dragObject.dragView;
			ItemInfo info = (ItemInfo) dragObject.dragInfo;
			// The dragged item's original workspace cell and screen are captured first; a swap
			// binds the displaced item to exactly these.
			int cellX = info.cellX;
			int cellY = info.cellY;
			int screen = info.screen;

			// A view from another source is rebuilt as a hotseat icon, while a drag that started
			// in the hotseat keeps its own view.
			if (dragObject.dragSource != this) {
				if (info instanceof ShortcutInfo) {
					cellView = createAppIcon((ShortcutInfo) info);
					cellView.ignoreAnchorPointForPosition(true);
				} else if (info instanceof OnlineFolderInfo) {
					// The static type OnlineFolderInfo selects the
					// createFolderIcon(OnlineFolderInfo) overload with the online layouts.
					OnlineFolderInfo userFolderInfo = (OnlineFolderInfo) info;
					cellView = createFolderIcon(userFolderInfo);
					cellView.ignoreAnchorPointForPosition(true);
				}
				else if(info instanceof FolderInfo){
					FolderInfo userFolderInfo = (FolderInfo)info;
					// A FolderInfo whose container is -200 is copied first, so the new icon is
					// built on a separate FolderInfo object.
					if(info.container == -200L){
						userFolderInfo = new FolderInfo(userFolderInfo);
					}
					cellView = createFolderIcon(userFolderInfo);
					cellView.ignoreAnchorPointForPosition(true);
				}
				else if (info instanceof AppShortcut) {
					// AppShortcut entries become a ShortcutInfo first, since app icons are built
					// only from ShortcutInfo.
					cellView = createAppIcon(((AppShortcut) info)
							.createShortcutInfo());
					cellView.ignoreAnchorPointForPosition(true);
				}
			}

			int count = container.getChildrenCount();
			boolean reachLimit = count >= maxCount;
			
			float[] barLoc = getDragPosition(dragObject.dragView,(float[])null);
			int cellIndex = getCellIndexAt(barLoc[0]);

			// On a full row the cell under the drag decides: a folder icon takes the item in, an
			// app icon other than the flown-out one refuses the drop, and the flown-out cell is
			// swapped.
			if (reachLimit) {
				ItemNode cellToDrop = items.get(cellIndex);
				if (cellToDrop != null && cellToDrop instanceof FolderIcon) {
					FolderIcon folderIcon = (FolderIcon) cellToDrop;
					addDragToFolder(folderIcon, dragObject);
					layoutChildren(false);
					setDragMode(0);
					hideFolderFocus();  
					flyingIconNode = null;  
					flyingItemInfo = null;  
					lastCellNode = null;  
					return;
				} else if (cellToDrop != null
						&& cellToDrop instanceof AppIconView) {
					// Returning here adds no view to the row.
					if (cellToDrop != lastCellNode) {
						setDragMode(0);
						return;
					}
				}

				// Swap: the new view takes the hidden cell's position and index, and the flown
				// item is bound with container -100 at the dragged item's old spot. For example,
				// an item dragged from screen 1, cell (2,3) sends the displaced icon to screen 1
				// at (2,3).
				if (cellToDrop != null && cellToDrop == lastCellNode) {
					removeChild(lastCellNode);
					cellView.setPosition(cellToDrop.getPosition());
					cellToDrop.removeFromParent();
					addCellAt(cellView, cellIndex);

					layoutChildren(false);

					flyingItemInfo.cellX = cellX;
					flyingItemInfo.cellY = cellY;
					flyingItemInfo.screen = screen;
					flyingItemInfo.container = -100L;

					BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
					workspace.bindItem(flyingItemInfo);
					flyingIconNode.removeFromParent();

					flyingIconNode = null;
					flyingItemInfo = null;
					lastCellNode = null;
					return;

				}
			}
			// Normal case: the view takes the placeholder's position and is inserted at
			// pendingIndex.
			cellView.setPosition(rootItem.getPosition());
			addCellAt(cellView, pendingIndex);

			layoutChildren(false);
		}

		setDragMode(0);
	}

	@Override
	public void onDropEvent(DropTarget target, DragSession dragSession,
			boolean isFlingToDelete, boolean success) {

		scene.getWorkspace().getDragController().refresh();

		// A drop counts only if it succeeded and, for an AbsDropTarget target, the workspace drag
		// controller still accepts drops.
		boolean dropAccepted = success
				&& (!(target instanceof AbsDropTarget) || scene.getWorkspace()
						.getDragController().isAcceptingDrops());

		// On a failed or refused drop the dragged view returns to the row. It replaces the
		// placeholder at its index or, if the placeholder is gone, goes in at the index given by
		// the item's screen field.
		if (target == null || !dropAccepted) {
			int index = container.indexOfChild(rootItem);

			if (dragSession.dragView instanceof ItemNode) {
				ItemNode dragNode = (ItemNode) dragSession.dragView;
				if (index == -1) {
					addCellAt(dragNode,
							((ItemInfo) dragSession.dragInfo).screen);
				} else {
					rootItem.removeFromParent();
					addCellAt(dragNode, index);
				}
				dragSession.dragView.setVisible(true);
				relayout();
			}

		} else {
			if (target instanceof BaseWorkspace) {
				BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
				workspace.onScreenChanged(workspace.getCurrentPage());
			}

			// A view dropped on another target is disposed and detached from the session, while a
			// drop back onto the hotseat reuses it.
			if (target != this) {
				dragSession.dragView.dispose();
				dragSession.dragView = null;
			} else {
				dragSession.dragView.setVisible(true);
			}

			relayout();

			flyingIconNode = null;
			flyingItemInfo = null;
			lastCellNode = null;
		}
	}

	@Override
	public void onHover(DragSession dragObject) {

		if (!(dragObject.dragInfo instanceof ShortcutInfo
				|| dragObject.dragInfo instanceof AppShortcut || dragObject.dragInfo instanceof FolderInfo)) {
			return;
		}

		if (StatisticsBridge.acceptsItem(dragObject.dragView)) {
			return;
		}

		int count = container.getChildrenCount();
		float[] barLoc = getDragPosition(dragObject.dragView,(float[])null);
		int cellIndex = getCellIndexAt(barLoc[0]);
		int occupiedCellIndex = items.indexOf(rootItem);
		boolean hasOccupiedNode = container.indexOfChild(rootItem) > -1;
		// Targeting mode applies only when the row is full and the placeholder has been removed.
		// For example, with maxCount 4, four icons and no placeholder, hovering over a folder goes
		// to handleDropOverCell; with the placeholder present it just moves.
		boolean isCreateFolder = count >= maxCount
				&& !hasOccupiedNode;
				
		ItemNode cellView = items.get(cellIndex);
		setDragOverNode(cellView);

		// Reorder mode: the placeholder moves only when the hovered slot differs from its current
		// one, which avoids a relayout on every hover event.
		if (!isCreateFolder || cellView == null) {
			if (cellIndex != occupiedCellIndex) {
				removeCell(rootItem);
				addCellAt(rootItem, cellIndex);
				layoutChildren(false);
			}
			cellCount = 1;
		} else {
			if (cellView instanceof FolderIcon) {
				handleDropOverCell(cellView, dragObject);
			} else {
				// Swaps start only for ShortcutInfo items with a negative container; AppShortcut
				// and folder drags never fly an icon out.
				if (dragObject.dragInfo instanceof ShortcutInfo
						&& ((ShortcutInfo) dragObject.dragInfo).container < 0) {
					startFlyAnimation(cellView, dragObject);
				}
			}
		}
	}

	/**
	 * Two FolderInfos match when they have equal ids, with -100 meaning no id. Otherwise any
	 * non-null second item that is neither an AppShortcut nor a ShortcutInfo matches, and
	 * shortcuts must both have components with equal package and class names. A null second item
	 * gives false.
	 */
	private boolean isSameItem(ItemInfo itemInfo1, ItemInfo itemInfo2) {

		ComponentName componentName1 = null;
		ComponentName componentName2 = null;
		long id1 = -100L;
		long id2 = -100L;

		if (itemInfo1 instanceof AppShortcut) {
			componentName1 = ((AppShortcut) itemInfo1).getComponent();
		} else if (itemInfo1 instanceof ShortcutInfo) {
			componentName1 = ((ShortcutInfo) itemInfo1).getComponent();
		}

		if (itemInfo2 instanceof AppShortcut) {
			componentName2 = ((AppShortcut) itemInfo2).getComponent();
		} else if (itemInfo2 instanceof ShortcutInfo) {
			componentName2 = ((ShortcutInfo) itemInfo2).getComponent();
		}

		if (itemInfo1 instanceof FolderInfo) {
			id1 = ((FolderInfo) itemInfo1).id;
		}

		if (itemInfo2 instanceof FolderInfo) {
			id2 = ((FolderInfo) itemInfo2).id;
		}

		if (id1 != -100L && id2 != -100L && id1 == id2) {
			return true;
		} else if (!(itemInfo2 instanceof AppShortcut)
				&& !(itemInfo2 instanceof ShortcutInfo)
				&& itemInfo2 instanceof ItemInfo) {
			return true;
		} else {
			if (componentName1 != null && componentName2 != null) {
				return componentName1.getPackageName().equals(
						componentName2.getPackageName())
						&& componentName1.getClassName().equals(
								componentName2.getClassName());
			} else {
				return false;
			}
		}

	}

	/**
	 * Switches dragMode between 0 and 2: over a folder that can take the item, mode 0 becomes 2
	 * and openFolder gets onDragEnter; once canAddToFolder fails in mode 2, it goes back to 0.
	 * Further hovers in mode 2 do nothing.
	 */
	@Override
	protected void handleDropOverCell(ItemNode dragOverNode, DragSession dragSession) {

		ItemInfo info = (ItemInfo) dragSession.dragInfo;
		boolean canAddToFolder = canAddToFolder(info, dragOverNode);

		if (canAddToFolder && dragMode == 0) {
			setDragMode(2);

			if (dragOverNode instanceof FolderView) {
				openFolder = (FolderView) dragOverNode;
			}
			openFolder.onDragEnter((Object) info);
		} else if (dragMode == 2 && !canAddToFolder) {
			setDragMode(0);
		}
	}
	
	// Flies a copy of the occupied cell's icon toward the dragged item's original workspace cell.
	private void startFlyAnimation(ItemNode cellView, DragSession dragObject) {

		BaseWorkspace workspace = scene.getWorkspace().getWorkspace();

		if (dragObject.dragInfo instanceof ShortcutInfo
				|| dragObject.dragInfo instanceof AppShortcut
				|| dragObject.dragInfo instanceof FolderInfo) {

			if (flyingItemInfo != null) {

				boolean isEqual = isSameItem(flyingItemInfo,
						cellView.getItemInfo());
				System.out.println("isEqual___" + isEqual);
			}

			// A new flight starts only when none is active or the hovered cell holds a different
			// item than the one already out.
			if (flyingItemInfo == null
					|| (flyingItemInfo != null && !isSameItem(flyingItemInfo,
							cellView.getItemInfo()))) {

				ItemInfo originalInfo = (ItemInfo) dragObject.dragInfo;
				int cellX = originalInfo.cellX;
				int cellY = originalInfo.cellY;
				int screen = originalInfo.screen;

				// The target is the dragged item's source cell on its workspace page, converted to
				// world space.
				CellLayout2 page = (CellLayout2) workspace
						.getPage(screen);
				int[] endXY = new int[2];
				page.cellToPoint(cellX, cellY, endXY);
				float[] originalXY = page.convertToWorldSpace(
						endXY[0], endXY[1]);

				// An earlier clone is flown back to its own cell before the new cell is hidden.
				if (flyingItemInfo != null && lastCellNode != null
						&& flyingIconNode != null) {
					final ItemNode lastCellView = lastCellNode;
					float[] returnEndXY = new float[] { lastCellView.getX(),
							lastCellView.getY() };
					lastCellView.getParentNode().convertToWorldSpace(returnEndXY);

					final ItemNode flyTempNode = flyingIconNode;
					float duration = 0.2f;
					MoveTo returnAction = MoveTo.obtain(duration,
							returnEndXY[0], returnEndXY[1]);
					returnAction.addListener(new UIAction.EmptyActionListener() {
						@Override
						public void onActionStop(UIAction action) {
							UIAndroidHelper.postToRenderThread(new Runnable() {
								@Override
								public void run() {
									flyTempNode.removeFromParent();
									lastCellView.setVisible(true);
								}
							});

						}
					});

					flyTempNode.stopAllActions();
					flyTempNode.runAction(returnAction);
				}

				float[] startXY = new float[] { cellView.getX(),
						cellView.getY() };
				cellView.getParentNode().convertToWorldSpace(startXY);

				cellView.setVisible(false);

				// These three fields feed the swap in onDrop and the return in hideFolderFocus.
				lastCellNode = cellView;
				this.flyingItemInfo = cellView.getItemInfo();

				ItemNode flyIcon = (ItemNode) cellView.clone();
				this.flyingIconNode = flyIcon;
				flyIcon.setVisible(true);
				flyIcon.setPosition(startXY[0], startXY[1]);
				dragLayer.addChild(flyIcon, 100);

				float duration = 0.2f;
				ScaleTo flyScaleAction = ScaleTo.obtain(duration, 0.8f);
				// Subtracting half the clone's size centers it on the cell point: a clone 96 wide
				// aimed at x 300 moves to x 252, while it scales to 0.8 over the same 0.2 s.
				MoveTo flyAction = MoveTo.obtain(duration, originalXY[0] - flyIcon.getWidth()
						/ 2f, originalXY[1] - flyIcon.getHeight() / 2f);
				
				flyIcon.stopAllActions();
				flyIcon.runAction(flyAction);
				flyIcon.runAction(flyScaleAction);
			}
		}
	}

	@Override
	public void bindItemList(List<ItemInfo> hotSeatAppInfos) {

		// The temp node is sized to one hotseat cell and is prepared even for an empty list.
		ensureTempNode(getCellWidth(), getCellHeight());

		// An empty list leaves the current icons in place; any other list rebuilds the row from
		// scratch.
		if (hotSeatAppInfos.size() > 0) {
			container.removeAllChildren();

			ItemNode icon = null;
			for (int i = 0; i < hotSeatAppInfos.size(); i++) {
				// Entries past maxCount are skipped, so with 7 items and maxCount 5 the first 5
				// are shown.
				if (i < maxCount) {
					ItemInfo info = hotSeatAppInfos.get(i);
					if (info instanceof ShortcutInfo) {
						icon = createAppIcon((ShortcutInfo) info);
					} else if (info instanceof OnlineFolderInfo) {
						OnlineFolderInfo folderInfo = (OnlineFolderInfo) info;
						icon = createFolderIcon(folderInfo);
					} else if (info instanceof FolderInfo) {
						FolderInfo folderInfo = (FolderInfo) info;
						icon = createFolderIcon(folderInfo);
					}
					addCell(icon);
				}
			}
			layoutChildren(false);
		}
	}
}
