/*
 * Lays out a bar of equal-width tabs over an optional background and an indicator layer, and turns
 * clicks on the tabs into a tab switch. The host view and tab location are fixed at construction.
 * load calls layoutTabs, which builds the background and indicator container, and setTabItems must
 * come after it because it reads the container's size. Items sit at z order 2, above the container
 * at 1 and the background at 0. A click goes through TabItemClickListener, which may ask the
 * TabSelectionListener, then marks the tab selected here and passes it to the TabHostView.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.views.TabHostView.TabPosition;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;

public class TabBar extends UIView {

	/**
	 * Replaced as a whole by setTabItems; selectTab and layoutTabItems both iterate it.
	 */
	protected ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
	
	protected TabHostView tabFrame = null;
	protected TabPosition tabLocation = null;
    protected Node background;
	protected Node indicatorContainer;
	protected Node slideIndicator;
	protected Node indicatorIcon;
	protected TabSelectionListener selectionListener;
	/**
	 * The last tab passed to selectTab; a click on it is ignored.
	 */
	private TabItem selectedTab;

	public TabBar(TabHostView tabFrame, TabPosition tabLocation) {
		enableTouch();
		this.tabFrame = tabFrame;
		this.tabLocation = tabLocation;
	}
	
	public void load(XmlReader.Element root) {
		layoutTabs();
	}
	
	public void layoutTabs()
	{
		background = createBackground();
		layoutBackground();
		indicatorContainer = createIndicatorContainer();
		attachIndicatorContainer();
	}

	/**
	 * The three size overrides keep the background and indicator container covering the whole bar
	 * after any resize. Each is skipped while still null, as before layoutTabs.
	 */
	@Override
	public void setWidth(float w) {
		super.setWidth(w);
		if (background != null) {
			background.setWidth(w);
		}
		if (indicatorContainer != null) {
			indicatorContainer.setWidth(w);
		}
	}

	@Override
	public void setHeight(float h) {
		super.setHeight(h);
		if (background != null) {
			background.setHeight(h);
		}
		if (indicatorContainer != null) {
			indicatorContainer.setHeight(h);
		}
	}

	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);
		if (background != null) {
			background.setSize(w, h);
		}
		if (indicatorContainer != null) {
			indicatorContainer.setSize(w, h);
		}
	}

	protected Node createIndicatorContainer() {

		Node tabIndictorContainer = new Node();

		return tabIndictorContainer;
	}

	protected void attachIndicatorContainer() {
		if (indicatorContainer != null) {
			addChild(indicatorContainer, 1);
			// Sized from the bar at attach time, so the bar's size should already be set; later
			// resizes reach the container through the size overrides.
			indicatorContainer.setSize(getSize());
			indicatorContainer.setPosition(0, 0);
			indicatorContainer.ignoreAnchorPointForPosition(isIgnoreAnchorPointForPosition());
		}
	}

	/**
	 * Returning null makes layoutBackground skip the background entirely; an override supplies the
	 * node.
	 */
	protected Node createBackground() {
		return null;
	}

	protected void layoutBackground() {
		if (background != null) {
			background.setSize(getWidth(), getHeight());
			background.ignoreAnchorPointForPosition(true);
			background.setPosition(0, 0);
			addChild(background, 0);
		}
	}

	public void setTabItems(ArrayList<TabItem> tabWidgets) {

		tabItems = tabWidgets;

		layoutSlideIndicator(tabWidgets);

		layoutTabItems();
	}

	private void layoutSlideIndicator(ArrayList<TabItem> tabItemList) {
		// indicatorContainer is read without a null check, so layoutTabs must have run first. The
		// indicator spans one tab: a 720-wide container with 3 tabs gives a 240-wide indicator
		// centred at x = 120.
		float slideIndictorHeight = indicatorContainer.getHeight();
		float slideIndictorWidth = indicatorContainer.getWidth()/ tabItemList.size();
		if (slideIndicator != null) {
			// Children are cleared before the icon is added again, so repeated layouts keep a
			// single icon.
			slideIndicator.removeAllChildren();
			slideIndicator.setSize(slideIndictorWidth, slideIndictorHeight);
			slideIndicator.setPosition(slideIndictorWidth / 2, slideIndictorHeight / 2);
			if (indicatorIcon != null) {
				// Top puts the icon centre on y = 0. Bottom or a null location puts it half its
				// height inside the top edge, at y = height - iconHeight/2. Any other location
				// leaves the icon where it was.
				if (tabLocation != null
						&& !tabLocation.equals(TabPosition.Bottom)) {
					if (tabLocation.equals(TabPosition.Top)) {
						indicatorIcon.setPosition((slideIndictorWidth / 2) , 0);
					}
				} else {
					indicatorIcon.setPosition((slideIndictorWidth / 2), (slideIndictorHeight - indicatorIcon.getHeight() / 2));
				}
				slideIndicator.addChild(indicatorIcon);
			}
			indicatorContainer.addChild(slideIndicator);
		}
	}

	public void layoutTabItems() {
		int itemCount = tabItems.size();
		// Each item gets an equal share of the bar's width: with a width of 720 and 4 items, each
		// is 180 wide and item i is centred at x = 90 + 180·i, y = height/2. With no items the
		// loop body never runs.
		float itemWidth = getWidth() / itemCount;
		float itemHeight = getHeight();

		for (int i = 0; i < itemCount; i++) {
			TabItem tabItem = tabItems.get(i);
			tabItem.ignoreAnchorPointForPosition(false);
			tabItem.setAnchorPoint(0.5f, 0.5f);
			// Size is set before layoutItem because the item lays out its backgrounds from its own
			// width and height.
			tabItem.setSize(itemWidth, itemHeight);
			tabItem.layoutItem();
			tabItem.setPosition(itemWidth / 2 + i * itemWidth, itemHeight / 2);
			// savedX and savedY record the tab's laid-out centre.
			tabItem.savedX = tabItem.getX();
			tabItem.savedY = tabItem.getY();
			// Every call to this method attaches a fresh click listener and adds the item again.
			tabItem.setOnClickCaptureListener(new TabItemClickListener());
			addChild(tabItem, 2);
		}
	}

	/**
	 * A click on the tab that is already selected does nothing. selectedTab is updated only when
	 * the switch is allowed, and onTabSelected is called only for an allowed switch.
	 */
	public class TabItemClickListener extends UIClickAdapter{
		@Override
		public void onClick(UIView view, UIInputEvent event) {
			super.onClick(view, event);
			// Views that are not TabItem are ignored.
			if(view instanceof TabItem){
				TabItem tabitem = (TabItem) view;
				if(selectedTab != tabitem){
					if(selectionListener == null) {
						// With no selection listener the switch always goes ahead. In both
						// branches the bar updates its own state before the host view switches
						// content.
						selectTab(tabitem);
						tabFrame.selectTab(tabitem);
					}else if(selectionListener != null && selectionListener.canSelectTab(tabitem)){
						selectTab(tabitem);
						tabFrame.selectTab(tabitem);
						selectionListener.onTabSelected(tabitem);
					}
				}
			}
		}
	};
	
	
	public void selectTab(TabItem currentTabItem) {
		// Items are matched by identity. If currentTabItem is not in tabItems, every item is
		// deselected, yet it is still stored as selectedTab.
		for (int i = 0; i < tabItems.size(); i++) {
			TabItem tabItem = tabItems.get(i);
			if (currentTabItem == tabItem) {
				tabItem.select();
			} else {
				tabItem.deselect();
			}
		}

		selectedTab = currentTabItem;
	}

	/**
	 * A single tab with normal, selected and pressed background layers, an optional focus layer
	 * and icon, and a title. select and deselect only toggle which layers are visible.
	 */
	public static class TabItem extends UIView {
		protected Node focusBackground;
		protected Node selectedBackground;
		protected Node normalBackground;
		protected Node pressedBackground;
		protected TabPosition tabLocation;
		protected Node selectedIcon;
		/**
		 * When set, select slides this node to the tab's position.
		 */
		protected Node slideTarget;
		
		public float defaultX = -1;
		public float savedX = -1;
		public float defaultY = -1;
		public float savedY = -1;

		public float pressX = -1;
		public float pressY = -1;

		protected UIView title;
		
		/**
		 * focusBackground, selectedIcon and slideTarget are not set by the constructor and stay
		 * null until assigned.
		 */
		public TabItem(TabPosition location, Node selectedBackground, Node normalBackground, Node pressedBackground,  UIView title) {
			enableTouch();
			tabLocation = location;
			this.selectedBackground = selectedBackground;
			this.pressedBackground = pressedBackground;
			this.normalBackground = normalBackground;
			this.title = title;
		}

		public UIView getTitle() {
			return title;
		}

		public void layoutItem() {
			layoutBackgrounds();
			// deselect puts every fresh layout in the normal state: the normal layer shown, the
			// selected and pressed layers hidden.
			deselect();
		}

		/**
		 * Every layer is centred and stretched to the item's current size, so setSize must come
		 * first. Only the focus and normal layers are made visible here; deselect sets the others
		 * right after.
		 */
		protected void layoutBackgrounds() {

			if (focusBackground != null) {
				focusBackground.ignoreAnchorPointForPosition(false);
				focusBackground.setAnchorPoint(0.5f, 0.5f);
				focusBackground.setSize(getWidth(), getHeight());
				focusBackground.setPosition(getWidth()/2, getHeight()/2);
				focusBackground.setVisible(true);
				addChild(focusBackground);
			}
			if (normalBackground != null) {
				normalBackground.ignoreAnchorPointForPosition(false);
				normalBackground.setAnchorPoint(0.5f, 0.5f);
				normalBackground.setSize(getWidth(), getHeight());
				normalBackground.setPosition(getWidth()/2, getHeight()/2);
				normalBackground.setVisible(true);
				addChild(normalBackground);
			}

			if (selectedBackground != null) {
				selectedBackground.ignoreAnchorPointForPosition(false);
				selectedBackground.setAnchorPoint(0.5f, 0.5f);
				selectedBackground.setSize(getWidth(), getHeight());
				selectedBackground.setPosition(getWidth()/2, getHeight()/2);
				if (selectedIcon != null) {
					// For Top, the icon's centre sits at y = -iconHeight/2, just past the y = 0
					// edge. For Bottom or a null location it sits on y = height. Other locations
					// leave it in place. Because it is attached to selectedBackground, it shows
					// and hides with that layer.
					if (tabLocation != null
							&& !tabLocation.equals(TabPosition.Bottom)) {
						if (tabLocation.equals(TabPosition.Top)) {
							selectedIcon.setPosition(getWidth()/2, -selectedIcon.getHeight() /2);
						}
					} else {
						selectedIcon.setPosition(getWidth()/2,  getHeight());
					}
					selectedBackground.addChild(selectedIcon);
				}
				addChild(selectedBackground);
			}
			
			if (pressedBackground != null) {
				pressedBackground.ignoreAnchorPointForPosition(false);
				pressedBackground.setAnchorPoint(0.5f, 0.5f);
				pressedBackground.setSize(getWidth(), getHeight());
				pressedBackground.setPosition(getWidth()/2, getHeight()/2);
				addChild(pressedBackground);
			}

			if (title != null) {
				title.ignoreAnchorPointForPosition(false);
				title.setAnchorPoint(0.5f, 0.5f);
				title.setPosition(getWidth()/2 , getHeight()/2);
				addChild(title);
			}
		}

		public void select() {
			if (normalBackground != null) {
				normalBackground.setVisible(false);
			}
			
			if (selectedBackground != null) {
				selectedBackground.setVisible(true);
			}
			
			if (pressedBackground != null) {
				pressedBackground.setVisible(false);
			}
			
			if (slideTarget != null) {
				// Stopping first cancels a slide still running from an earlier select, so the two
				// moves do not compete. The target then moves over 0.3 s to this tab's position in
				// its parent's coordinates.
				slideTarget.stopAllActions();
				MoveTo moveToAction = MoveTo.obtain(0.3f, getX(), getY());
				slideTarget.runAction(moveToAction);
			}
		}

		/**
		 * Unlike select, deselect does not move slideTarget, and neither method touches
		 * focusBackground.
		 */
		public void deselect() {
			if (normalBackground != null) {
				normalBackground.setVisible(true);
			}
			if (selectedBackground != null) {
				selectedBackground.setVisible(false);
			}
			
			if (pressedBackground != null) {
				pressedBackground.setVisible(false);
			}

		}
	}

}
