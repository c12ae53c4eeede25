/*
 * A clipping view that holds its items in an inner content layer. It computes the bounding box of
 * those items plus padding, keeps the content layer's position inside that box plus an over-scroll
 * allowance, and places optional scroll bars by scroll ratio. Touch and fling gestures are not
 * applied to the content here; they are forwarded, with screen coordinates read from Gdx.input, to
 * a HalfDrawerPhysics move listener when one is set. computeBounds must run before
 * updateScrollbarSizes and clampAndPlace, because both read the bounds and content sizes it
 * writes; addItem, relayout and sizeChanged keep that order.
 */
package com.milarix.launcher.halfdrawer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.events.GestureListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.ResizableNode;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.scrollable.Scroller;
import java.util.ArrayList;

public class HalfDrawer extends UIView implements GestureListener
{
    private float contentWidth;// 所有的item的容纳总宽度
    private float contentHeight;// 所有的item的容纳总高度
    private ScrollListener scrollListener;// 事件监听器
    private float overScrollX, overScrollY;// 过度滚动距离
    /**
     * Receives every forwarded touch and fling; while it is null, gestures reach nowhere.
     */
    private HalfDrawerPhysics moveListener;
    private boolean locked;// 是否锁定
    private boolean dirtyX, dirtyY;// 取消X,Y轴脏标志,以便移动是否通知监听器事件
    private float minChildX, maxChildX, maxChildY, minChildY; // these define the "bounds" of the children 把所有children组合视为一个矩形,这4个定义了这个矩形的X最小值,X最大值,Y最大值,Y最小值
    private float flingDuration;// 单位时间

    private Node horizontalBar,//滚动条
            verticalBar;

    private float paddingLeft, paddingRight, paddingTop, paddingBottom;// 边缘偏差
    private Scroller scroller;// 滚动器

    private UIView content;// 透明视图用于添加所有的item

    public HalfDrawer()
    {
        // Passing null makes the other constructor create a fresh Scroller.
        this((Scroller) null);
    }

    public HalfDrawer(Scroller scroller)
    {
        this.scroller = (scroller == null) ? new Scroller() : scroller;
        content = new ContentLayer();// 所有的item放入该透明矩形
        addChild(content);
        setClippingToBounds(true);// 裁剪
        enableTouch();// 所有touch事件交由本模块处理
        setOnGestureListener(this);// 监听手势事件
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    // X轴过度滚动距离
    public void setOverScrollX(float overScrollX)
    {
        this.overScrollX = overScrollX;
    }

    // 缓动效果的持续时间
    public void setFlingDuration(float duration)
    {
        flingDuration = duration;
    }

    public float getScrollX()
    {
        // Content placed at x = -minChildX means scroll 0; with minChildX 0 and content x -100 the
        // result is 100.
        return -minChildX - content.getX();
    }

    // 滚动值
    public float getScrollY()
    {
        // Zero when the top of the bounds sits at the view's top edge, the position clampAndPlace
        // uses for short content.
        return content.getY() - (getHeight() - maxChildY);

    }

    public Node findChild(String name)
    {
        return content.getChildByName(name);
    }

    /** The scroll ratio measured between left to right */
    private float getScrollRatioX()
    {
        // For example, a scroll of 240 over a content width of 960 gives 0.25.
        return getScrollX() / contentWidth;
    }

    /** The scroll ratio measured between top to bottom */
    private float getScrollRatioY()
    {
        return getScrollY() / contentHeight;
    }

    @Override
    protected void sizeChanged()
    {
        // Bounds are recomputed first, so the bar sizes and the clamp use the new view size.
        super.sizeChanged();
        computeBounds();
        updateScrollbarSizes();
        clampAndPlace();
    }

    public void setMoveListener(HalfDrawerPhysics listener)
    {
        moveListener = listener;
    }

    @Override
    public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button)
    {
        if (moveListener != null)
        {
            // Screen coordinates of the event's pointer are passed on, not the local x and y.
            moveListener.onTouchDown(Gdx.input.getX(event.getPointer()), Gdx.input.getY(event.getPointer()), event.getPointer(), event.getButton());
        }
    }

