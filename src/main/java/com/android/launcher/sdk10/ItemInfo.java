package com.android.launcher.sdk10;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One item of the launcher: an app, a shortcut, a folder or a widget, with its place in a
 * container. container is -100 for the desktop, -101 for the hotseat, -200 for all apps, -1 while
 * the item is not in the database, and a folder's id for an item inside that folder.
 */
public class ItemInfo {

	/** Row id in the favorites table; -1 until the item is stored. */
	public long id = -1;

	/** 0 app, 1 shortcut, 2 folder, 4 app widget, 8 LQ widget, 1010 online folder, -999 store shortcut. */
	public int itemType;

	public long container = -1;

	public int screen = -1;

	public int cellX = -1;

	public int cellY = -1;

	public int spanX = 1;

	public int spanY = 1;

	public int minSpanX = 1;

	public int minSpanY = 1;

	public int versionCode;

	/** Where a drop landed, for items added by a drop. */
	public int[] dropPos;

	public ItemInfo() {
	}

	public ItemInfo(ItemInfo info) {
		id = info.id;
		itemType = info.itemType;
		container = info.container;
		screen = info.screen;
		cellX = info.cellX;
		cellY = info.cellY;
		spanX = info.spanX;
		spanY = info.spanY;
		minSpanX = info.minSpanX;
		minSpanY = info.minSpanY;
		versionCode = info.versionCode;
	}

	/**
	 * Writes the columns of the favorites row that every item has. Subclasses add their own.
	 */
	public void writeToValues(ContentValues values) {
		values.put("itemType", itemType);
		values.put("container", container);
		values.put("screen", screen);
		values.put("spanX", spanX);
		values.put("spanY", spanY);
	}

	/**
	 * Fills the values of a new or rewritten favorites row.
	 */
	public void onAddToDatabase(ContentValues values) {
		writeToValues(values);
	}

	public void updateValuesWithCoordinates(ContentValues values, int cellX, int cellY) {
		values.put("cellX", cellX);
		values.put("cellY", cellY);
	}

	/** Lets go of the views and data bound to this item; subclasses drop theirs. */
	public void unbind() {
	}

	/** Returns the item to its unbound state. */
	public void reset() {
		unbind();
	}

	/** Frees what the item holds when its list goes away. */
	public void release() {
		unbind();
	}

	/** Reloads what the item shows; subclasses that cache data refresh it. */
	public void refresh() {
	}

	/** The bitmap as PNG bytes, for an icon column. */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Override
	public String toString() {
		return "Item(id=" + id + " type=" + itemType + " container=" + container + " screen=" + screen
				+ " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + ")";
	}
}
