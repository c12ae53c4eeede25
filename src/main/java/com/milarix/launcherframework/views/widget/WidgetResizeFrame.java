/*
 * Draws a resize frame with edge handles over a launcher widget and turns edge drags into changes
 * of the widget's grid cell and span. checkBorderTouch starts a gesture: it picks the touched
 * edges, snapshots the frame and reads how far the widget may grow. Each onResizeDrag call then
 * clamps the drag, converts it into whole-span steps applied to the widget's layout params and
 * grid occupancy, and redraws the frame. commitResize applies the last drag, stores the new cell
 * and span in LauncherModel and snaps the frame to the widget's laid-out size. Frame coordinates
 * grow upward, so frameY is the bottom edge and frameY + frameHeight is the top.
 */
package com.milarix.launcherframework.views.widget;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import com.android.launcher.sdk10.CellLayout.CellLayoutParams;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherWidgetHostView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.views.DragOutlineCellLayout;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;

public class WidgetResizeFrame extends UIView {
	final int defaultThreshold = 150;
	final int handleSizeDp = 24;
	final float zeroOffset = 0f;
	final float spanThreshold = 0.66f;
	
	private ItemInfo itemInfo;
	private Context context;
	private NinePatchSprite frameSprite;
	private Sprite leftHandle;
	private Sprite rightHandle;
	private Sprite bottomHandle;
	private Sprite topHandle;
	private boolean leftActive;
	private boolean rightActive;
	private boolean topActive;
	private boolean bottomActive;
	private float startWidth;
	private float startHeight;
	private float startX;
	private float startY;
	private int resizeMode;
	private int handlePadding;
	private int borderThreshold;
	/**
	 * Filled by computeExpandability with how many spans the widget can still grow per edge; the
	 * left branch reads index 0, right reads 2, top reads 3 and bottom reads 1.
	 */
	private int[] spanLimits = new int[4];
	private LauncherWidgetHostView widgetView;
	private CellView cellItem;
	private DragOutlineCellLayout cellLayout;
	/**
	 * Whole spans already applied during the current drag, so each new drag delta is measured from
	 * the last applied size; reset to 0 in checkBorderTouch.
	 */
	private int spanOffsetX;
	private int spanOffsetY;
	private float frameX;
	private float frameY;
	private float frameWidth;
	private float frameHeight;
	/**
	 * Clamped drag distance from updateDragDelta, kept until the next drag so applySpanChange and
	 * applyDragDelta read the same value.
	 */
	private float dragDeltaX;
	private float dragDeltaY;
	private final float unitFactor = 1f;
	private int minSpanX;
	private int minSpanY;
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private int[] cellPosition;
	private int screenWidth;
	private int screenHeight;
	public WidgetResizeFrame(final Context context, ItemInfo info, LauncherWidgetHostView widgetView, CellLayout2 cellLayout, CellView item) {
		enableTouch();
		
		this.context = context;
		itemInfo = info;
		this.widgetView = widgetView;
		this.cellLayout = (DragOutlineCellLayout) cellLayout;
		this.cellItem = item;
		frameWidth = item.getWidth();
		frameHeight = item.getHeight();
		
		try {
			// If the field lookup fails, resizeMode stays 0, so layoutHandles adds no handles and
			// checkBorderTouch never reports an active edge.
			resizeMode = widgetView.getAppWidgetInfo().resizeMode;
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		}
		
		this.screenWidth = Gdx.graphics.getWidth();
		this.screenHeight = Gdx.graphics.getHeight();
		
		// The frame covers the whole screen, so the frame and handles are placed in screen
		// coordinates.
		this.setSize(screenWidth, screenHeight);
		
		AppWidgetProviderInfo appWidgetProviderInfo = widgetView.getAppWidgetInfo();
		// The widget's minimum spans set the floor for shrinking in applySpanChange, for example a
		// widget at 4x2 with minimum 2x1 can lose at most 2 columns and 1 row.
		int[] w = ((Launcher) UIAndroidHelper.getGlobalContext()).getMinSpanForWidget(appWidgetProviderInfo, null);
		minSpanX = w[0];
		minSpanY = w[1];
		
		cellPosition = CellSizeUtils.getCellPosition(context, item.cellX, item.cellY);

		initSprites();
	}
	
