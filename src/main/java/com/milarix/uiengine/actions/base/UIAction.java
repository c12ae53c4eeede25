/*
 * Base class for pooled, reference-counted UI actions driven by ActionManager. create takes an
 * instance from the libGDX pool for its class and remembers that pool. startWithTarget records the
 * target and notifies listeners, subclasses override update to feed progress to step, step reports
 * that progress to listeners, and stop clears the working target and notifies listeners again.
 * dispose returns the instance to its pool, whose free calls reset to restore the same defaults
 * the constructor sets.
 */
package com.milarix.uiengine.actions.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.milarix.uiengine.base.UIObject;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.UIException;

import java.util.ArrayList;

/**
 * UI 动作基类
 */
public class UIAction extends UIObject implements Pool.Poolable, Cloneable {

    /**
     * 动作监听者
     */
    public static interface ActionListener {

        /**
         * onActionStart comes from startWithTarget, onActionStop from stop, and onActionUpdate
         * from step with the same progress value.
         */
        void onActionStart(UIAction action);
        void onActionStop(UIAction action);
        void onActionUpdate(UIAction action, float dt);
    }

    public static class EmptyActionListener implements ActionListener {

        @Override
        public void onActionStart(UIAction action) {

        }

        @Override public void onActionStop(UIAction action) {

        }

        @Override public void onActionUpdate(UIAction action, float dt) {

        }
    }

    /**
     * 是否启用动作
     */
    protected static boolean enabled = true;

    /**
     * 此动作的目标节点
     */
    protected Node target;

    /**
     * 此动作的原始的目标节点
     */
    protected Node originalTarget;

    /**
     * UI动作的标签，初始值为-1
     */
    protected int tag = -1;

    /**
     * UI动作的名称
     */
    protected String name;

    /**
     * 动作播放时间
     */
    protected float duration;

    /**
     * 动作监听列表
     */
    protected final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>(4);

    /**
     * The pool this instance came from. It is null for instances not made by create, and then
     * freeToPool does nothing.
     */
    private Pool pool;

    /**
     * 构造UI动作
     */
    public UIAction() {
        // A new instance starts in the same state a pooled one is reset to, including a reference
        // count of one.
        reset();
    }

    /**
     * 从池中获取UI动作
     */
    @SuppressWarnings("unchecked")
    public static <T extends UIAction> T create(Class<T> c) {

        // Pools.get keeps one pool per class, so each subclass reuses only its own instances.
        Pool<T> pool = Pools.get(c);
        T action = pool.obtain();
        action.setPool(pool);
        action.autorelease();

        return action;
    }

    /**
     * @return 此动作的原始的目标节点
     */
    public final Node getOriginalTarget() {
        return originalTarget;
    }

    /**
     * 子类需要重载的stepCallback
     *
     * @param dt 时间间隔
     */
    public void update(float dt) {
        Gdx.app.error("Action", "[Action step] Override me.");
    }

    /**
     * 设置标签，标签用于动作管理便于动作的添加删除
     * @param tag 标签
     */
    public final void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * 设置动作的池
     * @param pool  设置好的池
     */
    public void setPool(Pool pool) {
        this.pool = pool;
    }

    /**
     * 添加动作的  {@link ActionListener}
     * @param listener  动作的监听器
     */
    public void addListener(ActionListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * 以给定的监听器取代所有已添加的监听器
     * @param listener  动作的监听器, null 则只清除
     */
    public void setListener(ActionListener listener) {
        // addListener ignores null, so passing null only clears the list.
        this.listeners.clear();
        addListener(listener);
    }

    /**
     *
     * 开始动作
     * 使用给定的节点信息初始化动作
     * 该方法将被重载
     *
     * @param target 给定的节点
     */
    public void startWithTarget(Node target) {
        // originalTarget survives stop, which clears only target. ActionManager uses it to find an
        // action's entry.
        this.originalTarget = this.target = target;
        notifyStart();
    }

    /**
     * 设置动作的名称
     * @param name 给定的名称
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 重置UI动作
     */
    @Override
    public void reset() {
        //原始的 retain count is 1
        this.m_nRefCount = 1;
        this.target = null;
        this.originalTarget = null;
        this.tag = -1;
        this.name = null;
        this.duration = 0;
        this.listeners.clear();
        this.pool = null;
    }

    /**
     * Step this action with given time delta
     * @param dt Time delta
     */
    public void step(float dt) {
        // TweenAction and WrapperAction call this after their own work, so listeners run once the
        // change has been applied.
        updateListeners(dt);
    }

    /**
     * @return 获取动作名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 更新所有的Listeners
     * @param dt Time delta
     */
    protected void updateListeners(float dt) {
        if (listeners.size() > 0) {
            for (ActionListener listener : listeners) {
                listener.onActionUpdate(this, dt);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone delegates to copy, so it throws UIException unless a subclass overrides copy.
        return copy();
    }

    /**
     * @return Action tag
     */
    public final int getTag() {
        return tag;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.freeToPool();
    }

    /**
     * @return 持续时间
     */
    public final float getDuration() {
        return duration;
    }

    /**
     * 复制动作
     * @return 动作的副本
     */
    public UIAction copy() {
        throw new UIException("Override me!");
    }

    /**
     * 将动作放回池中
     */
    protected void freeToPool() {
        if (pool != null) {
            // libGDX's Pool.free calls reset on Poolable objects, so the freed action goes back to
            // its default state.
            this.pool.free(this);
            this.pool = null;
        }
    }

    /**
     * 停止动作
     */
    public void stop() {
        target = null;
        // Listeners receive onActionStop after target has already been set to null.
        notifyStop();
    }

    /**
     * 一个动作是否已经完成？ 需要重写
     *
     * @return
     *          true UI动作已经完成
     */
    public boolean isDone() {
        // The base class treats an action as finished at once, so ActionManager removes it after
        // its first update.
        return true;
    }

    /**
     * 反转动作
     *
     * @return 被反转后的动作
     * <p>需要重载，否则将抛出UIException</p>
     */
    public UIAction reverse() {
        throw new UIException("Implement reverse byself");
    }

    protected void notifyStart() {
        if (listeners.size() > 0) {
            for (ActionListener listener : listeners) {
                listener.onActionStart(this);
            }
        }
    }

    protected void notifyStop() {
        if (listeners.size() > 0) {
            for (ActionListener listener : listeners) {
                listener.onActionStop(this);
            }
        }
    }

    public String toString() {
        return  "<" + "UIAction" + " | " +
                "Name = " + name + ", Tag = " + tag + ">";
    }
}
