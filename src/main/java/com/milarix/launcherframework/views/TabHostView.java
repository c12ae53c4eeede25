package com.milarix.launcherframework.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The TabHostView control provides a tab strip where each item in the control corresponds to a small button labeled using a string. Selecting a tab
 * displays another node associated with that button.
 * 
 */
public abstract class TabHostView extends UIView
{
	/**
	 * the position of the tab widget relative to the content view
	 * 
	 */
	public enum TabPosition
	{
		/**
		 * Top.
		 */
		Top,
		/**
		 * Bottom.
		 */
		Bottom
	}

	/**
	 * Separate from TabPosition; it only decides where a Top-positioned host places itself in
	 * selectTab.
	 */
	public enum Placement
	{
		Top,
		Bottom
	}

	/**
	 * An item made of an optional icon and a text label.
	 */
	public static class IconTextItem extends UIView
	{

		private LabelTTF label;
		/**
		 * Gap between icon and label, scaled by screen density; at density 2 it is 10.
		 */
		private float spacing = Gdx.graphics.getDensity() * 5;

		/**
		 * Instantiates a new icon text item.
		 * 
		 * @param image
		 *            the image
		 * @param text
		 *            the text
		 */
		public IconTextItem(Sprite image, LabelTTF text) {
			label = text;
			// Extra downward shift applied to the label, used only when an icon is present.
			int offset = UIAndroidHelper.getContext().getResources().getInteger(R.integer.lf_droptarget_offset);
			// Positions are centre points. With icon width 40, spacing 10 and label width 60, the
			// item is 110 wide and the label centre sits at x = 80. If the image is given without
			// text, or both are null, nothing is added and the size is not set.
			if (image != null && text != null) {
				float height = Math.max(image.getHeight(), text.getHeight());
				float width = image.getWidth() + spacing + text.getWidth();
				setSize(width, height);
				image.setPosition(image.getWidth() / 2, height / 2);
				text.setPosition(image.getWidth() + spacing + text.getWidth() / 2, height / 2 - offset);
				addChild(image);
				addChild(text);
			} else if (image == null && text != null) {
				float height = text.getHeight();
				float width = text.getWidth();
				setSize(width, height);
				text.setPosition(text.getWidth() / 2, height / 2);
				addChild(text);
			}
		}

		/**
		 * Gets the label.
		 * 
		 * @return the label
		 */
		public LabelTTF getLabel() {
			return label;
		}

	}

	private static String TAG = TabContentView.class.getSimpleName();
	protected HashMap<TabItem, Node> tabContents = new HashMap<TabItem, Node>();
	protected TabItem selectedTab;
	protected TabBar tabWidget;
	protected TabPosition tabPosition;
	protected TabContentView tabView;
	protected Node contentView;
	protected Placement centerPlacement;

