/*
 * Scales a folder's preview node up to 1.5x when focus is shown and back to 1.0x when it is
 * hidden, each over 0.3 seconds. The focusPlaying flag stops a second onShow from restarting the
 * grow, and each show or hide first stops the unfinished scale action held in focusAction. A node
 * built here from a texture region is owned, so hiding removes and disposes it. A node passed in
 * is only scaled, and an instant hide restores the visibility it had at construction.
 */
package com.milarix.launcherframework.views.folder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.nodes.Node;

public class FocusAnimationView extends FolderAnimation
{
	private boolean focusPlaying = false;
	private UIAction focusAction = null;
	private boolean wasVisibleBeforeFocus = false;

	/**
	 * True only when the constructor built childNode from a texture region; removeSprite acts only
	 * in that case.
	 */
	private boolean ownsSprite;

	public FocusAnimationView(Node parent, TextureRegion textureRegion, IntRect iconRectangle) 
	{
		super(parent, textureRegion);
		childNode.ignoreAnchorPointForPosition(true);
		childNode.setSize(iconRectangle.width, iconRectangle.height);
		childNode.setPosition(iconRectangle.x, iconRectangle.y);
		
		ownsSprite = true;
	}
	
	public  FocusAnimationView(Node parent, Node childNode, IntRect iconRectangle) 
	{
		super(parent, childNode);

		ownsSprite = false;
		// Read once here and restored by an instant hide; for an owned node it stays false.
		wasVisibleBeforeFocus = childNode.isVisible();
	}

	@Override
	protected void applyConfig(XmlReader.Element root) 
	{
	}

	@Override
	public void onShow() 
	{
		Logcat.debug("FocusAnim", "playFocusAnimation");
		//如果动画已经在播放则返回
		if(focusPlaying == true)
		{
			return;
		}

		focusPlaying = true;

		childNode.setVisible(true);

		try
		{
			//如果动作已经存在并且还没有播放完成， 则结束动作
			if(focusAction != null && !focusAction.isDone())
			{
				childNode.stopAction(focusAction);	
			}
		} 
		catch (NullPointerException e) 
		{
			e.printStackTrace();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// A node that was detached earlier is attached to parentNode again, at z-order -1.
		if(childNode.getParentNode() == null)
		{
			parentNode.addChild(childNode, -1);
		}

		focusAction = ScaleTo.create(0.3f,1.5f);

		if(childNode != null && focusAction != null)
		{
			focusAction.addListener(new UIAction.EmptyActionListener()
			{
				@Override
				public void onActionStop(UIAction action)
				{
					// Forces the target scale of 1.5 once the action reports its stop.
					childNode.setScale(1.5f);
				}
			});

			childNode.runAction(focusAction);
		}	
	}

	/**
	 * 播放失去焦点动画
	 * */
	public void playLostFocusAnimation(boolean isUseAnimation)
	{
		Logcat.debug("FocusAnim", "playLostFocusAnimation");

		// Cleared first, so an onShow that arrives during the shrink starts a new grow instead of
		// returning early.
		focusPlaying = false;
		if(focusAction != null && !focusAction.isDone())
		{
			childNode.stopAction(focusAction);	
		}

		if(isUseAnimation == false)
		{
			// Without animation the node goes straight to its resting state: original visibility,
			// scale 1.0, and removal if it is owned.
			childNode.setVisible(wasVisibleBeforeFocus);
			childNode.setScale(1.0f);
			removeSprite();
		}
		else
		{
			focusAction = ScaleTo.create(0.3f,1.0f);
			if(childNode != null && focusAction != null)
			{
				focusAction.addListener(new UIAction.EmptyActionListener()
				{
					@Override
					public void onActionStop(final UIAction action)
					{
						childNode.setScale(1.0f);
						if(Gdx.app != null)
						{
							// Removal is posted to the application's render thread, so the owned
							// node is disposed after this action callback returns rather than
							// inside it.
							Gdx.app.postRunnable(new Runnable()
							{
								@Override
								public void run() 
								{
									// Skipped once a later show or hide has replaced this action.
									if (focusAction == action)
									{
										removeSprite();
									}
								}
							});
						} 
					}
				});

				childNode.runAction(focusAction);
			}
		}
	}
	
	private void removeSprite()
	{
		if (ownsSprite && childNode != null) {
			parentNode.removeChild(childNode);
			childNode.dispose();
			childNode = null;
		}
	}

	@Override
	public void onHide() 
	{
		playLostFocusAnimation(true);	
	}
}
