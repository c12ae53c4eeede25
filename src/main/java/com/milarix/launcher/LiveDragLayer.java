/*
 * Extends the drag layer with a vertical swipe detector that runs whenever no item drag is active.
 * A touch down starts tracking, and moves classify the gesture by angle and slop. Vertical swipes
 * are reported to one DragScrollListener as start, scroll fraction, page end or cancel; a release
 * without a scroll comes as onDragRelease. Scroll lock, drag lock and layout mode make the
 * handlers skip input, and a Boolean notification via onReceive mutes scroll callbacks. The layer
 * also tweaks icons around startDrag, raises edge hover from the touch or the dragged view's side,
 * and cancels drags of items from removed packages.
 */
package com.milarix.launcher;

import android.content.ComponentName;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.interpolator.LinearInterpolator;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSource;

import java.util.ArrayList;
import com.milarix.uiengine.backends.UIPlatform;

public class LiveDragLayer extends DragLayer implements NotificationObserver {
	private boolean mInLayoutMode = false;
	private boolean mScrollLocked = false;
	private boolean mDragLocked = false;
	private boolean mIgnoreScroll = false;

	protected float mLastTouchX;
	protected float mLastTouchY;
	protected float mDownX;
	protected float mDownY;
	/**
	 * True from an accepted touch down until the gesture resolves; while true, further touch downs
	 * such as a second finger are ignored.
	 */
	protected boolean mTouchActive;
	/**
	 * Set on touch down; while true, scroll updates wait until the finger is more than the touch
	 * slop from the down point.
	 */
	private boolean mAwaitingSlop = false;
	protected boolean mScrolling;
	/**
	 * Set when a vertical scroll is recognised; touch up and finishTouch clear it as they report
	 * the end or cancel, so it is reported once.
	 */
	protected boolean mScrollPending;
	/**
	 * 1 when the summed Y offset was positive as the scroll started, -1 otherwise.
	 */
	private int mDirection;
	protected float mVelocity;
	protected float mDragDeltaX;
	/**
	 * Sum of Y movement since touch down, clamped during a scroll; mDragDeltaX sums X the same
	 * way.
	 */
	protected float mScrollOffset;
	protected final float mTouchSlop;
	/**
	 * Minimum Y velocity along mDirection for a release to count as a page end; 100 per unit of
	 * density.
	 */
	protected final float mFlingThreshold;

	protected com.milarix.uiengine.widgets.pagectrol.VelocityTracker mVelocityTracker;
	protected Interpolator2 mInterpolator;

	/**
	 * 超过滚动方向上距离阀值，认为可以翻页
	 */
	private static float sPageThreshold;

	private DragScrollListener mScrollListener;

	/**
	 * direction is mDirection; offset is the fraction of sPageThreshold covered.
	 */
	public interface DragScrollListener {
		public void onScrollStart(int direction);
		public void onScrolling(int direction, float offset);
		public void onPageEnd(int direction);
		public void onScrollCancelled(int direction);
		public void onDragRelease(float x, float y);
	}

	private class DragTouchListener extends UIGestureAdapter {
		@Override
		public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {
			super.onTouchDown(event, x, y, pointer, button);
			// Ignored while locked, in layout mode, or while a touch is already tracked.
			if (mInLayoutMode || mScrollLocked || mDragLocked || mTouchActive) {
				return;
			}
			mTouchActive = true;
			mAwaitingSlop = true;

			float correctX = event.getCoordX();
			float correctY = event.getCoordY();

			// Rebuilt lazily because dispose sets the tracker to null; every handler repeats this
			// guard.
			if (mVelocityTracker == null) {
				Logcat.d("devuser", "LiveDragLayer.onTouchDown()====mVelocityTracker == null");
				mVelocityTracker = new com.milarix.uiengine.widgets.pagectrol.VelocityTracker();
			}
			mVelocityTracker.start(correctX, correctY, com.badlogic.gdx.Gdx.input.getCurrentEventTime());

			mLastTouchX = mDownX = correctX;
			mLastTouchY = mDownY = correctY;
			mScrollOffset = 0;
			mDragDeltaX = 0;
			mScrolling = false;
		}

