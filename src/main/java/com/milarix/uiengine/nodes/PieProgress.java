/*
 * Draws a sprite partly, as a progress indicator: mode 0 sweeps a sector around a center point and
 * mode 1 grows or frames a rectangle. setPercent clamps the value and calls refreshShape, which
 * fills a float array of vertices (six floats each: x, y, z, packed color, u, v) and uploads it to
 * the mesh. onRender then pauses the sprite batch and draws that mesh with the sprite's texture
 * and blend factors. Shapes are worked out in a unit square and mapped to sprite size and texture
 * region by toSpriteCoords and toTextureCoords, while the sprite holds the color that updateColor
 * copies into every vertex.
 */
package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.shaders.ShaderManager;

public class PieProgress extends Node {
	/**
	 * Scratch matrix shared by every instance, holding the combined transform only during
	 * onRender.
	 */
	protected static final Matrix4 tmpMatrix = new Matrix4 ();

	// 0: sector, 1: rectangle.
	protected int mode;
	/**
	 * Number of vertices held in vertices, six floats each; 0 with vertices null means no shape
	 * has been built yet.
	 */
	protected int vertexCount;
	/**
	 * Kept in [0, 100] by setPercent.
	 */
	protected float percent;
	protected boolean clockwise;
	/**
	 * Pivot of the sector and center of the rectangle, in unit-square coordinates clamped to [0,
	 * 1].
	 */
	protected final Vector2 center = new Vector2 ();
	/**
	 * Per-axis share of the rectangle's size that grows with the percent; (1, 1) grows it from
	 * nothing to full size.
	 */
	protected final Vector2 offset = new Vector2 ();
	protected Sprite sprite;

	// Vertex arrays.
	protected float[] vertices;
	/**
	 * Created for at most 8 vertices and no indices; the sector uses up to 7 and the rectangle up
	 * to 8.
	 */
	protected Mesh mesh;

	/**
	 * vertices stays null here, so nothing is drawn until setPercent changes the value and
	 * triggers the first build.
	 */
	public PieProgress (Sprite sprite) {
		setAnchorPoint (0.5f, 0.5f);
		setCenter (0.5f, 0.5f);
		setOffset (1.0f, 1.0f);

		setSprite (sprite);

		// The vertex mesh: position, packed color, texture coordinates.
		mesh = new Mesh (Mesh.VertexDataType.VertexArray, false, 8, 0, new VertexAttribute (1, 3, "a_position"),
			new VertexAttribute (4, 4, "a_color"), new VertexAttribute (16, 2, "a_texCoord0"));

		mShaderProgram = ShaderManager.getInstance ().getShader ("ShaderPositionTextureColor");
	}

	/**
	 * A mode other than 0 or 1 builds nothing.
	 */
	protected void refreshShape () {
		if (mode == 0) buildSectorMesh ();
		else if (mode == 1) buildRectMesh ();
	}

	/**
	 * The raw argument is compared before clamping, so repeating 150 rebuilds each time, while an
	 * equal value skips the rebuild; setPercent(0) on a new node therefore builds nothing, since
	 * percent starts at 0.
	 */
	public void setPercent (float percent) {
		if (percent != this.percent) {
			// The percent should in [0, 100].
			this.percent = Math.max (Math.min (percent, 100.0f), 0.0f);

			refreshShape ();
		}
	}

	/**
	 * Only the next mesh build reads the center; this does not rebuild on its own.
	 */
	public void setCenter (float x, float y) {
		x = Math.max (Math.min (x, 1.0f), 0.0f);
		y = Math.max (Math.min (y, 1.0f), 0.0f);
		center.set (x, y);
	}

