/*
 * Builds one mesh over a lattice of (cellsX + 1) * (cellsY + 1) vertices that neighbouring cells
 * share, so moving one vertex deforms every cell around it. rebuildMesh, called from setup, writes
 * positions and texture coordinates into vertexData and copies them to vertexCache. setVertex
 * edits positions in vertexData, while getVertex reads the unedited cache. drawGrid uploads
 * vertexData on each draw with the texture bound by GridRenderer.render.
 */
package com.milarix.uiengine.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

/**
 * Renders the grid using an indexed list of vertices shared between
 * neighbouring cells. Single vertices can be changed with setVertex
 * after the mesh has been built.
 */
public class VertexGridRenderer extends GridRenderer {

	/**
	 * Scratch objects shared by all instances; rebuildMesh and drawGrid refill them on each call,
	 * so they must not run on two threads at once.
	 */
	protected static final Matrix4 tempMatrix = new Matrix4();
	protected static final int[] vertexIndices = new int[4];
	protected static final float[] cornerTexCoords = new float[4 * 2];
	protected static final Vector3[] cornerVertices = new Vector3[4];
	static {
		for (int i = 0; i < cornerVertices.length; i++) cornerVertices[i] = new Vector3();
	}

	protected Mesh mesh;
	protected short[] indices;
	protected float[] vertexCache;
	protected float[] vertexData;

	public VertexGridRenderer(Node target, int cellsX, int cellsY) {
		this(target, cellsX, cellsY, false);
	}

	public VertexGridRenderer(Node target, int cellsX, int cellsY, boolean flipY) {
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
		mesh.setVertices(vertexData);
		// 4 = GL_TRIANGLES
		mesh.render(shader, 4);
		Gdx.gl.glDisable(GL20.GL_BLEND);
		shader.end();
	}

	public void getVertex(int x, int y, Vector3 v) {
		// Vertex (x, y) sits at index (cellsY + 1) * x + y with 5 floats each; with cellsY = 2,
		// vertex (1, 1) is index 4 at offset 20.
		int offset = ((cellsY + 1) * x + y) * (3 + 2);
		v.set(vertexCache[offset], vertexCache[offset + 1], vertexCache[offset + 2]);
	}

	@Override
	protected void rebuildMesh() {
		int numQuads = cellsX * cellsY;
		// A grid of 2 by 2 cells has 4 quads but only 9 vertices; the largest vertex index must
		// fit in a short.
		int numVertices = (cellsX + 1) * (cellsY + 1);
		if (mesh != null) {
			mesh.dispose();
		}
		// 1 = position usage, 16 = texture coordinate usage
		mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, numVertices, numQuads * 6,
				new VertexAttribute(1, 3, "a_position"),
				new VertexAttribute(16, 2, "a_texCoord0"));

		indices = new short[numQuads * 6];
		vertexCache = new float[numVertices * (3 + 2)];
		vertexData = new float[numVertices * (3 + 2)];

		final int[] vi = vertexIndices;
		final float[] tc = cornerTexCoords;
		final Vector3[] cv = cornerVertices;

		// u and v scale positions into the 0 to 1 texture range, so x2 = width gives u = 1.
		float u = 1f / width;
		float v = 1f / height;
		for (int x = 0; x < cellsX; x++) {
			for (int y = 0; y < cellsY; y++) {
				float x1 = x * cellWidth;
				float x2 = x1 + cellWidth;
				float y1 = y * cellHeight;
				float y2 = y1 + cellHeight;

				// indices of quad vertices - dependent on grid size
				short i1 = (short)((cellsY + 1) * x + y);
				// i1 to i4 are the cell's bottom-left, bottom-right, top-right and top-left
				// corners, in the column-by-column vertex order.
				short i2 = (short)((cellsY + 1) * (x + 1) + y);
				short i3 = (short)(((cellsY + 1) * (x + 1)) + (y + 1));
				short i4 = (short)(((cellsY + 1) * x) + (y + 1));

				// set quad indices
				int j = (x + cellsX * y) * 6;
				// Index slots are laid out row by row, unlike the vertices; the triangles (i1, i2,
				// i4) and (i2, i3, i4) cover the cell.
				indices[j++] = i1;
				indices[j++] = i2;
				indices[j++] = i4;
				indices[j++] = i2;
				indices[j++] = i3;
				indices[j++] = i4;

				// cache vertex indices by quad
				vi[0] = (i1 * (3 + 2));
				vi[1] = (i2 * (3 + 2));
				vi[2] = (i3 * (3 + 2));
				vi[3] = (i4 * (3 + 2));

				// set vertex x, y, z
				cv[0].set(x1, y1, 0);
				cv[1].set(x2, y1, 0);
				cv[2].set(x2, y2, 0);
				cv[3].set(x1, y2, 0);

				// set vertex u,v
				float u1 = x1 * u;
				float u2 = x2 * u;
				float v1 = flipY ? (height - y1) * v : y1 * v;
				float v2 = flipY ? (height - y2) * v : y2 * v;
				tc[0] = u1;
				tc[1] = v1;
				tc[2] = u2;
				tc[3] = v1;
				tc[4] = u2;
				tc[5] = v2;
				tc[6] = u1;
				tc[7] = v2;

				// set vertex data for x, y, z, u, v
				for (int k = 0; k < 4; k++){
					final int m = k * 2;
					j = 0;
					final Vector3 vec3 = cv[k];
					vertexData[vi[k] + j++] = vec3.x;
					vertexData[vi[k] + j++] = vec3.y;
					vertexData[vi[k] + j++] = vec3.z;
					vertexData[vi[k] + j++] = tc[m];
					vertexData[vi[k] + j++] = tc[m + 1];
				}
			}
		}

		// Save a copy for later updates.
		System.arraycopy(vertexData, 0, vertexCache, 0, numVertices * (3 + 2));

		mesh.setIndices(indices);
	}

	public void setVertex(int x, int y, final Vector3 v) {
		int offset = ((cellsY + 1) * x + y) * (3 + 2);
		// Only x, y and z change; the texture coordinates from rebuildMesh stay, so the texture
		// stretches with the moved vertex.
		vertexData[offset++] = v.x;
		vertexData[offset++] = v.y;
		vertexData[offset++] = v.z;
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