	private void initSprites() {
		String info = "lq_widget_resize_frame.xml";
		String atlasName;
		String widget_resize_frame_holo;
		String widget_resize_handle;
		TextureRegion widget_resize_frame_holo_spriteRegion;
		TextureRegion widget_resize_handle_left_spriteRegion;
		TextureRegion widget_resize_handle_right_spriteRegion;
		TextureRegion widget_resize_handle_bottom_spriteRegion;
		TextureRegion widget_resize_handle_top_spriteRegion;

		XmlReader.Element config = ThemeResourceLoader.loadIconConfig(info);

		atlasName = config.getAttribute("atlas");

		widget_resize_frame_holo = config.getAttribute("widget_resize_frame_holo");
		// The same handle region is loaded four times, giving four separate Sprite objects that
		// can be positioned and faded independently.
		widget_resize_frame_holo_spriteRegion = ThemeResourceLoader.loadTextureRegion(atlasName, widget_resize_frame_holo);

		widget_resize_handle = config.getAttribute("widget_resize_handle");
		widget_resize_handle_left_spriteRegion = ThemeResourceLoader.loadTextureRegion(atlasName, widget_resize_handle);
		widget_resize_handle_right_spriteRegion = ThemeResourceLoader.loadTextureRegion(atlasName, widget_resize_handle);
		widget_resize_handle_bottom_spriteRegion = ThemeResourceLoader.loadTextureRegion(atlasName, widget_resize_handle);
		widget_resize_handle_top_spriteRegion = ThemeResourceLoader.loadTextureRegion(atlasName, widget_resize_handle);
        
        widget_resize_frame_holo_spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        widget_resize_handle_left_spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        widget_resize_handle_right_spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        widget_resize_handle_bottom_spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        widget_resize_handle_top_spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        // The frame is a nine-patch with 25 px fixed borders, so its corners keep their size when
        // setSize stretches it.
        frameSprite = new NinePatchSprite(widget_resize_frame_holo_spriteRegion, 25, 25, 25, 25);
        
        leftHandle = new Sprite(widget_resize_handle_left_spriteRegion);
        rightHandle = new Sprite(widget_resize_handle_right_spriteRegion);
        bottomHandle = new Sprite(widget_resize_handle_bottom_spriteRegion);
        topHandle = new Sprite(widget_resize_handle_top_spriteRegion);
        
		// setupFrame runs before layoutHandles; both need the sprites created above, and
		// layoutHandles reads leftHandle's width.
		setupFrame();
		layoutHandles();
	}
	
	private void layoutHandles() {
		// Convert handle sizes into px.
        float density = context.getResources().getDisplayMetrics().density;
        // For example density 2.0 gives ceil(24 * 2) = 48 px of handle padding and a 96 px border
        // threshold.
        handlePadding = (int) Math.ceil(handleSizeDp * density);
        // Set the threshold to 2x the padding
        borderThreshold = handlePadding * 2;
        float halfWidth = leftHandle.getWidth() / 2.0f;
        
        // resizeMode is compared by equality here, so RESIZE_BOTH, which has both bits set, takes
        // only its own branch and gets all four handles.
        if (resizeMode == AppWidgetProviderInfo.RESIZE_HORIZONTAL) {
        	leftHandle.setPosition(frameX  + halfWidth, frameY + frameHeight / 2.0f);
			addChild(leftHandle);
			
			rightHandle.setPosition(frameX + frameWidth - halfWidth, frameY + frameHeight / 2.0f);
			addChild(rightHandle);
		} else if (resizeMode == AppWidgetProviderInfo.RESIZE_VERTICAL) {

            topHandle.setPosition(frameX + frameWidth / 2.0f, frameY + frameHeight - halfWidth );
            addChild(topHandle);
            
            bottomHandle.setPosition(frameX + frameWidth / 2.0f, frameY + halfWidth);
			addChild(bottomHandle);
        } else if (resizeMode == AppWidgetProviderInfo.RESIZE_BOTH) {
			leftHandle.setPosition(frameX  + halfWidth, frameY + frameHeight / 2.0f);
			addChild(leftHandle);
			
			rightHandle.setPosition(frameX + frameWidth - halfWidth, frameY + frameHeight / 2.0f);
			addChild(rightHandle);
            
            topHandle.setPosition(frameX + frameWidth / 2.0f, frameY + frameHeight - halfWidth);
            addChild(topHandle);
            
            bottomHandle.setPosition(frameX + frameWidth / 2.0f, frameY + halfWidth);
			addChild(bottomHandle);
        }

        Rect padding = new Rect(0, 0, 0, 0);
        // getDefaultPaddingForWidget is used only on API 15 and above; older systems keep the zero
        // padding, so the frame hugs the cell position directly.
        if (Build.VERSION.SDK_INT >= 15) {
        	padding = AppWidgetHostView.getDefaultPaddingForWidget(context, widgetView.getAppWidgetInfo().provider, null);
        }
        paddingLeft = padding.left;
        paddingTop = padding.top;
        paddingRight = padding.right;
        paddingBottom = padding.bottom;

        int offsetX = cellLayout.getOffsetX();
		int offsetY = cellLayout.getOffsetY();

		// Moves the frame origin out by handlePadding so the handles sit outside the widget, then
		// in by the widget's default padding; bottom padding is used for y because y grows upward.
		frameX = cellPosition[0] - handlePadding + offsetX + paddingLeft;
		frameY = cellPosition[1] - handlePadding + offsetY + paddingBottom;
	}
	
