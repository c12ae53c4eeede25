package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.BufferUtils;
import com.milarix.uiengine.graphics.UIPixmapObject;
import com.milarix.uiengine.graphics.UIPixmapUtils;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.utils.UIException;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * Renders a node once into a frame buffer and shows that buffer through a child sprite; regions
 * can be read back to pixmaps, and a listener gets copies.
 */
public final class RenderTarget extends Node {
	/**
	 * The frame buffer object which user can render.
	 */
	private FrameBuffer renderFbo;
	private Sprite sprite;
	private Pixmap cachedPixmap;
	private Pixmap savedPixmap;
	private Format format;
	private boolean captureRequested;
	private boolean needsCapture;
	private boolean rendering;
	private UIPixmapObject listener;

	// Clear color stuff
	private Color clearColor = new Color ().set (Color.CLEAR);
	/**
	 * Scratch buffers for saving and restoring the GL clear values.
	 */
	private FloatBuffer colorBuffer = BufferUtils.newFloatBuffer (4);
	private FloatBuffer depthBuffer = BufferUtils.newFloatBuffer (1);
	private IntBuffer stencilBuffer = BufferUtils.newIntBuffer (1);
	private int clearMask;
	private float clearDepth;
	private int clearStencil;

	public RenderTarget (Node node) {
		// Depth/stencil format 0 creates the frame buffer without a depth attachment.
		renderNodeToBuffer (node, Format.RGBA8888, 0, null);
	}

	/**
	 * desc:capture the whole frame buffer
	 */
	public Pixmap capture (boolean flipY) {
		return captureRegion (flipY, new Rectangle (0, 0, 1, 1));
	}

	/**
	 * desc:capture a region of the frame buffer, given in fractions of its size
	 */
	public Pixmap captureRegion (boolean flipY, Rectangle rect) {
		// Pixels are read as GL_RGBA unsigned bytes, 4 per pixel, which only RGBA8888 matches.
		if (format != Format.RGBA8888) {
			throw new UIException ("Only RGBA8888 can be saved as pixmap");
		}
		// Sizes truncate: half of a 101-pixel-wide buffer is 50 pixels.
		Pixmap pixmap = new Pixmap ((int)(renderFbo.getWidth () * rect.width), (int)(renderFbo.getHeight () * rect.height), format);

		beginFbo ();
		// Rows are read tightly packed into the pixmap buffer.
		Gdx.gl.glPixelStorei (GL20.GL_PACK_ALIGNMENT, 1);
		Gdx.gl.glReadPixels ((int)(renderFbo.getWidth () * rect.x), (int)(renderFbo.getHeight () * rect.y),
			(int)(renderFbo.getWidth () * rect.width), (int)(renderFbo.getHeight () * rect.height), GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,
			pixmap.getPixels ());
		endFbo ();

		if (listener != null) {
			// The listener gets the pixmap before any flip, in bottom-up row order. The caller
			// owns the returned pixmap.
			listener.loadPixmap (pixmap);
		}

		// flip the pixmap so its the right way up
		if (flipY) {
			UIPixmapUtils.flipPixmap (pixmap);
		}
		return pixmap;
	}

	/**
	 * desc::Bind the frame buffer object, after rendering, call {@link #endFbo()} to unbind it
	 */
	public void beginFbo () {
		// 5889: projection, 5888: model-view.
		MatrixStack.matrixMode (5889);
		// Both stacks are pushed; each beginFbo needs exactly one endFbo to pop them.
		MatrixStack.pushMatrix ();
		MatrixStack.matrixMode (5888);
		MatrixStack.pushMatrix ();

		// bind the frame buffer
		renderFbo.begin ();
	}

