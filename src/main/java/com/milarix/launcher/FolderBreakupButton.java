/*
 * Turns a folder dropped on this toolbar target into a break-up flow. deleteDraggedItem opens the
 * dragged folder with a FolderData payload marked locked, and onUninstall shows the confirm dialog
 * with that payload and this button as listener; a positive answer runs breakUpFolder.
 * breakUpFolder handles the folder right away: it deletes the folder when every app is chosen, or
 * swaps it for its one remaining shortcut. It also posts a jump to the workspace's last page. When
 * that move ends, onMovingEnd puts each chosen icon on the desktop with staggered delays, using
 * the same FolderData to carry the drag session and the chosen icons.
 */
package com.milarix.launcher;

import android.content.res.Resources;
import android.util.TypedValue;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.views.dialog.ConfirmView;
import com.milarix.launcher.views.dialog.DialogButtonListener;
import com.milarix.launcher.views.folder.FolderData;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.hotseat.HotseatDragController;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;

public class FolderBreakupButton extends Toolbar implements LiveWorkspace.EndMovingListener, DialogButtonListener {

	/**
	 * Used as the fill colour of the active background, not for text; the label text uses a fixed
	 * 333333.
	 */
	private static String sTextColorHex = "af8f61";
	/**
	 * Hotseat controller cached on the first break-up of a hotseat folder; later hotseat break-ups
	 * reuse it without asking the scene again.
	 */
	private HotseatDragController mHotSeatView;

	public FolderBreakupButton(DropTargetToolbar parent) {
		super(parent);
	}
	
	@Override
	public void applyLayout(XmlReader.Element layout) {
		// The button is half the screen width; height and font size come from the layout XML in dp
		// and are converted to pixels with the display metrics.
		float width = com.badlogic.gdx.Gdx.graphics.getWidth() / 2;
		Resources res = UIAndroidHelper.getContext().getResources();
		
		// A missing or malformed attribute lands in the catch, which only prints the trace, so the
		// button can be left without size, backgrounds or label.
		try {
			String atlas = layout.getAttribute("atlas");
			String icon = layout.getAttribute("folder_breakup");
			float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("font_size"), res.getDisplayMetrics());
			float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("height"), res.getDisplayMetrics());
			
			setSize(width, height);
			
			normalBackground = createNormalBackground();
			activeBackground = createActiveBackground();
			
			String viewText = res.getString(R.string.lf_toolbar_folder_breakup);
			
			LabelTTF textNode = new LabelTTF(viewText, fontSize);
			textNode.setColor(com.badlogic.gdx.graphics.Color.valueOf("333333"));
			
			com.badlogic.gdx.graphics.g2d.TextureRegion iconRegion = ThemeResourceLoader.loadTextureRegion(atlas, icon);
			Sprite iconNode = new Sprite(iconRegion);
			
			IconTextItem label = new IconTextItem(iconNode, textNode);
			this.label = label;

			// With the anchor point honoured, the label's centre sits on the button's centre set
			// just below.
			label.ignoreAnchorPointForPosition(false);
			label.setPosition(getWidth() / 2.0f, getHeight() / 2.0f);

			addChild(label);
			
			this.setPosition(0, 0);
			showNormalBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected ColorLayer createActiveBackground() {
		ColorLayer bg = super.createActiveBackground();
		bg.setColor(com.badlogic.gdx.graphics.Color.valueOf(sTextColorHex));

		return bg;
	}

	@Override
	protected void deleteDraggedItem(DragSession dragObject, String uninstallPackageName) {
		// Only folders are handled; any other dragged node is ignored.
		if (dragObject.dragNode instanceof FolderIcon) {
			FolderIcon dragFolderIcon = (FolderIcon) dragObject.dragNode;
			// Builds the payload that travels through the dialog and workspace callbacks; name
			// receives the package-name argument as is, and launcherInfo points back to this
			// button.
			FolderData parentData = new FolderData();
			parentData.dragView = dragObject;
			parentData.name = uninstallPackageName;
			parentData.launcherInfo = this;
			parentData.isLocked = true;
			ConfirmView confirmView = ((LiveMainScene) scene)
					.getMenuDialog();
			// scale becomes the screen height minus the menu dialog's panel height, e.g. 1920 -
			// 400 = 1520; it keeps its default when there is no menu dialog.
			if (confirmView!=null) {
				parentData.scale=com.badlogic.gdx.Gdx.graphics.getHeight()-confirmView.getPanelHeight();
			}
			scene.openFolder(dragFolderIcon, parentData);
		}
	}

	@Override
	public void onUninstall(FolderData parentObject, boolean emptyCount) {
		// The dialog gets the payload and this button as listener, so its buttons call back into
		// onPositiveButtonClick or onNegativeButtonClick with that payload.
		if (scene instanceof LiveMainScene) {
			ConfirmView confirmView = ((LiveMainScene) scene).getConfirmDialog();
			if (confirmView != null) {
				confirmView.show(emptyCount);
				confirmView.setPayload(parentObject);
				confirmView.setConfirmListener(this);
			}
		}
	}

