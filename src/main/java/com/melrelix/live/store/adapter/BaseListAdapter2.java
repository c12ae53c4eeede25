package com.melrelix.live.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelix.live.common.util.MResource;
import com.melrelix.live.store.module.ResData;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A store column: resources grouped into sections by group name, shown as rows of up to four
 * cells (getResourceNumPerRow of the section) with the section's title above its first row.
 * Subclasses bind one resource into one cell and pick each section's row layout.
 */
public abstract class BaseListAdapter2 extends BaseAdapter {
	/** Row layouts by section: 0, 1, and every later section. */
	private static final int VIEW_TYPES = 3;

	protected final Context mContext;
	protected final ListView mListView;
	/** The column this adapter shows. */
	protected final int mCurrIndex;
	/** The rows; the fragment's cache list of the column, kept as it is filled. */
	private final ArrayList<SectionListItem> mItems;
	/** Section index of each row. */
	private final ArrayList<Integer> mRowSections = new ArrayList<Integer>();
	private int mItemSum;
	private final LayoutInflater mInflater;

	public BaseListAdapter2(Context context, ListView listView, ArrayList<SectionListItem> items, int currIndex) {
		mContext = context;
		mListView = listView;
		mCurrIndex = currIndex;
		mItems = items != null ? items : new ArrayList<SectionListItem>();
		mInflater = LayoutInflater.from(context);
		rebuildIndex();
	}

	/** Binds one resource into the cell view; index is the cell 0..3 of row pos. */
	public abstract void setData(View view, int layoutType, ResItem item, int index, int pos);

	protected abstract int getLayoutBySection(int section);

	protected abstract int getResourceNumPerRow(int section);

	/** Recomputes row sections and the resource count from the rows (e.g. the fragment's cache). */
	private void rebuildIndex() {
		mRowSections.clear();
		mItemSum = 0;
		int section = -1;
		String last = null;
		for (int i = 0; i < mItems.size(); i++) {
			SectionListItem sli = mItems.get(i);
			if (i == 0 || !TextUtils.equals(last, sli.section)) {
				section++;
				last = sli.section;
			}
			mRowSections.add(section);
			mItemSum += ((ResData) sli.item).mResItems.size();
		}
	}

	/**
	 * Adds a page of resources (clear: replacing what was shown). Consecutive resources of one
	 * group form a section; a page continuing the last group fills its last row first.
	 */
	public void setItems(List<ResItem> items, boolean clear, boolean loadedAll) {
		if (clear) {
			mItems.clear();
			mRowSections.clear();
			mItemSum = 0;
		}
		for (ResItem item : items) {
			String group = item.getGroupName() == null ? "" : item.getGroupName();
			int n = mItems.size();
			SectionListItem lastRow = n == 0 ? null : mItems.get(n - 1);
			int section = n == 0 ? 0 : mRowSections.get(n - 1);
			if (lastRow != null && TextUtils.equals(lastRow.section, group)) {
				ResData data = (ResData) lastRow.item;
				if (data.mResItems.size() < data.mLayoutType) {
					data.mResItems.add(item);
					mItemSum++;
					continue;
				}
			} else if (lastRow != null) {
				section++;
			}
			ResData data = new ResData();
			data.mLayoutType = getResourceNumPerRow(section);
			data.mResItems.add(item);
			mItems.add(new SectionListItem(data, group));
			mRowSections.add(section);
			mItemSum++;
		}
		notifyDataSetChanged();
	}

	public ArrayList<SectionListItem> getItems() {
		return mItems;
	}

	/** How many resources the rows hold: the offset of the next page. */
	public int getItemSum() {
		return mItemSum;
	}

	public int getSectionForPosition(int position) {
		return position >= 0 && position < mRowSections.size() ? mRowSections.get(position) : -1;
	}

	public int getPositionForSection(int section) {
		return mRowSections.indexOf(section);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPES;
	}

	@Override
	public int getItemViewType(int position) {
		return Math.min(getSectionForPosition(position), VIEW_TYPES - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(getLayoutBySection(getSectionForPosition(position)), parent, false);
			ViewHolder holder = new ViewHolder();
			holder.header_index = (TextView) v.findViewById(MResource.getIdByName(mContext, "id", "header_index"));
			holder.item0 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail0"));
			holder.item1 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail1"));
			holder.item2 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail2"));
			holder.item3 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail3"));
			v.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		SectionListItem sli = mItems.get(position);
		ResData data = (ResData) sli.item;
		View[] cells = { holder.item0, holder.item1, holder.item2, holder.item3 };
		for (int i = 0; i < cells.length; i++) {
			if (cells[i] == null) {
				continue;
			}
			if (i < data.mResItems.size()) {
				cells[i].setVisibility(View.VISIBLE);
				setData(cells[i], data.mLayoutType, data.mResItems.get(i), i, position);
			} else {
				// A short last row keeps the empty cells' room inside the row's width.
				cells[i].setVisibility(i < data.mLayoutType ? View.INVISIBLE : View.GONE);
			}
		}
		if (holder.header_index != null) {
			int section = getSectionForPosition(position);
			boolean first = getPositionForSection(section) == position;
			holder.header_index.setText(sli.section);
			holder.header_index.setVisibility(first && !TextUtils.isEmpty(sli.section) ? View.VISIBLE : View.GONE);
		}
		return v;
	}

	/** The views of one row: the section title and up to four cells. */
	public static class ViewHolder {
		public TextView header_index;
		public View item0;
		public View item1;
		public View item2;
		public View item3;
	}
}
