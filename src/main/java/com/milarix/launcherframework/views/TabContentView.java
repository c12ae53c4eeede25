/*
 * Shows one tab's content node at a time. showTabContent hides and removes the current first
 * child, moves the new node here from any other parent, and fades it in over 0.3 s.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.views.TabHostView.TabPosition;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

public class TabContentView extends UIView {

	public TabContentView(TabHostView absTab, TabPosition location)
	{
		enableTouch();
	}
	
	public void load(XmlReader.Element root) {}

	public void showTabContent(Node tabContent)
	{
		// Only child 0 is removed, so a single child remains as long as content is added only
		// through this method.
		if(getChildren() != null && getChildren().size() > 0){
			Node oldTabContent = getChildAt(0);
			oldTabContent.setVisible(false);
			removeChild(oldTabContent);
		}
		if(tabContent.getParentNode() != null)
			tabContent.removeFromParent();
		
		tabContent.setVisible(true);
		addChild(tabContent);
		
		fadeInContent(tabContent);
	}
	
	protected void fadeInContent(Node tabContent) {

		FadeIn fadeIn = FadeIn.obtain(0.3f);
		tabContent.stopAllActions();

		tabContent.runAction(fadeIn);
	}
	

}
