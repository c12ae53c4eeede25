package com.android.launcher.sdk10;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Rectangle;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.BaseWorkspace;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Android side of the desktop: one CellLayout per page, holding the host views of the app
 * widgets placed on that page. The host views draw into bitmaps that the scene shows, so this view
 * sits behind the GL view. Pages follow the scene's pages: they are added as widgets need them and
 * removed when the scene removes a page.
 */
public class Workspace extends FrameLayout {

	private final ArrayList<CellLayout> pages = new ArrayList<CellLayout>();

	private int currentPage;

	public Workspace(Context context) {
		super(context);
	}

	/** Starts over with pageCount empty pages, showing currentPage. */
	public void initPages(int currentPage, int pageCount) {
		removeAllViews();
		pages.clear();
		for (int i = 0; i < pageCount; i++) {
			addPage();
		}
		setCurrentPage(currentPage);
	}

	private CellLayout addPage() {
		CellLayout page = new CellLayout(getContext());
		page.setId(pages.size() + 1);
		pages.add(page);
		addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		page.setVisibility(pages.size() - 1 == currentPage ? View.VISIBLE : View.INVISIBLE);
		return page;
	}

	private void setCurrentPage(int page) {
		currentPage = Math.max(0, Math.min(page, pages.size() - 1));
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == currentPage ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Puts the widget's host view on the page in the widget's cells, and links the host view to
	 * the scene node that shows it. bounds is where the node is on the screen.
	 */
	public void attachWidget(LauncherWidgetView widgetView, int screen, Rectangle bounds) {
		ItemInfo info = widgetView.getItemInfo();
		if (!(info instanceof LauncherAppWidgetInfo) || screen < 0) {
			return;
		}
		LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) info;
		AppWidgetHostView hostView = widgetInfo.getHostView();
		if (hostView == null) {
			return;
		}
		removeFromParent(hostView);
		while (pages.size() <= screen) {
			addPage();
		}
		if (hostView instanceof LauncherWidgetHostView) {
			((LauncherWidgetHostView) hostView).setAppWidgetView(widgetView);
		}
		hostView.setMinimumWidth((int) bounds.width);
		hostView.setMinimumHeight((int) bounds.height);
		pages.get(screen).addView(hostView, new CellLayout.CellLayoutParams(widgetInfo.cellX,
				widgetInfo.cellY, widgetInfo.spanX, widgetInfo.spanY));
	}

	/** Takes the widget's host view off its page and unlinks it from the scene node. */
	public void detachWidget(LauncherWidgetView widgetView) {
		ItemInfo info = widgetView.getItemInfo();
		if (!(info instanceof LauncherAppWidgetInfo)) {
			return;
		}
		AppWidgetHostView hostView = ((LauncherAppWidgetInfo) info).hostView;
		if (hostView == null) {
			return;
		}
		removeFromParent(hostView);
		if (hostView instanceof LauncherWidgetHostView) {
			((LauncherWidgetHostView) hostView).clearAppWidgetView();
		}
	}

	/** Removes the pages at these indices, counted before any of them is removed. */
	public void removeScreens(ArrayList<Integer> screens) {
		ArrayList<Integer> sorted = new ArrayList<Integer>(screens);
		Collections.sort(sorted, Collections.<Integer>reverseOrder());
		for (Integer screen : sorted) {
			removeScreen(screen);
		}
		setCurrentPage(currentPage);
	}

	private void removeScreen(int screen) {
		if (screen < 0 || screen >= pages.size()) {
			return;
		}
		CellLayout page = pages.remove(screen);
		removeView(page);
		if (screen < currentPage) {
			currentPage--;
		}
	}

	/**
	 * The scene added or removed pages: pages are added here up to its page count, and its current
	 * page is shown. Removed pages go through removeScreens and updateIndicatorTo.
	 */
	public void updateIndicator() {
		LauncherScene scene = ((Launcher) getContext()).getMainScene();
		if (scene == null || scene.getWorkspace() == null || scene.getWorkspace().getWorkspace() == null) {
			return;
		}
		BaseWorkspace sceneWorkspace = scene.getWorkspace().getWorkspace();
		while (pages.size() < sceneWorkspace.getPageCount()) {
			addPage();
		}
		setCurrentPage(sceneWorkspace.getCurrentPage());
	}

	/** The scene removed its page at this index: the page here goes too. */
	public void updateIndicatorTo(int removedPage) {
		removeScreen(removedPage);
		setCurrentPage(currentPage);
	}

	private static void removeFromParent(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
