/*
 * Runs one drag-and-drop session at a time. The touch handler records the touch-down of pointer 0,
 * then startDrag clones or adopts a drag view, places it over the source node's centre and adds it
 * on top. Each drag event moves the view and updates the hovered DropTarget. On touch-up, a fast
 * fling close to the (0,1) direction drops on the active target; otherwise the drop goes to the
 * registered target under the point, and the DragSource hears the result. An EdgeListener can
 * scroll after a delay near the margins, and endDrag removes the view or waits for its running
 * actions.
 */
package com.milarix.uiengine.widgets.draglayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.TimeUtils;
import com.milarix.uiengine.backends.UIPlatform;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.utils.UIException;

import java.util.ArrayList;
import com.milarix.uiengine.backends.UIPlatform;

public class DragLayer extends UIView {
	
	// / <summary>
	// / 拖动时隐藏源节点
	// / </summary>
	public static int MODE_HIDE_SOURCE = 0;

	// / <summary>
	// / 拖动时源节点保持可见
	// / </summary>
	public static int MODE_KEEP_SOURCE = 1;

	/**
	 * Edge margins are scaled by density in the constructor, and the compound assignment truncates
	 * to int. At density 1.5, 30 becomes 45.
	 */
	protected int edgeLeft = 30;
	protected int edgeRight = 30;
	protected int edgeBottom = 30;
	protected int edgeTop = 30;

	/**
	 * True when startDrag cloned the view, so it is disposed with the session; a caller-supplied
	 * view is only removed.
	 */
	protected boolean ownsDragNode;
	protected boolean dragging;
	/**
	 * Set by touch-down of pointer 0 and cleared on touch-up, cancel and pause. startDrag does
	 * nothing unless it is set.
	 */
	protected boolean touchActive;

	protected float touchDownX;
	protected float touchDownY;

	protected DragSession session;
	/**
	 * hoverTarget follows the finger after getChildTarget resolution. activeTarget is set only
	 * through setActiveTarget and is the sole fling-drop receiver.
	 */
	protected DropTarget hoverTarget;
	protected DropTarget activeTarget;
	protected EdgeListener edgeListener;

	/**
	 * EdgeScrollTask maps 0 to scrollLeft, 1 to scrollRight, 2 to scrollUp and 3 to scrollDown.
	 */
	protected int edgeDirection;
	protected EdgeScrollTask edgeScrollTask;
	
	protected ArrayList<DropTarget> dropTargets;
	protected ArrayList<DragEventListener> dragListeners;

	/**
	 * 0 lets a margin fire onEdgeHover. 1 blocks further hovers until a scroll runs or
	 * stopEdgeScroll resets it, and touch-down inside a margin also sets 1.
	 */
	protected int edgeState = 0;
	/**
	 * shortScrollDelay (900 ms) applies while dragDistance is below switchDistance;
	 * longScrollDelay (500 ms) applies once it reaches it.
	 */
	protected int longScrollDelay = 500;
	protected int shortScrollDelay = 900;
	protected int vibrateMs = 15;
	/**
	 * Path length moved since the last edge scroll; += truncates the sum to int.
	 */
	protected int dragDistance;

	/**
	 * A fling qualifies only within flingAngleTolerance degrees of this vector.
	 */
	protected final Vector2 downVector = new Vector2().set(0f, 1f);
	protected final Vector2 tmpVector = new Vector2();

	protected boolean targetEntered;
	protected boolean edgeTouched;
	protected float flingAngleTolerance = 35f;

	protected int minFlingVelocity = 400;
	protected int switchDistance;
	/**
	 * True from touch-down until the finger moves more than 30 units during a drag, or a drop
	 * completes.
	 */
	protected boolean isDot = false;
	protected final float density;
	
	/**
	 * Last point seen by moveDrag; the drag view moves by the difference from it.
	 */
	protected final float[] lastTouch = new float[2];
	protected long lastDropTime = -1;
	protected final Vector2 tmpLocal = new Vector2();
	protected final Vector2 tmpWorld = new Vector2();
	protected final Rectangle tmpRect = new Rectangle();
	/**
	 * Invoked once and cleared on touch-up or cancel during a drag.
	 */
	protected DropCallback dropCallback;
	
