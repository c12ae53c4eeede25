/*
 * Collects the cells that take part in a transition, pairing each with a caller-supplied start
 * state and a fresh end state. animateForward and animateBackward call copyState between the two
 * states of every pair in opposite directions. columns and rows give the grid size.
 */
package com.milarix.uiengine.widgets.celllayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CellTransition
{

	public int							columns, rows;
	public int							offsetX, offsetY;

	public HashMap<CellView, CellState>	startStates					= new HashMap<CellView, CellState>();
	public HashMap<CellView, CellState>	endStates					= new HashMap<CellView, CellState>();

	public ArrayList<CellView>			cells						= new ArrayList<CellView>();

	public boolean						running						= false;

	public void animateForward()
	{
		for (CellView view : startStates.keySet())
		{
			CellState start = startStates.get(view);
			CellState end = endStates.get(view);

			start.copyState(end);
		}
	}

	/**
	 * Adding the same cell again replaces both of its states in the maps, but it also appends a
	 * second entry to cells.
	 */
	public void addCell(CellView cell, CellState state)
	{
		startStates.put(cell, state);
		endStates.put(cell, new CellState());
		cells.add(cell);
	}

	public void animateBackward()
	{
		for (CellView view : endStates.keySet())
		{
			CellState start = startStates.get(view);
			CellState end = endStates.get(view);

			end.copyState(start);
		}
	}

	/**
	 * Grid capacity from columns times rows, not the number of cells added.
	 */
	public int getCellCount()
	{
		return columns * rows;
	}

}
