/*
 * Provides the single root stage of the UI engine on top of libGDX's Stage; it owns the scene
 * stack, the rendering and most input routing. A lazily created shared instance makes itself the
 * input processor, and each draw call advances actions and the scheduler, installs any pending
 * scene, and visits the current scene and then the overlay through a custom sprite batch. Scenes
 * become current only through pushScene or runScene, which set a pending scene that the next draw
 * installs. Pointer positions and touch focuses are kept in this class's own fields: touch downs
 * hit-test the current scene, drags and releases go to registered touch focuses, and key presses
 * are posted to a later loop pass for the key dispatcher. dispose tears down scenes, managers,
 * batches and engine singletons, then clears the shared instance so a later getInstance builds a
 * fresh stage.
 */
package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.milarix.uiengine.actions.ActionManager;
import com.milarix.uiengine.events.KeyEventDispatcher;
import com.milarix.uiengine.events.PersistentListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.graphics.GraphicsCache;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.scheduler.Scheduler;
import com.milarix.uiengine.shaders.ShaderManager;
import com.milarix.uiengine.transitions.Transition;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.utils.AutoreleasePool;
import com.milarix.uiengine.utils.AutoreleasePoolManager;
import com.milarix.uiengine.utils.FocusManager;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.SettingsCache;
import com.milarix.uiengine.utils.UIConfiguration;
import com.milarix.uiengine.utils.UIException;
import com.milarix.uiengine.widgets.common.ToastCache;
import com.milarix.uiengine.extensions.microplugin.impl.PluginDisposer;

/**
 * The root of all GUI objects
 *
 */
public final class UIStage extends Stage {

	/**
	 * Chooses the viewport built by createViewport; FIT and any unlisted value give a FitViewport
	 * sized to the window at construction.
	 */
	private enum ViewportMode {
		FIT, SCREEN
	}

	private static UIStage instance;
	/**
	 * Mode used when getInstance first builds the stage; nothing shown here changes it.
	 */
	private static ViewportMode defaultMode = ViewportMode.SCREEN;

	private com.badlogic.gdx.graphics.g3d.ModelBatch modelBatch;
	private com.badlogic.gdx.graphics.g3d.loader.ObjLoader modelLoader;
	private com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader meshLoader;
	private com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader shaderLoader;
	// A skeleton renderer of a runtime that is not among the dependencies; never set.
	private Object skeletonRenderer;

	/**
	 * Pointer and touch-focus state of the input handlers below, kept here because Stage keeps
	 * its own private.
	 */
	private final Vector2 tempCoords = new Vector2();
	/**
	 * Indexed by pointer id, so touch and drag handlers only accept pointer ids 0 to 19. Each slot
	 * holds the actor that pointer was last over, so act can fire enter and exit events when it
	 * changes.
	 */
	private final Actor[] pointerOverActors = new Actor[20];
	/**
	 * Set by touchDown only once the touch passes the viewport bounds check, and cleared by
	 * touchUp; act uses it to choose between tracking a pointer and firing a final exit.
	 */
	private final boolean[] pointerTouched = new boolean[20];
	private final int[] pointerScreenX = new int[20];
	private final int[] pointerScreenY = new int[20];
	/**
	 * Last known mouse position, fed by both mouseMoved and touchDragged, so hover tracking in act
	 * follows the cursor while a button is held too.
	 */
	private int mouseScreenX, mouseScreenY;
	private Actor mouseOverActor;
	/**
	 * Ordered and snapshot-backed, so handlers can iterate a stable copy between begin and end
	 * while listeners add or remove focuses during the callbacks.
	 */
	private final SnapshotArray<TouchFocus> touchFocuses = new SnapshotArray<TouchFocus>(true, 4, TouchFocus.class);

	/** A listener that gets the touch events of a pointer after its touch down. */
	public static final class TouchFocus implements Pool.Poolable {
		EventListener listener;
		Actor listenerActor, target;
		int pointer, button;

		/**
		 * Clears only the object references so a pooled instance keeps no actor or listener alive;
		 * pointer and button are left because addTouchFocus overwrites them.
		 */
		@Override
		public void reset() {
			listenerActor = null;
			listener = null;
			target = null;
		}
	}

	private boolean displayStats;
	private boolean touchBlocked;
	private boolean keyBlocked;

	private boolean paused;
	private boolean exiting;
	private boolean exitRequested;
	/**
	 * When true, switchScene calls cleanup on the outgoing scene; pushScene and clearSceneStack
	 * reset it to false.
	 */
	private boolean cleanupOnExit;

