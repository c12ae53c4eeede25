/*
 * Shows an online folder icon whose preview skips OnlineFolderItemInfo cells, and reports every
 * drop into it through an update broadcast. onDrop lets the base folder handle the drop, then
 * sends type 3 with the folder's cell, screen, id and current child intents. createBackground
 * takes a background region from updateShadowVisibility, the theme loader or AtlasCache, in that
 * order. getItemComparator hands out one OnlineItemComparator, set each time to the current last
 * row index, which places online cells by their row.
 */
package com.milarix.launcherframework.views.folder.online;

import android.text.TextUtils;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.views.folder.FolderView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragSession;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 在线文件夹的view
 * 
 */
public class OnlineFolderView extends FolderView {
	/**
	 * Starts without a FolderInfo. getItemInfo() must return an OnlineFolderInfo or the casts
	 * below throw.
	 */
	protected OnlineFolderView() {
		super(null);
	}

	@Override
	public void onDrop(DragSession d) {
		// The broadcast is built after super.onDrop returns, so it reports the contents as they
		// stand after the base drop handling.
		super.onDrop(d);

		// 发送更新广播
		OnlineFolderUpdateInfo updateInfo = new OnlineFolderUpdateInfo();
		updateInfo.setCellX(getItemInfo().cellX);
		updateInfo.setCellY(getItemInfo().cellY);
		updateInfo.setScreen(getItemInfo().screen);
		updateInfo.setFolderId(getItemInfo().id);
		updateInfo.setType(3);
		updateInfo.setChildIntents(OnlineFolderUtils.getFolderIntents((OnlineFolderInfo) getItemInfo()));
		// A null context makes sendUpdateBroadcast use the global one.
		OnlineFolderUtils.sendUpdateBroadcast(null, updateInfo);
	}

	@Override
	protected void createBackground(float l, float t, int width, int height) {
		// With no atlas or no background name, no background node is added.
		if (atlasFile != null && backgroundFile != null) {
			OnlineFolderInfo info = (OnlineFolderInfo) getItemInfo();
			TextureRegion folderBackgroundRegion = null;
			boolean onlineWithQuit = false;
			if (!TextUtils.isEmpty(info.getTitle()) && !TextUtils.isEmpty(info.getSubtitle())) {
				if (!onlineWithQuit) {
					folderBackgroundRegion = loadFolderBackground();
				}
			} else {
				folderBackgroundRegion = loadFolderBackground();
			}

			// If no source gives a region, the folder gets no background node.
			if (folderBackgroundRegion == null) {
				return;
			}
			backgroundNode = new Sprite(folderBackgroundRegion);
			// Linear filtering smooths the region when setSize stretches it to the folder's width
			// and height.
			backgroundNode.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			backgroundNode.setSize(width, height);
			backgroundNode.ignoreAnchorPointForPosition(true);
			backgroundNode.setPosition(l, t);

			// A z of -1 keeps the background below children added at z 0 or above.
			addChild(backgroundNode, -1);
		}
	}

	/**
	 * Tries each source only if the one before returned null: updateShadowVisibility, then the
	 * theme loader, then AtlasCache. The result is null if all three fail.
	 */
	private TextureRegion loadFolderBackground() {
		TextureRegion folderBackgroundRegion;
		folderBackgroundRegion = updateShadowVisibility();
		if (folderBackgroundRegion == null) {
			folderBackgroundRegion = ThemeResourceLoader.loadTextureRegion(atlasFile, backgroundFile);
		}
		if (folderBackgroundRegion == null) {
			folderBackgroundRegion = AtlasCache.getRegion(atlasFile, backgroundFile);
		}
		return folderBackgroundRegion;
	}

	@Override
	protected void onRefresh() {
		final FolderInfo userFolderInfo = getFolderInfo();
		if (userFolderInfo != null) {
			final ArrayList<ItemInfo> contents = userFolderInfo.getContents();

			// 处理在线cell，将其去掉
			ArrayList<ItemInfo> contentsTemp = new ArrayList<ItemInfo>();
			for (ItemInfo itemInfo : contents) {
				if (itemInfo instanceof OnlineFolderItemInfo)
					continue;
				contentsTemp.add(itemInfo);
			}

			final int count = contentsTemp.size();
			final int maxPreview = getMaxPreviewCount();
			final HashMap<Integer, Node> visibleNodesCache = new HashMap<Integer, Node>();
			Node node;
			ItemInfo info;

			// i walks the filtered list and times counts placed nodes; the loop stops when either
			// runs out. Three cells make a row, so i = 4 sits at column 1, row 1.
			for (int i = 0, times = 0; i < count && times < maxPreview; i++) {
				info = contentsTemp.get(i);
				if (info instanceof OnlineFolderItemInfo) {
					continue;
				}

				// 优先使用原有图标
				node = childNodes.remove(info.hashCode());
				if (node == null) {
					node = createPreviewIcon(info);
					node.ignoreAnchorPointForPosition(true);
				} else {
					node.removeFromParent();
				}
				visibleNodesCache.put(info.hashCode(), node);
				addChild(node);
				// colNum and rowNum come from i, the index in the filtered contents list.
				int colNum = i % 3;
				int rowNum = i / 3;
				// x adds the view's extra width over the folder frame, then paddingLeft, then one
				// cell and one gap per column. With inset 0, equal widths, padding 8, cell 40 and
				// gap 6, column 2 gives 8 + 80 + 12 = 100.
				float x = getInnerLeft() + (getWidth() - getFolderWidth()) + paddingLeft + colNum * cellWidthPx + colNum * gapX;
				// The first two terms reduce to the folder height; from it, the inset, one cell,
				// paddingTop and every earlier row are taken off, so row 0 is highest. With height
				// 150, cell 40, padding 8 and gap 6, row 1 gives 150 - (40 + 8 + 46) = 56.
				float y = getHeight() - (getHeight() - getFolderHeight()) - (getInnerTop() + cellHeightPx + paddingTop + rowNum * (cellHeightPx + gapY));
				node.setSize(cellWidthPx, cellHeightPx);
				node.setPosition(x, y);
				times++;
			}

			// childNodes now holds only items not shown this pass; the shown set replaces it after
			// clearChildren.
			clearChildren();
			childNodes.putAll(visibleNodesCache);
		}
	}

