package com.milarix.launcherframework.views.preview;

import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.LauncherView;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.draglayer.DragSource;

/**
 * Base of the page overview a scene may show in place of the workspace (its createPreviewView).
 * It lives in the scene's drag layer, hidden until shown; items dragged out of it keep their
 * source in the overview, so a cancelled drag needs nothing put back.
 */
public class PreviewView extends UIView implements DragSource
{
	protected LauncherScene scene;
	protected DragLayer dragLayer;

	public void attachToScene(LauncherScene scene)
	{
		this.scene = scene;
	}

	public void attachDragLayer(DragLayer dragLayer)
	{
		this.dragLayer = dragLayer;
	}

	/** Hides the overview and shows the workspace again. */
	public void hideScene()
	{
		setVisible(false);
		LauncherView workspace = scene == null ? null : scene.getWorkspace();
		if (workspace != null)
		{
			workspace.setVisible(true);
		}
	}

	@Override
	public void onDropEvent(DropTarget target, DragSession session, boolean fromFling, boolean delegated)
	{
		if (delegated)
		{
			hideScene();
		}
	}

	@Override
	public boolean isDraggable()
	{
		return isVisible();
	}

	@Override
	public void onCancelDrag()
	{
		hideScene();
	}
}