	/**
	 * Create, position and add the frame to the resize layout.
	 */
	protected void setupFrame() {
		// Adds the frame at z-order -1 so the handle sprites draw on top of it.
		if (frameSprite != null) {
			frameSprite.setName("widget_resize_frame_holo_sprite");
			frameSprite.ignoreAnchorPointForPosition(true);
			frameSprite.setSize(frameWidth, frameHeight);
			frameSprite.setPosition(frameX, frameY);
			addChild(frameSprite, -1);
		}
	}
	
	/**
     * Determine which borders were touched so we can adjust the widget in
     * the correct direction.
     */
    public boolean checkBorderTouch(float x, float y) {

        // Find which borders were hit while respecting resize configuration
        boolean horizontalActive = (resizeMode & AppWidgetProviderInfo.RESIZE_HORIZONTAL) != 0;
        // Unlike layoutHandles this tests bits, so RESIZE_BOTH enables both axes here.
        boolean verticalActive = (resizeMode & AppWidgetProviderInfo.RESIZE_VERTICAL) != 0;

        // x and y are compared against 0..frameWidth and 0..frameHeight, so they are measured from
        // the frame's own origin; with frameWidth 480 and threshold 96, x < 96 hits the left edge
        // and x > 384 the right.
        leftActive = (x < borderThreshold) && horizontalActive;
        rightActive = (x > frameWidth - borderThreshold) && horizontalActive;
        topActive = (y < borderThreshold) && verticalActive;
        bottomActive = (y > frameHeight - borderThreshold) && verticalActive;
        boolean anyBordersActive = leftActive || rightActive || topActive || bottomActive;

        // Cache the start dimensions
        startWidth = frameWidth;
        startHeight = frameHeight;
        startX = frameX;
        startY = frameY;

        spanOffsetX = 0;
        spanOffsetY = 0;
        
        // Show only the handles of the active borders
        if (anyBordersActive) {
            leftHandle.setOpacity(leftActive ? 1.0f : 0.0f);
            rightHandle.setOpacity(rightActive ? 1.0f : 0.0f);
            topHandle.setOpacity(topActive ? 1.0f : 0.0f);
            bottomHandle.setOpacity(bottomActive ? 1.0f : 0.0f);
        }

        // Determine the maximum number of spans that this widget can grow in value (left, right, top, bottom).
		cellLayout.computeExpandability(widgetView, spanLimits);

        return anyBordersActive;
    }
    
