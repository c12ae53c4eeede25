/*
 * Scene base that puts either a blurred copy of the static wallpaper or a plain colour layer
 * behind launcher content. onStart, also reached through refreshWallpaper, reports whether a live
 * wallpaper is active and then runs createRootView through onCreated. For a static wallpaper with
 * useWallpaperBackground set, a worker thread renders the drawable into a full-size and a
 * half-size bitmap and converts both to pixmaps. It then posts to the libGDX render thread to
 * create, or update, a single BlurWallpaperNode in dragLayer; each failure posts a hide instead.
 * The slider callbacks switch that node between blurring every frame and blurring once.
 */
package com.milarix.launcher;

import android.app.WallpaperInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher.sdk10.Launcher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.BitmapUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.LFLauncher;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;

public abstract class LiveWallpaperScene extends LauncherScene implements Launcher.WallpaperHandler
{
    /**
     * Used to find and remove the node in dragLayer, so it must match the name given to the node
     * when it is created.
     */
    private String blurNodeName = "uIBlurModel";

    /**
     * Whether a blurred copy of the static wallpaper is shown
     */
    protected boolean useWallpaperBackground;

    /**
     * Bottom background node of the scene
     */
    protected Node backgroundNode;

    private BlurWallpaperNode blurNode;

    /**
     * Live wallpaper scene constructor
     *
     * @param launcher Launcher instance
     */
    public LiveWallpaperScene(LFLauncher launcher)
    {
        super(launcher);
        // Runs inside the superclass constructor, so a subclass override of createBackgroundNode
        // executes before the subclass's own field initialisers.
        backgroundNode = createBackgroundNode();
        attachBackgroundNode();
    }

    /**
     * Update the scene background by a specified background
     *
     * @param background Background color
     */
    public void updateForBackground(Color background)
    {
        // A null colour means the blurred wallpaper is shown and the plain background node is
        // hidden. A colour hides the blur and shows the background node in that colour.
        if (background == null)
        {
            setBlurModelVisible(true);
            if (backgroundNode != null)
            {
                backgroundNode.setVisible(false);
            }
        }
        else
        {
            setBlurModelVisible(false);
            if (backgroundNode != null)
            {
                backgroundNode.setColor(background);
                backgroundNode.setVisible(true);
            }
        }
    }

    protected interface Callback
    {

    }

