/*
 * Positions launcher items on a fixed grid whose cell size, gaps and paddings come from
 * CellSizeUtils. Children must carry CellLayoutParams; onMeasure turns each child's cell position
 * and span into a pixel size and position through layoutInCell, gives newly added children an id,
 * and measures each at exactly that size. onLayout only places children at the stored pixel
 * values, so it relies on a measure pass having run first. The y value counts up from the bottom
 * of the grid height rather than down from the top.
 */
package com.android.launcher.sdk10;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.LauncherUtils;

/**
 * A ViewGroup that allocates children by cell, much the way GridLayout works (but simpler, as
 * this just manages a rectangle of cells, and doesn't require row and column specifiers, etc.
 */
public class CellLayout extends ViewGroup {
    /**
     * These are read once when the layout is built; the values are plain ints held by this
     * instance.
     */
    private int cellWidth = CellSizeUtils.getCellWidth();
    private int cellHeight = CellSizeUtils.getCellHeight();
    private int hStartPadding = CellSizeUtils.getHStartPadding();
    private int vStartPadding = CellSizeUtils.getVStartPadding();
    private int widthGap = CellSizeUtils.getWidthGap();
    private int heightGap = CellSizeUtils.getHeightGap();
    private boolean measured;
    
    private int topInset;
    private int bottomInset;
    private int clickPadding;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Both margins are subtracted from the screen height in onMeasure to get the grid height;
        // clickPadding is added to each child's y.
        topInset = LauncherConfig.getCelllayoutMarginTop(context);
        bottomInset = LauncherConfig.getCelllayoutMarginBottom(context);
        clickPadding = (int) context.getResources().getDimension(R.dimen.lf_widget_click_padding);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // params must already be CellLayoutParams; any other type, such as default ViewGroup
        // params, fails this cast. dirty makes the next onMeasure give the child an id.
        CellLayoutParams cellParams = (CellLayoutParams) params;
        cellParams.dirty = true;
        super.addView(child, index, params);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CellLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are still measured but are not placed.
            if (child.getVisibility() == GONE) continue;

            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            int childLeft = lp.pixelX;
            int childTop = lp.pixelY;
            child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The incoming measure specs are ignored: the layout always takes the screen size minus
    	// the status bar.
    	int []launcherSize = LauncherUtils.getScreenSizeWithoutStatusBar(getContext());
    	int widthSpecSize = launcherSize[0];
    	int heightSpecSize = launcherSize[1];
    	int cellLayoutHeight = heightSpecSize - topInset - bottomInset;
        measured = true;
        
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams)child.getLayoutParams();
            if (measured) {
                // Runs before the id step because the id is built from the pixel position computed
                // here.
                lp.layoutInCell(cellLayoutHeight, cellWidth, cellHeight, widthGap, heightGap, 
                		hStartPadding, vStartPadding, 
                		clickPadding);
            }

            if (lp.dirty) {
                // Packs the layout id and the child's pixel position into one int, keeping only
                // the low 8 bits of each; e.g. id 1, pixelX 300, pixelY 20 gives 1<<16 | 44<<8 |
                // 20 = 76820.
                child.setId((getId() & 0xFF) << 16 | (lp.pixelX & 0xFF) << 8 | (lp.pixelY & 0xFF));
                lp.dirty = false;
            }
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childheightMeasureSpec);
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    public static class CellLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Horizontal location of the item in the grid.
         */
        @ViewDebug.ExportedProperty
        public int cellX;

        /**
         * Vertical location of the item in the grid.
         */
        @ViewDebug.ExportedProperty
        public int cellY;

        /**
         * Number of cells spanned horizontally by the item.
         */
        @ViewDebug.ExportedProperty
        public int cellHSpan;

        /**
         * Number of cells spanned vertically by the item.
         */
        @ViewDebug.ExportedProperty
        public int cellVSpan;

        /**
         * x position of widget on screen.
         */
        @ViewDebug.ExportedProperty
        int pixelX;

        /**
         * y position of widget on screen.
         */
        @ViewDebug.ExportedProperty
        int pixelY;
        
        // set when added, cleared once the child's id has been assigned
        boolean dirty;
        
        
        /**
         * Inflated params default to a 1x1 span at cell 0,0.
         */
        public CellLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            cellHSpan = 1;
            cellVSpan = 1;
        }

        public CellLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public CellLayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT is only a starting value; layoutInCell overwrites width and height.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
        
        public void layoutInCell(int cellLayoutHeight, int cellWidth, int cellHeight, int widthGap, int heightGap, int hStartPadding, int vStartPadding, int clickPadding) {
        	int myCellHSpan = cellHSpan;
        	int myCellVSpan = cellVSpan;
        	int myCellX = cellX;
        	int myCellY = cellY;
 
        	
            // A span counts the gaps between its cells but none after the last; e.g. 2 cells of 80
            // with gap 8 and no margins gives 2*80+8 = 168.
            width = myCellHSpan * cellWidth + ((myCellHSpan - 1) * widthGap) - leftMargin - rightMargin;
            height = myCellVSpan * cellHeight + ((myCellVSpan - 1) * heightGap) - topMargin - bottomMargin;
           
            pixelX = hStartPadding + (cellWidth + widthGap) * myCellX + leftMargin;
            int gdxY = vStartPadding + (cellHeight + heightGap) * myCellY +topMargin;
            // Flips the top-down grid offset into a bottom-up y: with grid height 1000,
            // vStartPadding 20, cellHeight 100, heightGap 10, cellY 2, span 1 and no margins or
            // click padding, gdxY = 20+110*2 = 240 and pixelY = 1000-240-100 = 660.
            pixelY = cellLayoutHeight - gdxY - height + clickPadding;
        }
    }
}