	/**
	 * Instantiates a new tab host widget.
	 * 
	 * @param config
	 *            the configure path
	 * @param location
	 *            {@link TabPosition}
	 */
	public TabHostView(String config, TabPosition location) {
		// parseConfig runs before the create methods so that overrides of them can use what it
		// read. The content view is attached first, at z -1, so it stays behind the tab view and
		// the tab widget. If parsing throws SerializationException, the stack trace is printed and the
		// exception is rethrown, so no half-built host is returned.
		tabPosition = location;
		try {
			XmlReader xmlReader = new XmlReader();
			FileHandle handle = AssetPathResolver.getInstance().resolve(config);
			XmlReader.Element element = xmlReader.parse(handle);
			parseConfig(element);
			tabView = createTabView();
			tabWidget = createTabWidget();
			contentView = createContentView();

			tabView.load(element);
			tabWidget.load(element);
			attachContentView();
			attachTabView();
			attachTabWidget();
			layoutChildren(tabView, tabWidget);
			initLayout();
		} catch (SerializationException e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * centerPlacement is assigned only after the delegated constructor returns. During
	 * construction, including initLayout, it is still null.
	 */
	public TabHostView(String config, TabPosition location, Placement centerLocation) {
		this(config, location);
		centerPlacement = centerLocation;
	}

	/**
	 * Gets the header height.
	 * 
	 * @return the header height
	 */
	public float getHeaderHeight() {
		return tabWidget.getHeight();
	}

	/**
	 * get the tabposition of this view.
	 * 
	 * @return the tab position {@link TabPosition#Top} or {@link TabPosition#Bottom}
	 */
	public TabPosition getTabPosition() {
		return tabPosition;
	}

	/**
	 * Gets the selected tab.
	 * 
	 * @return the selected tab
	 */public TabItem getSelectedTab() {
			return selectedTab;
		}

	@Override
	public void setHeight(float height) {
		// contentView is null until the constructor creates it. Until then, resizing only affects
		// this view.
		super.setHeight(height);
		if (contentView != null)
			contentView.setHeight(height);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if (contentView != null)
			contentView.setWidth(width);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		if (contentView != null)
			contentView.setSize(width, height);
	}

	/**
	 * parse the configuration element.
	 * 
	 * @param configFile
	 *            the configture element
	 */
	protected abstract void parseConfig(XmlReader.Element configFile);

	/**
	 * generate the node which is placed behind the tab view and the tab widget.
	 * 
	 * @return
	 */
	protected abstract Node createContentView();

	/**
	 * init the container.
	 */
	protected abstract void initLayout();

	/**
	 * attach the tab widget to this view. if there is some specified requirement, just override this method
	 */
	protected void attachTabWidget() {
		if (tabWidget != null) {
			addChild(tabWidget);
		}
	}

	/**
	 * attach the tab view to this view.
	 */
	protected void attachTabView() {
		if (tabView != null) {
			addChild(tabView);
		}
	}

	/**
	 * attach the content view to the host view, below the other children
	 */
	protected void attachContentView() {
		if (contentView != null) {
			addChild(contentView, -1);
		}
	}

	/**
	 * Layout children.
	 * 
	 * @param tabContentContent
	 *            the node which will be used to display the selected {@link TabItem} content
	 * @param tabWidgetContainer
	 *            the node which contains {@link TabItem} buttons
	 */
	protected void layoutChildren(Node tabContentContent, Node tabWidgetContainer) {
		// A null tabPosition is laid out the same as Bottom: the widget sits at y 0 with the
		// content directly above it. For Top, both children are anchored by their top-left corner
		// and hang from the top edge.
		if (tabPosition == null || tabPosition.equals(TabPosition.Bottom)) {
			tabWidgetContainer.ignoreAnchorPointForPosition(true);
			tabWidgetContainer.setPosition(0, 0);
			tabContentContent.ignoreAnchorPointForPosition(true);
			tabContentContent.setPosition(0, tabWidgetContainer.getHeight());
		} else if (tabPosition.equals(TabPosition.Top)) {
			tabContentContent.ignoreAnchorPointForPosition(false);
			tabContentContent.setAnchorPoint(0, 1);
			tabContentContent.setPosition(0, getHeight() - tabWidgetContainer.getHeight());
			tabWidgetContainer.ignoreAnchorPointForPosition(false);
			tabWidgetContainer.setAnchorPoint(0, 1);
			tabWidgetContainer.setPosition(0, getHeight());
		}
	}

	/**
	 * Sets the tabs with their contents and selects the first one.
	 * 
	 * @param tabBtns
	 *            the tab items
	 * @param tabContent
	 *            the container content
	 */
	public void setTabs(final ArrayList<TabItem> tabBtns, final ArrayList<Node> tabContent) {
		// Items and contents are paired by index, and both lists must be non-empty because the
		// first item is selected. A repeated TabItem keeps only the last content paired with it.
		if (tabBtns.size() != tabContent.size()) {
			throw new RuntimeException("the TabItem size must equals to UIView size");
		}

		for (int i = 0; i < tabBtns.size(); i++) {
			tabContents.put(tabBtns.get(i), tabContent.get(i));
		}
		tabWidget.setTabItems(tabBtns);
		selectTab(tabBtns.get(0));
		tabWidget.selectTab(tabBtns.get(0));
	}

	/**
	 * Select tab.
	 * 
	 * @param item
	 *            {@link TabItem}
	 */
	public void selectTab(TabItem item) {
		// This only warns. With no contents registered, the lookup below finds nothing and the
		// call has no effect.
		if (tabContents.isEmpty()) {
			Logcat.warn(TAG, "you should initialize the container by"
					+ " call initContainer(ArrayList<TabItem> items,ArrayList<UINode> childs) method");
		}

		Node container = tabContents.get(item);
		// An item with no registered content is ignored, and the previous selection stays.
		if (container != null) {
			selectedTab = item;
			tabView.setSize(container.getWidth(), container.getHeight());
			// The host height becomes content height plus header height. For example, content 400
			// and header 60 give 460, and for Top the tab view is placed at y 400 and the widget
			// at y 460.
			setSize(getWidth(), container.getHeight() + getHeaderHeight());
			if (tabPosition != null && tabPosition.equals(TabPosition.Top)) {
				// Only an explicit non-Top centerPlacement puts the host at y 0. Null or Top
				// places it at the screen height.
				if (centerPlacement != null && !centerPlacement.equals(Placement.Top)) {
					setPosition(0, 0);
				} else {
					setPosition(0, Gdx.graphics.getHeight());
				}
				tabView.setPosition(0, getHeight()- getHeaderHeight());
				tabWidget.setPosition(0, getHeight());
			} else {
				tabView.setPosition(0, getHeaderHeight());
				tabWidget.setPosition(0, 0);
			}
			tabView.showTabContent(container);
		}
	}

	/**
	 * Creates the {@link TabBar},you can override this method to create your own tabwidget , to match specified requirements
	 * 
	 * @return the tab widget
	 */
	protected TabBar createTabWidget() {

		TabBar tabWidget = new TabBar(this, tabPosition);
		return tabWidget;
	}

	/**
	 * create the tab content view which displays the content of the selected tab
	 * 
	 * @return
	 */
	protected TabContentView createTabView() {
		TabContentView tabView = new TabContentView(this, tabPosition);
		return tabView;
	}
}
