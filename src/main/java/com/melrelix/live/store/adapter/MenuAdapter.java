/*
 * Feeds the store's side-menu ListView. Each entry of the given list is an Item, drawn as one row
 * showing its title and, when it has one, a left icon. setActivePosition marks one row as selected
 * and gives its title the selected color. The adapter keeps a reference to the caller's list, so
 * changes to that list appear after the next notify.
 */
package com.melrelix.live.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrelix.live.common.util.MResource;
import com.melrelix.live.store.module.Item;

import java.util.List;

/**
 * The store's side menu: one row a tab (layout nq_menu_row_item), the active tab's row marked.
 */
public class MenuAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<Object> mItems;
	/**
	 * -1 matches no row, so no row is marked until setActivePosition is called.
	 */
	private int mActivePosition = -1;

	public MenuAdapter(Context context, List<Object> items) {
		mContext = context;
		mItems = items;
	}

	/** Marks the row of the tab shown. */
	public void setActivePosition(int position) {
		mActivePosition = position;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "nq_menu_row_item"),
					parent, false);
		}
		// The list is typed as Object, so every entry must be an Item or this cast fails.
		Item item = (Item) mItems.get(position);
		TextView title = (TextView) v.findViewById(MResource.getIdByName(mContext, "id", "title"));
		title.setText(item.mTitle);
		// An icon id of 0 means the row has no icon, and the drawables are left unchanged.
		if (item.mIconRes != 0) {
			title.setCompoundDrawablesWithIntrinsicBounds(item.mIconRes, 0, 0, 0);
		}
		// Both the selected state and the title color are set on every bind, because a recycled
		// row can still carry the previous row's marking.
		v.setSelected(position == mActivePosition);
		title.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color",
				position == mActivePosition ? "nq_text_store_column_title_selected" : "nq_text_store_column_title")));
		return v;
	}
}
