package com.milarix.uiengine.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.graphics.UISpriteBatch;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drawing order by z-order, touch hit test of the topmost touchable view, and coordinate
 * conversion about the anchor point.
 */
public class NodeTest
{
	/** A node that records when it draws. */
	static class Probe extends UIView
	{
		final String name;
		final List<String> log;

		Probe(String name, List<String> log)
		{
			this.name = name;
			this.log = log;
		}

		@Override
		public void onRender(UISpriteBatch batch)
		{
			log.add(name);
		}
	}

	@BeforeClass
	public static void screen()
	{
		// A 480 x 800 screen; views start at the screen's size.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getHeight") ? 800 : 480);
	}

	@Test
	public void visitDrawsChildrenByZOrderAroundTheParent()
	{
		List<String> log = new ArrayList<String>();
		Probe parent = new Probe("parent", log);
		parent.addChild(new Probe("z1", log), 1);
		parent.addChild(new Probe("z-1", log), -1);
		parent.addChild(new Probe("z0 first", log), 0);
		parent.addChild(new Probe("z0 second", log), 0);
		Probe hidden = new Probe("hidden", log);
		hidden.setVisible(false);
		parent.addChild(hidden, 2);

		parent.visit(null);

		assertEquals("[z-1, parent, z0 first, z0 second, z1]", log.toString());

		// A child moved to the front of its z-order is drawn after its equals.
		parent.getChildren().get(0).setZOrder(0);
		log.clear();
		parent.visit(null);
		assertEquals("[parent, z0 first, z0 second, z-1, z1]", log.toString());
	}

	@Test
	public void touchGoesToTheTopmostTouchableView()
	{
		TouchLayer scene = new TouchLayer();
		UIView below = new UIView();
		below.setSize(100, 100);
		below.enableTouch();
		UIView above = new UIView();
		above.setPosition(50, 50);
		above.setSize(100, 100);
		above.enableTouch();
		UIView disabled = new UIView();
		disabled.setSize(480, 800);
		scene.addChild(below);
		scene.addChild(above);
		scene.addChild(disabled);
		scene.onEnter();

		assertSame(above, scene.hit(60, 60, true));
		assertSame(below, scene.hit(10, 10, true));
		// Outside every view, the layer itself takes the touch.
		assertSame(scene, scene.hit(300, 300, true));

		// A view that is not running takes no touch.
		scene.removeChild(above);
		assertSame(below, scene.hit(60, 60, true));
	}

	@Test
	public void pointsConvertAboutTheAnchorPoint()
	{
		Node parent = new Node();
		parent.setPosition(10, 20);
		Node child = new Node();
		child.setSize(50, 40);
		child.setAnchorPoint(0.5f, 0.5f);
		child.setPosition(100, 100);
		child.setScale(2);
		parent.addChild(child);

		// The anchor point (the centre) lies at the position in the parent.
		Vector2 local = child.convertParentToNodeSpace(new Vector2(100, 100));
		assertEquals(25, local.x, 1e-4);
		assertEquals(20, local.y, 1e-4);

		// Scaled by 2 about the centre, the local corner (0, 0) is 50 by 40 away from it.
		Vector2 world = child.convertToWorldSpace(new Vector2(0, 0));
		assertEquals(10 + 100 - 50, world.x, 1e-4);
		assertEquals(20 + 100 - 40, world.y, 1e-4);

		// Ignoring the anchor, the position is the bottom-left corner.
		child.ignoreAnchorPointForPosition(true);
		child.setScale(1);
		assertEquals(0, child.convertParentToNodeSpace(new Vector2(100, 100)).x, 1e-4);
	}

	@Test
	public void removingAChildWhoseExitMovesASiblingRemovesThatChild()
	{
		final TouchLayer parent = new TouchLayer();
		final Node moved = new Node();
		Node leaving = new Node()
		{
			@Override
			public void onExit()
			{
				super.onExit();
				// Re-adds an earlier sibling on top, as the scene does with an opened folder.
				parent.removeChild(moved, false);
				parent.addChild(moved, 5);
			}
		};
		Node staying = new Node();
		parent.addChild(moved);
		parent.addChild(leaving);
		parent.addChild(staying);
		parent.onEnter();

		parent.removeChild(leaving);

		assertEquals(2, parent.getChildrenCount());
		assertSame(staying, parent.getChildAt(0));
		assertSame(moved, parent.getChildAt(1));
	}
}
