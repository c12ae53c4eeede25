/*
 * Plain ArrayAdapter of section list items that also exposes its backing list directly as the
 * public items field.
 */
package com.melrelix.live.store.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.melrelix.live.store.module.SectionListItem;

import java.util.ArrayList;

public class StandardArrayAdapter extends ArrayAdapter<SectionListItem> {
	final public ArrayList<SectionListItem> items;

	public StandardArrayAdapter(Context context, int resource,
			ArrayList<SectionListItem> items) {
		super(context, resource, items);

		this.items = items;
	}
}
