/*
 * Runs a page preview transition as a round trip: selectPage blocks touch and key input and snaps
 * to a neighbouring page. A page listener snaps back to the starting page when that scroll stops,
 * then unblocks input. animState moves 1 → 2 → 3 across the two scroll stops, and snapPending
 * hands the end of the sequence to beforeRender, which runs each frame. The snap duration is read
 * from an integer resource once, in the constructor.
 */
package com.milarix.launcherframework.views;

import android.content.Context;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.milarix.uiengine.widgets.pagectrol.PageListenerAdapter;

public class SnapPageControl extends PageControl {

    /**
     * The default of 4 is replaced in the constructor by the config_snap_animation_duration
     * resource. Snaps in both directions use it.
     */
    protected float snapDuration=4;
    private PageFadeView pageNode;
    // 1: snapping away, 2: snapping back, 3: idle
    private int animState = 3;
    private boolean snapPending = false;

    public SnapPageControl() {
        Context context = UIAndroidHelper.getContext();
        snapDuration = context.getResources().getInteger(R.integer.config_snap_animation_duration);
        Logcat.d("jdoe","LFPageControl.page_preview_snap_animation_duration()===="+snapDuration);
        // pageNode is only assigned in createContentNode, so that must have run before this line
        // or the call fails on null. Both listeners are registered here: the content node's own
        // and the one that drives the snap-back.
        addPageListener(pageNode.getPageListener());
        addPageListener(pageListener);
    }

    @Override
    protected UIView createContentNode() {
        pageNode = new PageFadeView();
        return pageNode;
    }

    @Override
    public void beforeRender() {
        super.beforeRender();
        // snapPending stays true until a frame finds input blocked, or until a new snap begins and
        // clears it. Only a frame that finds input blocked unblocks input and clears the flag.
        if(snapPending) {
            if(UIStage.getInstance().isTouchBlocked()||UIStage.getInstance().isKeyBlocked()) {
                UIStage.getInstance().setInputBlocked(false);
                snapPending = false;
                Logcat.d("jdoe","LFPageControl.beforeRender()====");
            }
        }
    }

    // Plays the transition by snapping to a neighbouring page and back again.
    public void selectPage(int barrelID) {
        // With one page or fewer, or while a scroll is running, the call does nothing, so input is
        // never blocked for a snap that cannot happen.
        if (getPageCount() > 1 && !isInMotion()) {
            if(flinging) {
                handleTouchCancelled(this,null);
            }

            setTransitionType(barrelID);
            prepareTransition(getTransitionType());
            beginSnap();
            // Page 0 has no page before it, so it goes forward; any other page goes back. For
            // example, from page 3 it snaps to 2, and the listener later returns it to 3.
            if (currentPage == 0) {
                snapToPage(currentPage + 1, snapDuration);
            } else {
                snapToPage(currentPage - 1, snapDuration);
            }
        }
    }

    private void beginSnap() {
        animState = 1;
        // Clearing snapPending matters here: a flag left over from an earlier snap would let the
        // next beforeRender see the input blocked below and unblock it mid-animation.
        snapPending = false;
        UIStage.getInstance().setTouchBlocked(true);
        UIStage.getInstance().setKeyBlocked(true);
    }

    private PageListenerAdapter pageListener = new PageListenerAdapter() {
        private int savedPage = -1;
        @Override
        public void onScrollStarted(PageControl page) {
            if (animState == 1) {
                // currentPage still holds the starting page when the first scroll begins, so this
                // is the page to return to.
                savedPage = currentPage;
            }
        }

        @Override
        public void onScrollStopped(PageControl page) {
            if (animState == 1) {
                snapToPage(savedPage, snapDuration);
                animState = 2;

            } else if (animState == 2) {
                // The second stop ends the round trip: input is unblocked and snapPending is
                // handed to beforeRender.
                savedPage = -1;
                UIStage.getInstance().setTouchBlocked(false);
                UIStage.getInstance().setKeyBlocked(false);
                animState = 3;
                snapPending = true;
            }

        }
    };

}
