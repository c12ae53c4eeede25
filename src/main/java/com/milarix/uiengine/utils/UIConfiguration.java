/*
 * Collects engine version numbers and GL context capabilities into a PropertyList under keys such
 * as "gl.renderer" and "gl.max_texture_size", and keeps typed copies in fields. The constructor
 * records the version. loadCapabilities runs later, on a thread with a current GL context, and
 * queries strings, limits and extension support. It also stores the maximum texture size and
 * BGRA8888 support in static fields that getDecoderMaxTextureSize reads. Under WebGL the GL
 * queries are skipped and fixed values are used instead.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.base.Version;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * 录入配置信息
 * 
 */
public final class UIConfiguration implements Disposable
{

	private static UIConfiguration instance;

	/**
	 * 获得系统当前所有配置。
	 * 
	 * @return UIConfiguration 当前系统的所有配置信息。
	 */
	public static UIConfiguration getInstance()
	{
		if (instance == null)
		{
			instance = new UIConfiguration();
		}
		return instance;
	}

	/**
	 * 销毁instance.
	 * 
	 */
	public static void destroyInstance()
	{
		if (instance != null)
		{
			instance.dispose();
			instance = null;
		}
	}

	private String renderer;
	private String extensions;
	private int maxTextureSize;
	private int maxTextureUnits;
	private boolean supportsETC1;
	private boolean supportsPVRTC;
	private boolean supportsATITC;
	private boolean supportsS3TC;
	private boolean supportsBGRA8888;
	private boolean supportsDiscardFramebuffer;
	private boolean releaseContextOnPause;

	/**
	 * Created at construction so the version entries can be added in the constructor. dispose sets
	 * it to null.
	 */
	private PropertyList properties = new PropertyList();

	private UIConfiguration()
	{
		properties.put("engine.major.version", Version.getMajor());
		properties.put("engine.minor.version", Version.getMinor());
		properties.put("engine.revision.version", Version.getPatch());
	}

	/** The limits the image decoder works to, set by loadCapabilities. */
	private static int decoderMaxTextureSize;
	/**
	 * Static, so these values outlive destroyInstance and can be read without an instance. They
	 * are written only by loadCapabilities.
	 */
	private static boolean decoderSupportsBGRA8888;

	private static void nativeSetMaxTextureSize(int val) {
		decoderMaxTextureSize = val;
	}

	private static void nativeSetSupportsBGRA8888(final boolean isSupport) {
		decoderSupportsBGRA8888 = isSupport;
	}

	/**
	 * @return the largest texture side the decoded images are scaled to fit, 0 before the
	 *         capabilities are loaded
	 */
	public static int getDecoderMaxTextureSize() {
		return decoderMaxTextureSize;
	}

	/**
	 * Whether or not the context should be released in the event of an
	 * onPause(). ps：此属性已作废，建议使用Gdx.b.shouldReleaseEGLContextWhenPausing()接口代替
	 * 
	 * @return true : 是需要被释放
	 */
	@Deprecated
	public boolean isReleaseContextOnPause()
	{
		return releaseContextOnPause;
	}

	/**
	 * 读取底层硬件条件
	 * 
	 */
	public void loadCapabilities()
	{
		com.badlogic.gdx.graphics.GL20 gl = Gdx.gl20;

		// judge is WebGL by application type
		boolean isWebGL = Gdx.app.getType() == Application.ApplicationType.WebGL;

		// One direct, native-ordered buffer of 16 ints is reused for both glGetIntegerv calls,
		// which need a direct buffer. Each query reads only slot 0.
		IntBuffer buffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asIntBuffer();

		if (isWebGL == false)
		{
			properties.put("gl.vendor", gl.glGetString(GL20.GL_VENDOR));
		}
		else
		{
			// Under WebGL, vendor, renderer and version come from fixed strings rather than
			// glGetString.
			properties.put("gl.vendor", "Example Corp.");
		}

		if (isWebGL == false)
		{
			renderer = gl.glGetString(GL20.GL_RENDERER);
		}
		else
		{
			renderer = "Example Corp Renderer";
		}
		properties.put("gl.renderer", renderer);

		if (isWebGL == false)
		{
			properties.put("gl.version", gl.glGetString(GL20.GL_VERSION));
		}
		else
		{
			properties.put("gl.version", "2.0.00000");
		}

		if (isWebGL == false)
		{
			extensions = gl.glGetString(GL20.GL_EXTENSIONS);
		}
		else
		{
			// The WebGL value contains none of the extension names tested below, so all six
			// support flags come out false there.
			extensions = "not implemented";
		}

		if (isWebGL == false)
		{
			gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buffer);
			maxTextureSize = buffer.get(0);
		}
		else
		{
			// TODO:get max textrue size from WebGL context
			maxTextureSize = 4096;
		}
		properties.put("gl.max_texture_size", maxTextureSize);

		if (isWebGL == false)
		{
			gl.glGetIntegerv(GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, buffer);
			maxTextureUnits = buffer.get(0);
		}
		else
		{
			// TODO:get max texture units from WebGL context
			maxTextureUnits = 8;
		}
		properties.put("gl.max_texture_units", maxTextureUnits);

		// Each flag is a substring test on the extension string, and each result is stored both in
		// a field and in properties.
		supportsETC1 = extensions.contains("GL_OES_compressed_ETC1_RGB8_texture");
		properties.put("gl.supports_ETC1", supportsETC1);

		supportsPVRTC = extensions.contains("GL_IMG_texture_compression_pvrtc");
		properties.put("gl.supports_PVRTC", supportsPVRTC);

		supportsATITC = extensions.contains("GL_AMD_compressed_ATC_texture");
		properties.put("gl.supports_ATITC", supportsATITC);

		supportsS3TC = extensions.contains("GL_EXT_texture_compression_s3tc");
		properties.put("gl.supports_S3TC", supportsS3TC);

		supportsBGRA8888 = extensions.contains("GL_IMG_texture_format_BGRA888");
		properties.put("gl.supports_BGRA8888", supportsBGRA8888);

		supportsDiscardFramebuffer = extensions.contains("GL_EXT_discard_framebuffer");
		properties.put("gl.supports_discard_framebuffer", supportsDiscardFramebuffer);

		// Read from UIPlatform at load time, so isReleaseContextOnPause returns false until
		// loadCapabilities has run.
		releaseContextOnPause = UIPlatform.shouldReleaseEGLContextWhenPausing();

		// hands the limits to the image decoder
		nativeSetMaxTextureSize(maxTextureSize);
		nativeSetSupportsBGRA8888(supportsBGRA8888);
	}

	@Override
	public void dispose()
	{
		if (properties != null)
		{
			properties.clear();
			properties = null;
		}
		// Numeric and boolean fields and the static decoder values keep their last values after
		// dispose.
		renderer = null;
		extensions = null;
	}

	@Override
	public String toString()
	{
		return properties.toString();
	}

}
