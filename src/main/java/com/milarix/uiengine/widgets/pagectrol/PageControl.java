/*
 * A horizontal or vertical pager that lays equal-sized page nodes end to end inside a content node
 * and moves them with a scroll offset. Touch drags are queued from input, averaged once per frame
 * in beforeRender and applied by handleDrag. On release, handleTouchUp picks a target page, and a
 * FlingScroller animates the offset toward it through a scheduled UpdateTask that calls
 * updateScroll. Each step asks a Barrel transition effect to place every page from a per-page
 * BarrelState snapshot. When the fling ends, the offset settles on an exact page, the snapshots
 * are restored and listeners are told that the scroll has ended.
 */
package com.milarix.uiengine.widgets.pagectrol;

import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.events.UITouchListener;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.interpolator.LinearInterpolator;
import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.utils.UIException;
import com.milarix.uiengine.utils.Variant;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.common.CellProvider;
import com.milarix.uiengine.widgets.scrollable.FlingScroller;
import com.milarix.uiengine.widgets.scrollable.PointQueue;

import java.util.ArrayList;
import java.util.Iterator;
import com.milarix.uiengine.backends.UIPlatform;

public class PageControl extends UIView implements UITouchListener {
	
	/**
	 * Set by an accepted touch down and cleared on touch up or cancel; while it is true, further
	 * touch downs are rejected and drag points are queued.
	 */
	protected boolean pressed;

    /**
     * Becomes true once the drag has passed the slop close enough to the scroll axis; until then
     * the scroll offset does not move.
     */
    protected boolean directionLocked;

    protected boolean scrolling;

    protected boolean flinging;

    /**
     * Sign of the latest drag total or snap distance (+1 or -1), copied into each page's
     * BarrelState.
     */
    protected int direction;

    protected int pageCount;

    /**
     * The currentPage captured at touch down; handleTouchUp targets this page or one of its two
     * neighbours.
     */
    protected int startPage;

    /**
     * Handed to TransitionFactory when a random transition is chosen.
     */
    protected int[] pageRange;

    /**
     * Per-frame task that runs updateScroll; it is scheduled on touch down or snap start and
     * unscheduled when the fling ends or the touch is released without scrolling.
     */
    protected UpdateTask flingTask;
    /**
     * Scroll offsets at touch down; a drag without loopback sets the scroll as an absolute offset
     * from these plus the pointer travel since eventStartX/eventStartY.
     */
    float startOffsetX = 0, startOffsetY = 0;
    float eventStartX;
	float eventStartY;

    /**
     * Per-frame change of the scroll offset along the active axis, measured in afterRender;
     * snapToPage(int) reuses it as the snap velocity.
     */
    public float scrollDelta = 0;
    public float lastScrollOffset = 0;

    protected boolean vertical;

    protected boolean loopback;

    protected boolean rockEnabled;
    
    /**
     * -1 until the first page is added, after which every page must have this exact width;
     * pageHeight follows the same rule.
     */
    protected float pageWidth;

    protected float pageHeight;
    
    protected float pageSpacing;
    
    /**
     * Despite the name, these hold the last processed pointer position, because handleDrag moves
     * them forward on every drag.
     */
    protected float touchDownX, touchDownY;
    
    /**
     * Sum of the per-frame drag deltas since touch down, with the scroll-axis component multiplied
     * by dragScale.
     */
    protected float totalDeltaX, totalDeltaY;

    /**
     * Filled by handleTouchDragged and drained by beforeRender; each access is wrapped in
     * synchronized on the queue.
     */
    private PointQueue dragQueue = new PointQueue();

    protected final ArrayList<Node> pages = new ArrayList<Node>(5);

    protected final ArrayList<PageListener> pageListeners = new ArrayList<PageListener>();
    
    /**
     * Set when a fling moves past another nearest page, so that its end sends one onPageSelected
     * notification.
     */
    protected boolean positionChanged = false;
    
    /**
     * Drag distance that must be covered along the axis before direction locking.
     */
    protected final float touchSlop;
    
    /**
     * The three limits below scale with screen density; at density 2.0 they are 200, 100 and 3000.
     */
    protected final float flingVelocityThreshold;
    
    protected final float smallMoveThreshold;
    
    protected final float maxVelocity;
    
    /**
     * Multiplier on scroll-axis drag movement; any value other than 1 makes handleTouchUp return
     * to the current page.
     */
    protected float dragScale;
    
    /**
     * Recomputed by updatePageVisibility; true when some visible page's time offset lies within
     * getThreshold(), which enables the touch capture listener.
     */
    private boolean anyPageCentered = true;
    private float threshold = 0.0f;
    protected PageViewBase pageChangeListener;
    
    protected UIView content;
    
    /**
     * -1 means centre pages across the view; prevX is the cross-axis x used by vertical layout,
     * and fixedY is the cross-axis y used by horizontal layout.
     */
    protected float prevX, prevY;
    protected float fixedX;
    protected float fixedY;
    /**
     * Current scroll offset; page i is centred when the offset on the active axis equals -i *
     * (page size + pageSpacing).
     */
    protected float scrollX, scrollY;
    
    /**
     * Page nearest the centre, -1 before any page is set; with loopback it can leave [0,
     * pageCount) during a fling until updateScroll wraps it.
     */
    protected int currentPage;
    /**
     * Page a snap is heading to, or -1 when no snap is in progress.
     */
    protected int targetPage;
	/**
	 * Parameter passed to the EaseAction wrapped around the rock animation.
	 */
	protected float bounceDuration;
	/**
	 * Forces prepareTransition to rebuild the effect and the page snapshots; set whenever pages
	 * are added or removed.
	 */
	protected boolean dirty;
	protected int transitionType;
	/**
	 * Integer.MAX_VALUE makes the first prepareTransition rebuild even for type 0.
	 */
	protected int lastTransitionType ;
	
	protected FlingScroller scroller;
	protected Interpolator2 interpolator;
	protected VelocityTracker velocityTracker;
	
	protected Barrel transitionEffect;
	
	private TouchCaptureListener touchCaptureListener;
	
    /**
     * Default constructor.
     */
    public PageControl() {
        // Defaults to no spacing and a linear interpolator.
        this(0.0f, new LinearInterpolator());
    }

