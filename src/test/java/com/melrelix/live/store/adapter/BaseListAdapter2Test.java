/*
 * Builds an anonymous BaseListAdapter2 whose section 0 has rows of two and whose other sections
 * have rows of three. It feeds the adapter two pages of themes and reads the rows the adapter
 * writes into the cache list it was given. row() renders each cached entry as its section plus the
 * ids in that row. The test then checks item totals and the mapping between sections and
 * positions. Finally it checks that a later first-page call starts over.
 */
package com.melrelix.live.store.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.melrelix.live.store.module.ResData;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.module.Theme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A column's pages become sections by group and rows of the section's width; a next page continues the last row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapter2Test {

	/**
	 * Only the id and group are set; the group decides which section a theme falls into.
	 */
	private static Theme theme(String id, String group) {
		Theme t = new Theme();
		t.setStrId(id);
		t.setGroupName(group);
		return t;
	}

	private static String row(SectionListItem sli) {
		StringBuilder sb = new StringBuilder(sli.section + ":");
		for (ResItem r : ((ResData) sli.item).mResItems) {
			sb.append(((Theme) r).getStrId());
		}
		return sb.toString();
	}

	@Test
	public void pagesFormSectionsAndRows() {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<SectionListItem> cache = new ArrayList<SectionListItem>();
		// The cache passed here is the list the adapter fills, so the test can read the rows
		// straight from it.
		BaseListAdapter2 adapter = new BaseListAdapter2(app, new ListView(app), cache, 0) {
			public void setData(View view, int layoutType, ResItem item, int index, int pos) {
			}

			protected int getLayoutBySection(int section) {
				return 0;
			}

			// "Top" a, b, c at width 2 give rows "ab" and "c". "New" d gives "d", and the next
			// page's e completes it as "de".
			protected int getResourceNumPerRow(int section) {
				return section == 0 ? 2 : 3;
			}
		};
		adapter.setItems(Arrays.<ResItem>asList(theme("a", "Top"), theme("b", "Top"), theme("c", "Top"), theme("d", "New")), true, false);
		adapter.setItems(Arrays.<ResItem>asList(theme("e", "New")), false, true);

		List<String> rows = new ArrayList<String>();
		for (SectionListItem sli : cache) {
			rows.add(row(sli));
		}
		assertEquals(Arrays.asList("Top:ab", "Top:c", "New:de"), rows);
		// Counts the five themes a to e, not the three rows.
		assertEquals(5, adapter.getItemSum());
		// Position 2 is the row "New:de", so it lies in section 1, and section 1 starts at
		// position 2.
		assertEquals(1, adapter.getSectionForPosition(2));
		assertEquals(2, adapter.getPositionForSection(1));

		// With the first flag true again, earlier rows are dropped, leaving only the row holding
		// f.
		adapter.setItems(Arrays.<ResItem>asList(theme("f", "New")), true, true);
		assertEquals(1, adapter.getCount());
	}
}