		@Override
		public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {
			if (mInLayoutMode || mScrollLocked || mDragLocked) {
				return;
			}

			// During an item drag, moves go to the base drag layer and swipe state is dropped, so
			// a drag never becomes a page scroll.
			if (dragging) {
				super.onTouchDragged(event, x, y, pointer, button);
				resetState();
				return;
			}

			if (!mTouchActive) {
				return;
			}

			float correctX = event.getCoordX();
			float correctY = event.getCoordY();
			if (mVelocityTracker == null) {
				Logcat.d("devuser", "LiveDragLayer.onTouchDragged()====mVelocityTracker == null");
				mVelocityTracker = new com.milarix.uiengine.widgets.pagectrol.VelocityTracker();
			}
			mVelocityTracker.update(correctX, correctY, com.badlogic.gdx.Gdx.input.getCurrentEventTime());
			final float deltaX = correctX - mLastTouchX;
			final float deltaY = correctY - mLastTouchY;
			mDragDeltaX += deltaX;
			mScrollOffset += deltaY;
			boolean notifyPageSwitch = false;
			if (!mScrolling) {
				// tan(1.0471975…) is about 1.732, the tangent of 60 degrees. Once X has moved the
				// slop with Y/X at or below 1.732, the touch is dropped as horizontal. With slop
				// 16, dx 20 and dy 30 give 1.5, so resetState clears mTouchActive and later moves
				// are ignored until the next down. By contrast, dx 10 and dy 30 pass the vertical
				// test (30 ≥ 16, 10/30 ≈ 0.33) and start a scroll.
				float absDeltaX = Math.abs(mDragDeltaX);
				float absDeltaY = Math.abs(mScrollOffset);
				// 角度阀值约为60度
				if (absDeltaX >= mTouchSlop && absDeltaY / absDeltaX <= Math.tan(1.0471975430846214)) {
					// 滑动角度不满足条件，表示为水平方向滑动
					// 不认为是滚屏手势
					mLastTouchX = correctX;
					mLastTouchY = correctY;
					resetState();
				} else {
					// 需要手滑过一段距离以后，才认为是有效滚屏
					if (absDeltaY >= mTouchSlop && absDeltaX / absDeltaY <= Math.tan(1.0471975430846214)) {
						mScrolling = true;
					}

					// notifyScrollStart is skipped while muted, but mScrolling still becomes true.
					if (mScrolling) {
						mScrollPending = true;
						if (mScrollOffset > 0) {
							mDirection = 1;
						} else {
							mDirection = -1;
						}
						if (!mIgnoreScroll) {
							notifyScrollStart();
						}
						mLastTouchX = correctX;
						mLastTouchY = correctY;
					} else {
						mLastTouchX = correctX;
						mLastTouchY = correctY;
					}
				}
			} else if (mIgnoreScroll) {
				mLastTouchX = correctX;
				mLastTouchY = correctY;
			} else {
				// Takes touch focus from other listeners. If the finger goes back past the start,
				// the offset is clamped to 0 so the fraction never turns negative.
				cancelOtherTouchFocus(this);
				if (mDirection==1 && mScrollOffset<0 ) {
					mScrollOffset=0;
				} else if (mDirection==-1&&mScrollOffset>0){
					mScrollOffset=0;
				}
				float effectiveDistance = mScrollOffset;
				// e.g. offset -300, direction -1, threshold 400 gives 0.75; at 1 or more the
				// offset is held at the threshold and no scrolling update is sent for that move.
				float fraction = mDirection*effectiveDistance/sPageThreshold;
				if (fraction >= 1.0f) {
					mScrollOffset = mDirection * sPageThreshold;
					notifyPageSwitch = true;
				}
				//防抖动解决方案
				else if (mAwaitingSlop) {
					int xDiff = (int)(correctX - mDownX);
					int yDiff = (int)(correctY - mDownY);
					int distance = xDiff*xDiff + yDiff*yDiff;
					if (distance > mTouchSlop*mTouchSlop) {
						notifyScrolling(fraction);
						mAwaitingSlop = false;
					}
				} else {
					if (Math.abs(deltaY)>1) {
						notifyScrolling(fraction);
					}
				}
				mLastTouchX = correctX;
				if (deltaY>=0.5||deltaY<-0.5f){
					mLastTouchY = correctY;
				}
			}
		}

		@Override
		public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {
			if (mInLayoutMode || mScrollLocked || mDragLocked) {
				resetState();
				return;
			}

			if (dragging) {
				super.onTouchUp(event, x, y, pointer, button);
				resetState();
				return;
			}

			if (!mTouchActive) {
				resetState();
				return;
			}

			// A recognised, unmuted scroll ends by a fling test: Y velocity times direction must
			// exceed mFlingThreshold. With density 2 that threshold is 200, so velocity -500 with
			// direction -1 gives 500, a page end; anything slower is a cancel. Any other touch,
			// including a muted scroll, is reported as a release at the lifted point.
			if (mScrolling && !mIgnoreScroll) {

				if (mScrollPending) {
					mScrollPending = false;

					float correctX = event.getCoordX();
					float correctY = event.getCoordY();

					if (mVelocityTracker == null) {
						Logcat.d("devuser", "LiveDragLayer.onTouchUp()====mVelocityTracker == null");
						mVelocityTracker = new com.milarix.uiengine.widgets.pagectrol.VelocityTracker();
					}
					mVelocityTracker.update(correctX, correctY, com.badlogic.gdx.Gdx.input.getCurrentEventTime());
					mVelocity = mVelocityTracker.getVelocityY();
					float impluse = mVelocity * mDirection;
					boolean pageEnd = impluse > mFlingThreshold;
					if (pageEnd) {
						notifyPageEnd();
					} else {
						notifyScrollCancelled();
					}
				}
			} else {
				notifyDragRelease(event.getCoordX(), event.getCoordY());
			}

			// mIgnoreScroll is cleared too, so a mute lasts only until the touch ends.
			mScrollPending = false;
			mScrolling = false;
			mTouchActive = false;
			mIgnoreScroll = false;
			mLastTouchX = 0.0f;
			mLastTouchY = 0.0f;
			resetState();
		}