    /**
     * Creates a page control.
     * 
     * @param spacing The spacing between pages.
     * @param interpolator An interpolator.
     */
    public PageControl(float spacing, Interpolator2 interpolator) {
        // Uses the libGDX display density, so the thresholds are in scaled pixels.
        final float density = com.badlogic.gdx.Gdx.graphics.getDensity();
        touchSlop = UIPlatform.touchConfig.getTouchSlop();
        flingVelocityThreshold = 100f * density;
        smallMoveThreshold = 50f * density;
        maxVelocity = 1500f * density;
        dragScale = 1f;
        
        // The content node is placed at the origin and made touchable before any page is added.
        content = createContentNode();
        content.enableTouch();
        content.setPosition(0, 0);
        this.addChild(content);
        
        // Marks the page size as unknown, so that the first added page sets it.
        resetPageSize();
        
    	pageSpacing = spacing;
    	prevX = -1; prevY = -1;
    	fixedY = -1; fixedX = -1;
    	scrollX = scrollY = 0;
    	currentPage = targetPage = -1;
    	bounceDuration = 0.4f;
    	dirty = true;
    	transitionType = 0;
    	lastTransitionType = Integer.MAX_VALUE;
    	
    	scroller = new FlingScroller(interpolator);
    	this.interpolator = interpolator;
    	velocityTracker = new VelocityTracker();
        
    	// An effect exists from the start, so updatePageTransition works before the first
    	// prepareTransition.
    	transitionEffect = TransitionFactory.createTransition(transitionType);
    	this.enableTouch();
    	// The capture listener and this control's own touch listener are both registered here.
    	touchCaptureListener = new TouchCaptureListener();
    	setOnTouchCaptureListener(touchCaptureListener);
    	setOnTouchListener(this);
    }
    
    /**
     * Override hook for the node that holds the pages; a PageCullingNode by default.
     */
    protected UIView createContentNode(){
    	return new PageCullingNode();
    	
    }
    
    public int getCurrentPage(){
    	return currentPage;
    }
    
    /**
     * Only repositions the pages; scrollX and scrollY keep their values until the next snap or
     * page set.
     */
    public void setPageSpacing(float space){
    	pageSpacing = space;
    	layoutPages();
    }
    
    /**
     * Uses the last frame's scroll delta as velocity and a duration of 1; snapToPageWithVelocity
     * clamps the index.
     */
    public void snapToPage(int pageIndex){
    	snapToPageWithVelocity(pageIndex, scrollDelta, 1.0f);
    }
       
    public void snapToPage(int pageIndex, float duration){
    	snapToPageWithVelocity(loopback ? pageIndex : Math.max(0, Math.min(pageIndex, pageCount - 1)),
    			scrollDelta, duration);
    }
   
    /**
     * Without loopback the index is clamped to [0, pageCount - 1]. The distance is how far the
     * scroll must move to centre that page: with pageWidth 300, spacing 20, scrollX -150 and page
     * 2, distance = -(640 - 150) = -490, ending at -640.
     */
    public void snapToPageWithVelocity(int pageIndex, float velocity, float duration){
    	if(!loopback){
    		pageIndex = Math.max(0, Math.min(pageIndex, pageCount - 1));
    	}
    	// distance from the current scroll position to the target page
    	float distance = -(vertical ? (pageIndex * (pageHeight + pageSpacing) + scrollY)
                : pageIndex * (pageWidth + pageSpacing) + scrollX);
    	startSnap(pageIndex, distance, velocity, duration);
    }
    
    /**
     * Starts the scroller toward a page from the current offset. onScrollStarted fires only if the
     * control was idle. If a fling is already running, its task is kept and only the scroller is
     * restarted. The rock animation uses a fixed ±800 when a new fling starts, and otherwise the
     * tracker's velocity.
     */
    protected void startSnap(int pageIndex, float distance, float velocity, float duration){
    	targetPage = pageIndex;
    	direction = (distance >= 0 ? 1 : -1);
        if(!(scrolling || flinging)){
        	notifyScrollStart();
        }
        if (!flinging) {
            scrolling = false;
            flinging = true;
            if (flingTask == null) {
            	flingTask = new UpdateTask() {
                    @Override
                    public void update(Object target, float delta) {
                        updateScroll();
                    }
                };
                schedule(flingTask);
            }
            if(rockEnabled){
            	animateRockCells(distance > 0 ? 800f : -800f);
            }
        }else if(rockEnabled){
        	animateRockCells(vertical ? velocityTracker.getVelocityY() : velocityTracker.getVelocityX());
        }
        // A running animation is aborted so that startFling starts cleanly from the current
        // offset.
        if(!scroller.isFinished()){
        	scroller.abortAnimation();
        }
        // Only the active axis receives a distance and velocity; the other axis stays put.
        if(vertical){
        	scroller.startFling(0.0f, scrollY, 0.0f, distance, 0.0f, velocity, duration);
        }else{
        	scroller.startFling(scrollX, 0.0f, distance, 0.0f, velocity, 0.0f, duration);
        }
    }
    
    /**
     * Duplicates are rejected by contains, which compares with equals.
     */
    public void addPageListener(PageListener listener) {
        if (!pageListeners.contains(listener)) {
        	pageListeners.add(listener);
        }
    }

    /**
     * A newly attached indicator is synced at once with the page count and current page.
     */
    public void setPageChangeListener(PageViewBase listener) {
        if(pageChangeListener != listener){
	        pageChangeListener = listener;
	        if(pageChangeListener != null){
	        	pageChangeListener.setPages(pages.size(), currentPage);
	        }
        }
    }

    public void setPageRange(int[] range) {
        pageRange = range;
    }

    /**
     * Records the start offsets and coordinates even when the touch is later rejected. A touch
     * that arrives during a fling stops the scroller where the content node sits and locks the
     * direction at once, so the drag continues without the slop. Otherwise the transition is
     * prepared for the coming drag. A fresh update task is then scheduled.
     */
    @Override
    public boolean handleTouchDown(UIView source, UIInputEvent event) {
        Log2.debug("PageControl","onTouchDown (mPressed || mPageCount <= 0) = " + (pressed || pageCount <= 0) + ", mFlinging = " + flinging);
        dragQueue.clear();
        startOffsetX = scrollX;
	    startOffsetY = scrollY;
        
        eventStartX = event.getCoordX();
	    eventStartY = event.getCoordY();
	    
        // Rejected while a touch is already active, or when there are no pages; prepareTransition
        // below reads pages.get(0) and so needs at least one page.
        if (pressed || pageCount <= 0) {
            return false;
        }
        pressed = true;
        
        final float x = event.getCoordX();
        final float y = event.getCoordY();
        // The velocity tracker starts from this point, using the libGDX input event time.
        velocityTracker.start(x, y, com.badlogic.gdx.Gdx.input.getCurrentEventTime());

        if (flinging) {
            scroller.setFinalX(content.getX()); //stop inertia scrolling
            scroller.setFinalY(content.getY());
            scroller.setFinished(true);
            if(flingTask != null){
            	unschedule(flingTask);
            	flingTask = null;
        	}
            flinging = false;
        	scrolling = true;
        	directionLocked = true;
        	// Drops the interrupted snap target, so getDisplayPage falls back to currentPage.
        	targetPage = -1;
        }else{
        	directionLocked = false;
            prepareTransition(transitionType);
        }
        
        touchDownX = x;
        touchDownY = y;
        
        totalDeltaY = totalDeltaX = 0;
        startPage = currentPage;
        
        flingTask = new UpdateTask() {
            @Override
            public void update(Object target, float delta) {
                updateScroll();
            }
        };
        
        schedule(flingTask);
        return true;
    }

