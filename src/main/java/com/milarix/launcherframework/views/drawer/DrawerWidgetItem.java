/*
 * Builds the child views of one widget cell in the drawer. These are an icon area holding the
 * widget preview sprite with an empty overlay label, and a title row with an ellipsized name and,
 * in most cases, a span label. When no widget region is set, nothing is added to the cell.
 */
package com.milarix.launcherframework.views.drawer;

import android.content.res.Resources;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFSolidTextFactory;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

public class DrawerWidgetItem extends DrawerWidgetView {
    private LabelTTF widgetLabel;

    protected DrawerWidgetItem() {
        // Passes a null name, preview region and background to the parent, whose constructor then
        // runs initialize.
        super(null, null, null);
    }

    @Override
    public void initViews(int width) {
        // The icon area is created and sized, from the drawer icon width and the widget icon
        // height, before the region check, so it exists even when the rest is skipped.
        iconView = new UIView();
        int iconMaxWidth = LauncherIconUtils.getDrawerIconSize();
        int iconMaxHeight = LauncherIconUtils.getDrawerWidgetIconSize();
        iconView.setSize(iconMaxWidth, iconMaxHeight);
        Resources res = UIAndroidHelper.getContext().getResources();
        float drawerAppbarFontSize = res.getDimension(R.dimen.lf_widget_fontSize);
        if (widgetRegion != null) {
            widgetSprite = new Sprite(widgetRegion);
            widgetSprite.setSize(widgetWidth, widgetHeight);
            String widgetString = "";
            // The overlay label starts empty and is centered, top aligned and white. Its x is the
            // middle of the sprite and its y comes from an integer resource.
            widgetLabel = new LabelTTF(widgetString, UIAndroidHelper.getContext().getString(R.string.lf_app_icon_text_style), UIAndroidHelper.getContext()
                    .getResources().getDimension(R.dimen.lf_uninstall_text_font_size), 0, 0,
                    BitmapFontDefinition.HorizontalAlign.CENTER, BitmapFontDefinition.VerticalAlign.TOP, null);
            widgetLabel.setTextColor(Color.WHITE);
            widgetLabel.setPosition(widgetWidth/2, UIAndroidHelper.getContext().getResources().getInteger(R.integer.lf_uninstall_widgets_position));
            widgetSprite.addChild(widgetLabel);
            iconView.addChild(widgetSprite);

            titleContainer = new UIView();

            LFTextFactory textEllipsisFactory = new LFSolidTextFactory();
            textEllipsisFactory.setEllipsize(true, "...");
            // The title is limited to 70% of the cell width and ends with "..." when longer; a
            // 300-wide cell allows 210.
            titleLabel = new LabelTTF(title, "Droid Sans Fallback", 
                    drawerAppbarFontSize,
                    width * 0.7f, 0, BitmapFontDefinition.HorizontalAlign.LEFT,
                    BitmapFontDefinition.VerticalAlign.TOP, textEllipsisFactory);
            titleLabel.setTextColor(Color.valueOf("333333ff"));
            titleContainer.addChild(titleLabel);
            titleContainer.setSize(width, titleLabel.getHeight());

            // The span label, built from the component, is added for every entry except the one
            // whose title equals the all-widgets string resource.
            if (!UIAndroidHelper.getContext().getString(R.string.drawer_all_widget).equals(title)) {
                sizeLabel = LauncherScene.createSpanLabel(component);
                titleContainer.addChild(sizeLabel);
            }

            // These names let the children be found later with getChildByName.
            iconView.setName("mUIIconView");

            titleContainer.setName("mUIView");
            addChild(iconView);
            addChild(titleContainer);
        }
    }
}
