/*
 * Acts as the Live home screen view: it supplies its workspace, hotseat, dot page indicator and
 * drop toolbar, adds a hidden loading spinner and a hidden clear-up box, and wires the box to the
 * workspace, scene and drag layer as each arrives. Bound apps pass through AppFilter before
 * reaching the workspace. A tapped item launches a dash entry, starts a shortcut after a click
 * effect with source bounds and logging, or toggles a folder. Half-drawer transitions cancel any
 * workspace gesture, then animate the workspace scale between 1 and a computed end scale while the
 * hotseat slides out or back and the page indicator tracks the scale. Clear-up mode is entered by
 * resetLive and left by enableTouchIfReady only once the box ejects every item.
 */
package com.milarix.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcher.dashbox.DashIconView;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.halfdrawer.HalfDrawerView;
import com.milarix.launcher.loading.LiveGuideNode;
import com.milarix.launcher.loading.LoadingSpinnerNode;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.InterpolatorFactory;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.LauncherView;
import com.milarix.launcherframework.views.PageIndicator;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.model.FolderSelectThemeModel;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.EdgeListener;

import java.util.ArrayList;

/**
 * Live主界面
 */
public class LiveScreen extends LauncherView {
    
    private CellView cellLayout;
    
    /**
     * Last shortcut child tapped; onResume restores its opacity and clears it.
     */
    private ItemNode clickedChild = null;
    
    /**
     * Indicator y read at construction; transitions offset the indicator from this base and put it
     * back here.
     */
    private float originalY;
    
    private LiveWorkspace workspace;
    
    private LoadingSpinnerNode loadingView;
    
    /**
     * Null until first needed; holds the begin scale 1 and the half-drawer end scale.
     */
    private ScaleState scaleState;
    
    private LiveClearUpBox clearUpBox;
    
    /**
     * 主场景
     */
    private LiveMainScene liveScene;
    
    /**
     * Reads pageIndicator and workspace, so both must already be assigned when this body runs; the
     * box is created with the workspace, and the workspace then gets the box back.
     */
    public LiveScreen() {
        originalY = pageIndicator.getY();
        loadingView = createLoadingView();
        addLoadingView();
        clearUpBox = createClearUpBox();
        addClearUpBox();
        workspace.setClearUpBox(clearUpBox);
    }
    
    /**
     * The clear-up state can be left only while the clear-up box is idle (no icon flying into it).
     */
    public boolean canRestoreFolder() {
        // A missing box counts as idle.
        return clearUpBox == null || clearUpBox.isIdle();
    }

    public LiveClearUpBox getClearUpBox() {
        return clearUpBox;
    }
    
    @Override
    public BaseWorkspace getWorkspace() {
        return getWorkspace2();
    }
    
    public LiveWorkspace getWorkspace2() {
        return workspace;
    }
    
    @Override
    public BaseWorkspace createWorkspace() {
        // Keeps the typed reference that the rest of this class uses instead of the base-class
        // workspace.
        workspace = new LiveWorkspace();
        return workspace;
    }
    
    @Override
    protected LiveIconStateModel createModel() {
        return new LiveIconStateModel();
    }
    
    @Override
    protected FolderSelectThemeModel createFolderModel() {
        return new FolderSelectThemeModel();
    }
    
    @Override
    public AbsHotSeat createHotseat() {
        return AbsHotSeat.createFromConfig("live_hotseat.xml");
    }
    
    @Override
    protected AbsDropTarget createDragController() {
        return new DropTargetToolbar();
    }
    