	/**
	 * Set by requestRender and consumed at the end of drawScene, so several requests within one
	 * frame give a single extra frame.
	 */
	private boolean renderRequested;

	private float deltaTime;
	private TouchLayer currentScene;
	/**
	 * Scene waiting to replace currentScene; it is set by pushScene and installed at the start of
	 * the next drawScene rather than immediately.
	 */
	private TouchLayer pendingScene;
	private Node overlay;

	private Input input;
	/**
	 * Scenes pushed with pushScene; membership here decides whether switchScene disposes an
	 * outgoing scene.
	 */
	private Array<TouchLayer> sceneStack;
	
	private UISpriteBatch renderer;
	/**
	 * Starts as the stage's own batch; when stats are shown it is replaced with a separate batch
	 * for the stats text, which dispose handles by disposing both.
	 */
	private SpriteBatch spriteBatch;
	private BitmapFont fpsFont;
	
	private Scheduler scheduler;
	private ActionManager actionManager;
	private KeyEventDispatcher eventListener;

	private UIStage(ViewportMode mode) {
		super(createViewport(mode),
				new SpriteBatch(100));
		// The viewport is passed to the parent constructor first, so setupCamera can read its
		// world size here.
		setupCamera((PerspectiveCamera) getCamera());
		
		this.input = Gdx.input;
		// Input goes to this stage directly; getInstance rebinds it whenever Gdx.input changes.
		this.input.setInputProcessor(this);

		loadPreferences();

		MatrixStack.initialize();

		sceneStack = new Array<TouchLayer>(true, 4);

		renderer = new UISpriteBatch(100, null);
		spriteBatch = (SpriteBatch) getBatch();
		scheduler = new Scheduler();
		actionManager = new ActionManager();
		eventListener = new KeyEventDispatcher();
		// Attaches the dispatcher to this stage via setEventListener; the dispatcher field is
		// already set, so the method first detaches it and then attaches it again.
		setEventListener(eventListener);

		UIConfiguration.getInstance().loadCapabilities();
		Gdx.app.log("UIStage", UIConfiguration.getInstance().toString());

		setDepthTest(false);

		// displayStats was read from preferences by loadPreferences just above, so the stats font
		// and batch exist only when that preference is true.
		if (displayStats) {
			fpsFont = new BitmapFont();
			spriteBatch = new SpriteBatch(100);
		}
	}

