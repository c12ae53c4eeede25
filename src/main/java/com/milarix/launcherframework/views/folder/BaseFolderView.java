/*
 * Base class for a launcher folder popup drawn in a libGDX-based UI scene. It shows a folder's
 * items in a vertically scrolling cell grid, lets the user drag them within the grid or out to the
 * workspace, and keeps the folder model and its database rows in step. The static factory reads an
 * XML config, asks FolderPolicy for a concrete subclass, and stores atlas, background, scrollbar
 * and scene before it calls applyConfig, so subclasses can rely on those fields there. A drag
 * begins with a long press on a grid cell, which frees the cell's area and hands an outlined
 * pixmap to the drag layer. The hover, drop and drop-event callbacks then work through
 * currentLayout, dropCellXY and a drop alarm that reorders cells after a 250 ms pause over an
 * occupied spot. Folder model changes arrive through the FolderListener callbacks and go to
 * overridable hooks such as onItemAdded and, through reloadContent, populate.
 */
package com.milarix.launcherframework.views.folder;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.common.android.utils.newstring.StringUtils;
import com.milarix.launcher.dynamicIcon.CalendarAppIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon;
import com.milarix.launcher.oldgdx.help.OutlineGlowRenderer;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.AlarmTimer;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.policy.FolderPolicy;
import com.milarix.launcherframework.views.hotseat.AbstractHotSeat;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.interpolator.LinearInterpolator;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.RenderTarget;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellPlacementListener;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.scrollable.ScrollView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.Collection;
import java.util.HashMap;

/**
 * Acts as both drag source and drop target for its own cells. Drags over the folder arrive through
 * onDragEnter, onHover, onDragExit and onDrop, and the outcome of a drag that began here is
 * reported back through onDropEvent. Subclasses supply open and close behaviour, config parsing,
 * population and hit testing.
 */