		@Override
		public void onTouchCancelled(UIInputEvent event, int pointer, int button) {
			if (mInLayoutMode || mScrollLocked || mDragLocked) {
				resetState();
				return;
			}

			if (!mTouchActive) {
				resetState();
				return;
			}

			// A cancelled touch reports a cancel only for a pending, unmuted scroll, never a page
			// end or release.
			finishTouch();

			mIgnoreScroll = false;
			mLastTouchX = 0.0f;
			mLastTouchY = 0.0f;
			resetState();
		}

	};

	public LiveDragLayer(LiveMainScene scene) {
		// mFlingThreshold uses the Gdx density read here, while sPageThreshold uses the base
		// layer's density field; sPageThreshold is static, so each new layer resets it for all
		// instances.
		float density = com.badlogic.gdx.Gdx.graphics.getDensity();
		mTouchSlop = UIPlatform.touchConfig.getTouchSlop();
		mFlingThreshold = 100 * density;
		sPageThreshold = 200 * this.density;
		mVelocityTracker = new com.milarix.uiengine.widgets.pagectrol.VelocityTracker();
		mInterpolator = new LinearInterpolator();
		setOnGestureListener(new DragTouchListener());
	}

	/**
	 * The base layer's last drag touch, or 0 before there is one.
	 */
	public float getOffsetX() {
		return lastTouch == null ? 0 : lastTouch[0];
	}

	public float getOffsetY() {
		return lastTouch == null ? 0 : lastTouch[1];
	}

	/**
	 * Static, so no layer instance is needed to read it; setPageThreshold and resetPageThreshold
	 * change it for every instance.
	 */
	public static float getPageThreshold() {
		return sPageThreshold;
	}

	public void setPageThreshold(float distance) {
		sPageThreshold = distance;
	}

	/**
	 * Restores 200 per unit of density, the constructor's value.
	 */
	public void resetPageThreshold() {
		sPageThreshold = 200 * density;
	}

	public void setDragListener(DragScrollListener listener) {
		mScrollListener = listener;
	}

	@Override
	public void startDrag(Node dragView, Node contentView, DragSource source, Object dragInfo, int dragAction) {
		// super.startDrag runs with the icon's dragging flag cleared or the folder title hidden;
		// after it returns the flag is set and the title shown, whatever they were before.
		if (dragView instanceof AppIconView) {
			((AppIconView)dragView).setDragging(false);
		} else if (dragView instanceof FolderIcon) {
			((FolderIcon)dragView).setTitleVisible(false);
		}
		super.startDrag(dragView, contentView, source, dragInfo, dragAction);
		if (dragView instanceof AppIconView) {
			((AppIconView)dragView).setDragging(true);
		} else if (dragView instanceof FolderIcon) {
			((FolderIcon)dragView).setTitleVisible(true);
		}
	}