    /**
     * Determines the change in size and position of the frame as it is dragged, clamped to
     * the screen and to a minimum size.
     */
    public void updateDragDelta(float deltaX, float deltaY) {
        // For the left edge, a negative deltaX grows the frame. With startX 100, startWidth 400
        // and threshold 96, deltaX -150 clamps to -100 so the edge stops at x = 0, and the largest
        // shrink is 400 - 192 = 208, leaving at least 2 * borderThreshold of width.
        if (leftActive) {
            // Update the left coordinates
            dragDeltaX = deltaX;
            dragDeltaX = Math.max(-startX, dragDeltaX);
            dragDeltaX = Math.min(startWidth - borderThreshold * 2, dragDeltaX);
        } else if (rightActive) {
            // Update the right width
            dragDeltaX = Math.min(screenWidth - (startX + startWidth), deltaX);
            dragDeltaX = Math.max(-startWidth + borderThreshold * 2, dragDeltaX);
        }

        if (topActive) {
            // Update the top values
            dragDeltaY = Math.max(-(screenHeight - (startY + startHeight)), deltaY);
            dragDeltaY = Math.min(startHeight - borderThreshold * 2, dragDeltaY);
        } else if (bottomActive) {
            // Update the bottom values
            dragDeltaY = Math.min(startY, deltaY);
            dragDeltaY = Math.max(-startHeight + borderThreshold * 2, dragDeltaY);
        }
    }

    public void onResizeDrag(float deltaX, float deltaY) {
        // Order matters: the clamped delta must be stored before applySpanChange turns it into
        // spans and applyDragDelta moves the frame.
        updateDragDelta(deltaX, deltaY);

        // Apply the values to the cell and widget layout params
        applySpanChange();

        // Layout and update the outer resize frame
        applyDragDelta(false);
    }

	private void applySpanChange() {
		int cellWidth = cellLayout.getCellWidth();
		int cellHeight = cellLayout.getCellHeight();
		int widthGap = cellLayout.getWidthGap();
        int heightGap = cellLayout.getHeightGap();
		int hSpanIncrement = 0;
        int vSpanIncrement = 0;
        int cellXIncrement = 0;
        int cellYIncrement = 0;

		// Converts pixels into spans relative to what has already been applied. With cellWidth 200
		// and gap 16, a drag of 150 gives 0.694 - 0, which passes the 0.66 threshold and rounds to
		// 1; a later drag of 250 gives 1.157 - 1 = 0.157 and changes nothing.
		float hSpanIncFloatUnit = (dragDeltaX * unitFactor / (cellWidth + widthGap)) - spanOffsetX;
		float vSpanIncFloatUnit = (dragDeltaY * unitFactor / (cellHeight + heightGap)) - spanOffsetY;
		
		if (Math.abs(hSpanIncFloatUnit) > spanThreshold) {
			hSpanIncrement = Math.round(hSpanIncFloatUnit);
		}
		if (Math.abs(vSpanIncFloatUnit) > spanThreshold) {
			vSpanIncrement = Math.round(vSpanIncFloatUnit);
		}


		// The widget's old cells are freed before its params change and marked again afterwards,
		// so the grid's occupancy matches the new cell and span.
		if (hSpanIncrement != 0 || vSpanIncrement != 0) {
			// Remove the widget at it's current size from the grid
			cellLayout.markCellsAsUnoccupied(cellItem);
			
			CellLayoutParams lp = (CellLayoutParams) widgetView.getLayoutParams();
			
			// Dragging left gives a negative increment, for example -1: cellX moves by -1, bounded
			// by spanLimits[0] and by the span left above the minimum, while the sign flip turns
			// the same drag into +1 of width. The two values are clamped separately.
			if (leftActive) {
				cellXIncrement = Math.max(-spanLimits[0], hSpanIncrement);
                cellXIncrement = Math.min(lp.cellHSpan - minSpanX, cellXIncrement);
                hSpanIncrement *= -1;
                hSpanIncrement = Math.min(spanLimits[0], hSpanIncrement);
                hSpanIncrement = Math.max(-(lp.cellHSpan - minSpanX), hSpanIncrement);
                spanOffsetX -= hSpanIncrement;
			} else if (rightActive) {
				// Dragging right changes only the width; cellX stays put.
				hSpanIncrement = Math.min(spanLimits[2], hSpanIncrement);
                hSpanIncrement = Math.max(-(lp.cellHSpan - minSpanX), hSpanIncrement);
                spanOffsetX += hSpanIncrement;
			}
			
			if (topActive) {
                // An upward drag has a negative deltaY, so the sign is flipped to make it span
                // growth; cellY is left unchanged for the top edge.
                vSpanIncrement *= -1;
                vSpanIncrement = Math.min(spanLimits[3], vSpanIncrement);
                vSpanIncrement = Math.max(-(lp.cellVSpan - minSpanY), vSpanIncrement);
                spanOffsetY -= vSpanIncrement;
			} else if (bottomActive) {
                // For the bottom edge the increment is flipped to compute the cellY change and
                // flipped back for the span, so growing down by one span lowers cellY by 1 and
                // raises cellVSpan by 1.
                vSpanIncrement *= -1;
                cellYIncrement = Math.max(-spanLimits[1], vSpanIncrement);
                cellYIncrement = Math.min(lp.cellVSpan - minSpanY, cellYIncrement);
                vSpanIncrement *= -1;
                vSpanIncrement = Math.min(spanLimits[1], vSpanIncrement);
                vSpanIncrement = Math.max(-(lp.cellVSpan - minSpanY), vSpanIncrement);
                spanOffsetY += vSpanIncrement;
			}

			if (leftActive || rightActive) {
                lp.cellHSpan += hSpanIncrement;
                lp.cellX += cellXIncrement;
            }
            if (topActive || bottomActive) {
                lp.cellVSpan += vSpanIncrement;
                lp.cellY += cellYIncrement;
            }
			
			// The cell view's grid fields are copied from the updated params so the occupancy
			// marking and the later refreshCell see the new size.
			cellItem.columnSpan = lp.cellHSpan;
			cellItem.rowSpan = lp.cellVSpan;
			cellItem.cellX = lp.cellX;
			cellItem.cellY = lp.cellY;
			
			// Recompute how far the widget can still grow
			cellLayout.computeExpandability(widgetView, spanLimits);
			
			// Add the widget at its new size to the cell layout
			cellLayout.markCellsAsOccupied(cellItem);
			
			// Updating the widget info and relayout of the cell are deferred through
			// UIAndroidHelper.postRunnable instead of running inside the drag call.
			UIAndroidHelper.postRunnable(new Runnable() {
				public void run() {
					updateWidgetInfo();
					refreshCell();
				}
			});
		}
	}
	