	/**
	 * Sets v to corner i of the unit square, each coordinate 0 or 1, read from two adjacent bits
	 * of the constant with x from the higher bit. The clockwise branch counts pair i from the high
	 * end and the other branch from the low end, so corner i of one direction is corner 3 - i of
	 * the other. An index of 4 or more gives (0, 0).
	 */
	protected void setCornerPoint (Vector2 v, int i) {
		if (i < 4) {
			if (clockwise) {
				v.x = (0x4b >>> (7 - (i << 1))) & 0x01;
				v.y = (0x4b >>> (7 - ((i << 1) + 1))) & 0x01;
			} else {
				v.x = (0x4b >>> ((i << 1) + 1)) & 0x01;
				v.y = (0x4b >>> (i << 1)) & 0x01;
			}
		} else {
			v.set (0, 0);
		}
	}

	/**
	 * Scales a unit-square point by the sprite's width and height, so (0.25, 0.5) on a 64 by 32
	 * sprite gives (16, 16); the terms multiplied by 0 add nothing.
	 */
	protected void toSpriteCoords (Vector2 to, Vector2 from) {
		float width = sprite.getWidth ();
		float height = sprite.getHeight ();
		to.x = width * from.x + 0 * (1.0f - from.x);
		to.y = 0 * (1.0f - from.y) + height * from.y;
	}

	/**
	 * Resizes the node to the new sprite and drops the vertex array, so the next build allocates a
	 * fresh one and rewrites every vertex; the mesh is not rebuilt here.
	 */
	public void setSprite (Sprite sprite) {
		if (sprite != this.sprite) {
			this.sprite = sprite;
			setSize (this.sprite.getWidth (), this.sprite.getHeight ());

			// Reset the mesh.
			vertexCount = 0;
			vertices = null;
		}
	}

