/*
 * Builds a mesh in which every grid cell is its own quad of four vertices, and draws it with the
 * texture that GridRenderer.render bound, taken from the node's frame buffer or sprite. setup
 * calls rebuildMesh, which fills vertexData and keeps an unedited copy in vertexCache.
 * setVertexData then edits single quads in vertexData, and drawGrid uploads that array on every
 * draw, so edits show on the next render.
 */
package com.milarix.uiengine.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

/**
 * Renders the grid as separate quads of four vertices each.
 * The vertices of a single quad can be changed with setVertexData.
 */
public class QuadGridRenderer extends GridRenderer {

	/**
	 * Shared by every instance as scratch space, so it holds a valid value only inside one
	 * drawGrid call.
	 */
	protected static final Matrix4 tempMatrix = new Matrix4();

	protected Mesh mesh;
	protected short[] indices;
	protected float[] vertexCache;
	protected float[] vertexData;

	public QuadGridRenderer(Node target, int cellsX, int cellsY) {
		this(target, cellsX, cellsY, false);
	}

	public QuadGridRenderer(Node target, int cellsX, int cellsY, boolean flipY) {
		setup(target, cellsX, cellsY, flipY);
	}

	@Override
	protected void drawGrid() {
		Matrix4 projection = UIStage.getInstance().getCamera().combined;
		// 5888 = GL_MODELVIEW
		Matrix4 modelView = MatrixStack.getMatrix(5888);

		tempMatrix.set(projection).mul(modelView);

		shader.begin();
		shader.setUniformMatrix("u_projTrans", tempMatrix);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Uploaded on each draw, so changes made through setVertexData since the last draw take
		// effect here.
		mesh.setVertices(vertexData);
		// 4 = GL_TRIANGLES
		mesh.render(shader, 4);
		Gdx.gl.glDisable(GL20.GL_BLEND);
		shader.end();
	}

	public void getVertexData(int x, int y, final float[] data) {
		// Quads are stored column by column, 20 floats each; with cellsY = 3, cell (1, 2) starts
		// at (1 * 3 + 2) * 20 = 100. Reads the cache, so it returns the quad as built, not as
		// edited.
		int offset = (x * cellsY + y) * (3 + 2) * 4;
		System.arraycopy(vertexCache, offset, data, 0, (3 + 2) * 4);
	}

	@Override
	protected void rebuildMesh() {
		int numQuads = cellsX * cellsY;
		if (mesh != null) {
			mesh.dispose();
		}
		// 1 = position usage, 16 = texture coordinate usage
		mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, numQuads * 4, numQuads * 6,
				new VertexAttribute(1, 3, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"));

		indices = new short[numQuads * 6];
		vertexCache = new float[numQuads * 4 * (3 + 2)];
		vertexData = new float[numQuads * 4 * (3 + 2)];

		float u = (float) (1.0 / width);
		float v = (float) (1.0 / height);
		int c = 0;
		for (int x = 0; x < cellsX; x++) {
			for (int y = 0; y < cellsY; y++) {
				float x1 = x * cellWidth;
				float x2 = x1 + cellWidth;
				float y1 = y * cellHeight;
				float y2 = y1 + cellHeight;

				float u1 = x1 * u;
				float u2 = x2 * u;
				// With flipY the v coordinate runs downward: for height 100 and cellHeight 50, the
				// bottom cell gets v1 = (100 - 0) / 100 = 1.0 and v2 = 0.5.
				float v1 = flipY ? (height - y1) * v : y1 * v;
				float v2 = flipY ? (height - y2) * v : y2 * v;

				// Corners are written bottom-left, bottom-right, top-left, top-right, each as x,
				// y, z, u, v.
				vertexData[c++] = x1;
				vertexData[c++] = y1;
				vertexData[c++] = 0.0f;
				vertexData[c++] = u1;
				vertexData[c++] = v1;

				vertexData[c++] = x2;
				vertexData[c++] = y1;
				vertexData[c++] = 0.0f;
				vertexData[c++] = u2;
				vertexData[c++] = v1;

				vertexData[c++] = x1;
				vertexData[c++] = y2;
				vertexData[c++] = 0.0f;
				vertexData[c++] = u1;
				vertexData[c++] = v2;

				vertexData[c++] = x2;
				vertexData[c++] = y2;
				vertexData[c++] = 0.0f;
				vertexData[c++] = u2;
				vertexData[c++] = v2;
			}
		}
		System.arraycopy(vertexData, 0, vertexCache, 0, numQuads * 4 * (3 + 2));

		c = 0;
		// Two triangles per quad, (0, 1, 2) and (1, 3, 2), match the corner order above; vertex
		// numbers up to 4 * numQuads - 1 must fit in a short.
		for (int i = 0; i < numQuads; i++) {
			int j = i * 4;
			indices[c++] = (short)(j + 0);
			indices[c++] = (short)(j + 1);
			indices[c++] = (short)(j + 2);
			indices[c++] = (short)(j + 1);
			indices[c++] = (short)(j + 3);
			indices[c++] = (short)(j + 2);
		}

		mesh.setIndices(indices);
	}

	public void setVertexData(int x, int y, final float[] data) {
		int offset = (x * cellsY + y) * (3 + 2) * 4;
		System.arraycopy(data, 0, vertexData, offset, (3 + 2) * 4);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (mesh != null) {
			mesh.dispose();
			mesh = null;
		}
		indices = null;
		vertexCache = null;
		vertexData = null;
	}

}
