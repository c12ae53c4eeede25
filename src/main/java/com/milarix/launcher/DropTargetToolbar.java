/*
 * Runs a bar of drop zones that slides in when a drag starts and splits by what is dragged. The
 * constructor builds the four zones before loadTheme, which sizes the bar and has each zone apply
 * the config, then attaches them with optional theme backgrounds. onDragStart maps the drag info
 * to a state, and setDropState keeps only the zones that state uses. onDragEnter and onHover
 * highlight the zone under the drag x. onDrop forwards the drop and package name to that zone and
 * records dropPending for isAcceptingDrops, and refresh slides the bar back and hides it.
 */
package com.milarix.launcher;

import android.content.ComponentName;
import android.content.res.Resources;
import android.util.TypedValue;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.halfdrawer.HalfDrawerWidgetPanel;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.utils.AppUtils;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseOut;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;

public class DropTargetToolbar extends AbsDropTarget {
	/**
	 * Holds one of the STATE_ constants; it starts at STATE_DEFAULT and is changed only through
	 * setDropState.
	 */
	private byte state = 0;

	private static final byte STATE_DEFAULT = 0;
	private static final byte STATE_FULL = 1;
	private static final byte STATE_LEFT_AND_RIGHT = 2;
	private static final byte STATE_ALL_LEFT = 3;
	private static final byte STATE_SINGLE = 4;
	private static final byte STATE_UNINSTALL = 5;
	/**
	 * STATE_PREVENT has no layout case, so setDropState attaches no zone for it, and onDrop in
	 * that state forwards nothing.
	 */
	private static final byte STATE_PREVENT = 6;

	private Toolbar fullZone;
	private UninstallToolbarItem rightZone;
	private FolderBreakupButton leftZone;
	private ClearUpboxToolbar singleZone;

	private Node halfBackground;
	private Node thirdBackground;

	private ColorLayer leftDivider;
	private ColorLayer rightDivider;
	private ColorLayer divider;

	/**
	 * Drag x recorded by onDragEnter and onHover; onDrop reads the position afresh.
	 */
	private float lastDragX;
	private String backgroundName;
	/**
	 * Result of the last onDrop, reported by isAcceptingDrops. It is true after a drop on the full
	 * zone, in STATE_SINGLE or on the left half of STATE_LEFT_AND_RIGHT. It is false after drops
	 * in other states, except STATE_DEFAULT, which leaves it unchanged.
	 */
	private boolean dropPending = false;

	private String atlasName;

	/**
	 * Both are captured once in the constructor, after loadTheme has set the position and size.
	 */
	private float hiddenY;
	private float shownY;

	public DropTargetToolbar() {
		this.fullZone = createFullZone();
		this.rightZone = createRightZone();
		this.leftZone = createLeftZone();
		this.singleZone = createSingleZone();

		// loadTheme must follow zone creation, since it calls applyLayout on each zone. It must
		// also precede createBackgroundNode, which needs atlasName and backgroundName.
		loadTheme();

		this.halfBackground = createBackgroundNode();
		this.thirdBackground = createBackgroundNode();

		addFullZone();
		addRightZone();
		addLeftZone();
		addSingleZone();

		addHalfBackground();
		addThirdBackground();

		shownY = getY();
		// For example, with a 1920 px tall screen and a 200 px bar, loadTheme places the bar at y
		// 1920, so shownY is 1920 and hiddenY is 1720. animateIn moves to 1720 and refresh moves
		// back to 1920.
		hiddenY = getY() - getHeight();
	}

	private Node createBackgroundNode() {
		// Returns null when the theme names no background; the add methods below skip a null node.
		Sprite background = null;
		if (backgroundName != null) {
			TextureRegion backgroundTexture = ThemeResourceLoader
					.loadTextureRegion(atlasName, backgroundName);

			background = new Sprite(backgroundTexture);
		}
		return background;
	}

	private Toolbar createFullZone() {
		return new Toolbar(this);
	}

	private UninstallToolbarItem createRightZone() {
		return new UninstallToolbarItem(this);
	}

	private FolderBreakupButton createLeftZone() {
		return new FolderBreakupButton(this);
	}

	private ClearUpboxToolbar createSingleZone() {
		return new ClearUpboxToolbar(this);
	}

	private void addHalfBackground() {
		if (halfBackground != null) {
			this.halfBackground.setSize(this.getWidth() / 2, this.getHeight());
			this.halfBackground.setPosition(this.getWidth() / 2,
					this.getHeight() / 2);
			addChild(halfBackground, -1);
		}
	}

