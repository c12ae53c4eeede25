/*
 * SearchView variant that adds a single-line TrueType text field, left-aligned and vertically
 * centred, starting two icon widths from the left. The given delegate is attached to the field,
 * and the getters expose the field and the inherited search icon.
 */
package com.milarix.lqwidget.view;

import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.TextFieldTTF;
import com.milarix.uiengine.widgets.textlabels.TextFieldTTF.Delegate;

public class SearchEditTextView extends SearchView {

    public SearchEditTextView(WidgetInfo info, Delegate  deleget) {
        super(info);
        TextFieldTTF textFieldTTF = new TextFieldTTF("","Helvetica", WeatherWidgetConfig.sBackFontSize );
        mSearchEditText = textFieldTTF;
        mSearchEditText.setAnchorPoint(0.0f, 0.5f);
        mSearchEditText.ignoreAnchorPointForPosition(false);
        mSearchEditText.setHorizontalAlignment(HorizontalAlign.LEFT);
        // With the x anchor at 0, this x is the text's left edge: an icon 24 wide puts the text at
        // 48.
        mSearchEditText.setPosition(mSearchIcon.getWidth() * 2, getHeight() / 2);
        mSearchEditText.setDelegate(deleget);
        addChild(mSearchEditText);
    }
    
    public TextFieldTTF getEditText() {
        return mSearchEditText;
    }

    public Sprite getSearchIcon() {
        return mSearchIcon;
    }

    /**
     * This null initializer runs right after super(info) returns and before the constructor body
     * assigns the field.
     */
    private TextFieldTTF mSearchEditText = null;
}
