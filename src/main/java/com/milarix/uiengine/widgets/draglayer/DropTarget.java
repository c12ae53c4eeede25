package com.milarix.uiengine.widgets.draglayer;

import com.badlogic.gdx.math.Vector2;

/**
 * Implementations must be Node subclasses, because DragLayer casts them for hit testing. During a
 * drop, session.dropping is true before onDragExit, followed by onDrop for normal drops or
 * onDragOver for flings.
 */
public interface DropTarget {

	// / <summary>
	// / 获得子节点接收拖放的实现
	// / </summary>
	// / <param name="session">拖动时的会话</param>
	// / <returns>实现或空</returns>
	DropTarget getChildTarget(DragSession session);

	// / <summary>
	// / 通过轻拂拖放到目标上时调用
	// / </summary>
	// / <param name="session">拖放时的会话</param>
	// / <param name="parameter">轻拂的速度向量</param>
	void onDragOver(DragSession session, Vector2 parameter);
	
	// / <summary>
	// / 当用户拖动到dropview时获得目标信息
	// / </summary>
	// / <param name="session"></param>
	void onDragEnter(DragSession session);

	void onHover(DragSession session);
	// / <summary>
	// / 启用/禁用拖放到此对象的可能性
	// / </summary>
	boolean acceptsTouch();

	// / <summary>
	// / 当用户拖动到dropview之外时获得的目标信息
	// / </summary>
	// / <param name="session"></param>
	void onDragExit(DragSession session);

	// / <summary>
	// / 是否可以从给定会话/源中的拖放到该target的指示
	// / </summary>
	// / <param name="session">拖动时的会话</param>
	// / <returns>如果可以拖放，返回布尔逻辑true</returns>
	boolean acceptsDrop(DragSession session);

	// / <summary>
	// / 当一个拖放事件被传达到目标时被调用
	// / </summary>
	// / <param name="session">拖动时的会话</param>
	void onDrop(DragSession session);
}