    protected void createRootView(Callback callback)
    {
        // Width is rounded down to an even number and height is also given the status bar height.
        // For example, 1081 by 1920 with a 63 px status bar gives w 1080, h 1983, minW 540 and
        // minH 960.
        int w = (int) (getWidth() / 2.0F) * 2;
        int h = (int) (getHeight() / 2.0F) * 2 + LauncherUtils.getStatusBarHeight(launcher);
        int minW = (int) (getWidth() / 2.0F);
        int minH = (int) (getHeight() / 2.0F);
        // A null WallpaperInfo is the static-wallpaper case; a live wallpaper takes the last
        // branch.
        WallpaperInfo info = wallpaper.getWallpaperInfo();
        if (info == null)
        {
            if (useWallpaperBackground)
            {
                // The drawable is read on the calling thread; this local shadows the field, which
                // is why the field is reached through this.
                Drawable wallpaper = this.wallpaper.getDrawable();
                // Scale the wallpaper off the GL thread, then attach the blur node on the GL thread
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        if (wallpaper != null)
                        {
                            Logcat.log("BlurTrace", "LiveWallpaperScene,onCreateBackground():w：" + w + "!!!h:" + h);
                            Logcat.log("BlurTrace", "LiveWallpaperScene,onCreateBackground():minW：" + minW + "!!!minH:" + minH);
                            // The large bitmap covers the screen plus the status bar, while the
                            // small one is half the screen width and height without the status
                            // bar.
                            Bitmap bigBitmap = BitmapUtils.drawableToBitmap(wallpaper, w, h);
                            Bitmap smallBitmap = BitmapUtils.scaleBitmap(bigBitmap, minW, minH, false);
                            // If either bitmap could not be made, the blur node is hidden, through
                            // a post to the render thread.
                            if (bigBitmap != null && smallBitmap != null)
                            {
                                com.badlogic.gdx.graphics.Pixmap bigPixmap = UIBitmapUtils.toPixmap(bigBitmap, true);
                                com.badlogic.gdx.graphics.Pixmap smallPixmap = UIBitmapUtils.toPixmap(smallBitmap, true);
                                if (bigPixmap != null && smallPixmap != null)
                                {
                                    // Node creation and scene graph changes are posted so they run
                                    // on the render thread instead of this worker thread.
                                    Gdx.app.postRunnable(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            Logcat.log("BlurTrace", "LiveWallpaperScene,onCreateBackground(),创建或更新模糊壁纸");
                                            // Only the first successful load creates the node;
                                            // later loads swap the bitmaps in the same node, so
                                            // dragLayer never holds two blur nodes.
                                            if (LiveWallpaperScene.this.blurNode == null)
                                            {
                                                LiveWallpaperScene.this.blurNode = new BlurWallpaperNode(w, h, 0.0F, bigPixmap, smallPixmap);
                                                LiveWallpaperScene.this.blurNode.setPosition(w / 2, h / 2);
                                                LiveWallpaperScene.this.blurNode.setName(LiveWallpaperScene.this.blurNodeName);
                                                LiveWallpaperScene.this.dragLayer.addChild(LiveWallpaperScene.this.blurNode, -1);
                                                Logcat.log("BlurTrace", "LiveWallpaperScene,onCreateBackground(),创建模糊壁纸");
                                            }
                                            else
                                            {
                                                LiveWallpaperScene.this.blurNode.setWallpaper(bigPixmap, smallPixmap);
                                                Logcat.log("BlurTrace", "LiveWallpaperScene,onCreateBackground(),更新模糊壁纸");
                                            }
                                            // Takes the saved blur level from LauncherConfig; a
                                            // level at or below 0.05 leaves the node hidden even
                                            // after the visibility call below.
                                            LiveWallpaperScene.this.blurNode.setBlurProgress(LauncherConfig.getWallpaperBlue(LiveWallpaperScene.this.launcher));
                                            // Forces one blur pass on the next frame so the new
                                            // bitmaps show without a slider drag.
                                            LiveWallpaperScene.this.blurNode.setBlurPending(true);
                                            // Also re-attaches the node if an earlier hide removed
                                            // it from dragLayer.
                                            LiveWallpaperScene.this.setBlurModelVisible(true);
                                        }
                                    });
                                }
                                else
                                {
                                    // Only one conversion succeeded, so that pixmap is disposed
                                    // here rather than left unused.
                                    if (bigPixmap != null)
                                    {
                                        bigPixmap.dispose();
                                    }
                                    if (smallPixmap != null)
                                    {
                                        smallPixmap.dispose();
                                    }
                                }
                            }
                            else
                            {
                                LiveWallpaperScene.this.postBlurModelHidden();
                            }
                        }
                        else
                        {
                            LiveWallpaperScene.this.postBlurModelHidden();
                        }
                    }
                }.start();
            }
            else
            {
                setBlurModelVisible(false);
            }
        }
        else
        {
            // With a live wallpaper, neither the blur node nor the background layer is shown.
            setBlurModelVisible(false);
            if (backgroundNode != null)
            {
                backgroundNode.setVisible(false);
            }
        }
    }

    /**
     * Lets the worker thread hide the blur node through the render thread.
     */
    private void postBlurModelHidden()
    {
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                setBlurModelVisible(false);
            }
        });
    }

    /**
     * Does nothing until the worker path has created the node. Showing re-adds the node when no
     * child carries its name. Hiding also stops per-frame blurring and detaches the node, which
     * stays referenced for reuse.
     */
    public void setBlurModelVisible(boolean visibility)
    {
        Logcat.log("BlurTrace", "LiveWallpaperScene,setUIBlurModelVisible():模糊壁纸状态：" + visibility);
        if (blurNode != null)
        {
            if (visibility)
            {
                blurNode.setVisible(visibility);
                Logcat.log("BlurTrace", "LiveWallpaperScene,setUIBlurModelVisible():模糊壁纸添加");
                if (dragLayer != null && dragLayer.getChildByName(blurNodeName) == null)
                {
                    Logcat.log("BlurTrace", "LiveWallpaperScene,setUIBlurModelVisible():模糊壁纸添加成功");
                    dragLayer.addChild(blurNode, -1);
                }
            }
            else
            {
                blurNode.setVisible(visibility);
                blurNode.requestBlur(false);
                Logcat.log("BlurTrace", "LiveWallpaperScene,setUIBlurModelVisible():模糊壁纸移除");
                if (dragLayer != null && dragLayer.getChildByName(blurNodeName) != null)
                {
                    Logcat.log("BlurTrace", "LiveWallpaperScene,setUIBlurModelVisible():模糊壁纸移除成功");
                    dragLayer.removeChildByName(blurNodeName);
                }
            }
        }
    }

    @Override
    public synchronized void onCreated()
    {
        createRootView((Callback) null);
    }

    @Override
    public void onStart()
    {
        // The same WallpaperInfo check as in createRootView decides whether a live wallpaper is
        // reported.
        WallpaperInfo info = wallpaper.getWallpaperInfo();

        boolean isLiveWallpaper = false;

        if (info != null)
        {
            isLiveWallpaper = true;

            // When a live wallpaper is active and isSettingsWallpaper is false, the current
            // wallpaper id is recorded as an empty string with the value 2.
            if (!NQSDKLiveAdapter.isSettingsWallpaper())
            {
                NQSDKLiveAdapter.setCurrentWallpaperId(getLauncher(), "", 2);
            }
        }

        // The change is broadcast before the background is rebuilt by onCreated.
        WallpaperController.broadcastWallpaperChange(isLiveWallpaper);

        onCreated();
    }

    /** The system wallpaper changed: the same refresh as at the start. */
    @Override
    public void refreshWallpaper()
    {
        onStart();
    }

    /**
     * Create the background node
     *
     * @return Background node instance
     */
    protected Node createBackgroundNode()
    {
        ColorLayer node = new ColorLayer();
        node.setVisible(false);
        // Twice the screen width wide and one screen high; the layer starts hidden until
        // updateForBackground gives it a colour.
        node.setSize(Gdx.graphics.getWidth() * 2, Gdx.graphics.getHeight());
        return node;
    }

    /**
     * Attach the background node to the scene
     */
    protected void attachBackgroundNode()
    {
        if (backgroundNode != null)
        {
            // Added at z-order -22, so it sits under the scene's other children.
            addChild(backgroundNode, -22);
        }
    }

    /**
     * Called when adjusting the blur level begins
     */
    public void onSliderBegin()
    {

        Logcat.log("BlurTrace", "LiveWallpaperScene,sliderBegin():开始调节模糊度");
        // A hidden node is detached from dragLayer, so a missing parent triggers a rebuild. That
        // rebuild finishes on another thread and a posted runnable, so a node that did not exist
        // is still null at the next check.
        if (blurNode == null || blurNode.getParentNode() == null)
        {
            Logcat.log("BlurTrace", "LiveWallpaperScene,sliderBegin(),模糊层没有挂载，重新获取模糊壁纸，并显示");
            onCreated();
        }
        if (blurNode != null)
        {
            // Blurs on every frame while the slider moves, so each new progress value shows at
            // once.
            blurNode.requestBlur(true);
        }
    }

    /**
     * Update the background
     *
     * @param process Updated background process
     */
    public void syncBackgroundBlur(float process)
    {
        Logcat.log("BlurTrace", "LiveWallpaperScene,syncUpdateBackground():调节模糊度：" + process);
        if (blurNode != null)
        {
            // Only stores the level and visibility; the image changes when the next frame runs a
            // blur pass.
            blurNode.setBlurProgress(process);
        }
    }

    /**
     * Called when adjusting the blur level ends
     */
    public void onSliderEnd()
    {
        Logcat.log("BlurTrace", "LiveWallpaperScene,sliderEnd():结束调节模糊度");
        if (blurNode != null)
        {
            // Per-frame blurring stops; the texture keeps the last pass, taken at the final slider
            // value.
            blurNode.requestBlur(false);
        }
    }
}
