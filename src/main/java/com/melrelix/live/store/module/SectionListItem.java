package com.melrelix.live.store.module;

/**
 * One row of a list with pinned section headers: the row's data and the title of the section it
 * belongs to.
 */
public class SectionListItem {
	public Object item;
	public String section;

	public SectionListItem(Object item, String section) {
		this.item = item;
		this.section = section;
	}

	@Override
	public String toString() {
		return String.valueOf(item);
	}
}
