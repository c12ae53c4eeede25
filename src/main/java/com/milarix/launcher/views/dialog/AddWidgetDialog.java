/*
 * Confirm dialog, built on ConfirmView, with a title, a divider, a wrapped message, a checkbox and
 * two buttons stacked on a panel. The constructor sets panelHeight, loads the checkbox and button
 * textures from the state model's atlas and then lays out the children, and each step needs the
 * one before it. The checkbox is two overlapping sprites, and checkOnImage's visibility is its
 * checked state. OK calls listener2.onPositiveButtonClick and, if the box is checked, saves the
 * add-same-widget setting; Cancel calls listener2.onConfirmed.
 */
package com.milarix.launcher.views.dialog;

import android.util.TypedValue;

import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class AddWidgetDialog extends ConfirmView {
	/**
	 * Set only through setConfirmListener; both button handlers report through it.
	 */
	protected DialogConfirmListener listener2;
	
	public AddWidgetDialog(LiveMainScene liveMainScene)
	{
		super(liveMainScene);
		
		// Must be set before layoutChildren, which places the title and divider from panelHeight.
		panelHeight = LiveMainScene.getDimension(R.dimen.live_confirm_view_height_addsamewidgetview);
		
		// obtains the state mode
    	ConfirmViewStateModel confirmViewStateModel = liveMainScene.getStateModel();
    	
    	// loads textures
    	loadTextures(confirmViewStateModel);
    	
    	// layouts children
    	layoutChildren();
	}
	
	@Override
	public void setConfirmListener(DialogButtonListener confirmListener) {
		// The cast means callers must pass a DialogConfirmListener; any other DialogButtonListener
		// throws ClassCastException here.
		this.listener2 = (DialogConfirmListener) confirmListener;
	}
	

	@Override
    public void onClick(UIView parent, UIInputEvent event) {
		// The listener hears of the click first, and only then is the setting saved, and only when
		// checked, so this handler never writes false.
		listener2.onPositiveButtonClick(this.payload, true);
		if(checkOnImage != null && checkOnImage.isVisible())
		{
			LauncherConfig.setAddSameWidget(this.liveScene.getLauncher(), true);
		}
		
    }
	
	/**
	 * Fills the checkbox and button textures from the theme atlas; it must run before
	 * layoutChildren because createCheckBox builds its sprites from checkOnTexture and
	 * checkOffTexture.
	 */
	@Override
	protected void loadTextures(ConfirmViewStateModel confirmViewStateModel) {
		// initializes on/off
		this.checkOnTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.checkBoxSelectedKey);
		this.checkOffTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.checkBoxKey);
		
    	// initializes ok, cancel
    	this.okNormalTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.buttonNormalKey);
    	this.cancelNormalTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.buttonFocusKey);

    	// initializes alt ok, alt cancel
    	this.okFocusTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.altNormalKey);
    	this.cancelFocusTexture = ThemeResourceLoader.loadTextureRegion(confirmViewStateModel.atlas, confirmViewStateModel.altFocusKey);
	}
	
	@Override
	protected LabelTTF createTitleLabel()
	{
		// title label
		LabelTTF info = new LabelTTF(LiveMainScene.getString(R.string.live_add_widget_confirm),"Helvetica",LiveMainScene.getDimension(R.dimen.live_confirm_view_title_size),0,0);
		info.setTextColor(com.badlogic.gdx.graphics.Color.valueOf("328dbe"));
		return info;
	}
	
	@Override
	protected UIView createDivider()
	{
		// divider
		UIView divider = new ColorLayer(com.badlogic.gdx.graphics.Color.valueOf("c8c8c8"));
		// One density-independent pixel tall: applyDimension gives 2 px at density 2.0 and 3 px at
		// 3.0.
		divider.setSize(getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, UIAndroidHelper.getContext().getResources().getDisplayMetrics()));
		return divider;
	}
	
	@Override
	protected LabelTTF createContentLabel()
	{
		// content label
		LabelTTF info = new LabelTTF(LiveMainScene.getString(R.string.live_add_widget_info),
				"Helvetica",LiveMainScene.getDimension(R.dimen.live_confirm_view_content_size),getWidth() * 0.9F,0,BitmapFontDefinition.HorizontalAlign.LEFT);
		info.setTextColor(com.badlogic.gdx.graphics.Color.valueOf("333333"));
		return info;
	}
	
	@Override
	protected UIView createCheckBox()
	{
		// A touchable container holding both checkbox sprites and their label; its click listener
		// is attached later in layoutChildren.
		UIView checkBox = new UIView();
		
		checkBox.ignoreAnchorPointForPosition(false);
		checkBox.enableTouch();
		
		this.checkOnImage = new Sprite(this.checkOnTexture);
		this.checkOffImage = new Sprite(this.checkOffTexture);
		
		LabelTTF checkinfo = new LabelTTF(LiveMainScene.getString(R.string.live_dissolve_folder_check),LiveMainScene.getDimension(R.dimen.live_confirm_view_button_size));
		checkinfo.setTextColor(com.badlogic.gdx.graphics.Color.valueOf("333333"));
		
		// The two sprites share one spot and exactly one is visible at a time; the box starts
		// unchecked.
		this.checkOnImage.setVisible(false);
		this.checkOffImage.setVisible(true);
	        
		// The sprites are squares as tall as one line of label text.
		this.checkOnImage.setSize(checkinfo.getHeight(), checkinfo.getHeight());
		this.checkOffImage.setSize(checkinfo.getHeight(), checkinfo.getHeight());
		
		this.checkOnImage.setPosition(this.checkOnImage.getWidth() / 2, this.checkOnImage.getHeight() / 2);
		this.checkOffImage.setPosition(this.checkOffImage.getWidth() / 2, this.checkOffImage.getHeight() / 2);
		// 80% of the dialog width and one text line tall.
		checkBox.setSize(getWidth() * 0.8F, checkinfo.getHeight());
		
		// With centred anchors and a 40 px label height, each sprite is centred at x 20 and spans
		// 0–40; the label centre lands at 20 + 40 + w/2, so its left edge sits at 60, 20 px past
		// the box.
		checkinfo.setPosition(this.checkOnImage.getX() + this.checkOnImage.getWidth() + checkinfo.getWidth() / 2 , checkinfo.getHeight() / 2);
		
		checkBox.addChild(checkOnImage);
		checkBox.addChild(checkOffImage);
		
		checkBox.addChild(checkinfo);
		
		return checkBox;
	}
	
	@Override
	protected void layoutChildren() {
	
		// creates dimmer
		this.dimmer = this.createDimmer();
		
		// creates panel
		this.panel = this.createPanel();
		
		// title label
		this.titleLabel = this.createTitleLabel();
		
		// divider
		this.divider = this.createDivider();
		
		this.contentLabel = this.createContentLabel();
		
		this.checkBox = this.createCheckBox();
		
		// ok button
    	this.okButton = this.createOkButton();
    	
    	// cancel button
    	this.cancelButton = this.createCancelButton();
    	
    	// adds dimmer, panel
    	this.addChild(this.dimmer);
    	this.addChild(this.panel);
		
		// layouts title label
        this.titleLabel.ignoreAnchorPointForPosition(true);
        // With the anchor ignored, the position is the label's corner: y = panelHeight −
        // verticalPadding − titleHeight puts its top verticalPadding below the top of the panel.
        this.titleLabel.setPosition(this.leftPadding,
        		this.panelHeight - this.verticalPadding - this.titleLabel.getHeight());
        this.addChild(this.titleLabel);
        
        // layouts divider
        this.dividerHeight = this.divider.getHeight();
        // A second verticalPadding below the title: y = panelHeight − 2·verticalPadding −
        // titleHeight − dividerHeight.
        this.divider.setPosition(0, this.panelHeight - this.verticalPadding - this.titleLabel.getHeight() - this.verticalPadding - this.dividerHeight);
        this.addChild(this.divider);
        
      	// layouts ok
    	this.buttonHeight = this.okButton.getHeight();
    	// Leftover width is split into three equal spaces: dialog 600, buttons 200 each give gap
    	// 200, so Cancel spans about 67–267 and OK about 333–533, with 67 on each side and
    	// between.
    	float gap = this.getWidth() - this.okButton.getWidth() - this.cancelButton.getWidth();
    	this.okButton.setPosition(this.getWidth() - this.okButton.getWidth() / 2 - gap / 3, this.buttonHeight / 2 + this.bottomPadding);
    	// The dialog's own onClick handles OK.
    	this.okButton.setOnClickListener(this);
		this.addChild(this.okButton);
    	
    	// layouts cancel
    	this.cancelButton.setPosition(this.cancelButton.getWidth() / 2 + gap / 3, this.buttonHeight / 2 +this.bottomPadding);
		// Cancel reports through onConfirmed rather than onNegativeButtonClick, and does nothing
		// when no listener is set.
		this.cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(UIView parent, UIInputEvent event) {
                if (listener2 != null) {
                	listener2.onConfirmed(AddWidgetDialog.this.payload, true);
                }
            }
        });
    	this.addChild(this.cancelButton);
    	
        if(this.checkBox != null)
        {
        	this.checkBox.ignoreAnchorPointForPosition(true);
            // One bottomPadding above the top of the buttons: y = bottomPadding + buttonHeight +
            // bottomPadding.
            this.checkBox.setPosition(this.leftPadding, bottomPadding + buttonHeight + bottomPadding);
            
            // Each tap swaps which sprite is visible, toggling the checked state that the OK
            // handler reads.
            this.checkBox.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(UIView parent, UIInputEvent event) {

					if(AddWidgetDialog.this.checkOnImage != null && AddWidgetDialog.this.checkOffImage != null)
					{
						if(AddWidgetDialog.this.checkOnImage.isVisible())
					{
							AddWidgetDialog.this.checkOnImage.setVisible(false);
							AddWidgetDialog.this.checkOffImage.setVisible(true);
					}
						else
						{
							AddWidgetDialog.this.checkOnImage.setVisible(true);
							AddWidgetDialog.this.checkOffImage.setVisible(false);
						}
					}
				}
			});
            
            // Integer.MAX_VALUE as the order argument means no sibling can be given a higher one.
            this.addChild(this.checkBox, Integer.MAX_VALUE);
        }
        
        // The message goes halfway between the divider and the checkbox, or the OK button when
        // there is no checkbox, then 32 units lower: divider at 300 and checkbox at 120 give 210,
        // so the label is placed at 178.
        float contentY = (this.divider.getY() + this.okButton.getY()) / 2;
        
        if(this.checkBox!=null){
        	contentY = (this.divider.getY() + this.checkBox.getY()) / 2;
        }
        
        this.contentHeight = this.contentLabel.getHeight();
    	this.contentLabel.ignoreAnchorPointForPosition(true);
    	this.contentLabel.setPosition(this.leftPadding, contentY - 32.0F);
    	this.addChild(this.contentLabel);
    	
    	
	}

}
