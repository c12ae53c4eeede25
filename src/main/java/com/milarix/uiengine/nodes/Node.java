package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.actions.ActionManager;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.grid.GridRenderer;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.scheduler.Scheduler;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.utils.AutoreleasePoolManager;
import com.milarix.uiengine.utils.UIException;
import com.milarix.uiengine.utils.Variant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The scene-graph base. A node keeps its own children (it is not a scene2d Group): they are
 * visited in z-order (ties in the order they were added), those with a negative z-order before
 * the node's own {@link #onRender(UISpriteBatch)} and the others after it.
 * <p>
 * The anchor point is a fraction of the size. Unless the anchor is ignored for the position, the
 * position is where the anchor point lies in the parent; scale and rotation (degrees,
 * counter-clockwise) turn about the anchor point. The actor origin always equals the anchor point
 * in points. An extra 3D ("Visual3D") transform, when set, is applied about the anchor point after
 * the 2D one.
 * <p>
 * Opacity and colour: the actor colour is the node's own colour; the displayed colour is the own
 * colour times the parent's displayed colour when the parent cascades its colour, and is what the
 * node draws with.
 * <p>
 * Actions run through the stage's {@link ActionManager} and scheduled tasks through its
 * {@link Scheduler}; both are paused while the node is not running (not in the running scene).
 */
public class Node extends com.badlogic.gdx.scenes.scene2d.Actor implements RefCounted, Disposable {

	/** The tag of a node that has none. */
	public static final int INVALID_TAG = -1;

	private static int sGlobalOrderOfArrival = 1;

	private static final Comparator<Node> Z_ORDER = new Comparator<Node>() {
		@Override
		public int compare(Node a, Node b) {
			if (a.mZOrder != b.mZOrder) {
				return a.mZOrder < b.mZOrder ? -1 : 1;
			}
			return a.mOrderOfArrival < b.mOrderOfArrival ? -1 : (a.mOrderOfArrival == b.mOrderOfArrival ? 0 : 1);
		}
	};

	private static final Vector3 tmpVec3 = new Vector3();
	private static final Matrix4 tmpMatrix = new Matrix4();

	protected final ArrayList<Node> mChildren = new ArrayList<Node>(4);
	protected Node mParent;

	protected boolean mRunning;
	protected boolean mDisposed;
	protected int mRefCount = 1;

	protected int mZOrder;
	protected int mTag = INVALID_TAG;
	protected int mOrderOfArrival;
	protected boolean mReorderChildDirty;

	protected boolean mIgnoreAnchorPointForPosition;
	protected float mAnchorPointX;
	protected float mAnchorPointY;
	protected float mAnchorPointZ;
	protected float mOriginZ;
	protected float mDepth;
	protected float mVertexZ;

	protected final Matrix4 mTransformVisual3D = new Matrix4();
	protected boolean mTransformVisual3DDirty;
	protected final Matrix4 mTransform = new Matrix4();

	protected final Color mDisplayedColor = new Color(1, 1, 1, 1);
	protected boolean mCascadeColorEnabled;

	protected ShaderProgram mShaderProgram;
	protected GridRenderer mGrid;

	protected boolean mClippingToBounds;
	/** The clipping rectangle in node space; a negative width or height clips to the bounds. */
	protected final Rectangle mClippingRect = new Rectangle(0, 0, -1, -1);
	private boolean mClipPushed;

	protected Variant mUserData;
	protected Object mFrameProperty;

	public Node() {
	}

	// ------------------------------------------------------------------ children

	public ArrayList<Node> getChildren() {
		return mChildren;
	}

	public int getChildrenCount() {
		return mChildren.size();
	}

	public Node getChildAt(int index) {
		return mChildren.get(index);
	}

	public int indexOfChild(Node child) {
		return mChildren.indexOf(child);
	}

	/** @return the first child in drawing order, or null */
	public Node getFirstChild() {
		if (mChildren.isEmpty()) {
			return null;
		}
		sortAllChildren();
		return mChildren.get(0);
	}

	public Node getParentNode() {
		return mParent;
	}

	public void addChild(Node child) {
		addChild(child, child.mZOrder);
	}

	public void addChild(Node child, int zOrder) {
		addChild(child, zOrder, child.getName());
	}

	public void addChild(Node child, int zOrder, int tag) {
		addChild(child, zOrder);
		child.mTag = tag;
	}

