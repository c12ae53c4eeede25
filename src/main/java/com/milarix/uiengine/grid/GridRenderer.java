package com.milarix.uiengine.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.base.UIObject;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.DefaultSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.shaders.ShaderManager;

import java.nio.FloatBuffer;

/**
 * Base class for rendering a node's content onto a grid mesh.
 */
public abstract class GridRenderer extends UIObject implements Disposable, RefCounted{

	protected boolean dirty;
	protected boolean sharedBuffer;
	protected int cellsX;
	protected int cellsY;
	protected float width;
	protected float height;
	protected float cellWidth;
	protected float cellHeight;
	protected boolean flipY;
	protected int frameIndex;

	protected FrameBuffer frameBuffer;
	protected ShaderProgram shader;
	/**
	 * Holds the four clear colour components read back in begin, for render to restore.
	 */
	protected FloatBuffer savedClearColor = BufferUtils.newFloatBuffer(16);
	protected final Matrix4 savedProjection = new Matrix4();
	protected final Matrix4 orthoMatrix = new Matrix4();
	protected float savedX, savedY;
	protected float savedScaleX, savedScaleY;
	protected boolean savedIgnoreAnchor;
	protected float savedAnchorX, savedAnchorY;

	protected GridRenderer() {}

	protected abstract void drawGrid();

	public void render(Node target) {
		if (frameBuffer != null)	{
			// Unbind the frame buffer and restore the clear color that
			// was saved before capturing.
			frameBuffer.end();
			Gdx.gl20.glClearColor(
					savedClearColor.get(0),
					savedClearColor.get(1),
					savedClearColor.get(2),
					savedClearColor.get(3));
			restoreNodeState(target);
			// Binds the captured texture so drawGrid samples what was rendered between begin and
			// render.
			frameBuffer.getColorBufferTexture().bind();
		} else {
			if (target instanceof DefaultSprite) {
				((DefaultSprite)target).getTexture().bind();
			}
		}
		drawGrid();
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	protected boolean setup(Node target, int cellsX, int cellsY, boolean flipY) {
		dirty = false;
		frameIndex = 0;

		this.cellsX = cellsX;
		this.cellsY = cellsY;
		width = target.getWidth();
		height = target.getHeight();
		this.flipY = flipY;
		// For example, width 100 and cellsX 4 give cells 25 wide.
		cellWidth = width / cellsX;
		cellHeight = height / cellsY;

		if (target instanceof DefaultSprite) {
			// A sprite needs no frame buffer. Its texture is always drawn with flipY, whatever the
			// caller passed.
			frameBuffer = null;
			sharedBuffer = true;
			this.flipY = true;
		} else 	if (frameBuffer == null) {
			sharedBuffer = false;
			frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888,
					(int)Math.ceil(width), (int)Math.ceil(height), false);
		} else {
			sharedBuffer = true;
		}

		this.shader = ShaderManager.getInstance().getShader("ShaderPositionTexture");

		// Runs after every size field above is set, because the mesh is built from them.
		rebuildMesh();

		autorelease();
		return true;
	}

	protected abstract void rebuildMesh();

	/**
	 * If a frame buffer is used, prepares the target for rendering into it,
	 * binds the frame buffer, saves the current clear color and clears the
	 * frame buffer to transparent.
	 * @param target the node being captured
	 */
	public void begin(Node target)	{
		boolean isFbo = frameBuffer != null;

		if (isFbo) {
			// The node is repositioned before the buffer is bound, so it is drawn into the buffer
			// at the capture position.
			captureNodeState(target);
			frameBuffer.begin();
			// Resets position and limit so the read-back starts at index 0, even when begin is
			// called again.
			savedClearColor.position(0);
			savedClearColor.limit(16);
			Gdx.gl20.glGetFloatv(GL20.GL_COLOR_CLEAR_VALUE, savedClearColor);
			// Cleared to transparent so uncovered pixels add nothing under the blend used in
			// drawGrid.
			Gdx.gl20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
			Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		}
	}

	protected void captureNodeState(Node target) {
		UISpriteBatch spriteBatch = UIStage.getInstance().getRenderer();
		savedProjection.set(spriteBatch.getProjectionMatrix());
		orthoMatrix.setToOrtho2D(0, 0, width, height);
		spriteBatch.setProjectionMatrix(orthoMatrix);

		// Paired with popMatrix in restoreNodeState; begin and render must alternate, or the stack
		// gets out of step.
		MatrixStack.pushMatrix();
		MatrixStack.loadIdentity();

		savedIgnoreAnchor = target.isIgnoreAnchorPointForPosition();
		savedAnchorX = target.getAnchorPointX();
		savedAnchorY = target.getAnchorPointY();
		savedX = target.getX();
		savedY = target.getY();
		savedScaleX = target.getScaleX();
		savedScaleY = target.getScaleY();
		target.ignoreAnchorPointForPosition(false);
		target.setAnchorPoint(0.5f, 0.5f);
		// Centres the unscaled node in the buffer; width 200 and height 100 put it at (100, 50)
		// with anchor 0.5.
		target.setPosition(width/2, height/2);
		target.setScale(1.0f);
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getCellsX() {
		return cellsX;
	}

	protected void restoreNodeState(Node target) {
		MatrixStack.popMatrix();

		target.ignoreAnchorPointForPosition(savedIgnoreAnchor);
		target.setAnchorPoint(savedAnchorX, savedAnchorY);
		target.setPosition(savedX, savedY);
		target.setScale(savedScaleX, savedScaleY);
		target.transform();

		UIStage.getInstance().getRenderer().setProjectionMatrix(savedProjection);

		// Applies the 3D transform about the node's origin by translating there, multiplying, and
		// translating back.
		if (target.isTransformVisual3DDirty()) {
			float ox = target.getOriginX(), oy = target.getOriginY(), oz = target.getOriginZ();
			boolean translateOrigin = ox != 0 || oy != 0 || oz != 0;

			Matrix4 transform3D = target.getTransformVisual3D();

			if (translateOrigin)
				MatrixStack.translate(ox, oy, oz);

			MatrixStack.multMatrix(transform3D);

			if (translateOrigin)
				MatrixStack.translate(-ox, -oy, -oz);
		}
	}

	@Override
	public void dispose() {
		if (frameBuffer != null) {
			// Only a frame buffer created by this renderer is disposed here.
			if (!sharedBuffer) {
				frameBuffer.dispose();
			}
			frameBuffer = null;
		}
		savedClearColor = null;
		shader = null;
		super.dispose();
	}

	public int getCellsY() {
		return cellsY;
	}
}
