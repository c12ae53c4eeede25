/*
 * Shows an opened launcher folder as a fixed three-column grid of app icons inside a vertical
 * scroll view, with a nine-patch background and a title. applyConfig reads the XML settings and
 * computes cell sizes, then populate builds the rows (layoutRows), places each item (layoutItems)
 * and aligns background and title (layoutBackgroundAndTitle). Opening and closing animate clones
 * of the grid icons on a separate layer between the folder icon and their cells, and a 0.2 s delay
 * action drives the listener callbacks. As drag source and drop target it reorders items, takes
 * items out and dissolves the folder once one or no item is left. A selection mode opened through
 * FolderData marks icons and reports counts to a toolbar listener. State shared across these paths
 * includes childViews (item views keyed by ItemInfo hash), pendingFlag (edit state), dragCellInfo
 * and placeholderInfo.
 */
package com.milarix.launcher.views.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.TypedValue;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.Toolbar;
import com.milarix.launcher.LiveClearUpBox;
import com.milarix.launcher.dynamicIcon.CalendarAppIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon;
import com.milarix.launcher.dynamicIcon.CalendarFolderIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon2;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.BlurHelper;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.FolderAppIconView;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.FolderLayout;
import com.milarix.launcherframework.views.folder.FolderStateListener;
import com.milarix.launcherframework.views.hotseat.AbstractHotSeat;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconLiteView;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.launcherframework.views.icon.sign.AppSignIconView;
import com.milarix.launcherframework.views.icon.sign.SignIconConfig;
import com.milarix.launcherframework.views.icon.sign.UnreadCountIconView;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseOut;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.DelayTime;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.scrollable.ScrollListener;
import com.milarix.uiengine.widgets.scrollable.ScrollView;
import com.talletia.milarix.launcher.R;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文件夹的主视图类，显示一个文件夹打开后的主界面，包括背景、标题和文件夹内的所有项目
 */