	/**
	 * Adds a child with a z-order and a name. A child that is running-state entered when this node
	 * is running.
	 *
	 * @throws UIException if the child is null or already has a parent
	 */
	public void addChild(Node child, int zOrder, String name) {
		if (child == null) {
			throw new UIException("Child cannot be null");
		}
		if (child.mParent != null) {
			throw new UIException("Child already added. It cannot be added again");
		}

		mReorderChildDirty = true;
		child.mZOrder = zOrder;
		child.mOrderOfArrival = sGlobalOrderOfArrival++;
		child.setName(name);
		child.mParent = this;
		mChildren.add(child);

		if (mCascadeColorEnabled) {
			child.updateDisplayedColor(mDisplayedColor);
		}

		if (mRunning) {
			child.onEnter();
			child.onResume();
		}
	}

	public void removeChild(Node child) {
		removeChild(child, true);
	}

	/**
	 * Removes a child; a running child exits first. With cleanup its actions and scheduled tasks
	 * are removed. The child is not disposed.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null) {
			return;
		}
		int index = mChildren.indexOf(child);
		if (index < 0) {
			return;
		}
		detachChild(child, index, cleanup);
	}

	private void detachChild(Node child, int index, boolean cleanup) {
		if (mRunning && child.mRunning) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		child.mParent = null;
		if (mCascadeColorEnabled) {
			child.updateDisplayedColor(Color.WHITE);
		}
		// The child's exit may have changed this list, so the index found before may be stale.
		mChildren.remove(child);
	}

	public void removeChildByTag(int tag) {
		removeChildByTag(tag, true);
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		Node child = getChildByTag(tag);
		if (child != null) {
			removeChild(child, cleanup);
		}
	}

	public void removeChildByName(String name) {
		Node child = getChildByName(name);
		if (child != null) {
			removeChild(child, true);
		}
	}

	public void removeAllChildren() {
		removeAllChildren(true);
	}

	public void removeAllChildren(boolean cleanup) {
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			detachChild(mChildren.get(i), i, cleanup);
		}
	}

	public void removeFromParent() {
		removeFromParentAndCleanup(true);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (mParent != null) {
			mParent.removeChild(this, cleanup);
		}
	}

	/** Same as {@link #removeFromParent()}; returns whether the node had a parent. */
	@Override
	public boolean remove() {
		boolean had = mParent != null;
		removeFromParent();
		return had;
	}

	public Node getChildByTag(int tag) {
		for (int i = 0, n = mChildren.size(); i < n; i++) {
			Node child = mChildren.get(i);
			if (child.mTag == tag) {
				return child;
			}
		}
		return null;
	}

	public Node getChildByName(String name) {
		if (name == null) {
			return null;
		}
		for (int i = 0, n = mChildren.size(); i < n; i++) {
			Node child = mChildren.get(i);
			if (name.equals(child.getName())) {
				return child;
			}
		}
		return null;
	}

	/** Changes a child's z-order; it then goes after the siblings of the same z-order. */
	public void reorderChild(Node child, int zOrder) {
		mReorderChildDirty = true;
		child.mOrderOfArrival = sGlobalOrderOfArrival++;
		child.mZOrder = zOrder;
	}

	/** Sorts the children by z-order, keeping the order of arrival among equal z-orders. */
	public void sortAllChildren() {
		if (mReorderChildDirty) {
			Collections.sort(mChildren, Z_ORDER);
			mReorderChildDirty = false;
		}
	}

	/**
	 * @return whether the given child is visited (drawn) in {@link #visit(UISpriteBatch)}; true
	 *         unless a subclass culls it
	 */
	public boolean isChildVisitable(Node child) {
		return true;
	}

	// ------------------------------------------------------------------ properties

	public int getZOrder() {
		return mZOrder;
	}

