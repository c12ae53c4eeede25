/*
 * Confirm dialog with a title, a 1 dp divider, a single message label and OK/Cancel buttons. It
 * uses the inherited panel and panelHeight. The constructor loads textures from the scene's state
 * model and then lays out the children. OK goes through this dialog's onClick to
 * listener.onPositiveButtonClick with the payload; Cancel goes to listener.onNegativeButtonClick.
 * Both pass true for silenceMode.
 */
package com.milarix.launcher.views.dialog;

import android.util.TypedValue;

import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class UninstallFolderDialog extends ConfirmView {
	public UninstallFolderDialog(LiveMainScene liveMainScene)
	{
		// panelHeight is not set here, so layoutChildren uses whatever value it holds after
		// ConfirmView's constructor.
		super(liveMainScene);

		// obtains the state mode
    	ConfirmViewStateModel confirmViewStateModel = liveMainScene.getStateModel();
    	
    	// loads textures
    	loadTextures(confirmViewStateModel);

    	// layouts children
    	layoutChildren();
	}
	

	@Override
    public void onClick(UIView parent, UIInputEvent event) {
		// Calls the inherited listener with no null check, so a listener must be set before OK can
		// be tapped.
		listener.onPositiveButtonClick(this.payload, true);
    }
	
	@Override
	protected LabelTTF createTitleLabel()
	{
		// title label
		LabelTTF tiele = new LabelTTF(LiveMainScene.getString(R.string.live_uninstall_title),"Helvetica",LiveMainScene.getDimension(R.dimen.live_confirm_view_title_size));
		tiele.setTextColor(com.badlogic.gdx.graphics.Color.valueOf("328dbe"));
		return tiele;
	}
	
	@Override
	protected UIView createDivider()
	{
		// divider
		UIView divider = new ColorLayer(com.badlogic.gdx.graphics.Color.valueOf("c8c8c8"));
		// One density-independent pixel tall, e.g. 3 px at density 3.0.
		divider.setSize(getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, UIAndroidHelper.getContext().getResources().getDisplayMetrics()));
		return divider;
	}
	
	/**
	 * Built with no width or alignment arguments, unlike the dissolve dialog's label, which wraps
	 * at 90% width.
	 */
	@Override
	protected LabelTTF createContentLabel()
	{
		// content label
		LabelTTF content = new LabelTTF(LiveMainScene.getString(R.string.live_uninstall_folder),
	                "Helvetica",LiveMainScene.getDimension(R.dimen.live_confirm_view_content_size));
		content.setTextColor(com.badlogic.gdx.graphics.Color.valueOf("333333"));
		
		return content;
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
		
		// All children are built before any is placed, because the layout below reads their sizes.
		this.contentLabel = this.createContentLabel();
		
		// ok button
    	this.okButton = this.createOkButton();
    	
    	// cancel button
    	this.cancelButton = this.createCancelButton();
    	
    	// adds dimmer, panel
    	this.addChild(this.dimmer);
    	this.addChild(this.panel);
		
		// layouts title label
        this.titleLabel.ignoreAnchorPointForPosition(true);
        // With the anchor ignored, the position is the label's corner, so its top lies
        // verticalPadding below panelHeight.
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
    	// Leftover width is cut into three equal spaces; Cancel's left edge and OK's right edge
    	// each sit gap/3 in from the sides.
    	float gap = this.getWidth() - this.okButton.getWidth() - this.cancelButton.getWidth();
    	this.okButton.setPosition(this.getWidth() - this.okButton.getWidth() /2 - gap / 3, this.buttonHeight / 2 + this.bottomPadding);
    	// The dialog's own onClick handles OK.
    	this.okButton.setOnClickListener(this);
		this.addChild(this.okButton);
    	
    	// layouts cancel
    	this.cancelButton.setPosition(this.cancelButton.getWidth() /2 + gap / 3, this.buttonHeight / 2 +this.bottomPadding);
		// Cancel sends onNegativeButtonClick only when a listener is set.
		this.cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(UIView parent, UIInputEvent event) {
                if (listener != null) {
                    listener.onNegativeButtonClick(true);
                }
            }
        });
    	this.addChild(this.cancelButton);
    	
    	this.contentHeight = this.contentLabel.getHeight();
        // The message is centred between the divider and the OK button, then 32 units lower:
        // divider at 260 and OK at 40 give 150, so the label is placed at 118.
        float contentY = (this.divider.getY() + this.okButton.getY()) / 2;
    	this.contentLabel.ignoreAnchorPointForPosition(true);
    	this.contentLabel.setPosition(this.leftPadding, contentY - 32.0F);
    	this.addChild(this.contentLabel);
    	
    	
	}
}