	private void addThirdBackground() {
		if (thirdBackground != null) {
			this.thirdBackground
					.setSize(this.getWidth() / 3, this.getHeight());
			this.thirdBackground.setPosition(this.getWidth() / 3,
					this.getHeight() / 2);
			addChild(thirdBackground, -1);
		}
	}

	private void addRightZone() {
		if (rightZone != null) {
			addChild(rightZone);
		}
	}

	private void addFullZone() {
		if (fullZone != null) {
			addChild(fullZone);
		}
	}

	private void addLeftZone() {
		if (leftZone != null) {
			addChild(leftZone);
		}
	}

	private void addSingleZone() {
		if (singleZone != null) {
			addChild(singleZone);
		}
	}

	public void setDropState(byte state) {
		// Setting the same state again does nothing, so zone widths and positions are only
		// recomputed on a change.
		if (this.state != state) {
			this.state = state;

			// All four zones are detached first and only those the new state uses are added back,
			// so no zone from the previous state stays attached.
			this.fullZone.removeFromParent();
			this.rightZone.removeFromParent();
			this.leftZone.removeFromParent();
			this.singleZone.removeFromParent();

			switch (state) {
			case STATE_FULL:
				addChild(this.fullZone);
				this.fullZone.setWidth(getWidth());
				this.fullZone.setX(0);
				hideAllDividers();
				break;
			case STATE_LEFT_AND_RIGHT:
				// The single zone takes the left half and the uninstall item the right half; on a
				// 1080 px bar each is 540 wide, with the right one at x 540.
				addChild(this.rightZone);
				addChild(this.singleZone);
				this.rightZone.setWidth(getWidth() / 2);
				this.rightZone.setX(getWidth() / 2);
				this.singleZone.setWidth(getWidth() / 2);
				this.singleZone.setX(0);
				hideSideDividers();
				showDivider();
				break;
			case STATE_ALL_LEFT:
				addChild(this.leftZone);
				addChild(this.rightZone);
				this.leftZone.setWidth(getWidth() / 2);
				this.leftZone.setX(0);
				this.rightZone.setWidth(getWidth() / 2);
				this.rightZone.setX(getWidth() * 1.0f / 2);
				// Ends with the center divider visible; the side dividers are left as they were.
				hideDivider();
				showDivider();
				break;
			case STATE_SINGLE:
				addChild(this.singleZone);
				this.singleZone.setWidth(getWidth());
				this.singleZone.setX(0);
				hideAllDividers();
				break;
			case STATE_UNINSTALL:
				addChild(this.rightZone);
				this.rightZone.setWidth(getWidth());
				this.rightZone.setX(0);
				hideAllDividers();
				break;
			// STATE_DEFAULT and STATE_PREVENT land here with no zone attached.
			default:
				hideAllDividers();
				break;
			}
		}
	}

