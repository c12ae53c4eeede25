/*
 * Full-screen guide overlay drawn with the UI engine: a background sprite, an upper and a lower
 * framed text label, and an arrow beside each frame. The constructor loads textures, lays them out
 * and installs a touch listener. Showing the node turns on a window blur on API 19 and above, and
 * hiding it releases the blur. The first touch anywhere hides and detaches the node, stores false
 * through LauncherConfig.setScrollFirst, sends the loading-finished weather notification and
 * disposes the node.
 */
package com.milarix.launcher.loading;

import android.content.Context;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.BlurHelper;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.lqwidget.view.LauncherLoadingFinishedNotificationWeather;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class LiveGuideNode extends UIView
{
	private Sprite backgroundNode;
	private NinePatchSprite upTextFrame;
	private NinePatchSprite downTextFrame;
	private Sprite upArrow;
	private Sprite downArrow;

	private Context appContext;
	private LiveMainScene mainScene;
	
	private BlurHelper blurHelper;

	public LiveGuideNode(LiveMainScene liveMainScene) 
	{
		// The context is captured before initNodes and buildLayout because buildLayout reads
		// strings, dimensions and the status bar height through it.
		appContext = UIAndroidHelper.getContext();
		this.mainScene = liveMainScene;
		enableTouch();
		this.initNodes();
		this.buildLayout();
		this.addListener(new GuideTouchListener()); 
	}

	@Override
	public void dispose() 
	{
		super.dispose();

		upArrow.dispose();
		downArrow.dispose();
		backgroundNode.dispose();
		upTextFrame.dispose();
		downTextFrame.dispose();
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		
		// Blur follows visibility, so the touch handler's setVisible(false) releases the blur
		// before the node is removed.
		if (visible)
		{
			showBlur();
		}
		else
		{
			hideBlur();
		}
	}

	/**
	 * 初始化结点
	 */
	protected void initNodes() 
	{
		TextureRegion live_guide_bg = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "live_guide_bg");
		backgroundNode = new Sprite(live_guide_bg);
		
		TextureRegion live_guide_center = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "live_guide_center");
		upTextFrame = new NinePatchSprite(live_guide_center, 12, 12, 12, 12);
		downTextFrame = new NinePatchSprite(live_guide_center, 12, 12, 12, 12);

		TextureRegion live_guide_up_arrow = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "live_guide_up");
		upArrow = new Sprite(live_guide_up_arrow);

		TextureRegion live_guide_down_arrow = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "live_guide_down");
		downArrow = new Sprite(live_guide_down_arrow);
	}

	/**
	 * 布局
	 */
	protected void buildLayout()
	{

		Context context = appContext;

		this.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		Node loadingView = new Node();
		loadingView.setSize(this.getWidth(), this.getHeight());
		backgroundNode.setSize(this.getSize());
		backgroundNode.setPosition(this.getWidth() / 2, this.getHeight() / 2);
		loadingView.addChild(backgroundNode, -1);
		this.addChild(loadingView);

		// 设置下面的方框和箭头
		downTextFrame.setSize(this.getWidth() * 0.92f, this.getHeight() * 0.1f);
		// Positions are centre points, as the background's placement shows. The frame's centre
		// sits the arrow's height plus half its own height above the bottom, so it rests on the
		// arrow; on a 1080 by 1920 screen with a 40-high arrow, the frame is 993.6 by 192 and
		// centred at y = 136.
		downTextFrame.setPosition(this.getWidth() / 2, downArrow.getHeight() + downTextFrame.getHeight() / 2);
		downArrow.setPosition(this.getWidth() / 2, downArrow.getHeight() / 2);

		// 设置上面的方框和箭头
		upTextFrame.setSize(this.getWidth() * 0.92f, this.getHeight() * 0.1f);
		// The up arrow's top edge sits just under the status bar and the frame hangs directly
		// below it; with a 1920-high screen, a 72 status bar and a 40-high arrow, the arrow centre
		// is 1920 - 72 - 20 = 1828 and the frame centre is 1828 - 20 - 96 = 1712.
		upArrow.setPosition(this.getWidth() / 2, this.getHeight() - LauncherUtils.getStatusBarHeight(context) - upArrow.getHeight() / 2);
		upTextFrame.setPosition(this.getWidth() / 2, upArrow.getY() - upArrow.getHeight() / 2 - upTextFrame.getHeight() / 2);
		loadingView.addChild(downTextFrame);
		loadingView.addChild(upTextFrame);
		loadingView.addChild(downArrow);
		loadingView.addChild(upArrow);

		// 设置上下的提示文字
		LabelTTF guideUpText = new LabelTTF(context.getString(R.string.live_guide_down), context.getResources().getDimension(R.dimen.live_guide_fontSize));
		guideUpText.setHorizontalAlignment(HorizontalAlign.CENTER);

		String liveGuideUp = context.getString(R.string.live_guide_up);
		LabelTTF guideDownText = new LabelTTF(liveGuideUp, context.getResources().getDimension(R.dimen.live_guide_fontSize));
		guideDownText.setHorizontalAlignment(HorizontalAlign.CENTER);

		upTextFrame.addChild(guideUpText);
		downTextFrame.addChild(guideDownText);

		// The labels are centred using half of each frame's own width and height, after being
		// added as that frame's children.
		guideUpText.setPosition(upTextFrame.getWidth() / 2, upTextFrame.getHeight() / 2);
		guideDownText.setPosition(downTextFrame.getWidth() / 2, downTextFrame.getHeight() / 2);	
	}
	
	/* 目前只有android4.4及以上支持模糊 */
	private void showBlur() 
	{
		if(Build.VERSION.SDK_INT >= 19)
		{
			// The blur work is posted through UIAndroidHelper rather than run here, so blurHelper
			// is only assigned once the posted task runs.
			UIAndroidHelper.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					BlurHelper.setWindowBlur(true, mainScene.getLauncher());
					
					//添加模糊
					blurHelper = new BlurHelper(mainScene.getLauncher());
					blurHelper.setEnabled(true);
					blurHelper.setBackgroundResource(R.drawable.live_guide_bg);
				}
			});			
		}
	}

	private void hideBlur()
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			UIAndroidHelper.postRunnable(new Runnable() 
			{
				@Override
				public void run() 
				{
					// blurHelper stays null if no show task has run yet, in which case there is
					// nothing to release.
					if (blurHelper != null)
					{
						blurHelper.release(mainScene.getLauncher());
					}
				}
			});
		}
	}

	private class GuideTouchListener extends UIGestureAdapter 
	{
		@Override
		public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) 
		{
			// The guide is hidden first, which releases the blur, and it is disposed last, after
			// it has been detached and the flag and notification have been sent.
			super.onTouchDown(event, x, y, pointer, button);
			LiveGuideNode.this.setVisible(false);
			LiveGuideNode.this.removeFromParent();
			LauncherConfig.setScrollFirst(appContext, false);
			LauncherLoadingFinishedNotificationWeather.notifyLauncherLoadingFinishedNotificationWeather();
			LiveGuideNode.this.dispose();
		}
	}
}