	@Override
	public void onAnimationToggle(boolean isVisible) {
		if (scene instanceof LiveMainScene) {
			ConfirmView confirmView = ((LiveMainScene) scene).getConfirmDialog();
			if (confirmView != null) {
				confirmView.hide(isVisible);
			}
		}
	}

	@Override
	public void onCountChanged(int selectedCount) {
		if (scene instanceof LiveMainScene) {
			ConfirmView confirmView = ((LiveMainScene) scene).getConfirmDialog();
			if (confirmView != null) {
				confirmView.setUninstallCount(selectedCount);
			}
		}
	}

	@Override
	public void onPositiveButtonClick(Object payload, boolean emptyCount) {
		// Both answers hide the dialog and close the open folder first; only the positive one goes
		// on to break the folder up.
		onAnimationToggle(emptyCount);
		if (scene != null) {
			scene.closeOpenFolder();
		}
		breakUpFolder(payload);
	}

	@Override
	public void onNegativeButtonClick(boolean emptyCount) {
		onAnimationToggle(emptyCount);
		if (scene != null) {
			scene.closeOpenFolder();
		}
	}
	
	private void breakUpFolder(final Object payload) {
		if (payload instanceof FolderData) {
			// 最外层的整个文件夹
			FolderData parentData = (FolderData) payload;
			// 拖动结束的整个文件夹view
			DragSession dragObject = parentData.dragView;
			// 整个文件夹的数据信息
			final ItemInfo item = (ItemInfo) dragObject.dragInfo;
			if (item instanceof FolderInfo) {
				final FolderInfo userFolderInfo = (FolderInfo) item;

				// A folder at column 3, row 0 of the last screen (default_max_screen_count - 1,
				// e.g. screen 4 for a count of 5) is refused with a toast and left untouched.
				int screenCount = UIAndroidHelper.getContext().getResources().getInteger(R.integer.default_max_screen_count);

				boolean isScreenCanmove = userFolderInfo.screen == screenCount - 1 && userFolderInfo.cellX == 3
						&& userFolderInfo.cellY == 0;
				if (isScreenCanmove) {
					ToastUtils.showToast(UIAndroidHelper.getContext(),
							UIAndroidHelper.getContext().getString(R.string.folder_cant_breakup));
				} else {
					BaseWorkspace currentWorkspace = scene.getWorkspace().getWorkspace();

					// size is read from children before the emptiness check below, and totalSize
					// counts every app in the folder; their relation picks the branch further
					// down.
					final ArrayList<AppIconView> clearUpItemList = parentData.children;

					final int size = clearUpItemList.size();
					int totalSize = userFolderInfo.getContents().size();
					if (currentWorkspace instanceof LiveWorkspace) {
						final LiveWorkspace liveWorkspace = (LiveWorkspace) currentWorkspace;
						// The empty-selection toast and early return run only when the current
						// workspace is a LiveWorkspace.
						if (clearUpItemList == null || clearUpItemList.size() == 0) {
							ToastUtils.showToast(UIAndroidHelper.getContext(),
									UIAndroidHelper.getContext().getString(R.string.not_chosen_any_application));
							return;
						}

						// Posted to the render thread, so it runs after the synchronous folder
						// removal below. It registers this button and the payload as the
						// workspace's end-moving listener, whose onMovingEnd takes the same
						// FolderData.
						com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								// onScreenChanged gets the folder's screen only when there is more
								// than one page.
								if (liveWorkspace.getPageCount() > 1) {
									liveWorkspace.onScreenChanged(item.screen);
								}
								if (size != 0) {
									liveWorkspace.snapToPage(liveWorkspace.getPageCount() - 1);
									liveWorkspace.setEndMovingListener(FolderBreakupButton.this, payload);

								}
							}
						});
					}

					// Every app chosen: the folder goes away. On the desktop (-100) its icon is
					// first taken out of that page's cell layout. Then the scene drops the folder,
					// the node is stopped, detached and disposed, and the database row is deleted;
					// the chosen icons are placed later by onMovingEnd. With two or more apps
					// left, neither branch runs and the folder stays.
					if (size == totalSize) {
						// 要拆图标的应用数量等于文件夹中应用总数
						if (-100L == userFolderInfo.container) {
							// 如果这个文件夹位于桌面，则从workspace中将所在treeCell中的treeCellView删除
							int screen = userFolderInfo.screen;

							LiveWorkspace workspace = (LiveWorkspace) scene.getWorkspace().getWorkspace();

							CellLayout2 cellLayout = (CellLayout2) workspace.getPage(screen);

							cellLayout.removeCell((FolderIcon) dragObject.dragNode);
						}

						scene.removeFolder(userFolderInfo);

						dragObject.dragNode.stopAllActions();
						dragObject.dragNode.removeFromParent();
						dragObject.dragNode.dispose();

						// 从数据库中删除文件夹
						LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), userFolderInfo);