    @Override
    public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button)
    {
        if (moveListener != null)
        {
            // Dragging carries no button, so only the pointer index is forwarded.
            moveListener.onTouchDragged(Gdx.input.getX(event.getPointer()), Gdx.input.getY(event.getPointer()), event.getPointer());
        }
    }

    @Override
    public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button)
    {
        if (moveListener != null)
        {
            moveListener.onTouchUp(Gdx.input.getX(event.getPointer()), Gdx.input.getY(event.getPointer()), event.getPointer(), event.getButton());
        }
    }

    @Override
    public void onTouchCancelled(UIInputEvent event, int pointer, int button)
    {
        // A cancel ends the touch like a release; the -1 coordinates do not matter, since
        // onTouchUp reads the pointer from Gdx.input.
        onTouchUp(event, -1, -1, pointer, button);
    }

    @Override
    public void onTap(UIInputEvent event, float x, float y, int count, int button)
    {
    }

    @Override
    public boolean onLongPress(UIInputEvent event, float x, float y)
    {
        // Returning false leaves the long press unconsumed; taps, pans, zooms and pinches are
        // ignored as well.
        return false;
    }

    @Override
    public void onFling(UIInputEvent event, float velocityX, float velocityY, int button)
    {
        if (moveListener != null)
        {
            moveListener.onFling(event, velocityX, velocityY, button);
        }
    }

    @Override
    public void onPan(UIInputEvent event, float x, float y, float deltaX, float deltaY)
    {
    }

    @Override
    public void onZoom(UIInputEvent event, float initialDistance, float distance)
    {
    }

    @Override
    public void onPinch(UIInputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
    }

    /**
     * Add an item to the content
     * @param child
     */
    public void addItem(Node child)
    {
        // Keeps the child's own z-order and name.
        addItem(child, child.getZOrder(), child.getName());
    }

    /**
     * Add an item to the content
     * @param child
     * @param zOrder
     * @param name
     */
    public void addItem(Node child, int zOrder, String name)
    {
        content.addChild(child, zOrder, name);
        computeBounds();
        // While the inherited mRunning flag is false, the content snaps so the leftmost child edge
        // is at x 0 and the top edge meets the view's top.
        if (!mRunning)
        {
            content.setPosition(-minChildX, getHeight() - maxChildY);
        }
        updateScrollbarSizes();
        clampAndPlace();
    }

    /** Redo all internal sizing computation */
    public void relayout()
    {
        computeBounds();
        updateScrollbarSizes();
        clampAndPlace();
    }

    // 计算4个定义了矩形的X最小值,X最大值,Y最大值,Y最小值
    private void computeBounds()
    {
        if (content == null)
        {
            // Returns early, without touching the bounds, while content is not yet assigned.
            return;
        }

        // These sentinels let the first child set all four bounds; with an empty child list they
        // stay, and contentWidth overflows to negative infinity.
        minChildX = Float.MAX_VALUE;
        maxChildX = -Float.MAX_VALUE;
        maxChildY = -Float.MAX_VALUE;
        minChildY = Float.MAX_VALUE;
        ArrayList<Node> list = content.getChildren();
        if (list == null)
        {
            return;
        }
        for (Node child : list)
        {
            float w = child.getWidth();
            float h = child.getHeight();
            // With the anchor point in use, the position is the anchor, so subtracting the origin
            // gives the left edge: x 100 with originX 20 gives 80.
            float x = child.isIgnoreAnchorPointForPosition() ? child.getX() : child.getX()
                    - child.getOriginX();// 兼容锚点偏移
            float y = child.isIgnoreAnchorPointForPosition() ? child.getY() : child.getY()
                    - child.getOriginY();// 兼容锚点偏移
            minChildX = Math.min(minChildX, x);
            minChildY = Math.min(minChildY, y);
            // 此处注意x or y 可能是负值,因为走的是偏移x - originX ,,所以要兼容状态
            maxChildX = Math.max(maxChildX, x + w);
            maxChildY = Math.max(maxChildY, y + h);
        }
        // Y grows upward here, so top padding raises maxChildY and bottom padding lowers
        // minChildY.
        minChildX -= paddingLeft;
        maxChildX += paddingRight;
        maxChildY += paddingTop;
        minChildY -= paddingBottom;

        contentWidth = maxChildX - minChildX;
        contentHeight = maxChildY - minChildY;
    }

    // 限制考子节点矩形围Group
    private void clampAndPlace()
    {
        // clamp the contents to a proper region
        if (content != null)
        {
            float posX = content.getX(), posY = content.getY();
            // Keeps posX within [width - maxChildX - overScrollX, -minChildX + overScrollX]. With
            // width 480, bounds 0..1000 and no over-scroll, that is [-520, 0]; with bounds 0..300
            // the lower limit 180 exceeds the upper, and min then pins posX at 0.
            posX = Math.min(Math.max(posX, getWidth() - maxChildX - overScrollX), -minChildX
                    + overScrollX);

            // Content no taller than the view is pinned to the top and cannot scroll vertically.
            if (contentHeight <= getHeight())
            {
                posY = getHeight() - maxChildY;
            }
            else
            {
                // 抬高或降低,以顶点为锚点坐标
                posY = Math.min(Math.max(posY, getHeight() - maxChildY - overScrollY), -minChildY
                        + overScrollY);
            }
            content.setPosition(posX, posY);
        }

        // place the bars
        if (horizontalBar != null)
        {
            // The horizontal bar moves along the bottom by the scroll ratio; the vertical bar sits
            // at the right edge and descends from the top.
            horizontalBar.setPosition(getScrollRatioX() * getWidth(), 0);
        }
        if (verticalBar != null)
        {
            verticalBar.setPosition(getWidth(), getHeight() - getScrollRatioY() * getHeight());
        }
        // The listener is told only when a dirty flag is set.
        if (dirtyX || dirtyY)
        {
            notifyListener();
        }
    }

    /**
     * 设置滚动条
     */
    private void updateScrollbarSizes()
    {
        if (horizontalBar != null)
        {
            // Only ResizableNode bars are resized.
            if (horizontalBar instanceof ResizableNode)
            {
                // Length is the visible fraction of the content times the view width, for example
                // 480 * 480 / 960 = 240. It is capped at full width, becomes full width when
                // contentWidth is not positive, and max() stops the bar from ever shrinking.
                horizontalBar.setWidth(Math.max(horizontalBar.getWidth(), contentWidth <= 0 ? getWidth()
                        : Math.min(1, getWidth() / contentWidth)
                        * getWidth()));
            }
        }
        if (verticalBar != null)
        {
            if (verticalBar instanceof ResizableNode)
            {
                // Same rule as the horizontal bar, using heights.
                verticalBar.setHeight(Math.max(verticalBar.getHeight(), contentHeight <= 0 ? getHeight()
                        : Math.min(1, getHeight() / contentHeight)
                        * getHeight()));
            }
        }
    }

    private void notifyListener()
    {
        if (scrollListener != null)
        {
            scrollListener.onScrolled(this);
        }
    }

    // 放入列表的透明矩形视图
    static class ContentLayer extends UIView
    {
        public ContentLayer()
        {
            enableTouch();
            // Zero size: the layer's own area plays no part in the bounds, which come only from
            // its children.
            setSize(0, 0);
        }

        @Override
        public boolean isChildVisitable(Node child)
        {
            // Assumes the layer has a parent, the drawer.
            float pw = mParent.getWidth();
            float ph = mParent.getHeight();
            float w = child.getWidth();
            float h = child.getHeight();

            float x = child.isIgnoreAnchorPointForPosition() ? child.getX() : child.getX()
                    - child.getOriginX();// 兼容锚点偏移
            float y = child.isIgnoreAnchorPointForPosition() ? child.getY() : child.getY()
                    - child.getOriginY();// 兼容锚点偏移
            // Adding the layer's offset moves the child rectangle into the parent's coordinates.
            x += getX();
            y += getY();
            // Keeps only children overlapping the parent. A child at x 600 with width 100, in a
            // layer at x -100, lands at 500, which is past a 480-wide parent, so it is skipped.
            return x + w > 0 && pw > x && y + h > 0 && ph > y;
        }

        @Override
        protected UIView hitSelf(float x, float y, boolean touchable)
        {
            // Returns this for any point and touchable flag, so the zero-size layer reports itself
            // as hit.
            return this;
        }
    }
}
