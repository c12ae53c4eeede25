/*
 * Curls the widget like a page by bending a VertexGridRenderer mesh about the widget's middle
 * line, one row of vertices at a time, or one column when vertical. The folded band grows with
 * progress. A shared nine-patch background sprite is built in setup from a classpath texture and
 * cloned into each widget on first use, with a tag so it is found again. setup must run before
 * applyOffset, since the clone is taken from the static sprite. backgroundUsers counts instances
 * between setup and clearWidget, and the sprite and texture are disposed once it reaches zero.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.grid.VertexGridRenderer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.widgets.common.CellProvider;

public class PageCurlTransition extends Barrel {

	/**
	 * Static and shared by all instances. The vertical branch below sets them to 100x20, and
	 * the horizontal branch sets them back to 20x100.
	 */
	private static int gridCols = 20;
	private static int gridRows = 100;
	private static NinePatchSprite background = null;
	private static int backgroundUsers = 0;
	/**
	 * Keeps this instance from being counted more than once in backgroundUsers.
	 */
	private boolean usesBackground = false;

	private static Texture backgroundTexture = null;
	/**
	 * Computed once when the class loads, from the initial gridRows of 100, so it stays 1.35
	 * degrees per step after the grid dimensions switch.
	 */
	private static final float angleStep = 135.0f / gridRows;
	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final float p = Math.abs(normalizedProgress);
		final Node widget = state.node;

		// each widget gets its own copy of the shared background, found again by its tag
		Node node = widget.getChildByTag(0x6FFFFFFF);
		if (node == null) {
			NinePatchSprite backgroundCopy = (NinePatchSprite) background.clone();
			backgroundCopy.setSize(widget.getWidth(), widget.getHeight());
			backgroundCopy.setPosition(widget.getWidth() / 2, widget.getHeight() / 2);
			widget.addChild(backgroundCopy, -1);
		}
		if (vertical) {
			gridCols = 100;
			gridRows = 20;
		} else {
			gridCols = 20;
			gridRows = 100;
		}
		final VertexGridRenderer grid;
		// The grid is reused only when its size matches the current orientation; otherwise a new
		// grid replaces it.
		if (widget.getGrid() != null && widget.getGrid().getCellsX() == gridCols && widget.getGrid().getCellsY() == gridRows) {
			grid = (VertexGridRenderer) widget.getGrid();
		} else {
			grid = new VertexGridRenderer(widget, gridCols, gridRows);
			grid.setDirty(true);
			widget.setGrid(grid);
		}

		final Vector3 gridVertex = new Vector3();
		final float sizeX = width;
		final float middleX = width * 0.5f;
		final float middleY = height * 0.5f;
		final float angleOffset = normalizedProgress * 315;
		// The whole mesh sinks by up to 15% of the width. Within 0.1 of 0 or ±1 the depth ramps
		// linearly, so with width 400 it is 60 mid-turn and 30 at progress 0.05.
		float shadowZTranlateV3D = sizeX * 0.15f;

		if (normalizedProgress >= 0 && normalizedProgress <= 0.1f) {
			shadowZTranlateV3D *= normalizedProgress / 0.1f;
		} else if (normalizedProgress < -0.9f) {
			shadowZTranlateV3D *= (1 + normalizedProgress) / 0.1f;
		} else if (normalizedProgress >= 0.9f) {
			shadowZTranlateV3D *= (1 - normalizedProgress) / 0.1f;
		} else if (normalizedProgress < 0 && normalizedProgress > -0.1f) {
			shadowZTranlateV3D *= p / 0.1f;
		}

		if (normalizedProgress > 0) {
			for (int y = 0; y < gridRows + 1; y++) {
				for (int x = 0; x < gridCols + 1; x++) {
					float angle = 0;
					if (vertical) {
						// Positive progress folds vertices whose angle is above zero. Horizontally
						// at 0.1 the offset is 31.5, so rows 0 to 23 fold and the rest only sink.
						// At 0.5 all rows fold, from 157.5 down to 22.5 degrees.
						angle = angleOffset - angleStep * x;
					} else {
						angle = angleOffset - angleStep * y;
					}
					grid.getVertex(x, y, gridVertex);
					// Clamping at 180 lays a fully turned vertex flat, mirrored across the middle
					// line at the sink depth.
					angle = angle > 180 ? 180 : angle;
					if (angle > 0) {
						if (vertical) {
							float d = gridVertex.y - middleY;
							gridVertex.y = middleY + MathUtils.cosDeg(angle) * d;
							gridVertex.z = -MathUtils.sinDeg(angle) * d - shadowZTranlateV3D;
						} else {
							float d = gridVertex.x - middleX;
							gridVertex.x = middleX + MathUtils.cosDeg(angle) * d;
							gridVertex.z = -MathUtils.sinDeg(angle) * d - shadowZTranlateV3D;
						}
					} else {
						gridVertex.z += -shadowZTranlateV3D;
					}
					grid.setVertex(x, y, gridVertex);
				}
			}
		} else {
			for (int y = 0; y < gridRows + 1; y++) {
				for (int x = 0; x < gridCols + 1; x++) {
					float angle = 0;
					if (vertical) {
						// Negative progress folds from the opposite end. Horizontally at -0.1 the
						// angle is 1.35 * (100 - y) - 31.5, which is negative only for rows 77 to
						// 100.
						angle = angleStep * (gridCols - x) + angleOffset;
					} else {
						angle = angleStep * (gridRows - y) + angleOffset;
					}
					grid.getVertex(x, y, gridVertex);
					angle = angle < -180 ? -180 : angle;
					if (angle < 0) {
						if (vertical) {
							float d = gridVertex.y - middleY;
							gridVertex.y = middleY + MathUtils.cosDeg(angle) * d;
							gridVertex.z = -MathUtils.sinDeg(angle) * d - shadowZTranlateV3D;
						} else {
							float d = gridVertex.x - middleX;
							gridVertex.x = middleX + MathUtils.cosDeg(angle) * d;
							gridVertex.z = -MathUtils.sinDeg(angle) * d - shadowZTranlateV3D;
						}
					} else {
						gridVertex.z += -shadowZTranlateV3D;
					}
					grid.setVertex(x, y, gridVertex);
				}
			}
		}
	}

	@Override
	public void setup(boolean vertical, float width, float height, float depth, int pages, float offset, CellProvider citem) {
		// Each instance counts as a user at most once, however often setup runs. The sprite is
		// rebuilt when missing or disposed, with borders of 25 and the tag that applyOffset
		// searches for.
		super.setup(vertical, width, height, depth, pages, offset, citem);
		if (!usesBackground) {
			usesBackground = true;
			backgroundUsers++;
		}
		if (background == null || background.isDisposed()) {
			if (backgroundTexture == null) {
				backgroundTexture = new Texture(Gdx.files.classpath("com/milarix/uiengine/resource/cloth_bg_scene.png"));
			}
			background = new NinePatchSprite(backgroundTexture, 25, 25, 25, 25);
			background.setTag(0x6FFFFFFF);
		}
	}

	@Override
	public CullingType getCullingType() {
		return CullingType.CULLING_TYPE_BACK;
	}

	/**
	 * Disposes the static background and texture that every instance shares, once no instance
	 * uses them any more.
	 */
	@Override
	public void clearWidget() {
		if (usesBackground) {
			usesBackground = false;
			backgroundUsers--;
		}
		// Each shared resource is released only when no instance still counts as a user.
		if (background != null && backgroundUsers == 0) {
			background.dispose();
			background = null;
		}
		if (backgroundTexture != null && backgroundUsers == 0) {
			backgroundTexture.dispose();
			backgroundTexture = null;
		}
		super.clearWidget();
	}

}
