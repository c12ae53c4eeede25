/*
 * Scrollable container: a single content node holds the children, and the view moves that node
 * inside its clipped bounds. The content's bounding box, widened by padding, is kept in
 * minX..maxY, and each positioning step clamps against it plus an overscroll allowance. While a
 * finger is down, the content follows the drag directly. On release or fling a Scroller takes
 * over, and a task scheduled at touch down calls updateScroll each time it runs, copying the
 * scroller's position. Optional scroll bars are sized and placed from the scroll offsets, fade in
 * on touch and fade out after fadeDuration, and a listener is told when scrolling starts, changes
 * and ends.
 */
package com.milarix.uiengine.widgets.scrollable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.actions.interval.DelayTime;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.GestureListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.ResizableNode;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.scheduler.UpdateTask;

import java.util.ArrayList;
import com.milarix.uiengine.backends.UIPlatform;

public class ScrollView extends UIView implements GestureListener
{
    private boolean dragging;
    /**
     * Set once the fade-out has been scheduled, so fadeOutScrollBars acts once per touch;
     * onTouchDown clears it.
     */
    private boolean faded;
    private boolean flinging;
    private boolean horizontalEnabled;
    private boolean touching;
    private boolean verticalEnabled;

    private float contentHeight;
    private float contentWidth;
    private float downX;
    private float downY;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Bounds of the content's children in content-local coordinates, padding included; set by
     * updateContentBounds and read by every clamp, fling and offset.
     */
    private float maxY;
    private float maxX;
    private float minX;
    private float minY;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;

    private float fadeDuration;
    /**
     * How far past each bound the content may be dragged or flung.
     */
    private float overscrollX;
    private float overscrollY;

    private UIView content;
    /**
     * The one update task that drives updateScroll; kept so it can be unscheduled before being
     * replaced or dropped.
     */
    private UpdateTask scrollTask;
    private Scroller scroller;
    private Node horizontalBar;
    private Node verticalBar;
    private ScrollListener listener;

    public ScrollView()
    {
        this(null);
    }

    public ScrollView(Scroller scroller)
    {
        this.scroller = (scroller == null) ? new Scroller() : scroller;

        content = createContent();
        content.enableTouch();
        addChild(content);

        setClippingToBounds(true);

        enableTouch();
        setOnGestureListener(this);
    }

    /**
     * Scroll offset as a fraction of the padded content width; layoutContent uses it to place the
     * horizontal bar.
     */
    private float getScrollRatioX()
    {
        return getScrollOffsetX() / contentWidth;
    }

    private float getScrollRatioY()
    {
        return getScrollOffsetY() / contentHeight;
    }