	private static Viewport createViewport(ViewportMode mode) {
		Viewport viewport;
		switch (mode) {
		case SCREEN:
			viewport = new ScreenViewport(new PerspectiveCamera());
			break;
		case FIT:
		default:
			// Sizes the world to the window at the moment the stage is built; the SCREEN branch
			// instead uses a ScreenViewport whose world size follows the screen.
			viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					new PerspectiveCamera());
		}
		return viewport;
	}

	/**
	 * Places a perspective camera on the centre of the world, looking down negative z, at the
	 * distance where the world height just fills the vertical field of view.
	 */
	private void setupCamera(PerspectiveCamera camera) {
		float width = getViewport().getWorldWidth();
		float height = getViewport().getWorldHeight();
		float eyeX = width * 0.5f;
		float eyeY = height * 0.5f;
		// distance at which half the world height fills half of the 67 degree field of view
		float eyeZ = (float) (eyeY / Math.tan(0.5846852660179138));
		camera.fieldOfView = 67f;
		camera.near = 0.1f;
		// Example: a world 800 high gives eyeY 400 and eyeZ of about 400 / 0.662 = 604, so far is
		// about 1209. That puts the z = 0 plane of the UI halfway between the eye and the far
		// plane.
		camera.far = eyeZ * 2;
		camera.direction.set(0, 0, -1);
		camera.position.set(eyeX, eyeY, eyeZ);
		camera.up.set(0, 1, 0);
	}

	/**
	 * Returns a shared instance of the UIStage.
	 * 
	 * @return a shared instance of the UIStage
	 */
	public static UIStage getInstance() {
		// Lazily builds the stage on first call with defaultMode.
		if (instance == null) {
			instance = new UIStage(defaultMode);
		}
		// When the backend replaced Gdx.input, the stage registers itself with the new input and
		// swaps in a fresh key dispatcher; setEventListener detaches the old one.
		if (instance.input != Gdx.input) {
			instance.input = Gdx.input;
			instance.input.setInputProcessor(instance);
			instance.setEventListener(new KeyEventDispatcher());
		}
		return instance;
	}

	/**
	 * @return whether the shared stage exists, without creating it
	 */
	public static boolean hasInstance() {
		return instance != null;
	}

	/**
	 * Reads the engine.display_stats flag from the ui.engine preferences, defaulting to false when
	 * it is absent.
	 */
	private void loadPreferences() {
		displayStats = Gdx.app.getPreferences("ui.engine").getBoolean("engine.display_stats", false);
	}

	/**
	 * Runs inside renderer.begin/end in draw. Actions and the scheduler are advanced before the
	 * pending-scene check, so a scene pushed from an action or scheduled callback is shown in this
	 * same frame.
	 */
	private void drawScene() {
		Log2.debug("UIStage", "drawScene");
		deltaTime = Gdx.graphics.getDeltaTime();
		actionManager.update(deltaTime);
		scheduler.update(deltaTime);

		// The depth mask is turned on before the clear, since otherwise a mask left off by earlier
		// drawing would stop the depth buffer from being cleared.
		Gdx.gl20.glDepthMask(true);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		if (pendingScene != null) {
			switchScene();
		}

		// The push and pop keep the scene's and overlay's transform changes from leaking into the
		// next frame; the overlay is visited after the scene, so it draws on top.
		MatrixStack.push();
		if (currentScene != null) {
			currentScene.visit(renderer);
		}

		if (overlay != null) {
			overlay.visit(renderer);
		}
		MatrixStack.pop();

		// in non-continuous mode, render another frame when one was requested
		if (!Gdx.graphics.isContinuousRendering() && renderRequested) {
			Gdx.graphics.requestRendering();
		}
		// Cleared in every mode, so a request made while rendering is continuous is simply
		// dropped.
		renderRequested = false;
	}

	/**
	 * Installs pendingScene as the current scene. When the incoming scene is a Transition, the
	 * outgoing scene is neither paused, exited nor disposed. When the outgoing scene is a
	 * Transition, the incoming scene gets no onEnter or onResume here.
	 */
	private void switchScene() {
		boolean currentIsTransition = currentScene instanceof Transition;
		boolean pendingIsTransition = pendingScene instanceof Transition;
		if (!pendingIsTransition) {
			if (currentScene != null) {
				currentScene.onPause();
				currentScene.onExit();
				if (cleanupOnExit) {
					currentScene.cleanup();
				}
				// Scenes still on the stack are kept alive for later restoration; only scenes
				// outside the stack are disposed when replaced.
				if (!sceneStack.contains(currentScene, true)) {
					currentScene.dispose();
				}
			}
		}
		currentScene = pendingScene;
		pendingScene = null;
		if (!currentIsTransition && currentScene != null) {
			currentScene.onEnter();
			currentScene.onResume();
		}
	}

	/**
	 * Converts only by flipping y against the window height and ignores viewport offsets and the
	 * camera. Example: with an 800-pixel-high window, screen y 100 becomes stage y 700. The vector
	 * passed in is changed in place and returned.
	 */
	@Override
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		// Screen y points down while stage y points up, so flip the y axis.
		screenCoords.y = Gdx.graphics.getHeight() - screenCoords.y;
		return screenCoords;
	}
	
	/**
	 * Hit testing is limited to the current scene through hitScene, so it returns null while
	 * touches are blocked or no scene is running.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return hitScene(x, y, touchable);
	}

	/**
	 * Hit-tests the given screen position and, when the actor under it differs from lastTarget,
	 * fires exit on the old actor and enter on the new one. Both use one pooled event, with each
	 * side's related actor set to the other. The returned actor becomes the caller's new last
	 * target.
	 */
	protected Actor fireEnterAndExit(Actor lastTarget, float screenX, float screenY, int pointer) {
		Log2.debug("UIStage", "fireEnterAndExit");
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		Actor target = hitScene(tempCoords.x, tempCoords.y, true);
		// Exit overLast.
		if (target != lastTarget) {
			// The event is obtained only when the target changed, and it is returned to the pool
			// after both fires.
			UIInputEvent event = Pools.obtain(UIInputEvent.class);
			event.setStage(this);
			event.setStageX(tempCoords.x);
			event.setStageY(tempCoords.y);
			event.setPointer(pointer);
			if (lastTarget != null) {
				event.setType(InputEvent.Type.exit);
				event.setRelatedActor(target);
				Log2.debug("UIStage", "fireEnterAndExit overLast.fire InputEvent.Type.exit");
				lastTarget.fire(event);
			}
			// Enter over.
			if (target != null) {
				event.setType(InputEvent.Type.enter);
				event.setRelatedActor(lastTarget);
				Log2.debug("UIStage", "fireEnterAndExit over.fire InputEvent.Type.enter");
				target.fire(event);
			}
			Pools.free(event);
		}
		return target;
	}
	
	/***
	 * Draws the scene and, if enabled, the statistics overlay.
	 */
	@Override
	public void draw() {
		// Rendering is skipped entirely while paused, so drawScene runs only when not paused and
		// no actions, scheduler updates or scene switches happen in that state either.
		Log2.debug("UIStage", "draw");
		if (!exiting) {
			if (!paused) {
				// The camera is updated every frame before its combined matrix is handed to the
				// renderer, so camera changes made since the last frame take effect.
				Camera camera = getCamera();
				camera.update();
				Log2.debug("UIStage", "camera.update() combined:"+camera.combined.toString()
							+" view:"+camera.view.toString());
				renderer.setProjectionMatrix(camera.combined);
				renderer.begin();
				drawScene();
				renderer.end();

				// Drains the current autorelease pool once per drawn frame, after all scene
				// drawing has finished.
				AutoreleasePoolManager.getInstance().getCurrentPool().drain();

				if (displayStats) {
					spriteBatch.begin();
					fpsFont.draw(spriteBatch, "fps: " + Gdx.graphics.getFramesPerSecond()
							+ "\n java heap: " + Gdx.app.getJavaHeap()
							+ "\n native heap: " + Gdx.app.getNativeHeap()
							+ "\n render call: " + renderer.renderCalls, 20f, 30f);
					spriteBatch.end();

					// Any objects still in the pool after the drain are dumped, but only while
					// stats are on.
					AutoreleasePool pool = AutoreleasePoolManager.getInstance().getCurrentPool();
					if (pool.size() > 0) {
						pool.dump();
					}
				}
			}
		} else if (instance != null && !exitRequested) {
			exiting = true;
			exitRequested = true;
			Gdx.app.exit();
		}
	}
	
	/**
	 * Called each frame to keep per-pointer and mouse hover state current. Released pointers get a
	 * final exit and their slot cleared, while held pointers are re-hit-tested at their last
	 * screen position.
	 */
	@Override
	public void act(float delta) {
		Log2.debug("UIStage", "act");
		int length = pointerOverActors.length;
		for (int i = 0; i < length; i++) {
			Actor over = pointerOverActors[i];
			// A slot that was never touched stays null, so the exit branch does nothing for it.
			if (!pointerTouched[i]) {
				// Pointer released: fire exit on the actor it was over.
				if (over != null) {
					pointerOverActors[i] = null;
					screenToStageCoordinates(tempCoords.set(pointerScreenX[i], pointerScreenY[i]));
					UIInputEvent event = Pools.obtain(UIInputEvent.class);
					event.setType(InputEvent.Type.exit);
					event.setStage(this);
					event.setStageX(tempCoords.x);
					event.setStageY(tempCoords.y);
					// Unlike fireEnterAndExit, the related actor here is the exited actor itself.
					event.setRelatedActor(over);
					event.setPointer(i);
					Log2.debug("UIStage", "act overLast.fire InputEvent.Type.exit");
					over.fire(event);
					Pools.free(event);
				}
			} else {
				// Update over actor. Will fire enter and exit events.
				pointerOverActors[i] = fireEnterAndExit(over, pointerScreenX[i], pointerScreenY[i], i);
			}
		}
		// Mouse hover is tracked only on desktop, applet and web backends and uses pointer -1,
		// kept apart from the touch slots.
		ApplicationType app = Gdx.app.getType();
		if (app == ApplicationType.Desktop || app == ApplicationType.Applet || app == ApplicationType.WebGL) {
			mouseOverActor = fireEnterAndExit(mouseOverActor, mouseScreenX, mouseScreenY, -1);
		}
	}

	/**
	 * Cancels the touch focus of all listeners except the given one. Persistent listeners keep their focus.
	 */
	@Override
	public void cancelTouchFocusExcept(EventListener listener, Actor listenerActor) {
		// Sends a synthetic touchUp to every focus that does not match the given listener and
		// actor pair, skipping persistent listeners; the stage coordinates are the same values
		// cancelTouchFocus(Actor) uses.
		UIInputEvent event = Pools.obtain(UIInputEvent.class);
		event.setStage(this);
		event.setType(InputEvent.Type.touchUp);
		event.setStageX(-2.1474836E9F);
		event.setStageY(-2.1474836E9F);
		SnapshotArray<TouchFocus> touchFocuses = this.touchFocuses;
		// Iterates a snapshot between begin and end, so removals made here or by listeners during
		// handle do not shift the loop.
		TouchFocus[] focuses = touchFocuses.begin();
		int n = touchFocuses.size;
		for (int i = 0; i < n; i++) {
			TouchFocus focus = focuses[i];
			// A focus is spared only when both its listener and its listener actor match; with
			// null and null, as cancelTouchFocus() passes, every non-persistent focus is
			// cancelled.
			if (focus.listener != listener || focus.listenerActor != listenerActor) {
				if (focus.listener instanceof PersistentListener) continue;
				// removeValue fails when an earlier listener's handle already removed this focus,
				// so each focus is cancelled at most once.
				if (!touchFocuses.removeValue(focus, true)) continue;
				event.setTarget(focus.target);
				event.setListenerActor(focus.listenerActor);
				event.setPointer(focus.pointer);
				event.setButton(focus.button);
				focus.listener.handle(event);
			}
		}
		touchFocuses.end();

		Pools.free(event);
	}

	@Override
	public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		// Focus records come from a pool and go back to it in removeTouchFocus and touchUp.
		TouchFocus focus = Pools.obtain(TouchFocus.class);
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.listener = listener;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}

	@Override
	public void removeTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		// Walks backwards so removeIndex does not shift entries still to be checked; every entry
		// matching all five values is removed, duplicates included.
		for (int i = touchFocuses.size - 1; i >= 0; i--) {
			TouchFocus focus = touchFocuses.get(i);
			if (focus.listener == listener && focus.listenerActor == listenerActor && focus.target == target
					&& focus.pointer == pointer && focus.button == button) {
				touchFocuses.removeIndex(i);
				Pools.free(focus);
			}
		}
	}

	/**
	 * Cancels the touch focus of every listener on the given actor, with a touch up that lies
	 * outside any actor.
	 */
	@Override
	public void cancelTouchFocus(Actor listenerActor) {
		UIInputEvent event = Pools.obtain(UIInputEvent.class);
		event.setStage(this);
		event.setType(InputEvent.Type.touchUp);
		event.setStageX(-2.1474836E9F);
		event.setStageY(-2.1474836E9F);
		// Same snapshot pattern as cancelTouchFocusExcept, but it matches on the listener actor
		// only and does not skip persistent listeners.
		TouchFocus[] focuses = touchFocuses.begin();
		for (int i = 0, n = touchFocuses.size; i < n; i++) {
			TouchFocus focus = focuses[i];
			if (focus.listenerActor != listenerActor) continue;
			if (!touchFocuses.removeValue(focus, true)) continue;
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			event.setPointer(focus.pointer);
			event.setButton(focus.button);
			focus.listener.handle(event);
		}
		touchFocuses.end();
		Pools.free(event);
	}

	/** Cancels the touch focus of all listeners but the persistent ones. */
	@Override
	public void cancelTouchFocus() {
		// Null for both arguments matches no focus, so every focus apart from persistent ones is
		// cancelled.
		cancelTouchFocusExcept(null, null);
	}

	/**
	 * Detaches the previous dispatcher from this stage before attaching the new one; passing null
	 * leaves the stage with no dispatcher, and keyDown and keyUp then do nothing.
	 */
	public void setEventListener(KeyEventDispatcher l) {
		if (eventListener != null) {
			eventListener.setTarget((UIStage) null);
		}
		eventListener = l;
		if (eventListener != null) {
			eventListener.setTarget(this);
		}
	}

	/**
	 * Runs a scene as root of this stage. It can only be used once, to start the first scene running.
	 * 
	 * @param scene
	 *            a root scene to run. It should not be null.
	 * @throws UIException
	 *             if the scene is null or there is already a running scene
	 */
	public void runScene(TouchLayer scene) {
		if (scene == null) {
			throw new UIException(
					"The scene should not be null");
		}

		// Only currentScene is checked, and it becomes non-null only when drawScene installs the
		// pending scene.
		if (currentScene != null) {
			throw new UIException(
					"This command can only be used to start the Stage. There is already a scene present.");
		}

		// The scene becomes current at the next drawScene, not during this call.
		pushScene(scene);
	}

	/**
	 * Blocks all touches and keys strokes
	 * @param blocked true for blocking touches and key strokes, false unblocking them
	 */
	public void setInputBlocked(boolean blocked) {
		// Sets both flags together; setTouchBlocked and setKeyBlocked change them one at a time.
		touchBlocked = blocked;
		keyBlocked = blocked;
	}

	@Override
	public boolean keyTyped(char character) {
		ApplicationType app = Gdx.app.getType();
		// Typed characters go to the focus manager only on non-mobile backends, and the event is
		// reported as handled in every case.
		if (app != ApplicationType.Android && app != ApplicationType.iOS) {
			FocusManager focusManager = FocusManager.getInstance();
			if (focusManager.getTarget() != null) {
				// A carriage return is turned into a newline so both Enter variants insert the
				// same character.
				if (character == '\r') {
					character = '\n';
				}
					
				// Control characters other than newline are dropped, except backspace, which
				// deletes through the focus manager; for example a tab is ignored, while 'a' is
				// inserted as the string "a".
				if (Character.isISOControl(character) && character != '\n') {
					if(character == '\b'){
						focusManager.backspace();	
					}
				} else {
					focusManager.insertText(character + "");
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// The cursor position is stored for the hover check in act, and the parent still gets the
		// event.
		mouseScreenX = screenX;
		mouseScreenY = screenY;
		return super.mouseMoved(screenX, screenY);
	}

	/**
	 * Drags are sent only to touch focuses registered for this pointer, with no hit test, so a
	 * listener that took focus on touch down keeps getting the drag after the pointer leaves its
	 * actor.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Log2.debug("UIStage", "touchDragged (touchFocuses.size == 0) = "+(this.touchFocuses.size==0));
		// The position is stored before the early return, so act keeps hover tracking current even
		// when no listener holds focus.
		pointerScreenX[pointer] = screenX;
		pointerScreenY[pointer] = screenY;
		mouseScreenX = screenX;
		mouseScreenY = screenY;
		if (this.touchFocuses.size == 0){
			return false;
		}
		boolean handled = false;	
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		UIInputEvent event = Pools.obtain(UIInputEvent.class);
		event.setType(InputEvent.Type.touchDragged);
		event.setStage(this);
		event.setStageX(tempCoords.x);
		event.setStageY(tempCoords.y);
		event.setPointer(pointer);
		SnapshotArray<TouchFocus> touchFocuses = this.touchFocuses;
		TouchFocus[] focuses = touchFocuses.begin();
		for (int i = 0, n = touchFocuses.size; i < n; i++) {
			TouchFocus focus = focuses[i];
			if (focus.pointer != pointer) continue; 
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			// One shared event is marked handled when any listener returns true, which makes the
			// method report true.
			if (focus.listener.handle(event)) {
				event.handle();
			}
		}
		touchFocuses.end();
		handled = event.isHandled();

		Pools.free(event);
		return handled;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Log2.debug("UIStage", "touchDown");
		// Touches outside the viewport's screen rectangle are ignored; y is flipped to match the
		// bottom-up viewport bounds. Example: a viewport at screen x 0 with width 480 rejects
		// screenX 480 but accepts 479.
		if (screenX < getViewport().getScreenX() || screenX >= getViewport().getScreenX() + getViewport().getScreenWidth()
				|| Gdx.graphics.getHeight() - screenY < getViewport().getScreenY()
				|| Gdx.graphics.getHeight() - screenY >= getViewport().getScreenY() 
						+ getViewport().getScreenHeight()){
			return false;
		}
		Log2.debug("UIStage", "touchDown run");
		boolean handled = false;
		
		// Marking the pointer as touched makes act start hover tracking for it on the next frame.
		pointerTouched[pointer] = true;
		pointerScreenX[pointer] = screenX;
		pointerScreenY[pointer] = screenY;
		
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		
		UIInputEvent event = Pools.obtain(UIInputEvent.class);
		event.setType(InputEvent.Type.touchDown);
		event.setStage(this);
		event.setStageX(tempCoords.x);
		event.setStageY(tempCoords.y);
		event.setPointer(pointer);
		event.setButton(button);

		Actor target = hitScene(tempCoords.x, tempCoords.y, true);
		// A touch that hits nothing, or arrives while touches are blocked, is still fired at the
		// root actor, so root listeners see every touch down inside the viewport.
		if (target == null) {
			Log2.debug("UIStage", "touchDown target == null ==> target = root");
			target = getRoot();
		}else {
			Log2.debug("UIStage", "touchDown target != null");
		}
		
		target.fire(event);
		handled = event.isHandled();
		
		Pools.free(event);
		
		return handled;
	}
	
	@Override
	public boolean keyDown(final int keycode) {
		if (!keyBlocked) {
			// The dispatch is posted to run on a later pass of the application loop rather than
			// inline; the key is accepted as handled even when keys are blocked.
			Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the runnable runs, so a dispatcher swapped or cleared
                    // in the meantime is honoured, and a null one is skipped.
                    if (eventListener != null) {
                        eventListener.dispatchKeyEvent(keycode, InputEvent.Type.keyDown);
                    }
                }
            });

		}
		return true;
	}
	
	@Override
	public boolean keyUp(final int keycode) {
		if (!keyBlocked) {
			Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.dispatchKeyEvent(keycode, InputEvent.Type.keyUp);
                    }
                }
            });

		}
		return true;
	}

	/**
	 * Finds a Node object of the current scene that contains the (x,y) coordinates.
	 * 
	 * @param x
	 *            the x-axis in points
	 * @param y
	 *            the y-axis in points
	 * @param touchable
	 * 			  If true, the hit detection respects the touchable setting.          
	 * @return a Node object that contains the (x,y) coordinates. null if not found or touches are blocked.
	 */
	public Node hitScene(float x, float y, boolean touchable) {
		// Whatever the current scene's hit returns is cast to Node, so scenes must only return
		// Node actors or null.
		return (touchBlocked || currentScene == null) ? null : (Node) currentScene.hit(x, y, touchable);
	}

	/**
	 * Push a scene to a stack for later restoration.
	 * 
	 * @param scene
	 *            a scene to push. It should not be null.
	 * @exception UIException
	 *                if scene is null
	 */
	public void pushScene(TouchLayer  scene) {
		if (scene == null ) {
			throw new UIException("The scene should not be null.");
		}
		
		// Pushing clears cleanupOnExit, so the scene being replaced is only paused and exited;
		// since it is on the stack, switchScene does not dispose it either.
		cleanupOnExit = false;
		sceneStack.add(scene);
		pendingScene = scene;
	}

	public void setTouchBlocked(boolean blocked) {
		this.touchBlocked = blocked;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Log2.debug("UIStage", "touchUp (touchFocuses.size == 0) = "+(this.touchFocuses.size==0));
		boolean handled = false;
		// The release is recorded before the early return, so act fires the exit event for this
		// pointer on the next frame even when nothing held focus.
		pointerTouched[pointer] = false;
		pointerScreenX[pointer] = screenX;
		pointerScreenY[pointer] = screenY;
		if (this.touchFocuses.size == 0){
			return false;
		}
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		UIInputEvent event = Pools.obtain(UIInputEvent.class);
		event.setType(InputEvent.Type.touchUp);
		event.setStage(this);
		event.setStageX(tempCoords.x);
		event.setStageY(tempCoords.y);
		event.setPointer(pointer);
		event.setButton(button);
		SnapshotArray<TouchFocus> touchFocuses = this.touchFocuses;
		TouchFocus[] focuses = touchFocuses.begin();
		for (int i = 0, n = touchFocuses.size; i < n; i++) {
			TouchFocus focus = focuses[i];
			// Only focuses with both the same pointer and the same button are taken; each is
			// removed from the list before its listener runs and returned to the pool afterwards.
			if (focus.pointer != pointer || focus.button != button 
					|| !touchFocuses.removeValue(focus, true)) continue;
			
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			if (focus.listener.handle(event)) {
				event.handle();
			}
			Pools.free(focus);
		}
		touchFocuses.end();
		handled = event.isHandled();

		Pools.free(event);
		return handled;
	}

	public void setKeyBlocked(boolean blocked) {
		this.keyBlocked = blocked;
	}

	/** 
	 * Specifies whether to use the depth buffer to automatically test whether
	 * something should be drawn.
	 * @param value true when using the depth buffer.
	 */
	public void setDepthTest(boolean value) {
		// Called with false from the constructor, so depth testing is off unless enabled later;
		// enabling it also sets the clear depth to 1 and the less-or-equal depth function.
		GL20 gl = Gdx.gl20;
		if (value) {
			gl.glClearDepthf(1f);
			gl.glEnable(GL20.GL_DEPTH_TEST);
			gl.glDepthFunc(GL20.GL_LEQUAL);
		}else {
			gl.glDisable(GL20.GL_DEPTH_TEST);
		}
	}

	@Override
	public void dispose() {
		
		// The current scene is exited, cleaned up and disposed without onPause, and pushed scenes
		// still on the stack are only cleared from the list, not disposed here.
		if (currentScene != null) {
			currentScene.onExit();
			currentScene.cleanup();
			currentScene.dispose();
			currentScene = null;
		}
		pendingScene = null;
		if (sceneStack != null) {
			sceneStack.clear();
			sceneStack = null;
		}
		if (overlay != null) {
			overlay.dispose();
			overlay = null;
		}
		if (actionManager != null) {
			actionManager.dispose();
			actionManager = null;
		}
		if (scheduler != null) {
			scheduler.dispose();
			scheduler = null;
		}
		if (eventListener != null) {
			eventListener.dispose();
			eventListener = null;
		}
		if (renderer != null) {
			renderer.dispose();
			renderer = null;
		}
		// When stats were on, spriteBatch is the separate stats batch, so the stage's own batch is
		// disposed here and spriteBatch right after.
		if (spriteBatch != null && spriteBatch != getBatch()) {
			getBatch().dispose();
		}
		if (spriteBatch != null) {
			spriteBatch.dispose();
			spriteBatch = null;
		}
		if (modelBatch != null) {
			modelBatch.dispose();
			modelBatch = null;
		}
		if (fpsFont != null) {
			fpsFont.dispose();
			fpsFont = null;
		}

		modelLoader = null;
		meshLoader = null;
		shaderLoader = null;
		skeletonRenderer = null;

		// Engine-wide singletons are released after the scenes and batches that may still use
		// them.
		MatrixStack.release();
		GraphicsCache.destroyInstance();
		ShaderManager.destroyInstance();
		AssetPathResolver.destroyInstance();              
		NotificationCenter.destroyInstance();            
		FocusManager.destroyInstance();
		UIConfiguration.destroyInstance();
		ToastCache.releaseInstance();
		SettingsCache.destroyInstance();
		PluginDisposer.releaseInstance();
		AutoreleasePoolManager.destroyInstance();
		
		super.dispose();
		// Clearing the shared instance makes the next getInstance build a new stage.
		if (instance == this) {
			instance = null;
		}
	}
	
	public UISpriteBatch getRenderer() {
		return renderer;
	}

	public TouchLayer getCurrentScene() {
		return currentScene;
	}

	public ActionManager getActionManager() {
		return actionManager;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}

	public KeyEventDispatcher getEventListener() {
		return eventListener;
	}

	/**
	 * @return whether touches are blocked
	 */
	public boolean isTouchBlocked() {
		return touchBlocked;
	}

	public boolean isKeyBlocked() {
		return keyBlocked;
	}

	/** 
	 * Schedules a render request. Only works in non-continuous rendering mode.
	 */
	public void requestRender() {
		renderRequested = true;
	}

	public void pause() {
		if (!paused) {
			Gdx.app.debug("UIStage", "UIStage: pause");
			// The background notification is posted before the scene pauses; the paused flag makes
			// repeated calls do nothing.
			NotificationCenter.getInstance().postNotification("msg_come_to_background");
			if (currentScene != null) {
				currentScene.onPause();
			}
			paused = true;
		}
	}

	public void resume() {
		if (paused) {
			Gdx.app.debug("UIStage", "UIStage: resume");
			// In resume the order is reversed: the scene resumes before the foreground
			// notification is posted.
			if (currentScene != null) {
				currentScene.onResume();
			}
			NotificationCenter.getInstance().postNotification("msg_come_to_foreground");
			paused = false;
		}
	}

	/**
	 * Empties the stack from top to bottom, so the most recently pushed scene is torn down first;
	 * an empty stack leaves every field unchanged.
	 */
	public void clearSceneStack() {
		int n = sceneStack.size;
		if (n > 0) {
			for (int i = n; i > 0; i--) {
				TouchLayer scene = sceneStack.get(i - 1);
				// Only running scenes are paused and exited, but every scene on the stack is
				// cleaned up and disposed.
				if (scene.isRunning()) {
					scene.onPause();
					scene.onExit();
				}
				scene.cleanup();
				scene.dispose();
				sceneStack.removeIndex(i - 1);
			}
			// The pending scene and the current scene are dropped as well, so the next frame draws
			// no scene until another is pushed.
			pendingScene = null;
			cleanupOnExit = false;
			currentScene = null;
		}
	}
}
