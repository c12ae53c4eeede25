package com.milarix.launcherframework.nodes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.events.UITouchListener;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

/**
 * An Android app widget shown in the scene. Its host view (LauncherWidgetHostView) draws the
 * widget off screen and hands each frame over as a Pixmap, which this node shows as a texture
 * stretched over its cells; touches on the node are sent back to the host view as MotionEvents.
 */
public class LauncherWidgetView extends ItemNode
{
	protected BaseWorkspace workspace;

	private Texture texture;
	private Sprite content;
	private long downTime;

	public LauncherWidgetView(LauncherAppWidgetInfo info, BaseWorkspace workspace)
	{
		super(info);
		this.workspace = workspace;
		enableTouch();
		setOnTouchListener(new UITouchListener()
		{
			@Override
			public boolean handleTouchDown(UIView view, UIInputEvent evt)
			{
				downTime = SystemClock.uptimeMillis();
				sendTouch(MotionEvent.ACTION_DOWN, evt);
				return true;
			}

			@Override
			public void handleTouchUp(UIView view, UIInputEvent evt)
			{
				sendTouch(MotionEvent.ACTION_UP, evt);
			}

			@Override
			public void handleTouchDragged(UIView view, UIInputEvent evt)
			{
				sendTouch(MotionEvent.ACTION_MOVE, evt);
			}

			@Override
			public void handleTouchCancelled(UIView view, UIInputEvent evt)
			{
				sendTouch(MotionEvent.ACTION_CANCEL, evt);
			}
		});
	}

	public ItemInfo getInfo()
	{
		return getItemInfo();
	}

	/**
	 * Shows a new frame of the widget; takes the pixmap over and disposes it. The texture is
	 * reused while the frame keeps its size, unless forceRefresh asks for a new one.
	 */
	public void updatePixmap(Pixmap pixmap, boolean forceRefresh)
	{
		if (pixmap == null)
		{
			return;
		}
		if (isDisposed())
		{
			pixmap.dispose();
			return;
		}
		if (texture == null || forceRefresh || texture.getWidth() != pixmap.getWidth()
				|| texture.getHeight() != pixmap.getHeight())
		{
			if (texture != null)
			{
				texture.dispose();
			}
			texture = new Texture(pixmap);
			if (content == null)
			{
				content = new Sprite(new TextureRegion(texture));
				content.ignoreAnchorPointForPosition(true);
				addChild(content);
			}
			else
			{
				content.setRegion(new TextureRegion(texture));
			}
		}
		else
		{
			texture.draw(pixmap, 0, 0);
		}
		content.setPosition(0, 0);
		content.setSize(getWidth(), getHeight());
		pixmap.dispose();
	}

	/** Touch point in the host view's pixels: x from the left, y from the top. */
	private void sendTouch(int action, UIInputEvent evt)
	{
		float x = evt.getCoordX();
		float y = getHeight() - evt.getCoordY();
		if (texture != null)
		{
			x = x * texture.getWidth() / getWidth();
			y = y * texture.getHeight() / getHeight();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		onWidgetTouch(event);
	}

	/** Passes the touch to the widget's host view on the UI thread. */
	protected void onWidgetTouch(final MotionEvent event)
	{
		ItemInfo info = getItemInfo();
		final View hostView = info instanceof LauncherAppWidgetInfo ? ((LauncherAppWidgetInfo) info).hostView : null;
		if (hostView == null)
		{
			event.recycle();
			return;
		}
		UIAndroidHelper.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				hostView.dispatchTouchEvent(event);
				event.recycle();
			}
		});
	}

	@Override
	public void dispose()
	{
		if (texture != null)
		{
			texture.dispose();
			texture = null;
		}
		super.dispose();
	}
}