    /**
     * Each child counts by its lower-left corner. When a child does not ignore its anchor point,
     * its origin is subtracted from its position first. With an empty child list the bounds stay
     * at opposite extremes, so the widths come out negative, and updateBarSizes treats that as no
     * content.
     */
    private void updateContentBounds()
    {
        if(content != null)
        {
            minX = Float.MAX_VALUE;
            maxX = -Float.MAX_VALUE;
            minY = Float.MAX_VALUE;
            maxY = -Float.MAX_VALUE;

            ArrayList<Node> children = content.getChildren();
            if(children != null)
            {
                for(Node node : children)
                {
                    float width = node.getWidth();
                    float height = node.getHeight();
                    boolean isIgnoreAnchor = node.isIgnoreAnchorPointForPosition();
                    float x = isIgnoreAnchor ? node.getX() : node.getX() - node.getOriginX();
                    float y = isIgnoreAnchor ? node.getY() : node.getY() - node.getOriginY();
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x + width);
                    maxY = Math.max(maxY, y + height);
                }
                minX -= paddingLeft;
                maxX += paddingRight;
                maxY += paddingTop;
                minY -= paddingBottom;
                contentWidth = maxX - minX;
                contentHeight = maxY - minY;
            }
        }
    }

    private void layoutContent()
    {
        if(content != null)
        {
            float contentX = content.getX();
            float contentY = content.getY();

            // clamp the content position to its bounds plus the allowed overscroll
            float x = Math.min(Math.max(contentX, getWidth() - maxX - overscrollX), -minX + overscrollX);
            // Example: a view width of 400, minX 0, maxX 300 and no overscroll give a lower limit
            // of 100 and an upper limit of 0, so min(max(x, 100), 0) pins the content at 0
            // (left-aligned). Vertically, content no taller than the view is always pinned so its
            // top bound meets the view's top.
            float y = contentHeight <= getHeight() ? getHeight() - maxY : Math.min(Math.max(contentY,
                    getHeight() - maxY - overscrollY), -minY + overscrollY);
            content.setPosition(x, y);

        }

        if(horizontalBar != null)
        {
            horizontalBar.setPosition(getWidth() * getScrollRatioX(), 0);
        }
        if(verticalBar != null)
        {
            // The bar's anchor is set to its top-right corner in setVerticalBar, so this puts it
            // at the right edge and moves it down as the offset grows.
            verticalBar.setPosition(getWidth(), getHeight() - (getHeight() * getScrollRatioY()));
        }

        // Only reported during a touch or a fling, so programmatic repositioning does not fire
        // onScrollChanged.
        if(touching || flinging)
        {
            notifyScrollChanged();
        }
    }

    private void updateBarSizes()
    {
        // Length is the view size times the visible fraction, capped at 1. Example: height 500 and
        // content 2000 give 125. The bar never shrinks below its current size.
        if(horizontalBar != null && horizontalBar instanceof ResizableNode)
        {
            float length = contentWidth <= 0 ? getWidth() : Math.min(1, (getWidth() / contentWidth)) * getWidth();
            length = Math.max(horizontalBar.getWidth(), length);
            horizontalBar.setWidth(length);
        }

        if(verticalBar != null && verticalBar instanceof ResizableNode)
        {
            float length = contentHeight <= 0 ? getHeight() : Math.min(1, (getHeight() / contentHeight)) * getHeight();
            length = Math.max(verticalBar.getHeight(), length);
            verticalBar.setHeight(length);
        }
    }

    private void notifyScrollStart()
    {
        if(listener != null)
        {
            listener.onScrollStart(this);
        }
    }

    private void notifyScrollEnd()
    {
        if(listener != null)
        {
            listener.onScrollEnd(this);
        }
    }

    private void notifyScrollChanged()
    {
        if(listener != null)
        {
            listener.onScrollChanged(this);
        }
    }

    public Node getVerticalBar()
    {
        return verticalBar;
    }

    public Node findContentChild(String name)
    {
        return content.getChildByName(name);
    }

    public void setFadeDuration(float duration)
    {
        fadeDuration = duration;
    }

    public void setVerticalBar(Node bar)
    {
        if(verticalBar != null)
        {
            removeChild(verticalBar, true);
            verticalBar = null;
        }
        if(bar != null)
        {
            verticalBar = bar;
            // Anchoring at the top-right makes its position its top-right corner, which is what
            // layoutContent places. The hide below only applies if setFadeDuration was called
            // before this method.
            verticalBar.setAnchorPoint(1, 1);
            if(fadeDuration > 0)
            {
                verticalBar.setOpacity(0);
            }
            addChild(bar);
            updateBarSizes();
            layoutContent();
        }
    }

    public void insertContentChild(Node node, int zOrder, String name)
    {
        content.addChild(node, zOrder, name);
        updateContentBounds();
        // Before the view is running, the content is put at its start position; while running, its
        // current position is kept and layoutContent clamps it to the new bounds.
        if(!mRunning)
        {
            content.setPosition(-minX, getHeight() - maxY);
        }
        updateBarSizes();
        layoutContent();
    }

    /**
     * Stops any fling and puts the content's top-left bound back at the view's top-left.
     */
    public void scrollToStart()
    {
        scroller.abortAnimation();
        content.setPosition(-minX, getHeight() - maxY);
        layoutContent();
    }

    public void setListener(ScrollListener listener)
    {
        this.listener = listener;
    }

    public float getFadeDuration()
    {
        return fadeDuration;
    }

    public void setVerticalEnabled(boolean verticalEnabled)
    {
        this.verticalEnabled = verticalEnabled;
    }

    public void setHorizontalEnabled(boolean horizontalEnabled)
    {
        this.horizontalEnabled = horizontalEnabled;
    }

    public void addContentChild(Node node)
    {
        insertContentChild(node, node.getZOrder(), node.getName());
    }

    public float getScrollOffsetX()
    {
        // Zero when the content sits at its start x of -minX, and growing as the content moves
        // left. Example: minX -10 and content x -40 give 10 + 40 = 50.
        return -minX - content.getX();
    }

    public float getScrollOffsetY()
    {
        // Zero at the start y of height - maxY, and growing as the content moves up. Example:
        // height 500, maxY 1200 and y -400 give -400 + 700 = 300.
        return content.getY() - (getHeight() - maxY);
    }

    @Override
    public void dispose()
    {
        super.dispose();

        // After dispose, any method that reads content or scroller throws a NullPointerException.
        scroller = null;
        content = null;
        horizontalBar = null;
        verticalBar = null;
        listener = null;
        scrollTask = null;
    }

    public void refreshLayout() {
        // Order matters: bar sizes and clamping read contentWidth, contentHeight and the bounds
        // that this first call computes.
        updateContentBounds();
        updateBarSizes();
        layoutContent();
    }

    @Override
    protected void sizeChanged()
    {
        super.sizeChanged();
        updateContentBounds();
        updateBarSizes();
        layoutContent();
    }

    protected void updateScroll()
    {
        // While the scroller reports progress, its position is copied. A disabled horizontal axis
        // pins x to 0, and a disabled vertical axis pins the content's top bound to the view top.
        // Once it stops, an active fling is ended and reported. Otherwise, the task is dropped
        // once the finger is up, and while a finger is down it keeps running.
        if(scroller.computeScrollOffset())
        {
            float scrollDeltaX = horizontalEnabled ? scroller.getCurrX() : 0;
            float scrollDeltaY = verticalEnabled ? scroller.getCurrY() : getHeight() - maxY;
            content.setPosition(scrollDeltaX, scrollDeltaY);
            layoutContent();
        } else if(flinging)
        {
            flinging = false;
            notifyScrollEnd();
            unschedule(scrollTask);
            scrollTask = null;
        } else if(!touching && scrollTask != null)
        {
            // The settle after a touch is over.
            unschedule(scrollTask);
            scrollTask = null;
        }
        // Runs on every tick, but the flag checks inside make it act only once per touch.
        fadeOutScrollBars();
    }

    protected void fadeOutScrollBars()
    {
        // faded is set even when there are no bars, so the check is not repeated until the next
        // touch down.
        if(!faded && !flinging && !touching && fadeDuration > 0)
        {
            if(horizontalBar != null || verticalBar != null)
            {
                if(horizontalBar != null && horizontalBar.getOpacity() != 0)
                {
                    // Visible bars stay up for fadeDuration and then fade out over 0.6 seconds;
                    // stopping first cancels any fade-in still running.
                    SequenceAction action = SequenceAction.obtain(DelayTime.obtain(fadeDuration), FadeOut.obtain(0.6f));
                    horizontalBar.stopAllActions();
                    horizontalBar.runAction(action);
                }
                if(verticalBar != null && verticalBar.getOpacity() != 0)
                {
                    SequenceAction action = SequenceAction.obtain(DelayTime.obtain(fadeDuration), FadeOut.obtain(0.6f));
                    verticalBar.stopAllActions();
                    verticalBar.runAction(action);
                }
            }
            faded = true;
        }
    }

    protected UIView createContent()
    {
        return new ViewportCullingNode();
    }

    public void alignContentY()
    {
        // Puts the content's bottom bound at the view's bottom; layoutContent then re-pins content
        // no taller than the view to the top.
        float newY = -minY;
        float currentX = content.getX();
        content.setPosition(currentX, newY);
        layoutContent();
    }

    @Override
    public void onFling(UIInputEvent event, float velocityX, float velocityY, int button)
    {
        // A second fling during an active one is ignored; onTouchDown ends the current fling.
        if(flinging)
        {
            return;
        }
        flinging = true;
        float contentX = content.getX();
        // Velocity is dropped on an axis whose content is already at or beyond its limit plus
        // overscroll, so the fling there only settles back within range.
        float extraX =
                (contentX <= getWidth() - maxX - overscrollX || contentX >= -minX + overscrollX) ? 0 : velocityX;
        float cotentY = content.getY();
        float extraY =
                (cotentY <= getHeight() - maxY - overscrollY || cotentY >= -minY + overscrollY) ? 0 : velocityY;

        extraX = horizontalEnabled ? extraX : 0;
        extraY = verticalEnabled ? extraY : 0;

        // Positions, limits and velocities are truncated to int. The x range is width - maxX to
        // -minX, and the y range is height - maxY to -minY.
        scroller.fling((int)content.getX(), (int)content.getY(), (int)extraX, (int)extraY,
                (int)(getWidth() - maxX), (int)-minX, (int)(getHeight() - maxY),
                (int)-minY, (int)overscrollX, (int)overscrollY);
        notifyScrollStart();
    }

    @Override
    public boolean onLongPress(UIInputEvent event, float x, float y)
    {
        return false;
    }

    @Override
    public void onPan(UIInputEvent event, float x, float y, float deltaX, float deltaY)
    {

    }

    @Override
    public void onPinch(UIInputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {

    }

    @Override
    public void onTap(UIInputEvent event, float x, float y, int count, int button)
    {

    }

    @Override
    public void onTouchCancelled(UIInputEvent event, int pointer, int button)
    {
        // onTouchUp does not read its coordinates, so the -1 values have no effect.
        onTouchUp(event, -1, -1, pointer, button);
    }

    @Override
    public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button)
    {
        // Only the first pointer starts a touch; other pointers are ignored.
        if(pointer > 0)
        {
            return;
        }
        // Interrupting a fling aborts it, drops its task and reports the end, so each reported
        // start is paired with an end.
        if(flinging)
        {
            if(!scroller.isFinished())
            {
                scroller.abortAnimation();
            }
            if(scrollTask != null)
            {
                unschedule(scrollTask);
                scrollTask = null;
            }
            flinging = false;
            notifyScrollEnd();
        }
        lastTouchX = event.getCoordX();
        lastTouchY = event.getCoordY();
        downX = lastTouchX;
        downY = lastTouchY;
        touching = true;
        dragging = false;
        faded = false;

        // A bar is shown only when its axis overflows the view. A fully hidden bar fades in, while
        // a partly faded one snaps back to opaque.
        if(horizontalBar != null && contentWidth > getWidth())
        {
            horizontalBar.stopAllActions();
            if(horizontalBar.getOpacity() == 0)
            {
                horizontalBar.runAction(FadeIn.obtain(0.3f));
            }else
            {
                horizontalBar.setOpacity(1);
            }
        }

        if(verticalBar != null && contentHeight > getHeight())
        {
            verticalBar.stopAllActions();
            if(verticalBar.getOpacity() == 0)
            {
                verticalBar.runAction(FadeIn.obtain(0.3f));
            }else
            {
                verticalBar.setOpacity(1);
            }
        }
        // Replacing any old task keeps a single updateScroll driver scheduled.
        if(scrollTask != null)
        {
            unschedule(scrollTask);
        }
        scrollTask = new UpdateTask()
        {
            @Override
            public void update(Object target, float dt)
            {
                updateScroll();
            }
        };
        schedule(scrollTask);
    }

    @Override
    public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button)
    {
        if(!touching)
        {
            return;
        }
        float touchX = event.getCoordX();
        float touchY = event.getCoordY();
        // The content moves by the change since the previous event, not since touch down;
        // layoutContent then clamps it to the overscroll limits.
        float deltaX = touchX - lastTouchX;
        float deltaY = touchY - lastTouchY;
        lastTouchX = touchX;
        lastTouchY = touchY;
        float contentX = content.getX();
        float contentY = content.getY();
        if(verticalEnabled)
        {
            contentY += deltaY;
        }
        if(horizontalEnabled)
        {
            contentX += deltaX;
        }
        content.setPosition(contentX, contentY);
        layoutContent();

        // A drag is recognized once the distance from the down point reaches the touch slop on an
        // enabled axis. dragging then stays true for the rest of the touch, so the focus
        // cancellation runs at most once per touch.
        if(!dragging)
        {
            float gridSize = UIPlatform.touchConfig.getTouchSlop();
            float diffX = Math.abs(touchX - downX);
            float diffY = Math.abs(touchY - downY);
            if((horizontalEnabled && diffX >= gridSize) || (verticalEnabled && diffY >= gridSize))
            {
                dragging = true;
            }
            if(dragging)
            {
                cancelOtherTouchFocus(mGestureListener);
            }
        }
    }

    @Override
    public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button)
    {
        touching = false;
        // Without a fling, the scroller is asked to settle the content back within bounds. If
        // startScroll returns false, no scroll is needed, so the task is dropped and the bars
        // fade; otherwise the task keeps calling updateScroll.
        if(!flinging)
        {
            boolean gridRow = scroller.startScroll((int)content.getX(), (int)content.getY(),
                    (int)(getWidth() - maxX), (int)-minX, (int)(getHeight() - maxY), (int)-minY);
            if(!gridRow)
            {
                if(scrollTask != null)
                {
                    unschedule(scrollTask);
                    scrollTask = null;
                }
                fadeOutScrollBars();
            }
        }
    }

    @Override
    public void onZoom(UIInputEvent event, float initialDistance, float distance)
    {

    }

}