	protected void buildSectorMesh () {
		float length = percent / 100.0f;
		// rotateAroundDeg turns counterclockwise with y up, so with center (0.5, 0.5) and 25
		// percent the clockwise fromPoint is (0, 0.5) and the other (1, 0.5).
		float angle = (clockwise ? length : 1.0f - length) * 360.0f;
		// The start point lies on the top edge, at the center's x.
		Vector2 donePoint = new Vector2 ().set (center.x, 1.0f);
		Vector2 fromPoint = new Vector2 ().set (donePoint).rotateAroundDeg (center, angle);
		Vector2 toPoint = new Vector2 ();
		int toCorner;
		// At exactly 0 or 100 percent no intersection is searched: the edge point is the start
		// point and toCorner is 0 or 4, giving 3 or 7 vertices.
		if (length == 0) {
			toPoint.set (donePoint);
			toCorner = 0;
		} else if (length == 1) {
			toPoint.set (donePoint);
			toCorner = 4;
		} else {
			// Try every line until found the intersect point.
			float minInterLength = 2147483647.0f;
			Vector2 interPoint = new Vector2 ();
			Vector2 startPoint = new Vector2 ();
			Vector2 endPoint = new Vector2 ();
			// We assume that the angle is POSITIVE.
			// Exactly, in this case, a vertex must in this range.
			toCorner = 0;
			// Pass i tests the edge from corner (i - 1) mod 4 to corner i mod 4 against the ray
			// from center through fromPoint. The edge between corners 0 and 3 is split 1 -
			// center.x of its length from corner 0: pass 0 tests the piece next to corner 0 and
			// pass 4 the piece next to corner 3.
			for (int i = 0; i <= 4; ++i) {
				int priorIndex = ((i - 1) + 4) % 4;
				setCornerPoint (startPoint, i % 4);
				setCornerPoint (endPoint, priorIndex);

				if (i == 0) {
					// The end line.
					interPoint.set (endPoint);
					endPoint.set (startPoint);
					endPoint.lerp (interPoint, 1.0f - center.x);
				} else if (i == 4) {
					// The start line.
					startPoint.lerp (endPoint, 1.0f - center.x);
				}

				// The distance to find the shortest path.
				// Must contain the final start line at 360.
				boolean interEnd = (i == 0) || (i == 4);
				if (lineIntersect (startPoint, endPoint, center, fromPoint, interPoint)) {
					// Keeps the nearest forward hit: out.y is the ray parameter and must be
					// non-negative, and on the two split pieces out.x must lie in [0, 1] so hits
					// on the rest of their line are ignored. The winning pass becomes toCorner,
					// and corners 0 to toCorner - 1 go into the fan.
					if (!interEnd || (0 <= interPoint.x && interPoint.x <= 1)) if (interPoint.y >= 0 && interPoint.y < minInterLength) {
						minInterLength = interPoint.y;
						toCorner = i;
					}
				}
			}

			// Parameter: delta x is r cosA, delta y is r sinA.
			toPoint.x = center.x + (fromPoint.x - center.x) * minInterLength;
			toPoint.y = center.y + (fromPoint.y - center.y) * minInterLength;
		}

		boolean firstLoad = true;
		// firstLoad becomes false exactly when the vertex count changes; then the corner
		// vertices are rewritten. Otherwise they are kept and only the center, vertex 1 and the
		// last are updated.
		if (vertexCount != toCorner + 3) {
			firstLoad = false;
			vertexCount = 0;
			vertices = null;
		}

		// We need extra 2 vertices.
		if (vertices == null) {
			// One center point, toCorner points, one the end point, the start and the end are the same.
			vertexCount = toCorner + 3;
			// Six floats per vertex; the largest count, 7, fits the 8 vertices the mesh allows.
			vertices = new float[6 * vertexCount];
		}

		updateColor ();

		Vector2 conv = new Vector2 ();
		Vector2 texCoord = new Vector2 ();
		Vector2 normalizedCoord = new Vector2 ();

		// Encode the vertices.
		float[] v = vertices;
		// Slot 0 is the fan center, slot 1 the edge point, slots 2 to toCorner + 1 the passed
		// corners and the last slot donePoint, so the fan runs from the edge point through the
		// corners to the start. Index 3 of each vertex was filled by updateColor above.
		toSpriteCoords (conv, center);
		toTextureCoords (texCoord, center);
		v[(0 * 6) + 0] = conv.x;
		v[(0 * 6) + 1] = conv.y;
		v[(0 * 6) + 2] = mVertexZ;
		v[(0 * 6) + 4] = texCoord.x;
		v[(0 * 6) + 5] = texCoord.y;

		if (!firstLoad) {

			// Starter from 2, omitting the center point.
			for (int i = 0; i < toCorner; ++i) {
				setCornerPoint (normalizedCoord, i);
				toSpriteCoords (conv, normalizedCoord);
				toTextureCoords (texCoord, normalizedCoord);
				// Reverse the order.
				int offset = ((toCorner - i - 1) + 2) * 6;
				v[offset + 0] = conv.x;
				v[offset + 1] = conv.y;
				v[offset + 2] = mVertexZ;
				v[offset + 4] = texCoord.x;
				v[offset + 5] = texCoord.y;
			}
		}

		// "to": edge point.
		toSpriteCoords (conv, toPoint);
		toTextureCoords (texCoord, toPoint);
		v[(1 * 6) + 0] = conv.x;
		v[(1 * 6) + 1] = conv.y;
		v[(1 * 6) + 2] = mVertexZ;
		v[(1 * 6) + 4] = texCoord.x;
		v[(1 * 6) + 5] = texCoord.y;

		// The end: from point = donePoint.
		toSpriteCoords (conv, donePoint);
		toTextureCoords (texCoord, donePoint);
		v[(vertexCount - 1) * 6 + 0] = conv.x;
		v[(vertexCount - 1) * 6 + 1] = conv.y;
		v[(vertexCount - 1) * 6 + 2] = mVertexZ;
		v[(vertexCount - 1) * 6 + 4] = texCoord.x;
		v[(vertexCount - 1) * 6 + 5] = texCoord.y;

		// The mesh's vertex count follows the array length, which onRender relies on.
		mesh.setVertices (v);
	}

	/**
	 * Not clamped, and like the center only read by the next buildRectMesh.
	 */
	public void setOffset (float x, float y) {
		offset.set (x, y);
	}

