/*
 * Keeps, for each node, the list of UI actions running on it and advances them all on each frame.
 * addAction obtains a pooled TargetEntry for a node that has none, retains the action and starts
 * it. update walks every unpaused entry, updates each action, and removes any action whose isDone
 * returns true. The removal methods stop and release actions and return empty entries to the pool.
 * When update is iterating the same entry, that work is deferred through updatingEntry,
 * currentActionStopped and pendingRemoval, so the loop never loses its place.
 */
package com.milarix.uiengine.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.utils.UIException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI动作管理器
 * <p>用于集中管理{@link UIAction}的添加、删除等以及更新</p>
 */
public class ActionManager implements Disposable {

    /**
     * 目标节点实体，主要维护了目标节点上所有的UI动作
     */
    public static class TargetEntry  implements Pool.Poolable{

        /**
         * 当前动作所对应的索引值
         */
        int index;

        /**
         * 该目标节点是否暂停所有UI动作
         */
        boolean paused;

        /**
         * 动态所在的节点
         */
        Node target;

        /**
         * 当前正在执行的动作
         */
        UIAction currentAction;

        /**
         * 当前执行的动作是否已经停止
         */
        boolean currentActionStopped;

        /**
         * 当前目标节点所有的动作
         */
        final ArrayList<UIAction> actions = new ArrayList<UIAction>(4);

        /**
         * Pools.free calls this when removeTargetEntry recycles the entry, so a later Pools.obtain
         * in addAction gets a blank, unpaused entry with an empty list.
         */
        @Override
        public void reset() {
            paused = false;
            target = null;
            index = 0;
            currentAction = null;
            currentActionStopped = false;
            actions.clear();
        }
    }

    /**
     * 所有的目标节点
     */
    private final ConcurrentHashMap<Node, TargetEntry> actionsByTarget = new ConcurrentHashMap<Node, TargetEntry>();

    /**
     * 当前正在更新的节点实体
     */
    private TargetEntry updatingEntry;

    /**
     * Set when the entry currently being updated loses its last action. update removes that entry
     * after its action loop ends, instead of it being freed while it is still being walked.
     */
    private boolean pendingRemoval;

    /**
     * Makes dispose idempotent: only the first call removes the actions.
     */
    private boolean disposed;

    /**
     * UI动作管理器
     */
    public ActionManager() {

    }

    /**
     * 移除动作实体
     *
     * @param index 动作索引值
     * @param entry 动作节点实体
     */
    private void removeActionAt(int index, TargetEntry entry) {

        UIAction action = entry.actions.get(index);

        // If the action being removed is the one update is running right now, it gets an extra
        // reference and is flagged as stopped. After the action's update returns, update sees the
        // flag and drops that reference, so the action is not freed in the middle of its own step.
        if (action == entry.currentAction && !entry.currentActionStopped) {
            entry.currentAction.retain();
            entry.currentActionStopped = true;
        }

        // stop clears the action's target and notifies its listeners. release drops the reference
        // that addAction took.
        action.stop();
        action.release();

        entry.actions.remove(index);

        // Keeps update's cursor on the right element. Example: with actions [A, B, C], update at
        // index 1 finishes B. B is removed and index drops to 0. update's ++ then moves it to 1,
        // which now holds C, so C is not skipped.
        if (entry.index >= index) {
            entry.index--;
        }

        if (entry.actions.size() == 0) {

            // While update is on this entry, freeing it would pull the entry out from under the
            // running loop. Removal is therefore deferred to the end of that entry's pass.
            if (updatingEntry == entry) {
                pendingRemoval = true;
            } else {
                removeTargetEntry(entry);
            }

        }

        UIStage.getInstance().requestRender();
    }

    /**
     * 移除动作实体
     *
     * @param entry 动作节点实体
     */
    private void removeTargetEntry(TargetEntry entry) {
        // Any actions still listed hold the reference addAction took, so they are released before
        // the entry is recycled.
        if (entry.actions.size() > 0) {

            for (UIAction action : entry.actions) {
                action.release();
            }

            entry.actions.clear();
        }
        // Removing from a ConcurrentHashMap while update iterates it is allowed, because its
        // iterators are weakly consistent and never throw ConcurrentModificationException.
        // Pools.free then resets the entry for reuse.
        this.actionsByTarget.remove(entry.target);

        Pools.free(entry);
    }

    /**
     * 获取指定节点的动作数量
     */
    public int getActionCount(Node target) {
        TargetEntry entry = actionsByTarget.get(target);
        return entry != null ? entry.actions.size() : 0;
    }

