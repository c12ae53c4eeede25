package com.milarix.uiengine.widgets.draglayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.backends.TouchConfig;
import com.milarix.uiengine.backends.UIPlatform;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.pagectrol.PageControlTest;

import org.junit.Before;
import org.junit.Test;

/**
 * A 480 x 800 drag layer with two drop targets side by side: the left one refuses drops, the right
 * one takes them. The drag moves and ends as the layer's touch handler moves and ends it.
 */
public class DragLayerTest
{
	private final List<String>	log	= new ArrayList<String>();
	private DragLayer			layer;
	private Target				left;
	private Target				right;
	private DragSession			session;

	private class Target extends Node implements DropTarget
	{
		final String	name;
		final boolean	accepts;

		Target(String name, boolean accepts, float x)
		{
			this.name = name;
			this.accepts = accepts;
			setPosition(x, 0);
			setSize(240, 800);
		}

		public DropTarget getChildTarget(DragSession s)
		{
			return null;
		}

		public void onDragOver(DragSession s, Vector2 velocity)
		{
			log.add(name + " fling");
		}

		public void onDragEnter(DragSession s)
		{
			log.add(name + " enter");
		}

		public void onHover(DragSession s)
		{
		}

		public boolean acceptsTouch()
		{
			return true;
		}

		public void onDragExit(DragSession s)
		{
			log.add(name + " exit" + (s.dropping ? " dropping" : ""));
		}

		public boolean acceptsDrop(DragSession s)
		{
			return accepts;
		}

		public void onDrop(DragSession s)
		{
			log.add(name + " drop " + s.dragInfo);
		}
	}

	@Before
	public void setUp()
	{
		Gdx.graphics = stub(Graphics.class);
		// The touch handler's gesture detector needs an application for its timer.
		Gdx.app = stub(Application.class);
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
		layer = new DragLayer();
		left = new Target("left", false, 0);
		right = new Target("right", true, 240);
		layer.addDropTarget(left);
		layer.addDropTarget(right);

		session = new DragSession();
		session.dragInfo = "item";
		session.dragView = new Node();
		session.dragSource = new DragSource()
		{
			public void onDropEvent(DropTarget target, DragSession s, boolean fromFling, boolean delegated)
			{
				log.add("source " + (target == null ? "none" : ((Target) target).name) + " " + delegated);
			}

			public boolean isDraggable()
			{
				return true;
			}

			public void onCancelDrag()
			{
			}
		};
		layer.session = session;
		layer.dragging = true;
	}

	/**
	 * A screen of 480 x 800 at density 1; other calls answer nothing.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type)
	{
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getName().equals("getHeight") ? (Object) 800
						: method.getReturnType() == int.class ? (Object) 480
								: method.getReturnType() == float.class ? (Object) 1f
										: method.getReturnType() == boolean.class ? (Object) false : null);
	}

	@Test
	public void dragStartedWhileTheLastDropAnimatesKeepsItsView()
	{
		new SharedLibraryLoader().load("gdx");
		Gdx.app = PageControlTest.stub(Application.class);
		Gdx.graphics = PageControlTest.stub(Graphics.class);
		Gdx.input = PageControlTest.stub(Input.class);
		Gdx.files = PageControlTest.stub(Files.class);
		Gdx.gl = Gdx.gl20 = PageControlTest.stub(GL20.class);
		UIStage stage = UIStage.getInstance();
		stage.getViewport().update(480, 800, true);
		TouchLayer scene = new TouchLayer();
		stage.runScene(scene);
		stage.act(0.016f);
		stage.draw();
		layer.setSize(480, 800);
		scene.addChild(layer);

		// The last drop lets go while its view still flies to its cell.
		layer.addChild(session.dragView);
		session.animating = true;
		session.dragView.runAction(MoveTo.create(0.5f, 300, 400));
		layer.endDrag();

		// A new long press starts the next drag before that flight is over.
		Node icon = new Node();
		icon.setSize(80, 80);
		icon.setPosition(60, 360);
		scene.addChild(icon);
		Node view = new Node();
		layer.touchActive = true;
		layer.touchDownX = 100;
		layer.touchDownY = 400;
		layer.startDrag(icon, view, session.dragSource, "next", DragLayer.MODE_HIDE_SOURCE);
		for (int i = 0; i < 3; i++)
		{
			stage.act(0.016f);
			stage.draw();
		}

		assertSame(view, layer.session.dragView);
		assertSame(layer, view.getParentNode());
		// The finger moves on and the new view follows it.
		float x = view.getX();
		layer.moveDrag(150, 400);
		assertEquals(x + 50, view.getX(), 0f);
	}

	@Test
	public void dropEndsOnTheTargetThatTakesIt()
	{
		// As startDrag does, the drag starts from the touch-down point.
		layer.lastTouch[0] = 100;
		layer.lastTouch[1] = 400;
		layer.moveDrag(100, 400);
		layer.moveDrag(300, 400);
		layer.dropOnTarget(300, 400);

		assertEquals("[left enter, left exit, right enter, right exit dropping, right drop item, source right true]",
				log.toString());
		assertTrue(session.dropping);
		// The drag view followed the finger from where the touch went down.
		assertEquals(200, session.dragView.getX(), 0f);
	}

	@Test
	public void refusedOrMissedDropIsReportedToTheSource()
	{
		layer.dropOnTarget(100, 400);
		right.setVisible(false);
		layer.dropOnTarget(300, 400);

		assertEquals("[left exit dropping, source left false, source none false]", log.toString());
	}
}
