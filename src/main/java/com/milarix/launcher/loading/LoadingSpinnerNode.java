/*
 * Loading indicator made of a yellow and a pink sprite that slide back and forth past each other
 * at the screen centre. The constructor creates the sprites and adds them to a full-screen node.
 * Making the node visible positions the sprites and starts two looping named move actions, and
 * hiding it stops those actions by name.
 */
package com.milarix.launcher.loading;

import android.content.res.Resources;
import android.util.TypedValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.uiengine.actions.interval.MoveBy;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

public class LoadingSpinnerNode extends UIView 
{
	private Sprite yellowSprite;
	private Sprite pinkSprite;
	private RepeatForever yellowAnimation;
	private RepeatForever pinkAnimation;
	/**
	 * The initial 40 is replaced in setupLoadingView by 40 dp converted to whole pixels before any
	 * animation uses it.
	 */
	private float offset = 40;

	public LoadingSpinnerNode() 
	{
		enableTouch();
		this.initSprites();
		this.setupLoadingView();
	}

	/**
	 * 初始化
	 */
	protected void initSprites() 
	{
		TextureRegion yellow = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "loading_yellow");
		yellowSprite = new Sprite(yellow);

		TextureRegion pink = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "loading_pink");
		pinkSprite = new Sprite(pink);
	}

	/**
	 * 加载
	 */
	protected void setupLoadingView() 
	{
		 // The cast truncates the converted value: at density 2.625, 40 dp is 105 pixels, and at
		 // 1.5 it is 60.
		 offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f,  Resources.getSystem().getDisplayMetrics());
		this.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		Node loadingView = new Node();
		loadingView.setSize(this.getWidth(), this.getHeight());
		this.addChild(loadingView);

		loadingView.addChild(yellowSprite);
		loadingView.addChild(pinkSprite);
	}

	@Override
	public void dispose()
	{
		yellowSprite.dispose();
		pinkSprite.dispose();
		super.dispose();
	}

	private void startAnimations()
	{
		// The sprites start one offset apart, centred on the screen middle. Each leg lasts 0.2
		// seconds, with yellow moving right by offset and pink moving left, so the two swap places
		// and come back every 0.4 seconds.
		yellowSprite.setPosition(this.getWidth() / 2 - offset / 2, this.getHeight() / 2);
		pinkSprite.setPosition(this.getWidth() / 2 + offset / 2, this.getHeight() / 2);

		MoveBy moveByAction_yellow = MoveBy.obtain(0.2f, offset, 0);
		MoveBy moveByAction2_yellow = MoveBy.obtain(0.2f, -offset, 0);
		SequenceAction sequenceAction_yellow = SequenceAction.obtain(moveByAction_yellow, moveByAction2_yellow);
		this.yellowAnimation = RepeatForever.obtain(sequenceAction_yellow);
		// The name lets setVisible(false) stop exactly this action.
		yellowAnimation.setName("loading_yellow_Sprit");
		yellowSprite.runAction(yellowAnimation);

		MoveBy moveByAction_pink = MoveBy.obtain(0.2f, -offset, 0);
		MoveBy moveByAction2_pink = MoveBy.obtain(0.2f, offset, 0);
		SequenceAction sequenceAction_pink = SequenceAction.obtain(moveByAction_pink, moveByAction2_pink);
		this.pinkAnimation = RepeatForever.obtain(sequenceAction_pink);
		pinkAnimation.setName("loading_pink_Sprit");
		pinkSprite.runAction(pinkAnimation);
	}

	@Override
	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);

		if (visible) 
		{
			this.startAnimations();
		}
		else
		{
			yellowSprite.stopActionByName("loading_yellow_Sprit");
			pinkSprite.stopActionByName("loading_pink_Sprit");
		}
	}
}