	public void setZOrder(int zOrder) {
		if (mParent != null) {
			mParent.reorderChild(this, zOrder);
		} else {
			mZOrder = zOrder;
		}
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public Variant getUserData() {
		if (mUserData == null) {
			mUserData = new Variant();
		}
		return mUserData;
	}

	public void setUserData(Variant userData) {
		mUserData = userData;
	}

	public Object getFrameProperty() {
		return mFrameProperty;
	}

	public void setFrameProperty(Object frameProperty) {
		mFrameProperty = frameProperty;
	}

	/** @return the vertex z, the depth at which this node's own vertices are drawn */
	public float getZ() {
		return mVertexZ;
	}

	public void setZ(float z) {
		mVertexZ = z;
	}

	public float getDepth() {
		return mDepth;
	}

	/** @return the size as a new vector */
	public Vector2 getSize() {
		return new Vector2(getWidth(), getHeight());
	}

	public void setSize(Vector2 size) {
		setSize(size.x, size.y);
	}

	public void setSize(float width, float height, float depth) {
		mDepth = depth;
		mOriginZ = mAnchorPointZ * depth;
		setSize(width, height);
	}

	/** Keeps the origin at the anchor point. Subclasses overriding this must call super. */
	@Override
	protected void sizeChanged() {
		super.setOrigin(mAnchorPointX * getWidth(), mAnchorPointY * getHeight());
	}

	public Vector2 getAnchorPoint() {
		return new Vector2(mAnchorPointX, mAnchorPointY);
	}

	/** Copies the anchor point into out and returns it. */
	public Vector2 getAnchorPoint(Vector2 out) {
		return out.set(mAnchorPointX, mAnchorPointY);
	}

	public float getAnchorPointX() {
		return mAnchorPointX;
	}

	public float getAnchorPointY() {
		return mAnchorPointY;
	}

	public void setAnchorPoint(float x, float y) {
		mAnchorPointX = x;
		mAnchorPointY = y;
		super.setOrigin(x * getWidth(), y * getHeight());
	}

	public void setAnchorPoint(float x, float y, float z) {
		mAnchorPointZ = z;
		mOriginZ = z * mDepth;
		setAnchorPoint(x, y);
	}

	public void setAnchorPoint(Vector2 anchor) {
		setAnchorPoint(anchor.x, anchor.y);
	}

	public void setAnchorPointX(float x) {
		setAnchorPoint(x, mAnchorPointY);
	}

	public void setAnchorPointY(float y) {
		setAnchorPoint(mAnchorPointX, y);
	}

	/** Sets the anchor point from an origin in points. */
	@Override
	public void setOrigin(float originX, float originY) {
		float w = getWidth(), h = getHeight();
		setAnchorPoint(w != 0 ? originX / w : 0, h != 0 ? originY / h : 0);
	}

	@Override
	public void setOriginX(float originX) {
		setOrigin(originX, getOriginY());
	}

	@Override
	public void setOriginY(float originY) {
		setOrigin(getOriginX(), originY);
	}

	public float getOriginZ() {
		return mOriginZ;
	}

	public void ignoreAnchorPointForPosition(boolean ignore) {
		mIgnoreAnchorPointForPosition = ignore;
	}

	public boolean isIgnoreAnchorPointForPosition() {
		return mIgnoreAnchorPointForPosition;
	}

	// ------------------------------------------------------------------ colour

	/** @return the x scale (the scale when x and y scale alike) */
	public float getScale() {
		return getScaleX();
	}

	/** @return the position as a new vector */
	public Vector2 getPosition() {
		return new Vector2(getX(), getY());
	}

	/** Copies the position into out and returns it. */
	public Vector2 getPosition(Vector2 out) {
		return out.set(getX(), getY());
	}

	public void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	public float getOpacity() {
		return getColor().a;
	}

	public void setOpacity(float opacity) {
		getColor().a = opacity;
		updateDisplayedColorFromParent();
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		updateDisplayedColorFromParent();
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		updateDisplayedColorFromParent();
	}

	public Color getDisplayedColor() {
		return mDisplayedColor;
	}

	public float getDisplayedOpacity() {
		return mDisplayedColor.a;
	}

	private void updateDisplayedColorFromParent() {
		if (mParent != null && mParent.mCascadeColorEnabled) {
			updateDisplayedColor(mParent.mDisplayedColor);
		} else {
			updateDisplayedColor(Color.WHITE);
		}
	}

	/**
	 * Sets the displayed colour to the own colour times the given parent colour, redraws the
	 * vertex colours, and passes the result on to the children when cascading.
	 */
	protected void updateDisplayedColor(Color parentColor) {
		Color own = getColor();
		mDisplayedColor.set(own.r * parentColor.r, own.g * parentColor.g, own.b * parentColor.b, own.a * parentColor.a);
		updateColor();

		if (mCascadeColorEnabled) {
			for (int i = 0, n = mChildren.size(); i < n; i++) {
				mChildren.get(i).updateDisplayedColor(mDisplayedColor);
			}
		}
	}

	/** Called when the displayed colour changed; sprites recolour their vertices here. */
	protected void updateColor() {
	}

	public void setCascadeColorEnabled(boolean enabled) {
		if (mCascadeColorEnabled != enabled) {
			mCascadeColorEnabled = enabled;
			Color color = enabled ? mDisplayedColor : Color.WHITE;
			for (int i = 0, n = mChildren.size(); i < n; i++) {
				mChildren.get(i).updateDisplayedColor(color);
			}
		}
	}

	public boolean isOpacityModifyRGB() {
		return false;
	}

	public void setOpacityModifyRGB(boolean modify) {
	}

	// ------------------------------------------------------------------ 3D transform

	public Matrix4 getTransformVisual3D() {
		return mTransformVisual3D;
	}

	/** @return whether a 3D transform is set (and applied in visit) */
	public boolean isTransformVisual3DDirty() {
		return mTransformVisual3DDirty;
	}

	public void disableTransformVisual3D() {
		mTransformVisual3D.idt();
		mTransformVisual3DDirty = false;
	}

	public void setToTranslationVisual3D(float x, float y, float z) {
		mTransformVisual3D.setToTranslation(x, y, z);
		mTransformVisual3DDirty = true;
	}

	public void setToRotationXVisual3D(float degrees) {
		mTransformVisual3D.setToRotation(1, 0, 0, degrees);
		mTransformVisual3DDirty = true;
	}

	public void setToRotationYVisual3D(float degrees) {
		mTransformVisual3D.setToRotation(0, 1, 0, degrees);
		mTransformVisual3DDirty = true;
	}

	public void setToScalingVisual3D(float x, float y, float z) {
		mTransformVisual3D.setToScaling(x, y, z);
		mTransformVisual3DDirty = true;
	}

	public void translateVisual3D(float x, float y, float z) {
		mTransformVisual3D.translate(x, y, z);
		mTransformVisual3DDirty = true;
	}

	public void rotateVisual3D(float axisX, float axisY, float axisZ, float degrees) {
		mTransformVisual3D.rotate(axisX, axisY, axisZ, degrees);
		mTransformVisual3DDirty = true;
	}

	public void rotateXVisual3D(float degrees) {
		rotateVisual3D(1, 0, 0, degrees);
	}

	public void rotateYVisual3D(float degrees) {
		rotateVisual3D(0, 1, 0, degrees);
	}

	public void rotateZVisual3D(float degrees) {
		rotateVisual3D(0, 0, 1, degrees);
	}

	// ------------------------------------------------------------------ transforms

	/**
	 * @return the node-to-parent transform (without the 3D transform); the returned matrix is
	 *         this node's own and is overwritten by the next call
	 */
	public Matrix4 getNodeToParentTransform() {
		float ax = getOriginX(), ay = getOriginY();
		float x = getX(), y = getY();
		if (mIgnoreAnchorPointForPosition) {
			x += ax;
			y += ay;
		}
		Matrix4 m = mTransform.setToTranslation(x, y, 0);
		float rotation = getRotation();
		if (rotation != 0) {
			m.rotate(0, 0, 1, rotation);
		}
		float sx = getScaleX(), sy = getScaleY();
		if (sx != 1 || sy != 1) {
			m.scale(sx, sy, 1);
		}
		if (ax != 0 || ay != 0) {
			m.translate(-ax, -ay, 0);
		}
		return m;
	}

	/** Multiplies the node-to-parent transform onto the current model-view matrix. */
	public void transform() {
		MatrixStack.multMatrix(getNodeToParentTransform());
	}

	/** Applies the 3D transform, if set, about the anchor point. */
	protected void transformVisual3D() {
		if (mTransformVisual3DDirty) {
			float ox = getOriginX(), oy = getOriginY(), oz = mOriginZ;
			boolean translate = ox != 0 || oy != 0 || oz != 0;
			if (translate) {
				MatrixStack.translate(ox, oy, oz);
			}
			MatrixStack.multMatrix(mTransformVisual3D);
			if (translate) {
				MatrixStack.translate(-ox, -oy, -oz);
			}
		}
	}

	/** Multiplies the transforms of all ancestors, root first, onto the model-view matrix. */
	public void transformAncestors() {
		if (mParent != null) {
			mParent.transformAncestors();
			mParent.transform();
			mParent.transformVisual3D();
		}
	}

	/** Converts a point in the parent's space to this node's space (2D transform only). */
	public Vector2 convertParentToNodeSpace(Vector2 point) {
		float ax = getOriginX(), ay = getOriginY();
		float px = getX(), py = getY();
		if (mIgnoreAnchorPointForPosition) {
			px += ax;
			py += ay;
		}
		float dx = point.x - px, dy = point.y - py;
		float rotation = getRotation();
		if (rotation != 0) {
			float cos = (float)Math.cos(Math.toRadians(rotation));
			float sin = (float)Math.sin(Math.toRadians(rotation));
			float rx = dx * cos + dy * sin;
			float ry = -dx * sin + dy * cos;
			dx = rx;
			dy = ry;
		}
		float sx = getScaleX(), sy = getScaleY();
		point.x = (sx != 0 ? dx / sx : 0) + ax;
		point.y = (sy != 0 ? dy / sy : 0) + ay;
		return point;
	}

	/** Converts a point in this node's space to the parent's space (2D transform only). */
	public Vector2 convertNodeToParentSpace(Vector2 point) {
		float ax = getOriginX(), ay = getOriginY();
		float px = getX(), py = getY();
		if (mIgnoreAnchorPointForPosition) {
			px += ax;
			py += ay;
		}
		float dx = (point.x - ax) * getScaleX();
		float dy = (point.y - ay) * getScaleY();
		float rotation = getRotation();
		if (rotation != 0) {
			float cos = (float)Math.cos(Math.toRadians(rotation));
			float sin = (float)Math.sin(Math.toRadians(rotation));
			float rx = dx * cos - dy * sin;
			float ry = dx * sin + dy * cos;
			dx = rx;
			dy = ry;
		}
		point.x = dx + px;
		point.y = dy + py;
		return point;
	}

	/** Converts a point in this node's space to world (root scene, stage) space, in place. */
	public Vector2 convertToWorldSpace(Vector2 point) {
		for (Node node = this; node != null; node = node.mParent) {
			node.convertNodeToParentSpace(point);
		}
		return point;
	}

	/** Converts a point in world (root scene, stage) space to this node's space, in place. */
	public Vector2 convertToNodeSpace(Vector2 point) {
		if (mParent != null) {
			mParent.convertToNodeSpace(point);
		}
		return convertParentToNodeSpace(point);
	}

	/** Converts {x, y} in this node's space to world space, in place. */
	public float[] convertToWorldSpace(float[] xy) {
		Vector2 point = convertToWorldSpace(new Vector2(xy[0], xy[1]));
		xy[0] = point.x;
		xy[1] = point.y;
		return xy;
	}

	/** Converts {x, y} in world space to this node's space, in place. */
	public float[] convertToNodeSpace(float[] xy) {
		Vector2 point = convertToNodeSpace(new Vector2(xy[0], xy[1]));
		xy[0] = point.x;
		xy[1] = point.y;
		return xy;
	}

	public float[] convertToWorldSpace(float x, float y) {
		return convertToWorldSpace(new float[] {x, y});
	}

	public float[] convertToNodeSpace(float x, float y) {
		return convertToNodeSpace(new float[] {x, y});
	}

	/**
	 * Converts a point in this node's space to window space (origin top left, y down), as Android
	 * views measure.
	 */
	public float[] convertToWindowSpace(float x, float y) {
		float[] xy = convertToWorldSpace(x, y);
		xy[1] = Gdx.graphics.getHeight() - xy[1];
		return xy;
	}

	@Override
	public Vector2 stageToLocalCoordinates(Vector2 stageCoords) {
		return convertToNodeSpace(stageCoords);
	}

	@Override
	public Vector2 localToStageCoordinates(Vector2 localCoords) {
		return convertToWorldSpace(localCoords);
	}

	@Override
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		return convertParentToNodeSpace(parentCoords);
	}

