package com.milarix.uiengine.actions.base;

/**
 * 瞬间动作实体类
 * <p>每次更新都直接以进度 1.0 执行 {@link #step(float)}</p>
 */
public class InstantAction extends UIAction {
    @Override
    public void update(float dt) {
        // dt is ignored and progress is always 1. With the default isDone() the action finishes in
        // one update.
        step(1.0f);
    }
}