	protected final TouchHandler gestureListener;

	public DragLayer() {
		dropTargets = new ArrayList<DropTarget>();
		dragListeners = new ArrayList<DragEventListener>();

		density = Gdx.graphics.getDensity();
		
		// convert our fixed padding to density
		edgeLeft *= density;
		edgeRight *= density;
		edgeBottom *= density;
		edgeTop *= density;
		minFlingVelocity *= density;
		// The window touch slop is the distance threshold that chooses between the two scroll
		// delays.
		switchDistance = UIPlatform.touchConfig.getWindowTouchSlop();

		this.enableTouch();
		gestureListener = createGestureListener();
		// startDrag later passes this same handler to cancelOtherTouchFocus.
		setOnGestureCaptureListener(gestureListener);
	}
	
	/**
	 * Returns non-null only with an active target, a draggable source and either speed component
	 * above minFlingVelocity. Example: (100,800) is about 7 degrees from (0,1) and qualifies,
	 * while (800,100) is about 83 degrees and fails. The result is the shared tmpVector,
	 * overwritten on the next call.
	 */
	protected Vector2 getFlingVector(DragSource source, float velocityX, float velocityY) {
        Vector2 vector = null;
        if (activeTarget != null && source.isDraggable() && (Math.abs(velocityY) > Math.abs(minFlingVelocity) || Math.abs(velocityX) > Math.abs(minFlingVelocity))) {
            tmpVector.set(velocityX, velocityY);
            float angle = (float) Math.acos(tmpVector.dot(downVector) / (tmpVector.len() * downVector.len()));
            if (angle <= Math.toRadians(flingAngleTolerance)) {
                vector = tmpVector;
            }
        }
        return vector;
    }

	
	/**
	 * With only left scrollable the left/right margins are tested; with only right scrollable, the
	 * top/bottom margins. With both, the signed deltas pick the order, so a move of (-5,2) tests
	 * top/bottom first.
	 */
	protected void updateEdgeScroll(float x, float y, float dx, float dy) {
		if (edgeListener == null) {
			return;
		}
		
		boolean left = edgeListener.canScrollLeft();
		boolean right = edgeListener.canScrollRight();
		if (!left && !right) {
			return;
		}
		
		// The check methods set edgeTouched whenever the point is inside a margin, even when
		// edgeState blocks a new hover. A pending scroll therefore survives while the finger stays
		// in the margin.
		edgeTouched = false;
		boolean edge = false;
		if (left && !right) {
			edge = checkHorizontalEdge(x, y);
		} else if (!left && right) {
			edge = checkVerticalEdge(x, y);
		} else {
			if (dx > dy) {
				edge = checkHorizontalEdge(x, y);
				if (!edge) {
					edge = checkVerticalEdge(x, y);
				}
			} else {
				edge = checkVerticalEdge(x, y);
				if (!edge) {
					edge = checkHorizontalEdge(x, y);
				}
			}
		}
		
		if (edge) {
			int delay;
            if (dragDistance < switchDistance) {
                delay = shortScrollDelay;
            } else {
                delay = longScrollDelay;
            }
            
            // Replaces any pending task so only one scroll is scheduled; milliseconds become
            // seconds.
            if (edgeScrollTask != null) {
            	unschedule(edgeScrollTask);
            }
            
            edgeScrollTask = new EdgeScrollTask();
            scheduleOnce(edgeScrollTask, (delay) / 1000.0f);
		} else if (!edgeTouched) {
			stopEdgeScroll();
		}
	}
	
	/**
	 * Fling drop, made wherever the finger is; activeTarget is non-null because getFlingVector
	 * requires it. The target gets enter then exit with dropping set, and onDragOver with the
	 * velocity instead of onDrop. targetEntered makes a later finishDrop call onCancelDrag.
	 */
	protected void dropAt(float x, float y, Vector2 velocity) {
		boolean accept = false;
        if (hoverTarget != null && activeTarget != hoverTarget) {
            hoverTarget.onDragExit(session);
        }
        
        activeTarget.onDragEnter(session);
        session.dropping = true;
        activeTarget.onDragExit(session);
        
        if (activeTarget.acceptsDrop(session)) {
            activeTarget.onDragOver(session, velocity);
            accept = true;
        }
        
        session.dragSource.onDropEvent(activeTarget, session, true, accept);
        targetEntered = true;	
	}
	
