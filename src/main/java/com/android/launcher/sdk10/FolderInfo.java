package com.android.launcher.sdk10;

import android.content.ContentValues;

import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A user folder: a title and the items inside it. The folder's icon and its open view listen to
 * changes of the contents and of the title.
 */
public class FolderInfo extends FolderBase {

	/** The title as plain text, kept for sorting. */
	public String caption;

	private final ArrayList<ItemInfo> contents = new ArrayList<ItemInfo>();

	private final ArrayList<FolderListener> listeners = new ArrayList<FolderListener>();

	private Comparator<ItemInfo> comparator;

	private BaseFolderView folder;

	private FolderIcon folderIcon;

	public FolderInfo() {
		itemType = 2;
	}

	/** A copy with the same place, title and contents, without listeners. */
	public FolderInfo(FolderInfo info) {
		super(info);
		caption = info.caption;
		comparator = info.comparator;
		contents.addAll(info.contents);
	}

	public ArrayList<ItemInfo> getContents() {
		return contents;
	}

	public void add(ItemInfo item) {
		add(item, comparator);
	}

	/** Adds the item, keeps the contents sorted by the comparator if one is given, and tells the listeners. */
	public void add(ItemInfo item, Comparator<ItemInfo> comparator) {
		if (contents.contains(item)) {
			return;
		}
		contents.add(item);
		if (comparator != null) {
			Collections.sort(contents, comparator);
		}
		for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
			listener.onAdd(item);
		}
		itemsChanged(true);
	}

	/** Removes the item for good. */
	public void remove(ItemInfo item) {
		removeItem(item, true);
	}

	public void removeItem(ItemInfo item) {
		removeItem(item, true);
	}

	/**
	 * Removes the item. permanent is false when its app is only unavailable for now (an unmounted
	 * SD card), so an emptied folder keeps its row.
	 */
	public void removeItem(ItemInfo item, boolean permanent) {
		if (!contents.remove(item)) {
			return;
		}
		for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
			listener.onRemove(item);
		}
		itemsChanged(permanent);
	}

	public void removeContent(ItemInfo item, boolean permanent) {
		removeItem(item, permanent);
	}

	/**
	 * Tells the listeners that the folder is gone, then empties it. The listeners are told first:
	 * an open view that closes on this must not take the folder for emptied by the user and
	 * delete the rows of the apps that are leaving it.
	 */
	public void clearItems() {
		for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
			listener.onFolderRemoved();
		}
		listeners.clear();
		contents.clear();
	}

	public void sort(Comparator<ItemInfo> comparator) {
		if (comparator != null) {
			Collections.sort(contents, comparator);
		}
	}

	public void setComparator(Comparator<ItemInfo> comparator) {
		this.comparator = comparator;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		caption = title != null ? title.toString() : null;
		for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
			listener.onTitleChanged(title);
		}
	}

	public boolean isOpen() {
		return isOpened();
	}

	/**
	 * A folder is never full: its open view lays the contents out three to a row and adds a row
	 * for every three more items, scrolling past four rows.
	 */
	public boolean isFull() {
		return false;
	}

	public void addListener(FolderListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(FolderListener listener) {
		listeners.remove(listener);
	}

	/** The open view of this folder: it listens to the contents and the title from now on. */
	public void setFolder(BaseFolderView folder) {
		if (this.folder != null) {
			listeners.remove(this.folder);
		}
		this.folder = folder;
		if (folder != null) {
			addListener(folder);
		}
	}

	public BaseFolderView getFolder() {
		return folder;
	}

	public void setFolderIcon(FolderIcon folderIcon) {
		this.folderIcon = folderIcon;
	}

	public FolderIcon getFolderIcon() {
		return folderIcon;
	}

	private void itemsChanged(boolean permanent) {
		for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
			listener.onItemsChanged(permanent);
		}
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("title", title != null ? title.toString() : null);
	}

	@Override
	public void unbind() {
		listeners.clear();
		folder = null;
		folderIcon = null;
	}

	@Override
	public String toString() {
		return "FolderInfo(title=" + title + " items=" + contents.size() + " " + super.toString() + ")";
	}

	/**
	 * Told about changes of a folder: its icon and its open view implement this.
	 */
	public interface FolderListener {
		void onAdd(ItemInfo item);

		void onRemove(ItemInfo item);

		void onTitleChanged(CharSequence title);

		/** permanent is false when the change comes from apps that are only unavailable. */
		void onItemsChanged(boolean permanent);

		void onFolderRemoved();
	}
}
