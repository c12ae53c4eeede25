package com.milarix.uiengine.widgets.draglayer;

public interface DragSource {

	// / <summary>
	// / 拖动过程结束时调用，拖动被取消时target为空
	// / </summary>
	// / <param name="target">拖放时所在的目标，如果没有，就为空</param>
	// / <param name="session">拖动操作过程中的会话</param>
	// / <param name="fromFling">拖放是否发生在轻拂后</param>
	// / <param name="delegated">目标是否接受了拖放</param>
	void onDropEvent(DropTarget target, DragSession session, boolean fromFling, boolean delegated);

	/**
	 * Consulted only for fling drops. onCancelDrag follows a finished fling drop.
	 */
	boolean isDraggable();

	void onCancelDrag();
}