	public void startDrag(Node dragNode, Node dragObjectView, DragSource source, Object dragData, int dragMode) {
		if (dragNode == null) {
			throw new UIException("DragNode should not be nil");
		}
		if (source == null) {
			throw new UIException("DragSource should not be nil");
		}
		// Must run while pointer 0 is down; otherwise it returns silently after the null checks.
		if (!touchActive) {
			return;
		}
		
		// An ongoing drag is accepted only if its view is still animating with running actions;
		// that drop is then finished at once. A view left over from an ended session is cleared
		// the same way.
		if (dragging) {
			if (session == null || !session.animating || session.dragView == null || session.dragView.getNumberOfRunningActions() <= 0) {
				throw new UIException("Last drag-drop event is alreay running");
			} else {
				unscheduleAllTasks();
				finishDrop();
			}
		} else if (session != null && session.dragView != null) {
			unscheduleAllTasks();
			finishDrop();
		}
		
		// 屏蔽输入法
		Gdx.input.setOnscreenKeyboardVisible(false);
		// Key input stays blocked until endDrag or finishDrop releases it.
		UIStage.getInstance().setKeyBlocked(true);
		
		
		for (DragEventListener listener : dragListeners) {
			listener.onDragStart(source, dragNode, dragData, dragMode);
		}
		dragging = true;
		
		session = new DragSession();
		
		session.dropping = false;
		session.dragNode = dragNode;
		session.dragSource = source;
		session.dragInfo = dragData;
		
		//设备震动一下
		Gdx.input.vibrate(vibrateMs);
		
		
		if (dragObjectView == null) {
			// 创建dragNode的拷贝，用于拖动
			session.dragView = dragNode.clone();
			ownsDragNode = true;
		} else {
			session.dragView = dragObjectView;
			ownsDragNode = false;
		}
		
		// Centre of the drag node in its parent's space. Example: anchor (0,0) at (10,20) with
		// size 40x60 gives 10+0.5*40 and 20+0.5*60, so (30,50); anchor (0.5,0.5) gives the
		// position itself.
		Vector2 pos = Pools.obtain(Vector2.class);
		if (dragNode.isIgnoreAnchorPointForPosition()) {
			pos.set(dragNode.getX() + dragNode.getWidth() * 0.5f,
					dragNode.getY() + dragNode.getHeight() * 0.5f);
		} else {
			float px = dragNode.getAnchorPointX();
			float py = dragNode.getAnchorPointY();
			float cx = dragNode.getX();
			float cy = dragNode.getY();
			
			float x = cx + (0.5f - px) * dragNode.getWidth();
			float y = cy + (0.5f - py) * dragNode.getHeight();
			pos.set(x, y);
		}
		// Needs a parent; the point goes parent space to world to this layer so the view covers
		// the source.
		dragNode.getParentNode().convertToWorldSpace(pos);
		convertToNodeSpace(pos);
		session.dragView.ignoreAnchorPointForPosition(false);
		session.dragView.setAnchorPoint(0.5f, 0.5f);
		session.dragView.setPosition(pos.x, pos.y);
		Pools.free(pos);
		
		addChild(session.dragView, Integer.MAX_VALUE);
		
		//取消当前触摸
		cancelOtherTouchFocus(gestureListener);
		
		// Seeding lastTouch with the touch-down point makes this first moveDrag a zero move that
		// only updates hover and edge state. Later moves keep the finger-to-view offset.
		lastTouch[0] = touchDownX;
		lastTouch[1] = touchDownY;
		
		moveDrag(lastTouch[0], lastTouch[1]);
		
		// Any mode other than MODE_HIDE_SOURCE leaves the source visible.
		if (dragMode == MODE_HIDE_SOURCE) {
			dragNode.setVisible(false);
		}
	}
	
	public void addDragListener(DragEventListener listener) {
		dragListeners.add(listener);
	}
	
	public void setEdgeListener(EdgeListener listener) {
		edgeListener = listener;
	}

	public void addDropTarget(DropTarget dropTarget) {
		dropTargets.add(dropTarget);
	}

