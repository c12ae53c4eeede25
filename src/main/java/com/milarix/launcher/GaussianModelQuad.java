/*
 * Draws one textured, tinted quad as a scene node, leaving the sprite batch to issue its own GL
 * draw with a dedicated shader. Size changes rebuild corner positions and texture coordinates into
 * vertexData, and color changes write one premultiplied packed color into the same array, so both
 * keep a six-float stride of x, y, z, color, u, v. At render time the quad is transformed by the
 * batch's combined matrix and the current model-view matrix. It is skipped when its face points
 * away from the stage camera, and otherwise uploaded to the single mesh and drawn as two
 * triangles.
 */
package com.milarix.launcher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Mesh.VertexDataType;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.NumberUtils;
import com.badlogic.gdx.utils.Pools;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.shaders.ShaderManager;
import com.milarix.uiengine.utils.UIException;

import java.nio.Buffer;

public class GaussianModelQuad extends Node{

	/**
	 * Selects which four entries of corners feed the four vertices; updateVertices uses only row 0
	 * for every model.
	 */
	private static final int[][] vertexOrder = {{0,1,2,3}};

	/**
	 * Two triangles sharing the diagonal between vertices 0 and 2, (0,1,2) and (2,3,0), giving the
	 * six indices onRender draws.
	 */
	private static final short[] triangleIndices = {0, 1, 2, 2, 3, 0};

	protected static final Matrix4 identityMatrix = new Matrix4();

	protected Texture texture;

	/**
	 * The default blend pair expects premultiplied alpha, which is what updateVertexColors packs;
	 * subclasses can change either factor.
	 */
	protected int blendSrc = GL20.GL_ONE;

	protected int blendDst = GL20.GL_ONE_MINUS_SRC_ALPHA;

	/**
	 * Reused every frame to hold the combined matrix times the model-view matrix, so onRender
	 * allocates no matrix.
	 */
	protected final Matrix4 projectionMatrix = new Matrix4();

	private final Vector3[] corners = new Vector3[8];

	private final Vector2[] uvs = new Vector2[8];

	/**
	 * vertex data per model: x, y, z, packed color, u, v for each of the four corners
	 */
	protected final float[][] vertexData = new float[1][];

	/**
	 * One mesh per vertexData entry; both arrays have length 1, and onRender draws through
	 * meshes[0].
	 */
	protected final Mesh[] meshes = new Mesh[1];

