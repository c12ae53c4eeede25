package com.milarix.launcherframework.utils;

import android.content.Context;
import android.content.res.Resources;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;

/**
 * Grid arithmetic for cell layouts, and the workspace grid that the rest of the launcher sizes
 * its items by.
 * <p>
 * The free space beside the cells is shared by the gaps between cells and the two paddings; the
 * ratio passed to computeLayout is the size of one padding relative to one gap, so 0.5 spreads the
 * cells evenly and 1 makes each padding as wide as a gap.
 */
public class CellSizeUtils {

	/** A computed grid: counts, total size, paddings and gaps, all in pixels. */
	public static class CellConfig {
		public int countX;
		public int countY;
		public int width;
		public int height;
		public int paddingLeft;
		public int paddingTop;
		public int paddingRight;
		public int paddingBottom;
		public int widthGap;
		public int heightGap;
		/** The largest gaps the layout may open when it reorders; the computed gaps. */
		public int maxGapX;
		public int maxGapY;
	}

	private static int sCellWidth = -1;
	private static int sCellHeight = -1;
	private static CellConfig sWorkspace;

	/**
	 * Grid with as many cells as fit in width x height.
	 */
	public static CellConfig computeLayout(float ratio, float width, float height, int cellWidth,
			int cellHeight) {
		int countX = cellWidth > 0 ? Math.max(1, (int) (width / cellWidth)) : 1;
		int countY = cellHeight > 0 ? Math.max(1, (int) (height / cellHeight)) : 1;
		return computeLayout(ratio, width, height, countX, countY, cellWidth, cellHeight);
	}

	/**
	 * Grid of countX x countY cells in width x height. Example: width 1000, 4 cells of 200 and
	 * ratio 0.5 give a gap of 200 / 4 = 50 and paddings of 25.
	 */
	public static CellConfig computeLayout(float ratio, float width, float height, int countX,
			int countY, int cellWidth, int cellHeight) {
		CellConfig config = new CellConfig();
		config.countX = countX;
		config.countY = countY;
		config.width = (int) width;
		config.height = (int) height;

		float freeX = Math.max(0, width - countX * cellWidth);
		float freeY = Math.max(0, height - countY * cellHeight);
		float gapX = gap(freeX, countX, ratio);
		float gapY = gap(freeY, countY, ratio);
		config.widthGap = (int) gapX;
		config.heightGap = (int) gapY;
		config.paddingLeft = (int) ((freeX - gapX * (countX - 1)) / 2);
		config.paddingRight = config.paddingLeft;
		config.paddingTop = (int) ((freeY - gapY * (countY - 1)) / 2);
		config.paddingBottom = config.paddingTop;
		config.maxGapX = config.widthGap;
		config.maxGapY = config.heightGap;
		return config;
	}

	private static float gap(float free, int count, float ratio) {
		float parts = (count - 1) + 2 * ratio;
		if (count <= 1 || parts <= 0) {
			return 0;
		}
		return free / parts;
	}

	/** Records the workspace's grid; every later size and count query answers from it. */
	public static void setWorkspaceLayout(CellConfig config, int cellWidth, int cellHeight) {
		sWorkspace = config;
		sCellWidth = cellWidth;
		sCellHeight = cellHeight;
	}

	public static int getCellWidth() {
		if (sCellWidth < 0) {
			sCellWidth = (int) resources().getDimension(R.dimen.lf_workspace_cell_width);
		}
		return sCellWidth;
	}

	public static int getCellHeight() {
		if (sCellHeight < 0) {
			sCellHeight = (int) resources().getDimension(R.dimen.lf_workspace_cell_height);
		}
		return sCellHeight;
	}

	public static int getWidthGap() {
		return sWorkspace != null ? sWorkspace.widthGap : 0;
	}

	public static int getHeightGap() {
		return sWorkspace != null ? sWorkspace.heightGap : 0;
	}

	public static int getHStartPadding() {
		return sWorkspace != null ? sWorkspace.paddingLeft : 0;
	}

	public static int getVStartPadding() {
		return sWorkspace != null ? sWorkspace.paddingTop : 0;
	}

	public static int getCountX() {
		return sWorkspace != null ? sWorkspace.countX
				: LauncherConfig.getDefaultCellCountX(UIAndroidHelper.getContext());
	}

	public static int getCountY() {
		return sWorkspace != null ? sWorkspace.countY
				: LauncherConfig.getDefaultCellCountY(UIAndroidHelper.getContext());
	}

	/** Width of spanX cells and the gaps between them. */
	public static int getWidthForSpan(int spanX) {
		return spanX * getCellWidth() + (spanX - 1) * getWidthGap();
	}

	public static int getHeightForSpan(int spanY) {
		return spanY * getCellHeight() + (spanY - 1) * getHeightGap();
	}

	/**
	 * Lower-left corner of a cell inside the layout's padding, as CellView lays its children out.
	 */
	public static int[] getCellPosition(Context context, int cellX, int cellY) {
		return new int[] { cellX * (getCellWidth() + getWidthGap()),
				cellY * (getCellHeight() + getHeightGap()) };
	}

	private static Resources resources() {
		return UIAndroidHelper.getContext().getResources();
	}
}
