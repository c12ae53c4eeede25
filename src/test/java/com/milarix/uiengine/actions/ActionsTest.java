/*
 * Tests the engine's actions on one shared node: a single move, a sequence with a listener and an
 * instant call, a parallel pair, eased moves and an endless repeat. Each test starts its action
 * through start(), feeds update(dt) frames by hand, and checks the node's position, scale or
 * opacity and isDone after each frame.
 */
package com.milarix.uiengine.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.ease.EaseOut;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.MoveBy;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.interpolator.QuadEaseInterpolator;
import com.milarix.uiengine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Drives actions the way ActionManager does: startWithTarget, then update(dt) each frame (the
 * first frame only resets the clock), and stop once isDone.
 */
public class ActionsTest {

    /**
     * JUnit builds a fresh instance per test, so each test gets a new node; cases inside one test
     * reset X by hand because a move starts from where the node already is.
     */
    private final Node node = new Node();

    /**
     * The zero-length frame plays the manager's first frame, so each later update(dt) counts
     * elapsed time from the start.
     */
    private void start(UIAction action) {
        action.startWithTarget(node);
        action.update(0);
    }

    @Test
    public void moveToReachesItsEndExactlyAtItsDuration() {
        node.setPosition(3, 7);
        MoveTo move = MoveTo.obtain(1f, 100.3f, -20.1f);
        start(move);
        move.update(0.5f);
        // Halfway from 3 to 100.3: 3 + 0.5 × 97.3 = 51.65.
        assertEquals(51.65f, node.getX(), 1e-4f);
        assertFalse(move.isDone());
        move.update(0.5f);
        assertTrue(move.isDone());
        assertEquals(100.3f, node.getX(), 0f);
        assertEquals(-20.1f, node.getY(), 0f);
    }

    @Test
    public void sequenceRunsItsPartsInOrder() {
        final List<String> log = new ArrayList<String>();
        MoveTo move = MoveTo.obtain(1f, 10, 0);
        move.addListener(new UIAction.EmptyActionListener() {
            @Override
            public void onActionStop(UIAction action) {
                log.add("move stopped at " + node.getX());
            }
        });
        CallFunc call = CallFunc.obtain(new Runnable() {
            @Override
            public void run() {
                log.add("call at opacity " + node.getOpacity());
            }
        });
        SequenceAction sequence = SequenceAction.obtain(move, call, FadeOut.obtain(1f));
        start(sequence);
        sequence.update(0.6f);
        assertTrue(log.isEmpty());
        assertEquals(1f, node.getOpacity(), 0f);
        // After 1.2 s the 1 s move has ended and the call ran before the fade touched opacity; the
        // fade is 0.2 s in, so opacity is 1 − 0.2 = 0.8.
        sequence.update(0.6f);
        assertEquals("[move stopped at 10.0, call at opacity 1.0]", log.toString());
        assertEquals(0.8f, node.getOpacity(), 1e-4f);
        // At 2.0 s in total the fade ends at 0, and neither logged step runs again.
        sequence.update(0.8f);
        assertTrue(sequence.isDone());
        assertEquals(0f, node.getOpacity(), 0f);
        assertEquals(2, log.size());
    }

    @Test
    public void parallelRunsItsPartsTogetherUntilTheLongestEnds() {
        ParallelAction parallel = ParallelAction.obtain(MoveTo.obtain(1f, 10, 0), ScaleTo.obtain(2f, 3f));
        start(parallel);
        // At 1 s the move is done and the 2 s scale is halfway, 1 + 0.5 × (3 − 1) = 2, so the
        // parallel is not done.
        parallel.update(1f);
        assertEquals(10f, node.getX(), 0f);
        assertEquals(2f, node.getScaleX(), 1e-5f);
        assertFalse(parallel.isDone());
        parallel.update(1f);
        assertTrue(parallel.isDone());
        assertEquals(3f, node.getScaleY(), 0f);
    }

    @Test
    public void easesReshapeProgressAndKeepTheEnd() {
        EaseAction quad = EaseAction.obtain(MoveTo.obtain(1f, 100, 0), new QuadEaseInterpolator());
        start(quad);
        // The quad curve gives 2 × 0.25² = 0.125 of the way, so 12.5 px.
        quad.update(0.25f);
        assertEquals(12.5f, node.getX(), 1e-4f);
        quad.update(0.75f);
        assertEquals(100f, node.getX(), 0f);

        node.setX(0);
        EaseOut out = EaseOut.obtain(MoveTo.obtain(1f, 100, 0), 2f);
        start(out);
        // With rate 2 the progress is 0.25^(1/2) = 0.5, so the node is at 50.
        out.update(0.25f);
        assertEquals(50f, node.getX(), 1e-4f);

        node.setX(0);
        EaseAction elastic = EaseAction.create(MoveTo.obtain(1f, 100, 0));
        start(elastic);
        // The default curve from create already passes the 100 target at 0.15 s.
        elastic.update(0.15f);
        assertTrue(node.getX() > 100f);
        elastic.update(0.85f);
        assertEquals(100f, node.getX(), 0f);
    }

    @Test
    public void repeatForeverRestartsItsActionAndNeverEnds() {
        node.setX(0);
        RepeatForever repeat = RepeatForever.obtain(MoveBy.obtain(1f, 10, 0));
        start(repeat);
        for (int i = 0; i < 3; i++) {
            // Each round is a zero frame then one full second, so each pass of the 10 px MoveBy
            // adds 10: 0 → 30 after three.
            repeat.update(0);
            repeat.update(1f);
        }
        assertEquals(30f, node.getX(), 0f);
        assertFalse(repeat.isDone());
    }
}