	@Override
	public Vector2 localToParentCoordinates(Vector2 localCoords) {
		return convertNodeToParentSpace(localCoords);
	}

	/** @return the axis-aligned box of this node's rectangle in the parent's space */
	public Rectangle getBoundingBox() {
		Rectangle box = new Rectangle();
		getBoundingBox(box);
		return box;
	}

	/** Same as {@link #getBoundingBox()}. */
	public Rectangle getBoundingBoxRelativeToParent() {
		return getBoundingBox();
	}

	/** @return whether the point, in the parent's space, lies in this node's bounding box */
	public boolean isPointInside(float x, float y) {
		return getBoundingBox().contains(x, y);
	}

	/** Sets out to the axis-aligned box of this node's rectangle in the parent's space. */
	public void getBoundingBox(Rectangle out) {
		float w = getWidth(), h = getHeight();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		Vector2 corner = new Vector2();
		for (int i = 0; i < 4; i++) {
			corner.set((i & 1) == 0 ? 0 : w, (i & 2) == 0 ? 0 : h);
			convertNodeToParentSpace(corner);
			minX = Math.min(minX, corner.x);
			minY = Math.min(minY, corner.y);
			maxX = Math.max(maxX, corner.x);
			maxY = Math.max(maxY, corner.y);
		}
		out.set(minX, minY, maxX - minX, maxY - minY);
	}