	@Override
	protected Comparator<ItemInfo> getItemComparator() {
		if (itemComparator == null) {
			// One comparator is reused, and its last row follows getLastRowIndex() on every call.
			itemComparator = new OnlineItemComparator(getLastRowIndex());
		} else {
			((OnlineItemComparator) itemComparator).setLastCellY(getLastRowIndex());
		}

		return itemComparator;
	}

	/**
	 * Item comparator.
	 * 
	 *
	 */
	static class OnlineItemComparator implements Comparator {
		/**
		 * Index base for placed items: those on row lastCellY sort first, and each row below adds
		 * 3.
		 */
		private int lastCellY;

		public OnlineItemComparator(int lastY) {
			lastCellY = lastY;
		}

		public void setLastCellY(int lastCellY) {
			this.lastCellY = lastCellY;
		}

		@Override
		public int compare(Object first, Object second) {
			return compareItems((ItemInfo) first, (ItemInfo) second);
		}

		/**
		 * Two unplaced items (cellX or cellY -1) are ordered only by whether they are a modified
		 * AppShortcut. Otherwise, an online cell against a normal item is ordered by its row. Two
		 * online cells compare by row, then column. Two normal items put the unplaced one last and
		 * order placed ones by index.
		 */
		public int compareItems(ItemInfo first, ItemInfo second) {
			boolean dF = first.cellX == -1 || first.cellY == -1;
			boolean dS = second.cellX == -1 || second.cellY == -1;

			if (dF && dS) {
				if (first instanceof AppShortcut && ((AppShortcut) first).modified && !(second instanceof AppShortcut && ((AppShortcut) second).modified)) {
					return -1;
				} else if (second instanceof AppShortcut && ((AppShortcut) second).modified && !(first instanceof AppShortcut && ((AppShortcut) first).modified)) {
					return 1;
				} else {
					// Both modified, or neither, gives 0, so they tie.
					return 0;
				}
			} else if (first instanceof OnlineFolderItemInfo && !(second instanceof OnlineFolderItemInfo)) {
				// An online cell in row 1 or 2 goes after the normal item; any other row,
				// including the default -1, goes before it.
				switch (((OnlineFolderItemInfo) first).getRow()) {
					case 1:
					case 2:
						return 1;
					default:
						return -1;
				}
			} else if (second instanceof OnlineFolderItemInfo && !(first instanceof OnlineFolderItemInfo)) {
				switch (((OnlineFolderItemInfo) second).getRow()) {
					case 1:
					case 2:
						return -1;
					default:
						return 1;
				}
			} else if (first instanceof OnlineFolderItemInfo && second instanceof OnlineFolderItemInfo) {
				if (((OnlineFolderItemInfo) first).getRow() == ((OnlineFolderItemInfo) second).getRow()) {
					if (((OnlineFolderItemInfo) first).getColumn() < ((OnlineFolderItemInfo) second).getColumn()) {
						return -1;
					} else if (((OnlineFolderItemInfo) first).getColumn() > ((OnlineFolderItemInfo) second).getColumn()) {
						return 1;
					} else {
						// Equal row and column give -1 for rows 1 and 2 and 1 otherwise, never 0.
						switch (((OnlineFolderItemInfo) first).getRow()) {
							case 1:
							case 2:
								return -1;
							default:
								return 1;
						}
					}
				} else {
					int fRow = ((OnlineFolderItemInfo) first).getRow();
					int sRow = ((OnlineFolderItemInfo) second).getRow();
					// Rows on the same side of the 1-or-2 split compare by number, so 0 comes
					// before 3; across the split, the row 1 or 2 cell goes after, so row 2 follows
					// row 0.
					if ((fRow == 1 || fRow == 2) == (sRow == 1 || sRow == 2)) {
						return fRow < sRow ? -1 : 1;
					}
					switch (((OnlineFolderItemInfo) first).getRow()) {
						case 1:
						case 2:
							return 1;
						default:
							return -1;
					}
				}
			} else {
				// Neither item is an online cell here, and at most one is unplaced; an unplaced
				// item goes last.
				if (dF) {
					return 1;
				} else if (dS) {
					return -1;
				} else {
					// With lastCellY 2, (cellX 1, cellY 2) gives 1 and (cellX 0, cellY 1) gives 3,
					// so the first sorts earlier.
					int fIndex = first.cellX + 3 * (lastCellY - first.cellY);
					int sIndex = second.cellX + 3 * (lastCellY - second.cellY);
					return (fIndex - sIndex);
				}
			}
		}
	}
}
