package com.milarix.launcher.lqwidget;

import com.milarix.uiengine.nodes.UIView;

/**
 * 用于屏幕中显示为某一个widget，所有的动态widget都需要继承此类。
 * 
 * 插件创建的view在加载时会被转换为此类型，因此插件中自定义的view必须继承此类。
 */
public abstract class LQWidgetBaseNode extends UIView {
	
}