    @Override
    protected PageIndicator createPageIndicator() {
        PageIndicator indicator = new DotPageIndicator(this);
        return indicator;
    }
    
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Each time the screen is shown, drag-layer edge events go to the workspace; the cast
        // throws ClassCastException if the workspace is not an EdgeListener.
        if (isVisible == true) {
            dragLayer.setEdgeListener((EdgeListener) workspace);
        }
    }
    
    @Override
    public void setScene(LauncherScene scene) {
        super.setScene(scene);
        // Super runs before the check, then any scene other than LiveMainScene throws; the
        // clear-up box gets the scene only after the check passes.
        if (scene instanceof LiveMainScene == false) {
            throw new RuntimeException("Live Home Screen must be in LiveMainScene");
        }
        this.liveScene = (LiveMainScene) scene;
        
        if (clearUpBox != null) {
            clearUpBox.setScene(liveScene);
        }
    }
    
    @Override
    public void attachDragLayer(DragLayer dragLayer) {
        super.attachDragLayer(dragLayer);
        
        if (clearUpBox != null) {
            // Uses the dragLayer field filled by the super call.
            clearUpBox.setDragLayer(this.dragLayer);
        }
    }
    
    @Override
    public boolean hasOpenOverlay() {
        // False before any scene is set; otherwise true only while the scene reports state 3.
        return liveScene == null ? false : (liveScene.getScreenState() == 3);
    }
    
    @Override
    protected void openMenu() {
        BaseWorkspace ws = getWorkspace2();
        // An unfinished workspace gesture is cancelled first so it does not keep running under the
        // swipe.
        if (ws.isInMotion()) {
            ws.handleTouchCancelled(ws, null);
        }
        liveScene.onSwipeStartHome();
    }
    
    @Override
    protected void closeOverlay() {
        liveScene.settleAfterDown();
    }
    
    public void bindAddedApps(ArrayList<AppShortcut> appInfos, final boolean isInstalled) {
        Logcat.log("jdoe", this.isDisposed() + "==LiveHomeScreen.onBindAppsAdded()===="+appInfos.size());
        // A disposed screen ignores the whole batch.
        if (isDisposed()) {
            return;
        }
        
        for (AppShortcut appInfo : appInfos) {
            // 尝试过滤相关应用程序，如果被过滤则直接进行下一项应用程序
            if (AppFilter.isFiltered(appInfo)) {
                continue;
            }
            
            workspace.onBindAppsAdded(appInfo, isInstalled);
        }
    }
    
    /**
     * 升级、卸载应用，更新到对应的快捷方式上
     */
    @Override
    public void updateApps(ArrayList<String> packages, ArrayList<ItemInfo> removedInfos, boolean isUninstall) {
        super.updateApps(packages, removedInfos, isUninstall);
        // The base update runs first; the box prunes its held items only while the workspace is in
        // clear-up mode.
        if (getWorkspace2().isClearUpMode() && clearUpBox != null) {
            clearUpBox.removePackages(packages, removedInfos, isUninstall);
        }
    }
    
    @Override
    public void onItemDropped(final ItemNode child) {
        // Drag-locked children ignore the tap. Dash items launch at once after stopping this
        // screen's actions, shortcuts start after a click effect, and folders toggle.
        if (getWorkspace2().isDragLocked(child) == false) {
            ItemInfo tag = child.getItemInfo();
            if (tag instanceof DashInfo) {
                stopAllActions();
                final DashIconView dashView = (DashIconView) child;
                dashView.launch();
            } else if (tag instanceof ShortcutInfo) {
                //1.获取启动应用指定的Intent
                final Intent intent = ((ShortcutInfo) tag).intent;
                //2.获取启动该应用的icon的位置
                float[] position = new float[] {
                    child.getX(), child.getY()
                };
                // Local x and y become world coordinates, then are flipped to top-down screen
                // space with the status bar added: e.g. world (300, 500) for a 200x200 icon on a
                // 1920 px screen with a 60 px bar gives left 300 - 100 = 200 and top 1920 + 60 -
                // 500 - 100 = 1380, so the rect spans 200..400 by 1380..1580.
                position = child.getParentNode().convertToWorldSpace(position[0], position[1]);
                position[0] -= (child.getWidth()) / 2;
                position[1] = (Gdx.graphics.getHeight() + LauncherUtils.getStatusBarHeight(liveScene.getLauncher()) - position[1] - child.getHeight() / 2);
                //3.将启动该应用的Icon位置放在Intent中
                intent.setSourceBounds(new Rect((int) position[0], (int) position[1], (int) position[0] + (int) child.getWidth(),
                    (int) position[1] + (int) child.getHeight()));
                
                final ShortcutInfo info = (ShortcutInfo) tag;
            
                Logcat.log("jdoe", position[0] + "==LiveHomeScreen=="+ position[1]+"==onChildClick()===="+info.toString());
            
                // Run by the click effect; it resets the icon's opacity and logs the launch.
                Runnable op = new Runnable() {
                    public void run() {
                        Logcat.log("jdoe","LFHomeScreen.onChildClick(...).new Runnable() {...}.run()====");
                        child.setOpacity(1.0f);
                        // The package comes from the component when there is one, otherwise from
                        // the intent.
                        String packageName = info.intent.getPackage();
                        ComponentName component = info.getComponent();
                        
                        if (component != null) {
                            packageName = component.getPackageName();
                        }
                        
                        // log the counter of clicking application by user
                        if (packageName != null && info.launchCount > 0) {
                            // Reached only with a known package and a positive launch count.
                            ActionLogger.logPackageLaunch(UIAndroidHelper.getContext(), packageName, info.launchCount);
                        }
                        
                        // if the icon need to handle the click event of the signature
                        if (child instanceof SignIconView) {
                            SignIconView signIconView = (SignIconView) child;
                            // A visible badge with its own intent takes over the click: the
                            // shortcut's package and class go in as the extras "package" and
                            // "class", and the badge intent goes to NQSDKLiveAdapter instead of an
                            // ordinary launch log.
                            if (signIconView.isBadgeVisible()) {
                                Intent badgeIntent = signIconView.getIntent();
                                if (badgeIntent != null) {
                                    String packageNameTmp = null;
                            	    String className = null;
                            	    packageNameTmp = intent.getPackage();
                            	    ComponentName componentName = intent.getComponent();
                            	    if (componentName != null) {
                            	        packageNameTmp = componentName.getPackageName();
                            	        className = componentName.getClassName();
                            	    }
                            	    if (packageNameTmp != null) {
                            	        badgeIntent.putExtra("package", packageNameTmp);
                            	    }
                            	    if (className != null) {
                            	        badgeIntent.putExtra("class", className);
                            	    }
                            
                                    NQSDKLiveAdapter.onBadgeClick(scene.getLauncher(), badgeIntent);
                                } else {
                                    // Without a badge intent the tap is logged as an ordinary
                                    // launch.
                                    ActionLogger.logLaunch(intent, tag, 0);
                                }
                            } else {
                                ActionLogger.logLaunch(intent, tag, 0);
                            }
                        } else {
                            Logcat.log("jdoe","LiveHomeScreen.onChildClick()==22=="+info.toString());
                            ActionLogger.logLaunch(intent, tag, 0);
                        }
                    }
                    
                };
                // Remembered so onResume can reset its opacity.
                clickedChild = child;
                child.playClickEffect(LauncherConfig.getMinScreenCount(UIAndroidHelper.getContext()), op);
                // Cleared as soon as the tap is handled, before the click effect finishes.
                info.pending = false;
                // 记录是否有移除new安装应用的记录
                if (info.getComponent() != null) {
                    // The new-install mark is removed from the stored config and from the icon;
                    // the cast expects every shortcut child with a component to be an AppIconView.
                    LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(), info.getComponent().flattenToString());
                    ((AppIconView) child).removeNewInstallEffect();
                }
            } else if (tag instanceof FolderInfo) {
                FolderIcon folderIcon = (FolderIcon) child;
                // An open folder closes on tap; a closed one opens.
                if (((FolderInfo) tag).isOpen()) {
                    scene.closeFolder((FolderController) folderIcon.getFolder());
                } else {
                    scene.openFolder((FolderHolder) folderIcon);
                }
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Restores the last clicked icon once, then drops the reference.
        if (null != clickedChild) {
            clickedChild.setOpacity(1.0f);
            clickedChild = null;
        }
    }
    
    private void addLoadingView() {
        if (loadingView != null) {
            // Added to the tree hidden.
            loadingView.setVisible(false);
            addChild(loadingView);
        }
    }
    
    private LoadingSpinnerNode createLoadingView() {
        LoadingSpinnerNode view = new LoadingSpinnerNode();
        return view;
    }
    
    public void bindAllApps(ArrayList<ItemInfo> list) {
        // Only AppShortcut items go through AppFilter; every other item is bound without
        // filtering.
        for (ItemInfo itemInfo : list) {
            Logcat.log("asmith", "LiveHomeScreen,onBindAllApplications():itemInfo:" + itemInfo.toString());
            if (itemInfo instanceof AppShortcut) {
                AppShortcut applicationInfo = (AppShortcut) itemInfo;
                
                // 需要根据规则过滤本地应用程序
                if (!AppFilter.isFiltered(applicationInfo)) {
                    workspace.bindItem(itemInfo);
                }
            } else {
                workspace.bindItem(itemInfo);
            }
            
        }
    }
    
    /**
     * @param direction
     *            1 或 -1
     */
    public boolean onSwipeStart(int direction) {
        // Returns false and changes nothing while the launcher is busy.
        boolean ret = true;
        if (scene.isLauncherBusy()) {
            ret = false;
        } else {
            
            // Actions on this screen, the hotseat and the workspace are stopped first so the swipe
            // starts from a settled state, then the direction goes to handleAddPageRequest.
            stopAllActions();
            AbsHotSeat hotSeat = getHotseat();
            hotSeat.stopAllActions();
            BaseWorkspace ws = workspace;
            ws.stopAllActions();
            
            workspace.handleAddPageRequest(direction);
            
            if (workspace.isInMotion()) {
                workspace.handleTouchCancelled(workspace, null);
            }
            // Direction 1 recomputes the scale pair from the current half drawer height; any other
            // value just shows the screen.
            if (direction == 1) {
                float endScale = calcEndScale();
                scaleState = new ScaleState(1.0f, endScale);
            } else {
                this.setVisible(true);
            }
        }
        return ret;
    }
    
    public boolean scrollWorkspace(int scrollViewIndex) {
        boolean ret = true;
        if (scene.isLauncherBusy()) {
            ret = false;
        } else {
            if (workspace.isInMotion()) {
                workspace.handleTouchCancelled(workspace, null);
            }
            
            // 1 shrinks toward the half drawer, -1 fades page backgrounds and grows back; other
            // values do nothing but still return true.
            if (scrollViewIndex == 1) {
                workspace.switchPageDirection(scrollViewIndex);
                playHomeToHalfDrawer();
            } else if (scrollViewIndex == -1) {
                workspace.fadePageBackgrounds();
                playHalfDrawerToHome();
            }
        }
        return ret;
    }
    
    public boolean onHomeToHalfDrawer(int currentPage) {
        
        boolean ret = true;
        if (scene.isLauncherBusy()) {
            ret = false;
        } else {
            if (workspace.isInMotion()) {
                workspace.handleTouchCancelled(workspace, null);
            }
            
            workspace.switchPageDirection(currentPage);
            
            // Direction -1 snaps the home layout back without animation: scale 1, indicator at
            // originalY and hotseat at the origin. Value 1 only switches the direction.
            if (currentPage == 1) {
            
            } else if (currentPage == -1) {
                LiveWorkspace ws = workspace;
                if (scaleState == null) {
                    float endScale = calcEndScale();
                    scaleState = new ScaleState(1.0f, endScale);
                }
                float beginScale = scaleState.beginScale;
                Logcat.log("jdoe", "LiveHomeScreen.homeScreenToHalfDrawerComplete()====" + beginScale);
                ws.setScale(beginScale);
                pageIndicator.setY(originalY);
                AbsHotSeat hotSeat = getHotseat();
                hotSeat.stopAllActions();
                hotSeat.setPosition(0, 0);
                
            }
        }
        return ret;
    }
    
    /**
     * Begin and end workspace scales for a transition; every instance made here has begin 1.
     */
    private class ScaleState {
        public float beginScale;
        
        public float endScale;
        
        public ScaleState(float beginScale, float endScale) {
            this.beginScale = beginScale;
            this.endScale = endScale;
        }
    }
    
    void playHomeToHalfDrawer() {
        // Both transition methods lock on the workspace while building and starting their actions,
        // so their setup cannot interleave.
        synchronized (workspace) {
            LiveWorkspace ws = workspace;
            if (scaleState == null) {
                float endScale = calcEndScale();
                scaleState = new ScaleState(1.0f, endScale);
            }
            final float endScale = scaleState.endScale;
            
            // Workspace缩小
            ScaleTo scaleTo = ScaleTo.create(0.63f, endScale);
            // Scales to endScale over 0.63 s, eased by InterpolatorFactory's interpolator 28.
            EaseAction easeScale = EaseAction.create(scaleTo, InterpolatorFactory.createInterpolator(28));
            easeScale.addListener(new UIAction.EmptyActionListener() {
                @Override
                public void onActionUpdate(UIAction action, float dt) {
                    // Each frame the indicator follows the current scale; at stop the scale and
                    // indicator are pinned to their exact final values.
                    pageIndicator.setY(originalY + calcWorkspaceOffset(ws.getScale()));
                }
                
                @Override
                public void onActionStop(UIAction action) {
                    Logcat.log("jdoe", "LiveHomeScreen.playDragAnimationHomeScreenToHalfDrawerComplete()===="+endScale);
                    ws.setScale(endScale);
                    pageIndicator.setY(originalY + calcWorkspaceOffset(endScale));
                }
            });
            
            ws.stopAllActions();
            ws.runAction(easeScale);
            
            // Hotseat降低
            final AbsHotSeat hotSeat = getHotseat();
            hotSeat.stopAllActions();
            // The hotseat slides down by its own height over 0.30 s; the stop listener pins it
            // fully below its base position.
            MoveTo moveTo = MoveTo.create(0.30f, 0, -hotSeat.getHeight());
            EaseAction elasticHide = EaseAction.create(moveTo, 0.7f);
            elasticHide.addListener(new UIAction.EmptyActionListener() {
                @Override
                public void onActionStop(UIAction action) {
                    hotSeat.setPosition(0, -hotSeat.getHeight());
                }
            });
            
            hotSeat.stopAllActions();
            hotSeat.runAction(elasticHide);
        }
    }
    
    void playHalfDrawerToHome() {
        synchronized (workspace) {
        
            LiveWorkspace ws = workspace;
            if (scaleState == null) {
                float endScale = calcEndScale();
                scaleState = new ScaleState(1.0f, endScale);
            }
            final float beginScale = scaleState.beginScale;
            // Workspace放大
            ScaleTo scaleTo = ScaleTo.create(0.3f, beginScale);
            // Grows back to beginScale over 0.3 s; at stop the indicator is shown, returned to
            // originalY and the workspace direction set to -1.
            EaseAction elasticScale = EaseAction.create(scaleTo, 0.25f);
            elasticScale.addListener(new UIAction.EmptyActionListener() {
                @Override
                public void onActionUpdate(UIAction action, float dt) {
                    pageIndicator.setY(originalY + calcWorkspaceOffset(ws.getScale()));
                }
                
                @Override
                public void onActionStop(UIAction action) {
                    pageIndicator.setVisible(true);
                    ws.setScale(beginScale);
                    Logcat.log("jdoe",originalY + "==LiveHomeScreen.playDragAnimationHalfDrawerToHomeScreenComplete()===="+beginScale);
                    pageIndicator.setY(originalY);
                    ws.switchPageDirection(-1);
                }
            });
            ws.stopAllActions();
            ws.runAction(elasticScale);
            
            // Hotseat提高
            final AbsHotSeat hotSeat = getHotseat();
            hotSeat.stopAllActions();
            // Hotseat returns to the origin over 0.30 s and is pinned there at stop.
            MoveTo moveTo = MoveTo.create(0.30f, 0, 0);
            EaseAction elasticShow = EaseAction.create(moveTo, 0.7f);
            elasticShow.addListener(new UIAction.EmptyActionListener() {
                @Override
                public void onActionStop(UIAction action) {
                    hotSeat.setPosition(0, 0);
                }
            });
            hotSeat.runAction(elasticShow);
        }
    }
    
    /**
     * Vertical shift for the indicator at a given scale: the workspace span plus the status bar,
     * times the share lost to scaling. E.g. height 1920, top 100, bottom inset 200 and a 60 px bar
     * give 1680; at scale 0.568 the shift is 1680 × 0.432 ≈ 726, and at scale 1 it is 0.
     */
    float calcWorkspaceOffset(float workspaceScale) {
        int systemStatusHeight = LauncherUtils.getStatusBarHeight(UIAndroidHelper.getContext());
        LiveWorkspace ws = workspace;
        
        float marginBottom = ws.getWorkspaceBottomInset();
        float marginTop = ws.getWorkspaceTop();
        
        float workspaceActionHeight = this.getHeight() - marginTop - marginBottom + systemStatusHeight;
        return workspaceActionHeight * (1.0f - workspaceScale);
    }
    
    /**
     * 计算半抽屉显示时Workspace的缩放比例
     */
    float calcEndScale() {
        // Needs setScene to have run. The span between the margins shrinks by the drawer part
        // above the bottom inset, then by the top margin: e.g. height 1920, top 100, bottom 200,
        // drawer 800 give span 1620, reduced span 1620 - 600 = 1020 and scale (1020 - 100) / 1620
        // ≈ 0.568. A drawer that leaves no room gives zero or a negative scale.
        HalfDrawerView halfDrawer = liveScene.getHalfDrawer();
        LiveWorkspace ws = workspace;
        
        float marginBottom = ws.getWorkspaceBottomInset();
        float marginTop = ws.getWorkspaceTop();
        int systemStatusHeight = LauncherUtils.getStatusBarHeight(UIAndroidHelper.getContext());
        float configHeight = halfDrawer.getHeight();
        
        float workspaceActionHeight = this.getHeight() - marginTop - marginBottom;
        // 计算drawer需要压缩的高度
        float endWorkspaceActionHeight = workspaceActionHeight - (configHeight - marginBottom);
        float swipeConfig = pageIndicator.getHeight();
        float endScale = (endWorkspaceActionHeight - marginTop) / workspaceActionHeight;
        return endScale;
    }
    
    private LiveClearUpBox createClearUpBox() {
        // Gets the workspace reference available at construction time.
        LiveClearUpBox clearUpBox = new LiveClearUpBox();
        clearUpBox.setWorkspace(workspace);
        return clearUpBox;
    }
    
    private void addClearUpBox() {
        if (clearUpBox != null) {
            clearUpBox.setVisible(false);
            addChild(clearUpBox);
        }
    }
    
    public void resetLive() {
        // Shows the box and puts the workspace into clear-up mode; enableTouchIfReady undoes both.
        clearUpBox.show();
        workspace.enterClearUpMode();
    }
    
    /**
     * 当所有图标都弹出来后，恢复初始状态，用户可以启动其他图标或者文件夹
     */
    public boolean enableTouchIfReady() {
        // If the box cannot eject everything yet, nothing changes and false is returned so the
        // caller can retry; on success hotseat touch returns, the box hides and clear-up mode
        // ends.
        boolean isSuccess = clearUpBox.ejectAllItems();
        if (isSuccess) {
            getHotseat().enableTouch();
            clearUpBox.hide();
            workspace.exitClearUpMode();
        }
        return isSuccess;
    }
    
    @Override
    public void onKeyMenuUp() {
        // The menu key is swallowed while the scene's guide view is visible.
        if (scene instanceof LiveMainScene) {
            LiveGuideNode liveGuideView = ((LiveMainScene) scene).getLoadingView();
            if (liveGuideView != null && liveGuideView.isVisible()) {
                return;
            }
        }
        super.onKeyMenuUp();
    }
    
    public void setCellLayout(CellView cellLayout) {
        this.cellLayout = cellLayout;
    }
    
}