	/**
     * Handles when the resize operation finishes: applies the last drag, stores the new
     * cell and span in the model and refreshes the widget and the frame.
     */
	public void commitResize(float x, float y) {
        // The release point is treated as one more drag, so any span step still pending is applied
        // before the model is written.
        onResizeDrag(x, y);

        // Update the model with the new layout params of the widget
        CellLayoutParams lp = (CellLayoutParams) widgetView.getLayoutParams();
        // Persists the final cell and span from the widget's layout params.
        LauncherModel.updateItemCellAndSpan(context, itemInfo, lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);

        // Update widget sizes, info
        UIAndroidHelper.postRunnable(new Runnable() {
			public void run() {
				updateWidgetInfo();
				// updateFromCell runs after updateWidgetInfo in the same runnable, so the frame is
				// rebuilt from the widget's width and height after requestLayout was issued.
				updateFromCell(true);
				refreshCell();
			}
		});
        
    }

	public void updateFromCell(boolean needLoading) {
		int offsetX = cellLayout.getOffsetX();
		int offsetY = cellLayout.getOffsetY();
		// Reverses the inset used in layoutHandles, for example a 400 px widget with handlePadding
		// 48 and side paddings 8 gives 400 + 96 - 16 = 480.
		int newWidth = widgetView.getWidth() + handlePadding * 2 - paddingLeft - paddingRight;
	    int newHeight = widgetView.getHeight() + handlePadding * 2 - paddingTop - paddingBottom;
	    
		int[] position = CellSizeUtils.getCellPosition(UIAndroidHelper.getContext(), cellItem.cellX, cellItem.cellY);
		
		float newFrameX = position[0] - handlePadding + offsetX + paddingLeft;
		float newFrameY = position[1] - handlePadding + offsetY + paddingBottom;
		
		// Clips the frame to the screen vertically, for example newFrameY -20 cuts 20 px of height
		// and sets y to 0; a top edge beyond screenHeight is trimmed the same way.
		if (newFrameY < 0) {
			newHeight -= -newFrameY;
			newFrameY = 0;
		}
		if (newFrameY + newHeight > screenHeight) {
			newHeight -= (newFrameY + newHeight - screenHeight);
		}
		
		// All four handles are shown again after a gesture, reversing the fading done in
		// checkBorderTouch.
		leftHandle.setOpacity(1);
        rightHandle.setOpacity(1);
        topHandle.setOpacity(1);
        bottomHandle.setOpacity(1);
		
        frameWidth = newWidth;
        frameX = newFrameX;
        frameHeight = newHeight;
        frameY = newFrameY;
		
		layoutFrame(false);
	}
    