	// 触摸点或拖动节点靠近左右边缘时触发边缘悬停
	@Override
	protected boolean checkHorizontalEdge(float x, float y) {
		// Left edge when the touch or the dragged view's x minus a sixth of its width is inside
		// edgeLeft, e.g. x 30, width 120 gives 10 < 20. Only a check made while edgeState is 0
		// asks the listener, and it moves edgeState to 1. True comes back only if the listener
		// accepts, with edgeDirection 0 for left and 1 for right.
		if (x < edgeLeft || session.dragView.getX()  - session.dragView.getWidth() / 6.f< edgeLeft) {
			edgeTouched = true;
			if (edgeState == 0) {
				edgeState = 1;
				if (edgeListener.onEdgeHover(x, y, 0)) {
					edgeDirection = 0;
					return true;
				}
			}
		} else if (x > getWidth() - edgeRight || session.dragView.getX() + session.dragView.getWidth() / 6.f > getWidth()
				- edgeRight) {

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

	protected void notifyScrollStart() {
		if (mScrollListener != null) {
			mScrollListener.onScrollStart(mDirection);
		}
	}

	protected void notifyScrolling(float offset) {
		if (mScrollListener != null) {
			mScrollListener.onScrolling(mDirection, offset);
		}
	}

	protected void notifyPageEnd() {
		// Page end and release clear mScrolling and the offset; a cancel clears only mTouchActive.
		mScrolling = false;
		mScrollOffset = 0;
		if (mScrollListener != null) {
			mScrollListener.onPageEnd(mDirection);
		}
	}

	private void notifyDragRelease(float x, float y) {
		mScrolling = false;
		mScrollOffset = 0;
		if (mScrollListener != null) {
			mScrollListener.onDragRelease(x, y);
		}
	}

	protected void notifyScrollCancelled() {
		mTouchActive = false;
		if (mScrollListener != null) {
			mScrollListener.onScrollCancelled(mDirection);
		}
	}

	/**
	 * Sends a cancel only for a pending, unmuted scroll, and clears mScrolling and mTouchActive in
	 * every case.
	 */
	public void finishTouch() {
		if (mScrollPending) {
			mScrollPending = false;
			if (mScrolling && !mIgnoreScroll) {
				notifyScrollCancelled();
			}
		}
		mScrolling = false;
		mTouchActive = false;
	}

	@Override
	public void dispose() {
		// After dispose the handlers rebuild the tracker on the next touch; the listener stays
		// null until setDragListener.
		super.dispose();
		mVelocityTracker = null;
		mInterpolator = null;
		mScrollListener = null;
	}

	private void resetState() {
		// Leaves mIgnoreScroll, mAwaitingSlop and the last touch coordinates alone; touch down,
		// touch up and cancel set those themselves.
		mTouchActive = false;
		mScrollPending = false;
		mScrolling = false;
		mScrollOffset = 0;
	}

	@Override
	public void onReceive(Object userObject) {
		// Notifications that are not a Boolean are ignored.
		if (userObject instanceof Boolean) {
			mIgnoreScroll = (Boolean) userObject;
		}
	}

	/**
	 * Either lock, like layout mode, makes all four touch handlers return early; up and cancel
	 * still reset state first.
	 */
	public void unlockScroll() {
		mScrollLocked = false;
	}

	public void lockScroll() {
		mScrollLocked = true;
	}

	public void unlockDrag() {
		mDragLocked = false;
	}

	public void lockDrag() {
		mDragLocked = true;
	}

	/*
	 * 设置是否处于布局模式，布局模式时不处理触摸事件
	 */
	public void setLayoutMode(boolean isInLayoutMode) {
		mInLayoutMode = isInLayoutMode;
	}

	public void onPackagesRemoved(ArrayList<String> packages,
			ArrayList<ItemInfo> removedItems, boolean queueingEnable) {
		// Checked only during a drag with a session. The drag is cancelled when the dragged
		// shortcut, any shortcut inside a dragged folder, or a dragged widget's provider belongs
		// to a removed package; entries without a component are skipped.
		if (dragging&&session!=null) {
			Node viewRef = session.dragNode;
			if (viewRef instanceof ItemNode) {
				ItemNode view = (ItemNode) viewRef;
				ItemInfo info = view.getItemInfo();
				if (info instanceof ShortcutInfo) {
					ShortcutInfo shortcutInfo = (ShortcutInfo) info;
					ComponentName cn = shortcutInfo.getComponentName();
					if (cn != null && packages.contains(cn.getPackageName())) {
						cancelDrag();
					}
				}else if (info instanceof FolderInfo) {
					FolderInfo folderInfo=(FolderInfo) info;
					ArrayList<ItemInfo> inFolderAppsList = folderInfo.getContents();
					for (ItemInfo inFolerApp : inFolderAppsList) {
						if (inFolerApp instanceof ShortcutInfo) {
							ShortcutInfo folderShortcutInfo = (ShortcutInfo) inFolerApp;
							ComponentName cn= folderShortcutInfo.getComponentName();
							if (cn != null && packages.contains(cn.getPackageName())) {
								cancelDrag();
							}
						}
					}

				}else if (info instanceof LauncherAppWidgetInfo) {
					LauncherAppWidgetInfo launcherInfo=(LauncherAppWidgetInfo) info;
					ComponentName cn = launcherInfo.providerName;
					if (cn != null && packages.contains(cn.getPackageName())) {
						cancelDrag();
					}
				}
			}
		}
	}

	/**
	 * The x of the last touch that moved the drag, in this layer's coordinates. The dragged view is
	 * a child of this layer while a drag runs.
	 */
	public float getTouchX() {
		return lastTouch[0];
	}

}