	/**
	 * The first check inside a margin sets edgeState to 1 even if the listener refuses, so a
	 * refused edge is not offered again until the state resets.
	 */
	protected boolean checkHorizontalEdge(float x, float y) {
		if (x < edgeLeft) {
			edgeTouched = true;
			if (edgeState == 0) {
				edgeState = 1;
				if (edgeListener.onEdgeHover(x, y, 0)) {
					edgeDirection = 0;
					return true;
				}
			}
		} else if (x > getWidth() - edgeRight) {
			edgeTouched = true;
			if (edgeState == 0) {
				edgeState = 1;
				if (edgeListener.onEdgeHover(x, y, 1)) {
					edgeDirection = 1;
					return true;
				}
			}
		}
		return false;
	}

	protected void moveDrag(float x, float y) {
		float curX = x;
		float curY = y;

		float deltaX = curX - lastTouch[0];
		float deltaY = curY - lastTouch[1];
		session.dragView.moveBy(deltaX, deltaY);

		double distance = Math.sqrt(Math.pow(deltaX, 2)
				+ Math.pow(deltaY, 2));

		// A delta of (3,4) adds 5.
		dragDistance += distance;

		lastTouch[0] = curX;
		lastTouch[1] = curY;

		setHoverTarget(findDropTarget(curX, curY));

		// 判断边沿滑动
		updateEdgeScroll(curX, curY, deltaX, deltaY);
	}

	public void removeDragListener(DragEventListener listener) {
		dragListeners.remove(listener);
	}

	public void removeDropTarget(DropTarget dropTarget) {
		dropTargets.remove(dropTarget);
	}

	public void setActiveTarget(DropTarget active) {
		activeTarget = active;
	}

