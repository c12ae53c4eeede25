/*
 * Batches textured quads into one mesh and draws them with a shader in as few GL draw calls as it
 * can. Callers wrap draws in begin() and end(). Draw calls copy ready-made vertex floats into a
 * shared array, and flush() sends them to GL whenever the texture, blend function, shader or
 * projection changes, or when the array fills. Each vertex holds a position, a packed color and
 * texture coordinates.
 */
package com.milarix.uiengine.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.shaders.ShaderManager;
import com.milarix.uiengine.utils.UIException;

/**
 * UISpriteBatch
 * 
 * <p> Render the textures for current context quickly.
 * 
 */
public final class UISpriteBatch implements Disposable {
	
	
	public UISpriteBatch(int size, ShaderProgram defaultShader) {
		if (size > 5460) {
			throw new UIException("Can't have more than 5460 sprites per batch: " + size);
		}
		// The mesh holds size*4 vertices and size*6 indices; the index data is built once here and
		// reused by every flush.
		mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, size * 4, size * 6, new VertexAttribute(
			Usage.Position, 3, "a_position"), new VertexAttribute(Usage.ColorPacked, 4, "a_color"), new VertexAttribute(
			Usage.TextureCoordinates, 2, "a_texCoord0"));

		projectionMatrix.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// 4 vertices per sprite, 6 floats per vertex
		vertices = new float[size * 24];
		int len = size * 6;
		short[] indices = new short[len];
		short j = 0;
		// Each sprite's four vertices form two triangles that share one diagonal: the second
		// sprite (j = 4) gets 4, 5, 6, 6, 7, 4.
		for (int i = 0; i < len; i += 6, j += 4) {
			indices[i + 0] = (short)(j + 0);
			indices[i + 1] = (short)(j + 1);
			indices[i + 2] = (short)(j + 2);
			indices[i + 3] = (short)(j + 2);
			indices[i + 4] = (short)(j + 3);
			indices[i + 5] = (short)(j + 0);
		}
		mesh.setIndices(indices);
		if(defaultShader == null)
			shader = ShaderManager.getInstance().getShader("ShaderPositionTextureColor");
		else
			shader = defaultShader;
	}

	private Mesh mesh;

	private final float[] vertices;
	private int bufferedCount = 0;
	private Texture currentTexture = null;

	private float invTextureWidth = 0, invTextureHeight = 0;

	private boolean begun = false;

	private final Matrix4 projectionMatrix = new Matrix4();

	private final Matrix4 transformMatrix = new Matrix4();

	private final Matrix4 combinedMatrix = new Matrix4();

	private boolean blendingDisabled = false;

	/**
	 * A blendSrc of -1 makes flush() leave the GL blend function unchanged.
	 */
	private int blendSrc = GL20.GL_ONE, blendDst = GL20.GL_ONE_MINUS_SRC_ALPHA;
	private ShaderProgram shader;
	private ShaderProgram customShader = null;
	private float colorPacked = Color.WHITE.toFloatBits();
	private Color color = new Color(1, 1, 1, 1);
	public int renderCalls = 0;
	public int totalRenderCalls = 0;
	public int maxSpritesInBatch = 0;

	private void setTexture(Texture texture) {
		// Buffered sprites are flushed first so they still render with the old texture.
		flush();
		currentTexture = texture;
		invTextureWidth = 1f / texture.getWidth();
		invTextureHeight = 1f / texture.getHeight();
	}

	private void setupMatrices() {
		// The combined matrix is projection times transform. The uniforms go to whichever program
		// is active, and the sampler reads texture unit 0.
		combinedMatrix.set(projectionMatrix).mul(transformMatrix);
		if (customShader != null) {
			customShader.setUniformMatrix("u_projTrans", combinedMatrix);
			customShader.setUniformi("u_texture", 0);
		} else {
			shader.setUniformMatrix("u_projTrans", combinedMatrix);
			shader.setUniformi("u_texture", 0);
		}
	}
	
	public void setBlendFunction(int src, int dst) {
		if (blendSrc == src && blendDst == dst) return;
		// A change flushes first, so sprites already buffered keep the old function; an unchanged
		// pair costs nothing.
		flush();
		blendSrc = src;
		blendDst = dst;
	}
	
	public void setShader(ShaderProgram shader) {
		// Inside begin()/end(), the buffer is flushed under the old program and that program is
		// ended, then the new one is begun with fresh matrices. Passing null returns to the
		// default shader.
		if (begun) {
			flush();
			if (customShader != null)
				customShader.end();
			else
				this.shader.end();
		}
		customShader = shader;
		if (begun) {
			if (customShader != null)
				customShader.begin();
			else
				this.shader.begin();
			setupMatrices();
		}
	}

	public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
		if (!begun) {
			throw new UIException("SpriteBatch.begin must be called before draw.");
		}

		// offset and count are in floats, 24 per sprite, and vertices.length is the buffer
		// capacity in floats.
		int verticesLength = vertices.length;
		int remainingVertices = verticesLength;

		// A new texture flushes through setTexture and leaves the whole buffer free. The same
		// texture keeps adding after what is already buffered and flushes only when the buffer is
		// exactly full.
		if (texture != currentTexture) {
			setTexture(texture);
		} else {
			remainingVertices -= bufferedCount;
			if (remainingVertices == 0) {
				flush();
				remainingVertices = verticesLength;
			}
		}
		int copyCount = Math.min(remainingVertices, count);

		System.arraycopy(spriteVertices, offset, vertices, bufferedCount, copyCount);
		bufferedCount += copyCount;
		count -= copyCount;
		// Input larger than the free space is sent in buffer-sized chunks. Example with room for
		// 240 floats and 200 already buffered: a 96-float draw copies 40, flushes, then copies the
		// other 56.
		while (count > 0) {
			offset += copyCount;
			flush();
			copyCount = Math.min(verticesLength, count);
			System.arraycopy(spriteVertices, offset, vertices, 0, copyCount);
			bufferedCount += copyCount;
			count -= copyCount;
		}
	}
	
	public void drawTransformed (Texture texture, float[] spriteVertices, int offset, int count, Matrix4 transform) {
		if (!begun) {
			throw new UIException("SpriteBatch.begin must be called before draw.");
		}

		int verticesLength = vertices.length;
		int remainingVertices = verticesLength;

		if (texture != currentTexture) {
			setTexture(texture);
		} else {
			remainingVertices -= bufferedCount;
			if (remainingVertices == 0) {
				flush();
				remainingVertices = verticesLength;
			}

		}
		int copyCount = Math.min(remainingVertices, count);

		System.arraycopy(spriteVertices, offset, vertices, bufferedCount, copyCount);
		// Only the freshly copied vertices are transformed in place: copyCount / 6 vertices,
		// stepping 6 floats, each starting with its position.
		Matrix4.mulVec(transform.getValues(), vertices, bufferedCount, copyCount / 6, 6);
		bufferedCount += copyCount;
		count -= copyCount;
		while (count > 0) {
			offset += copyCount;
			flush();
			copyCount = Math.min(verticesLength, count);
			System.arraycopy(spriteVertices, offset, vertices, 0, copyCount);
			Matrix4.mulVec(transform.getValues(), vertices, 0, copyCount / 6, 6);
			bufferedCount += copyCount;
			count -= copyCount;
		}
	}

	public void setProjectionMatrix (Matrix4 projection) {
		// Pending sprites are drawn with the old matrix before it is replaced.
		if (begun) flush();
		projectionMatrix.set(projection);
		if (begun) setupMatrices();
	}

	/** @return whether blending for sprites is enabled */
	public boolean isBlendingEnabled () {
		return !blendingDisabled;
	}

	/** @return the source blending function for sprites */
	public int getBlendSrcFunc () {
		return blendSrc;
	}

	/** @return the destination blending function for sprites */
	public int getBlendDstFunc () {
		return blendDst;
	}

	public Matrix4 getProjectionMatrix () {
		return projectionMatrix;
	}

	@Override
	public void dispose () {
		if (mesh != null) {
			mesh.dispose();
			mesh = null;
		}
		customShader = null;
		shader = null;
	}

	public Matrix4 getCombinedMatrix () {
		return combinedMatrix;
	}

	public void begin () {
		if (begun) {
			throw new UIException("SpriteBatch.end must be called before begin.");
		}
		renderCalls = 0;

		// Depth writes are off for the batch and turned back on in end().
		Gdx.gl.glDepthMask(false);
		
		if (customShader != null)
			customShader.begin();
		else
			shader.begin();
		setupMatrices();

		begun = true;
	}

	public void end () {
		if (!begun) {
			throw new UIException("SpriteBatch.begin must be called before end.");
		}
		if (bufferedCount > 0) {
			flush();
		}
		// Clearing the texture makes the first draw after the next begin() go through setTexture.
		currentTexture = null;
		begun = false;

		GL20 gl = Gdx.gl;
		gl.glDepthMask(true);

		if (isBlendingEnabled()) gl.glDisable(GL20.GL_BLEND);

		if (customShader != null)
			customShader.end();
		else
			shader.end();

	}

	/**
	 * Renders all buffered sprites with the current texture, blending and shader.
	 */
	public void flush () {
		if (bufferedCount == 0) return;
		renderCalls++;
		totalRenderCalls++;

		// bufferedCount is in floats, 24 per sprite, and each sprite uses 6 indices: 480 floats
		// make 20 sprites and 120 indices.
		int spritesInBatch = bufferedCount / 24;
		if (spritesInBatch > maxSpritesInBatch) maxSpritesInBatch = spritesInBatch;
		int count = spritesInBatch * 6;
		currentTexture.bind();
		Mesh mesh = this.mesh;
		mesh.setVertices(vertices, 0, bufferedCount);

		mesh.getIndicesBuffer().position(0);
		// Limiting the index buffer to count makes the draw use only the indices of the buffered
		// sprites.
		mesh.getIndicesBuffer().limit(count);
		if (blendingDisabled) {
			Gdx.gl.glDisable(GL20.GL_BLEND);
		} else {
			Gdx.gl.glEnable(GL20.GL_BLEND);
			if (blendSrc != -1) Gdx.gl.glBlendFunc(blendSrc, blendDst);
		}

		mesh.render(customShader != null ? customShader : shader, GL20.GL_TRIANGLES, 0, count);
		bufferedCount = 0;
	}
}