    /**
     * Gets an action for a given target and a given tag
     */
    public UIAction getActionByTag2(Node target, int tag) {
        // -1 is the default tag of every UIAction, so it can't identify one. The first action with
        // a matching tag is returned, or null if none matches.
        if (tag == -1) {
            throw new UIException("Action tag must be valid value.");
        }

        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {
            for (UIAction action : targetEntry.actions) {
                if (action.getTag() == tag)
                    return action;
            }
            Gdx.app.debug("ActionManager", "getActionByTag(tag = " + tag + "): Action not found");
        }
        return null;
    }

    /**
     * Gets an action for a given target and a given name
     */
    public UIAction getActionByName2(Node target, String name) {
        // Null or empty names are rejected. Only the first action whose name matches is returned.
        if (name == null || name.length() <= 0) {
            throw new UIException("Action name must be non-nil.");
        }

        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {
            for (UIAction action : targetEntry.actions) {
                if (action.getName() != null && name.equals(action.getName()))
                    return action;
            }
            Gdx.app.debug("ActionManager", "getActionByName(name = " + name + "): Action not found");
        }
        return null;
    }

    /**
     * 移除所有的UI动作
     */
    public void removeAllActions() {
        // removeAllActionsFromTarget deletes entries from the map during this loop, which the
        // map's weakly consistent iterator tolerates.
        for (Map.Entry<Node, TargetEntry> targetEntryEntry : actionsByTarget.entrySet()) {
            TargetEntry targetEntry = targetEntryEntry.getValue();
            removeAllActionsFromTarget(targetEntry.target);
        }
    }

    /**
     * 更新UI动作管理器（包括该节点的UI动作）
     *
     * @param dt 距离上一帧的时间间隔
     */
    public void update(float dt) {
        // Set as soon as any unpaused entry exists, so a redraw is requested after the pass even
        // if no action finished.
        boolean renderRequested = false;
        Iterator<Map.Entry<Node, TargetEntry>> iter = this.actionsByTarget.entrySet().iterator();
        while (iter.hasNext()) {
            // Kept in a field so that removal methods called from inside an action's update can
            // tell they are touching the entry in progress.
            updatingEntry = iter.next().getValue();
            pendingRemoval = false;

            if (!updatingEntry.paused) {

                renderRequested = true;

                // The cursor lives on the entry rather than in a local, so removeActionAt can
                // shift it when an action at or before the cursor is removed mid-loop.
                updatingEntry.index = 0;
                while (updatingEntry.index < updatingEntry.actions.size()) {
                    updatingEntry.currentAction = updatingEntry.actions.get(updatingEntry.index);
                    if (updatingEntry.currentAction != null) {
                        updatingEntry.currentActionStopped = false;

                        updatingEntry.currentAction.update(dt);

                        if (updatingEntry.currentActionStopped) {
                            // The currentAction told the node to remove it. To prevent the action from
                            // accidentally deallocating itself before it finishes its step, we retained
                            // it. Now that step is done, it's safe to release it.
                            updatingEntry.currentAction.release();
                        } else if (updatingEntry.currentAction.isDone()) {
                            // currentAction is cleared before removeAction so that removeActionAt
                            // does not treat the finished action as the running one and retain it
                            // again.
                            UIAction a = updatingEntry.currentAction;
                            updatingEntry.currentAction = null;
                            removeAction(a);
                        }
                        updatingEntry.currentAction = null;
                    }
                    ++updatingEntry.index;
                }
            }

            // The size is checked again because an action added to this node after the removal
            // makes the entry live again.
            if (pendingRemoval && updatingEntry.actions.size() == 0) {
                removeTargetEntry(updatingEntry);
            }
        }

        // Cleared so that removals made between frames free their entries immediately instead of
        // deferring.
        updatingEntry = null;

        if (renderRequested)
            UIStage.getInstance().requestRender();
    }

    /**
     * 将指定的UI动作添加到指定的节点上
     *
     * @param action 指定的UI动作
     * @param target 指定的节点
     * @param paused 是否添加到暂停列表
     */
    public void addAction(UIAction action, Node target, boolean paused) {

        // Both arguments are required. An action already in the node's list is rejected rather
        // than added twice.
        if (action == null) {
            throw new UIException("Action must be non-nil.");
        }

        if (target == null) {
            throw new UIException("Target must be non-nil.");
        }

        TargetEntry targetEntry = actionsByTarget.get(target);

        if (targetEntry == null) {
            targetEntry = Pools.obtain(TargetEntry.class);
            // The paused argument only matters when the node has no entry yet. An existing entry
            // keeps its own paused state.
            targetEntry.paused = paused;
            targetEntry.target = target;
            actionsByTarget.put(target, targetEntry);
        } else if (targetEntry.actions.contains(action)) {
            throw new UIException("Action already running");
        }

        // The manager holds one reference to each listed action, and removeActionAt or
        // removeTargetEntry releases it.
        action.retain();
        targetEntry.actions.add(action);
        action.startWithTarget(target);

        UIStage.getInstance().requestRender();

    }