    /**
     * Update the size and position of handle sprites and the boxed frame
     */
    private void layoutFrame(boolean withAction) {
		float halfWidth = leftHandle.getWidth() / 2.0f;
        // The animated branch moves and scales the sprites with a duration argument of 1f; since
        // ScaleTo scales rather than resizes, onActionStop sets the final size and position
        // directly.
        if (withAction) {
        	MoveTo a1 = MoveTo.obtain(1f, frameX, frameY);
        	ScaleTo a2 = ScaleTo.obtain(1f, frameWidth / frameSprite.getWidth(), frameHeight
    		        / frameSprite.getHeight());
        	ParallelAction moveAction = ParallelAction.obtain(a1, a2);
			moveAction.addListener(new UIAction.ActionListener() {
				@Override
				public void onActionUpdate(UIAction action, float time) {
				}
				@Override
				public void onActionStop(UIAction action) {
					frameSprite.setSize(frameWidth, frameHeight);
					frameSprite.setPosition(frameX, frameY);
				}
				@Override
				public void onActionStart(UIAction action) {
				}
			});
			frameSprite.runAction(moveAction);

        	MoveTo moveToA = MoveTo.obtain(1f, frameX + halfWidth, frameY + frameHeight / 2f);
        	leftHandle.runAction(moveToA);
        	MoveTo moveToB = MoveTo.obtain(1f, frameX + frameWidth - halfWidth, frameY + frameHeight / 2f);
        	rightHandle.runAction(moveToB);
        	MoveTo moveToC = MoveTo.obtain(1f, frameX + frameWidth / 2f, frameY + frameHeight - halfWidth);
        	topHandle.runAction(moveToC);
        	MoveTo moveToD = MoveTo.obtain(1f, frameX + frameWidth / 2f, frameY + halfWidth);
        	bottomHandle.runAction(moveToD);
        } else {
        	// Reads the current width into a local that hides the field; at 1080 px and above the
        	// frame is inset by a larger margin than on narrower screens.
        	int screenWidth = Gdx.graphics.getWidth();
            if (screenWidth >= 1080) {
            	// With halfWidth 24, the frame narrows by 72 - 8 = 64 px and shifts right by 36 -
            	// 4 = 32 px.
            	frameSprite.setSize(frameWidth - 3 * halfWidth + 8, frameHeight);
            	frameSprite.setPosition(frameX + 3 * halfWidth / 2 - 4, frameY);
            	
            	// The left handle sits at frameX + 56 in that example, but if that is at most 44
            	// it is pinned at 8 so it stays on screen; the right handle is pinned the same way
            	// at screenWidth - 8.
            	leftHandle.setPosition(
            			frameX + halfWidth + 3 * halfWidth / 2 - 4 <= 2 * halfWidth - 4? 
            					halfWidth / 2 - 4 : 
            					frameX  + halfWidth + 3 * halfWidth / 2 - 4, 
            			frameY + frameHeight / 2);
            	rightHandle.setPosition(
            			frameX + frameWidth - halfWidth - 3 * halfWidth / 2 + 4 >= screenWidth - 2 * halfWidth + 4? 
            					screenWidth - halfWidth / 2 + 4 : 
            						frameX  + frameWidth - halfWidth - 3 * halfWidth / 2 + 4, 
            			frameY + frameHeight / 2);
            	topHandle.setPosition(frameX + frameWidth / 2, frameY + frameHeight - halfWidth);
            	bottomHandle.setPosition(frameX + frameWidth / 2, frameY + halfWidth);
            } else {
            	// On narrower screens, with halfWidth 24, the frame narrows by 40 px and shifts
            	// right by 10 px; the handles are pinned near the screen edges by the same kind of
            	// test.
            	frameSprite.setSize(frameWidth - 2 * halfWidth + 8, frameHeight);
                frameSprite.setPosition(frameX + halfWidth / 2 - 2, frameY);
            	
            	leftHandle.setPosition(
            			frameX + halfWidth + halfWidth / 2 - 2 <= halfWidth / 2  - 2? 
            					halfWidth / 2 - 2 : 
            					frameX  + halfWidth + halfWidth / 2 - 2, 
            			frameY + frameHeight / 2);
            	rightHandle.setPosition(
            			frameX + frameWidth - 5 * halfWidth / 2 + 6 >= screenWidth - halfWidth / 2 + 6? 
            					screenWidth - halfWidth / 2 + 6 : 
            						frameX  + frameWidth - 5 * halfWidth / 2 + 6, 
            			frameY + frameHeight / 2);
            	topHandle.setPosition(frameX + frameWidth / 2, frameY + frameHeight - halfWidth );
            	bottomHandle.setPosition(frameX + frameWidth / 2, frameY + halfWidth);
            }
        }
        
        // Asks for a new frame, since the positions changed outside the normal render loop.
        Gdx.graphics.requestRendering();
    }
    
