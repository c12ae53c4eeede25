/*
 * Shows a confirmation dialog for widget editing, with a switch whose state is saved as the
 * widget-edit transparency setting. The constructor sizes the panel from a dimension resource and
 * loads the switch and button textures from the scene's state model. It then builds and places the
 * children and sets the switch from the stored setting. Tapping the switch only swaps which of its
 * two sprites is visible; OK reads that visibility, reports it to the listener and writes it to
 * LauncherConfig. While shown, a copy of the cell view held by WidgetEditHelper sits at its world
 * position under a pale layer, and hiding removes and disposes that copy.
 */
package com.milarix.launcher.views.dialog;

import android.util.TypedValue;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.WidgetEditHelper;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.base.UIAction.ActionListener;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class WidgetEditConfirmView extends ConfirmView {
	/**
	 * Copy of the edited cell view shown inside the dialog; refreshFoldBackground adds it under
	 * the name "weather_view", and resumeLiveScene removes and disposes it.
	 */
	private CellView weatherView;

	public WidgetEditConfirmView(LiveMainScene scene) {
		super(scene);

		panelHeight = LiveMainScene.getDimension(R.dimen.live_confirm_view_weight_edit_height);
		// Both paddings are a twentieth of the panel height, so a 400 px panel gives 20 px each.
		verticalPadding = bottomPadding = panelHeight / 20.0f;

		ConfirmViewStateModel model = scene.getStateModel();
		// Textures must be loaded before layoutChildren, because createExtraView builds the switch
		// sprites from extraTexture1 and extraTexture2.
		loadTextures(model);
		
		this.layoutChildren();

        boolean status = LauncherConfig.isWidgetEditTransparent(liveScene.getLauncher());
        // Runs after layout so the switch sprites exist; it overrides the "off" default that
        // createExtraView sets with the saved value.
        applySwitchState(status);
	}
	
	@Override
	protected void layoutChildren() {									
		// Every child is created before any is placed, since the placement below reads heights
		// measured from them.
		dimmer = createDimmer();
		panel = createPanel();

		titleLabel = createTitleLabel();
		divider = createDivider();
		contentLabel = createContentLabel();
		
		okButton = createOkButton();
		cancelButton = createCancelButton();
		extraView = createExtraView();						
		
		// dimmer
		this.addChild(dimmer, Integer.MIN_VALUE);
		
		// panel
		this.addChild(panel);

		// title label
		titleLabel.ignoreAnchorPointForPosition(true);
		// The title's left edge is at one eighteenth of the view width and its vertical centre at
		// five sixths of the panel height; with a width of 720, a panel of 360 and a title 40 high
		// it lands at (40, 280).
		titleLabel.setPosition(this.getWidth() / 18, 5.0f * panelHeight / 6 - titleLabel.getHeight() / 2);
		this.addChild(titleLabel);
		
		// divider
		dividerHeight = divider.getHeight();
		// The divider's y is two thirds of the panel height, so a 360 px panel puts it at 240.
		divider.setPosition(0, 2.0f * panelHeight / 3);
		this.addChild(divider);

		// ok button
		buttonHeight = okButton.getHeight();
		// Buttons keep their anchor, so x is their centre: OK's left edge lands at 19/36 of the
		// width, just right of the middle. Both buttons are centred at buttonHeight/2 +
		// bottomPadding, so their bottoms rest on bottomPadding.
		okButton.setPosition(this.getWidth() * 19.0f / 36 + okButton.getWidth() / 2, buttonHeight / 2 + bottomPadding);
		// OK goes to this class's onClick, which reads the switch state.
		okButton.setOnClickListener(this);
		this.addChild(okButton);

		cancelButton.setPosition(this.getWidth() / 18 + cancelButton.getWidth() / 2, buttonHeight / 2 + bottomPadding);
		cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(UIView source, UIInputEvent event) {
                // Cancel only reports a negative click; the stored setting is left unchanged.
                if(listener != null)
                    listener.onNegativeButtonClick(true);
            }
        });
		this.addChild(cancelButton);

		contentHeight = this.contentLabel.getHeight();
		contentLabel.ignoreAnchorPointForPosition(true);
		contentLabel.setPosition(this.getWidth() / 18, panelHeight * 2.0f / 5);
		this.addChild(contentLabel);
		
		// extra view.
		if(extraView != null) {
			// The switch's right edge sits at 17/18 of the width, mirroring the 1/18 left margin,
			// on the same line as the content label.
			extraView.setPosition(this.getWidth() * 17.0f / 18 - extraView.getWidth(), panelHeight * 2.0f / 5);
			extraView.setOnClickListener(new ClickListener() {
                @Override
                public void onClick(UIView source, UIInputEvent event) {
                    // Flipping only swaps visibility; nothing is saved until OK is pressed.
                    if(switchOnImage != null && switchOffImage != null) {
                        if(switchOnImage.isVisible()) {
                            switchOnImage.setVisible(false);
                            switchOffImage.setVisible(true);
                        } else {
                            switchOnImage.setVisible(true);
                            switchOffImage.setVisible(false);
                        }
                    }
                }
            });
			this.addChild(extraView);
		}
	}
	
	@Override
	public void onClick(UIView source, UIInputEvent event) {
		// Without switch sprites the listener is not called and the setting is not written.
		if(switchOnImage != null) {
			if(listener != null) {
				// The visibility of the "on" sprite is the chosen value; the listener hears it
				// before it is stored.
				listener.onPositiveButtonClick(switchOnImage.isVisible(), true);
			}
			LauncherConfig.setWidgetEditTransparent(liveScene.getLauncher(), switchOnImage.isVisible());
		}
	}
	
	@Override
	protected void loadTextures(ConfirmViewStateModel model) {						
		extraTexture1 = ThemeResourceLoader.loadTextureRegion(model.atlas, model.switchOnKey);
		extraTexture2 = ThemeResourceLoader.loadTextureRegion(model.atlas, model.switchOffKey);
		okNormalTexture = ThemeResourceLoader.loadTextureRegion(model.atlas, model.buttonNormalKey);
		cancelNormalTexture = ThemeResourceLoader.loadTextureRegion(model.atlas, model.buttonFocusKey);
		okFocusTexture = ThemeResourceLoader.loadTextureRegion(model.atlas, model.altNormalKey);
		cancelFocusTexture = ThemeResourceLoader.loadTextureRegion(model.atlas, model.altFocusKey);		
	}
	
	@Override
	protected LabelTTF createTitleLabel() {
		LabelTTF info = new LabelTTF(LiveMainScene.getString(R.string.live_add_widget_edit_title),
                LiveMainScene.getDimension(R.dimen.live_config_center_widget_edit_title_size));
		info.setTextColor(Color.valueOf("328dbe"));
		return info;
	}
	
	@Override
	protected UIView createDivider() {
		UIView divider = new ColorLayer(Color.valueOf("c8c8c8"));
		// One dp is converted to pixels with the display metrics, so the divider stays one
		// density-independent pixel thick across the full view width.
		divider.setSize(this.getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, UIAndroidHelper.getContext().getResources().getDisplayMetrics()));
		return divider;
	}
	
	@Override
	protected LabelTTF createContentLabel() {
		LabelTTF content = new LabelTTF(LiveMainScene.getString(R.string.live_add_widget_edit_info),
                LiveMainScene.getDimension(R.dimen.live_config_center_widget_edit_content_size));
		content.setTextColor(Color.valueOf("333333"));
		return content;
	}	
	
	@Override
	protected UIView createExtraView() {
		UIView switchView = new UIView();
		// Touch is enabled so the container receives the clicks that flip the switch.
		switchView.enableTouch();
		
		switchOnImage = new Sprite(extraTexture1);
		switchOnImage.ignoreAnchorPointForPosition(true);
		switchOffImage = new Sprite(extraTexture2);
		switchOffImage.ignoreAnchorPointForPosition(true);
		// Starts in the "off" state; the constructor then applies the saved value through
		// applySwitchState.
		switchOnImage.setVisible(false);
		switchOffImage.setVisible(true);

		// The container takes the size of the "on" sprite; both sprites ignore their anchor, so
		// they overlap at its origin.
		switchView.setSize(switchOnImage.getSize());
		switchView.addChild(switchOnImage);
		switchView.addChild(switchOffImage);
		
		return switchView;
	}

	@Override
	public void show(boolean isAnimation) {
        // 暂停所有live
        suspendLiveScene();

        setupFoldBackground();
		if(isAnimation) {			
			setVisible(true);
			setDimmerVisible(false);
			// The dialog starts one panel height below its rest position and slides to (0, 0) over
			// 0.25 s; the dimmer stays hidden during the slide.
			setPosition(0, -getPanelHeight());
			
			MoveTo moveTo = MoveTo.obtain(0.25f, 0, 0);
			runAction(moveTo);
			moveTo.addListener(new ActionListener() {
                @Override
                public void onActionUpdate(UIAction action, float x) {
                }

                @Override
                public void onActionStop(UIAction action) {
                    // When the slide stops, the position is snapped to (0, 0) and the dimmer is
                    // shown. Only then is the copied cell view added, so it appears with the
                    // dialog at rest.
                    WidgetEditConfirmView.this.setPosition(0, 0);
                    setDimmerVisible(true);
                    setVisible(true);

                    refreshFoldBackground();
                }

                @Override
                public void onActionStart(UIAction action) {
                }
            });
		} else {		
			// Without animation the dialog goes straight to its rest state, and the copy is added
			// at once.
			setPosition(0, 0);
			setDimmerVisible(true);
			setVisible(true);

            refreshFoldBackground();
		}
	}

    @Override
    public void hide(boolean isAnimation) {

        // The copied cell view is removed before the base class hides the dialog.
        resumeLiveScene();

        super.hide(isAnimation);
    }

    private void refreshFoldBackground() {
        CellView view = WidgetEditHelper.getEditView();
        if(view != null) {
            // A copy is shown instead of the view itself, and the helper's reference is cleared,
            // so a later show adds nothing until a new edit view is set.
            weatherView = (CellView) view.clone();
            WidgetEditHelper.setEditView((CellView) null);

            weatherView.setName("weather_view");
            float[] worldPosition = {
                    view.getX(), view.getY()
            };
            // Local coordinates are converted through the parent to world space. Because the
            // dialog is at (0, 0) whenever this runs, those world coordinates match its own.
            view.getParentNode().convertToWorldSpace(worldPosition);
            weatherView.setPosition(worldPosition[0], worldPosition[1]);

            // A white layer at 20% alpha, sized to the copy, lightens it.
            ColorLayer shadow = new ColorLayer(new Color(1, 1, 1, 0.2f));
            shadow.setSize(weatherView.getSize());
            weatherView.addChild(shadow);

            this.addChild(weatherView);
        }
    }

    private void resumeLiveScene() {
        // Found by the name set in refreshFoldBackground; if no such child is attached,
        // weatherView is left as it is.
        if(getChildByName("weather_view") != null) {
            this.removeChildByName("weather_view");
            if(weatherView !=null) {
                weatherView.dispose();
                weatherView = null;
            }
        }
    }

    /**
     * Each sprite is checked for null, since they only exist once createExtraView has run.
     */
    private void applySwitchState(boolean status) {
        if(switchOnImage != null) {
            switchOnImage.setVisible(status);
        }
        if(switchOffImage != null) {
            switchOffImage.setVisible(!status);
        }
    }
}