public class FolderView extends BaseFolderView implements FolderInfo.FolderListener, DragSource,
		DropTarget, ScrollListener
{
	/**
	 * Resized together with the view in setHeight and setSize whenever it is set.
	 */
	private Sprite sideNode;
	/**
	 * Nine-patch built from editBackgroundKey in createBackground2; layoutBackgroundAndTitle
	 * resizes it to cover the scroll area plus the title band.
	 */
	private NinePatchSprite background;
	/**
	 * Opening parameters, kept only when openFolder receives a FolderData; the selection lists are
	 * written back into it.
	 */
	private FolderData folderData;
	/**
	 * Toolbar that receives uninstall, selection-count and animation-toggle callbacks; taken from
	 * FolderData.launcherInfo.
	 */
	private Toolbar editListener;
	/**
	 * Box that receives icons picked out of the folder in edit state; it must be set through
	 * setDragLayer before pickUpItemView runs.
	 */
	private LiveClearUpBox clearUpBox;
	/**
	 * Empty ShortcutInfo that reserves a grid cell while an item flies in; it is never written to
	 * the database and is drawn as a blank ItemNode.
	 */
	private ShortcutInfo placeholderInfo;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion newInstallRegion;//新安装的应用图标上显示的new标记

	/**
	 * Read from the cell_x attribute; -1 lets CellSizeUtils derive the column count. populate and
	 * layoutRows lay out three columns regardless, while openFolder uses cellCountX * cellCountY
	 * to decide whether the scrollbar is shown.
	 */
	protected int cellCountX = 3;

	protected int cellCountY = 4;

	/**
	 * Receives open/close progress and start/end events from the animation listeners; set by
	 * openFolder.
	 */
	protected FolderStateListener openCloseListener;

	protected String editBackgroundKey;//编辑模式的背景

	/**
	 * Reused between open and close animations by prepareContentLayer; holds only the temporary
	 * icon clones.
	 */
	protected UIView itemsLayer;//打开和关闭动画所使用的layer

	/**
	 * Together with lastHeight and needsRelayout, lets layoutRows skip rebuilding the cell layout
	 * when neither the row count nor the view height has changed.
	 */
	protected int lastRowCount = 0;//上次的行数，用于判断行数是否变化

	private float lastHeight;//上次时候的高度，用于判断高度是否变化

	protected int marginHorizontal = 10;

	/**
	 * Consumed once per layoutItems call: the next layout writes every real item's cell to the
	 * database and clears the flag.
	 */
	protected boolean needsDbUpdate = true;//为true时，重新排列图标时写入数据库

	/**
	 * Set from FolderData.isLocked; in this mode taps toggle selection, long presses are swallowed
	 * and taps on empty space close the folder.
	 */
	private boolean editMode = false;

	/**
	 * Set from FolderData.isOpen; selection then counts components in selectedComponents and
	 * excludes system apps.
	 */
	private boolean uninstallMode = false;

	/**
	 * Shared by reference with folderData.components, so the opener sees the current selection
	 * without a copy.
	 */
	private ArrayList<ComponentName> selectedComponents = new ArrayList<ComponentName>();//在编辑模式时被选中的App的组件

	/**
	 * Shared by reference with folderData.children; its size is reported to the toolbar outside
	 * uninstall mode.
	 */
	private ArrayList<AppIconView> selectedViews = new ArrayList<AppIconView>();//选择的图标

	/**
	 * Cleared while hitTestChild flies an item in, so a second fly-in is refused until the first
	 * one finishes.
	 */
	private boolean flyEnabled = true;
	/**
	 * Handles every tap on the folder: selection mode toggles marks, edit state (pendingFlag)
	 * hands icons to the clear-up box, and otherwise a title tap renames, an icon tap launches and
	 * empty space closes.
	 */
	private final UIGestureAdapter tapListener = new UIGestureAdapter()
	{
		@Override
		public void onTap(UIInputEvent event, float x, float y, int count, int button)
		{
			// Only FolderAppIconView children holding a ShortcutInfo react; a tap that hits no
			// child closes the folder.
			if (editMode)
			{
				Node node = findChildAt(event);
				if (node != null)
				{
					if (node instanceof FolderAppIconView)
					{
						FolderAppIconView iconView = (FolderAppIconView) node;
						ItemInfo itemInfo = getItemInfo(node);
						if (itemInfo instanceof ShortcutInfo)
						{
							// The view list is toggled before the mode check, so in uninstall mode
							// a system app still enters selectedViews while its mark and
							// selectedComponents stay unchanged.
							toggleSelectedView(iconView);
							if (uninstallMode)
							{
								ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;

								ComponentName componentName = shortcutInfo.getComponentName();
								if (componentName != null)
								{
									String packageName = componentName.getPackageName();
									// Packages for which LauncherUtils.isSystemApp returns true
									// are skipped, so only other apps get a mark and enter the
									// component selection.
									if (packageName != null && !LauncherUtils.isSystemApp(packageName))
									{
										iconView.toggleSelection();
										toggleSelectedComponent(componentName);
									}
								}
							}
							else
							{
								iconView.toggleSelection();
							}

						}
					}
				}
				else
				{
					closeFolder(null);
				}
			}
			else
			{
				Node node = findChildAt(event);
				// In edit state an icon tap removes the icon from the folder instead of launching
				// it.
				if (pendingFlag && node instanceof AppIconView)
				{
					pickUpItemView((AppIconView) node);
				}
				else if (isPointInTitle(event.getCoordX(), event.getCoordY()))
				{
					showRenameDialog();
				}
				else if (node != null)
				{
					// Only nodes registered in childViews are launched, and their item info is
					// cast to ShortcutInfo.
					if (childViews.containsValue(node))
					{
						final ShortcutInfo info = (ShortcutInfo) getItemInfo(node);
						if (node instanceof ItemNode)
						{
							// The launch is deferred until the click effect finishes and then
							// logged through logIntent.
							Runnable callback = new Runnable()
							{
								@Override
								public void run()
								{
									logIntent(info.intent, info);
								}
							};

							((ItemNode) node).playClickEffect(LauncherConfig
									.getClickEffect(UIAndroidHelper.getContext()), callback);

							// Tapping clears the new-install mark both in memory and in
							// LauncherConfig, and removes the badge from the view.
							info.isNewInstall = false;
							if (info.getComponentName() != null)
							{
								LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(),
										info.getComponentName().flattenToString());
								((AppIconView) node).removeNewInstallEffect();
							}
						}
					}
				}
				else
				{
					// A tap on empty space outside selection mode closes the folder and also
					// leaves edit state.
					closeFolder(null);
					exitEditMode();
				}
			}
		}
	};

	/**
	 * Loaded once in the constructor from SignIconConfig; createSignIcon checks component names
	 * against these lists in the order primary, secondary, nqsdk.
	 */
	private ArrayList<String> signNamesPrimary;
	private ArrayList<String> signNamesSecondary;
	private ArrayList<String> nqsdkNames;

	public FolderView(FolderIcon folderIcon)
	{
		super(folderIcon);
		
		//得到小红点配置名称
		Context context = UIAndroidHelper.getContext();
		SignIconConfig iconSignViewUtils = SignIconConfig.getInstance(context);
		signNamesPrimary = iconSignViewUtils.getCallLogIcons();//大一些的小红点
		signNamesSecondary = iconSignViewUtils.getSmsIcons();//小小的小红点
		nqsdkNames = iconSignViewUtils.getBrowserIcons();
		
	}

	/**
	 * Order matters here: the backgrounds exist before updateTitle, cell sizes and counts are set
	 * before computeLayout, and newInstallRegion is loaded before populate because createIconView
	 * uses it for badges. Size attributes are in dp and converted with the system display metrics;
	 * -1 means the attribute is absent and the default stays, so cell_width 80 at density 2.0
	 * gives 160 px.
	 */
	@Override
	protected void applyConfig(XmlReader.Element root)
	{
		Resources res = Resources.getSystem();

		// default values
		editBackgroundKey = root.getAttribute("edit_background", null);
		backgroundFile = root.getAttribute("fold_bg", null);
		createBackground2();//编辑模式的背景
		createBackground();

		// update title position
		updateTitle();

		// cell width and height
		cellCountX = root.getIntAttribute("cell_x", cellCountX);
		cellCountY = root.getIntAttribute("cell_y", cellCountY);
		float dimens = root.getFloatAttribute("cell_width", -1.0f);
		if (dimens != -1.0f)
		{
			cellWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimens, res
					.getDisplayMetrics());
		}
		dimens = root.getFloatAttribute("cell_height", -1.0f);
		if (dimens != -1.0f)
		{
			cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimens, res
					.getDisplayMetrics());
		}

		dimens = root.getFloatAttribute("margin_horizontal", -1.0f);
		if (dimens != -1.0f)
		{
			marginHorizontal = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dimens, res.getDisplayMetrics());
		}

		// cell layout
		float ratio = root.getFloatAttribute("ratio", 0.5f);

		// Usable width is the screen width minus the horizontal margin and one title height on
		// each side, e.g. 1080 - 2*10 - 2*60 = 940 px for a 60 px title.
		float w = Gdx.graphics.getWidth() - marginHorizontal * 2 - titleHeight * 2;
		Resources resources = UIAndroidHelper.getContext().getResources();
		// Height is the configured extra folder height plus cellCountY rows of cellHeight.
		float h = resources.getDimension(R.dimen.lf_folder_extra_hight) + cellHeight * cellCountY;

		// If either count is -1 the layout is derived from cell size alone, and only its column
		// count is copied back into cellCountX.
		if (cellCountX == -1 || cellCountY == -1)
		{
			cellLayoutParams = CellSizeUtils.computeLayout(ratio, w, h, cellWidth, cellHeight);
			cellCountX = cellLayoutParams.countX;
		}
		else
		{
			cellLayoutParams = CellSizeUtils.computeLayout(ratio, w, h, cellCountX, cellCountY, cellWidth,
					cellHeight);
		}

		// Two-line icon labels get top padding of one third of the extra folder height.
		if (LauncherIconUtils.getIconTextLines() == 2)
		{
			cellLayoutParams.paddingTop = (int) resources.getDimension(R.dimen.lf_folder_extra_hight) / 3;
		}

		// new install
		newInstallRegion = ThemeResourceLoader.loadTextureRegion("launcher.atlas",
				"lf_new_install");

		// populate
		populate();

		// for tap event
		enableTouch();
		// Touch is enabled and the tap listener attached only after populate, so taps never reach
		// a half-built grid.
		addListener(tapListener);
	}

	/**
	 * 通过ItemInfo得到AppIconView
	 *
	 * @param itemInfo 图标对应的数据
	 * @param isInFolder 该图标是否在Folder内
	 */
	public AppIconView createIconView(ItemInfo itemInfo, boolean isInFolder)
	{
		// Resolves a component string for item types 0 and 1 (intent string first, replaced by
		// ComponentName.toString when available) and returns null if none is found. It then tries
		// a dynamic calendar or clock icon, then an unread-sign icon, then a plain icon, and
		// finally adds the new-install badge.
		AppIconView iconView = null;
		String componentName = null;
		Intent intent = null;
		switch (itemInfo.itemType)
		{
		case 0:
		case 1:
			if (itemInfo instanceof ShortcutInfo)
			{
				intent = ((ShortcutInfo) itemInfo).intent;
				if (intent != null)
				{
					componentName = LauncherUtils.intentToString(intent);
				}
				ComponentName name = ((ShortcutInfo) itemInfo).getComponentName();
				if (name != null)
				{
					componentName = name.toString();
				}
			}
			else if (itemInfo instanceof AppShortcut)
			{
				intent = ((AppShortcut) itemInfo).intent;
				if (intent != null)
				{
					componentName = LauncherUtils.intentToString(intent);
				}
				ComponentName name = ((AppShortcut) itemInfo).getComponentName();
				if (name != null)
				{
					componentName = name.toString();
				}
			}

			break;
		default:
			break;
		}

		if (componentName == null)
		{
			return iconView;

		}

		{
			if (componentName != null)
			{
				// A dynamic icon returns here, so it gets no sign and no new-install badge.
				iconView = createDynamicIcon(itemInfo, componentName, isInFolder);
				if (iconView != null)
				{
					iconView.setTextFactory(scene.getTextFactory());
					return iconView;
				}
			}

			// Despite its name, this variable holds the item's title, which becomes the icon
			// label.
			String packageName = null;
			LauncherApplication context = (LauncherApplication) UIAndroidHelper.getContext();
			if (itemInfo instanceof ShortcutInfo)
			{
				ShortcutInfo varItemInfo = (ShortcutInfo) itemInfo;
				packageName = varItemInfo.title.toString();
			}
			else if (itemInfo instanceof AppShortcut)
			{
				AppShortcut varItemInfo = (AppShortcut) itemInfo;
				packageName = varItemInfo.title.toString();
			}

			if (packageName != null)
			{
				// In-folder icons are FolderAppIconView in folder mode; icons leaving the folder,
				// as in dissolveFolderIfSmall and pickUpItemView, are plain AppIconView.
				iconView = createSignIcon(packageName, componentName, isInFolder);
				if (iconView == null)
				{
					if (isInFolder)
					{
					  iconView = new FolderAppIconView(packageName, getFolderIcon().iconWidth, getFolderIcon().iconHeight,
					  getFolderIcon().iconRectangle, getFolderIcon().textRectangle,
					  getFolderIcon().textFactory);

						iconView.setInFolderMode();

					}
					else
					{
						iconView = new AppIconView(packageName, getFolderIcon().iconWidth,
								getFolderIcon().iconHeight, getFolderIcon().iconRectangle, getFolderIcon().textRectangle,
								getFolderIcon().textFactory);
					}
				}

				if (scene != null)
				{
					iconView.setTextFactory(scene.getTextFactory());
				}

				iconView.setItemInfo(itemInfo);
			}
			// 新安装的应用显示new标记
			if (itemInfo instanceof ShortcutInfo)
			{
				ShortcutInfo iteminfo = (ShortcutInfo) itemInfo;
				// The badge appears unless the component's package is com.android.stk, and only if
				// isNewInstall is set or LauncherConfig lists the flattened component as newly
				// installed.
				if ((iteminfo.intent.getComponent() == null || !"com.android.stk"
						.equals(iteminfo.intent.getComponent().getPackageName()))
						&& (iteminfo.isNewInstall
						|| (iteminfo.intent != null
						&& iteminfo.intent.getComponent() != null && LauncherConfig
						.isNewInstalled(context, iteminfo.intent.getComponent().flattenToString()))))
				{
					Node effectNode = new Sprite(newInstallRegion);
					iconView.addNewInstallEffect(effectNode);
				}
			}
		}

		return iconView;
	}

	/**
	 * Item views created through the base class are in-folder icons.
	 */
	@Override
	public AppIconView createIconView(ItemInfo itemInfo)
	{
		return createIconView(itemInfo, true);
	}

	/**
	 * Called on the source after a drag ends. A drop counts as accepted when it succeeded and
	 * either the target is not an AbsDropTarget or the drag controller accepts drops. An accepted
	 * drop elsewhere removes the item from the grid and FolderInfo; a rejected one restores the
	 * cell. The hidden source view is shown again, and the drag pixmap and dragCellInfo are
	 * released.
	 */
	@Override
	public void onDropEvent(DropTarget dropTarget, DragSession dragSession, boolean isFlingToDelete,
			boolean success)
	{
		boolean accepted = false;
		if (success)
		{
			if (!(dropTarget instanceof AbsDropTarget)
					|| scene.getWorkspace().getDragController().isAcceptingDrops())
			{
				accepted = true;
			}
		}

		if (accepted)
		{
			// A drop on the workspace refreshes its current page so the new icon is laid out.
			if (dropTarget instanceof BaseWorkspace)
			{
				BaseWorkspace workspaceView = scene.getWorkspace().getWorkspace();
				workspaceView.onScreenChanged(workspaceView.getCurrentPage());
			}

			// Items dropped back into this folder keep their cell; only a drop on another target
			// removes the source view.
			if (dropTarget != this && !dragInProgress)
			{
				if (dragCellInfo != null)
				{
					// 清理拖放源组件
					contentLayout.removeCell(dragCellInfo.view);
					getFolderInfo().removeItem(getItemInfo(dragCellInfo.view));

					// 不是拖放到AbsDropTarget的图标，直接销毁
					if (!(dropTarget instanceof AbsDropTarget))
					{
						dragCellInfo.view.dispose();
					}
					else
					{
						((AppIconView) dragCellInfo.view).setColor(com.badlogic.gdx.graphics.Color.valueOf(
								LauncherIconUtils.getIconTextColor()));
					}
				}

				// Outside edit state a folder with one or no item left is dissolved; in edit state
				// it is only closed once exactly one item remains.
				if (!pendingFlag)
				{
					dissolveFolderIfSmall();
				}
				else
				{
					// 编辑状态下文件夹只剩一个图标时关闭文件夹
					if (getFolderInfo() != null && getFolderInfo().getContents().size() == 1)
					{
						closeFolder(null);
					}
				}

			}
		}
		else
		{
			if (dragCellInfo != null)
			{
				contentLayout.restoreCell(dragCellInfo.view);
			}
		}

		// The source was hidden by MODE_HIDE_SOURCE, so any outcome other than an accepted
		// finished drop needs it visible again.
		if (!accepted || dragSession.cancelled || dragInProgress)
		{
			if (dragCellInfo.view != null)
			{
				dragCellInfo.view.setVisible(true);
			}
		}

		// Clearing this state lets the next drag start clean.
		dragInProgress = false;
		if (dragPixmap != null)
		{
			dragPixmap.dispose();
			dragPixmap = null;
		}
		dragCellInfo = null;
	}

	/**
	 * Rows come from three columns: (N - 1) / 3 + 1, so 7 items give 3 rows, and edit state forces
	 * at least 4 rows to leave room for drops. Height sums rows of cellHeight, gaps between rows
	 * and padding; width is three cells plus two gaps and padding. An empty folder is closed
	 * instead of laid out.
	 */
	@Override
	public void populate()
	{
		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo != null)
		{
			ArrayList<ItemInfo> infoList = folderInfo.getContents();
			final int N = infoList.size();

			Logcat.debug("folder","ZTEFolder,requestLayout(),name:"+folderInfo.title+"!!size:"+N+"!!"+folderInfo.toString());

			if (N == 0)
			{
				closeFolder(null);
			}
			else
			{
				// 编辑状态下最少显示4行
				int rows = (N - 1) / 3 + 1;
				if (pendingFlag && rows < 4)
				{
					rows = 4;
				}

				cellLayoutParams.height = cellHeight * rows
						+ (rows - 1) * cellLayoutParams.heightGap
						+ cellLayoutParams.paddingTop
						+ cellLayoutParams.paddingBottom;
				cellLayoutParams.width = cellWidth * 3
						+ cellLayoutParams.widthGap * 2
						+ cellLayoutParams.paddingLeft + cellLayoutParams.paddingRight;

				layoutRows(rows);
				layoutItems(folderInfo);
				layoutBackgroundAndTitle();
			}
		}
	}

	/**
	 * Only real items mark the database as stale; the placeholder and intent-less shortcuts are
	 * excluded by the same test used in createItemView and layoutItems.
	 */
	@Override
	public void onItemAdded(ItemInfo info)
	{
		super.onItemAdded(info);
		if (info != placeholderInfo
				&& (!(info instanceof ShortcutInfo) || ((ShortcutInfo) info).intent != null))
		{
			needsDbUpdate = true;
		}
	}

	@Override
	public void onItemRemoved(ItemInfo info)
	{
		super.onItemRemoved(info);
		if (info != placeholderInfo
				&& (!(info instanceof ShortcutInfo) || ((ShortcutInfo) info).intent != null))
		{
			needsDbUpdate = true;
		}
	}

	/**
	 * After the base dismissal, a folder left with one or no item is turned back into a plain icon
	 * and the launcher is refreshed.
	 */
	@Override
	public void dismiss()
	{
		super.dismiss();

		dissolveFolderIfSmall();

		refreshLauncher();
	}

	/**
	 * Acts only on folders in containers -100 and -101, which the end of this method maps to the
	 * workspace and the hotseat. A single remaining item is rebuilt as a standalone icon in the
	 * folder's cell, and the folder is deleted from the database and the scene.
	 */
	private void dissolveFolderIfSmall()
	{
		final FolderInfo userFolderInfo = getFolderInfo();
		if (userFolderInfo != null && (userFolderInfo.container == -100L
				|| userFolderInfo.container == -101L))
		{
			CellView singleChild = null;
			Cell cellInfo = null;
			// The Cell's paddingX carries the folder's screen index to the placement call below;
			// removing the item leaves the folder empty, so the next check deletes it.
			if (userFolderInfo.getContents().size() == 1)
			{
				ItemInfo finalItem = userFolderInfo.getContents().get(0);
				finalItem.container = -100L;
				singleChild = createIconView(finalItem, false);

				cellInfo = new Cell();
				cellInfo.x = userFolderInfo.cellX;
				cellInfo.y = userFolderInfo.cellY;
				cellInfo.width = userFolderInfo.spanX;
				cellInfo.height = userFolderInfo.spanY;
				cellInfo.paddingX = userFolderInfo.screen;

				singleChild.setPosition(getFolderIcon().getPosition());

				userFolderInfo.removeItem(finalItem);
			}

			if (userFolderInfo.getContents().size() <= 1)
			{
				LauncherModel.deleteFolderFromDatabase(UIAndroidHelper.getContext(), userFolderInfo);
				if (userFolderInfo.container == -100L
						|| userFolderInfo.container == -101L)
				{
					// Posted so the screen refresh runs after the current frame's changes; it only
					// refreshes when the folder ended up empty.
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run()
						{
							if (userFolderInfo.getContents().size() == 0){
								FolderView.this.scene.getWorkspace().getWorkspace()
										.onScreenChanged(userFolderInfo.screen);
							}
						}
					});
				}

				scene.removeFolder(userFolderInfo);

				// The old grid content is disposed after any running FolderLayout actions finish,
				// so animations never touch a disposed node.
				if (scrollView != null)
				{
					final Node oldNode = scrollView.findContentChild("folder_scrollable_child");
					if (oldNode != null)
					{
						if (oldNode instanceof FolderLayout)
						{
							FolderLayout folderLayout = (FolderLayout) oldNode;
							folderLayout.runAfterAction(new Runnable()
							{
								@Override
								public void run()
								{
									if (oldNode.getParentNode() != null)
									{
										oldNode.removeFromParent();
									}
									oldNode.dispose();
								}
							});
						}
						else
						{
							if (oldNode.getParentNode() != null)
							{
								oldNode.removeFromParent();
							}
							oldNode.dispose();
						}
					}
				}
			}

			// The rebuilt icon goes to the workspace screen for container -100 and to the hotseat
			// for -101.
			if (singleChild != null && singleChild instanceof AppIconView)
			{
				if (userFolderInfo.container == -100L)
				{
					scene.getWorkspace().getWorkspace()
							.addChildToScreen(singleChild, cellInfo.paddingX, cellInfo.x,
									cellInfo.y, cellInfo.width, cellInfo.height);
				}
				else if (userFolderInfo.container == -101L)
				{
					scene.getWorkspace().getHotseat()
							.canPlaceItem(singleChild, cellInfo.paddingX, cellInfo.x,
									cellInfo.y, cellInfo.width, cellInfo.height);
				}

			}
		}

		// Reached in every call: workspace and hotseat are made visible and touchable again, since
		// opening the folder disabled their touch.
		BaseWorkspace workspaceView = scene.getWorkspace().getWorkspace();
		workspaceView.setVisible(true);
		workspaceView.enableTouch();
		AbstractHotSeat hotseat = (AbstractHotSeat) scene.getWorkspace().getHotseat();
		hotseat.setVisible(true);
		hotseat.enableTouch();

	}

	/**
	 * Does nothing if already open. A FolderData source sets modes, listener, an optional height
	 * and toolbar callbacks; a FolderStateListener only sets the listener; any other source
	 * returns without opening. The view stays hidden until the open animation finishes, and a
	 * folder with one or no item outside edit state is closed at once.
	 */
	@Override
	public void openFolder(Object openingSource)
	{
		if (getFolderInfo().isOpened())
		{
			return;
		}
		// Selections from a previous opening are dropped so counts start at zero.
		if (selectedComponents != null)
		{
			selectedComponents.clear();
		}

		if (selectedViews != null)
		{
			selectedViews.clear();
		}

		editMode = false;
		uninstallMode = false;
		if (openingSource instanceof FolderData)
		{
			folderData = (FolderData) openingSource;
			editMode = folderData.isLocked;
			uninstallMode = folderData.isOpen;
			openCloseListener = folderData.folderView;
			// The scale field carries a view height here; -1 keeps the current height, any other
			// value relays out the grid at that height.
			float viewHeight = folderData.scale;
			if (viewHeight != -1.0f)
			{
				setHeight(viewHeight);
				populate();
			}
			editListener = folderData.launcherInfo;
			if (editListener != null)
			{
				editListener.onUninstall(folderData, true);
			}
		}
		else if (openingSource instanceof FolderStateListener)
		{
			openCloseListener = (FolderStateListener) openingSource;
		}
		else
		{
			return;
		}

		// The toolbar starts at a count of 0, matching the cleared selections.
		if (editListener != null)
		{
			editListener.onCountChanged(0);
		}

		setVisible(false);
		setOpened(true);
		animateOpen();

		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo != null)
		{
			final int N = folderInfo.getContents().size();
			if (N <= 1 && !isInEditMode())
			{
				closeFolder(openingSource);
			}
			else
			{
				// When items overflow the configured grid, the scrollbar is shown without fading;
				// onScrollChanged restores the 0.1 s fade on the first scroll.
				if (N > cellCountX * cellCountY && scrollView != null)
				{
					scrollView.setFadeDuration(0.0f);
					Node thumb = scrollView.getVerticalBar();
					if (thumb != null)
					{
						thumb.setOpacity(1.0f);
					}
				}
			}
		}
	}

	/**
	 * Created by enableBlur once the folder has opened; updateBlur does nothing until then.
	 */
	private BlurHelper blurHelper;

	/**
	 * Only on API 19 and above; the work is posted through UIAndroidHelper, and it turns on window
	 * blur with the folder background drawable.
	 */
	private void enableBlur()
	{
		if (Build.VERSION.SDK_INT >= 19){
			UIAndroidHelper.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					BlurHelper.setWindowBlur(true, FolderView.this.scene.getLauncher());
					blurHelper = new BlurHelper(FolderView.this.scene.getLauncher());
					blurHelper.setEnabled(true);
					blurHelper.setBackgroundResource(R.drawable.fold_bg);
				}
			});
		}
	}

	private void updateBlur()
	{
		if (Build.VERSION.SDK_INT >= 19){
			UIAndroidHelper.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					if (blurHelper != null)
					{
						blurHelper.update(FolderView.this.scene.getLauncher());
					}
				}
			});
		}
	}

	/**
	 * A drag that leaves the scroll area closes the folder, as onHover does outside edit mode.
	 */
	@Override
	public void onDragOutside(Object dragInfo)
	{
		closeFolder(dragInfo);
	}

	/**
	 * Does nothing if not open. The open flag is cleared before the close animation starts. An
	 * empty folder is deleted from the database, its icon removed from the active page and
	 * disposed, and folderIcon is set to null, which the close animation listener checks for. A
	 * height changed by openFolder is reset to full screen and the grid relaid.
	 */
	@Override
	public void closeFolder(Object openingSource)
	{
		if (!getFolderInfo().isOpened())
		{
			return;
		}
		refreshLauncher();

		setOpened(false);
		updateBlur();
		animateClose();

		if (editListener != null)
		{
			editListener.onAnimationToggle(true);
		}

		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo != null)
		{
			ArrayList<ItemInfo> items = folderInfo.getContents();
			final int N = items.size();
			if (N == 0)
			{
				CellLayout2 activeLayout = scene.getWorkspace().getWorkspace().getActiveLayout();
				LauncherModel.deleteFolderFromDatabase(UIAndroidHelper.getContext(), folderInfo);
				activeLayout.removeCell(folderIcon);
				scene.removeFolder(folderInfo);

				folderIcon.dispose();
				folderIcon = null;
			}
			else
			{
				// Only a height different from the screen height triggers the relayout.
				float viewHeight = getHeight();
				if (viewHeight != Gdx.graphics.getHeight())
				{
					setHeight(Gdx.graphics.getHeight());

					populate();
				}
			}
		}
	}

	/**
	 * Builds a fresh outline pixmap of the dragged view for the drop preview; the old one is
	 * disposed first so it does not leak.
	 */
	@Override
	public void onDragEnter(DragSession dragObject)
	{
		super.onDragEnter(dragObject);

		if (dragPixmap != null)
		{
			dragPixmap.dispose();
		}

		Canvas canvas = new Canvas();
		dragPixmap = createBlankPixmap(dragObject.dragView, canvas, 2);
	}

	@Override
	public void onDragExit(DragSession dragObject)
	{
		super.onDragExit(dragObject);

		if (dragPixmap != null)
		{
			dragPixmap.dispose();
			dragPixmap = null;
		}
	}

	/**
	 * Outside edit state, dragging beyond the scroll area closes the folder. Otherwise the drag
	 * centre is mapped to a cell: a free cell is previewed, and an occupied one in drag modes 0 or
	 * 3 starts a 250 ms reorder alarm once the target cell changes. In edit state the occupancy
	 * test is skipped, so the preview is drawn directly.
	 */
	@Override
	public void onHover(DragSession dragObject)
	{
		dragCenter = getViewCenter(dragObject.dragView, dragCenter);

		// 非编辑状态下拖出滚动区域时关闭文件夹
		float[] tmp = { dragCenter[0], dragCenter[1] };
		// A copy is converted so dragCenter keeps its original coordinates for the cell mapping
		// below.
		convertToNodeSpace(tmp);
		if (!isInsideScroll(tmp) && !pendingFlag)
		{
			scene.getWorkspace().getDragController().setVisible(true);
			closeFolder(null);
			return;
		}

		// Negative spans cannot map to cells, so they fail here rather than corrupt the layout.
		ItemInfo info = (ItemInfo) dragObject.dragInfo;
		if (info.spanX < 0 || info.spanY < 0)
		{
			throw new RuntimeException("Improper spans found");
		}
		dragCenter = getViewCenter(dragObject.dragView, dragCenter);
		CellView child = dragCellInfo == null ? null : dragCellInfo.view;
		if (child == null)
		{
			child = (CellView) dragObject.dragView;
		}

		if (contentLayout != currentLayout)
		{
			setCurrentLayout(contentLayout);
		}

		// 转化为CellLayout的坐标系
		toLayoutSpace(currentLayout, dragCenter);

		dropCellXY = pixelToCell((int) dragCenter[0], (int) dragCenter[1], info.spanX, info.spanY, currentLayout,
				dropCellXY);
		updateDragCell(dropCellXY[0], dropCellXY[1]);
		int minSpanX = info.spanX;
		int minSpanY = info.spanY;

		boolean nearestDropOccupied = false;
		if (!pendingFlag)
		{
			nearestDropOccupied = currentLayout.isNearestDropLocationOccupied(
					(int) dragCenter[0], (int) dragCenter[1], info.spanX, info.spanY, (Node) child,
					dropCellXY);
		}				

		if (!nearestDropOccupied)
		{
			currentLayout.visualizeDropLocation(child, dragPixmap, dropCellXY[0], dropCellXY[1], info.spanX,
					info.spanY);
		}
		else if (dragMode == 0 || dragMode == 3)
		{
			// The alarm is not restarted while one is pending or while the target cell is the same
			// as the last one.
			if (!dropAlarm.isAlarmActive()
					&& (lastCellX != dropCellXY[0] || lastCellY != dropCellXY[1]))
			{
				DropAlarmListener listener = new DropAlarmListener(dragCenter, minSpanX,
						minSpanY, info.spanX, info.spanY, dragObject.dragView, child);
				dropAlarm.setAlarmListener(listener);
				dropAlarm.startAlarm(250L);
			}
		}
	}

	/**
	 * Items dragged within the folder are reordered and saved with the folder id as container;
	 * items from elsewhere are only added to FolderInfo, and only in edit state.
	 */
	@Override
	public void onDrop(DragSession dragObject)
	{
		dragCenter = getViewCenter(dragObject.dragView, dragCenter);

		// 转化为CellLayout的坐标系
		CellLayout2 dropTargetLayout = dropLayout;
		if (dropTargetLayout != null)
		{
			toLayoutSpace(dropTargetLayout, dragCenter);
		}

		// item来源于文件夹，恢复之前的拖动前的状态
		if (dragCellInfo != null)
		{
			// The span comes from the dragged cell, while the minimum span comes from the item
			// info, using minSpanX/minSpanY only when both are positive.
			CellView cell = dragCellInfo.view;

			if (dropTargetLayout != null)
			{

				int spanX = dragCellInfo == null ? 1 : dragCellInfo.width;
				int spanY = dragCellInfo == null ? 1 : dragCellInfo.height;

				dropCellXY = pixelToCell((int) dragCenter[0], (int) dragCenter[1], spanX, spanY,
						dropTargetLayout, dropCellXY);

				ItemInfo info = (ItemInfo) dragObject.dragInfo;
				int minSpanX = info.spanX;
				int minSpanY = info.spanY;
				if (info.minSpanX > 0 && info.minSpanY > 0)
				{
					minSpanX = info.minSpanX;
					minSpanY = info.minSpanY;
				}

				int[] resultSpan = new int[2];
				dropCellXY = dropTargetLayout.performReorder((int) dragCenter[0],
						(int) dragCenter[1], minSpanX, minSpanY, spanX, spanY, cell, dropCellXY,
						resultSpan, 1);

				// performReorder signals that no cell was found with negative coordinates.
				boolean foundCell = dropCellXY[0] >= 0 && dropCellXY[1] >= 0;

				if (foundCell)
				{
					ItemInfo itemInfo = null;
					if (cell instanceof ItemNode)
					{
						itemInfo = ((ItemNode) cell).getItemInfo();
					}
					// Both the current and the alternate coordinates are set so the cell settles
					// on the new slot.
					cell.cellX = dropCellXY[0];
					cell.altX = dropCellXY[0];

					itemInfo.cellX = dropCellXY[0];

					cell.cellY = dropCellXY[1];
					cell.altY = dropCellXY[1];

					itemInfo.cellY = dropCellXY[1];

					cell.columnSpan = itemInfo.spanX;
					cell.rowSpan = itemInfo.spanY;

					cell.setTag(LauncherModel.packCellKey(getFolderInfo().id,
							dragCellInfo.paddingX, dropCellXY[0], dropCellXY[1], dragCellInfo.width,
							dragCellInfo.height));

					LauncherModel.updateItemLocationInDatabase(UIAndroidHelper.getContext(), itemInfo,
							getFolderInfo().id, -1, cell.cellX, cell.cellY);
				}
				else
				{
					// Without a free cell the item keeps its old coordinates and is removed from
					// its layout before restoreCell puts it back.
					dropCellXY[0] = cell.cellX;
					dropCellXY[1] = cell.cellY;

					CellLayout2 layoutWrapper = (CellLayout2) cell.getParentNode()
							.getParentNode();
					layoutWrapper.removeCell(cell);
				}
			}

			// The cell is restored and animated into place through onDragOver whether or not a new
			// slot was found.
			cell.setLayoutEnabled(true);

			dragObject.dropping = true;

			cell.stopAllActions();

			contentLayout.restoreCell(cell);

			onDragOver(dragObject.dragView, cell);

		}
		else if (pendingFlag)
		{
			// 从别的地方拖拽进来
			ItemInfo itemInfo = (ItemInfo) dragObject.dragInfo;
			getFolderInfo().add(itemInfo);
		}
	}

	/**
	 * 放大被按下的图标后开始拖动它
	 */
	@Override
	public void startCellDrag(Cell cellInfo)
	{
		// Only a visible child starts a drag. It records dragCellInfo, builds the preview pixmap,
		// then after a 0.15 s scale-up starts the drag with the source hidden, hides the drag
		// controller and restores the child's original scale.
		final CellView child = cellInfo.view;
		if (child != null && child.isVisible())
		{
			dragCellInfo = cellInfo;

			child.setOpacity(1.0f);
			CellLayout2 parent = (CellLayout2) child.getParentNode().getParentNode();
			parent.onDragChild(child);

			Canvas canvas = new Canvas();
			if (dragPixmap != null)
			{
				dragPixmap.dispose();
			}
			dragPixmap = createBlankPixmap(child, canvas, 2);

			final float startScale = child.getScale();
			ScaleBy toNormal = ScaleBy.obtain(0.15f, 1.1f);

			if (child instanceof ItemNode)
			{
				SequenceAction actions = SequenceAction.obtain(toNormal, CallFunc.obtain(new Runnable()
				{
					@Override
					public void run()
					{
						if (child instanceof ItemNode)
						{
							dragInProgress = false;
							dragLayer.startDrag(child, null, FolderView.this,
									((ItemNode) child).getItemInfo(), DragLayer.MODE_HIDE_SOURCE);
							scene.getWorkspace().getDragController().setVisible(false);
						}
						child.setScale(startScale);
					}
				}));
				child.runAction(actions);
			}
		}
	}

	/**
	 * The clone layer is torn down first; the grid content is disposed after its pending
	 * FolderLayout actions, and only if not already disposed.
	 */
	@Override
	public void dispose()
	{
		if (itemsLayer != null)
		{
			itemsLayer.removeFromParent();
			itemsLayer.removeAllChildren();
			itemsLayer.dispose();
			itemsLayer = null;
		}

		if (scrollView != null)
		{
			final Node oldNode = scrollView.findContentChild("folder_scrollable_child");
			if (oldNode != null)
			{
				oldNode.removeFromParent();
				if (oldNode instanceof FolderLayout)
				{
					FolderLayout folderLayout = (FolderLayout) oldNode;
					folderLayout.runAfterAction(new Runnable()
					{
						@Override
						public void run()
						{
							if (oldNode != null && !oldNode.isDisposed())
							{
								if (oldNode.getParentNode() != null)
								{
									oldNode.removeFromParent();
								}
								oldNode.dispose();
							}
						}
					});
				}
			}
		}

		super.dispose();
	}

	/**
	 * The title is set to black on each resume as well as in onFolderOpened.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// 设置文件夹标题颜色
		titleLabel.setColor(com.badlogic.gdx.graphics.Color.BLACK);
	}

	/**
	 * Background and side nodes are kept at the view's height so they cover the whole folder area.
	 */
	@Override
	public void setHeight(float height)
	{
		super.setHeight(height);

		if (backgroundNode != null)
		{
			backgroundNode.setHeight(height);
		}

		if (sideNode != null)
		{
			sideNode.setHeight(height);
		}
	}

	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);

		if (backgroundNode != null)
		{
			backgroundNode.setSize(width, height);
		}

		if (sideNode != null)
		{
			sideNode.setSize(width, height);
		}
	}

	/**
	 * 根据配置为日历和时钟创建动态图标
	 *
	 * @param itemInfo 图标对应的数据
	 * @param packageName 组件名
	 * @param isInFolder 该图标是否在Folder内
	 * @return 动态图标，不需要动态图标时返回null
	 */
	protected AppIconView createDynamicIcon(ItemInfo itemInfo, String packageName,
			boolean isInFolder)
	{
		// Dynamic icons are built only if the resource manager's lq_dynamic_icon_valid flag is
		// true; a missing resource counts as false. Calendar and clock are each further enabled by
		// their own boolean resource.
		Resources res = UIAndroidHelper.getContext().getResources();

		ResourceManager lfrm = ResourceManager.getOrCreate(UIAndroidHelper.getContext());
		boolean isDynamicIconValid = false;
		try
		{
			 isDynamicIconValid = lfrm.getBooleanByNameOrDefault(
					"lq_dynamic_icon_valid", false);
		}
		catch (Resources.NotFoundException e)
		{
		}

		if (isDynamicIconValid)
		{
			boolean useDynamicIcon = res.getBoolean(R.bool.calendar_use_dynamic_icon);
			if (useDynamicIcon)
			{
				// The resolved calendar component is used when found, otherwise the configured
				// default component string.
				String componentName = ComponentResolver.resolveComponent(
						UIAndroidHelper.getContext(),
						LauncherAdapterBase.AppType.CALENDAR);
				if (componentName == null)
				{
					componentName = res
							.getString(R.string.calendar_component_name_string);
				}

				if (packageName.equals(componentName))
				{
					AppIconView dynamicIcon = null;

					IntRect textBounds = getFolderIcon().textRectangle;
					if (textBounds == null)
					{
						textBounds = new IntRect();
					}

					int bwidth = textBounds.getWidth();
					int bheight = textBounds.getHeight();

					if (bwidth == 0 || bheight == 0)
					{
						LauncherScene scene = (LauncherScene) UIStage.getInstance()
								.getCurrentScene();
						scene.getTextBounds();
					}

					// Inside the folder the calendar uses the folder variant in folder mode;
					// outside it uses the normal calendar icon.
					if (isInFolder)
					{
						dynamicIcon = new CalendarFolderIconView(scene.getLauncher(),
								((ShortcutInfo) itemInfo).title.toString(), scene, false,
								getFolderIcon());
						dynamicIcon.setInFolderMode();
					}
					else
					{
						dynamicIcon = new CalendarAppIconView(
								scene.getLauncher(), ((ShortcutInfo) itemInfo).title.toString(),
								scene);
					}
					dynamicIcon.setItemInfo(itemInfo);

					dynamicIcon.enableTouch();

					return dynamicIcon;
				}
			}

			useDynamicIcon = res.getBoolean(R.bool.deskclock_use_dynamic_icon);

			if (useDynamicIcon)
			{
				String deskclockName = ComponentResolver.resolveComponent(
						UIAndroidHelper.getContext(),
						LauncherAdapterBase.AppType.CLOCK);

				// When no clock is resolved, each configured name is tried and a match returns at
				// once. If none matches, deskclockName is left holding the last array entry, which
				// the check below compares again.
				if (deskclockName == null)
				{
					String[] deskclockNames = UIAndroidHelper.getContext().getResources().getStringArray(
							R.array.deskclock_component_name_string);
					int size = deskclockNames.length;
					for (int i = 0; i < size; i++)
					{
						deskclockName = deskclockNames[i];
						if (packageName.equals(deskclockName))
						{
							AppIconView dynamicIcon = null;

							IntRect textBounds = getFolderIcon().textRectangle;
							if (textBounds == null)
							{
								textBounds = new IntRect();
							}
							int bwidth = textBounds.getWidth();
							int bheight = textBounds.getHeight();

							if (bwidth == 0 || bheight == 0)
							{
								LauncherScene scene = (LauncherScene) UIStage.getInstance()
										.getCurrentScene();
								scene.getTextBounds();
							}

							if (isInFolder)
							{
								dynamicIcon = new ClockIcon2(
										((ShortcutInfo) itemInfo).title.toString(), scene, false,
										getFolderIcon());
								dynamicIcon.setInFolderMode();
							}
							else
							{
								dynamicIcon = new ClockIcon(
										((ShortcutInfo) itemInfo).title.toString(), scene);
							}
							dynamicIcon.setItemInfo(itemInfo);

							dynamicIcon.enableTouch();

							return dynamicIcon;
						}
					}
				}

				if (packageName.equals(deskclockName))
				{
					AppIconView dynamicIcon = null;

					IntRect textBounds = getFolderIcon().textRectangle;
					if (textBounds == null)
					{
						textBounds = new IntRect();
					}
					int bwidth = textBounds.getWidth();
					int bheight = textBounds.getHeight();

					if (bwidth == 0 || bheight == 0)
					{
						LauncherScene scene = (LauncherScene) UIStage.getInstance().getCurrentScene();
						scene.getTextBounds();
					}

					if (isInFolder)
					{
						dynamicIcon = new ClockIcon2(((ShortcutInfo) itemInfo).title.toString(),
								scene, false, getFolderIcon());
						dynamicIcon.setInFolderMode();
					}
					else
					{
						dynamicIcon = new ClockIcon(((ShortcutInfo) itemInfo).title.toString(),
								scene);
					}
					dynamicIcon.setItemInfo(itemInfo);

					dynamicIcon.enableTouch();

					return dynamicIcon;
				}
			}

		}

		return null;
	}

	/**
	 * Runs only while the clear-up box is idle. The icon's world position is read before it leaves
	 * the grid, a new non-folder icon animates into the box from that point, and the original view
	 * is removed from the folder data and disposed.
	 */
	protected void pickUpItemView(AppIconView itemView)
	{
		if (clearUpBox.isIdle())
		{
			FolderInfo folderInfo = folderIcon.getFolderInfo();
			if (folderInfo != null)
			{
				itemView.prepareDrag();

				float x = itemView.getX();
				float y = itemView.getY();
				float[] points = itemView.getParentNode().convertToWorldSpace(x, y);

				contentLayout.removeCell(itemView);
				AppIconView icon = createIconView(itemView.getItemInfo(), false);
				icon.setColor(com.badlogic.gdx.graphics.Color.valueOf(LauncherIconUtils.getIconTextColor()));
				itemView.setVisible(false);
				clearUpBox.acceptItemAnimated(points[0], points[1], icon);

				removeItemFromFolder((ItemNode) itemView);
				if (itemView != null && !itemView.isDisposed())
				{
					itemView.stopAllActions();
					itemView.removeFromParent();
					itemView.dispose();
				}
			}
		}
	}

	/**
	 * Stores the clear-up box used by pickUpItemView.
	 */
	public void setDragLayer(LiveClearUpBox miClearUpBox)
	{
		clearUpBox = miClearUpBox;
	}

	/**
	 * Removes only the data entry; the view and layout are left to the caller.
	 */
	public void removeItemFromFolder(ItemNode itemView){
		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo != null)
		{
			ItemInfo itemInfo = itemView.getItemInfo();

			folderInfo.removeItem(itemInfo);

		}
	}

	/**
	 * Layouts after this keep at least four rows; the title is hidden while editing.
	 */
	public void enterEditMode()
	{
		pendingFlag = true;
		titleLabel.setVisible(false);
	}

	public boolean isInEditMode(){
		return pendingFlag;
	}

	public void exitEditMode()
	{
		pendingFlag = false;
		titleLabel.setVisible(true);
	}

	/**
	 * Set through resetDropAlarm; forces layoutRows to rebuild the cell layout once even when rows
	 * and height are unchanged.
	 */
	private boolean needsRelayout = false;

	public void resetDropAlarm(boolean relayout)
	{
		needsRelayout = relayout;
	}

	/**
	 * In selection mode long presses are consumed so no drag starts.
	 */
	@Override
	protected boolean onLongPressCell(UIInputEvent event, float localX, float localY)
	{
		if (editMode)
		{
			return true;
		}
		else
		{
			return super.onLongPressCell(event, localX, localY);
		}
	}

	/**
	 * Real items get an icon view. The placeholder and any intent-less shortcut become a blank
	 * node tagged with placeholderInfo and sized like an icon.
	 */
	private ItemNode createItemView(ItemInfo info)
	{
		ItemNode itemNode;
		if (info != placeholderInfo
				&& (!(info instanceof ShortcutInfo) || ((ShortcutInfo) info).intent != null))
		{
			itemNode = createIconView(info);
		}
		else
		{
			itemNode = new ItemNode();
			itemNode.setItemInfo(placeholderInfo);
			itemNode.setSize(getFolderIcon().iconWidth, getFolderIcon().iconHeight);
		}

		return itemNode;
	}

	/**
	 * The placeholder ShortcutInfo is created once and reused for each fly-in.
	 */
	public void addPlaceholder(ItemNode itemView)
	{
		if (placeholderInfo == null)
		{
			placeholderInfo = new ShortcutInfo();
		}

		getFolderIcon().getFolderInfo().add(placeholderInfo, null);
	}

	private void removePlaceholder()
	{
		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo.getContents().contains(placeholderInfo))
		{
			folderInfo.removeItem(placeholderInfo);
		}
	}

	/**
	 * Flies an item view from outside into the folder. A placeholder reserves the target cell, and
	 * the view moves to the drag layer and animates for 0.3 s to the placeholder's cell in world
	 * space while scaling to the folder's scale. When the animation stops, the real item is added,
	 * the view disposed, the placeholder removed and fly-ins re-enabled. It returns false while
	 * another fly-in runs.
	 */
	@Override
	public boolean hitTestChild(final ItemNode itemView, float items_startx, float items_starty)
	{
		if (!this.flyEnabled)
		{
			return false;
		}

		flyEnabled = false;

		addPlaceholder(itemView);
		exitEditMode();

		itemView.removeFromParent();
		itemView.setOnClickListener(null);

		final ItemInfo itemInfo = itemView.getItemInfo();

		int[] folderCellXY = new int[2];
		folderCellXY[0] = 0;
		FolderInfo userFolderInfo = folderIcon.getFolderInfo();
		folderCellXY[1] = userFolderInfo.getContents().size() % 3;
		scene.getDragLayer().addChild(itemView, 1200 + 1);
		itemView.setPosition(items_startx, items_starty);

		int[] endXY = new int[2];
		// The end point is the placeholder's cell converted from the cell layout into world space,
		// matching the drag layer the view now lives in.
		contentLayout.cellToPoint(placeholderInfo.cellX, placeholderInfo.cellY, endXY);
		float[] endPosition = contentLayout.getParentNode().convertToWorldSpace(endXY[0], endXY[1]);

		float totalDuration = 0.3f;
		// 同时缩放和移动
		ScaleTo scaleAction0 = ScaleTo.obtain(totalDuration, getScale());
		MoveTo moveAction0 = MoveTo.obtain(totalDuration, endPosition[0],
				endPosition[1]);
		ParallelAction parallelAction0 = ParallelAction
				.obtain(scaleAction0, moveAction0);
		parallelAction0.setListener(new UIAction.EmptyActionListener()
		{
			@Override
			public void onActionStop(UIAction action)
			{
				// The completion work is posted to the render thread, since it changes folder
				// contents and disposes nodes.
				UIAndroidHelper.postToRenderThread(new Runnable()
				{
					@Override
					public void run()
					{
						getFolderIcon().addItem(itemInfo);
						itemView.removeFromParent();
						itemView.dispose();

						removePlaceholder();
						exitEditMode();
						flyEnabled = true;
					}
				});
			}
		});
		itemView.stopAllActions();
		itemView.runAction(parallelAction0);

		return true;
	}

	@Override
	public void onScrollStart(ScrollView view)
	{
	}

	@Override
	public void onScrollEnd(ScrollView view)
	{
	}

	/**
	 * Turns the scrollbar fade back on after openFolder disabled it for overflowing folders.
	 */
	@Override
	public void onScrollChanged(ScrollView view)
	{
		if (view.getFadeDuration() == 0.0f)
		{
			view.setFadeDuration(0.1f);
		}
	}

	/**
	 * The title is centred horizontally, half a title height above the top of the scroll view.
	 */
	@Override
	protected void updateTitle()
	{
		super.updateTitle();

		if (scrollView != null && titleLabel != null)
		{
			titleY = scrollView.getY() + scrollView.getHeight() + titleHeight / 2;
			titleX = Gdx.graphics.getWidth() / 2;
			titleLabel.setPosition(titleX, titleY);
		}
	}

	/**
	 * The visible height is capped at four rows, e.g. 6 rows give 4 * cellHeight + 3 gaps +
	 * padding, and the remaining rows scroll. With unchanged rows and height and no relayout
	 * request, only position and size are updated; otherwise a new cell layout is built and
	 * installed.
	 */
	protected void layoutRows(int rows)
	{
		int cols = 3;
		float scrollHeight;
		if (rows > 4)
		{
			scrollHeight = cellHeight * 4
					+ cellLayoutParams.heightGap * 3
					+ cellLayoutParams.paddingTop
					+ cellLayoutParams.paddingBottom;
		}
		else
		{
			scrollHeight = cellHeight * rows
					+ (rows - 1) * cellLayoutParams.heightGap
					+ cellLayoutParams.paddingTop
					+ cellLayoutParams.paddingBottom;
		}
		float scrollWidth = cellWidth * 3 + cellLayoutParams.widthGap * 2
				+ cellLayoutParams.paddingLeft + cellLayoutParams.paddingRight;
		if (rows == lastRowCount && lastHeight == getHeight() && !needsRelayout)
		{
			if (scrollView != null)
			{
				float offset = 0.0f;

				if (titleLabel != null)
				{
					offset = titleLabel.getHeight();
				}

				// Centred horizontally and vertically, then shifted down by the title height, e.g.
				// (2000 - 1000 - 2 * 100) / 2 = 400 for a 2000 px view, 1000 px scroll area and
				// 100 px title.
				scrollView.setPosition((getWidth() - scrollWidth) / 2.0f,
						(getHeight() - scrollHeight - offset * 2) / 2.0f);
				scrollView.setSize(scrollWidth, scrollHeight);
			}
		}
		else
		{
			needsRelayout = false;
			lastRowCount = rows;
			lastHeight = getHeight();

			UIView content = createCellLayout(cols, rows);
			setScrollContent(content, scrollWidth, scrollHeight);
		}
	}

	/**
	 * The scroll view is created once with vertical scrolling only and a nine-patch scrollbar.
	 * Later calls detach and empty the old content, disposing it after pending FolderLayout
	 * actions. The content is named folder_scrollable_child so dispose and dissolveFolderIfSmall
	 * can find it.
	 */
	@Override
	protected void setScrollContent(UIView content, float scrollWidth, float scrollHeight)
	{
		if (scrollView == null)
		{
			scrollView = new ScrollView();
			scrollView.setHorizontalEnabled(false);
			scrollView.setVerticalEnabled(true);
			scrollView.setFadeDuration(0.1f);

			com.badlogic.gdx.graphics.g2d.TextureRegion scrollBar = ThemeResourceLoader.loadTextureRegion(
					atlasFile, scrollbarFile);
			NinePatchSprite nineSprite = new NinePatchSprite(scrollBar, 1,
					1, 4, 4);
			scrollView.setVerticalBar(nineSprite);
			scrollView.setListener((ScrollListener) this);
		}
		else
		{
			// The scroll view is detached here and added again at the end, so it is never attached
			// twice.
			scrollView.stopAllActions();
			scrollView.removeFromParent();
			//移除所有子部分
			final Node oldNode = scrollView.findContentChild("folder_scrollable_child");
			if (oldNode != null)
			{
				oldNode.removeFromParent();
				oldNode.removeAllChildren();
				if (oldNode instanceof FolderLayout)
				{
					FolderLayout folderLayout = (FolderLayout) oldNode;
					folderLayout.runAfterAction(new Runnable()
					{
						@Override
						public void run()
						{
							oldNode.dispose();
						}
					});
				}
			}
		}

		float offset = 0.0f;

		if (titleLabel != null)
		{
			offset = titleLabel.getHeight();
		}

		scrollView.setPosition((getWidth() - scrollWidth) / 2.0f, (getHeight() - scrollHeight - offset * 2) / 2.0f);
		scrollView.setSize(scrollWidth, scrollHeight);

		content.setName("folder_scrollable_child");
		scrollView.addContentChild(content);
		addChild(scrollView);
	}

	private void layoutItems(FolderInfo folderInfo)
	{
		ArrayList<ItemInfo> infoList = folderInfo.getContents();
		final int N = infoList.size();

		// 重新排列所有AppIconView顺序
		contentLayout.clearCells();

		// Rows are numbered from the bottom: cellY = rowCount - row. With 5 items and 3 columns,
		// rowCount is 1, so items 0 to 2 sit at y 1 and items 3 and 4 at y 0. In edit state
		// rowCount is at least 3, matching the four-row minimum.
		int countX = contentLayout.getColumns();
		int rowCount = (N - 1) / countX;
		if (pendingFlag && rowCount <= 3)
		{
			rowCount = 3;
		}

		// The flag is read and cleared before the loop, so items added during the loop do not
		// trigger another write.
		boolean updated = needsDbUpdate;
		needsDbUpdate = false;

		HashMap<Integer, ItemNode> cacheItemViews = new HashMap<Integer, ItemNode>();

		// 复用已有的图标，没有时创建新的
		for (int i = 0; i < N; i++)
		{
			ItemInfo itemInfo = infoList.get(i);
			// Existing views are reused by ItemInfo hash and moved into a fresh map; views of
			// items no longer present are not copied over.
			Node node = childViews.remove(itemInfo.hashCode());
			ItemNode itemNode = null;
			if (node instanceof ItemNode)
			{
				itemNode = (ItemNode) node;
				itemNode.removeFromParent();
				itemNode.recycled = false;
			}
			else
			{
				itemNode = createItemView(itemInfo);
			}

			cacheItemViews.put(itemInfo.hashCode(), itemNode);

			int col = i % countX;
			int row = i / countX;
			itemInfo.cellX = col;
			itemInfo.cellY = rowCount - row;
			// Database writes skip the placeholder and intent-less shortcuts, with the same test
			// used in onItemAdded.
			if (updated && itemInfo != placeholderInfo
					&& (!(itemInfo instanceof ShortcutInfo) || ((ShortcutInfo) itemInfo).intent != null))
			{
				LauncherModel.addOrMoveItemInDatabase2(UIAndroidHelper.getContext(), itemInfo, folderInfo.id, 0,
						itemInfo.cellX, itemInfo.cellY);
			}

			itemNode.setItemInfo(itemInfo);
			itemNode.setCellBounds(itemInfo.cellX, itemInfo.cellY, 1, 1);

			Cell cellInfo = new Cell();
			cellInfo.x = itemInfo.cellX;
			cellInfo.y = itemInfo.cellY;
			cellInfo.width = 1;
			cellInfo.height = 1;
			contentLayout.addViewToCellLayout(itemNode, itemNode.getZOrder(), itemNode.getName(), true);
		}

		scrollView.refreshLayout();
		layoutBackgroundAndTitle();

		// The map is refilled after the loop so lookups during the loop never return a view
		// already placed.
		childViews.putAll(cacheItemViews);
	}

	protected void layoutBackgroundAndTitle()
	{
		// The background is the scroll area plus one title height above and below. With the scroll
		// view at y 400, 1000 px high and a 100 px title, the background is 1200 px centred at
		// 1000, the scroll view moves to 425 and the title to 1500.
		float newBgHeight = scrollView.getHeight() + titleHeight * 2;
		float newBgY = scrollView.getY() + scrollView.getHeight() / 2 + titleHeight;

		scrollView.setY(newBgY - newBgHeight / 2 + titleHeight / 4);
		titleY = scrollView.getY() + scrollView.getHeight() + titleHeight *3/4;

		// In edit state the background band shrinks to one title height and is placed from the
		// screen top using a factor from a string resource, and the base background node is
		// hidden.
		if (pendingFlag)
		{
			//对文件夹标题位置做微调
			final float t = Float.parseFloat((UIAndroidHelper.getContext()).getResources().getString(R.string.ZTEFolder_FolderTitleHeight));
			newBgHeight = scrollView.getHeight() + titleHeight;
			newBgY = Gdx.graphics.getHeight() - newBgHeight + titleHeight * t;

			scrollView.setY(newBgY - newBgHeight / 2 + titleHeight / 2);
			backgroundNode.setVisible(false);
		}
		else if (editMode)
		{
			// In selection mode the whole view is pinned to the top of the screen.
			setY(Gdx.graphics.getHeight() - getHeight());
			backgroundNode.setVisible(true);
		}
		else
		{
			backgroundNode.setVisible(true);
		}
		// 背景与滚动区域对齐
		background.setSize(scrollView.getWidth(), newBgHeight);
		// The nine-patch is centred horizontally on the scroll view, so its x is the scroll view's
		// centre.
		background.setPosition(scrollView.getX() + scrollView.getWidth() / 2, newBgY);
		titleX = Gdx.graphics.getWidth() / 2;
		titleLabel.setPosition(titleX, titleY);
	}

	/**
	 * 播放Folder打开动画
	 */
	protected void animateOpen()
	{
		// The real folder icon's children are hidden while clones on itemsLayer stand in for them.
		// In selection mode each icon's marks are also reset and reapplied here.
		folderIcon.hideChildren();
		itemsLayer = prepareContentLayer(itemsLayer);
		dragLayer.addChild(itemsLayer);

		ArrayList<ItemInfo> items = getFolderInfo().getContents();
		final int N = items.size();
		for (int i = 0; i < N; i++)
		{
			ItemInfo itemInfo = items.get(i);
			Node cell = childViews.get(itemInfo.hashCode());
			if (cell != null)
			{
				if (cell instanceof FolderAppIconView)
				{
					FolderAppIconView iconView = (FolderAppIconView) cell;
					iconView.resetState();
					// Follows the tap rules, except that in uninstall mode system apps and items
					// without a component or package are dimmed instead of marked.
					if (editMode)
					{
						ItemInfo itemInfo1 = getItemInfo(cell);
						if (itemInfo1 instanceof ShortcutInfo)
						{
							toggleSelectedView(iconView);
							if (uninstallMode)
							{
								ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo1;

								ComponentName componentName = shortcutInfo.getComponentName();
								if (componentName != null){
									String packageName = componentName.getPackageName();
									if (packageName != null)
									{
										if (LauncherUtils.isSystemApp(packageName))
										{
											iconView.dimIcon();
										}
										else
										{
											iconView.toggleSelection();
											toggleSelectedComponent(componentName);
										}
									}else
										iconView.dimIcon();
								}else
									iconView.dimIcon();

							}
							else
							{
								iconView.toggleSelection();
							}

						}
						else
						{
							iconView.toggleSelection();
						}
					}
				}

				// Only icons inside the visible scroll area get a clone, so rows scrolled out of
				// view do not animate.
				if (isNodeVisible(cell))
				{
					// The clone is registered with the folder icon at index i; its position is
					// then converted into layer space and used as the start of the flight.
					Node clone = cell.clone();
					clone.ignoreAnchorPointForPosition(true);
					itemsLayer.addChild(clone);
					folderIcon.addItemIcon(clone, getItemInfo(cell), i);

					Vector2 polt = Pools.obtain(Vector2.class)
							.set(clone.getX(), clone.getY());
					itemsLayer.convertToNodeSpace(polt); // 转换为viewFolder的坐标系
					clone.setPosition(polt.x - clone.getWidth() / 2,
							polt.y - clone.getHeight() / 2);

					// The target is the cell's lower-left corner taken through world space into
					// layer space, reached over 0.2 s with ease-out while scaling to 1.
					polt.set(cell.getX() - cell.getWidth() / 2,
							cell.getY() - cell.getHeight() / 2);
					cell.getParentNode().convertToWorldSpace(polt); // 转换到world坐标系
					itemsLayer.convertToNodeSpace(polt); // 转换为viewFolder的坐标系

					MoveTo moveAction = MoveTo.obtain(0.2f,
							polt.x, polt.y);
					ScaleTo scaleAction1 = ScaleTo.obtain(0.2f,
							1.0f);
					ParallelAction parallelAction1 = ParallelAction.obtain(moveAction,
							scaleAction1);
					EaseOut outAction = EaseOut.obtain(parallelAction1, 0.5f);

					// The vector goes back to the pool after its last read; MoveTo already holds
					// the values.
					Pools.free(polt); // 回收向量
					clone.runAction(outAction);
				}
			}
		}

		// The 0.2 s delay matches the icon flights and carries the open lifecycle: start disables
		// workspace and hotseat touch, updates report progress, and stop finishes the open.
		DelayTime delayAction = DelayTime.obtain(0.2f);
		delayAction.setListener(new UIAction.EmptyActionListener()
		{
			@Override
			public void onActionStop(UIAction action)
			{
				// An action stopped before completion rolls the open back: the folder is marked
				// closed, the workspace and hotseat are restored, and the listener is told the
				// folder is hidden.
				if (!action.isDone())
				{
					setOpened(false);

					scene.getWorkspace().setVisible(true);
					BaseWorkspace workspaceView = scene.getWorkspace()
							.getWorkspace();
					workspaceView.setVisible(true);
					workspaceView.enableTouch();
					AbstractHotSeat hotseat = (AbstractHotSeat) scene.getWorkspace()
							.getHotseat();
					hotseat.setVisible(true);
					hotseat.enableTouch();

					if (openCloseListener != null)
					{
						openCloseListener.setVisibleState(false);
					}
				}
				else
				{
					// The real view is shown only if it is still hidden.
					if (!isVisible())
					{
						finishOpenAnimation();
					}

					if (openCloseListener != null)
					{
						openCloseListener.setVisibleState(true);
					}
				}
			}

			@Override
			public void onActionStart(UIAction action)
			{
				BaseWorkspace workspaceView = scene.getWorkspace().getWorkspace();
				workspaceView.disableTouch();
				AbstractHotSeat hotseat = (AbstractHotSeat) scene.getWorkspace()
						.getHotseat();
				hotseat.disableTouch();

				if (openCloseListener != null)
				{
					openCloseListener.onOpenStart();
				}

				super.onActionStart(action);
			}

			@Override
			public void onActionUpdate(UIAction action, float time)
			{
				if (openCloseListener != null)
				{
					openCloseListener.setProgress(time);
				}

				super.onActionUpdate(action, time);
			}
		});
		runAction(delayAction);
	}

	/**
	 * 播放Folder关闭动画
	 */
	protected void animateClose()
	{
		// Mirrors animateOpen: each visible clone starts at its cell at scale 1 and flies back
		// over 0.2 s to the spot and scale given by the folder icon.
		itemsLayer = prepareContentLayer(itemsLayer);
		dragLayer.addChild(itemsLayer);

		float[] polt = new float[2];
		FolderInfo folderInfo = folderIcon.getFolderInfo();
		if (folderInfo != null)
		{
			ArrayList<ItemInfo> items = folderInfo.getContents();
			final int N = items.size();
			if (N != 0)
			{
				for (int i = 0; i < N; i++)
				{
					ItemInfo itemInfo = items.get(i);
					Node cell = childViews.get(itemInfo.hashCode());
					if (cell != null && isNodeVisible(cell))
					{
						Node clone = cell.clone();
						clone.ignoreAnchorPointForPosition(true);
						itemsLayer.addChild(clone);
						folderIcon.addItemIcon(clone, getItemInfo(cell), i);

						Vector2 pilot = Pools.obtain(Vector2.class)
								.set(clone.getX(), clone.getY());
						itemsLayer.convertToNodeSpace(pilot); // 转换为viewFolder的坐标系
						clone.setPosition(pilot.x - clone.getWidth() / 2,
								pilot.y - clone.getHeight() / 2);

						polt[0] = clone.getX();
						polt[1] = clone.getY();

						float oldScaleX = clone.getScaleX();
						float oldScaleY = clone.getScaleY();

						pilot.set(cell.getX() - cell.getWidth() / 2,
								cell.getY() - cell.getHeight() / 2);
						cell.getParentNode().convertToWorldSpace(pilot); // 转换到world坐标系
						itemsLayer.convertToNodeSpace(pilot); // 转换为viewFolder的坐标系

						clone.setPosition(pilot.x, pilot.y);
						clone.setScale(1.0f);

						MoveTo moveAction = MoveTo.obtain(0.2f,
								polt[0], polt[1]);
						ScaleTo scaleAction1 = ScaleTo.obtain(0.2f,
								oldScaleX, oldScaleY);
						ParallelAction parallelAction1 = ParallelAction.obtain(moveAction,
								scaleAction1);
						parallelAction1.setName("closeAnimation");

						clone.runAction(parallelAction1);
					}
				}
			}

			// When the delay stops, the clones are hidden, the folder icon is shown again, the
			// workspace is restored, the folder is dismissed and the listener gets onCloseEnd; the
			// real view is hidden as soon as it starts.
			DelayTime delayAction = DelayTime.obtain(0.2f);
			delayAction.setListener(new UIAction.EmptyActionListener()
			{
				@Override
				public void onActionStop(UIAction action)
				{
					itemsLayer.setVisible(false);
					if (folderIcon != null)
					{
						folderIcon.showChildren();
					}

					scene.getWorkspace().setVisible(true);
					BaseWorkspace workspaceView = scene.getWorkspace()
							.getWorkspace();
					workspaceView.setVisible(true);
					workspaceView.enableTouch();
					AbstractHotSeat hostseat = (AbstractHotSeat) scene.getWorkspace()
							.getHotseat();
					hostseat.setVisible(true);
					hostseat.enableTouch();

					// dismiss runs after the animation, so dissolving a small folder happens once
					// the clones have landed.
					dismiss();
					if (folderIcon != null)
					{
						folderIcon.onOpen();
					}

					openCloseListener.onCloseEnd();
				}

				@Override
				public void onActionStart(UIAction action)
				{
					setVisible(false);
					if (openCloseListener != null)
					{
						openCloseListener.onOpenEnd();
					}
					super.onActionStart(action);
				}

				@Override
				public void onActionUpdate(UIAction action, float time)
				{
					if (openCloseListener != null)
					{
						openCloseListener.setCloseProgress(time);
					}
					super.onActionUpdate(action, time);
				}
			});
			runAction(delayAction);
		}
	}

	/**
	 * The open state lives in FolderInfo, which the guards in openFolder and closeFolder read.
	 */
	protected void setOpened(boolean opened)
	{
		getFolderInfo().setOpened(opened);
	}

	/**
	 * Swaps the clones for the real grid, then runs the opened hooks (title colour and blur).
	 */
	protected void finishOpenAnimation()
	{
		setVisible(true);

		itemsLayer.setVisible(false);
		folderIcon.onClose();

		onFolderOpened();
	}

	@Override
	public void onFolderOpened()
	{
		// 设置文件夹标题颜色
		if (titleLabel != null)
		{
			titleLabel.setColor(com.badlogic.gdx.graphics.Color.BLACK);
		}
		enableBlur();
	}

	/**
	 * Maps the node's position through world space into this view's space and tests it against the
	 * scroll area.
	 */
	protected boolean isNodeVisible(Node view)
	{
		float polt[] = new float[2];
		if (view.isIgnoreAnchorPointForPosition())
		{
			polt[0] = view.getX();
			polt[1] = view.getY();
		}
		else
		{
			polt[0] = view.getX();
			polt[1] = view.getY();
		}

		// 转化为Folder的nodeSpace后为localSpace
		view.getParentNode().convertToWorldSpace(polt);
		convertToNodeSpace(polt);
		if (isInsideScroll(polt))
		{
			return true;
		}

		return false;
	}

	/**
	 * The nine-patch insets are half the region size minus one on each side, e.g. a 64x48 region
	 * gives 31 and 23, so only the middle pixels stretch.
	 */
	protected void createBackground2()//创建编辑模式的图片
	{
		com.badlogic.gdx.graphics.g2d.TextureRegion region = ThemeResourceLoader.loadTextureRegion(
				atlasFile, editBackgroundKey);
		int hl = region.getRegionWidth() / 2 - 1;
		int vl = region.getRegionHeight() / 2 - 1;

		background = new NinePatchSprite(region, hl, hl, vl, vl);
		addChild(background);
	}

	@Override
	protected void createBackground()
	{
		backgroundNode = createBackgroundNode();
		if (backgroundNode != null)
		{
			// Added at the lowest z-order so it draws beneath the scroll view and title.
			addChild(backgroundNode, Integer.MIN_VALUE);
		}
	}

	/**
	 * Reuses the given layer after detaching and emptying it, or creates one, then resets it to
	 * the origin and makes it visible.
	 */
	protected UIView prepareContentLayer(UIView itemsLayer)
	{
		if (itemsLayer == null)
		{
			itemsLayer = new UIView();
		}
		else
		{
			itemsLayer.removeFromParent();
			itemsLayer.removeAllChildren();
		} 

		itemsLayer.ignoreAnchorPointForPosition(true);
		itemsLayer.setPosition(0.0f, 0.0f);
		itemsLayer.setVisible(true);
		return itemsLayer;
	}

	/**
	 * 根据配置的组件名列表，决定Icon是否显示为带未读标记的图标
	 *
	 * @param packageName 图标标题
	 * @param componentName 组件名
	 * @param isInFolder  是否在文件夹内标识
	 * @return AppIconView，不在列表中时返回null
	 */
	protected AppIconView createSignIcon(String packageName, String componentName, boolean isInFolder)
	{
		// Without a scene no sign icon is built and null is returned. Component names are checked
		// in the order primary, secondary, nqsdk, so a name in several lists uses the first match.
		AppIconView iconView = null;
		if (scene != null)
		{
			// Inside the folder, sign icons are in folder mode; outside, the unread-count variants
			// are used.
			if (isInFolder)
			{
				if (signNamesPrimary.contains(componentName))
				{
					iconView = new AppSignIconView(packageName, 1, scene);
				}
				else if (signNamesSecondary.contains(componentName))
				{
					iconView = new AppSignIconView(packageName, 2, scene);
				}
				else if (nqsdkNames.contains(componentName))
				{
					 iconView = new SignIconLiteView(packageName, 3, scene);
				}
				if (iconView != null)
				{
					iconView.setInFolderMode();
				}
			}
			else
			{
				if (signNamesPrimary.contains(componentName))
				{
					iconView = new UnreadCountIconView(packageName, 1, scene);
				}
				else if (signNamesSecondary.contains(componentName))
				{
					iconView = new UnreadCountIconView(packageName, 2, scene);
				}
				else if (nqsdkNames.contains(componentName))
				{
					 iconView = new SignIconView(packageName, 2, scene);
				}
			}
			if (iconView != null)
			{
				iconView.setTextFactory(scene.getTextFactory());
			}
		}
		return iconView;
	}

	/**
	 * Adding a name already present removes it, so each tap flips membership. The toolbar count
	 * reflects components only in uninstall mode.
	 */
	private void toggleSelectedComponent(ComponentName componentName)
	{
		if (selectedComponents.contains(componentName))
		{
			selectedComponents.remove(componentName);
		}
		else
		{
			selectedComponents.add(componentName);
		}

		if (folderData != null)
		{
			folderData.components = selectedComponents;
			if (uninstallMode && editListener != null)
			{
				editListener.onCountChanged(selectedComponents.size());
			}
		}
	}

	/**
	 * Toggles view membership; outside uninstall mode this list's size is the count reported to
	 * the toolbar, so only one of the two lists drives it at a time.
	 */
	private void toggleSelectedView(AppIconView iconView)
	{
		if (selectedViews.contains(iconView))
		{
			selectedViews.remove(iconView);
		}
		else
		{
			selectedViews.add(iconView);
		}

		if (folderData != null)
		{
			folderData.children = selectedViews;
			if (!uninstallMode && editListener != null)
			{
				editListener.onCountChanged(selectedViews.size());
			}
		}
	}
}
