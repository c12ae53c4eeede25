/*
 * Moves a CellLayout2's cells onto a ring, carries them around it, then brings them back to the
 * grid, in three phases chosen by progress. applyOffset folds negative progress into 1 + progress,
 * so -0.2 and 0.8 both fall in phase three. It then calls one phase method and slides the whole
 * layout along the barrel axis. Each phase numbers cells from the last row to the first and left
 * to right within a row. index also counts empty cells, so a slot keeps its place on the ring.
 * Phase one records the largest layout size and its offset, which the later phases read through
 * centerOffset.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class CircleCellsTransition extends Barrel {

	private int cellCols;
	private int cellRows;
	private float centerOffset;
	
	private float arcAngle = 45;
	private float radius;

   /**
    * Phase one: v runs from 0 to 1 over progress 0 to 0.33. The angle and the translation are both
    * scaled by v, so cells start unmoved and unrotated and reach their ring spot as the phase
    * ends.
    */
   public  void layoutCellsPhaseOne(float normalV, CellLayout2 celllayout) {
	int columns = celllayout.getColumns();
	int rows = celllayout.getRows();
	// The stored size and offset only grow, so a smaller layout keeps the larger values. The loops
	// below walk this layout's own size.
	if(columns * rows > cellCols * cellRows)
	{
		if (vertical)
		{
			centerOffset = celllayout.getOffsetY();
		}
		else
		{
			centerOffset = celllayout.getOffsetX();
		}
		cellCols = columns;
		cellRows = rows;
	}
	final int num = columns * rows;
	final float step = 360f / (num);

	final float offset = 90.0f;

	//use 0.0~1.0
	final float v = normalV/0.33f;

	int index = 0;
	int[] cellXY = new int[2];
	Vector2 anc = new Vector2();
	Vector2 centerPoint = new Vector2();
	centerPoint.set(width/2, height/2);
	if(width < height)
	{
		radius = width;
	}else
	{
		radius = height;
	}
	// The ring fits the smaller of width and height, pulled in by the stored layout offset.
	final float circleRadius = radius/2 - centerOffset;
	for(int j = rows - 1;j>=0;j--)
	{
		for(int i = 0;i< columns;i++)
		{
			final Node child = celllayout.getCell(i, j);
			if (child != null) {
				// A BarrelState snapshot of the child's anchor, opacity, visibility, z and z order
				// is stored only while the child has no frame property.
				if(child.getFrameProperty() == null)
				{
					BarrelState state = new BarrelState();
					state.stateCaptured = false;
					state.anchorPoint = child.getAnchorPoint();
					state.opacity = child.getOpacity();
					state.visible = child.isVisible();
					state.z = child.getZ();
					state.zOrder = child.getZOrder();
					child.setFrameProperty(state);
				}

				celllayout.cellToPoint(i, j, cellXY);
				child.getAnchorPoint(anc);
				// cellXY becomes the child's anchor point: the cell origin plus the anchor
				// fraction of the child size, truncated to int. The translation below moves this
				// point onto the ring.
				cellXY[0] = (int)( cellXY[0] + child.getWidth()* anc.x);
				cellXY[1] = (int)(cellXY[1] + child.getHeight()*anc.y);

				// With four cells, step is 90. Index 0 gets 90 and sits at cos 0, centre x plus
				// the radius. Index 1 gets 180 and sits at centre y plus the radius.
				float angle = step * index + offset;

				angle = angle * v;

				float x = centerPoint.x + MathUtils.cosDeg(angle-90) * circleRadius;
				float y = centerPoint.y + MathUtils.sinDeg(angle-90) * circleRadius;


				child.setToTranslationVisual3D((x - cellXY[0]) * v, (y - cellXY[1]) * v,0.0f);
				child.rotateZVisual3D(angle);
			}
			index++;
		}
	}
}

   @Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		state.stateCaptured = true;

		final float normalizedProgress = state.time;
		float widgetSize;
		if (vertical) {
			widgetSize = height;
		} else {
			widgetSize = width;
		}

		Node cscr = state.node;

		float p = Math.abs(normalizedProgress);

		if(cscr instanceof CellLayout2)
		{
			CellLayout2 cellLayout = (CellLayout2) cscr;

			float v = normalizedProgress<0?
					(1.0f+normalizedProgress):p;
			if(v<0.33f)
			{
				layoutCellsPhaseOne(v,cellLayout);
			}
			else if(v<0.67f)
			{
				layoutCellsPhaseTwo(v,cellLayout);
			}
			else
			{
				layoutCellsPhaseThree(v,cellLayout);
			}

			// The layout itself moves by its width, or its height when vertical, times the signed
			// progress.
			cellLayout.setToTranslationVisual3D(vertical ? (0.0f) : (widgetSize * normalizedProgress), vertical ? (widgetSize * normalizedProgress) : 0.0f, 0.0f);
		}
	}

	/**
	 * Phase two: v runs from 0 to 1 over progress 0.33 to 0.66 and adds up to arcAngle degrees.
	 * The cells therefore travel along the ring at full translation.
	 */
	public  void layoutCellsPhaseTwo(float normalV, CellLayout2 celllayout) {
	
	Vector2 centerPoint = new Vector2();
	centerPoint.set(width/2, height/2);
	if(width < height)
	{
		radius = width;
	}else
	{
		radius = height;
	}
	final float circleRadius = radius/2 - centerOffset;
	int index = 0;
	// These locals shadow the stored size fields, which this phase leaves unchanged.
	final int cellCols = celllayout.getColumns();
	final int cellRows = celllayout.getRows();
	final int cellTotal = cellCols * cellRows;
	final float step = 360f / (cellTotal);

	//use 0.0~1.0
	final float v = normalV/0.33f - 1.0f;

	int[] cellXY = new int[2];
	Vector2 anc = new Vector2();
	for(int j = cellRows - 1;j>=0;j--)
	{
		for(int i = 0;i< cellCols;i++)
		{
			final Node child = celllayout.getCell(i, j);
			if (child != null) {
				if(child.getFrameProperty() == null)
				{
					BarrelState state = new BarrelState();
					state.stateCaptured = false;
					state.anchorPoint = child.getAnchorPoint();
					state.opacity = child.getOpacity();
					state.visible = child.isVisible();
					state.z = child.getZ();
					state.zOrder = child.getZOrder();
					child.setFrameProperty(state);
				}
				float angle = step * index + 90.0f + arcAngle * v;

				celllayout.cellToPoint(i, j, cellXY);
				child.getAnchorPoint(anc);
				
				cellXY[0] = (int)( cellXY[0] + child.getWidth()* anc.x);
				cellXY[1] = (int)(cellXY[1] + child.getHeight()*anc.y);
				
				float x = centerPoint.x + MathUtils.cosDeg(angle-90) * circleRadius;
				float y = centerPoint.y + MathUtils.sinDeg(angle-90) * circleRadius;

				child.setToTranslationVisual3D(x-cellXY[0], y-cellXY[1], 0.0f);
				child.rotateZVisual3D(angle);
			}
			index++;
		}
	}
}
   
   public  void layoutCellsPhaseThree(float normalV, CellLayout2 celllayout) {
	   
		int columns = celllayout.getColumns();
		int rows = celllayout.getRows();
		
		final int num = columns * rows;
		final float step = 360f / (num);

		final float offset = 90.0f;

		//use 0.0~1.0
		final float v = (normalV-0.67f)/0.32999998f;

		int index = 0;
		int[] cellXY = new int[2];
		Vector2 anc = new Vector2();
		Vector2 centerPoint = new Vector2();
		centerPoint.set(width/2, height/2);
		if(width < height)
		{
			radius = width;
		}else
		{
			radius = height;
		}
		final float circleRadius = radius/2 - centerOffset;
		for(int j = rows - 1;j>=0;j--)
		{
			for(int i = 0;i< columns;i++)
			{
				final Node child = celllayout.getCell(i, j);
				if (child != null) {
					if(child.getFrameProperty() == null)
					{
						BarrelState state = new BarrelState();
						state.stateCaptured = false;
						state.anchorPoint = child.getAnchorPoint();
						state.opacity = child.getOpacity();
						state.visible = child.isVisible();
						state.z = child.getZ();
						state.zOrder = child.getZOrder();
						child.setFrameProperty(state);
					}

					celllayout.cellToPoint(i, j, cellXY);
					child.getAnchorPoint(anc);
					cellXY[0] = (int)( cellXY[0] + child.getWidth()* anc.x);
					cellXY[1] = (int)(cellXY[1] + child.getHeight()*anc.y);

					// The start angle equals phase two's end, step * index + 90 + arcAngle.
					// Translation and rotation both shrink by (1 - v), so at v = 1 each shown cell
					// sits on its grid slot, unrotated.
					float angle = step * index + offset;
					
					angle += arcAngle;

					float x = centerPoint.x + MathUtils.cosDeg(angle-90) * circleRadius;
					float y = centerPoint.y + MathUtils.sinDeg(angle-90) * circleRadius;


					child.setToTranslationVisual3D(-(cellXY[0]-x) * (1-v), -(cellXY[1]-y) * (1-v),0.0f);
					child.rotateZVisual3D(angle*(1-v));
				}
				index++;
			}
		}
	}
}