	/**
	 * Lerps between the sprite's min and max UV, so minU 0.5, maxU 0.75 and x 0.5 give u 0.625;
	 * for a rotated sprite the inputs are swapped first.
	 */
	protected void toTextureCoords (Vector2 to, Vector2 from) {
		float tu = sprite.minU;
		float tv = sprite.minV;
		float tw = sprite.maxU;
		float th = sprite.maxV;
		float fx = from.x;
		float fy = from.y;
		if (sprite.isRotated ()) {
			fx = from.y;
			fy = from.x;
		}

		to.x = tu * (1.0f - fx) + tw * fx;
		to.y = tv * (1.0f - fy) + th * fy;
	}

	protected void buildRectMesh () {
		// The rectangle grows from (1 - offset) to the full size as the percent rises.
		float length = percent / 100.0f;

		// Half-size per axis, from (1 - offset) / 2 at 0 percent to 0.5 at 100; with offset (1, 1)
		// and 50 percent it is 0.25, so center (0.5, 0.5) gives corners (0.25, 0.25) and (0.75,
		// 0.75).
		Vector2 origin = new Vector2 ().set (1.0f - offset.x + offset.x * length, 1.0f - offset.y + offset.y * length).scl (0.5f);

		Vector2 leftDown = new Vector2 ().set (center).sub (origin);
		Vector2 rightUp = new Vector2 ().set (center).add (origin);

		// A side that leaves the unit square shifts the rectangle back inside at the same size:
		// center x 0.1 with half-width 0.25 spans -0.15 to 0.35 and moves to 0 to 0.5.
		if (leftDown.x < 0) {
			rightUp.x += -leftDown.x;
			leftDown.x = 0;
		}
		if (rightUp.x > 1) {
			leftDown.x -= rightUp.x - 1;
			rightUp.x = 1;
		}
		if (leftDown.y < 0) {
			rightUp.y += -leftDown.y;
			leftDown.y = 0;
		}
		if (rightUp.y > 1) {
			leftDown.y -= rightUp.y - 1;
			rightUp.y = 1;
		}

		// This local hides the offset field, which is read only in the half-size line above.
		Vector2 offset = new Vector2 ();
		Vector2 conv = new Vector2 ();
		Vector2 anchor = new Vector2 ();

		float[] v = vertices;
		// Four vertices, (left, top), (left, bottom), (right, top), (right, bottom) in unit
		// coordinates, which one triangle strip fills as the rectangle.
		if (!clockwise) {
			if (vertices == null) {
				vertexCount = 4;
				vertices = new float[vertexCount * 3 * 2];
				v = vertices;
			}

			offset.set (leftDown.x, rightUp.y);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(0 * 6) + 0] = conv.x;
			v[(0 * 6) + 1] = conv.y;
			v[(0 * 6) + 2] = mVertexZ;
			v[(0 * 6) + 4] = anchor.x;
			v[(0 * 6) + 5] = anchor.y;

			offset.set (leftDown);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(1 * 6) + 0] = conv.x;
			v[(1 * 6) + 1] = conv.y;
			v[(1 * 6) + 2] = mVertexZ;
			v[(1 * 6) + 4] = anchor.x;
			v[(1 * 6) + 5] = anchor.y;

