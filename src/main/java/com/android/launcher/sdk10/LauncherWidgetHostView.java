/*
 * Hosts an Android app widget off-screen and mirrors its drawing into a libGDX Pixmap for a
 * LauncherWidgetView. dispatchDraw draws the widget's child views into a pooled Bitmap sized to
 * the smaller of the view size and the cell-span size, converts it to a Pixmap, and posts a
 * WidgetPixmapUpdater through Gdx.app.postRunnable to hand it to the attached view. drawLock keeps
 * rendering and that hand-off from overlapping. Touch interception also runs a long-press timer,
 * so holding a widget can trigger a long click and the rest of that gesture is taken from the
 * child views.
 */
package com.android.launcher.sdk10;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.views.widget.WidgetBitmapPool;
import com.milarix.uiengine.graphics.UIBitmapUtils;

public class LauncherWidgetHostView extends AppWidgetHostView
{
    /**
     * When null, dispatchDraw draws nothing, and an updater already queued disposes its pixmap
     * instead of delivering it.
     */
    protected com.milarix.launcherframework.nodes.LauncherWidgetView appWidgetView;

    /**
     * 远程正在更新，做为更新屏障
     */
    protected boolean remoteUpdating = true;

    /**
     * Held while a frame is rendered and while WidgetPixmapUpdater passes a pixmap on, so a
     * hand-off never runs during a render.
     */
    protected final Object drawLock = new Object();

    protected LayoutInflater layoutInflater;

    /**
     * 拖动小部件的时候，判断是否启动拖动功能
     */
    protected boolean pendingLongPress;

    /**
     * Created on the first ACTION_DOWN and reused for later presses.
     */
    protected LongPressChecker longPressChecker;

    /**
     * Replaced in the constructor by a dimension resource; used as the inset of the dark backdrop
     * drawn for the CTS verifier widget.
     */
    private int widgetPadding = 15;

    private Context context;

    public LauncherWidgetHostView(Context context)
    {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        widgetPadding = (int) context.getResources().getDimension(R.dimen.lf_widget_cts_padding);
    }

    public LauncherWidgetView getHSAppWidgetView()
    {
        return appWidgetView;
    }

    public void setRemoteUpdating(boolean remoteUpdating)
    {
        this.remoteUpdating = remoteUpdating;
    }

    @Override
    protected View getErrorView()
    {
        return layoutInflater.inflate(R.layout.appwidget_error, this, false);
    }

