package com.milarix.uiengine.widgets.pagectrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.milarix.uiengine.backends.TouchConfig;
import com.milarix.uiengine.backends.UIPlatform;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Three 480 x 800 pages in a full-screen page control, driven frame by frame through the stage:
 * touches go in as screen coordinates (y down), each frame acts and draws (the GL calls answer
 * nothing). Page i rests at scroll -480 i.
 */
public class PageControlTest
{
	/** The event clock, in nanoseconds; each frame is 16 ms. */
	private static long			time;
	private static UIStage		stage;
	private static TouchLayer	scene;

	/**
	 * Answers for the libgdx back end: a 480 x 800 screen at density 1, the event clock, compiled
	 * shaders; everything else answers nothing.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T stub(Class<T> type)
	{
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (args != null)
			{
				for (Object arg : args)
				{
					if (arg instanceof IntBuffer && ((IntBuffer) arg).remaining() > 0)
					{
						((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
					}
				}
			}
			Class<?> r = method.getReturnType();
			String name = method.getName();
			if (name.equals("getCurrentEventTime"))
				return time;
			if (name.equals("getHeight"))
				return 800;
			if (r == int.class)
				return name.equals("getWidth") ? 480 : 1;
			if (r == float.class)
				return 1f;
			if (r == long.class)
				return 0L;
			if (r == boolean.class)
				return false;
			if (r == String.class)
				return "";
			if (r == Preferences.class)
				return stub(Preferences.class);
			return null;
		});
	}

	@BeforeClass
	public static void setUpStage()
	{
		new SharedLibraryLoader().load("gdx");
		Gdx.app = stub(Application.class);
		Gdx.graphics = stub(Graphics.class);
		Gdx.input = stub(Input.class);
		Gdx.files = stub(Files.class);
		Gdx.gl = Gdx.gl20 = stub(GL20.class);
		UIPlatform.touchConfig = new TouchConfig()
		{
			public int getTouchSlop()
			{
				return 8;
			}

			public int getWindowTouchSlop()
			{
				return 16;
			}

			public float getScrollFriction()
			{
				return 0.015f;
			}
		};
		stage = UIStage.getInstance();
		stage.getViewport().update(480, 800, true);
		scene = new TouchLayer();
		// The stage is shared by the tests of this run; another class may have started it.
		if (stage.getCurrentScene() == null)
		{
			stage.runScene(scene);
		}
		else
		{
			stage.pushScene(scene);
		}
		frame();
	}

	private static void frame()
	{
		time += 16000000L;
		stage.act(0.016f);
		stage.draw();
	}

	private PageControl newPager()
	{
		scene.removeAllChildren();
		PageControl pager = new PageControl();
		pager.setSize(480, 800);
		for (int i = 0; i < 3; i++)
		{
			Node page = new Node();
			page.setSize(480, 800);
			pager.acceptsDrop(page);
		}
		pager.setInitialPage(0);
		scene.addChild(pager);
		frame();
		return pager;
	}

	/**
	 * Presses at (x0, 400), moves to each x in turn one frame apart, releases at the last, then
	 * runs frames until the pager rests.
	 */
	private void swipe(PageControl pager, int x0, int... xs)
	{
		stage.touchDown(x0, 400, 0, 0);
		frame();
		for (int x : xs)
		{
			stage.touchDragged(x, 400, 0);
			frame();
		}
		stage.touchUp(xs[xs.length - 1], 400, 0, 0);
		for (int i = 0; i < 200 && pager.isInMotion(); i++)
		{
			frame();
		}
		assertFalse(pager.isInMotion());
	}

	/**
	 * xs followed by twelve frames creeping one pixel left each: the finger has nearly stopped
	 * (the velocity is taken over the last ten moves).
	 */
	private static int[] thenHold(int... xs)
	{
		int[] points = java.util.Arrays.copyOf(xs, xs.length + 12);
		for (int i = 0; i < 12; i++)
		{
			points[xs.length + i] = xs[xs.length - 1] - 1 - i;
		}
		return points;
	}

	@Test
	public void slowDragPastHalfAPageSnapsToTheNextPage()
	{
		PageControl pager = newPager();
		swipe(pager, 400, thenHold(300, 200, 110));
		assertEquals(1, pager.getCurrentPage());
		assertEquals(-480, pager.getScrollX(), 0.5f);
	}

	@Test
	public void shortSlowDragSnapsBack()
	{
		PageControl pager = newPager();
		swipe(pager, 400, thenHold(350, 320));
		assertEquals(0, pager.getCurrentPage());
		assertEquals(0, pager.getScrollX(), 0.5f);
	}

	@Test
	public void shortFastFlingTurnsThePage()
	{
		PageControl pager = newPager();
		// 100 px in three frames, about 2000 px/s, well short of half a page.
		swipe(pager, 400, 360, 330, 300);
		assertEquals(1, pager.getCurrentPage());
		assertEquals(-480, pager.getScrollX(), 0.5f);
	}

	@Test
	public void jumpToAPageWhileAtRestReportsStartThenStop()
	{
		PageControl pager = newPager();
		final List<String> log = new ArrayList<String>();
		pager.addPageListener(new PageListenerAdapter()
		{
			@Override
			public void onScrollStarted(PageControl view)
			{
				log.add("start");
			}

			@Override
			public void onScrollStopped(PageControl view)
			{
				log.add("stop");
			}
		});
		pager.setCurrentPage(2);
		assertEquals("[start, stop]", log.toString());
		assertEquals(2, pager.getCurrentPage());
	}
}
