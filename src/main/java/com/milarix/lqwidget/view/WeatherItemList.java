/*
 * Lays forecast columns side by side over a nine-patch box, splitting the widget cell width
 * equally and separating neighbouring columns with divider sprites.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;

public class WeatherItemList extends  UIView{

	public WeatherItemList(ArrayList<WeatherItem> itemList, WidgetInfo info, float tabHeight) {
		// For example, a 600-wide cell with 4 items gives 150 per column, item centres at 75, 225,
		// 375 and 525, and dividers at x 150, 300 and 450; no divider follows the last item.
		float width = info.cellWidth / itemList.size();
		float height = info.cellHeight-tabHeight;
		TextureRegion boxSprite = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "back_box");
		NinePatchSprite nineSprite = new NinePatchSprite(boxSprite, 10, 10, 10, 10);
		nineSprite.setSize(info.cellWidth, height);
		addChild(nineSprite,-1);
		for (int i = 0; i < itemList.size(); i++) {
			WeatherItem item = itemList.get(i);
			item.ignoreAnchorPointForPosition(false);
			item.setAnchorPoint(0.5f, 0.5f);
			item.setPosition(width / 2 + i * width, height / 2);
			TextureRegion linePixmap = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,"weather_devideline");
			Sprite line = new Sprite(linePixmap);
			// Each divider is 3 wide, starts 2 above the bottom and reaches the top of the list.
			line.setSize(3, height-2);
			line.ignoreAnchorPointForPosition(true);
			line.setPosition((i+1)*width, 2);
			addChild(item);
			if(i < itemList.size()-1){
				addChild(line);
			}
		}
		setSize(info.cellWidth, height);
		// The background is positioned by its centre once the final size is known.
		nineSprite.setPosition(getWidth()/2, getHeight()/2);
	}

}