	// ------------------------------------------------------------------ clipping

	public void setClippingToBounds(boolean clipping) {
		mClippingToBounds = clipping;
	}

	/** Clips the drawing of this node to a rectangle in node space (and turns clipping on). */
	public void setClippingRect(float x, float y, float width, float height) {
		mClippingRect.set(x, y, width, height);
		mClippingToBounds = true;
	}

	/** Clips to this node's bounds; see {@link #clipBegin(float, float, float, float)}. */
	@Override
	public boolean clipBegin() {
		return clipBegin(0, 0, getWidth(), getHeight());
	}

	/**
	 * Starts a scissor on the screen box of the given node-space rectangle, under the current
	 * model-view matrix and the stage camera, intersected with any enclosing clip. Must be
	 * matched by {@link #clipEnd()}.
	 *
	 * @return false if the clip area is empty (nothing will be drawn)
	 */
	@Override
	public boolean clipBegin(float x, float y, float width, float height) {
		mClipPushed = false;
		if (width <= 0 || height <= 0) {
			return false;
		}
		Camera camera = UIStage.getInstance().getCamera();
		tmpMatrix.set(camera.combined).mul(MatrixStack.getMatrix(MatrixStack.MODELVIEW));
		float screenW = Gdx.graphics.getWidth(), screenH = Gdx.graphics.getHeight();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			tmpVec3.set((i & 1) == 0 ? x : x + width, (i & 2) == 0 ? y : y + height, 0).prj(tmpMatrix);
			float sx = (tmpVec3.x + 1) * 0.5f * screenW;
			float sy = (tmpVec3.y + 1) * 0.5f * screenH;
			minX = Math.min(minX, sx);
			minY = Math.min(minY, sy);
			maxX = Math.max(maxX, sx);
			maxY = Math.max(maxY, sy);
		}
		mClipPushed = ScissorStack.pushScissors(new Rectangle(minX, minY, maxX - minX, maxY - minY));
		return mClipPushed;
	}

	@Override
	public void clipEnd() {
		if (mClipPushed) {
			ScissorStack.popScissors();
			mClipPushed = false;
		}
	}

	// ------------------------------------------------------------------ grid

	public GridRenderer getGrid() {
		return mGrid;
	}

	/** Sets the grid this node is drawn through (retained), or null to draw it directly. */
	public void setGrid(GridRenderer grid) {
		if (grid != null) {
			grid.retain();
		}
		if (mGrid != null) {
			mGrid.release();
		}
		mGrid = grid;
	}

	// ------------------------------------------------------------------ drawing

	/**
	 * Draws this node and its children: pushes the model-view matrix, applies this node's
	 * transform, visits the children of negative z-order, draws this node, then visits the other
	 * children. An invisible node draws nothing. With a grid, the node is drawn into the grid's
	 * buffer and then shown through the grid.
	 */
	public void visit(UISpriteBatch batch) {
		if (!isVisible()) {
			return;
		}

		MatrixStack.pushMatrix();

		boolean grid = mGrid != null;
		if (grid) {
			batch.flush();
			mGrid.begin(this);
		}

		transform();
		if (!grid) {
			transformVisual3D();
		}

		boolean clipping = mClippingToBounds;
		boolean clipped = true;
		if (clipping) {
			batch.flush();
			if (mClippingRect.width < 0 || mClippingRect.height < 0) {
				clipped = clipBegin();
			} else {
				clipped = clipBegin(mClippingRect.x, mClippingRect.y, mClippingRect.width, mClippingRect.height);
			}
		}

		beforeRender();

		int count = clipped ? mChildren.size() : 0;
		if (count > 0) {
			sortAllChildren();
			int i = 0;
			for (; i < count; i++) {
				Node child = mChildren.get(i);
				if (child.mZOrder >= 0) {
					break;
				}
				if (isChildVisitable(child)) {
					child.visit(batch);
				}
			}
			onRender(batch);
			// The list may change while children are drawn; re-read its size each time.
			for (; i < mChildren.size(); i++) {
				Node child = mChildren.get(i);
				if (isChildVisitable(child)) {
					child.visit(batch);
				}
			}
		} else if (clipped) {
			onRender(batch);
		}

		mOrderOfArrival = 0;

		afterRender();

		if (clipping) {
			batch.flush();
			clipEnd();
		}

		if (grid) {
			batch.end();
			mGrid.render(this);
			batch.begin();
		}

		MatrixStack.popMatrix();
	}

	/** Called in visit after this node's transform is applied and before anything is drawn. */
	protected void beforeRender() {
	}

	/** Draws this node's own content, in node space; a plain node draws nothing. */
	public void onRender(UISpriteBatch batch) {
	}

	/** Called in visit after this node and its children are drawn. */
	protected void afterRender() {
	}

	/** @return whether this node and all its ancestors are visible and it is in the running scene */
	public boolean isVisibleFromRoot() {
		for (Node node = this; node != null; node = node.mParent) {
			if (!node.isVisible()) {
				return false;
			}
		}
		return mRunning;
	}

	// ------------------------------------------------------------------ lifecycle

	public boolean isRunning() {
		return mRunning;
	}

	/** Called when the node enters the running scene; children enter first, then its actions and
	 * scheduled tasks resume. */
	public void onEnter() {
		mRunning = true;
		for (int i = 0; i < mChildren.size(); i++) {
			Node child = mChildren.get(i);
			if (!child.mRunning) {
				child.onEnter();
			}
		}
		resumeSchedulerAndActions();
	}

	/** Called when the node leaves the running scene; its actions and tasks pause. */
	public void onExit() {
		pauseSchedulerAndActions();
		mRunning = false;
		for (int i = 0; i < mChildren.size(); i++) {
			Node child = mChildren.get(i);
			if (child.mRunning) {
				child.onExit();
			}
		}
	}

	/** The application went to the background; passed on to the children. */
	public void onPause() {
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onPause();
		}
	}

	/** The application came back to the foreground; passed on to the children. */
	public void onResume() {
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onResume();
		}
	}

	/** Stops all actions and scheduled tasks of this node and its children. */
	public void cleanup() {
		// Without a stage, no action or task can have been started.
		if (UIStage.hasInstance()) {
			stopAllActions();
			unscheduleAllTasks();
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).cleanup();
		}
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	/**
	 * Disposes this node and its children (once): stops its actions and tasks, drops its grid and
	 * detaches the children.
	 */
	@Override
	public void dispose() {
		if (mDisposed) {
			return;
		}
		mDisposed = true;

		if (UIStage.hasInstance()) {
			stopAllActions();
			unscheduleAllTasks();
		}
		if (mGrid != null) {
			mGrid.release();
			mGrid = null;
		}
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			Node child = mChildren.get(i);
			child.mParent = null;
			child.dispose();
		}
		mChildren.clear();
		mShaderProgram = null;
		clearListeners();
	}

	// ------------------------------------------------------------------ reference counting

	public Node retain() {
		mRefCount++;
		return this;
	}

	/** Drops a reference; the node is disposed when the count reaches 0. */
	@Override
	public void release() {
		mRefCount--;
		if (mRefCount == 0) {
			dispose();
		}
	}

	@Override
	public int getRefCount() {
		return mRefCount;
	}

	@Override
	public RefCounted acquire() {
		return retain();
	}

	/** The current autorelease pool releases this node once at the end of the frame. */
	public Node autorelease() {
		AutoreleasePoolManager.getInstance().getCurrentPool().addObject(this);
		return this;
	}

	// ------------------------------------------------------------------ copying

	/**
	 * Copies this node's own properties (not its children) into zone.copyObject, or into a new
	 * Node when the zone holds none.
	 */
	public Object copyWithZone(Zone zone) {
		Node copy;
		if (zone != null && zone.copyObject != null) {
			copy = (Node)zone.copyObject;
		} else {
			copy = new Node();
		}

		copy.setName(getName());
		copy.mTag = mTag;
		copy.mZOrder = mZOrder;
		copy.mIgnoreAnchorPointForPosition = mIgnoreAnchorPointForPosition;
		copy.mDepth = mDepth;
		copy.mVertexZ = mVertexZ;
		copy.setSize(getWidth(), getHeight());
		copy.setAnchorPoint(mAnchorPointX, mAnchorPointY, mAnchorPointZ);
		copy.setPosition(getX(), getY());
		copy.setScale(getScaleX(), getScaleY());
		copy.setRotation(getRotation());
		copy.setVisible(isVisible());
		copy.setTouchable(getTouchable());
		copy.mCascadeColorEnabled = mCascadeColorEnabled;
		copy.mShaderProgram = mShaderProgram;
		copy.mClippingToBounds = mClippingToBounds;
		copy.mClippingRect.set(mClippingRect);
		copy.mTransformVisual3D.set(mTransformVisual3D);
		copy.mTransformVisual3DDirty = mTransformVisual3DDirty;
		copy.setColor(getColor());
		return copy;
	}

	/** @return a copy made by {@link #copyWithZone(Zone)} */
	@Override
	public Node clone() {
		return (Node)copyWithZone(null);
	}

	// ------------------------------------------------------------------ actions

	public UIAction runAction(UIAction action) {
		if (action == null) {
			throw new UIException("Argument must be non-nil");
		}
		UIStage.getInstance().getActionManager().addAction(action, this, !mRunning);
		return action;
	}

	public void stopAllActions() {
		UIStage.getInstance().getActionManager().removeAllActionsFromTarget(this);
	}

	public void stopAction(UIAction action) {
		UIStage.getInstance().getActionManager().removeAction(action);
	}

	public void stopActionByTag(int tag) {
		UIStage.getInstance().getActionManager().removeActionByTag(this, tag);
	}

	public void stopActionByName(String name) {
		UIStage.getInstance().getActionManager().removeActionByName(this, name);
	}

	public UIAction getActionByTag(int tag) {
		return UIStage.getInstance().getActionManager().getActionByTag2(this, tag);
	}

	public UIAction getActionByName(String name) {
		return UIStage.getInstance().getActionManager().getActionByName2(this, name);
	}

	public int getNumberOfRunningActions() {
		return UIStage.getInstance().getActionManager().getActionCount(this);
	}

	// ------------------------------------------------------------------ scheduling

	/** Runs the task every frame while this node is running. */
	public void schedule(UpdateTask task) {
		schedule(task, 0);
	}

	/** Runs the task every interval seconds (every frame for 0) while this node is running. */
	public void schedule(UpdateTask task, float interval) {
		UIStage.getInstance().getScheduler().schedule(task, this, interval, !mRunning);
	}

	/** Runs the task once, after delay seconds of running. */
	public void scheduleOnce(UpdateTask task, float delay) {
		UIStage.getInstance().getScheduler().scheduleOnce(task, this, delay, !mRunning);
	}

	public void unschedule(UpdateTask task) {
		UIStage.getInstance().getScheduler().unschedule(task, this);
	}

	public void unscheduleAllTasks() {
		UIStage.getInstance().getScheduler().unscheduleAllForTarget(this);
	}

	public boolean isScheduled(UpdateTask task) {
		return UIStage.getInstance().getScheduler().isScheduled(task, this);
	}

	/** Resumes this node's actions and scheduled tasks. */
	public void resumeSchedulerAndActions() {
		if (UIStage.hasInstance()) {
			UIStage stage = UIStage.getInstance();
			stage.getScheduler().resumeTarget(this);
			stage.getActionManager().resumeTarget(this);
		}
	}

	/** Pauses this node's actions and scheduled tasks. */
	public void pauseSchedulerAndActions() {
		if (UIStage.hasInstance()) {
			UIStage stage = UIStage.getInstance();
			stage.getScheduler().pauseTarget(this);
			stage.getActionManager().pauseTarget(this);
		}
	}

	/** @return the stage while this node is in the running scene, else null */
	@Override
	public Stage getStage() {
		return mRunning && UIStage.hasInstance() ? UIStage.getInstance() : null;
	}
}