	/**
	 * Binds the buffer and does not unbind it; the caller must call endFbo. The current clear
	 * values are restored after clearing, so the global GL clear state is unchanged.
	 */
	public void clearBuffers (float r, float g, float b, float a, float depth, int stencil, int mask) {
		beginFbo ();

		GL20 gl = Gdx.gl20;
		// The stencil bit is always dropped here.
		mask &= ~0x400;
		if ((mask & GL20.GL_COLOR_BUFFER_BIT) != 0) {
			((Buffer)colorBuffer).position (0);
			((Buffer)colorBuffer).limit (4);
			gl.glGetFloatv (GL20.GL_COLOR_CLEAR_VALUE, colorBuffer);
			gl.glClearColor (r, g, b, a);
		}
		if ((mask & GL20.GL_DEPTH_BUFFER_BIT) != 0) {
			((Buffer)depthBuffer).position (0);
			((Buffer)depthBuffer).limit (1);
			gl.glGetFloatv (GL20.GL_DEPTH_CLEAR_VALUE, depthBuffer);
			gl.glClearDepthf (depth);
		}
		if ((mask & GL20.GL_STENCIL_BUFFER_BIT) != 0) {
			((Buffer)stencilBuffer).position (0);
			((Buffer)stencilBuffer).limit (1);
			gl.glGetIntegerv (GL20.GL_STENCIL_CLEAR_VALUE, stencilBuffer);
			gl.glClearStencil (stencil);
		}
		if (mask != 0) {
			gl.glClear (mask);
		}
		if ((mask & GL20.GL_COLOR_BUFFER_BIT) != 0) {
			gl.glClearColor (colorBuffer.get (0), colorBuffer.get (1), colorBuffer.get (2), colorBuffer.get (3));
		}
		if ((mask & GL20.GL_DEPTH_BUFFER_BIT) != 0) {
			gl.glClearDepthf (depthBuffer.get (0));
		}
		if ((mask & GL20.GL_STENCIL_BUFFER_BIT) != 0) {
			gl.glClearStencil (stencilBuffer.get (0));
		}
	}