    public float getPageSpacing(){
    	return pageSpacing;
    }
    
    public float getScrollX() {
        return this.scrollX;
    }

    public boolean isLoopback() {
        return loopback;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isFlinging() {
        return flinging;
    }

    public boolean isInMotion() {
        return scrolling || flinging;
    }

    public int getPageCount() {
        return pageCount;
    }
    
    public int getDisplayPage(){
    	return targetPage != -1 ? targetPage : currentPage;
    }
    
    public int getTransitionType() {
		return transitionType;
	}

	public Barrel getTransitionEffect() {
		return transitionEffect;
	}

	/**
	 * Example: if scrollX goes from -100 to -112 during a frame, scrollDelta becomes -12.
	 */
	@Override
    public void afterRender() {
    	super.afterRender();
    	float currentScroll = vertical ? scrollY : scrollX;
    	scrollDelta = currentScroll - lastScrollOffset;
    	lastScrollOffset = currentScroll;
    }
    
    /**
     * Finds the two page slots around the view centre and returns the one whose centred offset is
     * closer, with ties going to the higher index. Example: view 300, page 300, spacing 0, scrollX
     * -450 gives left (150+450)/300 - 1 = 1 and right 2; their offsets are -300 and -600, both 150
     * away, so 2 is returned. With loopback, the result is not clamped and may be negative or at
     * least pageCount.
     */
    protected final int findNearestPage() {
        int leftPageIndex;
        int rightPageIndex;
        float leftPageScroll, rightPageScroll;
        if (vertical) {
        	leftPageIndex = (int)((getHeight() * 0.5f - scrollY) / (pageHeight + pageSpacing)) - 1;
        	rightPageIndex = leftPageIndex + 1;
        	if(!loopback){
        		leftPageIndex = Math.max(leftPageIndex, 0);
        		rightPageIndex = Math.min(rightPageIndex, pageCount - 1);
        	}
        	leftPageScroll = -leftPageIndex * (pageHeight + pageSpacing);
        	rightPageScroll = -rightPageIndex * (pageHeight + pageSpacing);
        } else {
        	leftPageIndex = (int)((getWidth() * 0.5f - scrollX) / (pageWidth + pageSpacing)) - 1;
        	rightPageIndex = leftPageIndex + 1;
        	if(!loopback){
        		leftPageIndex = Math.max(leftPageIndex, 0);
        		rightPageIndex = Math.min(rightPageIndex, pageCount - 1);
        	}
        	leftPageScroll = -leftPageIndex * (pageWidth + pageSpacing);
        	rightPageScroll = -rightPageIndex * (pageWidth + pageSpacing);
        }
        if(vertical){
        	return Math.abs(leftPageScroll - scrollY) < Math.abs(rightPageScroll - scrollY) ? 
        			leftPageIndex : rightPageIndex;
        }
        return Math.abs(leftPageScroll - scrollX) < Math.abs(rightPageScroll - scrollX) ? 
        			leftPageIndex : rightPageIndex;
    }
    
    /**
     * -1 lets the next acceptsDrop adopt that node's size; clipping stays off until setSize turns
     * it on.
     */
    public void resetPageSize(){
        pageWidth = -1;
        pageHeight = -1;
        setClippingToBounds(false);
    }
    
    /**
     * Iterates a copy so that pages can be removed from the live list as it goes. The index given
     * to the listener is the page's position in the original order. Each page's frame property is
     * cleared, and the listener is reset once at the end. The removed nodes are returned.
     */
    public ArrayList<Node> removeAllPages(){
    	ArrayList<Node> removedList = new ArrayList<Node>(pageCount);
        removedList.addAll(pages);
        
        for(int i = 0, size = removedList.size(); i < size; i++ ) {
        	Node page = removedList.get(i);
        	pages.remove(page);
            pageCount--;
            content.removeChild(page, true);
            
            if(pageChangeListener != null) {
                pageChangeListener.removePage(page, i);
            }

            page.setFrameProperty(null);
        }
        
        dirty = true;
        if (pageChangeListener != null) {
            pageChangeListener.reset();
        }
    	return removedList; 
    }
    
    /**
     * Hook for the grid passed to the transition; the default null makes random selection receive
     * false for the grid flag.
     */
    protected CellProvider createGridLayout() {
    	return null;
	}

	/**
	 * While the scroller is still moving, this copies its position, updates the page transitions
	 * and sends onPageScrolled whenever the nearest page changes. On the first frame after the
	 * scroller ends during a fling, it sends a single onPageSelected if the page changed, stops
	 * the task and settles on an exact page.
	 */
	protected void updateScroll() {
    	if (scroller.update()) {
            scrollX = scroller.getCurrX();
            scrollY = scroller.getCurrY();
            updatePageVisibility();
            notifyScrollChanged();
            int nearestPage = findNearestPage();
            if (nearestPage != currentPage) {
                currentPage = nearestPage;
                notifyPageSettled();
                positionChanged = true;
            }
        }else if (flinging) {
        	if(positionChanged){
        		currentPage = findNearestPage();
        		notifyPageChanged();
        		positionChanged = false;
        	}
            unschedule(flingTask);
            flingTask = null;
            
            // Wrapping must come before setInitialPage, which ignores indexes out of range; with 5
            // pages, -1 becomes 4 and 6 becomes 1.
            if (loopback) {
                currentPage = currentPage % pageCount;
                if (currentPage < 0) {
                    currentPage += pageCount;
                }
            }


            // Snaps the offset to the exact page position and marks the scroller finished there;
            // the page snapshots are then restored.
            setInitialPage(currentPage);
            layoutPages();
            resetPageProperties();
            
            flinging = false;
            targetPage = -1;
            
            notifyScrollEnd();
        }
    	
    }
	
	/**
	 * Tilts every cell of each CellProvider page at once, in proportion to velocity. The velocity
	 * is clamped to ±800, and ±800 maps to ±60 degrees, so 400 gives 30. Any running "rock"
	 * animation is stopped first, and the applied angle is stored in the cell's user data, created
	 * on demand.
	 */
	private void rockCells(float velocityX) {
        velocityX = velocityX > 0 ? Math.max(Math.min(velocityX, 800), 0) : Math.max(Math.min(velocityX, 0), -800);
        float angle = velocityX * 60f / 800f;
        for (Node node : pages) {
            if (node instanceof CellProvider) {
                CellProvider grid = (CellProvider) node;
                int columns = grid.getColumns();
                int rows = grid.getRows();
                for(int j = 0; j < rows; j++) {
                	for(int i = 0; i < columns; i++) {
                		Node cellNode = grid.getCell(i, j);
                        if (cellNode != null) {
                        	cellNode.stopActionByName("rock");
                        	// rotate around the bottom center of the cell
                        	cellNode.setToTranslationVisual3D(0, cellNode.getHeight() * 0.5f, 0);
                        	cellNode.rotateZVisual3D(-angle);
                        	cellNode.translateVisual3D(0, -cellNode.getHeight() * 0.5f, 0);
                        	Variant customData = cellNode.getUserData();
                        	if(customData == null){
                        		customData = new Variant();
                        		cellNode.setUserData(customData);
                        	}
                        	customData.floatValue = angle;
                        }
                	}
                }
            }
        }
    }
    
    /**
     * Uses the same velocity-to-angle mapping as rockCells, but animates it: a "rock" sequence
     * rotates each cell to the angle over 0.6 and back to 0 over 0.6, eased with bounceDuration.
     * Stopping the previous "rock" action first keeps animations from stacking.
     */
    private void animateRockCells(float velocityX) {
        velocityX = velocityX > 0 ? Math.max(Math.min(velocityX, 800), 0) : Math.max(Math.min(velocityX, 0), -800);
        float angle = velocityX * 60f / 800f;
        for (Node node : pages) {
            if (node instanceof CellProvider) {
                CellProvider grid = (CellProvider) node;
                int columns = grid.getColumns();
                int rows = grid.getRows();
                for(int j = 0; j < rows; j++) {
                	for(int i = 0; i < columns; i++) {
                		Node cellNode = grid.getCell(i, j);
                        if (cellNode != null) {
                        	cellNode.stopActionByName("rock");
                        	EaseAction action =
                        			EaseAction.obtain(SequenceAction.obtain(PageRotateAction.create(0.6f, angle), PageRotateAction.create(0.6f, 0.0f)),
                        					bounceDuration);
                        	action.setName("rock");
                        	cellNode.runAction(action);
                        }
                	}
                }
            }
        }
    }
	
	/**
	 * Places the page centres along the axis, starting at the view centre and stepping by half a
	 * page, the spacing and another half page. Example: view width 480, page 300, spacing 20 gives
	 * centres at 240, 560 and 880. Loops over pageCount, which must match pages.size().
	 */
	protected void layoutPages() {
		final float width = pageWidth;
		final float height = pageHeight;
		float originOffset = vertical ? height * 0.5f : width * 0.5f; 
		
		float currentOffset = vertical ? getHeight() * 0.5f : getWidth() * 0.5f;
        final int count = pageCount;
        for (int i = 0; i < count; i++) {
        	Node page = pages.get(i);
            if (i > 0) {
                currentOffset += pageSpacing + originOffset;
            }
            
            final float originX = page.getAnchorPointX();
			final float originY = page.getAnchorPointY();
			final int ignoreOrigin = page.isIgnoreAnchorPointForPosition() ? 0 : 1;
            float pageX, pageY;
            if(vertical){
            	pageX = prevX == -1 ? getWidth() * 0.5f : prevX;
            	pageY = currentOffset;
            }else{
            	pageX = currentOffset;
            	pageY = fixedY == -1 ? getHeight() * 0.5f : fixedY;
            }
            
            // When the anchor affects placement, the position is shifted so that the node's centre
            // lands on pageX/pageY; with anchor (0.5, 0.5) the shift is zero.
            if(ignoreOrigin != 0) {
            	page.setPosition(pageX + (originX - 0.5f) * width, pageY + (originY - 0.5f) * height);
            } else {
            	// When the anchor is ignored, the position is taken as the bottom-left corner, so
            	// half a page is subtracted.
            	page.setPosition(pageX - width * 0.5f, pageY - height * 0.5f);
            }
            currentOffset += originOffset;
        }
		
	}
	
	/**
	 * Each updatePageTransition call may set anyPageCentered; the capture listener is enabled only
	 * if some page ended up centred.
	 */
	protected void updatePageVisibility(){
		anyPageCentered = false;
        for (int i = 0; i < pageCount; i++) {
        	updatePageTransition(i);
        }
        touchCaptureListener.setEnabled(anyPageCentered);
	}
	
	/**
	 * Undoes transition changes after a fling: visual 3D transforms and grids are dropped, and
	 * opacity, z-order, anchor and z come back from each page's BarrelState snapshot, or from
	 * defaults when there is none. Children of CellLayout2 pages are restored only when their
	 * snapshot asks for it, and their frame properties are cleared. The pages keep theirs.
	 */
	protected void resetPageProperties(){
		int count = pageCount;
        for (int i = 0; i < count; i++) {
        	Node page = pages.get(i);
        	page.disableTransformVisual3D();
            page.setGrid(null);
            page.removeChildByTag(1879048191);
 
            boolean layoutChildren = false;
            BarrelState initialState = ((BarrelState) page.getFrameProperty());
            if(initialState != null){
	            page.setOpacity(initialState.opacity);
	            page.setVisible(true);
	            page.setZOrder(initialState.zOrder);
	            page.setAnchorPoint(initialState.anchorPoint);
	            page.setZ(initialState.z);
	            layoutChildren = initialState.layoutChildren;
            }else{                     
            	page.setOpacity(1f);
	            page.setVisible(true);
	            page.setZOrder(0);
	            page.setAnchorPoint(0.5f, 0.5f);
	            page.setZ(0);
            }

            if(layoutChildren && page instanceof CellLayout2){
            	CellLayout2 layout = (CellLayout2) page;
            	ArrayList<Node> children = layout.getChildrenContainer().getChildren();
            	if(children != null){
	                for(Node child : children) {
	                    child.disableTransformVisual3D();
	                    BarrelState childInitialState = (BarrelState) child.getFrameProperty();
	                    if(childInitialState != null){
	                    	child.setOpacity(childInitialState.opacity);
	                        child.setVisible(childInitialState.visible);  
	                        child.setZOrder(childInitialState.zOrder);
	                        child.setAnchorPoint(childInitialState.anchorPoint);
	                        child.setZ(childInitialState.z);
	                    }else{
	                    	child.setOpacity(1f);
	                        child.setVisible(true);  
	                        child.setZOrder(0);
	                        child.setAnchorPoint(0.5f, 0.5f);
	                        child.setZ(0);
	                    }
	                    child.setFrameProperty(null);
	                }
            	}
            }
            
        }
        // The same tagged child is removed from the content node as well as from each page.
        content.removeChildByTag(1879048191);
	}
	
	protected void notifyScrollStart(){
		for (PageListener pageListener : pageListeners) {
		    pageListener.onScrollStarted(this);
		}
	}
	
	protected void notifyScrollEnd(){
		for (PageListener pageListener : pageListeners) {
		    pageListener.onScrollStopped(this);
		}
	}
	
	/**
	 * Sent on every scroll step as onPageReset.
	 */
	protected void notifyScrollChanged(){
		for (PageListener pageListener : pageListeners) {
		    pageListener.onPageReset(this);
		}
	}
	
	/**
	 * Sends the wrapped or clamped index to listeners as onPageSelected and to the indicator.
	 */
	protected void notifyPageChanged(){
		int page = normalizePageIndex(currentPage);
		for (PageListener pageListener : pageListeners) {
		    pageListener.onPageSelected(this, page);
		}
		if (pageChangeListener != null) {
            pageChangeListener.showPage(page);
        }
	}
	
	/**
	 * Used during a fling as the nearest page changes; sends onPageScrolled, while the indicator
	 * gets the same showPage call as for a selection.
	 */
	protected void notifyPageSettled() {
		int page = normalizePageIndex(currentPage);
		for (PageListener pageListener : pageListeners) {
			pageListener.onPageScrolled(this, page);
		}
		if (pageChangeListener != null) {
			pageChangeListener.showPage(page);
		}
	}
	
	
    public float getThreshold() {
        return threshold;
    }

    public void setFixedY(float y) {
        fixedY = y;
    }
    
    /**
     * Hook that lets a page stay visible even when it is more than one page away from the centre.
     */
    protected boolean shouldKeepVisible(Node page) {
        return false;
    }
    
	/**
	 * Applies one averaged pointer position. Until the direction is locked, it accumulates travel
	 * and returns; once locked, it starts scrolling and cancels other touch focus. With loopback
	 * the offset moves by the frame delta; otherwise it is recomputed as an absolute offset from
	 * the touch-down point, so rounding does not accumulate. Both ways the cross axis is clamped
	 * to ±the view size. It then refreshes the page transitions and sends onPageSelected whenever
	 * the nearest page changes.
	 */
	protected void handleDrag(float x , float y){
    	
        velocityTracker.update(x, y, com.badlogic.gdx.Gdx.input.getCurrentEventTime());

        float deltaX = x - touchDownX;
        float deltaY = y - touchDownY;
        
       if(vertical){
        	deltaY *= dragScale;
        }else{
        	deltaX *= dragScale;	
        }
        totalDeltaX += deltaX;
        totalDeltaY += deltaY;
        if(!directionLocked){
	        float absTotalDeltaX = Math.abs(totalDeltaX);
	        float absTotalDeltaY = Math.abs(totalDeltaY);
	        // lock once the drag passes the slop within 60 degrees of the scroll axis
	        if(vertical){
		        if(absTotalDeltaY >= touchSlop && absTotalDeltaX / absTotalDeltaY <= Math.tan(1.0471975803375244)){
		        	directionLocked = true;
		        }
	        }else{
	        	if(absTotalDeltaX >= touchSlop && absTotalDeltaY / absTotalDeltaX <= Math.tan(1.0471975803375244)){
		        	directionLocked = true;
		        }
	        }
	        
	        
	        // Moving the reference point while unlocked keeps deltaX/deltaY per frame, so
	        // totalDelta still adds up to the full travel.
	        if(!directionLocked){
	        	touchDownX = x;
	        	touchDownY = y;
	        	return;
	        }
	        
	        scrolling = true;
	        
	        notifyScrollStart();
	        cancelOtherTouchFocus(mTouchListener);
        }
        
        float contentWidth = getWidth();
        float contentHeight = getHeight();
        if (loopback){
            scrollX += deltaX;
        	scrollY += deltaY;        	
        	if(vertical){
        		scrollX = com.badlogic.gdx.math.MathUtils.clamp(scrollX, -contentWidth, contentWidth);
        	}else{
        		scrollY = com.badlogic.gdx.math.MathUtils.clamp(scrollY, -contentHeight, contentHeight);
        	}
        } else {
        	// The offset is not limited to the page range here, so a drag can overscroll;
        	// findNearestPage clamps the page it reports.
        	if(vertical){
	        	scrollY =  (y - eventStartY) * dragScale + startOffsetY;
	        	scrollX = com.badlogic.gdx.math.MathUtils.clamp(scrollX, -contentWidth, contentWidth);
        	}else{
	            scrollX = (x - eventStartX) * dragScale + startOffsetX;
	            scrollY = com.badlogic.gdx.math.MathUtils.clamp(scrollY, -contentHeight, contentHeight);
        	}
        }
        
        touchDownX = x;
    	touchDownY = y;
    	
    	if(vertical){
        	direction = totalDeltaY >= 0 ? 1 : -1;
        }else{
        	direction = totalDeltaX >= 0 ? 1 : -1;
        }
    	updatePageVisibility();
    	notifyScrollChanged();

        int nearestPage = findNearestPage();
        if (nearestPage != currentPage) {
            currentPage = nearestPage;
            notifyPageChanged();
        }
        
        if(rockEnabled){
        	rockCells(vertical ? velocityTracker.getVelocityY() : velocityTracker.getVelocityX());
        	
        }
    }
	
	/**
	 * Takes effect at the next prepareTransition, which runs on a touch down while not flinging.
	 */
	public void setTransitionType(int type){
		transitionType = type;
	}
	/**
	 * Only queues the point; beforeRender processes it on the next frame.
	 */
	@Override
	public void handleTouchDragged(UIView source, UIInputEvent event) {
		Log2.debug("PageControl","onTouchDragged (!mPressed) = " + !pressed);
		if(pressed){
			synchronized (dragQueue) {
            	dragQueue.add(event.getCoordX(),event.getCoordY());
            }
		}
		
	}
	
    /**
     * Lays out again, then re-centres on the current page; setInitialPage ignores -1 when no page
     * is set.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        layoutPages();
        setInitialPage(currentPage);
    }

    /**
     * Example: queued points (10, 0) and (20, 0) give one handleDrag call at (15, 0).
     */
    @Override
    public void beforeRender() {
        super.beforeRender();
        
        // average the queued drag points and apply them once per frame
        com.badlogic.gdx.math.Vector2 accumulatedPoint = new com.badlogic.gdx.math.Vector2(0.0f,0.0f);
        int pollCount = 0;
        synchronized (dragQueue) {
            while (dragQueue.size() > 0) {
            	accumulatedPoint.add(dragQueue.poll());
                pollCount++;
            }
        }
        if (pollCount > 0) {
            accumulatedPoint.scl(1f / pollCount);
            handleDrag(accumulatedPoint.x, accumulatedPoint.y);
        }
    }
    
    /**
     * Only sets the flag; the layout and current page are left as they are.
     */
    public void setLoopback(boolean loopback) {
        this.loopback = loopback;
    }

    /**
     * Returns the page's index, or -1 if the node is not a page; updatePageTransition uses it to
     * index new states.
     */
    public final int onDragExit(Node node) {
        return pages.indexOf(node);
    }

	/**
	 * If the drag scrolled, a target is chosen from startPage. Going forward (positive delta or
	 * velocity) aims at startPage - 1, going back at startPage + 1, and the nearest page is used
	 * when neither holds or there is no neighbour. Example, page 300 wide at density 1: delta +150
	 * at speed 50 is far enough but slow, so it goes to startPage - 1. Delta +150 with velocity
	 * -300 is a fast fling against the drag, so stayOnPage keeps startPage. A touch that never
	 * scrolled just stops its task.
	 */
	@Override
	public void handleTouchUp(UIView source, UIInputEvent event) {
		Log2.debug("PageControl","onTouchUp (!mPressed) = " + !pressed + ", mScrolling = " + scrolling);
		dragQueue.clear();
		if(pressed){
			if (scrolling) {
				scrolling = false;
				flinging = true;
				
				float deltaXY, velocityXY;
				float pageLength;
				if(vertical){
					deltaXY = totalDeltaY;
					velocityXY = velocityTracker.getVelocityY();
					pageLength = pageHeight;
				}else{
					deltaXY = totalDeltaX;
					velocityXY = velocityTracker.getVelocityX();
					pageLength = pageWidth;
				}
				
			    boolean fastEnoughX = Math.abs(velocityXY) > flingVelocityThreshold;
			    boolean farEnoughX = Math.abs(deltaXY) > 0.4f * pageLength;
			    // a fast fling against the drag direction keeps the start page
			    boolean stayOnPage = Math.abs(deltaXY) > pageLength * 0.33f
			            && (Math.signum(velocityXY) != Math.signum(deltaXY))
			            && fastEnoughX;
			    
				if(pageCount < 2){
					stayOnPage = true;
				}
				
				if(dragScale != 1f){
					startPage = currentPage;
					stayOnPage = true;
				}
				
				boolean draggedBack = deltaXY < 0;
				boolean flungBack = velocityXY < 0;
				
				// The snap velocity is the tracker velocity divided by 14 and capped at ±200; 3500
				// becomes 250 and then 200.
				velocityXY /= 14;
				
				if(velocityXY > 200){
					velocityXY = 200;
				}else if(velocityXY < -200){
					velocityXY = -200;
				}
				
				if(((farEnoughX && !draggedBack && !fastEnoughX) || (fastEnoughX && !flungBack))
						&& (startPage > 0 || loopback)) {
					int try2page = stayOnPage ? startPage : startPage - 1;
					Log2.debug("PageControl","onTouchUp snapToPageWithVelocity 1st");
					snapToPageWithVelocity(try2page, velocityXY, 1f);
				} else if(((farEnoughX && draggedBack && !fastEnoughX) || (fastEnoughX && flungBack))
						&& (startPage < pageCount - 1 || loopback)) {
					int try2page = stayOnPage ? startPage : startPage + 1;
					Log2.debug("PageControl","onTouchUp snapToPageWithVelocity 2nd");
					snapToPageWithVelocity(try2page, velocityXY, 1f);
				} else {
					Log2.debug("PageControl","onTouchUp snapToPageWithVelocity 3rd");
					snapToPageWithVelocity(findNearestPage(), velocityXY, 1f);
				}
			} else if(flingTask != null) {
                unschedule(flingTask);
                flingTask = null;
            }
			pressed = false;
		}
	}
    
	/**
	 * Rebuilds the effect when pages changed or the type differs from the last build. The first
	 * page's edge along the axis gives the start position. Each page then gets a BarrelState
	 * snapshot of its anchor, opacity, visibility, z and z-order. Because a random pick records
	 * Integer.MAX_VALUE, the random type never matches it, so every touch down picks a new random
	 * effect.
	 */
	protected void prepareTransition(int effectType) {
        if (dirty || (effectType != lastTransitionType && effectType != Integer.MAX_VALUE)) {
            if (transitionEffect != null) {
            	transitionEffect.clearWidget();
            }
            
            CellProvider grid = createGridLayout();
            
            // 2147483646 picks a random transition
            if (effectType != 2147483646) {
                transitionEffect = createTransitionEffect(effectType);
            } else {
            	transitionEffect = TransitionFactory.randomTransition(grid != null, pageRange, Integer.MAX_VALUE);
            }

            Node p = pages.get(0);
			float startP = p.getX();
			if(vertical){
				startP = p.getY();
			}
			if(!p.isIgnoreAnchorPointForPosition()){
				startP -= vertical ? p.getOriginY() : p.getOriginX();
			}
			transitionEffect.setup(vertical, pageWidth, pageHeight, pageSpacing, pageCount, startP, grid);
            for (int i = 0; i < pageCount; i++) {
            	Node page = pages.get(i);
                
                BarrelState state = transitionEffect.createState();
                state.index = i;
                state.node = page;
                state.layoutChildren = false;
                
                state.anchorPoint = page.getAnchorPoint();
                state.opacity = page.getOpacity();
                state.visible = page.isVisible();
                
                state.z = page.getZ();
                state.zOrder = page.getZOrder();
                
                page.setFrameProperty(state);
            }
            
            if(effectType != 2147483646) {
                lastTransitionType = effectType;
            } else {
                lastTransitionType = Integer.MAX_VALUE;
            }
            dirty = false;
        }
    }

	/**
	 * Override hook for building a transition of a given type.
	 */
	protected Barrel createTransitionEffect(int type) {
		return TransitionFactory.createTransition(type);
	}
	
	/**
	 * Update one page's position and scale and so on
	 * @param pageIndex page index
	 */
	protected void updatePageTransition(int pageIndex) {
		// The page's time offset is its distance from the centre in page steps: with step 320 and
		// scroll -640, page 3 gets (960 - 640) / 320 = 1.0. With loopback it is wrapped into the
		// range from 1 - pageCount to pageCount - 1, so with 5 pages an offset of 6 becomes 1.
		int pageCount = this.pageCount;
		float pageWidth = this.pageWidth;
		float pageHeight = this.pageHeight;
		float pageSpace = this.pageSpacing;
		float pageStep = vertical ? pageHeight + pageSpace : pageWidth + pageSpace;
		
    	float startScroll = vertical ? content.getY() : content.getX();
    	float finalScroll = vertical ? scroller.getFinalY() : scroller.getFinalX();
    	float currentScroll = vertical ? scrollY : scrollX;
    	
    	float currentPagePosition = pageIndex * pageStep;
		Node page = pages.get(pageIndex);
    	
		Barrel effect = transitionEffect;
		float timeOffset = (currentPagePosition + currentScroll) / pageStep;
		if (loopback && pageCount > 1) {
			if(timeOffset > pageCount - 1){
				for(; timeOffset > pageCount - 1; timeOffset -= pageCount ){}
			}
			if(timeOffset < 1 - pageCount){
				for(; timeOffset < 1 - pageCount; timeOffset += pageCount ){}
			}
		}
		
		//update all page position
		if(effect.isCompleted() || (timeOffset > -1.0f && timeOffset < 1.0f) || shouldKeepVisible(page)) {
			page.setVisible(true);
			// Pages later in sequence draw above earlier ones: with 5 pages, offset -0.3 gets 4
			// and 0.3 gets 5.
			page.setZOrder((int)(pageCount + Math.floor(timeOffset)));

			float positionRatio = com.badlogic.gdx.math.MathUtils.clamp(vertical ?
					(scrollX - content.getX()) / getWidth() : (scrollY - content.getY()) / getHeight(), -1.0f, 1.0f);
			
			float ratio;
			// Ratio is the share of the way from the content node's offset to the scroller's
			// target that has been covered, or 0 when they are equal.
			if(finalScroll == startScroll){
				ratio = 0;
			}else{
				ratio = Math.abs((currentScroll - startScroll)/ (finalScroll - startScroll));
			}
			
			// The scroller's target is shifted into the range from -(pageCount - 1) * step to 0;
			// with 5 pages of step 320, a target of 320 becomes -1280.
			float translation = finalScroll % (pageCount * pageStep);
			if(translation > 0){
				translation -= pageStep * pageCount;
			}else if(translation < -pageStep * (pageCount - 1) ){
				translation += pageStep * pageCount;
			}
			
			BarrelState property = (BarrelState) page.getFrameProperty();
			// Pages without a snapshot get a state created on demand and filled from their current
			// properties.
			if(property == null){
				property = transitionEffect.createState();
				property.index = onDragExit(page);
				property.node = page;
				page.setFrameProperty(property);
			}
			
			if(property.anchorPoint == null){
				property.layoutChildren = false;
            	property.anchorPoint = page.getAnchorPoint();
                property.opacity = page.getOpacity();
                property.visible = page.isVisible();
                property.z = page.getZ();
                property.zOrder = page.getZOrder();
			}
			property.direction = direction;
			property.time = timeOffset;
			property.ratio = ratio;
			property.touchRatio = positionRatio;
			property.position = startScroll;
			property.offset = translation;
			anyPageCentered |= Math.abs(timeOffset) <= getThreshold();
			
			effect.applyOffset(property);
			Log2.debug("PageControl","updateTransitionPropertyEffect property.mTime = " + property.time);
		} else {
			page.setVisible(false);
		}
	}

	/**
	 * While disabled, which happens whenever no page is centred, every touch phase calls
	 * cancelOtherTouchFocus with the control's own touch listener. Enabled again by
	 * setInitialPage, setCurrentPage or a centred page.
	 */
	class TouchCaptureListener implements UITouchListener{

		private boolean enabled = true;
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		
		public boolean getEnabled() {
			return enabled;
		}

		@Override
		public boolean handleTouchDown(UIView source, UIInputEvent event) {
			if(!getEnabled()) {
				cancelOtherTouchFocus(getOnTouchListener());
			}
			return true;
		}

		@Override
		public void handleTouchUp(UIView source, UIInputEvent event) {
			if(!getEnabled()) {
				cancelOtherTouchFocus(getOnTouchListener());
			}
		}

		@Override
		public void handleTouchDragged(UIView source, UIInputEvent event) {
			if(!getEnabled()) {
				cancelOtherTouchFocus(getOnTouchListener());
			}
		}

		@Override
		public void handleTouchCancelled(UIView source, UIInputEvent event) {
			if(!getEnabled()) {
				cancelOtherTouchFocus(getOnTouchListener());
			}
		}
		
	}

	/**
	 * Jumps straight to the nearest page without animation; since scrolling is cleared first,
	 * setCurrentPage treats the control as idle and resets it fully.
	 */
	@Override
	public void handleTouchCancelled(UIView source, UIInputEvent event) {
		Log2.debug("PageControl","onTouchCancelled (!mPressed) = " + !pressed);
		if(pressed){
			scrolling = false;
			setCurrentPage(findNearestPage());
			dragQueue.clear();
			pressed = false;
		}
	}
	
	/**
	 * Drops references and clears both lists; the control cannot be used afterwards.
	 */
	@Override
	public void dispose() {
		super.dispose();
	    content = null;
		pageChangeListener = null;
	    pageRange = null;
	    if(transitionEffect != null){
	    	transitionEffect.clearWidget();
	    	transitionEffect = null;
	    }
	    scroller = null;
	    interpolator = null;
	    flingTask = null;
	    velocityTracker = null;
	    
		pages.clear();

	    pageListeners.clear();
	}
	
    /**
     * Adds a page at the end. The first page fixes the page size; a node of a different width or
     * height throws UIException before anything is added. Null is ignored. The layout is updated
     * at once and the transition is rebuilt on the next touch.
     */
    public void acceptsDrop(Node node) {
        if (node != null) {
            if(pageWidth != -1) {
            	if(pageWidth != node.getWidth()){
            		throw new UIException("Page width must be " + pageWidth);
            	}
            } else {
            	pageWidth = node.getWidth();
            }
            
            if(pageHeight != -1) {
            	if(pageHeight != node.getHeight()){
            		throw new UIException("Page height must be " + pageHeight);
            	}
            } else {
            	pageHeight = node.getHeight();
            }
            
            pages.add(node);
            pageCount++;
            content.addChild(node);
            layoutPages();
            
            if(pageChangeListener != null) {
                pageChangeListener.addPage(pageCount - 1);
            }
            dirty = true;
        }
    }

    /**
     * Returns the removed node, or null if it was null or not a page; the indicator is reset once
     * the last page is gone.
     */
    public Node removePage(Node node) {
    	if (node == null){
    		return null;
    	}
    	int index = pages.indexOf(node);
    	if(index >= 0){
	    	pages.remove(index);
	        pageCount--;
	        content.removeChild(node, true);
	        
	        layoutPages();
	        
	        if(pageChangeListener != null) {
	            pageChangeListener.removePage(node, index);
	            if(pageCount == 0){
	            	pageChangeListener.reset();
	            }
	        }
	
	        node.setFrameProperty(null);
	        dirty = true;
    	}else{
    		node = null;
    	}
        return node;
    }
    
    /**
     * Indexes out of range are ignored, with no loopback wrapping. With page 2, width 300 and
     * spacing 20 horizontally, both the content node and the scroller's final position go to -640,
     * and the scroller is marked finished, so updateScroll is a no-op until the next fling.
     */
    public void setInitialPage(int pageIndex) {
        Log2.debug("PageControl","setInitialPage initialPage = " + pageIndex);
        if(pageIndex < 0 || pageIndex >= pageCount){
        	return;
        }
        this.currentPage = pageIndex;
        if(vertical){
	        scrollX = 0;
	        scrollY = -pageIndex * (pageHeight + pageSpacing);
        }else{
        	scrollX = -pageIndex * (pageWidth + pageSpacing);
	        scrollY = 0;
        }
        content.setPosition(scrollX, scrollY);
        
        scroller.setFinalX(scrollX);
        scroller.setFinalY(scrollY);
        scroller.setFinished(true);
        
        if(touchCaptureListener != null){
        	touchCaptureListener.setEnabled(true);
        }
    }
    
    /**
     * With loopback an index is wrapped (7 of 5 becomes 2); without it an index out of range is
     * ignored, as is any call with no pages. The move is applied when the page differs or the
     * control is idle; an idle move is wrapped in a scroll start and end pair. Any running fling
     * is stopped, and onPageSelected fires only if the normalised page changed.
     */
    public void setCurrentPage(int currentPage) {
        Log2.debug("PageControl","setCurrentPage currentPage = " + currentPage + ", mPageCount = " + pageCount + ", (!mLoopback && (currentPage < 0 || currentPage >= mPageCount)) = " + (!loopback && (currentPage < 0 || currentPage >= pageCount)));
        if(pageCount == 0 || (!loopback && (currentPage < 0 || currentPage >= pageCount)) ){
        	return;
        }
        
        int modPage = normalizePageIndex(currentPage);
    	boolean settled = !scrolling && !flinging;
        int normalPage = normalizePageIndex(this.currentPage);
        
        if(modPage != normalPage || settled) {
        	
        	if (settled) {
                notifyScrollStart();
            }
        	
        	if(vertical){
        		scrollX = 0;
        		scrollY = -modPage * (pageHeight + pageSpacing);
        	}else{
	        	scrollX = -modPage * (pageWidth + pageSpacing);
		        scrollY = 0;
        	}
	        content.setPosition(scrollX, scrollY);
	        
	        layoutPages();
	        resetPageProperties();
	        notifyScrollChanged();
	        
	        scroller.setFinalX(scrollX);
	        scroller.setFinalY(scrollY);
	        scroller.setFinished(true);
            if (flingTask != null) {
            	unschedule(flingTask);
            	flingTask = null;
        	}
            
            notifyScrollEnd();
            
            if(modPage != normalPage) {
            	this.currentPage = modPage;
            	notifyPageChanged();
            } else {
                this.currentPage = normalPage;
            }
            
            if(touchCaptureListener != null){
            	touchCaptureListener.setEnabled(true);
            }
        }
    }
    
    public final Node getPage(int index) {
        return index >= 0 && index < pageCount ? pages.get(index) : null;
    }
    
    /**
     * Returns null for an index out of range; otherwise it works like removePage.
     */
    public Node removePageAt(int index){
    	Node page = null;
    	if(index >= 0 && index < pageCount){
    		page = pages.get(index);
	    	pages.remove(index);
	        pageCount--;
	        content.removeChild(page, true);
	        
	        layoutPages();

	        if(pageChangeListener != null) {
	            pageChangeListener.removePage(page, index);
	            if(pageCount == 0){
	            	pageChangeListener.reset();
	            }
	        }
	
	        page.setFrameProperty(null);
	        dirty = true;
    	}
        return page;
    	
    }

    /**
     * With loopback a floor modulo is used (-1 of 5 becomes 4); otherwise the index is clamped (9
     * of 5 becomes 4). With loopback and no pages, the integer remainder throws
     * ArithmeticException.
     */
    public int normalizePageIndex(int pageIndex){
    	int page;
    	if(loopback){
    		page = pageIndex % pageCount;
    		if(page < 0){
    			page += pageCount;
    		}
    	}else{
    		page = com.badlogic.gdx.math.MathUtils.clamp(pageIndex, 0, pageCount - 1);
    	}
    	return page;
    }

    /**
     * Sizing turns on clipping to the control's own bounds, which resetPageSize had turned off.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setClippingToBounds(true);
        setClippingRect(0, 0, getWidth(), getHeight());
    }

	/**
     * Removes a page listener.
     * 
     * @param listener The listener to remove.
     */
    public void removePageListener(PageListener listener) {
    	// Compares by identity, unlike addPageListener, and removes every matching entry.
    	Iterator<PageListener> iterator = pageListeners.iterator();
        while (iterator.hasNext()) {
            if(iterator.next() == listener) {
            	iterator.remove();
            }
        }
    }
	
}
