package com.milarix.launcherframework.nodes;

import android.content.res.Resources;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFSolidTextFactory;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

/**
 * An entry of the widget picker: the widget's preview image in an icon box, its name and its size
 * in cells ("2x2") under it, over a nine-patch caption background. The preview is the widget's
 * own (createPreviewNode) once the item is known, else the region given.
 */
public class WidgetItemView extends ItemNode
{
	public static final String BACKGROUND_NAME = "HSDrawerWidgetView_bg";

	protected String title;
	/** The widget's size in cells, as shown under its name. */
	protected String component;
	protected TextureRegion widgetRegion;
	protected TextureRegion widgetBg;
	protected float widgetWidth;
	protected float widgetHeight;
	protected boolean hasWidget;

	protected UIView iconView;
	protected Sprite widgetSprite;
	protected UIView titleContainer;
	protected LabelTTF titleLabel;
	protected Sprite sizeLabel;
	protected NinePatchSprite captionNode;
	/** "center_bottom" or "left_bottom": where the name goes under the preview. */
	protected String titleAlign = "center_bottom";

	public WidgetItemView(String name, TextureRegion widgetRegion, TextureRegion widgetBg)
	{
		super(false);
		this.title = name;
		this.widgetRegion = widgetRegion;
		this.widgetBg = widgetBg;
		if (widgetRegion != null)
		{
			widgetWidth = widgetRegion.getRegionWidth();
			widgetHeight = widgetRegion.getRegionHeight();
		}
		enableTouch();
	}

	/** Builds the child views; the subclass calls it once its own fields are set. */
	protected void initialize()
	{
		initViews((int) LauncherIconUtils.getDrawerIconSize());
		captionNode = createBackground();
		if (captionNode != null)
		{
			captionNode.setName(BACKGROUND_NAME);
			addChild(captionNode, -1);
		}
	}

	public void initViews(int width)
	{
		iconView = new UIView();
		iconView.setSize(LauncherIconUtils.getDrawerIconSize(), LauncherIconUtils.getDrawerWidgetIconSize());
		iconView.ignoreAnchorPointForPosition(true);
		if (widgetRegion != null)
		{
			widgetSprite = new Sprite(widgetRegion);
			widgetSprite.setSize(widgetWidth, widgetHeight);
			iconView.addChild(widgetSprite);
			hasWidget = true;
		}
		addChild(iconView);

		if (title != null)
		{
			Resources res = UIAndroidHelper.getContext().getResources();
			LFTextFactory factory = new LFSolidTextFactory();
			factory.setEllipsize(true, "...");
			titleContainer = new UIView();
			titleLabel = new LabelTTF(title, res.getString(R.string.lf_app_icon_text_style),
					res.getDimension(R.dimen.lf_widget_fontSize), width, 0,
					BitmapFontDefinition.HorizontalAlign.CENTER, BitmapFontDefinition.VerticalAlign.TOP, factory);
			titleContainer.addChild(titleLabel);
			titleContainer.setSize(width, titleLabel.getHeight());
			addChild(titleContainer);
		}
	}

	/** "center_bottom" or "left_bottom" (see titleAlign). */
	public void setTitleAlignment(String align)
	{
		titleAlign = align;
	}

	/** Back to its resting look before the node is shown again: no running actions, full opacity, scale 1, visible. */
	public void resetState()
	{
		stopAllActions();
		setOpacity(1f);
		setScale(1f);
		setVisible(true);
	}

	/** The widget's own preview, or null when it has none yet. */
	public Sprite createPreviewNode()
	{
		return null;
	}

	protected NinePatchSprite createBackground()
	{
		return widgetBg == null ? null : new NinePatchSprite(widgetBg, 4, 4, 4, 4);
	}

	/** Takes the item and shows its preview and its size in cells. */
	@Override
	public void setItemInfo(ItemInfo info)
	{
		super.setItemInfo(info);
		if (info == null)
		{
			return;
		}
		component = info.spanX + "x" + info.spanY;
		if (sizeLabel != null)
		{
			sizeLabel.removeFromParent();
			sizeLabel = null;
		}
		if (sizeLabel == null && titleContainer != null)
		{
			sizeLabel = LauncherScene.createSpanLabel(component);
			titleContainer.addChild(sizeLabel);
		}
		Sprite preview = createPreviewNode();
		if (preview != null && iconView != null)
		{
			if (widgetSprite != null)
			{
				widgetSprite.removeFromParent();
			}
			widgetSprite = preview;
			widgetWidth = preview.getWidth();
			widgetHeight = preview.getHeight();
			iconView.addChild(widgetSprite);
			hasWidget = true;
		}
	}

	@Override
	public void layoutInArea(int cellWidth, int cellHeight, int widthGap, int heightGap)
	{
		super.layoutInArea(cellWidth, cellHeight, widthGap, heightGap);
		layoutChildren((int) getWidth(), (int) getHeight(), widthGap, heightGap);
	}

	/** Centres the preview box in the cell with the name under it. */
	public void layoutChildren(int width, int height, int hgap, int vgap)
	{
		if (iconView != null)
		{
			iconView.setPosition((width - iconView.getWidth()) / 2f, (height - iconView.getHeight()) / 2f);
			if (widgetSprite != null)
			{
				widgetSprite.setPosition(iconView.getWidth() / 2f, iconView.getHeight() / 2f);
			}
		}
		if (titleContainer != null)
		{
			if ("left_bottom".equals(titleAlign))
			{
				titleContainer.setPosition(titleContainer.getWidth() / 2f, 0);
			}
			else
			{
				titleContainer.setPosition(width / 2f, 0);
			}
		}
		if (captionNode != null)
		{
			captionNode.ignoreAnchorPointForPosition(true);
			captionNode.setSize(width, height);
			captionNode.setPosition(0, 0);
		}
	}
}
