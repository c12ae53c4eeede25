/*
 * Keeps one row of app and folder icons, bound from the launcher model, and lets the user drag
 * icons into, out of and within it, including onto folders or other icons to build folders. The
 * list items and the container's children hold the same nodes in slot order, and layoutChildren
 * turns a node's index in items into both its x position and its saved screen value. During an
 * incoming drag, the placeholder rootItem is added by onDragEnter, moved by onHover and removed by
 * onDragExit, which records its slot in pendingIndex for onDrop to use. The dragMode value,
 * together with folderFocusAnimator and openFolder, tracks folder feedback while a drag hovers
 * over a full row. Package removal and unavailability remove icons here, and a rebind returns them
 * from the model or from the saved unavailable items.
 */
package com.milarix.launcherframework.views.hotseat;

import android.content.ComponentName;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.math.Vector2;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderAnimation;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.FolderView;
import com.milarix.launcherframework.views.folder.PlainFolderView;
import com.milarix.launcherframework.views.folder.online.CompactOnlineFolderView;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.launcherframework.views.hotseat.utils.HotSeatUtils;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.GestureListener;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the drag-and-drop, layout and binding logic for the row. Each structural edit goes through
 * addCell, addCellAt, removeCell or removeViews so that items and the container stay in step,
 * because layoutChildren reads items.get(i) for each container child index.
 */
public abstract class AbstractHotSeat extends AbsHotSeat  {
    public static final String TAG = AbstractHotSeat.class.getSimpleName();
    
    /** 拖动的状态 
     * 0 默认状态，drag mode
     * 1 做文件夹动画，drag mode
     * 2 drag mode，打开文件夹
     * */
    protected int dragMode = 0;
    /**
     * The cell last seen under the drag in onHover. setDragOverNode compares against it so that
     * moving to a different cell resets the folder feedback, and onDragExit clears it.
     */
    protected Node dragOverNode;
    /**
     * Read only by isUserFolderPending, and only when that method is called with considerTimeout
     * true.
     */
    protected boolean allowDropTimeout = false;

    /**文件夹动画控件*/
    protected FolderAnimation folderFocusAnimator;
    /**被打开的文件夹控件*/
    protected FolderView openFolder;

    protected boolean dropEnabled = false;

    /**
     * The placeholder is created only after the scene is set, because its size comes from the
     * scene's icon bounds.
     */
    @Override
    public void setScene(LauncherScene scene) {
        super.setScene(scene);
        ensureTempNode(getCellWidth(), getCellHeight());
    }

    /**
     * Returns the icon-bounds width, or 0 when there is no scene or no bounds. It also resizes the
     * placeholder to that width, so calling it keeps rootItem matched to the current icon size.
     */
    public int getCellWidth() {
        
        int w = 0;
        if(scene != null && (scene.getIconBounds() != null)){
            w = scene.getIconBounds().getWidth();
            if (rootItem != null && rootItem.getWidth() != w) {
                rootItem.setWidth(w);
            }
        } 
        return w;
    }

    /**
     * Returns the icon-bounds height, or 0 when there is no scene or no bounds, and resizes the
     * placeholder to match, in the same way as getCellWidth.
     */
    public int getCellHeight() {
        int h = 0;
        if(scene != null && (scene.getIconBounds() != null)){
            h = scene.getIconBounds().getHeight();
            if (rootItem != null && rootItem.getHeight() != h) {
                rootItem.setHeight(h);
            }
        } 
        return h;
    }

