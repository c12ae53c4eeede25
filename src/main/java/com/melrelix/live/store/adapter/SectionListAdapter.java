/*
 * Wraps a StandardArrayAdapter of SectionListItems and listens to the list view's scrolling to
 * drive a pinned header. Data calls go to the linked adapter, and its changes reach this adapter's
 * own observers through mObserver. Sections are computed by scanning the row titles. On each
 * scroll, the first visible row's title is written into the header by the subclass's change(), or
 * the header is hidden when that row has no title.
 */
package com.melrelix.live.store.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.ui.menu.PinnedHeaderListView;

import java.util.ArrayList;

/**
 * A list of SectionListItems whose section titles are known by row, and whose list view keeps the
 * title of the top row's section pinned above the rows (change() writes it into the header).
 */
public abstract class SectionListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	protected final Context mContext;
	protected StandardArrayAdapter linkedAdapter;
	private final PinnedHeaderListView mListView;
	/**
	 * Passes the linked adapter's change and invalidate events on, so views attached to this
	 * adapter redraw when the rows change.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public SectionListAdapter(Context context, PinnedHeaderListView listView, ArrayList<SectionListItem> list) {
		mContext = context;
		mListView = listView;
		setSectionList(list);
		if (listView != null) {
			// Taking the list view's single scroll listener replaces any listener that was set
			// before.
			listView.setOnScrollListener(this);
		}
	}

	/**
	 * Swaps in a new linked adapter. The observer is removed from the old adapter first, so the
	 * old list no longer triggers redraws; a null list becomes an empty one.
	 */
	public void setSectionList(ArrayList<SectionListItem> list) {
		unRegistObserver();
		linkedAdapter = new StandardArrayAdapter(mContext, 0, list == null ? new ArrayList<SectionListItem>() : list);
		linkedAdapter.registerDataSetObserver(mObserver);
	}

	public void unRegistObserver() {
		if (linkedAdapter != null) {
			linkedAdapter.unregisterDataSetObserver(mObserver);
		}
	}

	/** Writes the section title into the pinned header. */
	protected abstract void change(View header, String text);

	public void destroy() {
		unRegistObserver();
	}

	@Override
	public int getCount() {
		return linkedAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return linkedAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Sections are counted by title changes down the list: the first row is section 0. */
	public int getSectionForPosition(int position) {
		int section = 0;
		// Makes one pass up to position. For example, titles A, A, B, B, C give sections 0, 0, 1,
		// 1, 2, and a position past the end gets the last row's section.
		for (int i = 1; i <= position && i < linkedAdapter.items.size(); i++) {
			if (!TextUtils.equals(linkedAdapter.items.get(i).section, linkedAdapter.items.get(i - 1).section)) {
				section++;
			}
		}
		return section;
	}

	/**
	 * Calls getSectionForPosition for every row, so the cost is quadratic in the list length; it
	 * returns -1 when no row has that section.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < linkedAdapter.items.size(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View header = mListView == null ? null : mListView.getPinnedHeaderView();
		if (header == null) {
			return;
		}
		// A first visible row at or beyond the row count is treated as untitled, which hides the
		// header.
		String section = firstVisibleItem < getCount() ? linkedAdapter.items.get(firstVisibleItem).section : null;
		if (TextUtils.isEmpty(section)) {
			mListView.setPinnedHeaderVisible(false);
		} else {
			change(header, section);
			mListView.setPinnedHeaderVisible(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
