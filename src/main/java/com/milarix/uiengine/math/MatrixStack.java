package com.milarix.uiengine.math;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

/**
 * GL-style matrix stacks, one for the model-view (5888) and one for the projection (5889). The
 * operations work on the top of the stack chosen by {@link #matrixMode(int)}.
 */
public final class MatrixStack
{
	public static final int MODELVIEW = 5888;
	public static final int PROJECTION = 5889;

	private static ArrayList<Matrix4> modelView;
	private static ArrayList<Matrix4> projection;
	private static int depthModelView;
	private static int depthProjection;
	private static int mode = MODELVIEW;

	private MatrixStack()
	{
	}

	/** Creates both stacks, each holding one identity matrix, and selects the model-view. */
	public static void initialize()
	{
		modelView = new ArrayList<Matrix4>(16);
		projection = new ArrayList<Matrix4>(4);
		modelView.add(new Matrix4());
		projection.add(new Matrix4());
		depthModelView = 1;
		depthProjection = 1;
		mode = MODELVIEW;
	}

	public static void release()
	{
		modelView = null;
		projection = null;
		depthModelView = 0;
		depthProjection = 0;
	}

	private static void ensure()
	{
		if (modelView == null) {
			initialize();
		}
	}

	public static void matrixMode(int matrixMode)
	{
		if (matrixMode != MODELVIEW && matrixMode != PROJECTION) {
			throw new IllegalArgumentException("Unknown matrix mode " + matrixMode);
		}
		mode = matrixMode;
	}

	/** Pushes a copy of the current top onto the current stack. */
	public static void pushMatrix()
	{
		ensure();
		if (mode == MODELVIEW) {
			depthModelView = push(modelView, depthModelView);
		} else {
			depthProjection = push(projection, depthProjection);
		}
	}

	private static int push(ArrayList<Matrix4> stack, int depth)
	{
		Matrix4 top = stack.get(depth - 1);
		if (stack.size() > depth) {
			stack.get(depth).set(top);
		} else {
			stack.add(new Matrix4(top));
		}
		return depth + 1;
	}

	public static void popMatrix()
	{
		ensure();
		if (mode == MODELVIEW) {
			if (depthModelView <= 1) {
				throw new IllegalStateException("Model-view stack underflow");
			}
			depthModelView--;
		} else {
			if (depthProjection <= 1) {
				throw new IllegalStateException("Projection stack underflow");
			}
			depthProjection--;
		}
	}

	public static void push()
	{
		pushMatrix();
	}

	public static void pop()
	{
		popMatrix();
	}

	/** @return the top of the current stack (not a copy) */
	public static Matrix4 peek()
	{
		ensure();
		return mode == MODELVIEW ? modelView.get(depthModelView - 1) : projection.get(depthProjection - 1);
	}

	public static void loadIdentity()
	{
		peek().idt();
	}

	public static void multMatrix(Matrix4 matrix)
	{
		peek().mul(matrix);
	}

	public static void translate(float x, float y, float z)
	{
		peek().translate(x, y, z);
	}

	public static void rotate(float axisX, float axisY, float axisZ, float degrees)
	{
		peek().rotate(axisX, axisY, axisZ, degrees);
	}

	public static void scale(float x, float y, float z)
	{
		peek().scale(x, y, z);
	}

	/** @return the top of the given stack (not a copy) */
	public static Matrix4 getMatrix(int matrixMode)
	{
		ensure();
		if (matrixMode == MODELVIEW) {
			return modelView.get(depthModelView - 1);
		} else if (matrixMode == PROJECTION) {
			return projection.get(depthProjection - 1);
		}
		throw new IllegalArgumentException("Unknown matrix mode " + matrixMode);
	}

	/** Copies the top of the given stack into out and returns out. */
	public static Matrix4 getMatrix(int matrixMode, Matrix4 out)
	{
		return out.set(getMatrix(matrixMode));
	}
}