public abstract class BaseFolderView extends UIView implements FolderInfo.FolderListener,
        FolderController,
        CellPlacementListener,
        DragSource,
        DropTarget {

    /**
     * Exposes the folder's model as this target's item; it is null when no FolderIcon is attached.
     */
    @Override
    public FolderBase getItemInfo() {
        return getFolderInfo();
    }

    /**
     * Starting a drag opens the folder and passes the drag source on to the subclass.
     */
    @Override
    public void onDragStarted(Object dragSource) {
        openFolder(dragSource);
    }

    /**
     * Ending a drag closes the folder again with the same source.
     */
    @Override
    public void onDragEnded(Object dragSource) {
        closeFolder(dragSource);
    }

    /**
     * Subclass hook; the argument identifies what triggered the opening.
     */
    public abstract void openFolder(Object openingSource);

    /**
     * Subclass hook; the argument may be null, as when onHover leaves the scroll area and calls
     * onDragOutside(null).
     */
    public abstract void closeFolder(Object openingSource);

    /**
     * The grid cell size is copied from the icon's dimensions here, so createCellLayout and
     * createDragPixmap size cells like the folder icon. Scene, theme files and drag layer are not
     * set yet; create and setDragLayer fill them in.
     */
    public BaseFolderView(FolderIcon folderViewAttachTo) {
        // attach folder to FolderIcon
        folderIcon = folderViewAttachTo;
        cellWidth = folderIcon.getIconWidth();
        cellHeight = folderIcon.getIconHeight();
    }

    /**
     * Builds a folder from a theme config file. Example: a policy attribute of "2" gives
     * FolderPolicy.createFolder(icon, 2), and an empty policy falls back to 1. A missing atlas or
     * policy attribute makes libGDX's getAttribute throw. That exception, a non-numeric policy, or
     * any failure in applyConfig ends in a printed stack trace and a null result, so callers must
     * check for null.
     */
    public static BaseFolderView create(LauncherScene scene, FolderIcon folderViewAttachTo,
            String folderConfigFile) {
        BaseFolderView folder = null;
        try {
            XmlReader.Element root = ThemeResourceLoader.loadIconConfig(folderConfigFile);
            String folderAtlasFile = root.getAttribute(ATLAS);
            String policy = root.getAttribute(POLICY);
            // Background and scrollbar are optional and default to null; with no background,
            // createBackgroundNode returns null and no background is added.
            String backgroundFile = root.getAttribute(BACKGROUND, null);
            String folderScrollFile = root.getAttribute(SCROLLBAR, null);

            // Default policy number used when the attribute is empty.
            int folderPolicy = 1;
            if (StringUtils.isNotEmpty((CharSequence) policy)) {
                folderPolicy = Integer.parseInt(policy);
            }
            folder = FolderPolicy.createFolder(folderViewAttachTo, folderPolicy);
            folder.atlasFile = folderAtlasFile;
            folder.backgroundFile = backgroundFile;
            folder.scrollbarFile = folderScrollFile;
            folder.policy = folderPolicy;
            folder.scene = scene;
            // applyConfig runs last, after every field above is set, so subclass parsing can
            // already use atlasFile, backgroundFile, scrollbarFile and scene.
            folder.applyConfig(root);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return folder;
    }

    /**
     * Must be set before any drag or dismiss, because startCellDrag, onLongPressCell and dismiss
     * call the drag layer directly.
     */
    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    public FolderIcon getFolderIcon() {
        return folderIcon;
    }

    /**
     * Returns null for any node that is not an ItemNode.
     */
    protected ItemInfo getItemInfo(Node view) {
        if (view instanceof ItemNode) {
            return ((ItemNode) view).getItemInfo();
        }
        return null;
    }

    public FolderInfo getFolderInfo() {
        return folderIcon != null ? folderIcon.getFolderInfo() : null;
    }

    /**
     * In this base class the folder always reports that it is not opened.
     */
    public boolean isOpened() {
        return false;
    }

    /**
     * Set by beginDrag and cleared at the end of onDropEvent; the lift callback in startCellDrag
     * also clears it just before it hands the cell to the drag layer.
     */
    public boolean isDragging() {
        return dragInProgress;
    }

    /**
     * Replaces contentLayout with a fresh FolderLayout sized from cellLayoutParams and the icon
     * cell size, so cellLayoutParams must be set first. The grid's long press goes to
     * onLongPressCell, which starts item drags, and position changes come back through
     * onPlaceCell.
     */
    protected CellLayout2 createCellLayout(int cellCountX, int cellCountY) {
        if (contentLayout != null) {
            // before old cellLayout's reference is destroyed
            contentLayout.disableTouch();
            contentLayout = null;
        }

        contentLayout = new FolderLayout(cellLayoutParams.width,
                cellLayoutParams.height,
                cellLayoutParams.paddingLeft,
                cellLayoutParams.paddingTop,
                cellLayoutParams.paddingRight,
                cellLayoutParams.paddingBottom,
                cellCountX,
                cellCountY,
                cellWidth,
                cellHeight,
                cellLayoutParams.maxGapX,
                cellLayoutParams.maxGapY,
                cellLayoutParams.maxGapX,
                cellLayoutParams.maxGapY);

        // The long-press handler is the entry point for every drag that starts inside this folder.
        contentLayout.setOnGestureListener(new UIGestureAdapter() {

            @Override
            public boolean onLongPress(UIInputEvent event, float x, float y) {
                return onLongPressCell(event, x, y);
            }
        });

        // Registering this view makes onPlaceCell run whenever the layout moves a child.
        contentLayout.setCellPlacementListener(this);
        contentLayout.enableTouch();
        return contentLayout;
    }

    // BEGIN CellPlacementListener
    @Override
    public void onPlaceCell(CellView child, int oldCol, int oldRow, int col,
            int row) {
        // Only ItemNode children have model data to update. Example: a move from (1,0) to (2,1)
        // writes cellX=2 and cellY=1 to the item, saves them with its existing container and
        // screen, then re-sorts the folder. A placement at the same cell writes nothing.
        if (child instanceof ItemNode) {
            ItemInfo iteminfo = ((ItemNode) child).getItemInfo();
            if (oldCol != col || oldRow != row) {
                iteminfo.cellX = col;
                iteminfo.cellY = row;
                LauncherModel.updateItemLocationInDatabase(
                        UIAndroidHelper.getContext(), iteminfo, iteminfo.container,
                        iteminfo.screen, iteminfo.cellX, iteminfo.cellY);
                // Re-sorting after each move keeps the folder contents in comparator order, and
                // the icon refresh shows the new order.
                saveFolderInfo();
            }
        }
    }

    // END CellPlacementListener

    public void onFolderOpened() {
    }

    /**
     * The drop target is unregistered before the view is removed, so the drag layer no longer
     * routes drag events to it.
     */
    public void dismiss() {// should in main thread
        dragLayer.removeDropTarget(this);
        dragLayer.removeChild(this, false);
    }

    /**
     * Sorts the model with the icon's comparator, then refreshes the icon. It needs a non-null
     * folderIcon.
     */
    public void saveFolderInfo() {// should in main thread
        FolderInfo info = folderIcon.getFolderInfo();
        info.sort(folderIcon.getItemComparator());
        folderIcon.refresh();
    }

    // /////////////////////////////////////////////////////////////////
    // BEGIN DropTarget
    @Override
    public boolean acceptsTouch() {
        // Every touch and every drop is accepted; a drag that leaves the scroll area is handled in
        // onHover by closing the folder.
        return true;
    }

    @Override
    public DropTarget getChildTarget(DragSession dragObject) {
        // There are no nested drop targets; the folder handles all drag events itself.
        return null;

    }

    @Override
    public void onDragEnter(DragSession d) {
        // dropLayout is cleared here and set again in onDragExit, and onDrop reads it. If a drop
        // arrives without a preceding exit, onDrop skips the repositioning step. setCurrentLayout
        // also stops the drop alarm and resets the hover cell.
        dropLayout = null;
        setCurrentLayout(contentLayout);
        currentLayout = contentLayout;
    }

    @Override
    public boolean acceptsDrop(DragSession d) {
        return true;
    }

    @Override
    public void onHover(DragSession d) {
        // The drag view's center is taken in world space. If it lies outside the scroll rectangle,
        // the workspace drag controller is made visible, the folder closes, and this hover does
        // nothing more.
        dragCenter = getViewCenter(d.dragView, dragCenter);
        float viewX = dragCenter[0];
        float viewY = dragCenter[1];

        // touchX, touchY is dragging item's center
        float[] tmpPoint = { viewX, viewY };
        // A copy is converted into folder space for the bounds test, so dragCenter keeps world
        // coordinates for the layout conversion below.
        convertToNodeSpace(tmpPoint);
        if (isInsideScroll(tmpPoint) == false) {
            // outside the scroll area the item is handed back to the workspace
            scene.getWorkspace().getDragController().setVisible(true);
            onDragOutside(null);
            return;
        }

        // A negative span is treated as an error and stops the hover with an exception.
        ItemInfo item = (ItemInfo) d.dragInfo;
        if (item.spanX < 0 || item.spanY < 0) {
            throw new RuntimeException("Improper spans found");
        }

        dragCenter = getViewCenter(d.dragView, dragCenter);

        // child is the cell picked up by startCellDrag, or null when the drag did not start in
        // this folder.
        CellView child = (dragCellInfo == null) ? null : dragCellInfo.view;
        // Handle the drag over
        if (contentLayout != currentLayout) {
            setCurrentLayout(contentLayout);
        }

        // dragCenter is converted in place into contentLayout space and then snapped to the
        // nearest cell area that fits the item's span.
        toLayoutSpace(currentLayout, dragCenter);
        dropCellXY = pixelToCell((int) dragCenter[0], (int) dragCenter[1], item.spanX, item.spanY, currentLayout, dropCellXY);
        // When the nearest cell differs from the previous hover, dragMode returns to 0. If it was
        // not 0 already, that also forgets lastCellX and lastCellY, but a running alarm keeps
        // going.
        updateDragCell(dropCellXY[0], dropCellXY[1]);

        int minSpanX = item.spanX;
        int minSpanY = item.spanY;

        // A free target is previewed at once; an occupied one waits for the drop alarm.
        boolean nearestDropOccupied = currentLayout.isNearestDropLocationOccupied((int) dragCenter[0], (int) dragCenter[1], item.spanX, item.spanY, child, dropCellXY);
        if (!nearestDropOccupied) {
            currentLayout.visualizeDropLocation(child, dragPixmap, dropCellXY[0], dropCellXY[1], item.spanX, item.spanY);
        } else {
            // A reorder is scheduled only in drag mode 0 or 3, with no alarm pending, and for a
            // cell other than the one the last alarm handled. Example: hovering over occupied cell
            // (1,2) starts a 250 ms alarm. When it fires, lastCellX and lastCellY become (1,2), so
            // further hovers over (1,2) schedule nothing until the target cell changes.
            if ((dragMode == 0 || dragMode == 3)
                && !dropAlarm.isAlarmActive()) {
                    if (lastCellX != dropCellXY[0] || lastCellY != dropCellXY[1]) {
                        // The item's own span is passed both as the minimum and as the actual
                        // span, and the listener keeps a reference to the shared dragCenter array.
                        DropAlarmListener listener = new DropAlarmListener(dragCenter,
                        minSpanX, minSpanY, item.spanX, item.spanY, d.dragView, child);
                    
                        dropAlarm.setAlarmListener(listener);
                        dropAlarm.startAlarm(250L);
                }
            }
        }
    }

    @Override
    public void onDragExit(DragSession d) {
        // The layout that was current is kept in dropLayout for onDrop. It is then released
        // through setCurrentLayout(null), which reverts its temporary reorder state and ends its
        // drag-over state. The drag pixmap is disposed here; startCellDrag builds the next one.
        dropLayout = currentLayout;
        setCurrentLayout((CellLayout2) null);
        if (dragPixmap != null) {
            dragPixmap.dispose();
            dragPixmap = null;
        }
    }

    @Override
    public void onDrop(DragSession d) {

        // first we get snapped position and span information
        dragCenter = getViewCenter(d.dragView, dragCenter);

        // Only a layout recorded by onDragExit is used; without one, the cell is restored below at
        // its old position.
        CellLayout2 dropTargetLayout = dropLayout;

        if (dropTargetLayout != null) {
            toLayoutSpace(dropTargetLayout, dragCenter);
        }

        // Only drags that began in this folder, where dragCellInfo was set by startCellDrag, are
        // placed here.
        if (dragCellInfo != null) {
            CellView cell = dragCellInfo.view;

            if (dropTargetLayout != null) {
                // The span comes from the picked-up cell's width and height.
                int spanX = dragCellInfo != null ? dragCellInfo.width : 1;
                int spanY = dragCellInfo != null ? dragCellInfo.height : 1;

                dropCellXY = pixelToCell((int) dragCenter[0], (int) dragCenter[1], spanX, spanY, dropTargetLayout, dropCellXY);
                
                // minSpanX and minSpanY start with the item's span and are
                // replaced by its minimum span when one is set
                ItemInfo item = (ItemInfo) d.dragInfo;

                int minSpanX = item.spanX;
                int minSpanY = item.spanY;
                // The minimum span replaces the item span only when both minimum values are
                // positive. Example: an item with span 2x2 and minimum 1x1 gives performReorder a
                // 1x1 minimum; with minimum 0x1 it receives 2x2.
                if ((item.minSpanX > 0 && item.minSpanY > 0)) {
                    minSpanX = item.minSpanX;
                    minSpanY = item.minSpanY;
                }

                int[] resultSpan = new int[2];
                // Here we change the dropCellXY
                dropCellXY = dropTargetLayout.performReorder((int) dragCenter[0], (int) dragCenter[1], minSpanX, minSpanY, spanX, spanY, cell, dropCellXY, resultSpan, 1);

                // A negative coordinate from performReorder means it found no room.
                boolean foundCell = dropCellXY[0] >= 0 && dropCellXY[1] >= 0;

                if (foundCell) {

                    // First we snap cell to the exact position
                    ItemInfo info = null;
                    if (cell instanceof ItemNode) {
                        info = ((ItemNode) cell).getItemInfo();
                    }

                    // The cell's current and alt coordinates and the model's cellX and cellY all
                    // take the reorder result, and the cell's spans are copied from the model.
                    cell.cellX = dropCellXY[0];
                    cell.altX = dropCellXY[0];
                    info.cellX = cell.cellX;

                    cell.cellY = dropCellXY[1];
                    cell.altY = dropCellXY[1];
                    info.cellY = cell.cellY;

                    cell.columnSpan = info.spanX;
                    cell.rowSpan = info.spanY;

                    // The tag packs the folder id, the picked-up cell's paddingX, the new cell and
                    // the span into one key via LauncherModel.
                    cell.setTag(LauncherModel.packCellKey(getFolderInfo().id, dragCellInfo.paddingX, dropCellXY[0], dropCellXY[1], dragCellInfo.width, dragCellInfo.height));

                    // Refresh the database
                    LauncherModel.updateItemLocationInDatabase(UIAndroidHelper.getContext(), info, getFolderInfo().id, -1, cell.cellX, cell.cellY);
                } else {
                    // no free cell found, so the cell goes back to its old position
                    dropCellXY[0] = cell.cellX;
                    dropCellXY[1] = cell.cellY;

                    // The cell's grandparent is its CellLayout2, the same path startCellDrag used
                    // to free its area. Marking the old cells occupied again reverses that step
                    // when no new spot was found.
                    CellLayout2 layout = (CellLayout2)cell.getParentNode().getParentNode();
                    layout.markCellsAsOccupied(cell);
                }
            }

            // The cell takes part in layout again and its running actions are stopped before the
            // layout takes it back. d.animating is set because onDragOver then animates the drag
            // view onto the cell.
            cell.setLayoutEnabled(true);
            d.animating = true;
            // cancel running actions before the cell's state is changed
            cell.stopAllActions();
            contentLayout.onDropChild(cell);
            onDragOver(d.dragView, cell);
        }

    }

    @Override
    public boolean isDraggable() {
        // The folder itself is not draggable; only its cells are, through startCellDrag.
        return false;
    }

    @Override
    public void onCancelDrag() {
    }

    @Override
    public void onDragOver(DragSession d, Vector2 vel) {
    }

    @Override
    public void onDropEvent(DropTarget target, DragSession d,
            boolean isFlingToDelete, boolean success) {
        // A success reported by an AbsDropTarget counts as a failure while the workspace drag
        // controller is not accepting drops.
        boolean accepted = success;

        if (accepted == true && target instanceof AbsDropTarget
                && scene.getWorkspace().getDragController().isAcceptingDrops() == false) {
            accepted = false;
        }

        if (accepted == true) {

            // the item was dropped somewhere outside this folder
            if (target != this && !dragInProgress) {
                if (dragCellInfo != null) {
                    contentLayout.removeCell(dragCellInfo.view);
                    getFolderInfo().remove(getItemInfo(dragCellInfo.view));
                }

                CellView child = null;
                Cell cellInfo = null;

                FolderInfo userFolderInfo = getFolderInfo();

                // If exactly one item is left, a view for it is built in the folder's place. It
                // takes the folder's cell, span and screen, with the screen carried in
                // Cell.paddingX, and starts at the folder icon's position.
                if (userFolderInfo.getContents().size() == 1) {
                    ItemInfo finalItem = (ItemInfo) userFolderInfo.getContents().get(0);
                    child = createIconView(finalItem);
                    cellInfo = new Cell();
                    cellInfo.x = userFolderInfo.cellX;
                    cellInfo.y = userFolderInfo.cellY;
                    cellInfo.width = userFolderInfo.spanX;
                    cellInfo.height = userFolderInfo.spanY;
                    cellInfo.paddingX = userFolderInfo.screen;
                    child.setPosition(getFolderIcon().getPosition());
                }

                // With one item or none left, the folder is deleted from the database and removed
                // from the scene. Example: a three-item folder that loses one item stays; a
                // two-item folder that loses one becomes a plain icon at the folder's cell.
                if (userFolderInfo.getContents().size() <= 1) {
                    LauncherModel.deleteFolderFromDatabase(UIAndroidHelper.getContext(), userFolderInfo);
                    // For container -100, a check is posted to the libGDX render thread. It
                    // removes the folder's workspace screen only if the folder ended with no
                    // items.
                    if (userFolderInfo.container == -100L) {
                        Gdx.app.postRunnable(new Runnable(){
                            @Override
                            public void run(){
                                if(userFolderInfo.getContents().size() == 0){
                                    scene.getWorkspace().getWorkspace().removeEmptyScreen(userFolderInfo.screen);
                                }
                            }
                        });
                    }
                    scene.removeFolder(userFolderInfo);
                }
                if (child != null) {
                    // The leftover item goes to the folder's workspace screen for container -100
                    // or to the hotseat for -101; for any other container it is not added
                    // anywhere.
                    if (userFolderInfo.container == -100L) {
                        scene.getWorkspace().getWorkspace().addChildToScreen(child, cellInfo.paddingX, cellInfo.x, cellInfo.y, cellInfo.width, cellInfo.height);
                    } else if (userFolderInfo.container == -101L) {
                        ((AbstractHotSeat) scene.getWorkspace().getHotseat()).addCell((ItemNode) child);
                    }
                }

            }
        } else if (dragCellInfo != null) {
            // drop back
            contentLayout.onDropChild(dragCellInfo.view);
        }

        // The dragged cell is shown again after a failed or cancelled drop, or when a new drag has
        // begun. After a drop back onto the folder it stays hidden here, and the animation in
        // onDragOver reveals it when it ends.
        if ((!accepted || d.cancelled || dragInProgress == true) && dragCellInfo.view != null) {
            // the original cell has to be visible again
            dragCellInfo.view.setVisible(true);
        }

        // All per-drag state is cleared last, after every branch above has finished with
        // dragCellInfo.
        dragInProgress = false;

        if (dragPixmap != null) {
            dragPixmap.dispose();
            dragPixmap = null;
        }
        dragCellInfo = null;
    }

    // END DropTarget

    // BEGIN FolderListener
    @Override
    public void onAdd(ItemInfo item) {
        onItemAdded(item);
    }

    @Override
    public void onRemove(ItemInfo item) {
        onItemRemoved(item);
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void onItemsChanged(boolean permanent) {
        onRefresh(permanent);
    }

    @Override
    public void onFolderRemoved() {
        // Removing the folder from the model tears down this view: tracked item views are detached
        // and the folder leaves its parent.
        destroy();
    }

    /**
     * Empty hooks for subclasses that react to single items being added or removed.
     */
    public void onItemAdded(ItemInfo item) {
    }

    public void onItemRemoved(ItemInfo item) {
    }

    // END FolderListener

    public void setTitle(CharSequence newTitle) {
        // Acts only once a title label exists. An unchanged title is ignored; otherwise the old
        // label is removed, and updateTitle builds a new one from the folder info's title rather
        // than from newTitle.
        if (titleLabel != null) {
            if (titleName.equals(newTitle)) {
                return;// only update when changed
            }
            removeChild(titleLabel);
            updateTitle();
        }
    }

    public void destroy() {
        // Only the views tracked in childViews are detached before this view leaves its parent.
        removeAllChildViews();
        super.removeFromParent();
    }

    // This is only for refresh children's resources
    public void reloadContent() {
        // A full populate rebuilds the content, which is how children's resources get refreshed.
        populate();
    }

    public void onRefresh(boolean isPermanent) {
        // Permanent and temporary changes are treated alike: both reload the whole content.
        reloadContent();
    }

    // Note: if one wants add backgroundNode, one should override this method
    protected void createBackground() {
        // createBackgroundNode may return an already cached node; a null result adds nothing.
        backgroundNode = createBackgroundNode();
        // make sure backgroundNode is drawn behind the other children
        if (backgroundNode != null) {
            addChild(backgroundNode, -20);
        }
    }

    // If return null, no background node will be created
    protected Node createBackgroundNode() {
        // Both an atlas and a background file must be configured. The first call also sizes the
        // folder to the full screen and stretches the background sprite to match. Later calls
        // return the cached node without resizing.
        if (atlasFile != null && backgroundFile != null) {
            if (backgroundNode == null) {
                float width = Gdx.graphics.getWidth();
                float height = Gdx.graphics.getHeight();
                setSize(width, height);

                TextureRegion backRegion = ThemeResourceLoader.loadTextureRegion(atlasFile, backgroundFile);
                backgroundNode = new Sprite(backRegion);
                backgroundNode.ignoreAnchorPointForPosition(true);
                backgroundNode.setSize(width, height);// resize
            }
            return backgroundNode;
        }
        return null;
    }

    /**
     * The first call builds a vertical-only ScrollView with a nine-patch bar loaded from the theme
     * atlas. Later calls reuse it: they stop its actions, detach it, and dispose the previous
     * content, found by the PORTAL name. The scroll view is added as a child again every time.
     */
    protected void setScrollContent(UIView content, float scrollWidth, float scrollHeight) {

        if (scrollView == null) {
            scrollView = new ScrollView();
            scrollView.setHorizontalEnabled(false);
            scrollView.setVerticalEnabled(true);
            scrollView.setFadeDuration(0.1f);

            TextureRegion textureRegion = ThemeResourceLoader.loadTextureRegion(atlasFile, scrollbarFile);
            // set the scroll bar here
            NinePatchSprite bar = new NinePatchSprite(textureRegion, 1, 1, 4, 4);

            scrollView.setVerticalBar(bar);
        } else {
            scrollView.stopAllActions();
            scrollView.removeFromParent();

            // the old content is released here
            Node myViewContents = scrollView.findContentChild(PORTAL);
            if (myViewContents != null) {
                myViewContents.removeFromParent();
                myViewContents.removeAllChildren();
                myViewContents.dispose();
            }
        }
        // Centers the scroll area in the folder. Example: a 720x1280 folder with a 600x800 scroll
        // area places it at (60, 240).
        scrollView.setPosition((getWidth() - scrollWidth) / 2, (getHeight() - scrollHeight) / 2);

        // setSize, don't apply to scrollView content
        scrollView.setSize(scrollWidth, scrollHeight);

        // This name is how the next call finds and disposes the content.
        content.setName(PORTAL);
        scrollView.addContentChild(content);

        addChild(scrollView);
    }

    // Note: if one wants add titleLabel, one should override this method
    protected void updateTitle() {
        // A folder still carrying the default name shows the edit-prompt text instead. titleName
        // stores the displayed text, and setTitle compares against it.
        String name = getFolderInfo().getTitle().toString();
        Resources res = UIAndroidHelper.getContext().getResources();
        if (name.equals(UIAndroidHelper.getContext().getString(R.string.folder_default_name))) {
            name = UIAndroidHelper.getContext().getString(R.string.folder_edit_name_default_text);
        }

        titleName = name;

        LFTextFactory textEllipsisFactory = new LFTextFactory();
        textEllipsisFactory.setEllipsize(true, "...");
        // The label is three quarters of the folder's width, center-aligned and shortened with
        // "..." when too long. Example: a 720-wide folder gives a 540-wide label placed at x=360.
        titleLabel = new LabelTTF(name,
        "Droid Sans Fallback",res.getDimension(R.dimen.lf_folder_title),
        getWidth() * 3 / 4, LauncherIconUtils.getFolderTitleHeight(), BitmapFontDefinition.HorizontalAlign.CENTER, BitmapFontDefinition.VerticalAlign.TOP,
                textEllipsisFactory);

        titleX = getWidth() / 2;
        titleHeight = titleLabel.getHeight();
        // With a scroll view, the title sits one label height above its top edge. Example: scroll
        // y=240, height 800 and a 60-high label give titleY=1100. Without a scroll view the title
        // is centered vertically.
        if (scrollView != null) {
            titleY = scrollView.getY() + scrollView.getHeight() + titleHeight;
        } else {
            titleY = getHeight() / 2;
        }

        titleLabel.setPosition(titleX, titleY);

        addChild(titleLabel);
    }

    /**
     * Called once from create, after the theme fields and scene are set.
     */
    protected abstract void applyConfig(XmlReader.Element config);

    public abstract void populate();

    public abstract boolean hitTestChild(ItemNode child, float hitX, float hitY);

    // Called while the dragged item is outside the scroll area: the folder closes, so the item
    // can be dropped on the workspace behind it.
    public void onDragOutside(Object dragInfo) {
        closeFolder(dragInfo);
    }

    /**
     * The item's identity string is its component name when one exists, else its intent string;
     * item types other than 0 and 1 give null. A dynamic calendar or clock icon is tried first.
     * Otherwise a plain AppIconView is sized from the folder icon's dimensions, icon and text
     * rectangles, and text factory.
     */
    public AppIconView createIconView(ItemInfo info) {

        AppIconView view = null;

        String itemClassName = null;
        switch (info.itemType) {
            case 0:
                if (info instanceof ShortcutInfo) {
                    itemClassName = LauncherUtils.intentToString(((ShortcutInfo) info).intent);
                    // A non-null component name replaces the intent string.
                    ComponentName cn = ((ShortcutInfo) info).getComponent();
                    if(cn!=null){
                        itemClassName=cn.toString();
                    }
                } else if (info instanceof AppShortcut) {
                    itemClassName = LauncherUtils.intentToString(((AppShortcut) info).intent);
                    ComponentName cn = ((AppShortcut) info).getComponent();
                    if(cn!=null){
                        itemClassName=cn.toString();
                    }
                }
                break;
            case 1:
                if (info instanceof ShortcutInfo) {
                    itemClassName = LauncherUtils.intentToString(((ShortcutInfo) info).intent);
                    ComponentName cn = ((ShortcutInfo) info).getComponent();
                    if(cn!=null){
                        itemClassName=cn.toString();
                    }
                } else if (info instanceof AppShortcut) {
                    itemClassName = LauncherUtils.intentToString(((AppShortcut) info).intent);
                    ComponentName cn = ((AppShortcut) info).getComponent();
                    if(cn!=null){
                        itemClassName=cn.toString();
                    }
                }
                break;
            default:
                break;
        }

        // Unsupported item types and items of other classes end here with null.
        if (itemClassName == null) {
            return null;
        }

        if (itemClassName != null) {
            view = createDynamicIcon(info, itemClassName);
            if (view != null) {
                return view;
            } else {

                String title = null;
                if (info instanceof ShortcutInfo) {
                    ShortcutInfo iteminfo = (ShortcutInfo) info;
                    title = iteminfo.title.toString();
                } else if (info instanceof AppShortcut) {
                    AppShortcut iteminfo = (AppShortcut) info;
                    title = iteminfo.title.toString();
                }
                // An item without a title gets no view, and null is returned.
                if (title != null) {
                    view = new AppIconView(title, this.getFolderIcon().iconWidth, this.getFolderIcon().iconHeight, getFolderIcon().iconRectangle, this.getFolderIcon().textRectangle,
                            getFolderIcon().textFactory);
                    view.setItemInfo(info);// important
                }
            }
        }

        return view;
    }

    // /////////////////////////////////////////////////////////////////
    // The following is for DragSource

    protected boolean isPointInTitle(float x, float y) {
        // False when there is no title label.
        return (titleLabel != null && titleLabel.isPointInside(x, y)) == true;
    }

    // Finds the cell node under the touch, only inside the scroll area
    protected Node findChildAt(UIInputEvent event) {
        // Returns null when no grid exists, when the touch lies outside the scroll view's own
        // area, or when the cell under the point is empty. Otherwise the stage point is converted
        // into grid space and mapped to the child at that cell. This needs scrollView to be set.
        if (contentLayout == null) {
            return null;
        }

        float[] sXY = scrollView.convertToNodeSpace(event.getStageX(), event.getStageY());

        if (scrollView.isHitSelf(sXY[0], sXY[1]) == false) {
            return null;
        }

        float[] xy = contentLayout.convertToNodeSpace(event.getStageX(), event.getStageY());
        int[] cellXY = new int[2];
        contentLayout.pointToCell((int) xy[0], (int) xy[1], cellXY);
        Rectangle rect = new Rectangle();
        Node view = contentLayout.getChildAt(cellXY[0], cellXY[1]);
        if (view != null) {
            rect.set(view.getX(), view.getY(), view.getWidth(), view.getHeight());
        } else {
            return null;
        }

        return view;
    }

    public void beginDrag() {
        // Marks that a new drag is under way; onDropEvent then keeps the item in this folder and
        // shows its cell again.
        dragInProgress = true;
    }

    /**
     * The local point is mapped to a cell through a pooled Vector2, which goes back to the pool
     * right after the conversion. A drag starts only when a child fills that cell, the layout
     * reports cell info, and the drag layer is not already dragging. The method always returns
     * false.
     */
    protected boolean onLongPressCell(UIInputEvent event, float localX, float localY) {
        // pass the long press of a cell on to the DragLayer
        Vector2 pos = Pools.obtain(Vector2.class);
        pos.set(localX, localY);
        int[] cellXY = new int[2];

        contentLayout.pointToCell((int) pos.x, (int) pos.y, cellXY);

        Pools.free(pos);

        CellView node = contentLayout.getChildAt(cellXY[0], cellXY[1]);

        if (node != null) {
            // The drag uses the layout's own cell info; the node found above only decides whether
            // a drag may start.
            Cell userObject = contentLayout.getCellInfo();
            if (userObject != null && userObject instanceof Cell && !dragLayer.isDragging()) {
                final Cell longClickCellInfo = (Cell) userObject;
                startCellDrag(longClickCellInfo);
            }
        }

        return false;
    }

    /**
     * Hidden cells, such as one still waiting for its drop animation, cannot be picked up. The
     * cell is lifted with a 0.15 s scale to 1.1, and then the drag is handed to the drag layer
     * with the source hidden.
     */
    public void startCellDrag(Cell cellInfo) {

        final CellView child = cellInfo.view;
        // the cell cannot be dragged if it's not a valid view
        if (child == null || child.isVisible() == false) {
            return;
        }

        // Pending touch handling in the drag layer is cancelled before the pickup begins.
        dragLayer.cancelTouch();

        dragCellInfo = cellInfo;

        child.setOpacity(1.0f);
        // Freeing the cell's area lets the drop search use it while the cell is carried; onDrop
        // marks it occupied again if no new spot is found.
        final CellLayout2 layout = (CellLayout2) child.getParentNode().getParentNode();

        layout.markCellsAsUnoccupied(child);

        Canvas canvas = new Canvas();

        // A pixmap left from an earlier drag is disposed before it is replaced.
        if (dragPixmap != null) {
            dragPixmap.dispose();
        }

        // Padding 2 leaves a one-pixel border on each side, which the outline glow is drawn into.
        dragPixmap = createDragPixmap(child, canvas, 2);
        // scale up to show the pickup
        ScaleTo scaleAction = ScaleTo.create(0.15f, 1.1f);

        // The scale before the lift is saved so the callback can restore it once the drag has
        // started.
        final float startScale = child.getScale();

        // Only ItemNode cells are handed to the drag layer, and only after the lift animation.
        if (child instanceof ItemNode) {
            child.runAction(SequenceAction.create(
                    // lift up action
                    scaleAction,
                    CallFunc.create(new Runnable() {
                        @Override
                        public void run() {
                            if (child instanceof ItemNode) {
                                dragInProgress = false;
                                // This folder is passed as the drag source and the item's model as
                                // drag info, which onHover and onDrop read as ItemInfo.
                                dragLayer.startDrag(child, null, BaseFolderView.this, ((ItemNode) child).getItemInfo(), DragLayer.MODE_HIDE_SOURCE);
                            }
                            child.setScale(startScale);
                        }
                    })));
        }
    }

    /**
     * Renders the node offscreen through a RenderTarget, turns the capture into an Android Bitmap,
     * and draws it offset by half the padding. save and restore undo the translation, and the
     * render target and bitmap are released afterwards.
     */
    private void drawNodeToCanvas(Node view, Canvas destCanvas, int padding) {
        destCanvas.save();

        RenderTarget rt = new RenderTarget(view);
        Bitmap bmp = UIBitmapUtils.toBitmap(rt.capture(true), true);
        destCanvas.translate(padding / 2, padding / 2);
        destCanvas.drawBitmap(bmp, 0, 0, null);
        destCanvas.restore();
        rt.dispose();
        bmp.recycle();
    }

    /**
     * For an ItemNode, the node is scaled for a moment so it fills its span of cells. Example: a
     * 1x1 item with 96x96 cells and an 80x80 view gets scale 1.2 and a 98x98 bitmap with padding
     * 2. The outline glow is painted in the theme outline color, the original scales are put back,
     * and the Bitmap becomes a libGDX Pixmap.
     */
    protected Pixmap createDragPixmap(Node view, Canvas canvas, int padding) {
        int glowColor = UIAndroidHelper.getContext().getResources().getColor(R.color.lf_outline_color);

        float width = view.getWidth();
        float height = view.getHeight();
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();

        if (view instanceof ItemNode) {
            // the pixmap size comes from the item's span
            ItemInfo info = ((ItemNode) view).getItemInfo();
            width = info.spanX * cellWidth;
            height = info.spanY * cellHeight;

            view.setScaleX(width / view.getWidth());
            view.setScaleY(height / view.getHeight());
        }

        Bitmap bitmap = Bitmap.createBitmap((int) width + padding, (int) height + padding, Bitmap.Config.ARGB_8888);

        canvas.setBitmap(bitmap);

        drawNodeToCanvas(view, canvas, padding);

        outlinePainter.drawGlowDefault(bitmap, canvas, glowColor, glowColor);

        // The bitmap is detached from the canvas only on API level 15 and above.
        if (Build.VERSION.SDK_INT >= 15){
            canvas.setBitmap(null);
        }
        if (scaleX != view.getScaleX()) {
            view.setScaleX(scaleX);
        }
        if (scaleY != view.getScaleY()) {
            view.setScaleY(scaleY);
        }

        // Convert
        return UIBitmapUtils.toPixmap(bitmap, true);
    }

    // Creates a plain white pixmap of the node's size
    protected Pixmap createBlankPixmap(Node view, Canvas canvas, final int padding) {
        // The size is cut down to whole pixels; a node of 80.7 x 80.2 gives an 80 x 80 white
        // pixmap.
        int width = (int) view.getWidth();
        int height = (int) view.getHeight();

        Pixmap mBitmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        mBitmap.setColor(Color.rgba8888(1, 1, 1, 1));
        mBitmap.fillRectangle(0, 0, width, height);

        return mBitmap;
    }

    // Show a dialog for rename item
    protected void showRenameDialog() {
        // The dialog is requested from a runnable posted through UIAndroidHelper. Without a title
        // label, that runnable throws.
        final FolderInfo userFolderInfo = getFolderInfo();

        UIAndroidHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (titleLabel != null) {
                    Launcher launcher = scene.getLauncher();
                    // The title's offset is measured from the screen top. Example: screen height
                    // 1280, titleY 1100 and titleHeight 60 give y=120.
                    float y = Gdx.graphics.getHeight() - titleY - titleHeight;
                    launcher.showRenameFolderDialog(userFolderInfo, y);
                } else {
                    throw new RuntimeException("rename folder dialog needs mFolderTitle");
                }
            }
        });
    }

    protected void refreshLauncher() {
        // Exceptions from the launcher refresh are printed and do not escape the posted runnable.
        UIAndroidHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    Launcher launcher = scene.getLauncher();
                    launcher.refresh();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Each tracked item view is detached from its parent and the map is emptied; the views are not
     * disposed here.
     */
    public void removeAllChildViews() {
        Collection<ItemNode> items = childViews.values();

        for (Node view : items) {
            view.removeFromParent();
        }

        childViews.clear();
    }

    /**
     * Reuses recycle when one is given. A node positioned by its corner, ignoring its anchor,
     * yields corner plus half size: x=100 with width 80 gives 140. Otherwise the node's position
     * is taken as its center. The result is converted from the parent's space to world space.
     */
    protected float[] getViewCenter(Node dragView, float[] recycle) {
        float[] res;

        if (recycle == null) {
            res = new float[2];
        } else {
            res = recycle;
        }

        if (dragView.isIgnoreAnchorPointForPosition()) {
            res[0] = dragView.getX() + dragView.getWidth() / 2.0f;
            res[1] = dragView.getY() + dragView.getHeight() / 2.0f;
        } else {
            res[0] = dragView.getX();
            res[1] = dragView.getY();
        }

        dragView.getParentNode().convertToWorldSpace(res);
        return res;
    }

    /**
     * The bounds are strict, so a point exactly on an edge counts as outside. The point must be in
     * this folder's space. Example: a scroll area at (60,240) sized 600x800 accepts x in (60,660)
     * and y in (240,1040).
     */
    protected boolean isInsideScroll(float[] coords) {
        float scrollLeft = scrollView.getX();
        float scrollBottom = scrollView.getY();
        float scrollTop = scrollBottom + scrollView.getHeight();
        float scrollRight = scrollLeft + scrollView.getWidth();

        return (coords[0] > scrollLeft && coords[0] < scrollRight && coords[1] > scrollBottom && coords[1] < scrollTop) == true;
    }

    // Finds the nearest cell area of the given span for a point in the layout
    protected int[] pixelToCell(int pointX, int pointY, int spanX, int spanY, CellLayout2 cellOverlay, int[] targetCell) {
        // Callers store the returned array back into dropCellXY.
        return cellOverlay.findNearestArea(pointX, pointY, spanX, spanY, targetCell);
    }

    protected void toLayoutSpace(CellLayout2 layout, float[] point) {
        layout.convertToNodeSpace(point);
    }

    protected void setDragMode(int dragMode) {
        // Switching to mode 0 from another mode forgets the last alarm cell but leaves a running
        // alarm going; setting the same mode again does nothing.
        if (dragMode != this.dragMode) {
            if (dragMode == 0) {
                resetDropAlarm(false);
            }
            this.dragMode = dragMode;
        }
    }

    /**
     * Switches the layout that receives the drag, restoring the previous one.
     */
    protected void setCurrentLayout(CellLayout2 cellLayout) {
        if (currentLayout != null) {
            // Reverting first undoes any temporary reorder shown in the layout being left.
            currentLayout.revertTempState();
            currentLayout.onDragExit();
        }

        currentLayout = cellLayout;

        if (currentLayout != null) {
            currentLayout.onDragEnter();
        }

        // Any pending alarm is stopped, and the hover cell is reset to (-1,-1) so the next hover
        // counts as a change of cell.
        resetDropAlarm(true);
        updateDragCell(-1, -1);
    }

    /**
     * Remembers the cell under the drag and resets the drag mode when it changes.
     */
    protected void updateDragCell(int x, int y) {
        // After setCurrentLayout sets (-1,-1), the next real cell always counts as a change.
        if (x != lastDragX || y != lastDragY) {
            lastDragX = x;
            lastDragY = y;
            setDragMode(0);
        }
    }

    /**
     * -1 means no cell, so the next occupied hover may schedule an alarm again.
     */
    private void resetDropAlarm(boolean cancelAlarm) {
        if (cancelAlarm) {
            dropAlarm.stopAlarm();
        }

        lastCellX = -1;
        lastCellY = -1;
    }

    protected void logIntent(Intent intent, ShortcutInfo shortcut){
        ActionLogger.logLaunch(intent, shortcut, 2);
    }

    // Animates the drag view onto the dropped cell, which stays hidden until then
    public void onDragOver(Node dragView, final CellView child) {
        // The target is the child's center in world space; the drag view ends fully opaque at
        // scale 1 after 0.3 s.
        float[] to = new float[2];
        getViewCenter(child, to);
        child.setVisible(false);

        Runnable onComplete = new Runnable() {
            @Override
            public void run() {
                child.setVisible(true);
            }
        };

        animateTo(dragView, to[0], to[1], 1f, 1f, 1f, onComplete, 0.3f);
    }

    /**
     * Fade, scale and move run together inside one ease action that uses the linear interpolator,
     * so progress is even over the duration. onCompleteRunnable may be null; when given, it runs
     * from the action's onActionStop.
     */
    public void animateTo(Node dragView, float toX, float toY, float finalAlpha, float finalScaleX,
            float finalScaleY, final Runnable onCompleteRunnable, float duration) {
        Interpolator2 interpolator = this.interpolator;
        FadeTo alphaAction = FadeTo.create(duration, finalAlpha);
        ScaleTo scaleToAction = ScaleTo.create(duration, finalScaleX, finalScaleY);
        MoveTo moveToAction = MoveTo.create(duration, toX, toY);
        ParallelAction parallelAction = ParallelAction.create(alphaAction, scaleToAction, moveToAction);
        UIAction action = EaseAction.create(parallelAction, interpolator);
        action.setListener(new UIAction.EmptyActionListener() {
            @Override
            public void onActionStop(UIAction action) {
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
            }
        });
        dragView.runAction(action);
    }

    public void resetScrollPosition() {
        // Does nothing before setScrollContent has created the scroll view.
        if (scrollView != null) {
            scrollView.scrollToStart();
        }
    }

    // Returns a dynamic calendar or clock icon for matching components, else null
    protected AppIconView createDynamicIcon(ItemInfo iteminfo, String name) {
        // Dynamic icons are used only when the resource manager's lq_dynamic_icon_valid flag is
        // true; a missing resource leaves it false. The calendar is matched against the resolved
        // calendar component or a fallback string resource. The clock is matched against the
        // resolved clock component or, when none resolves, each name in a fallback array. name is
        // the component string built in createIconView.
        Resources resources = UIAndroidHelper.getContext().getResources();
        ResourceManager resourcesManager = ResourceManager.getOrCreate(UIAndroidHelper.getContext());
        boolean dynamicIconValid = false;
        try {
            dynamicIconValid = resourcesManager.getBooleanByNameOrDefault("lq_dynamic_icon_valid", false);
        } catch (Resources.NotFoundException e) {
        }
        if (dynamicIconValid) {
            boolean calendarUseDynamic = resources.getBoolean(R.bool.calendar_use_dynamic_icon);
            if (calendarUseDynamic) {
                String calendarComponent = ComponentResolver.resolveComponent(UIAndroidHelper.getContext(),
                        LauncherAdapterBase.AppType.CALENDAR);
                if (calendarComponent == null) {
                    calendarComponent = resources.getString(R.string.calendar_component_name_string);
                }
                if (name.equals(calendarComponent)) {
                    IntRect textRect = getFolderIcon().textRectangle;
                    // A missing or empty text rectangle makes the current scene recompute icon
                    // sizes before the calendar view is built.
                    if (textRect == null) {
                        textRect = new IntRect();
                    }
                    if (textRect.getWidth() == 0 || textRect.getHeight() == 0) {
                        ((LauncherScene) UIStage.getInstance().getCurrentScene()).initIconSize();
                    }
                    CalendarAppIconView calendar = new CalendarAppIconView(scene.getLauncher(),
                            getDynamicIconTitle(iteminfo), scene);
                    calendar.setItemInfo(iteminfo);
                    calendar.enableTouch();
                    return calendar;
                }
            }
            boolean deskclockUseDynamic = resources.getBoolean(R.bool.deskclock_use_dynamic_icon);
            if (deskclockUseDynamic) {
                String deskclockComponent = ComponentResolver.resolveComponent(UIAndroidHelper.getContext(),
                        LauncherAdapterBase.AppType.CLOCK);
                if (deskclockComponent == null) {
                    String[] deskclockNames = UIAndroidHelper.getContext().getResources()
                            .getStringArray(R.array.deskclock_component_name_string);
                    int len = deskclockNames.length;
                    // The first fallback name that matches returns a clock icon.
                    for (int i = 0; i < len; i++) {
                        deskclockComponent = deskclockNames[i];
                        if (name.equals(deskclockComponent)) {
                            ClockIcon clock = new ClockIcon(getDynamicIconTitle(iteminfo), scene);
                            clock.setItemInfo(iteminfo);
                            clock.enableTouch();
                            return clock;
                        }
                    }
                }
                if (name.equals(deskclockComponent)) {
                    ClockIcon clock = new ClockIcon(getDynamicIconTitle(iteminfo), scene);
                    clock.setItemInfo(iteminfo);
                    clock.enableTouch();
                    return clock;
                }
            }
        }
        return null;
    }

    /**
     * Anything that is not an AppShortcut is cast to ShortcutInfo, so callers must pass one of
     * these two types.
     */
    private String getDynamicIconTitle(ItemInfo info) {
        if (info instanceof AppShortcut) {
            return ((AppShortcut) info).title.toString();
        }
        return ((ShortcutInfo) info).title.toString();
    }

    /**
     * Attribute names that create reads from the config root.
     */
    protected static final String ATLAS = "atlas";
    protected static final String BACKGROUND = "background";
    protected static final String SCROLLBAR = "scrollbar";
    protected static final String POLICY = "policy";
    /**
     * Name given to the scroll content so setScrollContent can find and dispose it on the next
     * call.
     */
    private static final String PORTAL = "folder_scrollable_child";

    /**
     * Set once in the constructor; most methods use it without a null check.
     */
    protected FolderIcon folderIcon;
    protected ScrollView scrollView;
    /**
     * Displayed title text; it starts empty and setTitle compares against it to skip unchanged
     * titles.
     */
    protected String titleName = "";
    /**
     * Title position, set by updateTitle; showRenameDialog uses titleY and titleHeight to place
     * the dialog.
     */
    protected float titleX, titleY;
    protected float titleHeight;
    protected LabelTTF titleLabel;

    // The child view of childViews is a ItemNode instance
    protected HashMap<Integer, ItemNode> childViews = new HashMap<Integer, ItemNode>();
    /**
     * The grid of items, replaced by createCellLayout and used for hover, drop and long-press
     * handling.
     */
    protected CellLayout2 contentLayout;
    protected LauncherScene scene;
    // for refreshing view
    protected String atlasFile;
    protected String backgroundFile;
    protected String scrollbarFile;
    /**
     * Policy number chosen in create; it defaults to 1.
     */
    protected int policy;

    protected Node backgroundNode;

    protected int cellWidth;
    protected int cellHeight;
    /**
     * Grid size, padding and gap limits; must be set before createCellLayout.
     */
    protected CellSizeUtils.CellConfig cellLayoutParams;

    protected DragLayer dragLayer;
    /**
     * Cell picked up by startCellDrag; null when no drag from this folder is under way, and
     * cleared at the end of onDropEvent.
     */
    protected Cell dragCellInfo;
    /**
     * Outlined image of the dragged cell, used for drop previews. It is disposed on drag exit, at
     * drag end and before a new one is made.
     */
    protected Pixmap dragPixmap;
    /**
     * Shared buffer for the drag view's center; it holds world and then layout coordinates in
     * turn, and the alarm listener reads it too.
     */
    protected float[] dragCenter = new float[2];
    /**
     * Last target cell, written by hover, drop and the alarm.
     */
    protected int[] dropCellXY = new int[2];

    protected int defaultSpanX = 1;
    protected int defaultSpanY = 1;

    // Keep track of the drag mode when dragging over the folder
    protected int dragMode = 0;

    protected final OutlineGlowRenderer outlinePainter = new OutlineGlowRenderer();
    
    /**
     * Fires a DropAlarmListener 250 ms after a hover over an occupied cell, unless
     * setCurrentLayout stops it first.
     */
    protected final AlarmTimer dropAlarm = new AlarmTimer();

    /**
     * Cell the last alarm handled; -1 means none, which allows a new alarm.
     */
    protected int lastCellX = -1;
    protected int lastCellY = -1;

    /**
     * Cell under the last hover; a change sets dragMode back to 0.
     */
    protected int lastDragX = -1;
    protected int lastDragY = -1;

    // Different CellLayout instance
    protected CellLayout2 currentLayout = null;
    /**
     * Layout saved by onDragExit for onDrop to place the item in.
     */
    protected CellLayout2 dropLayout = null;

    /**
     * True from beginDrag until the end of onDropEvent.
     */
    protected boolean dragInProgress = false;

    /**
     * Linear easing used by animateTo.
     */
    private LinearInterpolator interpolator = new LinearInterpolator();

    protected boolean pendingFlag = false;

    /**
     * Recolors the title with the current icon text color; the title label must exist by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        titleLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
    }

    /**
     * Runs the delayed reorder for one hover. It snaps the center to the nearest cell, stores that
     * cell in lastCellX and lastCellY so the same spot does not schedule again, and asks
     * contentLayout to reorder around it. On success dragMode becomes 3; otherwise temporary
     * changes are reverted. The preview is then drawn with the span the reorder returned.
     */
    public class DropAlarmListener implements AlarmTimer.AlarmListener {

        float[] dragCenter;

        int minSpanX;
        int minSpanY;

        int spanX;
        int spanY;

        CellView dropChild;
        Node dragView;

        public DropAlarmListener(float[] dragViewCenter, int minSpanX, int minSpanY, int spanX, int spanY, Node dragView, CellView child) {
            dragCenter = dragViewCenter;

            this.minSpanX = minSpanX;
            this.minSpanY = minSpanY;

            this.spanX = spanX;
            this.spanY = spanY;

            dropChild = child;
            this.dragView = dragView;
        }

        @Override
        public void onAlarm(AlarmTimer alarm) {
            int[] resultSpan = new int[2];
            // onHover passes this same array to the constructor, so it holds the center written by
            // the latest onHover in contentLayout space.
            float[] center = BaseFolderView.this.dragCenter;

            // Find the best target drop location
            dropCellXY = pixelToCell((int) center[0], (int) center[1], spanX, spanY, contentLayout, dropCellXY);
            lastCellX = dropCellXY[0];
            lastCellY = dropCellXY[1];

            dropCellXY = contentLayout.performReorder((int) center[0], (int) center[1], minSpanX, minSpanY, spanX, spanY, dropChild, dropCellXY, resultSpan, 0);

            // A negative cell means the reorder found no room.
            if (dropCellXY[0] >= 0  && dropCellXY[1] >= 0) {
                setDragMode(3);
            } else {
                contentLayout.revertTempState();
            }

            // Visualize the drag over effect
            contentLayout.visualizeDropLocation(dropChild, dragPixmap, dropCellXY[0], dropCellXY[1], resultSpan[0], resultSpan[1]);
        }
    }
}