	/**
	 * Small y against edgeTop reports 3 and large y against edgeBottom reports 2, under the same
	 * gating as the horizontal check.
	 */
	protected boolean checkVerticalEdge(float x, float y) {
		if (y < edgeTop) {
			edgeTouched = true;
			if (edgeState == 0) {
				edgeState = 1;
				if (edgeListener.onEdgeHover(x, y, 3)) {
					edgeDirection = 3;
					return true;
				}
			}
		} else if (y > getHeight() - edgeBottom) {
			edgeTouched = true;
			if (edgeState == 0) {
				edgeState = 1;
				if (edgeListener.onEdgeHover(x, y, 2)) {
					edgeDirection = 2;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exit and enter fire only when the resolved target changes, onHover fires on every move over
	 * a target, and null exits the old one.
	 */
	protected void setHoverTarget(DropTarget dropTarget) {
		if (dropTarget != null) {
			DropTarget target = dropTarget.getChildTarget(session);
			if (target != null) {
				dropTarget = target;
			}

			if (hoverTarget != dropTarget) {
				if (hoverTarget != null) {
					hoverTarget.onDragExit(session);
				}
				dropTarget.onDragEnter(session);
			}
			dropTarget.onHover(session);
		} else {
			if (hoverTarget != null) {
				hoverTarget.onDragExit(session);
			}
		}
		
		hoverTarget = dropTarget;
	}

	/**
	 * Hit-tests the release point afresh instead of using hoverTarget. The source always gets
	 * onDropEvent with fromFling false, and a null target when nothing is under the point.
	 */
	protected void dropOnTarget(float x, float y) {
		boolean accept = true;
		DropTarget target = findDropTarget(x, y);

		if (target != null) {
			session.dropping = true;
			target.onDragExit(session);
			if (target.acceptsDrop(session)) {
				target.onDrop(session);
				
			} else {
				accept = false;
			}
		} else {
			accept = false;
		}

		session.dragSource.onDropEvent(target, session, false, accept);
		targetEntered = false;
	}

	@Override
	public Object copyWithZone(Zone zone) {
		throw new UIException("");
	}

	/**
	 * Scans from the last registered target to the first, so later ones win on overlap. Every
	 * DropTarget is cast to Node and hit-tested in its local box from 0,0 to width,height.
	 */
	protected DropTarget findDropTarget(float x, float y) {
		ArrayList<DropTarget> dropTargets = this.dropTargets;
		int i = dropTargets.size();
		if (i > 0) {
			Rectangle r = tmpRect;
			Vector2 localPoint = tmpLocal;
			// world point
			Vector2 worldPoint = tmpWorld.set(x, y);
			convertToWorldSpace(worldPoint);

			for (--i; i >= 0; i--) {
				DropTarget view = dropTargets.get(i);
				if (!view.acceptsTouch()) {
					continue;
				}

				final Node dropNode = (Node) view; 
				if (!dropNode.isVisible()) {
					continue;
				}

				dropNode.convertToNodeSpace(localPoint.set(worldPoint));

				r.set(0f, 0f, dropNode.getWidth(), dropNode.getHeight());
	            if (r.contains(localPoint.x, localPoint.y)) {
	                return view;
	            }
			}
		}
		return null;
	}
	
	public interface DropCallback {
		void onComplete();
	}
	
	@Override
	public void dispose() {
		// The mDisposed guard stops a second dispose from cancelling or clearing again;
		// super.dispose still runs.
		if (!this.mDisposed) {
			if (dragging) {
				cancelDrag();
			}
			dropTargets.clear();
			dragListeners.clear();
		}
		
		super.dispose();
	}
	
	public boolean isDragging() {
		return dragging;
	}

	public void resetDropTime() {
		lastDropTime = -1;
	}

	@Override
	public void onPause() {
		// A pause cancels any drag as if the touch were lost.
		touchActive = false;
		cancelDrag();
		resetDropTime();

		super.onPause();
	}
	
	
	public void cancelDrag() {
		if (dragging) {
			if (hoverTarget != null) {
				hoverTarget.onDragExit(session);
			}
			
			// Clearing animating makes endDrag remove the view at once. The source gets a null
			// target and no acceptance.
			session.animating = false;
			session.cancelled = true;
			session.dropping = true;
			
			session.dragSource.onDropEvent(null, session, false, false);
		}
		endDrag();
	}

	public void cancelTouch() {
		cancelOtherTouchFocus(gestureListener);
	}
	
	protected TouchHandler createGestureListener() {
		return new TouchHandler();
	}
	

	/**
	 * Runs once per schedule, resets edgeState and dragDistance, and while dragging re-runs the
	 * edge check at the last touch so a held finger schedules the next scroll. With both
	 * directions scrollable it passes (1,0) for left/right or (0,1) otherwise, so the same axis is
	 * tested first.
	 */
	class EdgeScrollTask implements UpdateTask {
		
		@Override
		public void update(Object target, float dt) {
			if (edgeListener != null) {
				if (edgeDirection == 0) {
					edgeListener.scrollLeft();
				} else if (edgeDirection == 1) {
					edgeListener.scrollRight();
				} else if (edgeDirection == 2) {
					edgeListener.scrollUp();
				} else if (edgeDirection == 3) {
					edgeListener.scrollDown();
				} else {
					throw new UIException("Unknown direction");
				}
				
				edgeState = 0;
				dragDistance = 0;
				edgeListener.onEdgeReleased();
				
				// update edge scroll after scrolling finished
				if(dragging) {
					float dx = 0f;
					float dy = 0f;
					if (edgeListener.canScrollLeft() &&
							edgeListener.canScrollRight()) {
						dx += (edgeDirection == 0 || edgeDirection == 1) ? 1f : 0f;
						dy += (edgeDirection == 0 || edgeDirection == 1) ? 0f : 1f;
					}
					updateEdgeScroll(lastTouch[0], lastTouch[1], dx, dy);
				}
			}
		}
	}

	protected void stopEdgeScroll() {
		if (edgeScrollTask != null) {
			unschedule(edgeScrollTask);
			edgeScrollTask = null;
		}
		
		// Only an edge that was reported gets released, and the direction falls back to 1.
		if (edgeState == 1) {
			edgeState = 0;
			edgeDirection = 1;
			if (edgeListener != null) {
				edgeListener.onEdgeReleased();
			}
		}
	}

	protected void endDrag() {
		if (dragging) {
			dragging = false;
			stopEdgeScroll();

			boolean removed = false;
			// An animating view is removed by a polling task once its actions reach zero, and
			// finishDrop then notifies listeners. Otherwise removal and notification happen here.
			if (session.dragView != null) {
				removed = session.animating;
				if (removed) {
					schedule(new UpdateTask() {
					
						@Override
						public void update(Object target, float dt) {
							if (session.dragView.getNumberOfRunningActions() == 0) {
								unschedule(this);
								finishDrop();
							}
						}
					});
				} else {
					removeChild(session.dragView);
					if (ownsDragNode) {
						session.dragView.dispose();
					}
					session.dragView = null;
				}
			}
			
			if (!removed) {
				for (DragEventListener listener : dragListeners) {
					listener.onDragEnd();
				}
				UIStage.getInstance().setKeyBlocked(false);
			}
			
		}
	}
	
	/**
	 * Used after an animated drop and by startDrag for leftovers, and it needs a non-null
	 * dragView. After a fling drop the source hears onCancelDrag first.
	 */
	protected void finishDrop() {
		if (targetEntered) {
			session.dragSource.onCancelDrag();
		}
		removeChild(session.dragView);
		if (ownsDragNode) {
			session.dragView.dispose();
		}
		session.dragView = null;
		
		for (DragEventListener listener : dragListeners) {
			listener.onDragEnd();
		}
		UIStage.getInstance().setKeyBlocked(false);
	}
	
	public boolean isTapOnly() {
		return isDot;
	}
	
	public class TouchHandler extends UIGestureAdapter {
		
		protected float flingX;
		protected float flingY;
		
		@Override
		public void onFling(UIInputEvent event, 
				float velocityX, float velocityY, int button) {
			// Stored for touch-up rather than acted on here.
			if (DragLayer.this.dragging && event.getPointer() == 0) {
				flingX = velocityX;
				flingY = velocityY;
			}
		}
		
		@Override
        public void onTouchCancelled(UIInputEvent event,
                int pointer, int button) {
			// Same teardown as touch-up, but through cancelDrag, so no target receives a drop.
			if (event.getPointer() != 0) {
				return;
			}
			touchActive = false;
			if (DragLayer.this.dragging) {
				if (dropCallback != null) {
					dropCallback.onComplete();
					dropCallback = null;
				}
				if(edgeScrollTask != null) {
					unschedule(edgeScrollTask);
					edgeScrollTask = null;
				}
				cancelDrag();
			}
        }
		
        @Override
        public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {
        	if (DragLayer.this.dragging || event.getPointer() != 0) {
				return;
			}
			
			touchActive = true;
			isDot = true;
			Gdx.app.log("DragLayer", "onTouchDown set isDot = " + isDot);
			flingX = 0;
			flingY = 0;
			touchDownX = x;
			touchDownY = y;
			hoverTarget = null;
	
			// Starting inside a margin blocks edge scrolling until the finger leaves the margins
			// and stopEdgeScroll resets the state.
			if (x < edgeLeft || x > (DragLayer.this.getWidth() - edgeRight)
					|| y < edgeTop || y > getHeight() - edgeBottom) {
				edgeState = 1;
			} else {
				edgeState = 0;
			}
        }
        
        @Override
        public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {
        	if (!dragging || event.getPointer() != 0) {
				return;
			}
			if(isDot) {
				// 900 is 30 squared: a move of (20,25) gives 1025 and clears isDot.
				float dd = (x - touchDownX) * (x - touchDownX) + (y - touchDownY) * (y- touchDownY);

				if(dd > 900) {
					isDot = false;
				}
			}
			
			moveDrag(x, y);
        }
        
        @Override
        public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {
        	if (event.getPointer() != 0) {
				return;
			}
			touchActive = false;

			final DragLayer layer = DragLayer.this;
			if (layer.dragging) {
				if(dropCallback != null) {
					dropCallback.onComplete();
					dropCallback = null;
				}
				
				layer.lastDropTime = TimeUtils.millis();
				// A final move updates position, hover and edge state before the drop kind is
				// decided.
				layer.moveDrag(x, y);
				if (layer.edgeScrollTask != null) {
					layer.unschedule(layer.edgeScrollTask);
					layer.edgeScrollTask = null;
				}

				Vector2 v = layer.getFlingVector(layer.session.dragSource, flingX, flingY);
				if (v != null) {
					layer.dropAt(x, y, v);
				} else {
					layer.dropOnTarget(x, y);
				}
				layer.endDrag();
				isDot = false;
			}
        }
	}

}
