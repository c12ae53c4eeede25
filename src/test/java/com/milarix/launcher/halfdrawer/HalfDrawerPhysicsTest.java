package com.milarix.launcher.halfdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.milarix.uiengine.nodes.UIView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A row of three 100 px boxes (gap 20) in the config center's drawer on a 480 px wide screen,
 * driven as HalfDrawer drives it: touches in screen coordinates, one begin/layoutBoxes per frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HalfDrawerPhysicsTest
{
	private ArrayList<UIView> views = new ArrayList<UIView>();
	private HalfDrawerPhysics physics;

	private void frame()
	{
		physics.begin();
		physics.layoutBoxes();
	}

	@Test
	public void rowPulledPastItsStartStretchesThenSnapsBackToRest()
	{
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getWidth") ? (Object) 480
						: method.getName().equals("getHeight") ? (Object) 800 : method.getReturnType() == float.class ? (Object) 1f : null);
		for (int i = 0; i < 3; i++)
		{
			views.add(new UIView());
		}
		physics = new HalfDrawerPhysics(views, 100, 100, 20, 3);
		frame();
		// Margin 480 / 20 = 24: the box centres rest at 24 + 50 + 120 i.
		float[] rest = new float[3];
		for (int i = 0; i < 3; i++)
		{
			rest[i] = views.get(i).getX();
			assertEquals(74 + 120 * i, rest[i], 0.01f);
		}

		physics.onTouchDown(100, 400, 0, 0);
		physics.onTouchDragged(160, 400, 0);
		frame();
		// Pulled 60 px past the start: the first box gives the least (60 / 4), the last the most (60 / 2).
		assertEquals(rest[0] + 15, views.get(0).getX(), 0.01f);
		assertEquals(rest[1] + 20, views.get(1).getX(), 0.01f);
		assertEquals(rest[2] + 30, views.get(2).getX(), 0.01f);

		physics.onTouchUp(160, 400, 0, 0);
		int frames = 0;
		boolean overshot = false;
		while (frames < 600)
		{
			frame();
			frames++;
			overshot |= views.get(2).getX() > rest[2] + 30;
			if (frames > 5 && Math.abs(views.get(2).getX() - rest[2]) < 0.01f)
			{
				break;
			}
		}
		// The release carries the row further out, then the spring brings every box home.
		assertTrue(overshot);
		assertTrue(frames < 600);
		for (int i = 0; i < 3; i++)
		{
			assertEquals(rest[i], views.get(i).getX(), 0.01f);
			assertTrue(views.get(i).isVisible());
		}
	}
}
