/*
 * Works on the PageControl that is this node's parent; each method casts the parent to that type.
 * The listener from getPageListener must be registered with that control. When page spacing is
 * positive, it dims the pages beside the current one once a scroll stops, and on page reset it
 * blends opacity by the scroll fraction. isChildVisitable stops drawing of children that lie
 * outside the control's area. When the control is scaled, it instead always visits children on the
 * current page and its neighbours.
 */
package com.milarix.launcherframework.views;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.milarix.uiengine.widgets.pagectrol.PageCullingNode;
import com.milarix.uiengine.widgets.pagectrol.PageListener;

/**
 * Fades the pages next to the current page while the parent page control scrolls.
 */
public class PageFadeView extends PageCullingNode {
	private PageListener pageListener = new PageListener() {

		@Override
		public void onPageSelected(PageControl uiPageControl, int newPage) {

		}

		@Override
		public void onScrollStarted(PageControl pageControl) {
			if (pageControl.getPageSpacing() > 0) {
				pageControl.getTransitionEffect().setCompleted(true);
			}
		}

		@Override
		public void onScrollStopped(PageControl pageControl) {
			PageControl pc = (PageControl) getParentNode();
			if (pageControl.getPageSpacing() > 0) {
				int pageCount = pc.getPageCount();
				if (pageCount == 0) {
					return;
				}

				int cur = pc.getCurrentPage();

				int pre;
				if (pc.isLoopback()) {
					// Loopback wraps around: with 5 pages and current 0, pre is 4 and next is 1.
					// Without it, pre may be -1 and next may equal pageCount, which match no index
					// in the loop below.
					pre = (cur - 1 + pageCount) % pageCount;
				} else {
					pre = cur - 1;
				}

				int next;
				if (pc.isLoopback()) {
					next = (cur + 1) % pageCount;
				} else {
					next = cur + 1;
				}

				for (int i = 0; i < pc.getPageCount(); i++) {
					Node child = pc.getPage(i);
					// Stopping the fade-in action keeps it from overwriting the opacity set here.
					child.stopActionByName("celllayout_fadein_child");
					if (i == pre || i == next) {
						child.setOpacity(.5f);
					} else {
						child.setOpacity(1);
					}
				}
				pc.getTransitionEffect().setCompleted(false);
			} else {
				for (int i = 0; i < pc.getPageCount(); i++) {
					Node child = pc.getPage(i);
					child.stopActionByName("celllayout_fadein_child");
					child.setOpacity(1);
				}
			}
		}

		@Override
		public void onPageReset(PageControl pageControl) {

			PageControl pc = (PageControl) getParentNode();
			if (pageControl.getPageSpacing() > 0) {
				int pageCount = pc.getPageCount();
				if (pageCount == 0) {
					return;
				}

				int cur = pc.getCurrentPage();

				int pre;
				if (pc.isLoopback()) {
					pre = (cur - 1 +  pageCount) % pageCount;
				} else {
					pre = cur - 1;
				}

				int next;
				if (pc.isLoopback()) {
					next = (cur + 1) % pageCount;
				} else {
					next = cur + 1;
				}

				// Maps -1 to the last page and pageCount to the first.
				if (cur == -1) {
					cur = pageCount  - 1;
				}
				if (cur == pageCount) {
					cur = 0;
				}

				Node idle = pc.getPage(0);
				// Offset is the scroll past the current page's slot, and pecent is its fraction of
				// one page width. E.g. width 720, spacing 720, current page 1, scrollX -1000 gives
				// offset 280 and pecent about 0.39.
				float offset = -pageControl.getScrollX() - pc.getCurrentPage() * pageControl.getPageSpacing();
				float pecent = Math.abs(offset) % idle.getWidth() / idle.getWidth();

				Node preNode = pc.getPage(pre);
				Node curNode = pc.getPage(cur);
				Node nextNode = pc.getPage(next);
				// Stops when any of the three pages cannot be fetched.
				if (preNode == null || curNode == null || nextNode == null) {
					return;
				}

				// Up to half, current goes from 1 toward 0.75 and neighbours from 0.5 toward 0.75,
				// e.g. pecent 0.39 gives 0.805 and 0.695. Above half (usual branch) the roles
				// swap, e.g. pecent 0.8 gives current 0.9 and neighbours 0.6.
				boolean bigPecent = pecent > 0.5f;
				float alpha = 0;
				if (bigPecent) {
					if (cur == pageCount) {
						alpha = 1 - pecent * .5f;
						curNode.setOpacity(alpha);
						alpha = 0.5f + pecent * .5f;
						preNode.setOpacity(alpha);
						nextNode.setOpacity(alpha);
					} else {
						alpha = 0.5f + pecent * .5f;
						curNode.setOpacity(alpha);
						alpha = 1 - pecent * .5f;
						preNode.setOpacity(alpha);
						nextNode.setOpacity(alpha);
					}

				} else {
					alpha = 1 - pecent * .5f;
					curNode.setOpacity(alpha);
					alpha = 0.5f + pecent * .5f;
					preNode.setOpacity(alpha);
					nextNode.setOpacity(alpha);
				}
			}
		}

		@Override
		public void onPageScrolled(PageControl uiPageControl, int newPage) {

		}
	};

	public PageListener getPageListener() {
		return pageListener;
	}

	@Override
	public boolean isChildVisitable(Node child) {
		PageControl pc = (PageControl) getParentNode();
		int pageCount = pc.getPageCount();
		if (pageCount == 0) {
			return super.isChildVisitable(child);
		}

		int cur = pc.getCurrentPage();

		int pre;
		if (pc.isLoopback()) {
			pre = (cur - 1 + pageCount) % pageCount;
		} else {
			// Without loopback, pre and next are clamped to the first and last page.
			if (cur < 1) {
				pre = 0;
			} else {
				pre = cur - 1;
			}
		}

		int next;
		if (pc.isLoopback()) {
			next = (cur + 1) % pageCount;
		} else {
			if (cur >= (pageCount - 1)) {
				next = (pageCount - 1);
			} else {
				next = cur + 1;
			}
		}

		// When scaled, the page index from onDragExit decides: the current page and its neighbours
		// are always visited, others fall back to the default check.
		if (pc.getScaleX() != 1 || pc.getScaleY() != 1) {
			int page = pc.onDragExit(child);
			if (page == cur || page == pre || page == next) {
				return true;
			} else {
				return super.isChildVisitable(child);
			}
		}

		// Tests the child's centre, or its position when the anchor is honoured, in the control's
		// space. It is rejected beyond one child width past either side, below 0 or above the
		// control's height. Errors are printed and fall through to the default check.
		try {
			float[] vPoint = new float[2];
			if (child.isIgnoreAnchorPointForPosition()) {
				vPoint[0] = child.getX() + child.getWidth() / 2;
				vPoint[1] = child.getY() + child.getHeight() / 2;
			} else {
				vPoint[0] = child.getX();
				vPoint[1] = child.getY();
			}
			Node parent = child.getParentNode();
			parent.convertToWorldSpace(vPoint);
			pc.convertToNodeSpace(vPoint);

			if (vPoint[0] < -child.getWidth()) {
				return false;
			}
			if (vPoint[0] > (pc.getWidth() + child.getWidth())) {
				return false;
			}
			if (vPoint[1] < 0) {
				return false;
			}
			if (vPoint[1] > pc.getHeight()) {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.isChildVisitable(child);
	}
};
