package com.milarix.uiengine.events;

import com.milarix.uiengine.nodes.UIView;

/**
 * 定义一个可以用来响应点击事件的监听者。
 */
public interface ClickListener {

    /**
     * 当用户发生点击操作时被调用
     *
     * @param view  发生事件的物体
     * @param event 事件对象
     */
    void onClick(final UIView view, final UIInputEvent event);
}