    /**
     * Updates the left, right, top or bottom positions and dimensions of the resize frame based
     * a widget border being dragged.
     *
     */
    private void applyDragDelta(boolean withAction) {
        // Moving the left edge changes x and width by opposite amounts, so the right edge stays at
        // startX + startWidth.
        if (leftActive) {
            // Update the left positions and widths
        	frameWidth = startWidth - dragDeltaX;
        	frameX = startX + dragDeltaX;
        } else if (rightActive) {
            // Update the right width
        	frameWidth = startWidth +  dragDeltaX;
        }

        // The top edge changes only the height, because y is the bottom; moving the bottom edge
        // shifts frameY and the height together so the top edge stays fixed.
        if (topActive) {
            // Update the top height
        	frameHeight = startHeight - dragDeltaY;
        } else if (bottomActive) {
            // Update the bottom positions and heights
        	frameHeight = startHeight + dragDeltaY;
        	frameY = startY - dragDeltaY;
        }
        
        layoutFrame(withAction);
    }
    
    private void updateWidgetInfo() {
		// Copies the current layout params into the widget's item info so its stored cell and span
		// match the grid.
		LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) ((LauncherWidgetView) cellItem).getItemInfo();
		CellLayoutParams lp = (CellLayoutParams) widgetView.getLayoutParams();
		launcherAppWidgetInfo.spanX = lp.cellHSpan;
		launcherAppWidgetInfo.spanY = lp.cellVSpan;
		launcherAppWidgetInfo.cellX = lp.cellX;
		launcherAppWidgetInfo.cellY = lp.cellY;

		Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
		// The widget size update is skipped when no Launcher context is available; requestLayout
		// is still issued.
		if (launcher != null) {
			launcherAppWidgetInfo.updateWidgetSize(launcher);
		}
		widgetView.requestLayout();
	}

    /**
     * Running actions are stopped so an animation doesn't move the cell after layoutChild places
     * it.
     */
    private void refreshCell() {
    	cellItem.stopAllActions();
		// Layout is enabled only for this one layoutChild call, then the previous flag is
		// restored.
		boolean layoutEnabed = cellItem.layoutEnabled;
		cellItem.setLayoutEnabled(true);
		cellLayout.getChildrenContainer().layoutChild(cellItem);
		cellItem.setLayoutEnabled(layoutEnabed);
	}
    
    public float getFrameWidth() {
    	return frameWidth;
    }

    public float getFrameX() {
    	return frameX;
    }

    public float getFrameY() {
    	return frameY;
    }

    /**
     * The top edge of the frame, because y grows upward.
     */
    public float getFrameTop() {
        return frameY + frameHeight;
    }

}
