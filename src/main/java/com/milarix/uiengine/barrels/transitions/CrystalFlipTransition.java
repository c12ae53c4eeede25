/*
 * Drives a page-flip transition in which each page, seen through its offscreen render, becomes a
 * face of a textured 3D slab that turns with the scroll offset. The scrolling widget calls setup
 * to size a shared container and build the slab, then calls applyOffset for each page on each
 * update. applyOffset clones the page, renders the clone into a framebuffer grid, and hands that
 * texture to the slab. It also swings, reorders and fades the real page node, and pushes the
 * container back in depth while the user drags. clearWidget and releaseGrids free the GL resources
 * that the other methods create lazily.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Mesh.VertexDataType;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.NumberUtils;
import com.badlogic.gdx.utils.Pools;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.grid.FrameBufferGridRenderer;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.shaders.ShaderManager;
import com.milarix.uiengine.shaders.ShaderSources;
import com.milarix.uiengine.utils.UIException;
import com.milarix.uiengine.widgets.common.CellProvider;
import com.milarix.uiengine.widgets.pagectrol.PageControl;

public class CrystalFlipTransition extends Barrel {

	/**
	 * Computed once when the class loads, from the screen width at that moment; it is the peak
	 * sideways swing a page reaches at offset 0.5.
	 */
	private static final float swingDistance = (float) (Gdx.graphics.getWidth() / 6);

	private Texture frontTexture;
	private Texture topTexture;
	private Texture sideTexture;

	private CrystalNode crystal;
	private FrameBuffer frontBuffer;
	private FrameBuffer backBuffer;
	private FrameBufferGridRenderer frontGrid;
	private FrameBufferGridRenderer backGrid;
	private float viewWidth;
	private float viewHeight;

	/**
	 * Fade thresholds in units of absolute offset; applyOffset uses the fade-out trio so that
	 * fadeRange * fadeScale equals 1 and opacity ramps linearly to zero.
	 */
	private final float fadeInEnd = 0.325f;
	private final float fadeOutStart = 0.725f;
	private final float fadeRange = 0.1f;
	private final float fadeScale = 10f;

	/**
	 * Holds the slab and the page clones; applyOffset inserts it behind the pages and tweens its Z
	 * to push the whole scene away from the camera.
	 */
	private Node container = null;
	private Node leftPage = null;
	private Node rightPage = null;
	private PageControl pageControl = null;
	private float moveDuration = 0f;
	/**
	 * Depth the container is pushed to while dragging, taken from the screen height when the
	 * instance is created.
	 */
	private final float zOffset = (float) (Gdx.graphics.getHeight() / 4.0);

	/**
	 * Creates each resource only if it is absent, so calling this again after releaseGrids
	 * rebuilds just the parts that were freed. A surviving slab is detached here so that
	 * attachPage sees no parent and re-adds it at the right place.
	 */
	private void setupCrystal(float width, float height) {
		if (frontBuffer == null) {
			// Rounded up so a fractional view size still fits entirely in the buffer.
			frontBuffer = new FrameBuffer(Format.RGBA8888, (int) Math.ceil(width), (int) Math.ceil(height), false);
		}

		if (backBuffer == null) {
			backBuffer = new FrameBuffer(Format.RGBA8888, (int) Math.ceil(width), (int) Math.ceil(height), false);
		}

		if (crystal == null) {
			crystal = new CrystalNode(viewWidth, viewHeight, 0.01686f * height);
		} else {
			crystal.removeFromParent();
		}

		crystal.setVisible(true);

		if (topTexture == null) {
			topTexture =
					new Texture(Gdx.files.classpath("com/milarix/uiengine/resource/crystal_tb_premulti.png"));
		}
		// Slot mapping is deliberate: the top image fills the top and bottom faces, the side image
		// fills both side panes, and the front image becomes the rotated overlay.
		crystal.setTopTexture(topTexture);

		if (sideTexture == null) {
			sideTexture = new Texture(Gdx.files.classpath("com/milarix/uiengine/resource/crystal_side_premulti.png"));
		}
		crystal.setBottomTexture(sideTexture);

		if (frontTexture == null) {
			frontTexture = new Texture(Gdx.files.classpath("com/milarix/uiengine/resource/crystal_front_premulti.png"));
		}
		crystal.setRightTexture(frontTexture);

		// Cleared so the back face draws nothing until backGrid renders the right page and
		// supplies its texture.
		crystal.setLeftTexture(null);
	}

	/**
	 * fromIndex 1 feeds the slab's front face and fromIndex 2 feeds its back face. The page is
	 * cloned and the clone is redirected into a framebuffer grid whose render override passes the
	 * resulting texture to the slab. The live node is never drawn into the buffer.
	 */
	private void attachPage(BarrelState state, int fromIndex) {
		Node node = state.node;
		if (node != null) {
			if (fromIndex == 1) {
				// The tag is a fixed base plus the page index, so a clone is rebuilt only when a
				// different page takes the slot. Repeated calls for the same page reuse the clone.
				if (leftPage == null || leftPage.getTag() != 1610612720 + state.index) {
					if (leftPage != null) {
						leftPage.removeFromParent();
						leftPage.dispose();
					}

					leftPage = node.clone();
					leftPage.setCascadeColorEnabled(true);
					// Cascading color darkens every child of the clone, not just its root.
					leftPage.setColor(new Color(0f, 0f, 0f, 0.3f));
					leftPage.setTag(1610612720 + state.index);
					container.addChild(leftPage);
				}

				if (frontGrid == null) {
					// One grid per slot, created once and bound to frontBuffer. The anonymous
					// override updates the slab's front texture after each render, so the slab
					// always samples the latest buffer contents.
					frontGrid = new FrameBufferGridRenderer(leftPage, 1, 1, false, frontBuffer) {
						@Override
						public void render(Node node) {
							super.render(node);
							if (crystal != null) {
								crystal.setFrontTexture(getTexture());
							}
						}
					};

					frontGrid.retain();
				}

				// A newly cloned page has no grid yet. It is marked dirty so the first frame
				// renders into the buffer instead of showing stale contents.
				if (leftPage.getGrid() != frontGrid) {
					leftPage.setGrid(frontGrid);
					leftPage.getGrid().setDirty(true);
				}
			}

			if (fromIndex == 2) {
				if (rightPage == null || rightPage.getTag() != 1610612720 + state.index) {
					if (rightPage != null) {
						rightPage.removeFromParent();
						rightPage.dispose();
					}

					rightPage = node.clone();
					rightPage.setCascadeColorEnabled(true);
					rightPage.setColor(new Color(0f, 0f, 0f, 0.3f));
					rightPage.setTag(1610612720 + state.index);
					container.addChild(rightPage);
				}

				if (backGrid == null) {
					backGrid = new FrameBufferGridRenderer(rightPage, 1, 1, false, backBuffer) {
						@Override
						public void render(Node node) {
							super.render(node);
							if (crystal != null) {
								crystal.setLeftTexture(getTexture());
							}
						}
					};

					backGrid.retain();
				}

				if (rightPage.getGrid() != backGrid) {
					rightPage.setGrid(backGrid);
					rightPage.getGrid().setDirty(true);
				}
			}

			// The slab has no parent on first use or after setupCrystal detaches it. It is added
			// just below the top z-order so it draws above the page clones.
			if (crystal.getParentNode() == null) {
				crystal.setColor(Color.WHITE);
				crystal.ignoreAnchorPointForPosition(true);
				crystal.setAnchorPoint(0.5f, 0.5f, 0.5f);
				crystal.setPosition(0f, 0f);

				// Keeps the slab's Z at or below -originZ, so its near face does not come in front
				// of the container plane.
				if (crystal.getZ() > -crystal.getOriginZ()) {
					crystal.setZ(-crystal.getOriginZ());
				}

				container.addChild(crystal, Integer.MAX_VALUE - 1);
			}
		}
	}

	/**
	 * Tears down the grids, buffers and slab, and nulls each field so the lazy checks in
	 * setupCrystal and attachPage create fresh ones. The page clones and loaded images are kept.
	 */
	private void releaseGrids() {
		if (frontGrid != null) {
			frontGrid.release();
			frontGrid = null;
		}

		if (backGrid != null) {
			backGrid.release();
			backGrid = null;
		}

		if (frontBuffer != null) {
			frontBuffer.dispose();
			frontBuffer = null;
		}

		if (backBuffer != null) {
			backBuffer.dispose();
			backBuffer = null;
		}

		if (crystal != null) {
			crystal.removeFromParent();
			crystal.dispose();
			crystal = null;
		}
	}

	private void moveContainerIn() {
		// Shared scale for both depth tweens. Example: zOffset 200, originZ 10 gives (-200 + 10) /
		// 0.3 ≈ -633.3.
		moveDuration = (-zOffset + crystal.getOriginZ()) / 0.3f;
		TweenAction tween = null;
		// Duration is proportional to the distance still to travel. With the numbers above and
		// container Z at 0, it is (-200 - 0) / -633.3 * 0.3 ≈ 0.095. A partly pushed container
		// therefore finishes sooner.
		tween = TweenAction.create((-zOffset - container.getZ()) / moveDuration * 0.3f, "MOVE_Z",
				container, container.getZ(), -zOffset, new TweenListener() {
					@Override
					public void updateTweenAction(float value, String command, Object userData) {
						Node node = (Node) userData;
						node.setZ(value);
					}
				});
		// applyOffset checks this tag to avoid stacking a second push-in while one is running.
		tween.setTag(1610612718);
		container.runAction(tween);
	}

	private void moveContainerOut() {
		moveDuration = (-zOffset + crystal.getOriginZ()) / 0.3f;
		// Starts a return to Z 0 only if one is not already running. With Z at -200 and originZ
		// 10, the duration is (-10 + 200) / 633.3 * 0.3 ≈ 0.09.
		if (container.getActionByTag(1610612719) == null) {
			SequenceAction sa =
					SequenceAction.create(TweenAction.create((-crystal.getOriginZ() - container.getZ()) / -moveDuration * 0.3f,
							"MOVE_Z", container, container.getZ(), 0, new TweenListener() {
								@Override
								public void updateTweenAction(float value, String command, Object userData) {
									Node node = (Node) userData;
									node.setZ(value);
								}
							}), CallFunc.create(new Runnable() {
						@Override
						public void run() {
						}
					}));
			sa.setTag(1610612719);
			container.runAction(sa);
		}
	}

	/**
	 * Called per page with state.time as the signed flip offset, where 0 means resting and ±0.5
	 * means edge-on. Pages with |offset| up to 0.5 drive the slab's front face and rotation;
	 * beyond that they feed its back face.
	 */
	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		float offset = state.time;
		float absOffset = Math.abs(offset);
		Node node = state.node;

		// Assumes the page's grandparent is the PageControl, which is used only to check whether a
		// fling is in progress.
		pageControl = (PageControl)node.getParentNode().getParentNode();

		// Inserted once, behind the pages, and centered on the node. Example: a 400-wide container
		// over a 300-wide node is placed 50 to the left of the node's X.
		if (container.getParentNode() == null) {
			node.getParentNode().addChild(container, -1);
			container.ignoreAnchorPointForPosition(node.isIgnoreAnchorPointForPosition());
			container.setAnchorPoint(node.getAnchorPointX(), node.getAnchorPointY());
			container.setPosition(node.getX() - (container.getWidth() - node.getWidth()) / 2,
					node.getY() - (container.getHeight() - node.getHeight()) / 2);
		}

		if (absOffset <= 0.5f) {
			attachPage(state, 1);
		} else {
			attachPage(state, 2);
		}

		// While a finger is down and no fling runs, the scene is pushed away and any return tween
		// is cancelled.
		if (Gdx.input.isTouched() && !pageControl.isFlinging()) {
			if (container.getZ() != -zOffset) {
				if (container.getActionByTag(1610612719) != null) {
					container.stopActionByTag(1610612719);
				}
				if (container.getActionByTag(1610612718) == null) {
					moveContainerIn();
				}
			}
		} else {
			// After release, only positive offsets are handled. In the middle band 0.3 to 0.7, the
			// container snaps straight to full depth. Near either end, it returns to Z 0 only when
			// the direction points toward that end, which is -1 below 0.3 and +1 above 0.7.
			if (offset > 0) {
				if (offset >= 0.3f && offset <= 0.7f) {
					if (container.getZ() != -zOffset) {
						container.stopAllActions();
						container.setToTranslationVisual3D(0f, 0f, -zOffset);
					}
				} else if ((offset < 0.3f && state.direction == -1)
						|| (offset > 0.7f && state.direction == 1)) {
					if (container.getActionByTag(1610612718) != null) {
						container.stopActionByTag(1610612718);
					}
					moveContainerOut();
				}
			}
		}

		// Only the front-half page drives the container, so the slab turns at most 90 degrees
		// here. For example, offset 0.25 rotates by 45.
		if (absOffset <= 0.5f) {
			if (vertical) {
				container.setToRotationXVisual3D(-offset * 180.0f);
			} else {
				container.setToRotationYVisual3D(offset * 180.0f);
			}

			// The clamp to 0..1 is redundant inside this branch, since absOffset is at most 0.5,
			// which limits the texture window's start to 0.35.
			crystal.setProgress(Math.max(Math.min(absOffset, 1.0f), 0.0f));
		}

		// Drawing order flips at the halfway point, so the page that is turning away drops behind
		// its successor.
		if (absOffset < 0.5f) {
			node.setZOrder(1);
		} else {
			node.setZOrder(-2);
		}

		// The sideways swing follows sin(offset·π): 0 at rest, swingDistance at offset 0.5. Z
		// follows the container so the page moves back with the scene.
		if (vertical) {
			node.setToTranslationVisual3D(0.0f,
							(float) (Math.sin(offset * Math.PI) * swingDistance), container.getZ());
			node.rotateXVisual3D(-offset * 180.0f);
		} else {
			node.setToTranslationVisual3D(
							(float) (Math.sin(offset * Math.PI) * swingDistance), 0.0f, container.getZ());
			node.rotateYVisual3D(offset * 180.0f);
		}

		if (absOffset > fadeOutStart) {
			node.setOpacity(0.0f);
		} else if (absOffset < fadeOutStart - fadeRange) {
			node.setOpacity(1.0f);
		} else {
			// Linear ramp between 0.625 and 0.725. Example: |offset| 0.675 gives 1 - 0.05 * 10 =
			// 0.5.
			node.setOpacity(1.0f - (absOffset - fadeOutStart + fadeRange) * fadeScale);
		}
	}

	/**
	 * Must run before applyOffset, which dereferences the container and slab created here.
	 */
	@Override
	public void setup(boolean vertical, float width, float height, float zOrder,
			int visibleNum, float space, CellProvider provider) {
		super.setup(vertical, width, height, zOrder, visibleNum, space, provider);

		if (container == null) {
			container = new Node();
			container.setTag(1879048191);
		}

		container.setSize(width, height);
		viewWidth = 1f * width;
		viewHeight = 1f * height;

		// A size change throws away the slab and buffers, so setupCrystal rebuilds them at the new
		// dimensions. An unchanged size keeps them and only stops running actions.
		if (crystal != null) {
			crystal.stopAllActions();
			boolean isSizeChanged = crystal.getHeight() != viewHeight
					|| crystal.getWidth() != viewWidth;
			if (isSizeChanged) {
				releaseGrids();
			}
		}

		setupCrystal(width, height);
	}

	/**
	 * Frees the grids, slab, loaded images and page clones. Each field is nulled so a later setup
	 * can recreate it.
	 */
	@Override
	public void clearWidget() {
		super.clearWidget();
		releaseGrids();
		if (topTexture != null) {
			topTexture.dispose();
			topTexture = null;
		}

		if (sideTexture != null) {
			sideTexture.dispose();
			sideTexture = null;
		}

		if (frontTexture != null) {
			frontTexture.dispose();
			frontTexture = null;
		}

		if (leftPage != null) {
			leftPage.removeFromParent();
			leftPage.dispose();
			leftPage = null;
		}

		if (rightPage != null) {
			rightPage.removeFromParent();
			rightPage.dispose();
			rightPage = null;
		}
	}

	/**
	 * Box mesh drawn with its own shader inside the sprite batch pass. Its eight quads are the
	 * front and back faces, an overlay copy of each, top and bottom, and two side panes.
	 */
	public static class CrystalNode extends Node {

		private static final float whitePacked = Color.WHITE.toFloatBits();

		private Texture frontTexture;
		private Texture leftTexture;
		private Texture rightTexture;
		private Texture topTexture;
		private Texture bottomTexture;

		/**
		 * Premultiplied-alpha blending, which matches the premultiplied color that applyColor
		 * packs.
		 */
		private int blendSrc = GL20.GL_ONE;
		private int blendDst = GL20.GL_ONE_MINUS_SRC_ALPHA;

		private final Matrix4 projectionMatrix = new Matrix4();
		private final Vector3[] corners = new Vector3[8];
		/**
		 * One 24-float array per quad: four vertices of six floats each (x, y, z, packed color, u,
		 * v).
		 */
		private final float[][] vertices = new float[8][];
		private final Mesh[] meshes = new Mesh[8];
		/**
		 * Each row lists the corner indices of one quad, in the vertex order buildGeometry writes;
		 * the overlays reuse the corners of the faces they cover.
		 */
		private final static int[][] faceIndices = new int[][] {
				{0, 1, 2, 3}, {4, 5, 6, 7}, // front, back
				{0, 1, 2, 3}, {4, 5, 6, 7}, // front overlay, back overlay
				{1, 6, 5, 2}, {7, 0, 3, 4}, // top, bottom
				{3, 2, 5, 4}, {7, 6, 1, 0} // left pane, right pane
				};

		/**
		 * Two triangles per quad, 0-1-2 and 2-3-0, shared by all eight meshes.
		 */
		private final static short[] indices = new short[] {0, 1, 2, 2, 3, 0};

		private float diagonalAngle = (float) Math.atan(Gdx.graphics.getHeight() / Gdx.graphics.getWidth());

		private final static Matrix4 tmpMatrix = new Matrix4();

		public CrystalNode(float width, float height, float depth) {
			ShaderManager shaderManager = ShaderManager.getInstance();
			String key = CrystalShaders.class.getSimpleName();
			// The shader is compiled once and cached under the nested class's simple name, so
			// every slab shares one program.
			if (shaderManager.getShader(key) == null) {
				ShaderProgram shaderProgram = CrystalShaders.compileShader();
				shaderManager.registerShader(shaderProgram, key);
			}

			mShaderProgram = shaderManager.getShader(key);

			// Mesh contains the vertex coordinates of: front, back, front overlay, back overlay, top,
			// bottom, left pane, right pane
			// attribute usages: 1 = position, 4 = packed color, 16 = texture coordinates
			for (int i = 0; i < meshes.length; i++) {
				Mesh mesh =
						new Mesh(VertexDataType.VertexArray, false, 4, indices.length, new VertexAttribute(1,
								3, "a_position"), new VertexAttribute(4, 4, "a_color"),
								new VertexAttribute(16, 2,
										"a_texCoord0"));
				mesh.setIndices(indices);
				mesh.getIndicesBuffer().position(0);
				mesh.getIndicesBuffer().limit(indices.length);
				meshes[i] = mesh;
			}

			for (int i = 0; i < corners.length; i++) {
				corners[i] = new Vector3();
			}

			// Allocated before setColor and setSize so that buildGeometry and applyColor, reached
			// through the overrides below, have arrays to write into.
			for (int i = 0; i < vertices.length; i++) {
				vertices[i] = new float[24];
			}

			setColor(Color.WHITE);
			setSize(width, height, depth);
			setAnchorPoint(0.5f, 0.5f, 0.5f);
		}

		private void resizeCrystal() {
			float width = getWidth();
			float height = getHeight();
			float depth = getDepth();
			buildGeometry(width, height, depth);
		}

		/**
		 * Builds the corners of a box centered on the origin, with 0 to 3 on the +z side and 4 to
		 * 7 on the -z side. It then copies each quad's four corners into its array. UVs are fixed
		 * per vertex slot: (1,0), (1,1), (0,1), (0,0).
		 */
		private void buildGeometry(float width, float height, float depth) {
			float x = 0.5f * width;
			float y = 0.5f * height;
			float z = 0.5f * depth;

			corners[0].set(x, -y, z);
			corners[1].set(x, y, z);
			corners[2].set(-x, y, z);
			corners[3].set(-x, -y, z);
			corners[4].set(-x, -y, -z);
			corners[5].set(-x, y, -z);
			corners[6].set(x, y, -z);
			corners[7].set(x, -y, -z);

			for (int i = 0; i < vertices.length; i++) {
				int[] faceIndex = faceIndices[i];
				float[] vertexComponents = vertices[i];

				Vector3 tmp = corners[faceIndex[0]];
				float lx = tmp.x;
				float ly = tmp.y;
				float lz = tmp.z;

				// Slot 3 holds the packed color and is left for applyColor.
				vertexComponents[0] = lx;
				vertexComponents[1] = ly;
				vertexComponents[2] = lz;
				vertexComponents[4] = 1.0f;
				vertexComponents[5] = 0.0f;

				tmp = corners[faceIndex[1]];
				lx = tmp.x;
				ly = tmp.y;
				lz = tmp.z;

				vertexComponents[6] = lx;
				vertexComponents[7] = ly;
				vertexComponents[8] = lz;
				vertexComponents[10] = 1.0f;
				vertexComponents[11] = 1.0f;

				tmp = corners[faceIndex[2]];
				lx = tmp.x;
				ly = tmp.y;
				lz = tmp.z;

				vertexComponents[12] = lx;
				vertexComponents[13] = ly;
				vertexComponents[14] = lz;
				vertexComponents[16] = 0.0f;
				vertexComponents[17] = 1.0f;

				tmp = corners[faceIndex[3]];
				lx = tmp.x;
				ly = tmp.y;
				lz = tmp.z;

				vertexComponents[18] = lx;
				vertexComponents[19] = ly;
				vertexComponents[20] = lz;
				vertexComponents[22] = 0.0f;
				vertexComponents[23] = 0.0f;
			}
		}

		/**
		 * Transforms the first three vertices and takes the cross product of the two edges from
		 * the first vertex. The quad faces the camera when that normal points toward the camera
		 * position. Every pooled vector is returned; cross is the same object as ac, because crs
		 * works in place.
		 */
		private boolean isFacingCamera(float[] vertices, Matrix4 transform) {
			boolean isFacingCamera = false;

			Vector3 a = Pools.obtain(Vector3.class).set(vertices[0], vertices[1], vertices[2]);
			a.mul(transform);
			Vector3 b = Pools.obtain(Vector3.class).set(vertices[6], vertices[7], vertices[8]);
			b.mul(transform);
			Vector3 c = Pools.obtain(Vector3.class).set(vertices[12], vertices[13], vertices[14]);
			c.mul(transform);
			Vector3 eye = Pools.obtain(Vector3.class).set(UIStage.getInstance().getCamera().position).sub(a);
			Vector3 ab = Pools.obtain(Vector3.class).set(c).sub(a).nor();
			Vector3 ac = Pools.obtain(Vector3.class).set(b).sub(a).nor();
			Vector3 cross = ac.crs(ab);
			isFacingCamera = !(cross.dot(eye) <= 0);

			Pools.free(a);
			Pools.free(b);
			Pools.free(c);
			Pools.free(eye);
			Pools.free(ab);
			Pools.free(cross);

			return isFacingCamera;
		}

		/**
		 * The two page faces, 0 and 1, stay pure white so the rendered page images show unchanged.
		 * Faces 2 to 7 take the node's displayed color.
		 */
		private void applyColor() {
			int i = 0;
			for (; i < 2; i++) {
				float[] vertexComponents = vertices[i];
				vertexComponents[3] = whitePacked;
				vertexComponents[9] = whitePacked;
				vertexComponents[15] = whitePacked;
				vertexComponents[21] = whitePacked;
			}

			float r = mDisplayedColor.r;
			float g = mDisplayedColor.g;
			float b = mDisplayedColor.b;
			float a = mDisplayedColor.a;
			// premultiplied ABGR packing
			float colorPacked =
					NumberUtils.intToFloatColor((int) (r * a * 255) | ((int) (g * a * 255) << 8 | ((int) (b * a
							* 255) << 16 | (int) (a * 255) << 24)));

			for (; i < vertices.length; i++) {
				float[] vertexComponents = vertices[i];
				vertexComponents[3] = colorPacked;
				vertexComponents[9] = colorPacked;
				vertexComponents[15] = colorPacked;
				vertexComponents[21] = colorPacked;
			}
		}

		/**
		 * setProgress
		 *
		 * @param progress the progress of crystal texture coordinates, from 0.0f ~ 1.0f
		 */
		public void setProgress(float progress) {
			// Slides a 0.3-wide window across the texture: ty = 0.7·progress, so progress 0.5
			// samples 0.35 to 0.65. Faces 2 to 5 move their u coordinates; the side panes move v.
			float ty = progress * (0.7f);

			float[] vertexComponents = null;

			vertexComponents = vertices[2];
			vertexComponents[22] = ty; // bottom
			vertexComponents[16] = ty; // top
			vertexComponents[10] = 0.3f + ty; // top
			vertexComponents[4] = 0.3f + ty; // bottom

			vertexComponents = vertices[3];
			vertexComponents[22] = ty; // bottom
			vertexComponents[16] = ty; // top
			vertexComponents[10] = 0.3f + ty; // top
			vertexComponents[4] = 0.3f + ty; // bottom

			vertexComponents = vertices[4];
			vertexComponents[22] = ty;
			vertexComponents[16] = ty;
			vertexComponents[10] = 0.3f + ty;
			vertexComponents[4] = 0.3f + ty;

			vertexComponents = vertices[5];
			vertexComponents[22] = ty;
			vertexComponents[16] = ty;
			vertexComponents[10] = 0.3f + ty;
			vertexComponents[4] = 0.3f + ty;

			// The side panes are laid out so that v runs along the strip, so the same window is
			// applied to v instead of u.
			vertexComponents = vertices[6];
			vertexComponents[23] = ty; // bottom
			vertexComponents[5] = ty; // bottom
			vertexComponents[17] = 0.3f + ty; // top
			vertexComponents[11] = 0.3f + ty; // top

			vertexComponents = vertices[7];
			vertexComponents[23] = ty; // bottom
			vertexComponents[5] = ty; // bottom
			vertexComponents[17] = ty + 0.3f; // top
			vertexComponents[11] = ty + 0.3f; // top
		}

		public void setFrontTexture(Texture texture) {
			frontTexture = texture;
		}

		public void setLeftTexture(Texture texture) {
			leftTexture = texture;
		}

		public void setRightTexture(Texture texture) {
			rightTexture = texture;
		}

		public void setTopTexture(Texture texture) {
			topTexture = texture;
		}

		public void setBottomTexture(Texture texture) {
			bottomTexture = texture;
		}

		/**
		 * The meshes are disposed, but the textures are only dropped, because the outer transition
		 * or the framebuffers own them.
		 */
		@Override
		public void dispose() {
			super.dispose();

			for (int i = 0; i < meshes.length; i++) {
				if (meshes[i] != null) {
					meshes[i].dispose();
					meshes[i] = null;
				}
			}

			for (int i = 0; i < corners.length; i++) {
				corners[i] = null;
			}

			for (int i = 0; i < vertices.length; i++) {
				vertices[i] = null;
			}

			frontTexture = null;
			rightTexture = null;
			leftTexture = null;
			topTexture = null;
			bottomTexture = null;
		}

		/**
		 * Interrupts the sprite batch so the meshes can be drawn with this node's shader, then
		 * resumes it for the following nodes.
		 */
		@Override
		public void onRender(UISpriteBatch batch) {
			batch.end();
			Matrix4 combined = batch.getCombinedMatrix();
			// 5888 = GL_MODELVIEW
			Matrix4 transform = MatrixStack.getMatrix(5888, tmpMatrix);
			// Moves the box from its centered geometry to the node's origin, and multiplies by the
			// batch's combined matrix to get the final transform.
			transform.translate(getOriginX(), getOriginY(), mOriginZ);
			projectionMatrix.set(combined).mul(transform);
			mShaderProgram.begin();

			mShaderProgram.setUniformMatrix("u_projTrans", projectionMatrix);
			mShaderProgram.setUniformi("u_texture", 0);

			GL20 gl = Gdx.graphics.getGL20();
			gl.glEnable(GL20.GL_BLEND);
			gl.glBlendFunc(blendSrc, blendDst);

			// primitive type 4 = GL_TRIANGLES
			if (isFacingCamera(vertices[0], transform)) {
				// draw front plane
				if (frontTexture != null) {
					frontTexture.bind();
					Mesh mesh = meshes[0];
					mesh.setVertices(vertices[0]);
					mesh.render(mShaderProgram, 4, 0, 6);
				}

				// draw front overlay
				if (rightTexture != null) {
					mShaderProgram.setUniformf("u_sampleRadians", -0.7854f);
					rightTexture.bind();
					Mesh mesh = meshes[2];
					mesh.setVertices(vertices[2]);
					mesh.render(mShaderProgram, 4, 0, 6);
				}
			} else {
				// draw back plane
				if (leftTexture != null) {
					leftTexture.bind();
					Mesh mesh = meshes[1];
					mesh.setVertices(vertices[1]);
					mesh.render(mShaderProgram, 4, 0, 6);
				}

				// draw back overlay
				if (rightTexture != null) {
					mShaderProgram.setUniformf("u_sampleRadians", -0.7854f);
					rightTexture.bind();
					Mesh mesh = meshes[3];
					mesh.setVertices(vertices[3]);
					mesh.render(mShaderProgram, 4, 0, 6);
				}
			}

			// Reset so the top, bottom and side faces sample unrotated. The shader skips the
			// rotation when the value is exactly zero.
			mShaderProgram.setUniformf("u_sampleRadians", 0f);

			// draw top plane
			if (topTexture != null) {
				topTexture.bind();
				Mesh mesh = meshes[4];
				mesh.setVertices(vertices[4]);
				mesh.render(mShaderProgram, 4, 0, 6);

				// draw bottom plane
				mesh = meshes[5];
				mesh.setVertices(vertices[5]);
				mesh.render(mShaderProgram, 4, 0, 6);
			}

			// draw left pane plane
			if (bottomTexture != null) {
				bottomTexture.bind();
				Mesh mesh = meshes[6];
				mesh.setVertices(vertices[6]);
				mesh.render(mShaderProgram, 4, 0, 6);

				// draw right pane plane
				mesh = meshes[7];
				mesh.setVertices(vertices[7]);
				mesh.render(mShaderProgram, 4, 0, 6);
			}

			// The batch is restarted only after the blend state and program are released, so later
			// sprites use the batch's own settings.
			gl.glDisable(GL20.GL_BLEND);

			mShaderProgram.end();
			batch.begin();
		}

		@Override
		protected void sizeChanged() {
			super.sizeChanged();
			resizeCrystal();
		}

		@Override
		protected void updateDisplayedColor(Color parentColor) {
			super.updateDisplayedColor(parentColor);
			applyColor();
		}

		static final class CrystalShaders {
			/**
			 * Rotates texture coordinates about the center (0.5, 0.5) by u_sampleRadians before
			 * sampling, and leaves them unchanged when it is 0. Position is transformed as in the
			 * default shader.
			 */
			static String vertexShaderSource =
					  "attribute vec4 a_position;\n" 
					+ "attribute vec4 a_color;\n" 
					+ "attribute vec2 a_texCoord0;\n"
					+ "uniform mat4 u_projTrans;\n"
					+ "uniform float u_sampleRadians;\n"
					+ "varying vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\n\n" 
					+ "void main()\n" 
					+ "{\n"
					+ "   v_color = a_color;\n"
					+ "   v_texCoords = a_texCoord0;\n"
					+ " if (u_sampleRadians != 0.00)\n {\n" 
					+ "       float sinval = sin(u_sampleRadians); \n" 
					+ "       float cosval = cos(u_sampleRadians); \n" 
					+ "       float x = v_texCoords.s - 0.50;\n" 
					+ "       float y = v_texCoords.t - 0.50;\n"
					+ "       v_texCoords.s = x * cosval - y * sinval + 0.50;\n"
					+ "       v_texCoords.t = x * sinval + y * cosval + 0.50;\n"
					+ "   }\n"
					+ "   gl_Position =  u_projTrans * a_position;\n" 
					+ "}\n";

			/**
			 * Pairs the vertex source with the shared default fragment shader and throws
			 * UIException with the GL log if compilation fails.
			 */
			static ShaderProgram compileShader() {
				ShaderProgram shaderProgram =
						new ShaderProgram(vertexShaderSource, ShaderSources.defaultFragmentShader);
				if (!shaderProgram.isCompiled()) {
					throw new UIException("Couldn't compile shader: " + shaderProgram.getLog());
				}
				return shaderProgram;
			}
		}

	}
}