	private void showDivider() {
		float dvdPos = getWidth() / 2;

		// Created once on first use, so its 1 dp width, half-bar height and center position
		// reflect the bar size at that moment.
		if (divider == null) {
			divider = new ColorLayer(
					Color.valueOf("cecece"));
			divider.setAnchorPoint(0.5f, 0.5f);
			divider.ignoreAnchorPointForPosition(false);
			float dividerWidth = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1,
					Resources.getSystem().getDisplayMetrics());
			divider.setSize(dividerWidth, getHeight() / 2);
			divider.setPosition(dvdPos, getHeight() / 2);
			// The high z-order places it above children at lower order, such as the backgrounds at
			// -1.
			addChild(divider, 3000);
		}
		divider.setVisible(true);
	}

	private void hideAllDividers() {
		if (divider != null) {
			divider.setVisible(false);
		}
		if (leftDivider != null) {
			leftDivider.setVisible(false);
		}
		if (rightDivider != null) {
			rightDivider.setVisible(false);
		}
	}

	private void hideDivider() {
		if (divider != null) {
			divider.setVisible(false);
		}
	}

	private void hideSideDividers() {
		if (leftDivider != null) {
			leftDivider.setVisible(false);
		}
		if (rightDivider != null) {
			rightDivider.setVisible(false);
		}
	}

	public void loadTheme() {
		String fileName = "live_toolbar_droptarget.xml";
		Resources res = UIAndroidHelper.getContext().getResources();
		XmlReader.Element root = ThemeResourceLoader
				.loadConfig(fileName);

		// Missing atlas or background attributes give null, and a missing height gives 0, which
		// means an empty bar.
		this.atlasName = root.getAttribute("atlas", null);
		float barHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				root.getFloatAttribute("height", 0.0f),
				res.getDisplayMetrics());
		// barY + barHeight equals the screen height, so the bar's y is Gdx.graphics.getHeight().
		float barY = Gdx.graphics.getHeight() - barHeight;
		this.backgroundName = root.getAttribute("background", null);
		setPosition(0, barY + barHeight);
		setSize(Gdx.graphics.getWidth(), barHeight);

		if (this.leftZone != null) {
			this.leftZone.applyLayout(root);
		}

		if (this.fullZone != null) {
			this.fullZone.applyLayout(root);
		}
		if (this.rightZone != null) {
			this.rightZone.applyLayout(root);
		}
		if (this.singleZone != null) {
			this.singleZone.applyLayout(root);
		}
	}

	public void animateIn() {
		setVisible(true);
		// A 0.1 s slide to hiddenY with an ease-out rate of 2.5, fading to full opacity at the
		// same time.
		EaseOut move = EaseOut.create(MoveTo.create(0.1f, 0, hiddenY), 2.5f);
		FadeTo fade = FadeTo.create(0.1f, 1.0f);
		ParallelAction actions = ParallelAction.create(move, fade);
		// Stops any running slide, such as one from refresh, so only this one moves the bar.
		this.stopAllActions();
		this.runAction(actions);
	}

	@Override
	public void refresh() {
		// A 0.2 s slide back to shownY while fading to 0; the bar is hidden only when this action
		// stops.
		MoveTo move = MoveTo.create(0.2f, 0, shownY);
		FadeTo fade = FadeTo.create(0.2f, 0.0f);
		ParallelAction actions = ParallelAction.create(move, fade);
		actions.setListener(new UIAction.ActionListener() {

			@Override
			public void onActionUpdate(UIAction action, float t) {
			}

			@Override
			public void onActionStop(UIAction action) {
				// Once hidden, acceptsTouch and acceptsDrop both return false, since both depend
				// on isVisible.
				DropTargetToolbar.this.setVisible(false);
			}

			@Override
			public void onActionStart(UIAction action) {
			}
		});
		this.stopAllActions();
		this.runAction(actions);
	}

	@Override
	public void setLauncherScene(LauncherScene launcherScene) {
		// The scene is passed on to each zone and is read back in onDragStart for its edit mode.
		this.scene = launcherScene;
		if (fullZone != null) {
			this.fullZone.setScene(launcherScene);
		}
		if (rightZone != null) {
			this.rightZone.setScene(launcherScene);
		}
		if (leftZone != null) {
			this.leftZone.setScene(launcherScene);
		}
		if (singleZone != null) {
			this.singleZone.setScene(launcherScene);
		}
	}

	@Override
	public void onDragStart(DragSource source, Node v, Object dragInfo, int dragAction) {
		// Drags from HalfDrawerWidgetPanel, or any drag during edit mode, leave the state and
		// visibility as they are.
		if (!(source instanceof HalfDrawerWidgetPanel) && !scene.isEditMode()) {
			// Folders get the FolderBreakupButton on the left half and the UninstallToolbarItem on
			// the right.
			if (dragInfo instanceof FolderInfo) {
				setDropState(STATE_ALL_LEFT);
			} else if (dragInfo instanceof LauncherAppWidgetInfo) {
				setDropState(STATE_FULL);
			} else if (dragInfo instanceof PendingAddItemInfo) {
				setDropState(STATE_FULL);
			} else if (dragInfo instanceof DashInfo) {
				setDropState(STATE_FULL);
			} else {
				// Remaining items are sorted by package. A system package gives STATE_PREVENT or
				// STATE_SINGLE, any other package gives STATE_UNINSTALL or STATE_LEFT_AND_RIGHT,
				// and no package gives STATE_FULL.
				String packageName = getPackageName(dragInfo);
				if (packageName != null) {
					if (AppUtils.isSystemPackage(packageName)) {
						// The container test is true for a container id below -100, or for a
						// positive container whose folder container id is below -100; for example,
						// -101 passes and -100 does not.
						if (dragInfo instanceof ShortcutInfo
								&& (((ShortcutInfo) dragInfo).container < -100L
								|| (((ShortcutInfo) dragInfo).container > 0L && LauncherScene
										.getFolderContainerId(((ShortcutInfo) dragInfo).container) < -100L))) {
							setDropState(STATE_PREVENT);
						} else {
							setDropState(STATE_SINGLE);
						}
					} else if (dragInfo instanceof ShortcutInfo
							&& (((ShortcutInfo) dragInfo).container < -100L
							|| (((ShortcutInfo) dragInfo).container > 0L && LauncherScene
									.getFolderContainerId(((ShortcutInfo) dragInfo).container) < -100L))) {
						setDropState(STATE_UNINSTALL);
					} else {
						setDropState(STATE_LEFT_AND_RIGHT);
					}
				} else {
					setDropState(STATE_FULL);
				}

				// Applied last, so a shortcut with itemType 1 ends in STATE_FULL whatever was
				// chosen above; setDropState may then switch twice in one drag start.
				if (dragInfo instanceof ShortcutInfo && ((ShortcutInfo) dragInfo).itemType == 1) {
					setDropState(STATE_FULL);
				}
			}
			animateIn();
		}
	}

	@Override
	public void onDragEnd() {

	}

	@Override
	public boolean acceptsTouch() {
		return isVisible();
	}

	@Override
	public void onDragEnter(DragSession dragObject) {
		// Every zone is reset to normal first, so only the zone chosen below is highlighted.
		if (acceptsDrop(dragObject)) {
			this.fullZone.showNormalBackground();
			this.rightZone.showNormalBackground();
			this.leftZone.showNormalBackground();
			this.singleZone.showNormalBackground();

			float dragPosition[] = getDragPosition(dragObject.dragView, null);
			lastDragX = dragPosition[0];
			switch (state) {
			case STATE_FULL:
				this.fullZone.showActiveBackground();
				break;
			case STATE_LEFT_AND_RIGHT:
				// An x exactly at half the width counts as the left half, the same rule onHover
				// and onDrop use.
				if (lastDragX <= getWidth() / 2) {
					this.singleZone.showActiveBackground();
				} else {
					this.rightZone.showActiveBackground();
				}
				break;
			case STATE_ALL_LEFT:
				if (lastDragX <= getWidth() / 2) {
					this.leftZone.showActiveBackground();
				} else if (lastDragX > getWidth() / 2) {
					this.rightZone.showActiveBackground();
				}
				break;
			case STATE_SINGLE:
				this.singleZone.showActiveBackground();
				break;
			case STATE_UNINSTALL:
				this.rightZone.showActiveBackground();
				break;
			}
		}
	}

	@Override
	public void onHover(DragSession dragObject) {
		if (acceptsDrop(dragObject)) {
			float dragPosition[] = getDragPosition(dragObject.dragView, null);
			switch (state) {
			case STATE_FULL:
				this.fullZone.showActiveBackground();
				break;
			case STATE_LEFT_AND_RIGHT:
				// Each branch sets the other zone back to normal, so the highlight follows the
				// drag across the midpoint.
				if (dragPosition[0] <= getWidth() / 2) {
					lastDragX = dragPosition[0];
					this.rightZone.showNormalBackground();
					this.singleZone.showActiveBackground();
				} else {
					lastDragX = dragPosition[0];
					this.singleZone.showNormalBackground();
					this.rightZone.showActiveBackground();
				}
				break;
			case STATE_ALL_LEFT:
				if (dragPosition[0] <= getWidth() / 2) {
					lastDragX = dragPosition[0];
					this.rightZone.showNormalBackground();
					this.leftZone.showActiveBackground();
				} else if (dragPosition[0] > getWidth() / 2) {
					lastDragX = dragPosition[0];
					this.leftZone.showNormalBackground();
					this.rightZone.showActiveBackground();
				}
				break;
			case STATE_SINGLE:
				lastDragX = dragPosition[0];
				this.singleZone.showActiveBackground();
				break;
			case STATE_UNINSTALL:
				lastDragX = dragPosition[0];
				this.rightZone.showActiveBackground();
				break;
			}
		}
	}

	@Override
	public void onDragExit(DragSession d) {
		// Clears any highlight, whichever state is active.
		this.fullZone.showNormalBackground();
		this.rightZone.showNormalBackground();
		this.leftZone.showNormalBackground();
		this.singleZone.showNormalBackground();
	}

	@Override
	public boolean acceptsDrop(DragSession dragObject) {
		// Tap-only drags are rejected when a drag layer is set; without one, only visibility
		// counts.
		return (dragLayer != null ? !dragLayer.isTapOnly() : true)
				&& this.isVisible();
	}

	@Override
	public boolean isAcceptingDrops() {
		return dropPending;
	}

	@Override
	public void onDrop(DragSession dragObject) {
		// This is null for any type getPackageName does not handle, and the zones receive it as
		// is.
		String packageName = getPackageName(dragObject.dragInfo);
		float dragPosition[] = getDragPosition(dragObject.dragView, null);

		// STATE_DEFAULT has no case, so a drop in that state forwards nothing and keeps
		// dropPending from the previous drop.
		switch (state) {
		case STATE_FULL:
			dropPending = true;
			this.fullZone.onDrop(dragObject, packageName);
			break;
		case STATE_PREVENT:
			dropPending = false;
			break;
		case STATE_LEFT_AND_RIGHT:
			// Left means up to and including half, so x at exactly half goes to singleZone.
			boolean isInLeftArea = dragPosition[0] <= getWidth() / 2;

			if (isInLeftArea) {
				dropPending = true;
				this.singleZone.onDrop(dragObject, packageName);

			} else {
				dropPending = false;
				this.rightZone.onDrop(dragObject, packageName);
			}
			break;
		case STATE_ALL_LEFT:
			// A drop strictly right of the midpoint goes to rightZone; everything else goes to
			// leftZone.
			boolean isInRightArea = dragPosition[0] > getWidth() / 2;
			if (isInRightArea) {
				dropPending = false;
				this.rightZone.onDrop(dragObject, packageName);
			} else if (dragPosition[0] <= getWidth() / 2) {
				dropPending = false;
				this.leftZone.onDrop(dragObject, packageName);
			}
			break;
		case STATE_SINGLE:
			dropPending = true;
			this.singleZone.onDrop(dragObject, packageName);
			break;
		case STATE_UNINSTALL:
			dropPending = false;
			this.rightZone.onDrop(dragObject, packageName);
			break;
		}
	}

	@Override
	public void onDragOver(DragSession d, Vector2 vel) {
		// Each drag-over event runs the same handling as a drop at the current position.
		onDrop(d);
	}

	@Override
	public boolean acceptsDragSource(DragSource source, Object dragInfo) {
		return super.acceptsDragSource(source, dragInfo);
	}

	@Override
	public boolean isLauncherTarget(DragSession d) {
		return super.isLauncherTarget(d);
	}

	@Override
	public boolean acceptsShortcutDrag(DragSession d) {
		return super.acceptsShortcutDrag(d);
	}

	@Override
	public boolean acceptsFolderDrag(DragSession d) {
		return super.acceptsFolderDrag(d);
	}

	@Override
	public boolean acceptsWidgetDrag(DragSession d) {
		return super.acceptsWidgetDrag(d);
	}

	@Override
	public boolean acceptsAppDrag(DragSession d) {
		return super.acceptsAppDrag(d);
	}

	/**
	 * Reads the drag layer's offsets, so dragView's parent must be a LiveDragLayer or the cast
	 * throws ClassCastException. A given array is filled and returned; otherwise a new one is
	 * made.
	 */
	private float[] getDragPosition(Node dragView, float[] r) {
		if (r == null) {
			r = new float[2];
		}
		r[0] = ((LiveDragLayer) dragView.getParentNode()).getOffsetX();
		r[1] = ((LiveDragLayer) dragView.getParentNode()).getOffsetY();
		return r;
	}

	private String getPackageName(Object dragInfo) {
		// Checked in order: app component, then shortcut intent package before its component, then
		// widget provider, then pending item component. Anything else, or a null component, gives
		// null.
		if (dragInfo instanceof AppShortcut) {
			AppShortcut appInfo = (AppShortcut) dragInfo;
			ComponentName cn = appInfo.getComponent();
			if (cn != null) {
				return cn.getPackageName();
			}
		} else if (dragInfo instanceof ShortcutInfo) {
			ShortcutInfo shortInfo = (ShortcutInfo) dragInfo;
			if (shortInfo.intent != null
					&& shortInfo.intent.getPackage() != null) {
				return shortInfo.intent.getPackage();
			} else {
				ComponentName cn = shortInfo.getComponent();
				if (cn != null) {
					return cn.getPackageName();
				}
			}
		} else if (dragInfo instanceof LauncherAppWidgetInfo) {
			LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) dragInfo;
			ComponentName cn = widgetInfo.providerName;
			if (cn != null) {
				return cn.getPackageName();
			}
		} else if (dragInfo instanceof PendingAddItemInfo) {
			PendingAddItemInfo pendingAddItemInfo = (PendingAddItemInfo) dragInfo;
			ComponentName cn = pendingAddItemInfo.componentName;
			if (cn != null) {
				return cn.getPackageName();
			}
		}
		return null;
	}
}