			offset.set (rightUp);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(2 * 6) + 0] = conv.x;
			v[(2 * 6) + 1] = conv.y;
			v[(2 * 6) + 2] = mVertexZ;
			v[(2 * 6) + 4] = anchor.x;
			v[(2 * 6) + 5] = anchor.y;

			offset.set (rightUp.x, leftDown.y);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(3 * 6) + 0] = conv.x;
			v[(3 * 6) + 1] = conv.y;
			v[(3 * 6) + 2] = mVertexZ;
			v[(3 * 6) + 4] = anchor.x;
			v[(3 * 6) + 5] = anchor.y;
		} else {
			// Eight vertices drawn as two strips of four: slots 0 to 3 join the square's left edge
			// to the inner rectangle's left side and slots 4 to 7 join its right side to the
			// square's right edge, leaving the inner rectangle unfilled. The outer corners are
			// written only on allocation and kept by later builds.
			if (vertices == null) {
				vertexCount = 8;
				vertices = new float[vertexCount * 3 * 2];
				v = vertices;

				// The fixed outer corners: vertices 0, 1, 6 and 7.
				offset.set (0, 1);
				toSpriteCoords (conv, offset);
				toTextureCoords (anchor, offset);
				v[(0 * 6) + 0] = conv.x;
				v[(0 * 6) + 1] = conv.y;
				v[(0 * 6) + 2] = mVertexZ;
				v[(0 * 6) + 4] = anchor.x;
				v[(0 * 6) + 5] = anchor.y;

				offset.set (0, 0);
				toSpriteCoords (conv, offset);
				toTextureCoords (anchor, offset);
				v[(1 * 6) + 0] = conv.x;
				v[(1 * 6) + 1] = conv.y;
				v[(1 * 6) + 2] = mVertexZ;
				v[(1 * 6) + 4] = anchor.x;
				v[(1 * 6) + 5] = anchor.y;

				offset.set (1, 1);
				toSpriteCoords (conv, offset);
				toTextureCoords (anchor, offset);
				v[(6 * 6) + 0] = conv.x;
				v[(6 * 6) + 1] = conv.y;
				v[(6 * 6) + 2] = mVertexZ;
				v[(6 * 6) + 4] = anchor.x;
				v[(6 * 6) + 5] = anchor.y;

				offset.set (1, 0);
				toSpriteCoords (conv, offset);
				toTextureCoords (anchor, offset);
				v[(7 * 6) + 0] = conv.x;
				v[(7 * 6) + 1] = conv.y;
				v[(7 * 6) + 2] = mVertexZ;
				v[(7 * 6) + 4] = anchor.x;
				v[(7 * 6) + 5] = anchor.y;
			}

			// The inner rectangle: vertices 2 to 5.
			offset.set (leftDown.x, rightUp.y);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(2 * 6) + 0] = conv.x;
			v[(2 * 6) + 1] = conv.y;
			v[(2 * 6) + 2] = mVertexZ;
			v[(2 * 6) + 4] = anchor.x;
			v[(2 * 6) + 5] = anchor.y;

			offset.set (leftDown);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(3 * 6) + 0] = conv.x;
			v[(3 * 6) + 1] = conv.y;
			v[(3 * 6) + 2] = mVertexZ;
			v[(3 * 6) + 4] = anchor.x;
			v[(3 * 6) + 5] = anchor.y;

			offset.set (rightUp);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(4 * 6) + 0] = conv.x;
			v[(4 * 6) + 1] = conv.y;
			v[(4 * 6) + 2] = mVertexZ;
			v[(4 * 6) + 4] = anchor.x;
			v[(4 * 6) + 5] = anchor.y;

			offset.set (rightUp.x, leftDown.y);
			toSpriteCoords (conv, offset);
			toTextureCoords (anchor, offset);
			v[(5 * 6) + 0] = conv.x;
			v[(5 * 6) + 1] = conv.y;
			v[(5 * 6) + 2] = mVertexZ;
			v[(5 * 6) + 4] = anchor.x;
			v[(5 * 6) + 5] = anchor.y;
		}

		// Runs after the positions so every vertex carries the packed color before the upload.
		updateColor ();

		mesh.setVertices (v);
	}

	@Override
	public void dispose () {
		super.dispose ();

		vertexCount = 0;
		vertices = null;

		// The null check keeps a second call from disposing the mesh again, and with vertices null
		// onRender draws nothing.
		if (mesh != null) {
			mesh.dispose ();
			mesh = null;
		}
	}

	/**
	 * The sprite owns color and opacity, and also supplies the texture and blend factors used in
	 * onRender.
	 */
	@Override
	public Color getColor () {
		return sprite.getColor ();
	}

	@Override
	public Color getDisplayedColor () {
		return sprite.getDisplayedColor ();
	}

	@Override
	public float getDisplayedOpacity () {
		return sprite.getDisplayedOpacity ();
	}

	@Override
	public float getOpacity () {
		return sprite.getOpacity ();
	}

	@Override
	public void onRender (UISpriteBatch batch) {
		// The batch is ended so it flushes its pending sprites before the mesh draws straight
		// through GL, and it is begun again afterwards.
		if (vertices != null && sprite != null) {
			// Stop the batch before drawing the mesh directly.
			batch.end ();
			Matrix4 mat = UIStage.getInstance ().getCamera ().combined;
			// 5888: the model-view matrix.
			Matrix4 mat2 = MatrixStack.getMatrix (5888);
			tmpMatrix.set (mat).mul (mat2);

			mShaderProgram.begin ();
			mShaderProgram.setUniformMatrix ("u_projTrans", tmpMatrix);
			mShaderProgram.setUniformi ("u_texture", 0);

			GL20 gl = Gdx.graphics.getGL20 ();
			if (batch.isBlendingEnabled ()) {
				gl.glEnable (GL20.GL_BLEND);
				// Blending uses the sprite's own factors, and is turned off again below only when
				// it was turned on here.
				gl.glBlendFunc (sprite.srcBlend, sprite.dstBlend);
			}

			sprite.texture.bind ();

			if (mode == 0) {
				mesh.render (mShaderProgram, GL20.GL_TRIANGLE_FAN);
			} else if (mode == 1) {
				if (!clockwise) mesh.render (mShaderProgram, GL20.GL_TRIANGLE_STRIP);
				else {
					// With eight vertices each call draws four, slots 0 to 3 then 4 to 7, as
					// separate strips so no triangle joins the two side bands.
					mesh.render (mShaderProgram, GL20.GL_TRIANGLE_STRIP, 0, mesh.getNumVertices () / 2, true);
					mesh.render (mShaderProgram, GL20.GL_TRIANGLE_STRIP, mesh.getNumVertices () / 2, mesh.getNumVertices () / 2, true);
				}
			}

			if (batch.isBlendingEnabled ()) {
				gl.glDisable (GL20.GL_BLEND);
			}
			mShaderProgram.end ();

			// Resume the batch.
			batch.begin ();
		}
	}

	@Override
	public void setColor (float r, float g, float b, float a) {
		sprite.setColor (r, g, b, a);
		updateColor ();
	}

	@Override
	public void setOpacity (float opacity) {
		sprite.setOpacity (opacity);
		updateColor ();
	}

	@Override
	protected void updateColor () {
		// Write the sprite's displayed color into every vertex.
		if (vertices != null) {
			// Only the float array changes here; a new color reaches the drawn mesh through the
			// next build, which calls this before mesh.setVertices.
			float displayOpacity = sprite.getDisplayedColor ().toFloatBits ();

			float[] v = vertices;
			for (int i = 0; i < vertexCount; ++i) {
				// Index 3 holds the packed color.
				v[i * 6 + 3] = displayOpacity;
			}
		}
	}

	/**
	 * Intersects line AB with line CD: out.x gets the parameter of the hit along AB (0 at A, 1 at
	 * B) and out.y the parameter along CD.
	 *
	 * @return false if a line is a point or the lines are parallel (true if they overlap)
	 */
	private static boolean lineIntersect (Vector2 a, Vector2 b, Vector2 c, Vector2 d, Vector2 out) {
		// A zero-length segment has no direction, so no parameter can be solved.
		if ((a.x == b.x && a.y == b.y) || (c.x == d.x && c.y == d.y)) return false;
		float bax = b.x - a.x, bay = b.y - a.y;
		float dcx = d.x - c.x, dcy = d.y - c.y;
		float acx = a.x - c.x, acy = a.y - c.y;
		// denom is the cross product of the two directions, zero only when they are parallel.
		// Example: A (0, 1), B (1, 1), C (0.5, 0.5), D (0.5, 1.5) give denom 1, s 0.5 and t 0.5,
		// the point (0.5, 1) on both.
		float denom = dcy * bax - dcx * bay;
		float s = dcx * acy - dcy * acx;
		float t = bax * acy - bay * acx;
		if (denom == 0) {
			// Parallel lines count as a hit only when collinear, and then out keeps its previous
			// value.
			return s == 0 || t == 0;
		}
		out.set (s / denom, t / denom);
		return true;
	}
}
