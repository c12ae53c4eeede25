package com.milarix.uiengine.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.milarix.uiengine.nodes.Node;

/**
 * Captures a node into a given frame buffer without drawing a grid;
 * the result is available through getTexture.
 */
public class FrameBufferGridRenderer extends GridRenderer {

	public FrameBufferGridRenderer(Node target, int cellsX, int cellsY,
			boolean flipY, FrameBuffer buffer) {
		// Assigned before setup so that setup keeps it as shared and never creates or disposes
		// one, and again after it, as setup drops the buffer for a sprite target.
		frameBuffer = buffer;
		setup(target, cellsX, cellsY, flipY);
		frameBuffer = buffer;
	}

	@Override
	protected void drawGrid() {
	}

	/**
	 * Unbinds the frame buffer, restores the clear color and the node's
	 * state, without drawing anything.
	 */
	@Override
	public void render(Node target)	{
		// Must follow begin, which bound the buffer and saved the clear colour restored here.
		frameBuffer.end();
		Gdx.gl20.glClearColor(
				savedClearColor.get(0),
				savedClearColor.get(1),
				savedClearColor.get(2),
				savedClearColor.get(3));
		restoreNodeState(target);
	}

	@Override
	protected void rebuildMesh() {
	}

	public Texture getTexture() {
		return frameBuffer.getColorBufferTexture();
	}
}