	public GaussianModelQuad(float width, float height, float depth) {
		super();

		// The shader is compiled once and shared through ShaderManager under the nested class's
		// simple name; later instances find it registered and reuse it.
		ShaderManager cache = ShaderManager.getInstance();
		String shaderName = GaussianModelShader.class.getSimpleName();
		if(cache.getShader(shaderName) == null)
		{
			cache.registerShader(GaussianModelShader.createShader(),shaderName);
		}
		mShaderProgram = cache.getShader(shaderName);

		int i = 0;
		for (i = 0; i < meshes.length; i++) {
			// Each vertex holds a 3-float position, a packed color in one float and 2 texture
			// coordinates, six floats in all, which is the stride vertexData uses. The index
			// buffer is filled once and rewound to cover all six indices.
			Mesh mesh = new Mesh(VertexDataType.VertexArray, false, 4, triangleIndices.length,
					new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.ColorPacked, 4, "a_color"),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
			mesh.setIndices(triangleIndices);
			((Buffer) mesh.getIndicesBuffer()).position(0);
			((Buffer) mesh.getIndicesBuffer()).limit(triangleIndices.length);
			meshes[i] = mesh;
		}

		for (i = 0; i < corners.length; i++) {
			corners[i] = new Vector3();
		}

		for (i = 0; i < uvs.length; i++) {
			uvs[i] = new Vector2();
		}

		// Four vertices times six floats gives 24 floats per model. It is allocated before
		// setColor and setSize below because the color and geometry writers index into it without
		// null checks.
		for (i = 0; i < vertexData.length; i++) {
			vertexData[i] = new float[6 * 4];
		}

		setColor(Color.WHITE);

		this.setSize(width, height, depth);
		// A center anchor matches the corners, which are laid out symmetrically around the origin
		// in x and y.
		this.setAnchorPoint(0.5f, 0.5f, 0.5f);
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	private void rebuildVertices () {
		updateVertices(getWidth(), getHeight(), getDepth());
	}

	/**
	 * Writes positions and texture coordinates while leaving slot 3 of each vertex, the packed
	 * color, untouched. Halving centers the quad on the origin in x and y and places it at z =
	 * +depth/2. For example, width 100, height 50 and depth 20 give corner 0 at (50, -25, 10) with
	 * uv (1, 1).
	 */
	private void updateVertices(float width, float height, float depth) {
		int index = 0;

		width = width * 0.5f;
		height = height * 0.5f;
		depth = depth * 0.5f;

		corners[index++].set(width, -height, depth);
		corners[index++].set(width, height, depth);
		corners[index++].set(-width, height, depth);
		corners[index++].set(-width, -height, depth);

		index = 0;
		// v runs downward in texture space, so the bottom corners (y = -height) get v = 1 and the
		// top ones get v = 0.
		uvs[index++].set(1.0f, 1.0f);
		uvs[index++].set(1.0f, 0.0f);
		uvs[index++].set(0.0f, 0.0f);
		uvs[index++].set(0.0f, 1.0f);

		Vector3 tempVec3 = null;
		Vector2 tempVec2 = null;
		for (int i = 0; i < vertexData.length; i++) {
			int[] order = vertexOrder[0];
			float[] temData = vertexData[i];

			// Vertex k starts at offset 6*k: x, y and z at +0..2, color at +3, and u and v at
			// +4..5.
			tempVec3 = corners[order[0]];
			tempVec2 = uvs[order[0]];
			temData[0] = tempVec3.x;
			temData[1] = tempVec3.y;
			temData[2] = tempVec3.z;

			temData[4] = tempVec2.x;
			temData[4 + 1] = tempVec2.y;

			tempVec3 = corners[order[1]];
			tempVec2 = uvs[order[1]];
			temData[6] = tempVec3.x;
			temData[6 + 1] = tempVec3.y;
			temData[6 + 2] = tempVec3.z;

			temData[6 + 4] = tempVec2.x;
			temData[6 + 4 + 1] = tempVec2.y;

			tempVec3 = corners[order[2]];
			tempVec2 = uvs[order[2]];
			temData[6 * 2] = tempVec3.x;
			temData[6 * 2 + 1] = tempVec3.y;
			temData[6 * 2 + 2] = tempVec3.z;

			temData[6 * 2 + 4] = tempVec2.x;
			temData[6 * 2 + 4 + 1] = tempVec2.y;

			tempVec3 = corners[order[3]];
			tempVec2 = uvs[order[3]];
			temData[6 * 3] = tempVec3.x;
			temData[6 * 3 + 1] = tempVec3.y;
			temData[6 * 3 + 2] = tempVec3.z;

			temData[6 * 3 + 4] = tempVec2.x;
			temData[6 * 3 + 4 + 1] = tempVec2.y;

		}

	}

	@Override
	public void dispose() {
		// Releases the GL mesh and drops the corner and vertex arrays, which the geometry writer,
		// color writer and onRender all index, so dispose must be the last call on the node.
		super.dispose();
		int i;
		for (i = 0; i < meshes.length; i++) {
			if (meshes[i] != null) {
				meshes[i].dispose();
				meshes[i] = null;
			}
		}
		for (i = 0; i < corners.length; i++) {
			corners[i] = null;
		}
		for (i = 0; i < vertexData.length; i++) {
			vertexData[i] = null;
		}

		texture = null;
	}

	@Override
	public void onRender(UISpriteBatch batch) {
		// Ends the sprite batch so its pending sprites are flushed before this node binds its own
		// shader and blend state; batch.begin() at the end restores the batch for the nodes that
		// follow.
		batch.end();

		//get the projviewtrans
		Matrix4 projviewtrans = batch.getCombinedMatrix();
		Matrix4 viewModelMatrix = MatrixStack.getMatrix(5888 /* GL_MODELVIEW */, identityMatrix);
		// Moves the model to the node's origin, using mOriginZ for depth, before it is combined
		// with the batch's projection-view matrix.
		viewModelMatrix.translate(getOriginX(), getOriginY(), mOriginZ);

		projectionMatrix.set(projviewtrans).mul(viewModelMatrix);
		//apply the shader
		mShaderProgram.begin();

		mShaderProgram.setUniformMatrix("u_projTrans", projectionMatrix);
		mShaderProgram.setUniformi("u_texture", 0);

		//do the render
		GL20 gl = Gdx.graphics.getGL20();

		// Blending is switched on only around this draw, with the node's own factors, and is
		// disabled again afterwards.
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(blendSrc, blendDst);
		int ii = 0;
		for (ii = 0; ii < vertexData.length; ii++) {
			// The draw is skipped when the face points away from the camera or when no texture has
			// been set; each drawn frame uploads the vertex array to the mesh again.
			if (isFrontFacing(vertexData[ii], viewModelMatrix) && texture != null)
			{
				texture.bind();
				Mesh mesh = meshes[0];

				mesh.setVertices(vertexData[ii]);
				// A count of 6 covers both triangles of triangleIndices.
				mesh.render(mShaderProgram, GL20.GL_TRIANGLES, 0, 6);
			}
		}

		gl.glDisable(GL20.GL_BLEND);
		mShaderProgram.end();

		batch.begin();
	}

	@Override
	protected void updateDisplayedColor(Color parentColor) {
		super.updateDisplayedColor(parentColor);
		updateVertexColors();
	}

	@Override
	protected void updateColor() {
		super.updateColor();
		updateVertexColors();
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		rebuildVertices();
	}

	/**
	 * Premultiplies r, g and b by alpha, packs them with alpha as ABGR bytes into one float, and
	 * stores it in slot 3 of all four vertices. For example, white at alpha 0.5 gives 127 for
	 * every channel, so the quad blends at half strength under ONE, ONE_MINUS_SRC_ALPHA.
	 */
	private void updateVertexColors () {
		float r = mDisplayedColor.r;
		float g = mDisplayedColor.g;
		float b = mDisplayedColor.b;
		float a = mDisplayedColor.a;

		float newR = r * a;
		float newG = g * a;
		float newB = b * a;
		float cpf = NumberUtils.intToFloatColor((int)(255 * a) << 24 | (int)(255 * newB) << 16 | (int)(255 * newG) << 8 | (int)(255 * newR));

		int ii = 0;
		for (ii = 0; ii < vertexData.length; ii++) {
			float[] tmpVertexData = vertexData[ii];
			tmpVertexData[3] = cpf;
			tmpVertexData[6 + 3] = cpf;
			tmpVertexData[6 * 2 + 3] = cpf;
			tmpVertexData[6 * 3 + 3] = cpf;
		}
	}

	/**
	 * Returns whether the transformed quad faces the stage camera.
	 */
	protected boolean isFrontFacing (float[] vertices, Matrix4 viewModelMatrix) {

		Vector3 tempVec3 = Pools.obtain(Vector3.class);
		Vector3 p0 = tempVec3.set(vertices[0], vertices[0 + 1], vertices[0 + 2])
				.mul(viewModelMatrix);

		Vector3 tempVec31 = Pools.obtain(Vector3.class);
		Vector3 p1 = tempVec31.set(vertices[6], vertices[6 + 1], vertices[6 + 2])
				.mul(viewModelMatrix);

		Vector3 tempVec32 = Pools.obtain(Vector3.class);
		Vector3 p2 = tempVec32.set(vertices[6 * 2], vertices[6 * 2 + 1], vertices[6 * 2 + 2])
				.mul(viewModelMatrix);

		Vector3 p2p0 = Pools.obtain(Vector3.class);
		Vector3 p2p0_crossP1p0 = Pools.obtain(Vector3.class);
		Vector3 lightDir = Pools.obtain(Vector3.class);

		boolean culled = false;

		// vector from the first corner to the camera position
		lightDir.set(UIStage.getInstance().getCamera().position).sub(p0);
		// The face normal is the cross product of the normalized edges p1-p0 and p2-p0. For the
		// untransformed quad, p1-p0 points along +y and p2-p0 toward -x,+y, so the normal points
		// along +z, and the quad counts as front facing only when the camera lies on the +z side
		// of its plane. The camera position is used as it is, while the corners are transformed
		// only by the model-view matrix.
		p2p0.set(p2).sub(p0).nor();
		p2p0_crossP1p0.set(p1).sub(p0).nor().crs(p2p0);
		// A zero dot product, with the camera lying in the quad's plane, also counts as culled.
		if (p2p0_crossP1p0.dot(lightDir) <= 0) {
			culled = true;
		}

		//Return to pool
		Pools.free(tempVec3);
		Pools.free(tempVec31);
		Pools.free(tempVec32);

		Pools.free(p2p0);
		Pools.free(p2p0_crossP1p0);

		Pools.free(lightDir);

		return !culled;
	}

	/**
	 * Holds the vertex shader source, which passes color and texture coordinates through and
	 * transforms the position by u_projTrans; the fragment shader is read from a classpath
	 * resource.
	 */
	static final class GaussianModelShader {
		static String vertexShaderSource = "attribute vec4 a_position;\n" +
				"attribute vec4 a_color;\n" +
				"attribute vec2 a_texCoord0;\n" +
				"uniform mat4 u_projTrans;\n" +
				"varying vec4 v_color;\n" +
				"varying vec2 v_texCoords;\n" +
				"\n" +
				"void main()\n" +
				"{\n" +
				"   v_color = a_color;\n" +
				"   v_texCoords = a_texCoord0;\n" +
				"   gl_Position =  u_projTrans * a_position;\n" +
				"}\n";

		static ShaderProgram createShader() {
			String fragmentShaderSource = Gdx.files.classpath("com/milarix/launcher/resource/gaussian_model.glsl").readString();
			ShaderProgram shader = new ShaderProgram(vertexShaderSource, Gdx.files.classpath("com/milarix/launcher/resource/gaussian_model.glsl").readString());
			// A failed compile throws UIException carrying the GL log, so the constructor that
			// registers the shader fails rather than storing an unusable program.
			if (!shader.isCompiled()) throw new UIException("Couldn't compile shader: " + shader.getLog());
			return shader;
		}
	}
}