    /**
     * 移除节点上相应的UI动作
     *
     * @param action 需要移除的UI动作
     */
    public void removeAction(UIAction action) {

        if (action == null) {
            return;
        }

        // The lookup goes through the original target, which stop leaves set, so an action that
        // has already stopped can still be found. An unknown action or target only logs a debug
        // message.
        Node target = action.getOriginalTarget();
        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {
            int nIndex = targetEntry.actions.indexOf(action);
            if (nIndex >= 0) {
                removeActionAt(nIndex, targetEntry);
            }
        } else {
            Gdx.app.debug("ActionManager", "removeAction: Target not found");
        }
    }

    /**
     * 暂停目标节点上的UI动作
     *
     * @param target 目标节点
     */
    public void pauseTarget(Node target) {
        // update skips a paused entry but keeps its actions. An unknown node is ignored.
        TargetEntry targetEntry = actionsByTarget.get(target);

        if (targetEntry != null) {
            targetEntry.paused = true;
        }
    }

    /**
     * 移除给定节点上的UI动作
     *
     * @param target 给定节点
     * @param tag 动作的标签
     */
    public void removeActionByTag(Node target, int tag) {
        if (target == null) {
            throw new UIException("Target must be non-nil.");
        }

        if (tag == -1) {
            throw new UIException("Action tag must be valid value.");
        }

        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {
            // count is read only once. The loop exits right after the first removal, so at most
            // one matching action is removed.
            for (int i = 0, count = targetEntry.actions.size(); i < count; i++) {
                UIAction action = targetEntry.actions.get(i);
                if (action.getTag() == tag && action.getOriginalTarget() == target) {
                    removeActionAt(i, targetEntry);
                    break;
                }
            }
        }
    }

    /**
     * 移除给定节点上名称对应的UI动作
     *
     * @param target 给定节点
     * @param name 动作的名称
     */
    public void removeActionByName(Node target, String name) {
        if (target == null) {
            throw new UIException("Target must be non-nil.");
        }

        if (name == null || name.length() <= 0) {
            throw new UIException("Action name must be non-nil.");
        }

        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {
            for (int i = 0, count = targetEntry.actions.size(); i < count; i++) {
                UIAction action = targetEntry.actions.get(i);
                // Uses the same rule as removeActionByTag: at most one action, matched here by
                // name, is removed.
                if (action.getName() != null && action.getName().equals(name) && action.getOriginalTarget() == target) {
                    removeActionAt(i, targetEntry);
                    break;
                }
            }
        }
    }

    /**
     * 恢复指定节点上的UI动作
     *
     * @param target 指定的节点
     */
    public void resumeTarget(Node target) {
        TargetEntry targetEntry = actionsByTarget.get(target);
        if (targetEntry != null) {

            targetEntry.paused = false;
        }
    }

    /**
     * 移除指定的节点上所有的UI动作
     *
     * @param target 指定的节点
     */
    public void removeAllActionsFromTarget(Node target) {
        if (target != null) {
            TargetEntry targetEntry = actionsByTarget.get(target);
            if (targetEntry != null) {

                // If update is running one of these actions, it is retained and flagged as
                // stopped. The release below then does not free it before its update returns, and
                // update drops the extra reference afterwards.
                if (targetEntry.actions.contains(targetEntry.currentAction)
                        && !targetEntry.currentActionStopped) {
                    targetEntry.currentAction.retain();
                    targetEntry.currentActionStopped = true;
                }

                // Each action is stopped and the manager's reference is released. Clearing the
                // list makes update's inner loop end at once.
                for (UIAction action : targetEntry.actions) {
                    action.stop();
                    action.release();
                }

                //clear the actions array
                targetEntry.actions.clear();

                if (updatingEntry == targetEntry) {
                    pendingRemoval = true;
                } else {
                    removeTargetEntry(targetEntry);
                }
            }
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            removeAllActions();
            disposed = true;
        }
    }
}
