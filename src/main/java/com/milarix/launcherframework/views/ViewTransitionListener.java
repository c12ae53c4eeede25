/*
 * Puts two views back in order around a transition action. When the action starts, both views are
 * shown. When it stops, the first stays visible and the second is hidden. Scale, rotation and
 * opacity are then reset, the saved z orders restored, a one-shot callback run, and touch and key
 * input unblocked.
 */
package com.milarix.launcherframework.views;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.base.UIAction.ActionListener;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;

public class ViewTransitionListener implements ActionListener {

    /**
     * Static, so one value is shared by every instance; only this setter writes it.
     */
    private static int transAction = 0;
    private UIView firstView;
    private UIView secondView;
    private int firstZOrder;
    private int secondZOrder;
    private TransitionEndCallback callback;

    public static void setTransAction(int transAction) {
        ViewTransitionListener.transAction = transAction;
    }

    @Override
    public void onActionStart(UIAction action) {
        firstView.setVisible(true);
        secondView.setVisible(true);
    }


    @Override
    public void onActionStop(UIAction action) {
        firstView.setVisible(true);
        secondView.setVisible(false);

        firstView.setScale(1.0f);
        secondView.setScale(1.0f);

        firstView.setRotation(0.0f);
        secondView.setRotation(0.0f);

        firstView.setOpacity(1.0f);
        secondView.setOpacity(1.0f);

        firstView.setZOrder(firstZOrder);
        secondView.setZOrder(secondZOrder);

        if (callback != null) {
            callback.onFinish();
            // Cleared after running so a later stop does not call it again. Input is unblocked
            // only after the callback returns.
            callback = null;
        }

        UIStage.getInstance().setTouchBlocked(false);
        UIStage.getInstance().setKeyBlocked(false);
    }

    @Override
    public void onActionUpdate(UIAction action, float t) {
    }

    public interface TransitionEndCallback {
        void onFinish();
    }

}