						// 文件夹位于hotseat (-101)
						if (-101L == userFolderInfo.container&&mHotSeatView==null) {
							// Hotseat (-101) case: on first use the hotseat is fetched and cached
							// if it is a HotseatDragController; later calls clear the open folder
							// on the cached one.
							AbsHotSeat hotSeat=scene.getWorkspace().getHotseat();
							if (hotSeat instanceof HotseatDragController) {
								hotSeat=(HotseatDragController) hotSeat;
								mHotSeatView=(HotseatDragController) hotSeat;
								mHotSeatView.clearOpenFolder();
							}
						} else if (-101L == userFolderInfo.container) {
							mHotSeatView.clearOpenFolder();
						}
					} else if (size + 1 == totalSize) {
						// 要拆图标的应用数量等于文件夹中应用总数-1

						LiveWorkspace workspace = (LiveWorkspace) scene.getWorkspace().getWorkspace();
						// restApps is the folder contents minus the chosen items, matched by
						// removeAll on the ItemInfo objects, e.g. 4 contents minus 3 chosen leaves
						// 1.
						ArrayList<ItemInfo> restApps = new ArrayList<ItemInfo>(userFolderInfo.getContents());
						// 获取要拆图标应用的itemInfo
						ArrayList<ItemInfo> clearUpItemInfoList = new ArrayList<ItemInfo>();
						for (AppIconView iconView : clearUpItemList) {
							clearUpItemInfoList.add(iconView.getItemInfo());
						}
						restApps.removeAll(clearUpItemInfoList);

						// Only a remaining ShortcutInfo replaces the folder; it takes over the
						// folder's container, cell, span and screen.
						if (restApps.size() == 1 && (restApps.get(0) instanceof ShortcutInfo)) {
							// 发现还有一个应用，可以放回图标的位置
							ShortcutInfo finalItem = (ShortcutInfo) restApps.get(0);
							finalItem.container = userFolderInfo.container;

							CellView child = workspace.createItemView(finalItem);

							// Cell carries the folder's placement; paddingX holds the screen index
							// and is passed as the screen argument below.
							Cell lp = new Cell();
							lp.x = userFolderInfo.cellX;
							lp.y = userFolderInfo.cellY;
							lp.width = userFolderInfo.spanX;
							lp.height = userFolderInfo.spanY;
							lp.paddingX = userFolderInfo.screen;

							// The position is copied before the drag node is disposed a few lines
							// down.
							child.setPosition(dragObject.dragNode.getPosition());

							scene.removeFolder(userFolderInfo);

							dragObject.dragNode.stopAllActions();
							dragObject.dragNode.removeFromParent();
							dragObject.dragNode.dispose();

							// 从数据库中删除文件夹
							LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), userFolderInfo);

							if (child != null) {
								if (child instanceof AppIconView) {
									((AppIconView) child).setTextColor(com.badlogic.gdx.graphics.Color.valueOf(LauncherIconUtils.getIconTextColor()));
									// 放回工作区中
									if (userFolderInfo.container == -100L) {
										// Desktop folders get the shortcut back through
										// addChildToScreen; hotseat folders pass it to the
										// hotseat's canPlaceItem with the same screen, cell and
										// span.
										scene.getWorkspace()
												.getWorkspace()
												.addChildToScreen(child, lp.paddingX, lp.x, lp.y, lp.width, lp.height);
									} else if (userFolderInfo.container == -101L) {

										scene.getWorkspace()
												.getHotseat()
												.canPlaceItem(child, lp.paddingX, lp.x, lp.y, lp.width, lp.height);
									}
								}

							}
						}
					}

				}
			}
		}
	}

	@Override
	public void onMovingEnd(LiveWorkspace workspace, Object payload, Runnable postAction) {
		// postAction runs before any icon moves. Each chosen item is set to the desktop container
		// (-100) and bound with a delay of 0.3 per index plus 0.001 (0.001, 0.301, 0.601 for three
		// icons). It is then removed from the folder's data, and its icon view is disposed.
		if (payload instanceof FolderData) {
			postAction.run();
			// 最外层的整个文件夹
			FolderData parentData = (FolderData) payload;
			// 拖动结束的整个文件夹view
			DragSession dragObject = parentData.dragView;
			// 整个文件夹的数据信息
			ItemInfo item = (ItemInfo) dragObject.dragInfo;
			if (item instanceof FolderInfo) {
				FolderInfo userFolderInfo = (FolderInfo) item;
				// 要拆的应用图标列表
				ArrayList<AppIconView> clearUpItemList = parentData.children;
				float delay = 0.3f;
				for (int i = 0; i < clearUpItemList.size(); i++) {
					AppIconView iconView = clearUpItemList.get(i);
					ItemInfo clearUpInfo = iconView.getItemInfo();
					clearUpInfo.container = -100L;

					workspace.bindItemWithDelay(clearUpInfo,delay * i + 0.001f);

					userFolderInfo.remove(clearUpInfo);
					iconView.dispose();
				}
				// Emptying children leaves the shared FolderData with no icons, so a second call
				// with this payload places nothing.
				clearUpItemList.clear();
			}
		}
	}

}
