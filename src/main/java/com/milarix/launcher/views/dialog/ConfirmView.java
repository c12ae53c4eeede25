/*
 * Builds a confirmation sheet that sits at the bottom of the screen: a full-screen view holding a
 * dimmer, a panel panelHeight tall and an optional title, divider, content, check box, extra view
 * and two buttons, each made by a create method that subclasses override. The constructor only
 * sizes the view and reads the paddings, so a subclass must call loadTextures and then
 * layoutChildren, because the button factories read the textures. show and hide lock or unlock
 * dragging on the scene's drag layer, post blur work, and slide the view between y = -panelHeight
 * and y = 0. All choices go to the DialogButtonListener: the ok button sends the stored payload to
 * onPositiveButtonClick, while cancel, back, menu or a tap above the panel call
 * onNegativeButtonClick.
 */
package com.milarix.launcher.views.dialog;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.LiveDragLayer;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.BlurHelper;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.events.UITouchAdapter;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class ConfirmView extends UIView implements ClickListener {

	/**
	 * Height of the sliding sheet; show and hide also use it as the hidden offset, and
	 * isOutsidePanel uses it as the y threshold for an outside tap.
	 */
	protected float panelHeight;
	protected float bottomPadding;
	protected float verticalPadding;
	protected float rightPadding;
	protected float leftPadding;
	/**
	 * This and the three heights below are measured by layoutChildren from the created children;
	 * one stays 0 when its child is absent, so the gap it would take closes up.
	 */
	protected float buttonHeight;
	protected float titleHeight;
	protected float dividerHeight;
	protected float contentHeight;

	protected com.badlogic.gdx.graphics.g2d.TextureRegion cancelNormalTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion cancelFocusTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion okNormalTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion okFocusTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion checkOffTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion checkOnTexture;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion extraTexture1;
	protected com.badlogic.gdx.graphics.g2d.TextureRegion extraTexture2;

	protected UIView dimmer;
	protected UIView panel;
	protected LabelTTF titleLabel;
	protected LabelTTF contentLabel;
	protected UIView divider;
	protected UIView checkBox;
	protected Sprite checkOnImage;
	protected Sprite checkOffImage;
	protected Sprite switchOnImage;
	protected Sprite switchOffImage;
	protected UIView okButton;
	protected UIView cancelButton;
	protected UIView extraView;

	/**
	 * Opaque value handed back unchanged to onPositiveButtonClick when the ok button is clicked.
	 */
	protected Object payload;
	protected DialogButtonListener listener;
	protected LiveMainScene liveScene;
	/**
	 * Created inside the runnable posted by setupFoldBackground, so it stays null until that
	 * runnable has run.
	 */
	protected BlurHelper foldBackground;

	protected ResourceManager resources;

	protected UITouchAdapter touchListener = new UITouchAdapter() {
		@Override
		public boolean handleTouchDown(com.milarix.uiengine.nodes.UIView View, UIInputEvent event) {
			return true;
		}

		@Override
		public void handleTouchUp(com.milarix.uiengine.nodes.UIView View, UIInputEvent event) {
			float x = event.getCoordX();
			float y = event.getCoordY();
			// Panel children are placed between y = 0 and panelHeight, so a release above
			// panelHeight lands on the dimmed area and counts as a cancel.
			if (isOutsidePanel(x, y)) {
				if (listener != null) {
					listener.onNegativeButtonClick(true);
				}
			}
		}
	};

	public ConfirmView(LiveMainScene liveScene) {
		this.liveScene = liveScene;
		enableTouch();

		// Covers the whole screen so the dimmer and the outside-tap check see every touch.
		setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		resources = ResourceManager.getOrCreate(this.liveScene.getLauncher());

		panelHeight = resources.getDimension2(R.dimen.live_confirm_view_height);
		// For example, a panelHeight of 400 gives 20 for both the vertical and the bottom padding.
		verticalPadding = bottomPadding = panelHeight / 20.0f;

		// Gdx width is an int, so this is integer division: a 1080-pixel width gives 21, not 21.6.
		leftPadding = rightPadding = Gdx.graphics.getWidth() / 50;

		setOnTouchListener(touchListener);
	}

	public void setConfirmListener(DialogButtonListener l) {
		listener = l;
	}

	public void setPayload(Object obj) {
		payload = obj;
	}

	public void setDimmerVisible(boolean b) {
		if (dimmer != null) {
			dimmer.setVisible(b);
		}
	}

	public float getPanelHeight() {
		return panelHeight;
	}

	/**
	 * Builds the title as first string, space, count, space, second string; does nothing when no
	 * title label was created.
	 */
	public void setUninstallCount(int num) {
		if (titleLabel != null) {
			titleLabel.setText(resources.getString(R.string.live_uninstall_title_1) + " "
					+ num + " " + resources.getString(R.string.live_uninstall_title_2));
		}
	}

	@Override
	public void onKeyMenuDown() {
		super.onKeyMenuDown();
	}

	@Override
	public void onKeyMenuUp() {
		super.onKeyMenuUp();

		// Releasing the menu key, like the back key below, dismisses as a user cancel.
		if (listener != null) {
			listener.onNegativeButtonClick(true);
		}
	}

	@Override
	public void onKeyBackDown() {
		super.onKeyBackDown();
	}

	@Override
	public void onKeyBackUp() {
		super.onKeyBackUp();

		if (listener != null) {
			listener.onNegativeButtonClick(true);
		}
	}

	/**
	 * Lets callers trigger from outside the view the same negative callback that cancel sends.
	 */
	public void notifyNegativeClick() {
		if (listener != null) {
			listener.onNegativeButtonClick(true);
		}
	}

	/**
	 * layoutChildren registers this on the ok button; the boolean passed is true on every path in
	 * this class except dismissSilently.
	 */
	@Override
	public void onClick(UIView v, UIInputEvent event) {
		if (listener != null) {
			listener.onPositiveButtonClick(payload, true);
		}
	}

	/**
	 * Fills only the four button textures that createOkButton and createCancelButton wrap in
	 * nine-patches; if this has not run before layoutChildren, those factories get null texture
	 * fields.
	 */
	protected void loadTextures(ConfirmViewStateModel stateModel) {
		okNormalTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.buttonNormalKey);
		cancelNormalTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.buttonFocusKey);
		okFocusTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.altNormalKey);
		cancelFocusTexture = ThemeResourceLoader.loadTextureRegion(stateModel.atlas,
				stateModel.altFocusKey);
	}

	/**
	 * Creates every child through the overridable factories, then adds and positions only the
	 * non-null ones: title, divider and content stack down from the panel top, and buttons and
	 * check box stack up from its bottom. The y values computed here are element centers.
	 */
	protected void layoutChildren() {
		dimmer = createDimmer();
		panel = createPanel();
		titleLabel = createTitleLabel();
		contentLabel = createContentLabel();
		checkBox = createCheckBox();
		extraView = createExtraView();
		okButton = createOkButton();
		cancelButton = createCancelButton();
		divider = createDivider();

		if (dimmer != null) {
			addChild(dimmer);
		}

		if (panel != null) {
			addChild(panel);
		}

		if (titleLabel != null) {
			titleHeight = titleLabel.getHeight();
			// With panelHeight 400, padding 20 and titleHeight 40, the title's center is at 360,
			// so its top edge is one padding below the panel top.
			titleLabel.setPosition(getWidth() / 2, panelHeight - verticalPadding - titleHeight / 2);
			addChild(titleLabel);
		}

		if (divider != null) {
			dividerHeight = divider.getHeight();
			divider.setPosition(getWidth() / 2, panelHeight - verticalPadding - titleHeight
					- dividerHeight / 2);
			addChild(divider);
		}

		if (contentLabel != null) {
			contentHeight = contentLabel.getHeight();
			// Content sits one more padding below the divider: with a divider 2 high and content
			// 100 high, its center is 400 - 40 - 40 - 2 - 50 = 268.
			contentLabel.setPosition(getWidth() / 2, panelHeight - verticalPadding * 2 - titleHeight
					- dividerHeight - contentHeight / 2);
			addChild(contentLabel);
		}

		if (okButton != null) {
			buttonHeight = okButton.getHeight();
			// Buttons share a row one bottomPadding above the sheet's bottom; ok sits at the
			// three-quarter point of the width and cancel at the quarter point.
			okButton.setPosition(getWidth() * 3 / 4, buttonHeight / 2 + bottomPadding);
			// Without a cancel button, the ok button is widened to 90% of the width so it fills
			// the row alone.
			if (cancelButton == null) {
				okButton.setWidth(getWidth() * 0.9f);
			}
			okButton.setOnClickListener(this);
			addChild(okButton);
		}

		if (cancelButton != null) {
			cancelButton.setPosition(getWidth() / 4, buttonHeight / 2 + bottomPadding);
			// Cancel only reports a negative click; hiding the view is left to the listener.
			cancelButton.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(UIView v, UIInputEvent event) {
					if (listener != null) {
						listener.onNegativeButtonClick(true);
					}
				}

			});
			addChild(cancelButton);
		}

		if (checkBox != null) {
			// The check box row sits one more bottomPadding above the button row.
			checkBox.setPosition(getWidth() / 2,
					buttonHeight + bottomPadding * 2 + checkBox.getHeight() / 2);
			checkBox.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(UIView v, UIInputEvent event) {
					// Keeps the two images in opposite visibility, so checkOnImage.isVisible() is
					// the checked state; if either image is missing, clicks change nothing.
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
			addChild(checkBox);
		}

		if (extraView != null) {
			// Right-aligned in the content row, with its right edge rightPadding from the screen
			// edge.
			extraView.setPosition(getWidth() - rightPadding - extraView.getWidth() / 2, panelHeight
					- verticalPadding * 2 - titleHeight - contentHeight / 2);
			extraView.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(UIView v, UIInputEvent event) {
					if (switchOnImage != null && switchOffImage != null) {
						if (switchOnImage.isVisible()) {
							switchOnImage.setVisible(false);
							switchOffImage.setVisible(true);
						} else {
							switchOnImage.setVisible(true);
							switchOffImage.setVisible(false);
						}
					}
				}
			});
			addChild(extraView);
		}
	}

	protected UIView createPanel() {
		// A touch-enabled colour layer as wide as the view and panelHeight tall.
		ColorLayer panel = new ColorLayer(Color
				.valueOf("fafafa"));
		panel.setSize(getWidth(), panelHeight);
		panel.enableTouch();
		return panel;
	}

	protected UIView createDimmer() {
		// Half-transparent black across the full screen.
		ColorLayer dimmer = new ColorLayer(new Color(0f, 0f,
				0f, 0.5f));
		dimmer.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		dimmer.enableTouch();
		return dimmer;
	}

	protected LabelTTF createTitleLabel() {
		return null;
	}

	protected LabelTTF createContentLabel() {
		return null;
	}

	protected UIView createCheckBox() {
		return null;
	}

	protected UIView createExtraView() {
		return null;
	}

	protected UIView createDivider() {
		return null;
	}

	protected UIView createOkButton() {
		// Twenty-pixel nine-patch insets on every side keep the texture's corners unstretched when
		// the button is resized.
		int top = 20;
		int right = 20;
		int bottom = 20;
		int left = 20;
		NinePatchSprite drawable = new NinePatchSprite(
				okNormalTexture, top, right, bottom, left);
		NinePatchSprite drawableFocus = new NinePatchSprite(
				okFocusTexture, top, right, bottom, left);

		PaddedButton okButton = new PaddedButton(resources.getString(R.string.live_confirm_on),
				resources.getDimension2(R.dimen.live_confirm_view_button_size),
				"333333", "fafafa", resources.getDimension2(R.dimen.live_confirm_view_button_width),
				resources.getDimension2(R.dimen.live_confirm_view_button_height), drawable,
				drawableFocus, true);
		okButton.ignoreAnchorPointForPosition(false);
		okButton.setSize(
				resources.getDimension2(R.dimen.live_confirm_view_button_width),
				resources.getDimension2(R.dimen.live_confirm_view_button_height));

		return okButton;
	}

	/**
	 * Built like the ok button, but with the cancel textures and label.
	 */
	protected UIView createCancelButton() {
		int top = 20;
		int right = 20;
		int bottom = 20;
		int left = 20;
		NinePatchSprite drawableCancel = new NinePatchSprite(
				cancelNormalTexture, top, right, bottom, left);
		NinePatchSprite drawableNoFocus = new NinePatchSprite(
				cancelFocusTexture, top, right, bottom, left);

		PaddedButton cancelButton = new PaddedButton(resources.getString(R.string.live_confirm_cancel),
				resources.getDimension2(R.dimen.live_confirm_view_button_size),
				"333333", "fafafa", resources.getDimension2(R.dimen.live_confirm_view_button_width),
				resources.getDimension2(R.dimen.live_confirm_view_button_height), drawableCancel,
				drawableNoFocus, true);
		cancelButton.ignoreAnchorPointForPosition(false);
		cancelButton.setSize(
				resources.getDimension2(R.dimen.live_confirm_view_button_width),
				resources.getDimension2(R.dimen.live_confirm_view_button_height));

		return cancelButton;
	}

	/**
	 * Only the y coordinate decides: a touch is outside when it is above the panel top.
	 */
	private boolean isOutsidePanel(float stageX, float stageY) {
		return stageY > panelHeight;
	}

	/**
	 * Locks dragging, then posts the blur setup. With animation, the view starts one panel height
	 * below its resting place and slides to (0,0) in 0.25 s, with the dimmer hidden until the move
	 * stops. Without animation, it appears in place at once.
	 */
	public void show(boolean isAnimation) {
		suspendLiveScene();

		setupFoldBackground();

		if (isAnimation) {
			setVisible(true);
			setDimmerVisible(false);
			setPosition(0, -getPanelHeight());
			MoveTo move = MoveTo.obtain(0.25f, 0, 0);
			this.runAction(move);
			move.addListener(new UIAction.ActionListener() {
				@Override
				public void onActionStart(UIAction action) {
				};

				@Override
				public void onActionUpdate(UIAction action, float fraction) {
				};

				@Override
				public void onActionStop(UIAction action) {
					setPosition(0, 0);
					setDimmerVisible(true);
					setVisible(true);
				};
			});
		} else {
			setPosition(0, 0);
			setDimmerVisible(true);
			setVisible(true);
		}
	}

	/**
	 * Unlocks dragging and refreshes the blur, then slides from (0,0) to y = -panelHeight in 0.25
	 * s, or jumps there; the dimmer is hidden during the slide and the view is made invisible at
	 * the end.
	 */
	public void hide(boolean isAnimation) {
		resumeLiveScene();

		refreshFoldBackground();
		if (isAnimation) {
			setPosition(0, 0);
			setDimmerVisible(false);
			MoveTo move = MoveTo.obtain(0.25f, 0, -getPanelHeight());
			this.runAction(move);
			move.addListener(new UIAction.ActionListener() {
				@Override
				public void onActionStart(UIAction action) {
				};

				@Override
				public void onActionUpdate(UIAction action, float fraction) {
				};

				@Override
				public void onActionStop(UIAction action) {
					setPosition(0, -getPanelHeight());
					setDimmerVisible(true);
					setVisible(false);
				};
			});
		} else {
			setPosition(0, -getPanelHeight());
			setDimmerVisible(true);
			setVisible(false);
		}
	}

	protected void setupFoldBackground() {
		if (Build.VERSION.SDK_INT >= 19 /* KITKAT */) {
			// The blur work runs through UIAndroidHelper.postRunnable instead of inline; it turns
			// on window blur for the launcher and keeps a new BlurHelper using the fold_bg
			// drawable.
			UIAndroidHelper.postRunnable(new Runnable() {

				@Override
				public void run() {
					BlurHelper.setWindowBlur(true, liveScene.getLauncher());
					foldBackground = new BlurHelper(liveScene.getLauncher());
					foldBackground.setEnabled(true);
					foldBackground.setBackgroundResource(R.drawable.fold_bg);
				}
			});
		}
	}

	private void refreshFoldBackground() {
		if (Build.VERSION.SDK_INT >= 19 /* KITKAT */) {
			UIAndroidHelper.postRunnable(new Runnable() {

				@Override
				public void run() {
					// Skipped when the setup runnable has not run yet, and on API levels below 19,
					// where nothing creates it.
					if (foldBackground != null) {
						foldBackground.update(liveScene.getLauncher());
					}
				}
			});
		}
	}

	/**
	 * Sends the same negative callback as cancel, but passes false instead of true.
	 */
	public void dismissSilently() {
		if (listener != null) {
			listener.onNegativeButtonClick(false);
		}
	}

	private void resumeLiveScene() {
		if (liveScene != null) {
			((LiveDragLayer) liveScene.getDragLayer()).unlockDrag();
		}
	}

	/**
	 * Locks dragging while the dialog is up; the cast requires the scene's drag layer to be a
	 * LiveDragLayer, otherwise a ClassCastException is thrown.
	 */
	protected void suspendLiveScene() {
		if (liveScene != null) {
			((LiveDragLayer) liveScene.getDragLayer()).lockDrag();
		}
	}
}
