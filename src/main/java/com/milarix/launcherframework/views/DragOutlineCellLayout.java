/*
 * Cell layout that swaps in DragOutlineAnimator and draws drop-position outlines as lazily built
 * sprites, one per outline slot. Each sprite is the layout's dragOutlinePixmap at 0.7 opacity with
 * a 3-pixel white frame on top. The sprite is cached in dragOutlineSprites and reused on later
 * calls. visualizeDropLocation passes a throwaway CellView to the superclass when given none, and
 * computeExpandability measures how many free cells lie beyond each edge of a dragged view.
 */
package com.milarix.launcherframework.views;

import android.view.View;

import com.android.launcher.sdk10.CellLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class DragOutlineCellLayout extends CellLayout2
{
	/**
	 * Only stored and returned by the accessors below; -1 until set, and nothing in this class
	 * reads it or sourceIndex.
	 */
	private int targetIndex = -1;
	private int sourceIndex = -1;
	private boolean dragOverlapping = false;

	public DragOutlineCellLayout(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int countX,
			int countY, int cellWidth, int cellHeight, int widthGap, int heightGap, int maxWidthGap, int maxHeightGap) {
		super(width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, countX, countY, cellWidth, cellHeight, widthGap, heightGap,
				maxWidthGap, maxHeightGap);
		// Installs DragOutlineAnimator so outline show and hide actions are its alpha fades.
		this.setCellAnimator(new DragOutlineAnimator());
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}

	public int getTargetIndex() {
		return this.targetIndex;
	}

	public void setSourceIndex(int sourceIndex) {
		this.sourceIndex = sourceIndex;
	}

	public int getSourceIndex() {
		return this.sourceIndex;
	}

	@Override
	protected UIAction showDragOutline(int oldIndex, float cx, float cy) {
		// The sprite cached for this slot is reused and only repositioned and re-animated;
		// otherwise it is built once and stored at this slot, so each oldIndex gets at most one
		// sprite.
		Sprite dragOutLine = dragOutlineSprites[oldIndex];
		if (dragOutLine != null) {
			dragOutLine.setVisible(true);
		} else {
			dragOutLine = new Sprite();

			ManagedPixmapTextureData managedPixmapTextureData = new ManagedPixmapTextureData(dragOutlinePixmap);
			Texture texture = new Texture(managedPixmapTextureData);
			// The override frees the texture once, guarded by isDisposed; it does not dispose
			// dragOutlinePixmap itself.
			Sprite bg = new Sprite(texture) {
				@Override
				public void dispose() {
					if (!isDisposed()) {
						getTexture().dispose();
						super.dispose();
					}
				}
			};
			bg.setOpacity(0.7f);

			// The frame pixmap matches the background size truncated to int, filled with four
			// 3-pixel strips (top, bottom, left, right); for a 100x80 sprite these are rows 0-2
			// and 77-79 and columns 0-2 and 97-99.
			int width = (int) bg.getWidth();
			int height = (int) bg.getHeight();
			int lineWidth = 3;
			final Pixmap borderPixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			borderPixmap.setColor(Color.rgba8888(1f, 1f, 1f, 1f));
			borderPixmap.fillRectangle(0, 0, width, lineWidth);
			borderPixmap.fillRectangle(0, height - lineWidth, width, lineWidth);
			borderPixmap.fillRectangle(0, 0, lineWidth, height);
			borderPixmap.fillRectangle(width - lineWidth, 0, lineWidth, height);

			ManagedPixmapTextureData managedPixmapTextureData1 = new ManagedPixmapTextureData(borderPixmap);
			Texture texture1 = new Texture(managedPixmapTextureData1);
			// This sprite is the only holder of borderPixmap, so its dispose frees both the
			// texture and the pixmap.
			Sprite border = new Sprite(texture1) {
				@Override
				public void dispose() {
					if (!isDisposed()) {
						getTexture().dispose();
						borderPixmap.dispose();
						super.dispose();
					}
				}
			};

			dragOutLine.addChild(bg, bg.getZOrder(), "background");

			// The border is added after the background so the frame is drawn over it.
			dragOutLine.addChild(border, border.getZOrder(), "border");

			this.addChild(dragOutLine);
			dragOutlineSprites[oldIndex] = dragOutLine;
		}
		// Runs for both new and reused sprites, so a cached outline follows the new cell centre.
		dragOutLine.setPosition(cx, cy);

		// When the animator returns no action the outline is hidden at once, and null is returned
		// to the caller.
		UIAction animation = cellAnimator.createShowAction(dragOutLine);
		if (animation != null) {
			dragOutLine.runAction(animation);
		} else {
			dragOutLine.setVisible(false);
		}

		return animation;
	}

	/*
	 * Uses a temporary cell view when none is given and disposes it afterwards.
	 */
	@Override
	public void visualizeDropLocation(CellView targetCell, Pixmap dragOutline, int left, int top, int mCountX, int mCountY) {
		// init records whether the caller supplied the cell; only a CellView created here is
		// disposed after the superclass call.
		boolean init = true;
		if(targetCell== null){
			init = false;
			targetCell = new CellView();
		}
		super.visualizeDropLocation(targetCell, dragOutline, left, top, mCountX, mCountY);
		if(!init && targetCell!= null){
			targetCell.dispose();
		}
	}
	
	/**
	 * Fills directionVector[0..3] with the count of contiguous free columns to the left, free rows
	 * below lowerY, free columns to the right and free rows past the bottom. Each step checks the
	 * whole span, so one occupied cell stops that direction. Example: a 1x1 view at x=2, y=0 with
	 * occupied[0][0] true and occupied[1][0] false gives [0]=1. The array needs at least 4 slots,
	 * and the view's layout params must be CellLayout.CellLayoutParams.
	 */
	public void computeExpandability(View dragView, int[] directionVector) {
		CellLayout.CellLayoutParams lp = (CellLayout.CellLayoutParams) dragView.getLayoutParams();
		int lowerX = lp.cellX;
		int lowerY = lp.cellY;
		// upperX is the last column the view covers; the fourth scan instead starts at lowerY +
		// cellVSpan, the first row past the view.
		int upperX = lp.cellX + lp.cellHSpan - 1;

		directionVector[0] = 0;
		for (int x = lowerX - 1; x >= 0; x--) {
			boolean solution = false;
			for (int y = lowerY; y < lowerY + lp.cellVSpan; y++) {
				if (this.occupied[x][y]) {
					solution = true;
					break;
				}
			}
			if (solution) {
				break;
			}
			directionVector[0] = directionVector[0] + 1;
		}

		directionVector[1] = 0;
		for (int y = lowerY - 1; y >= 0; y--) {
			boolean solution = false;
			for (int x = lowerX; x < lowerX + lp.cellHSpan; x++) {
				if (this.occupied[x][y]) {
					solution = true;
					break;
				}
			}
			if (solution) {
				break;
			}
			directionVector[1] = directionVector[1] + 1;
		}

		directionVector[2] = 0;
		// countX and countY bound the two outward scans, while the other two stop at index 0.
		for (int x = upperX + 1; x < countX; x++) {
			boolean solution = false;
			for (int y = lowerY; y < lowerY + lp.cellVSpan; y++) {
				if (this.occupied[x][y]) {
					solution = true;
					break;
				}
			}
			if (solution) {
				break;
			}
			directionVector[2] = directionVector[2] + 1;
		}
		{
			directionVector[3] = 0;
			for (int y = lowerY + lp.cellVSpan; y < countY; y++) {
				boolean solution = false;
				for (int x = lowerX; x < lowerX + lp.cellHSpan; x++) {
					if (this.occupied[x][y]) {
						solution = true;
						break;
					}
				}
				if (solution) {
					break;
				}
				directionVector[3] = directionVector[3] + 1;
			}
		}
	}

	/**
	 * Only the field changes; nothing else in this class reads dragOverlapping.
	 */
	void setDragOverlapping(boolean value) {
		if (this.dragOverlapping != value) {
			this.dragOverlapping = value;
		}
	}

}
