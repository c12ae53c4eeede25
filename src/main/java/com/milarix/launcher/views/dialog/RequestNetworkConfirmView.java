/*
 * A confirmation sheet that overrides the base factories to add a blue title, a one-dp divider,
 * left-aligned content and a check box, and replaces layoutChildren with a layout aligned to the
 * left padding. Clicking ok sends the positive callback and, when the box is ticked, calls
 * LauncherConfig.setWeatherRequestNetwork with true. The constructor sets the taller height, loads
 * textures and lays out in that order.
 */
package com.milarix.launcher.views.dialog;

import android.util.TypedValue;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class RequestNetworkConfirmView extends ConfirmView {

	public RequestNetworkConfirmView(LiveMainScene liveScene) {
		super(liveScene);
		// super() has already derived the paddings from live_confirm_view_height, so they do not
		// follow this taller height.
		panelHeight = resources.getDimension2(R.dimen.live_confirm_view_height_weatherrequestnetwork);

		ConfirmViewStateModel stateModel = liveScene.getStateModel();
		// Textures must be loaded before layoutChildren, because the check box and button
		// factories read them.
		loadTextures(stateModel);
		layoutChildren();
	}

	@Override
	public void onClick(UIView v, UIInputEvent event) {
		listener.onPositiveButtonClick(payload, true);
		// The ticked state is read from which image is visible; an unticked box writes nothing.
		if (checkOnImage != null && checkOnImage.isVisible()) {
		    LauncherConfig.setWeatherRequestNetwork(liveScene.getLauncher(), true);		
        }
	}

	@Override
	protected void loadTextures(ConfirmViewStateModel stateModel) {
		checkOnTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.checkBoxSelectedKey);
		checkOffTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.checkBoxKey);
		okNormalTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.buttonNormalKey);
		cancelNormalTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.buttonFocusKey);
		okFocusTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.altNormalKey);
		cancelFocusTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.altFocusKey);
	}

	@Override
	protected LabelTTF createTitleLabel() {

		LabelTTF titleLabel = new LabelTTF(
				resources.getString(R.string.live_request_network_view), "Helvetica",
				resources.getDimension2(R.dimen.live_confirm_view_title_size),
				0, 0);
		titleLabel.setTextColor(Color.valueOf("328dbe"));
		return titleLabel;
	}

	@Override
	protected UIView createDivider() {
		UIView div = new ColorLayer(
				Color.valueOf("c8c8c8"));
				
		// One density-independent pixel converted to pixels for the current display, e.g. 3 pixels
		// at a density of 3.0.
		div.setSize(getWidth(),(float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 1, UIAndroidHelper.getContext().getResources().getDisplayMetrics()));
		return div;
	}

	@Override
	protected LabelTTF createContentLabel() {
		LabelTTF contentLabel = new LabelTTF(
				resources.getString(R.string.live_request_network_view_info),
				"Helvetica",
				resources.getDimension2(R.dimen.live_confirm_view_content_size), getWidth()*0.9f, 0,
				BitmapFontDefinition.HorizontalAlign.LEFT);
		contentLabel.setTextColor(Color.valueOf("333333"));
		return contentLabel;
	}

	@Override
	protected UIView createCheckBox() {
		UIView checkBox = new UIView();
		checkBox.ignoreAnchorPointForPosition(false);
		checkBox.enableTouch();
		checkOnImage = new Sprite(checkOnTexture);
		checkOffImage = new Sprite(checkOffTexture);

		LabelTTF checkinfo = new LabelTTF(
				resources.getString(R.string.live_dissolve_folder_check),
				resources.getDimension2(R.dimen.live_confirm_view_button_size));
		checkinfo.setTextColor(Color.valueOf("333333"));

		checkOnImage.setVisible(false);
		checkOffImage.setVisible(true);
		
		
		// Both images are squares as tall as the label text, placed at the box's left with only
		// the unticked one visible at first; the label is placed to their right.
		checkOnImage.setSize(checkinfo.getHeight(), checkinfo.getHeight());
		checkOffImage.setSize(checkinfo.getHeight(), checkinfo.getHeight());
		
		checkOnImage.setPosition(checkOnImage.getWidth() / 2,
				checkOnImage.getHeight() / 2);
		checkOffImage.setPosition(checkOffImage.getWidth() / 2,
				checkOffImage.getHeight() / 2);
		checkBox.setSize(getWidth() * 0.8f, checkinfo.getHeight());
		checkinfo.setPosition(checkOnImage.getX() + checkOnImage.getWidth()
				+ checkinfo.getWidth() / 2, checkinfo.getHeight() / 2);
		checkBox.addChild(checkOnImage);
		checkBox.addChild(checkOffImage);
		checkBox.addChild(checkinfo);

		return checkBox;

	}

	@Override
	protected void layoutChildren() {

		dimmer = createDimmer();
		panel = createPanel();
		titleLabel = createTitleLabel();
		divider = createDivider();
		contentLabel = createContentLabel();
		checkBox = createCheckBox();
		okButton = createOkButton();
		cancelButton = createCancelButton();

		addChild(dimmer);
		addChild(panel);

		titleLabel.ignoreAnchorPointForPosition(true);
		// Puts the title's top edge one padding below the panel top and its left edge at
		// leftPadding.
		titleLabel.setPosition(leftPadding, panelHeight - verticalPadding
				- titleLabel.getHeight());
		addChild(titleLabel);

		dividerHeight = divider.getHeight();
		// The divider starts at x 0 and lies one more padding below the title.
		divider.setPosition(
				0,
				panelHeight - verticalPadding - titleLabel.getHeight()
						- verticalPadding - dividerHeight);
		addChild(divider);

		buttonHeight = okButton.getHeight();

		// Spare width is split in thirds: with width 1080 and two 300-wide buttons, gap is 480,
		// ok's center lands at 1080 - 150 - 160 = 770 and cancel's at 310, leaving 160 at each
		// edge and between the buttons.
		float gap = getWidth() - okButton.getWidth() - cancelButton.getWidth();
		okButton.setPosition(getWidth() - okButton.getWidth() / 2 - gap / 3,
				buttonHeight / 2 + bottomPadding);
		okButton.setOnClickListener(this);
		addChild(okButton);

		cancelButton.setPosition(cancelButton.getWidth() / 2 + gap / 3,
				buttonHeight / 2 + bottomPadding);
		cancelButton.setOnClickListener(new ClickListener() {

			@Override
			public void onClick(UIView v, UIInputEvent event) {
				if (listener != null) {
					listener.onNegativeButtonClick(true);
				}
			}
		});
		addChild(cancelButton);

		if (checkBox != null) {
			checkBox.ignoreAnchorPointForPosition(true);
			// The check box's bottom edge sits one padding above the top of the button row.
			checkBox.setPosition(
					leftPadding,
					bottomPadding + buttonHeight
							+ bottomPadding);
			checkBox.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(UIView v, UIInputEvent event) {
					if (checkOnImage != null && checkOffImage != null) {
						if (checkOnImage.isVisible()) {
							checkOnImage.setVisible(false);
							checkOffImage.setVisible(true);
						} else {
							checkOnImage.setVisible(true);
							checkOffImage.setVisible(false);
						}
					}
				}
			});
			addChild(checkBox, Integer.MAX_VALUE);
		}

		// Content is placed midway between the divider and the check box, or the ok button when
		// there is no check box.
		float contentY = (divider.getY() + okButton.getY()) / 2;
		if (checkBox != null) {
			contentY = (divider.getY() + checkBox.getY()) / 2.0f;
		}
		contentHeight = contentLabel.getHeight();
		contentLabel.ignoreAnchorPointForPosition(true);
		contentLabel.setPosition(leftPadding, contentY -32);
		addChild(contentLabel);
	}
}
