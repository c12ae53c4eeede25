package com.milarix.uiengine.actions.base;

/**
 * <p>TweenAction的监听器</p>
 * <p>没有单独指定监听器时，目标节点需要实现该接口</p>
 */
public interface TweenListener {

    /**
     * 在tweenAction步骤中更新目标属性
     *
     * @param value 新的属性值
     * @param prop 属性的名字
     * @param userData 用户数据
     */
    void updateTweenAction(float value, String prop, Object userData);
}
