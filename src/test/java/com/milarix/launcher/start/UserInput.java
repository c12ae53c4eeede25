package com.milarix.launcher.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * What the user does to the running launcher, fed in as the device feeds it: touches as
 * MotionEvents to the GL view (libgdx's input queues them and hands them to the stage on the next
 * frame), keys as KeyEvents to the activity. Waits go by what the code does, with wide limits.
 */
public class UserInput {
	private static final long WAIT_MS = 90000;

	private final LauncherHost host;
	private long downTime;

	public UserInput(LauncherHost host) {
		this.host = host;
	}

	/** Frames until what returns non-null, with real time between them (actions and timers run). */
	public <T> T waitFor(Callable<T> what) throws Exception {
		long end = System.currentTimeMillis() + WAIT_MS;
		T got;
		while ((got = what.call()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frames(1);
		}
		return got;
	}

	/** Frames with about 20 ms of real time before each (the engine's clocks are real ones). */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			host.getDriver().frames(1);
		}
	}

	/** The first node under root, depth first, that is shown and passes the test. */
	public static Node find(Node root, Predicate<Node> test) {
		if (root == null || !root.isVisibleFromRoot()) {
			return null;
		}
		if (test.test(root)) {
			return root;
		}
		for (Node child : new ArrayList<Node>(root.getChildren())) {
			Node found = find(child, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the shown labels under node. */
	public static List<String> texts(Node node) {
		List<String> out = new ArrayList<String>();
		collectTexts(node, out);
		return out;
	}

	private static void collectTexts(Node node, List<String> out) {
		if (!node.isVisible()) {
			return;
		}
		if (node instanceof LabelTTF) {
			out.add(((LabelTTF) node).getText2());
		}
		for (Node child : new ArrayList<Node>(node.getChildren())) {
			collectTexts(child, out);
		}
	}

	/** The node's middle in screen pixels (y down). */
	public static float[] center(Node node) {
		float[] at = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		return new float[] { at[0], Gdx.graphics.getHeight() - at[1] };
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		View view = ((AndroidGraphics) host.getDriver().getApplication().getGraphics()).getView();
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Node node) {
		float[] at = center(node);
		down(at[0], at[1]);
		up(at[0], at[1]);
	}

	/** Touch down on the node and hold past the long-press delay; the finger stays down. */
	public float[] press(Node node) {
		float[] at = center(node);
		down(at[0], at[1]);
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			frames(1);
		}
		return at;
	}

	/** Moves a finger that is down from (x, y) to (toX, toY) in steps, a frame after each. */
	public void drag(float x, float y, float toX, float toY, int steps) {
		for (int i = 1; i <= steps; i++) {
			move(x + (toX - x) * i / steps, y + (toY - y) * i / steps);
		}
	}

	/** A key pressed and released, as the device hands it to the activity. */
	public void key(int keyCode) {
		Activity activity = host.getDriver().getApplication();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** HOME pressed while the launcher runs: the system hands it a new MAIN/HOME intent. */
	public void home() {
		host.getController().newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
		frames(1);
	}

	/** The first start shows a guide over the home screen; a touch anywhere takes it away. */
	public void closeGuide() throws Exception {
		Node guide = ((com.milarix.launcher.LiveMainScene) com.milarix.uiengine.nodes.UIStage.getInstance().getCurrentScene()).getLoadingView();
		if (guide != null && guide.getParentNode() != null) {
			tap(guide);
			waitFor(() -> guide.getParentNode() == null ? guide : null);
		}
	}

	/** Waits until the node stays put on screen for a few frames (its animations are over); its middle. */
	public float[] settled(Node node) throws Exception {
		float[][] last = { null };
		int[] same = { 0 };
		return waitFor(() -> {
			float[] at = center(node);
			same[0] = java.util.Arrays.equals(at, last[0]) ? same[0] + 1 : 0;
			last[0] = at;
			return same[0] >= 5 ? at : null;
		});
	}

	/** The middle of a page's cell in screen pixels (y down). */
	public static float[] cellCenter(com.milarix.uiengine.widgets.celllayout.CellLayout2 page, int cellX, int cellY) {
		int[] at = new int[2];
		page.cellToPoint(cellX, cellY, 1, 1, at);
		float[] world = page.convertToWorldSpace(at[0], at[1]);
		return new float[] { world[0], Gdx.graphics.getHeight() - world[1] };
	}

	/** A tap at a point of the node, in the node's own space. */
	public void tap(Node node, float nodeX, float nodeY) {
		float[] at = node.convertToWorldSpace(nodeX, nodeY);
		down(at[0], Gdx.graphics.getHeight() - at[1]);
		up(at[0], Gdx.graphics.getHeight() - at[1]);
	}

	/** Text the on-screen keyboard commits into the view that holds the input focus. */
	public void type(String text) {
		focused().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(text, 1);
		frames(1);
	}

	/** The on-screen keyboard deletes count characters before the cursor of the focused view. */
	public void erase(int count) {
		focused().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).deleteSurroundingText(count, 0);
		frames(1);
	}

	/** The view of the launcher's window that holds the input focus (as the window finds it). */
	public View focused() {
		return host.getDriver().getApplication().getWindow().getDecorView().findFocus();
	}
}