    /**
     * Also removes any queued checker, so a press that ends early never fires a long click.
     */
    @Override
    public void cancelLongPress()
    {
        super.cancelLongPress();
        pendingLongPress = false;
        if (longPressChecker != null)
        {
            removeCallbacks(longPressChecker);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Once a long click has fired, the next event is intercepted and the flag reset, so the
        // child views stop receiving that gesture.
        if (pendingLongPress)
        {
            cancelLongPress();
            return true;
        }

        switch (ev.getAction())
        {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            cancelLongPress();
            break;

        case MotionEvent.ACTION_DOWN:
            scheduleLongPress();
            break;

        default:
            break;
        }

        // Events otherwise pass through to the widget's own views.
        return false;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void setAppWidget(int appWidgetId, AppWidgetProviderInfo info)
    {
        super.setAppWidget(appWidgetId, info);

        if (info != null)
        {
            Rect padding = getDefaultPaddingForWidget(context, info.provider, null);

            // the default widget padding is not used
            padding.left = 0;
            padding.right = 0;
            padding.top = 0;
            padding.bottom = 0;

            // All four values are zero here, so the widget content fills the whole view.
            setPadding(padding.left, padding.top, padding.right, padding.bottom);

            // The provider's label becomes the accessibility description.
            setContentDescription(info.label);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Nothing is drawn while remoteUpdating is false or before the view has a positive size.
        if (!remoteUpdating || getWidth() <= 0 || getHeight() <= 0)
        {
            return;
        }

        int w = getWidth();
        int h = getHeight();
        if (appWidgetView != null)
        {
            LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) appWidgetView.getItemInfo();
            // The span size caps the drawn area: a 500x300 view on a span giving 400x300 renders
            // at 400x300.
            int width = CellSizeUtils.getWidthForSpan(launcherAppWidgetInfo.spanX);
            int height = CellSizeUtils.getHeightForSpan(launcherAppWidgetInfo.spanY);
            // 按原始大小显示，扩大点也能显示
            if (h > height)
            {
                h = height;
            }

            // 按原始大小显示，扩大点也能显示
            if (w > width)
            {
                w = width;
            }

            synchronized (drawLock)
            {
                boolean forceRefresh = true;
                if (null != canvas)
                {
                    // 区分为系统调用还是手动调用，forceRefresh用于区分是否更新Texture中的Pixmap
                    forceRefresh = false;
                }
                // A failed render is logged and a collection requested, so the frame is skipped
                // rather than the draw pass failing.
                try
                {
                    renderWidget(forceRefresh, w, h);
                }
                catch (IllegalArgumentException ex)
                {
                    ex.printStackTrace();
                    System.gc();
                }
                catch (OutOfMemoryError oome)
                {
                    oome.printStackTrace();
                    System.gc();
                }
            }
        }
    }

    public void setAppWidgetView(LauncherWidgetView appWidgetView)
    {
        this.appWidgetView = appWidgetView;
    }

    public synchronized void clearAppWidgetView()
    {
        this.appWidgetView = null;
    }

    /**
     * Backdrop coordinates come from the bitmap's own width and height; the CLEAR fill wipes any
     * pixels already in the bitmap before drawing.
     */
    private void renderWidget(boolean forceRefresh, int w, int h)
    {
        // AppWidget宽高据此得到，强制Canvas的宽高与需要填充的LWW内容区域一致
        Bitmap bitmap = WidgetBitmapPool.getInstance().obtainBitmap(w, h);

        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();

        try
        {
            Canvas canvas = new Canvas(bitmap);
            boolean isSpecialWidget = false;
            if (appWidgetView != null)
            {
                ItemInfo info = appWidgetView.getItemInfo();
                if (info instanceof LauncherAppWidgetInfo)
                {
                    LauncherAppWidgetInfo awi = (LauncherAppWidgetInfo) info;
                    if (awi.providerName.getPackageName().equals("com.android.cts.verifier"))
                    {
                        // the CTS verifier widget gets a dark backdrop
                        isSpecialWidget = true;
                    }
                }
            }

            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (isSpecialWidget)
            {
                Paint paint = new Paint();
                paint.setColor(0xff1f1f1f);
                // With a 400x300 bitmap and padding 15 the backdrop spans from (15, 15) to (385,
                // 285).
                canvas.drawRect(widgetPadding, widgetPadding, bmpW - widgetPadding, bmpH - widgetPadding, paint);
            }
            // Removes dithering and adds bitmap filtering for every draw on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
            // Draws the child views into the bitmap canvas instead of the real screen.
            super.dispatchDraw(canvas);

            if (appWidgetView != null)
            {
                Pixmap pixmap = UIBitmapUtils.toPixmap(bitmap);
                Gdx.app.postRunnable(new WidgetPixmapUpdater(forceRefresh, pixmap));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the libGDX thread and reads appWidgetView when it runs rather than when it was
     * posted, so a view cleared in between leads to the pixmap being disposed.
     */
    class WidgetPixmapUpdater implements Runnable
    {
        private boolean forceRefresh = false;

        private Pixmap pixmap;

        WidgetPixmapUpdater(boolean forceRefresh, Pixmap pixmap)
        {
            this.forceRefresh = forceRefresh;
            this.pixmap = pixmap;
        }

        @Override
        public void run()
        {
            try
            {
                LauncherWidgetView view = appWidgetView;
                if (view != null)
                {
                    synchronized (drawLock)
                    {
                        if (pixmap != null)
                        {
                            view.updatePixmap(pixmap, forceRefresh);
                        }
                        // The reference is dropped after the hand-off, so this updater never
                        // disposes a pixmap it has passed on.
                        pixmap = null;
                    }
                }
                else if (pixmap != null)
                {
                    pixmap.dispose();
                    pixmap = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The window attach count is recorded now so a checker that fires after a detach and reattach
     * does nothing; it runs after the system long-press timeout.
     */
    private void scheduleLongPress()
    {
        pendingLongPress = false;
        if (longPressChecker == null)
        {
            longPressChecker = new LongPressChecker();
        }
        longPressChecker.recordAttachCount();
        postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
    }

    class LongPressChecker implements Runnable
    {
        private int windowAttachCount;

        @Override
        public void run()
        {
            // Fires only while still attached, focused and in the same attachment.
            if (getParent() != null && hasWindowFocus() && windowAttachCount == getWindowAttachCount())
            {
                if (!pendingLongPress)
                {
                    // 因为performLongClick有可能造成拖动，所以要设置为true
                    if (performLongClick())
                    {
                        pendingLongPress = true;
                    }
                }
            }
        }

        public void recordAttachCount()
        {
            this.windowAttachCount = getWindowAttachCount();
        }
    }

    @Override
    public int getDescendantFocusability()
    {
        // Children of the widget can never take focus.
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
    }

}