	protected void setupBuffer (float width, float height, Format format, int depthStencilFormat, UIPixmapObject listener) {
		setSize (width, height);
		// 100.2 wide gives a 101-pixel buffer; the node keeps the fractional size.
		final int widthI = (int)Math.ceil (width);
		final int heightI = (int)Math.ceil (height);

		// create the buffer
		if (UIPlatform.shouldReleaseEGLContextWhenPausing()) {
			renderFbo = new FrameBuffer (format, widthI, heightI, depthStencilFormat != 0 ? true : false) {
				@Override
				protected Texture createTexture (GLFrameBuffer.FrameBufferTextureAttachmentSpec attachmentSpec) {
					Texture colorTexture;
					// Restore the content saved when going to the background, if any.
					if (savedPixmap != null) {
						colorTexture = new Texture (savedPixmap);
						savedPixmap.dispose ();
						savedPixmap = null;
					} else {
						colorTexture = new Texture (widthI, heightI, format);
					}
					colorTexture.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					colorTexture.setWrap (Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
					return colorTexture;
				}
			};
		} else {
			renderFbo = new FrameBuffer (format, widthI, heightI, depthStencilFormat != 0 ? true : false);
		}
		sprite = new Sprite (renderFbo.getColorBufferTexture ());
		// Frame buffer rows are stored bottom-up, so the sprite is flipped to show them upright.
		sprite.setFlipY (true);
		sprite.setPosition (width / 2, height / 2);

		// add the sprite on top
		addChild (sprite);

		this.format = format;
		needsCapture = true;
		this.listener = listener;
		if (this.listener != null) {
			// Paired with release in dispose.
			this.listener.retain ();
		}

		if (UIPlatform.shouldReleaseEGLContextWhenPausing()) {
			NotificationCenter.getInstance ().addObserver (this, new NotificationObserver () {
				@Override
				public void onReceive (Object sender) {
					// The whole buffer, unflipped, is kept so the texture can be rebuilt with its
					// content.
					savedPixmap = capture (false);
				}
			}, "msg_come_to_background", null);
		}
	}

	protected void renderNodeToBuffer (Node node, Format format, int depthStencilFormat, UIPixmapObject listener) {
		final boolean ignoreAnchorX = node.isIgnoreAnchorPointForPosition ();

		// Record the anchor location
		final float anchorXIn = node.getAnchorPointX ();
		final float anchorYIn = node.getAnchorPointY ();

		// Record the node position
		final float posXIn = node.getX ();
		final float posYIn = node.getY ();

		// Calculate the inner size
		final float widthIn = node.getWidth () * node.getScaleX ();
		// Scale is baked into the buffer size: 50x20 at scale 2 gives 100x40.
		final float heightIn = node.getHeight () * node.getScaleY ();

		// Set the framebuffer with node size, format, etc.
		setupBuffer (widthIn, heightIn, format, depthStencilFormat, listener);

		// Set the anchor to (.5f, .5f) and the position to (fbo width / 2, fbo height / 2)
		node.ignoreAnchorPointForPosition (false);
		node.setAnchorPoint (0.5f, 0.5f);
		// The node is centered in the buffer for this one draw, and its anchor and position are
		// restored afterwards.
		node.setPosition (renderFbo.getWidth () / 2.0f, renderFbo.getHeight () / 2.0f);

		UISpriteBatch batch = new UISpriteBatch (20, null);
		batch.setProjectionMatrix (new Matrix4 ().setToOrtho2D (0, 0, renderFbo.getWidth (), renderFbo.getHeight ()));
		beginFbo ();
		// The batch begins after the bind and ends before the unbind, so everything it flushes
		// lands in the buffer.
		batch.begin ();
		node.visit (batch);
		batch.end ();
		endFbo ();
		batch.dispose ();

		// Restore the position
		node.ignoreAnchorPointForPosition (ignoreAnchorX);
		node.setAnchorPoint (anchorXIn, anchorYIn);
		node.setPosition (posXIn, posYIn);
	}

	/**
	 * desc:This method will end the frame buffer object. shall call it after {@link #beginFbo()}
	 */
	public void endFbo () {
		if (listener != null) {
			// The first endFbo after setup always captures; the pixmap is reused afterwards.
			// Reading happens before the unbind so it reads this buffer.
			if (needsCapture || captureRequested) {
				if (cachedPixmap == null) {
					cachedPixmap = new Pixmap (renderFbo.getWidth (), renderFbo.getHeight (), format);
				}
				Gdx.gl.glPixelStorei (GL20.GL_PACK_ALIGNMENT, 1);
				Gdx.gl.glReadPixels (0, 0, renderFbo.getWidth (), renderFbo.getHeight (), GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,
					cachedPixmap.getPixels ());
				listener.loadPixmap (cachedPixmap);
				needsCapture = false;
			}
		}
		renderFbo.end ();

		// 5889: projection, 5888: model-view.
		MatrixStack.matrixMode (5889);
		MatrixStack.popMatrix ();
		MatrixStack.matrixMode (5888);
		MatrixStack.popMatrix ();
	}

	@Override
	public void dispose () {
		if (renderFbo != null) {
			renderFbo.dispose ();
			renderFbo = null;
		}
		sprite = null;

		if (cachedPixmap != null) {
			cachedPixmap.dispose ();
			cachedPixmap = null;
		}

		format = null;
		clearColor = null;

		if (listener != null) {
			listener.release ();
			listener = null;
		}

		colorBuffer = null;
		depthBuffer = null;
		stencilBuffer = null;

		super.dispose ();
	}

	@Override
	public void onRender (UISpriteBatch batch) {
		// The sprite is always a child; it is skipped so the buffer texture is never drawn into
		// itself. clearBuffers binds, endFbo unbinds.
		if (rendering && mChildren != null && mChildren.size () > 0) {
			// Clear view port
			clearBuffers (clearColor.r, clearColor.g, clearColor.b, clearColor.a, clearDepth, clearStencil, clearMask);
			sortAllChildren ();

			for (Node child : mChildren) {
				if (child != sprite) {
					child.visit (batch);
				}
			}
			endFbo ();
		}
	}

	@Override
	public void visit (UISpriteBatch batch) {
		// quick return if not visible
		if (!isVisible ()) return;

		MatrixStack.pushMatrix ();

		// Begin visit
		if (mGrid != null) {
			batch.flush ();
			mGrid.begin (this);
		}

		transform ();

		if (this.mClippingToBounds) {
			batch.flush ();
			// Begin the clipping if needed since we need the final matrix
			if (mClippingRect.width < 0 || mClippingRect.height < 0) {
				clipBegin ();
			} else {
				clipBegin (mClippingRect.x, mClippingRect.y, mClippingRect.width, mClippingRect.height);
			}
		}

		// This is called BEFORE onRender so the effect can get the correct matrix
		beforeRender ();

		// The sprite is drawn and flushed before onRender refreshes the buffer, so it shows the
		// previous contents.
		sprite.visit (batch);
		batch.flush ();

		// Render custom stuff
		onRender (batch);

		// Reset the _orderOfArrival, so the next one is render in the same order.
		mOrderOfArrival = 0;

		afterRender ();

		// Reset the visit stuff
		if (mClippingToBounds) {
			batch.flush ();
			clipEnd ();
		}

		// End visit
		if (mGrid != null) {
			batch.end ();

			mGrid.render (this);
			batch.begin ();
		}

		MatrixStack.popMatrix ();
	}
}