    @Override
    public void bindItemList(List<ItemInfo> hotSeatAppInfos) {
        // Rebuilds from scratch, keeping the items' rows (the container's removeAllChildren deletes
        // them). Entries past maxCount are ignored, and the row is laid out once at the end.
        for (int i = container.getChildrenCount() - 1; i >= 0; i--) {
            container.removeChild(container.getChildAt(i), true);
        }
        // The placeholder is ensured again after the clear. Its size is read through the getters,
        // which also resync it if the icon bounds have changed.
        ensureTempNode(getCellWidth(), getCellHeight());

        ItemNode itemView = null;
        int size = hotSeatAppInfos.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (i < maxCount) {
                    ItemInfo info = hotSeatAppInfos.get(i);
                    if (info instanceof ShortcutInfo) {
                        itemView = createAppIcon((ShortcutInfo)info);
                    } else if (info instanceof OnlineFolderInfo){
                    	OnlineFolderInfo sFolderInfo = (OnlineFolderInfo)info;
                        itemView = createFolderIcon(sFolderInfo);
                    }else if (info instanceof FolderInfo) {
                    	FolderInfo sFolderInfo = (FolderInfo)info;
                        itemView = createFolderIcon(sFolderInfo);
                    }
                    
                    if (itemView != null) {
                        // addCell inserts through screenComparator, so the resulting order follows
                        // each info's screen value rather than its position in the list. For
                        // example, infos with screens 2, 0 and 1 end up ordered 0, 1, 2.
                        addCell(itemView);
                    }
                }
            }
        }                             
        relayout();
    }
    
   /**
    * Restores one app that has come back. The saved model record is tried first, and the store of
    * unavailable items is consulted only when the model path returns false, because of the
    * short-circuiting ||.
    */
   @Override
    public boolean bindItem(AppShortcut applicationInfo) {
        Logcat.log("jdoe", "HotSeat,onBindItem()");
        ShortcutInfo shortcutInfo = applicationInfo.createShortcutInfo();
        return addShortcutFromModel(shortcutInfo) || addShortcutFromDb(shortcutInfo);
    }
    
    /**
     * A permanent removal deletes matching shortcuts by package, including their database rows. A
     * temporary one saves the matching shortcuts as unavailable, so that bindItem can put them
     * back later.
     */
    @Override
    public void bindItems(ArrayList<String> packageNames, ArrayList<ItemInfo> appInfos, boolean permanent) {
        if(permanent){
            removeItemsByPackage(packageNames);
        } else {
            removeItemsByComponent(appInfos);
        }
    }
    
    /**
     * Attaches the long-press listener to the container, which is how drags out of this row begin.
     */
    @Override
    protected ItemContainer createContainer() {
        ItemContainer container = super.createContainer();
        container.setOnGestureCaptureListener(gestureListener);
        return container;
    }
    
    @Override
    public boolean isDraggable() {
        return false;
    }
    
    @Override
    public void onDragOver(DragSession dragObject, Vector2 vel) {
    }
    
    @Override
    public void onCancelDrag() {
    }
    
    /**
     * Touch is refused only while the scene is in edit mode. It is accepted when no scene is set.
     */
    @Override
    public boolean acceptsTouch() {
        return (scene==null || !scene.isEditMode());
    }
    
    @Override
    public DropTarget getChildTarget(DragSession dragObject) {
        return null;
    }

    /**
     * Touch stays off for the whole drag, and the slot recorded by a previous drag is forgotten.
     */
    @Override
    public void onDragStart(DragSource source, Node mNode, Object dragInfo, int dragAction) {
        disableTouch();
        pendingIndex = -1;
    }

    /**
     * Resetting to mode 0 closes any folder that was opened during the hover and hides the focus
     * animation.
     */
    @Override
    public void onDragEnd() {
        enableTouch();
        pendingIndex = -1;
        setDragMode(0);
    }

    /**
     * 拖拽结束，处理drop的结果
     */
    @Override
    public void onDropEvent(DropTarget target, DragSession d, boolean isFlingToDelete,
            boolean success) {
        // The drag controller is refreshed before isAcceptingDrops is read below, so that the
        // check sees its current state.
        scene.getWorkspace().getDragController().refresh();
        
        // A successful drop onto a target that is not an AbsDropTarget counts as accepted. An
        // AbsDropTarget also needs the controller to be accepting drops. For example, success=true
        // with a non-accepting controller and an AbsDropTarget counts as a failure.
        boolean accepted = success && (!(target instanceof AbsDropTarget) ||
                scene.getWorkspace().getDragController().isAcceptingDrops());

        if (target == null || !accepted) {
             //查找占位节点的位置
            int index = items.indexOf(rootItem);
            if (d.dragNode instanceof ItemNode) {
                ItemNode dragView = (ItemNode) d.dragNode;
                if(index == -1) {
                    addCell(dragView);
                } else {
                    removeCell(rootItem);
                    addCellAt(dragView, index);
                }
                d.dragNode.setVisible(true);
                relayout();
            }
        } else {
            // If another target accepted the drop, that target now owns the item, so the node
            // dragged from here is disposed. A drop back onto this row only makes the node visible
            // again.
            if (target != this) {
                // 如果target不是HotSeat则将拖拽的View移除，否则显示拖拽的View
                d.dragNode.dispose();
                d.dragNode = null;
            } else {
                d.dragNode.setVisible(true);
            } 
            relayout();
        }
    }

    @Override
    public void onDragEnter(DragSession dragObject) {
        // Only app shortcuts, shortcut infos and folders take part. Any other drag leaves the row
        // unchanged and no placeholder is added.
        if (!(dragObject.dragInfo instanceof AppShortcut)
                && !(dragObject.dragInfo instanceof ShortcutInfo) && !(dragObject.dragInfo instanceof FolderInfo)) {
            return;
        }

        // When StatisticsBridge.acceptsItem returns true for the dragged info, no placeholder is
        // added.
        if(StatisticsBridge.acceptsItem(dragObject.dragInfo)){
            return;
        }
        
        int count = container.getChildrenCount();
        float[] pos = getDragPosition(dragObject.dragView, null);
        // A drag that started here already has its node in the row. That node is taken out of both
        // the container and items, so the placeholder can stand in for it.
        if (dragObject.dragSource instanceof AbstractHotSeat) {
            Node view = dragObject.dragNode;
            view.removeFromParent();
            items.remove(view);
        } else if (count >= maxCount) {        // HotSeat已满的情况
            Node dropOverView = null;
            // getCellIndexAt maps the drag's world x, taken from getDragPosition, to a slot index
            // in items.
            int cellIndex = getCellIndexAt(pos[0]);
            dropOverView = items.get(cellIndex);
            if (dropOverView != null && dropOverView instanceof FolderIcon) {
                if (!(dragObject.dragInfo instanceof FolderInfo)) {
                    FolderIcon folderIcon = (FolderIcon) dropOverView;
                    folderIcon.onDragEnter(dragObject.dragInfo);
                    return;
                }
            } 
            return;                             //HotSeat已满，不再添加                   
        }
        // The placeholder is inserted through the screen comparator. relayout then animates the
        // other icons apart to make room for it.
        addCell(rootItem);
        relayout();
        cellCount = 0;
    }

    /**
     * 拖拽离开了该View，移除占位节点并重置拖拽状态
     */
    @Override
    public void onDragExit(DragSession dragObject) {
        if (dragObject.dragInfo instanceof ShortcutInfo
                || dragObject.dragInfo instanceof AppShortcut || dragObject.dragInfo instanceof FolderInfo) {
            // The slot the placeholder held is saved before it is removed. onDrop inserts at
            // pendingIndex, and the value is -1 when the placeholder was not in items.
            pendingIndex = items.indexOf(rootItem);
            removeCell(rootItem);
            relayout();
            cellCount = 2;
            setDragMode(0);
            dragOverNode = null;
        }
    }

    @Override
    public void onHover(DragSession dragObject) {
        if (dragObject.dragInfo instanceof ShortcutInfo
           || dragObject.dragInfo instanceof AppShortcut || (dragObject.dragInfo instanceof FolderInfo)) {
            int count = container.getChildrenCount();
            float[] pos = getDragPosition(dragObject.dragView, null);
            // The cell under the pointer is recomputed on each hover event, from the drag view's
            // centre or anchor in world space.
            int cellIndex = getCellIndexAt(pos[0]);

            final int occupiedCellIndex = items.indexOf(rootItem);
            // True when the placeholder is currently a child of the container, which means that
            // room was made on enter.
            boolean isFolder = container.indexOfChild(rootItem) > -1 ? true : false;
            boolean createFolderOptionEnabled = false;
            
            // Folder creation is offered only when the row is full and no placeholder was added,
            // so the pointer is over a real icon and not a gap.
            if (count >= maxCount && !isFolder) {
                createFolderOptionEnabled = true;
            }

            ItemNode targetCell = items.get(cellIndex);
            setDragOverNode(targetCell);
            // In folder mode a dragged folder gets no feedback. Any other item drives the
            // focus-or-open logic in handleDropOverCell, and the placeholder is not moved.
            if (createFolderOptionEnabled == true) {
                if (dragObject.dragInfo instanceof FolderInfo) {
                    return;
                }
                if (targetCell != null) {
                    handleDropOverCell( targetCell, dragObject);
                    return;
                }

            } 
            // 仅在位置变化时移动占位节点
            if(cellIndex != occupiedCellIndex) {
                removeCell(rootItem);
                addCellAt(rootItem, cellIndex);
                // Placeholder moves snap into place without animation, so repeated hover events do
                // not pile up MoveTo actions.
                layoutChildren(false);
            }
            cellCount = 1;
        }
    }
    
    /**
     * A folder cannot be dropped into a full row, because it could not be merged into another
     * cell. Shortcuts are accepted even when the row is full, since they can be merged or added to
     * a folder. Any other type is refused.
     */
    @Override
    public boolean acceptsDrop(DragSession dragObject) {
        boolean accepts = false;

        if (dragObject.dragInfo instanceof AppShortcut
                || dragObject.dragInfo instanceof ShortcutInfo || dragObject.dragInfo instanceof FolderInfo) {
            final int childrenCount = container.getChildrenCount();
            final boolean isFull = childrenCount >= maxCount;

            if (dragObject.dragInfo instanceof FolderInfo && isFull) {
                accepts = false;
            } else {
                accepts = true;
            }
        }
        return accepts;
    }

    @Override
    public void onDrop(DragSession dragObject) {
        // Drops whose node is not an ItemNode only reset the drag mode.
        if (dragObject.dragNode instanceof ItemNode) {
            ItemNode cellView = (ItemNode)dragObject.dragNode;
            ItemInfo dragItemInfo = (ItemInfo)dragObject.dragInfo;
    
            // An item dragged in from elsewhere gets a new view built from its info, and the
            // foreign drag node is not reused. A drag that started here keeps its original node,
            // which onDragEnter took out of the row.
            if (dragObject.dragSource != this && dragItemInfo instanceof ShortcutInfo) {
                ShortcutInfo item = (ShortcutInfo)dragItemInfo;
                AppIconView iconView = createAppIcon(item);
                cellView = iconView;
                cellView.ignoreAnchorPointForPosition(true);
            } else if (dragObject.dragSource != this && dragItemInfo instanceof OnlineFolderInfo){
            	OnlineFolderInfo item = (OnlineFolderInfo)dragItemInfo;
                ItemNode iconView = createFolderIcon(item);
                cellView = iconView;
                cellView.ignoreAnchorPointForPosition(true);
            } else if (dragObject.dragSource != this && dragItemInfo instanceof FolderInfo) {
                FolderInfo item = (FolderInfo)dragItemInfo;
                // 容器为-200的文件夹信息复制一份再使用
                if (dragItemInfo.container == -200L) {
                    item = new FolderInfo(item);
                }
                FolderIcon folderIcon = createFolderIcon(item);
                cellView = folderIcon;
                cellView.ignoreAnchorPointForPosition(true);
            } else if(dragObject.dragSource != this && dragItemInfo instanceof AppShortcut) {
                AppShortcut item = (AppShortcut) dragItemInfo;
                ShortcutInfo shortcutInfo = item.createShortcutInfo();
                AppIconView iconView = createAppIcon(shortcutInfo);
                cellView = iconView;
                cellView.ignoreAnchorPointForPosition(true);
            }
            
            // This check counts the container as it is at drop time, so a placeholder that is
            // still attached counts toward maxCount.
            final int childrenCount = container.getChildrenCount();
            //是否创建文件夹或者直接拖进退出文件夹
            final boolean createfolderOrDragInToExitFolder = childrenCount >= maxCount;
            float[] dragPosition = getDragPosition(dragObject.dragView, null);
            int cellIndex = getCellIndexAt(dragPosition[0]);
            
            // When the row is full, a drop onto a folder adds the item to that folder. A drop onto
            // an app icon merges the two icons into a new folder. A drop onto anything else falls
            // through to a normal insert.
            if (createfolderOrDragInToExitFolder) {    
                Node dropOverView = items.get(cellIndex);
                if (dropOverView != null && dropOverView instanceof FolderIcon) {     
                        FolderIcon folderIcon = (FolderIcon)dropOverView;
                    	addDragToFolder(folderIcon, dragObject);
                        relayout();
                        setDragMode(0);
                        return;
                    } else if(dropOverView != null && dropOverView instanceof AppIconView) {
                        AppIconView dragOverView = (AppIconView)dropOverView;
                        ShortcutInfo dstInfo = (ShortcutInfo) dragOverView.getItemInfo();
                        ShortcutInfo srcInfo = (ShortcutInfo) cellView.getItemInfo();
                        
                        // The new folder takes over the target icon's saved location, so it is
                        // created at the same screen and cell that the app icon used.
                        int dropCellX = dstInfo.cellX;
                        int dropCellY = dstInfo.cellY;
                        int dropScreen = dstInfo.screen;
                        
                        // The folder is created through the scene in container -101L, the same
                        // container value that layoutChildren writes for items in this row.
                        FolderHolder iFolderIcon = scene.addFolder(-101L, 
                        		dropScreen, dropCellX, dropCellY);
                        
                        if(iFolderIcon instanceof FolderIcon){
                            // 移除原来的AppIcon，否则将有一个多余的Icon
                            dropOverView.removeFromParent();
                            
                            FolderIcon folderIcon = (FolderIcon) iFolderIcon;
                            
                            // Cell coordinates of -1 are set on both shortcuts before they are
                            // added to the folder icon. Both are cleared in the same way.
                            dstInfo.cellX = -1;
                            dstInfo.cellY = -1;
                            srcInfo.cellX = -1;
                            srcInfo.cellY = -1;
                            
                            folderIcon.addItem(dstInfo);
                            folderIcon.addItem(srcInfo);
                            folderIcon.ignoreAnchorPointForPosition(true);
                            // The folder takes the replaced icon's position, so it appears exactly
                            // where that icon was, with no jump.
                            folderIcon.setPosition(dropOverView.getPosition());
                            
                            setDragMode(0);
                        }
                        return;
                    }
                }
            // The new cell starts at the placeholder's position, so relayout animates it from
            // there. It is inserted at the slot recorded in pendingIndex.
            cellView.setPosition(rootItem.getPosition());
            addCellAt(cellView, pendingIndex);
            relayout();
        }
        // Reached on each path that does not return early, so the folder feedback never outlives
        // the drop.
        setDragMode(0);
    }

    /**
     * HotSeat的布局,均分所有的空间出来，把元素放置
     */
    protected void relayout() {
        // Always lays out with animation. Callers that need an immediate snap call
        // layoutChildren(false) directly.
        layoutChildren(true);
    }
    
    /**
     * The space between the margins is split into equal slots, one per container child, and each
     * child is centred in its own slot. For example, width 500, margins 10 and 10, and 4 children
     * give slots of 120. A child 100 wide at i=2 gets x = 10 + 240 + (120 − 100) / 2 = 260. With
     * no children the loop does not run.
     */
    protected void layoutChildren(boolean withAnimation) {
        final float itemCount = container.getChildrenCount();
        float widthOfNoMargin = getWidth() - leftMargin - rightMargin;
        final float itemWidth = widthOfNoMargin / itemCount;

        final int N = (int) itemCount;
        for (int i = 0; i < N; i++) {
            final ItemNode child = items.get(i);
            final ItemInfo itemInfo = child.getItemInfo();
            if (itemInfo != null) {
                final float childWidth = child.getWidth();
                // The y position comes from calculateOffsetY for each child, and the x position
                // from the slot arithmetic above.
                final float childX = (float) ((leftMargin + (itemWidth * i) + (itemWidth - childWidth) / 2.0f));
                final float childY = calculateOffsetY(child);

                // 重置child的position，-101为HotSeat容器
                if ((i != itemInfo.screen || itemInfo.container != -101L) && child != rootItem) {
                    // The database is written only when the slot index or the container has
                    // changed, so a relayout with no moves does no database work. The placeholder
                    // is never saved.
                    itemInfo.screen = i;
                    
                    LauncherModel.updateItemLocationInDatabase(scene.getLauncher(), itemInfo, -101L, itemInfo.screen,
                               itemInfo.cellX, itemInfo.cellY);
                }

                // Stopping earlier actions keeps an old MoveTo from fighting the new target when
                // layouts arrive one after another.
                child.stopAllActions();
                if(child.getX() != childX || child.getY() != childY) {
                    if (withAnimation) {
                        // The move takes 0.15 seconds. The stop listener snaps the child to its
                        // target if an interrupted action left it elsewhere.
                        MoveTo action = MoveTo.obtain(0.15f, childX, childY);
                        action.addListener(new UIAction.EmptyActionListener() {
                            @Override
                            public void onActionStop(UIAction source) {
                                //如果设置后与子所需设置的不一样 需要重置一下， 这里会存在快速滑动，出现子的位置不是最终位置的情况
                                if(child.getX() != childX || child.getY() != childY) {
                                    child.setPosition(childX, childY);
                                }
                            }
                        });
                        child.runAction(action);
                    } else {
                        child.setPosition(childX, childY);
                    }
                }
            }
        }
    }

    /**
     * 创建新的文件夹
     */
    @Override
    public FolderIcon bindFolderIcon(FolderInfo folderInfo) {
        // The folder is placed by its info's screen value through the comparator. This method does
        // not relayout.
        FolderIcon folderIcon = createFolderIcon(folderInfo);
        addCell(folderIcon);
        return folderIcon;
    }

    /**
     * With a null comparator the cell is appended. Otherwise it is inserted at the position that
     * binarySearch reports for it.
     */
    public void addCell(final ItemNode cellView, final Comparator<ItemNode> comparator) {
        if (comparator == null) {
            appendCell(cellView);
        } else {
            // screenComparator never returns 0, so binarySearch never finds an equal element and
            // always returns −(insertion point) − 1. The cell is therefore always inserted. For
            // example, a result of −3 gives index 2.
            final int index = Collections.binarySearch(items, cellView, comparator);
            if (index < 0) {
                final int insertIndex = -(index + 1);
                items.add(insertIndex, cellView);
                container.addChild(cellView);
            }
        }
    }

    /**
     * Orders the row by each cell's ItemInfo.screen.
     */
    public void addCell(final ItemNode cellView) {
        addCell(cellView, screenComparator);
    }
    
    /**
     * 把cellView添加到末尾
     * @param cellView
     */
    protected void appendCell(ItemNode cellView) {
        // Setting screen to Integer.MAX_VALUE makes the comparator sort the cell after the others.
        // The next layoutChildren then rewrites screen to the real index.
        final ItemInfo itemInfo = cellView.getItemInfo();
        itemInfo.screen = Integer.MAX_VALUE;
        addCell(cellView);
    }

    /**
     * The caller must pass an index from 0 to items.size(). items.add throws outside that range.
     */
    protected void addCellAt(ItemNode cellView, int index) {
        container.addChild(cellView);
        items.add(index, cellView);
    }
    
    /**
     * Detaches the node from its parent and removes it from items, keeping the container and
     * items in step.
     */
    protected void removeCell(ItemNode cellView) {
        cellView.removeFromParent();
        items.remove(cellView);
    }
    
    /**
     * The placeholder is built only once. Its empty ItemInfo keeps code that reads getItemInfo()
     * working, and the anchor is ignored so that its position is its top-left corner, like the
     * icons.
     */
    protected void ensureTempNode(float width, float height) {
        if (rootItem == null) {
            rootItem = new ItemNode();
            final ItemInfo tempInfo = new ItemInfo();
            rootItem.setItemInfo(tempInfo);

            rootItem.setName("tempNode");
            rootItem.setSize(width, height);
            rootItem.ignoreAnchorPointForPosition(true);
        }
    }

    /**
     * Returns the drag view's centre in world space for views whose anchor is ignored, and its raw
     * position for anchored views. The recycle array is filled and returned when one is given,
     * which avoids an allocation.
     */
    protected float[] getDragPosition(Node dragView, float[] recycle) {
        float[] res = recycle == null ? new float[2] : recycle;
        if (dragView.isIgnoreAnchorPointForPosition()) {
            //没有锚点的view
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
     * 取消安装某个应用时，删除对应的图标
     * */

    private void removeItemsByPackage(ArrayList<String> packages) {
        // A set makes each package check constant-time while the icons and folder contents are
        // scanned.
        HashSet<String> packageNames = new HashSet<String>();
        packageNames.addAll(packages);

        // Views are only collected during the index-based scan and are removed afterwards by
        // removeViews, since detaching them mid-loop would shift the indices.
        final ArrayList<Node> removes = new ArrayList<Node>();
        final ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
        final int childCount = container.getChildrenCount();
        for (int i = 0; i < childCount; i++) {
            final Node child = container.getChildAt(i);
            if (child instanceof ItemNode) {
                ItemNode view = (ItemNode) child;
                ItemInfo tag = view.getItemInfo();
                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    final ComponentName cn = info.getComponentName();
                    if (cn != null && packageNames.contains(cn.getPackageName())) {
                        LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), info);
                        removes.add(view);
                    }
                } else if (tag instanceof FolderInfo) {
                    FolderInfo info = (FolderInfo) tag;
                    folders.add(info);
                }
            }
        }

        // This list is reused across folders and cleared after each folder that had matches.
        ArrayList<ShortcutInfo> folderRemoves = new ArrayList<ShortcutInfo>();
        for (FolderInfo info : folders) {
            for (ItemInfo s : info.getContents()) {
                if (s instanceof ShortcutInfo) {
                    final ComponentName cn = ((ShortcutInfo) s).getComponentName();
                    if (cn != null && packageNames.contains(cn.getPackageName())) {
                        folderRemoves.add((ShortcutInfo) s);
                    }
                }
            }
            // Each match is deleted from the database and removed from the folder info, even when
            // the folder's icon is not being rebuilt here.
            if(folderRemoves.size() > 0){
                for(ShortcutInfo s : folderRemoves){
                     // 做Model层的物理删除
                    LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), s);
                    info.removeItem(s);
                }
                
                // A folder left with one item or none is dissolved. The exception is when a folder
                // is open, in which case the scene only closes it and the folder itself is kept.
                if(info.getContents().size() <= 1){
                	if(scene.isFolderOpen()){
                        scene.closeOpenFolder();
                    }else{
                        CellView child = null;
                        Cell oldCell = null;

                        if(info.getContents().size() == 1){
                            final ItemInfo itemInfo = info.getContents().get(0);
                            child = createAppIcon((ShortcutInfo) itemInfo);
                            // The Cell only carries the folder's location over to canPlaceItem.
                            // Its paddingX field holds the folder's screen.
                            oldCell = new Cell();
                            // 把文件夹的容器信息放到最终的AppIcon上
                            oldCell.x = info.cellX;
                            oldCell.y = info.cellY;
                            oldCell.width = info.spanX;
                            oldCell.height = info.spanY;
                            oldCell.paddingX = info.screen;
                            child.setPosition(child.getPosition());
                        }

                        // 删除文件夹
                        LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), info);
                        scene.removeFolder(info);
                        // 在删除folder图标后将图标添加到container的位置
                        if (child != null && info.container == -101L) {
                            canPlaceItem(child, oldCell.paddingX, oldCell.x, oldCell.y, oldCell.width, oldCell.height);
                        }
                    }
                }
                
                folderRemoves.clear();
            }
        }
        
        // 统一从view中删除
        removeViews(removes);
    }

    /**
     * 应用不可用时，删除对应的图标并保存其信息
     * */
    private void removeItemsByComponent(ArrayList<ItemInfo> appInfos) {
        // Only AppShortcut entries contribute components. Other ItemInfo types in the list are
        // skipped.
        final HashSet<ComponentName> cns = new HashSet<ComponentName>();
        for (ItemInfo item : appInfos) {
            if (item instanceof AppShortcut) {
                cns.add(((AppShortcut) item).getComponent());
            }
        }

        final ArrayList<Node> removes = new ArrayList<Node>();
        final int childCount = container.getChildrenCount();
        for (int i = 0; i < childCount; i++) {
            final Node child = container.getChildAt(i);
            if (child instanceof ItemNode) {
                ItemNode view = (ItemNode) child;
                ItemInfo tag = view.getItemInfo();
                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    // Matching uses the shortcut intent's full component, not just the package, so
                    // other activities from the same app stay.
                    final ComponentName cn = info.intent.getComponent();
                    if (cn != null && cns.contains(cn)) {
                        UnavailableAppUtils.saveUnavailableItem(UIAndroidHelper.getContext(), info);
                        removes.add(view);
                    }
                } else if (tag instanceof FolderInfo) {
                    ArrayList<ItemInfo> folderRemoves = new ArrayList<ItemInfo>();
                    FolderInfo info = (FolderInfo) tag;
                    for (ItemInfo s: info.getContents()) {
                        if (s instanceof ShortcutInfo) {
                            final ComponentName cn = ((ShortcutInfo) s).intent.getComponent();
                            if (cn != null && cns.contains(cn)) {
                                folderRemoves.add(s);
                            }
                        }
                    }
                    if(folderRemoves.size() > 0){
                        for(ItemInfo s : folderRemoves){
                            UnavailableAppUtils.saveUnavailableItem(UIAndroidHelper.getContext(), s);
                            // Folder contents are saved as unavailable and removed from the
                            // folder. The folder itself is kept even if it becomes empty or holds
                            // a single item.
                            info.removeContent(s, false);
                        }
                    }
                }
            }
        }
        removeViews(removes);
    }
    
    /**
     * 从容器中删除指定View
     */
    protected void removeViews(ArrayList<Node> removes) {
        // Views that are drop targets are unregistered from the drag layer before they are
        // detached and cleaned up. The row is relaid out once, after all the removals.
        for (Node remove : removes) {
            if (remove instanceof DropTarget) {
                dragLayer.removeDropTarget((DropTarget)remove);
            }
            remove.removeFromParent();
            remove.cleanup();
        }
        relayout();
    }
    
    /**
     * 设置拖拽状态
    * @param dragMode
     */
    protected void setDragMode(int dragMode) {
        // Changing to 0 closes any open folder and hides the focus animation, and 2 only hides the
        // focus. 1 changes nothing else, and any other value is handled like 0. Setting the
        // current mode again does nothing.
        if(dragMode != this.dragMode){
            if(dragMode == 0){
                clearOpenFolder();
                hideFolderFocus();
            } else if (dragMode == 2) {
                hideFolderFocus();
            }else if(dragMode == 1){
                // 文件夹动画状态，无需处理
            }else{
                clearOpenFolder();
                hideFolderFocus();
            }
            this.dragMode = dragMode;
        }
    }
    
    /**
     * 用来设置拖拽到的ItemNode
     * 与之前的不同时重置拖拽状态
     * @param dragOverView 拖拽到的ItemNode
     */
    protected void setDragOverNode(ItemNode dragOverView) {
        // Moving to a different cell drops any folder feedback tied to the previous one before the
        // new cell is recorded.
        if (dragOverNode != dragOverView) {
            setDragMode(0);
            dragOverNode = dragOverView;
        }
    }
    
    /**
     * 拖拽AppIcon到Folder中
     * @param folderIcon 经过并drop到的FolderIcon
     * @param dragSession 拖拽的实体信息
     * @return true或者false
     */
    protected boolean addDragToFolder(FolderIcon folderIcon, DragSession dragSession) {
        // Returns true when the folder took the drop and false when it refused it, in which case
        // its drag-enter feedback is cleared.
        boolean accept;
        if (folderIcon.acceptDrag(dragSession.dragInfo)) {
            ItemInfo info = (ItemInfo) dragSession.dragInfo;
            // When the item is dropped back into the folder it came from, and the drag started in
            // a folder view, beginDrag is called on that folder before onDrop.
            if (info.container == folderIcon.getFolderInfo().id && dragSession.dragSource instanceof BaseFolderView) {
                folderIcon.getFolder().beginDrag();
            }
            folderIcon.onDrop(dragSession);
            accept = true;
        } else {
            folderIcon.onDragExit(null);
            accept = false;
        }
        return accept;
    }
    
    /**
     * 拖拽经过已满的HotSeat中的某个格子时，显示文件夹动画或者打开文件夹
     * @param dragOverNode 拖拽经过的ItemNode
     * @param dragSession 拖拽的实体信息
     */
    protected void handleDropOverCell(final ItemNode dragOverNode, DragSession dragSession) {
        // Called on each hover over a full row. It runs a small state machine: mode 0 leads either
        // to 1 (focus animation) or to 2 (open folder), and a state whose condition no longer
        // holds drops back to 0.
        ItemInfo info = (ItemInfo) dragSession.dragInfo;
        boolean userFolderPending = isUserFolderPending(dragOverNode, dragSession, false);

        if (this.dragMode == 0 && userFolderPending) {
            // Scheduling with a zero delay runs showFolderFocus on the node's next update instead
            // of inside this hover callback. showFolderFocus then sets mode 1.
            dragOverNode.scheduleOnce(new UpdateTask() {
                
                @Override
                public void update(Object target, float deltaTime) {
                    showFolderFocus(dragOverNode);
                }
            }, 0.0f);
            
        } else {
            // Only a FolderIcon that accepts the dragged info can be opened, and only from mode 0.
            boolean willAddToFolder = canAddToFolder(info, dragOverNode);
            if (willAddToFolder && this.dragMode == 0) {
                setDragMode(2);
                if (dragOverNode instanceof PlainFolderView) {
                    // openFolder is assigned only for these two folder view types.
                    openFolder = (PlainFolderView)dragOverNode;
                }
                else if (dragOverNode instanceof CompactOnlineFolderView) {
                    openFolder = (CompactOnlineFolderView)dragOverNode;
                }
                openFolder.onDragEnter((Object) info);
            } else {
                // Leaves mode 2 when the hovered cell no longer accepts the item. It leaves mode 1
                // when folder creation is no longer pending.
                if (this.dragMode == 2 && !willAddToFolder) {
                    setDragMode(0);
                }

                if (this.dragMode == 1 && !userFolderPending) {
                    setDragMode(0);
                }
            }
        }
    }
    
    /**
    * 判断拖拽到该节点上时是否可以开始创建文件夹
    * @param dropOverView 拖拽经过的ItemNode
    * @param d 拖拽的实体信息
    * @param considerTimeout 是否考虑allowDropTimeout
    */
    private boolean isUserFolderPending(ItemNode dropOverView, DragSession d, boolean considerTimeout) {
        // The method returns false when there is no target, when the target is the dragged node
        // itself, when the timeout applies but is not allowed, or when the target is already a
        // folder.
        boolean ignore = dropOverView == d.dragNode;
        if (dropOverView == null || ignore 
                || (considerTimeout && !allowDropTimeout) 
                || (dropOverView instanceof FolderIcon)) {
            return false;
        }
        
        ItemInfo info = (ItemInfo)d.dragInfo;
        ItemInfo dragOverItemInfo = dropOverView.getItemInfo();
        
        String pkg = null;
        
        // An app icon whose package HotSeatUtils.isHotseatPackage reports never starts a folder.
        if (dragOverItemInfo instanceof ShortcutInfo) {
    		ShortcutInfo opInfo = (ShortcutInfo)dragOverItemInfo;
        	
        	if( opInfo.intent.getComponent() != null ) {
        		pkg = opInfo.intent.getComponent().getPackageName();
        	}
        	
        	if(pkg != null && HotSeatUtils.isHotseatPackage(pkg))
        		return (false);
        } 
        
        // 按被拖拽项的类型判断
        if (info.itemType == 0 || info.itemType == 1) {
            ignore = true;
        }
        return ignore;
    }
    
   
    /**
     * 拖拽目标View是否能放进去Folder中
     * @param dragInfo 拖拽的实体
     * @param dropOverView 经过的ItemNode
     */
    protected boolean canAddToFolder(Object dragInfo, ItemNode dropOverView) {
        // Only FolderIcon cells can take the item, and only when their acceptDrag accepts the
        // dragged info.
        boolean canAddToFolder = false;
        if (dropOverView instanceof FolderIcon) {
            FolderIcon fi = (FolderIcon)dropOverView;
            if (fi.acceptDrag(dragInfo)) {
                canAddToFolder = true;
            }
        }
        return canAddToFolder;
    }
    
    
    /**
     * Runs only while no animator exists, so repeated scheduling shows the animation once. Mode 1
     * is set before the animator is assigned, because setDragMode(1) does not hide anything.
     */
    private void showFolderFocus(Node baseNode) {
        if (folderFocusAnimator == null) {
            setDragMode(1);
            IntRect appIconRect = scene.getIconBounds();
            // A copy of the icon bounds with its origin moved to 0,0 keeps the size but places the
            // animation relative to baseNode.
            IntRect realIconRect = new IntRect(appIconRect);
            realIconRect.setY(0); 
            realIconRect.setX(0);
            folderFocusAnimator = FolderAnimation.loadFolderFromFile("kk_folderfocusanimation.xml", 
            		baseNode, realIconRect);
            folderFocusAnimator.onShow();
        }
    }
    
    /**
     * The folder gets a drag exit before the reference is dropped, so its hover state is cleared.
     */
    private void clearOpenFolder() {
        if (openFolder != null) {
            openFolder.onDragExit(null);
            openFolder = null;
        }
    }
    
    /**
     * The animation is hidden and its reference cleared, which lets a later showFolderFocus create
     * a new one.
     */
    private void hideFolderFocus() {
        if (folderFocusAnimator != null) {
            folderFocusAnimator.onHide();
            folderFocusAnimator = null;
        }
    }
    
    /**
     * Only screen is used, and the cell and span arguments are ignored. The child must carry a
     * ShortcutInfo or the cast throws. The method always returns true.
     */
    @Override
    public boolean canPlaceItem(CellView child, int screen, int cellX, int cellY, int spanX, int spanY) {
        
        ItemNode itemView = (ItemNode)child;
        ItemInfo itemInfo = itemView.getItemInfo();
        ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
        // A new icon is built from the child's info rather than reusing the child, and it starts
        // at the child's position so that relayout animates it from there.
        AppIconView iconView = createAppIcon(shortcutInfo);
        
        iconView.setPosition(child.getPosition());
        // Setting screen before addCell makes the comparator insert the icon at that slot.
        shortcutInfo.screen = screen;
        iconView.ignoreAnchorPointForPosition(true);
        addCell(iconView);
        
        relayout();
        return true;
    }
    
    /**
     * Orders cells by ascending screen. For equal screens it returns -1, so with binarySearch's
     * compare(element, key) a new cell lands after existing cells that share its screen.
     */
    private Comparator<ItemNode> screenComparator = new Comparator<ItemNode>() {

        @Override
        public int compare(ItemNode object1, ItemNode object2) {
            return compareScreens(object1, object2);
        }
        
        public int compareScreens(ItemNode object1, ItemNode object2) {
            final int screen1 = object1.getItemInfo().screen;
            final int screen2 = object2.getItemInfo().screen;
            
            if (screen1 != screen2) {
                return object1.getItemInfo().screen - object2.getItemInfo().screen;
            }
            return -1;
        };
    };
    
    /**
     * A long press on an icon scales it up, then starts a drag that hides the source. No drag
     * starts when isLongPressEnabled is false, while any child is animating, or when the icon is
     * one that HotSeatUtils marks as a fixed hot-seat app.
     */
    private GestureListener gestureListener = new UIGestureAdapter() {
        @Override
        public boolean onLongPress(UIInputEvent event, final float x, final float y) {
            
            if (isLongPressEnabled()) {
                // 有子节点正在执行动作时不触发
                for (Node child : container.getChildren()) {
                    if (child.getNumberOfRunningActions() > 0) {
                        return true;
                    }
                }
                
                final Node node = findChildAt(x, y);
                if (node != null && node instanceof ItemNode) {
                    final ItemInfo info = ((ItemNode) node).getItemInfo();
                    if(info instanceof ShortcutInfo) {
                    	ShortcutInfo shortcutInfo = (ShortcutInfo)info;
                        if(HotSeatUtils.isHotseatAppItem(shortcutInfo)) {
                            return false;
                        }
                    }
                    
                    // The scale-up lasts 0.15 seconds. The drag starts only when it finishes,
                    // through CallFunc, and the original scale is restored after startDrag.
                    ScaleTo scaleAction = ScaleTo.obtain(0.15f, 1.1f);
                    final float startScale = node.getScale();
                    node.stopAllActions();
                    node.runAction(SequenceAction.obtain(scaleAction, CallFunc.create(new Runnable() {
                        
                        @Override
                        public void run() {
                            // Pending touch handling is cancelled first, so the press does not
                            // also register as a tap once the drag takes over.
                            dragLayer.cancelTouch();
                            dragLayer.startDrag(node, null, AbstractHotSeat.this, ((ItemNode)node).getItemInfo(), 
                                    DragLayer.MODE_HIDE_SOURCE);
                            node.setScale(startScale);
                        }
                    })));
                }
                return false;
            }
            
            return true;
        }
    }; 
    
    /**
     * Subclasses can override this to turn off dragging from the row.
     */
    protected boolean isLongPressEnabled(){
        return true;
    }
    
    /**
     * 根据LauncherModel中的记录，把图标放回HotSeat或者HotSeat上的文件夹内
     * @param shortcutInfo
     */
    private boolean addShortcutFromModel(ShortcutInfo shortcutInfo) {
        
        // Returns true when the shortcut was handled, including when an identical icon is already
        // present. Returns false when there is no model record or the record points to a place
        // that cannot take it.
        boolean findOutNow = false;
        if (shortcutInfo != null && shortcutInfo.intent != null) {
                // The model record is matched by intent, and its id and location are copied onto
                // the new shortcut, which is given a single-cell span.
                ItemInfo result = LauncherModel.findItemByIntent(scene.getLauncher(), shortcutInfo.intent);
                if (result != null) {
                    shortcutInfo.id = result.id;
                    shortcutInfo.container = result.container;
                    shortcutInfo.screen = result.screen;
                    shortcutInfo.cellX = result.cellX;
                    shortcutInfo.cellY = result.cellY;
                    shortcutInfo.spanX = 1;
                    shortcutInfo.spanY = 1;
                } else {
                    return false;
                }
            // A record in container -101L goes back into this row. It is placed only if the row
            // has room and the saved screen is below maxCount.
            if (result.container == -101L) {
                Logcat.log("jdoe", "HotSeat,onBindItem():result不为空");
                if (items.size() < maxCount && result.screen < maxCount) {
                    for (ItemNode oldItemView : items) {
                        ItemInfo itemInfo = oldItemView.getItemInfo();
                        if (itemInfo instanceof ShortcutInfo) {
                            ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
                            if (itemShortcutInfo == null || itemShortcutInfo.intent == null
                                    || itemShortcutInfo.intent.getComponent() == null) {
                                continue;
                            }
                            if (shortcutInfo == null || shortcutInfo.intent == null
                                    || shortcutInfo.intent.getComponent() == null) {
                                continue;
                            }

                            // Duplicates are found by comparing the component's string form. A
                            // match returns true without adding a second icon.
                            String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
                            String shortcutInfoToString = shortcutInfo.intent.getComponent().toString();
                            if (itemShortcutInfoToString != null
                                    && itemShortcutInfoToString.equals(shortcutInfoToString)) {
                                Logcat.log("jdoe", "HotSeat,onBindItem(),在HotSeat上有相同的icon");
                                return true;
                            }
                        }

                    }
                    AppIconView appIconView = createAppIcon(shortcutInfo);
                    appIconView.setItemInfo(shortcutInfo);

                    // A saved screen past the end of the list is appended, and one within range is
                    // inserted at that slot. For example, with 2 items, screen 4 is appended and
                    // screen 1 is inserted at index 1.
                    if (result.screen > items.size()) {
                        appendCell(appIconView);
                    } else {
                        addCellAt(appIconView, result.screen);
                    }

                    relayout();
                    Logcat.log("jdoe", "HotSeat,onBindItem():添加到hotseat成功");

                    return true;
                }
            } else if (result.container > 0) {
                FolderBase folderInfo = LauncherScene.getFolderInfo(result.container);
                if (folderInfo != null && folderInfo.container == -101L) {
                    Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                            + "在hotseat文件夹内的icon" + shortcutInfo.toString());
                    if (folderInfo.screen < maxCount) {
                        Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                + "||folderInfo.screen" + folderInfo.screen);
                        // If the folder's slot exists and holds a FolderIcon, the shortcut is
                        // added unless the folder already has the same component. If the slot
                        // holds something else, a new empty folder is inserted at that slot for
                        // it.
                        if (folderInfo.screen < items.size()) {
                            Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                    + "||mCellArray.size()" + items.size());
                            Node child = getItem(folderInfo.screen);
                            if (child instanceof FolderIcon) {
                                Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                        + "获取到了所在的文件夹");
                                FolderIcon folderIcon = (FolderIcon) child;
                                FolderInfo userFolderInfo = folderIcon.getFolderInfo();
                                ArrayList<ItemInfo> contents = userFolderInfo.getContents();
                                for (ItemInfo itemInfo : contents) {
                                    if (itemInfo instanceof ShortcutInfo) {
                                        ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
                                        if (itemShortcutInfo == null || itemShortcutInfo.intent == null
                                                || itemShortcutInfo.intent.getComponent() == null) {
                                            continue;
                                        }
                                        if (shortcutInfo == null || shortcutInfo.intent == null
                                                || shortcutInfo.intent.getComponent() == null) {
                                            continue;
                                        }

                                        String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent()
                                                .toString();
                                        String shortcutInfoToString = shortcutInfo.intent.getComponent().toString();
                                        if (itemShortcutInfoToString != null
                                                && itemShortcutInfoToString.equals(shortcutInfoToString)) {
                                            findOutNow = true;
                                            Logcat.log("jdoe", "HotSeat,onBindItem(),icon所在的文件夹内有相同的icon");
                                            break;
                                        }

                                    }
                                }
                                // The cell coordinates are cleared before the shortcut joins the
                                // folder, in the same way as folders are created in onDrop.
                                if (!findOutNow) {
                                    shortcutInfo.cellX = -1;
                                    shortcutInfo.cellY = -1;
                                    child = (FolderIcon) child;
                                    ((FolderIcon) child).addItem(shortcutInfo);
                                }
                                return true;
                            } else {
                                Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                        + "||mCellArray.size()" + items.size() + "新建文件夹，并把icon加进去");
                                // A new folder is inserted at the folder's saved slot. It is not
                                // relaid out here.
                                FolderIcon folderIcon = createFolderIcon(new FolderInfo());
                                folderIcon.ignoreAnchorPointForPosition(true);
                                addCellAt(folderIcon, folderInfo.screen);
                                folderIcon.addItem(shortcutInfo);
                                return true;
                            }
                        } else {

                            Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                    + "新建文件夹，并把icon加进去");

                            // When the saved slot is past the end of the row, the new folder is
                            // appended.
                            FolderIcon folderIcon = createFolderIcon(new FolderInfo());
                            folderIcon.ignoreAnchorPointForPosition(true);
                            appendCell(folderIcon);
                            folderIcon.addItem(shortcutInfo);
                            return true;
                        }

                    }

                }

            }
        }
        return false;
        
    }
    
    /**
     * 从数据库中查找并且创建icon或者加入文件夹内
     * @param shortcutInfo
     */
    private boolean addShortcutFromDb(ShortcutInfo shortcutInfo) {
        
        // Mirrors addShortcutFromModel, but reads the location that removeItemsByComponent saved
        // for the unavailable app instead of the launcher model.
        boolean findOutNow = false;
        ItemInfo result = UnavailableAppUtils.queryUnavailableItem(UIAndroidHelper.getContext(), shortcutInfo);
        // The saved item must have been in this row. It is restored only if the row has room and
        // its saved screen is below maxCount.
        if (result != null && result.container == -101L) {
            Logcat.log("jdoe", "HotSeat,onBindItem():result不为空");
            if (items.size() < maxCount && result.screen < maxCount) {
                for (ItemNode oldItemView : items) {
                    ItemInfo itemInfo = oldItemView.getItemInfo();
                    if (itemInfo instanceof ShortcutInfo) {
                        ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
                        if (itemShortcutInfo == null || itemShortcutInfo.intent == null
                                || itemShortcutInfo.intent.getComponent() == null) {
                            continue;
                        }
                        if (shortcutInfo == null || shortcutInfo.intent == null
                                || shortcutInfo.intent.getComponent() == null) {
                            continue;
                        }

                        String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
                        String shortcutInfoToString = shortcutInfo.intent.getComponent().toString();
                        if (itemShortcutInfoToString != null
                                && itemShortcutInfoToString.equals(shortcutInfoToString)) {
                            Logcat.log("jdoe", "HotSeat,onBindItem(),在HotSeat上有相同的icon");
                            return true;
                        }
                    }

                }
                // The container is set to -101L so the new icon's info belongs to this row. Its
                // screen is corrected on the next layout.
                shortcutInfo.container = -101L;
                AppIconView appIconView = createAppIcon(shortcutInfo);
                appIconView.setItemInfo(shortcutInfo);

                // As in the model path, a saved screen past the end is appended and any other
                // screen is inserted at that index.
                if (result.screen > items.size()) {
                    appendCell(appIconView);
                } else {
                    addCellAt(appIconView, result.screen);
                }

                relayout();
                Logcat.log("jdoe", "HotSeat,onBindItem():添加到hotseat成功");

                return true;
            }
        } else if (result != null && result.container > 0) {
            FolderBase folderInfo = LauncherScene.getFolderInfo(result.container);
            if (folderInfo != null && folderInfo.container == -101L) {
                Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                        + "在hotseat文件夹内的icon" + shortcutInfo.toString());
                if (folderInfo.screen < maxCount) {
                    Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                            + "||folderInfo.screen" + folderInfo.screen);
                    if (folderInfo.screen < items.size()) {
                        Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                + "||mCellArray.size()" + items.size());
                        Node child = getItem(folderInfo.screen);
                        if (child instanceof FolderIcon) {
                            Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                    + "获取到了所在的文件夹");
                            FolderIcon folderIcon = (FolderIcon) child;
                            FolderInfo userFolderInfo = folderIcon.getFolderInfo();
                            ArrayList<ItemInfo> contents = userFolderInfo.getContents();
                            for (ItemInfo itemInfo : contents) {
                                if (itemInfo instanceof ShortcutInfo) {
                                    ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
                                    if (itemShortcutInfo == null || itemShortcutInfo.intent == null
                                            || itemShortcutInfo.intent.getComponent() == null) {
                                        continue;
                                    }
                                    if (shortcutInfo == null || shortcutInfo.intent == null
                                            || shortcutInfo.intent.getComponent() == null) {
                                        continue;
                                    }

                                    String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent()
                                            .toString();
                                    String shortcutInfoToString = shortcutInfo.intent.getComponent().toString();
                                    if (itemShortcutInfoToString != null
                                            && itemShortcutInfoToString.equals(shortcutInfoToString)) {
                                        findOutNow = true;
                                        Logcat.log("jdoe", "HotSeat,onBindItem(),icon所在的文件夹内有相同的icon");
                                        break;
                                    }

                                }
                            }
                            if (!findOutNow) {
                                shortcutInfo.cellX = -1;
                                shortcutInfo.cellY = -1;
                                child = (FolderIcon) child;
                                ((FolderIcon) child).addItem(shortcutInfo);
                            }
                            return true;
                        } else {
                            Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                    + "||mCellArray.size()" + items.size() + "新建文件夹，并把icon加进去");
                            FolderIcon folderIcon = createFolderIcon(new FolderInfo());
                            folderIcon.ignoreAnchorPointForPosition(true);
                            addCellAt(folderIcon, folderInfo.screen);
                            folderIcon.addItem(shortcutInfo);
                            return true;
                        }
                    } else {

                        Logcat.log("jdoe", "HotSeat,onBindItem():folderInfo.container:" + folderInfo.container
                                + "新建文件夹，并把icon加进去");

                        FolderIcon folderIcon = createFolderIcon(new FolderInfo());
                        folderIcon.ignoreAnchorPointForPosition(true);
                        appendCell(folderIcon);
                        folderIcon.addItem(shortcutInfo);
                        return true;
                    }

                }

            }

        }
        return false;
        
    }
}
