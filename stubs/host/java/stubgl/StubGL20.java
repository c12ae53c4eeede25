/* Stand-in for the device's OpenGL ES 2.0 driver (on a device libgdx reaches it through AndroidGL20's
 * natives, absent under Robolectric). Handed to libgdx as its GL20 (AndroidGraphics.setGL20, hence
 * Gdx.gl and Gdx.gl20) before the surface is created. It answers as a driver would without drawing:
 * names for textures, buffers, frame and render buffers, shaders and programs; compile status from
 * the source (a shader compiles when it has a main function), link status from the attached shaders,
 * active attributes and uniforms read from their declarations; bindings, sizes, state, strings and
 * errors. Drawing calls change nothing; the frame buffer only ever holds the clear colour. */
package stubgl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.graphics.GL20;

public class StubGL20 implements GL20 {
	public static final String VENDOR = "stand-in";
	public static final String RENDERER = "stand-in renderer (draws nothing)";
	public static final String VERSION = "OpenGL ES 2.0 stand-in";

	private static final Pattern DECL = Pattern.compile(
			"\\b(attribute|uniform)\\s+(?:(?:lowp|mediump|highp)\\s+)?(\\w+)\\s+([^;]+);");
	private static final Pattern NAME = Pattern.compile("\\s*(\\w+)\\s*(?:\\[\\s*(\\d+)\\s*\\])?\\s*");

	private static final class Shader {
		final int type;
		String source = "";
		boolean compiled;
		String log = "";
		Shader(int type) {
			this.type = type;
		}
	}

	private static final class Variable {
		final String name;
		final int type, size, location;
		Variable(String name, int type, int size, int location) {
			this.name = name;
			this.type = type;
			this.size = size;
			this.location = location;
		}
	}

	private static final class Program {
		final Set<Integer> shaders = new HashSet<>();
		final Map<String, Integer> boundAttribs = new HashMap<>();
		final List<Variable> attributes = new ArrayList<>();
		final List<Variable> uniforms = new ArrayList<>();
		boolean linked, validated;
		String log = "";
	}

	private int nextName = 1;
	private int error = GL_NO_ERROR;
	private final Map<Integer, int[]> textures = new HashMap<>(); // {width, height, format}
	private final Map<Integer, Integer> buffers = new HashMap<>(); // size
	private final Set<Integer> framebuffers = new HashSet<>();
	private final Map<Integer, int[]> renderbuffers = new HashMap<>();
	private final Map<Integer, Shader> shaders = new HashMap<>();
	private final Map<Integer, Program> programs = new HashMap<>();
	private final Set<Integer> enabled = new HashSet<>();
	private final Map<Integer, Integer> boundTextures = new HashMap<>(); // unit*2+target kind -> name
	private int activeTexture = GL_TEXTURE0;
	private int arrayBuffer, elementBuffer, framebuffer, renderbuffer, program;
	private final int[] viewport = new int[4];
	private final int[] scissor = new int[4];
	private final float[] clearColor = new float[4];
	private final Map<Integer, Integer> pixelStore = new HashMap<>();

	private int name() {
		return nextName++;
	}

	private void setError(int e) {
		if (error == GL_NO_ERROR) error = e;
	}

	private int textureKey(int target) {
		return (activeTexture - GL_TEXTURE0) * 2 + (target == GL_TEXTURE_2D ? 0 : 1);
	}

	private int boundTexture(int target) {
		Integer t = boundTextures.get(textureKey(target));
		return t == null ? 0 : t;
	}

	private static void put(IntBuffer b, int... v) {
		int p = b.position();
		for (int i = 0; i < v.length && p + i < b.limit(); i++) b.put(p + i, v[i]);
	}

	private static void put(FloatBuffer b, float... v) {
		int p = b.position();
		for (int i = 0; i < v.length && p + i < b.limit(); i++) b.put(p + i, v[i]);
	}

	private static int glslType(String t) {
		switch (t) {
		case "float": return GL_FLOAT;
		case "vec2": return GL_FLOAT_VEC2;
		case "vec3": return GL_FLOAT_VEC3;
		case "vec4": return GL_FLOAT_VEC4;
		case "int": return GL_INT;
		case "ivec2": return GL_INT_VEC2;
		case "ivec3": return GL_INT_VEC3;
		case "ivec4": return GL_INT_VEC4;
		case "bool": return GL_BOOL;
		case "bvec2": return GL_BOOL_VEC2;
		case "bvec3": return GL_BOOL_VEC3;
		case "bvec4": return GL_BOOL_VEC4;
		case "mat2": return GL_FLOAT_MAT2;
		case "mat3": return GL_FLOAT_MAT3;
		case "mat4": return GL_FLOAT_MAT4;
		case "sampler2D": return GL_SAMPLER_2D;
		case "samplerCube": return GL_SAMPLER_CUBE;
		default: return GL_FLOAT;
		}
	}

	private static String stripComments(String s) {
		return s.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\\n]*", " ");
	}

	// ---- state ----

	@Override public void glActiveTexture(int texture) { activeTexture = texture; }
	@Override public void glBindTexture(int target, int texture) { boundTextures.put(textureKey(target), texture); if (texture != 0 && !textures.containsKey(texture)) textures.put(texture, new int[3]); }
	@Override public void glBlendFunc(int sfactor, int dfactor) { }
	@Override public void glClear(int mask) { }
	@Override public void glClearColor(float red, float green, float blue, float alpha) { clearColor[0] = red; clearColor[1] = green; clearColor[2] = blue; clearColor[3] = alpha; }
	@Override public void glClearDepthf(float depth) { }
	@Override public void glClearStencil(int s) { }
	@Override public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) { }
	@Override public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer data) { glTexImage2D(target, level, internalformat, width, height, border, internalformat, GL_UNSIGNED_BYTE, data); }
	@Override public void glCompressedTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int imageSize, Buffer data) { }
	@Override public void glCopyTexImage2D(int target, int level, int internalformat, int x, int y, int width, int height, int border) { glTexImage2D(target, level, internalformat, width, height, border, internalformat, GL_UNSIGNED_BYTE, null); }
	@Override public void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) { }
	@Override public void glCullFace(int mode) { }
	@Override public void glDeleteTextures(int n, IntBuffer textures) { for (int i = 0; i < n; i++) glDeleteTexture(textures.get(textures.position() + i)); }
	@Override public void glDeleteTexture(int texture) { textures.remove(texture); boundTextures.values().removeIf(t -> t == texture); }
	@Override public void glDepthFunc(int func) { }
	@Override public void glDepthMask(boolean flag) { }
	@Override public void glDepthRangef(float zNear, float zFar) { }
	@Override public void glDisable(int cap) { enabled.remove(cap); }
	@Override public void glDrawArrays(int mode, int first, int count) { if (program == 0) setError(GL_INVALID_OPERATION); }
	@Override public void glDrawElements(int mode, int count, int type, Buffer indices) { if (program == 0) setError(GL_INVALID_OPERATION); }
	@Override public void glEnable(int cap) { enabled.add(cap); }
	@Override public void glFinish() { }
	@Override public void glFlush() { }
	@Override public void glFrontFace(int mode) { }
	@Override public void glGenTextures(int n, IntBuffer textures) { for (int i = 0; i < n; i++) textures.put(textures.position() + i, glGenTexture()); }
	@Override public int glGenTexture() { int t = name(); textures.put(t, new int[3]); return t; }
	@Override public int glGetError() { int e = error; error = GL_NO_ERROR; return e; }

	@Override
	public void glGetIntegerv(int pname, IntBuffer params) {
		switch (pname) {
		// These limits are fixed numbers, where a driver reports its own hardware's.
		case GL_MAX_TEXTURE_SIZE: case GL_MAX_RENDERBUFFER_SIZE: put(params, 4096); break;
		case GL_MAX_TEXTURE_IMAGE_UNITS: case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS: put(params, 16); break;
		case GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS: put(params, 16); break;
		case GL_MAX_VERTEX_ATTRIBS: put(params, 16); break;
		case GL_MAX_VERTEX_UNIFORM_VECTORS: put(params, 256); break;
		case GL_MAX_FRAGMENT_UNIFORM_VECTORS: put(params, 224); break;
		case GL_MAX_VARYING_VECTORS: put(params, 15); break;
		case GL_MAX_CUBE_MAP_TEXTURE_SIZE: put(params, 4096); break;
		case GL_MAX_VIEWPORT_DIMS: put(params, 4096, 4096); break;
		case GL_VIEWPORT: put(params, viewport); break;
		case GL_SCISSOR_BOX: put(params, scissor); break;
		case GL_FRAMEBUFFER_BINDING: put(params, framebuffer); break;
		case GL_RENDERBUFFER_BINDING: put(params, renderbuffer); break;
		case GL_ARRAY_BUFFER_BINDING: put(params, arrayBuffer); break;
		case GL_ELEMENT_ARRAY_BUFFER_BINDING: put(params, elementBuffer); break;
		case GL_CURRENT_PROGRAM: put(params, program); break;
		case GL_ACTIVE_TEXTURE: put(params, activeTexture); break;
		case GL_TEXTURE_BINDING_2D: put(params, boundTexture(GL_TEXTURE_2D)); break;
		case GL_TEXTURE_BINDING_CUBE_MAP: put(params, boundTexture(GL_TEXTURE_CUBE_MAP)); break;
		case GL_RED_BITS: case GL_GREEN_BITS: case GL_BLUE_BITS: case GL_ALPHA_BITS: put(params, 8); break;
		case GL_DEPTH_BITS: put(params, 24); break;
		case GL_STENCIL_BITS: put(params, 8); break;
		case GL_SUBPIXEL_BITS: put(params, 4); break;
		case GL_NUM_COMPRESSED_TEXTURE_FORMATS: case GL_NUM_SHADER_BINARY_FORMATS: put(params, 0); break;
		case GL_PACK_ALIGNMENT: case GL_UNPACK_ALIGNMENT: put(params, pixelStore.getOrDefault(pname, 4)); break;
		case GL_IMPLEMENTATION_COLOR_READ_FORMAT: put(params, GL_RGBA); break;
		case GL_IMPLEMENTATION_COLOR_READ_TYPE: put(params, GL_UNSIGNED_BYTE); break;
		default:
			// Any other parameter that is not a capability, such as the blend or depth function,
			// sets GL_INVALID_ENUM here, while a driver answers it.
			if (enabled.contains(pname) || isCap(pname)) put(params, enabled.contains(pname) ? 1 : 0);
			else setError(GL_INVALID_ENUM);
		}
	}

	private static boolean isCap(int cap) {
		switch (cap) {
		case GL_BLEND: case GL_CULL_FACE: case GL_DEPTH_TEST: case GL_DITHER: case GL_POLYGON_OFFSET_FILL:
		case GL_SAMPLE_ALPHA_TO_COVERAGE: case GL_SAMPLE_COVERAGE: case GL_SCISSOR_TEST: case GL_STENCIL_TEST:
			return true;
		default:
			return false;
		}
	}

	@Override
	public String glGetString(int name) {
		switch (name) {
		case GL_VENDOR: return VENDOR;
		case GL_RENDERER: return RENDERER;
		case GL_VERSION: return VERSION;
		case GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00 stand-in";
		case GL_EXTENSIONS: return "";
		default: setError(GL_INVALID_ENUM); return null;
		}
	}

	@Override public void glHint(int target, int mode) { }
	@Override public void glLineWidth(float width) { }
	@Override public void glPixelStorei(int pname, int param) { pixelStore.put(pname, param); }
	@Override public void glPolygonOffset(float factor, float units) { }

	@Override
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		// Nothing is drawn: every pixel holds the clear colour.
		if (!(pixels instanceof ByteBuffer) || type != GL_UNSIGNED_BYTE) return;
		ByteBuffer b = (ByteBuffer) pixels;
		// Rows are written tightly packed, ignoring GL_PACK_ALIGNMENT and the x and y offsets, and
		// unknown formats are filled as four components; a driver pads each row to the alignment
		// and rejects an unknown format with GL_INVALID_ENUM. Example: a 3 x 2 RGB read writes 18
		// contiguous bytes here, while with the default alignment of 4 a driver starts the second
		// row at byte 12.
		int comps = format == GL_RGBA ? 4 : format == GL_RGB ? 3 : format == GL_ALPHA ? 1 : 4;
		int p = b.position();
		for (int i = 0; i < width * height; i++) {
			for (int c = 0; c < comps && p < b.limit(); c++) {
				float v = format == GL_ALPHA ? clearColor[3] : clearColor[c];
				b.put(p++, (byte) Math.round(Math.max(0f, Math.min(1f, v)) * 255));
			}
		}
	}

	@Override public void glScissor(int x, int y, int width, int height) { scissor[0] = x; scissor[1] = y; scissor[2] = width; scissor[3] = height; }
	@Override public void glStencilFunc(int func, int ref, int mask) { }
	@Override public void glStencilMask(int mask) { }
	@Override public void glStencilOp(int fail, int zfail, int zpass) { }

	@Override
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
		int t = boundTexture(target == GL_TEXTURE_2D ? GL_TEXTURE_2D : GL_TEXTURE_CUBE_MAP);
		// The border is not checked; ES 2.0 requires it to be 0 and gives GL_INVALID_VALUE
		// otherwise.
		if (t == 0 || width < 0 || height < 0 || width > 4096 || height > 4096) {
			setError(t == 0 ? GL_INVALID_OPERATION : GL_INVALID_VALUE);
			return;
		}
		// Only level 0 sets the recorded size, and cube map faces share one record; a driver keeps
		// each level and face.
		if (level == 0) textures.put(t, new int[] { width, height, internalformat });
	}

	@Override public void glTexParameterf(int target, int pname, float param) { }
	/**
	 * No bounds check: a driver gives GL_INVALID_VALUE when the region lies outside the texture
	 * level.
	 */
	@Override public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) { }
	@Override public void glViewport(int x, int y, int width, int height) { viewport[0] = x; viewport[1] = y; viewport[2] = width; viewport[3] = height; }

	// ---- shaders and programs ----

	@Override
	public void glAttachShader(int program, int shader) {
		Program p = programs.get(program);
		// A second shader of a type already attached is accepted; ES 2.0 answers that with
		// GL_INVALID_OPERATION.
		if (p == null || !shaders.containsKey(shader)) setError(GL_INVALID_VALUE);
		else p.shaders.add(shader);
	}

	@Override
	public void glBindAttribLocation(int program, int index, String name) {
		Program p = programs.get(program);
		if (p == null) setError(GL_INVALID_VALUE);
		else p.boundAttribs.put(name, index);
	}

	/**
	 * Any target other than GL_ARRAY_BUFFER binds the element buffer; a driver rejects an unknown
	 * target with GL_INVALID_ENUM.
	 */
	@Override public void glBindBuffer(int target, int buffer) { if (target == GL_ARRAY_BUFFER) arrayBuffer = buffer; else elementBuffer = buffer; if (buffer != 0) buffers.putIfAbsent(buffer, 0); }
	@Override public void glBindFramebuffer(int target, int framebuffer) { this.framebuffer = framebuffer; if (framebuffer != 0) framebuffers.add(framebuffer); }
	@Override public void glBindRenderbuffer(int target, int renderbuffer) { this.renderbuffer = renderbuffer; if (renderbuffer != 0) renderbuffers.putIfAbsent(renderbuffer, new int[3]); }
	@Override public void glBlendColor(float red, float green, float blue, float alpha) { }
	@Override public void glBlendEquation(int mode) { }
	@Override public void glBlendEquationSeparate(int modeRGB, int modeAlpha) { }
	@Override public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) { }

	@Override
	public void glBufferData(int target, int size, Buffer data, int usage) {
		int b = target == GL_ARRAY_BUFFER ? arrayBuffer : elementBuffer;
		if (b == 0) setError(GL_INVALID_OPERATION);
		else buffers.put(b, size);
	}

	@Override
	public void glBufferSubData(int target, int offset, int size, Buffer data) {
		int b = target == GL_ARRAY_BUFFER ? arrayBuffer : elementBuffer;
		if (b == 0) setError(GL_INVALID_OPERATION);
		else if (offset + size > buffers.get(b)) setError(GL_INVALID_VALUE);
	}

	@Override
	public int glCheckFramebufferStatus(int target) {
		// Always complete, whatever is attached; a driver reports an incomplete status such as a
		// missing attachment.
		return GL_FRAMEBUFFER_COMPLETE;
	}

	@Override
	public void glCompileShader(int shader) {
		Shader s = shaders.get(shader);
		if (s == null) {
			setError(GL_INVALID_VALUE);
			return;
		}
		// Nothing else in the source is checked, so a shader with errors elsewhere still compiles
		// here, unlike with a driver.
		s.compiled = Pattern.compile("\\bvoid\\s+main\\s*\\(").matcher(stripComments(s.source)).find();
		s.log = s.compiled ? "" : "ERROR: 0:1: '' : missing main function\n";
	}

	@Override public int glCreateProgram() { int p = name(); programs.put(p, new Program()); return p; }

	@Override
	public int glCreateShader(int type) {
		if (type != GL_VERTEX_SHADER && type != GL_FRAGMENT_SHADER) {
			setError(GL_INVALID_ENUM);
			return 0;
		}
		int s = name();
		shaders.put(s, new Shader(type));
		return s;
	}

	@Override public void glDeleteBuffer(int buffer) { buffers.remove(buffer); if (arrayBuffer == buffer) arrayBuffer = 0; if (elementBuffer == buffer) elementBuffer = 0; }
	@Override public void glDeleteBuffers(int n, IntBuffer buffers) { for (int i = 0; i < n; i++) glDeleteBuffer(buffers.get(buffers.position() + i)); }
	@Override public void glDeleteFramebuffer(int framebuffer) { framebuffers.remove(framebuffer); if (this.framebuffer == framebuffer) this.framebuffer = 0; }
	@Override public void glDeleteFramebuffers(int n, IntBuffer framebuffers) { for (int i = 0; i < n; i++) glDeleteFramebuffer(framebuffers.get(framebuffers.position() + i)); }
	/**
	 * A program in use is deleted at once and unbound; a driver only flags it and keeps it current
	 * until another program is used.
	 */
	@Override public void glDeleteProgram(int program) { programs.remove(program); if (this.program == program) this.program = 0; }
	@Override public void glDeleteRenderbuffer(int renderbuffer) { renderbuffers.remove(renderbuffer); if (this.renderbuffer == renderbuffer) this.renderbuffer = 0; }
	@Override public void glDeleteRenderbuffers(int n, IntBuffer renderbuffers) { for (int i = 0; i < n; i++) glDeleteRenderbuffer(renderbuffers.get(renderbuffers.position() + i)); }
	/**
	 * Removed at once even while attached, so a later link skips it; a driver keeps an attached
	 * shader until it is detached.
	 */
	@Override public void glDeleteShader(int shader) { shaders.remove(shader); }

	@Override
	public void glDetachShader(int program, int shader) {
		Program p = programs.get(program);
		if (p == null) setError(GL_INVALID_VALUE);
		else p.shaders.remove(shader);
	}

	@Override public void glDisableVertexAttribArray(int index) { }
	@Override public void glDrawElements(int mode, int count, int type, int indices) { if (program == 0) setError(GL_INVALID_OPERATION); }
	@Override public void glEnableVertexAttribArray(int index) { }
	@Override public void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) { if (framebuffer == 0) setError(GL_INVALID_OPERATION); }
	@Override public void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) { if (framebuffer == 0) setError(GL_INVALID_OPERATION); }
	@Override public int glGenBuffer() { int b = name(); buffers.put(b, 0); return b; }
	@Override public void glGenBuffers(int n, IntBuffer buffers) { for (int i = 0; i < n; i++) buffers.put(buffers.position() + i, glGenBuffer()); }
	@Override public void glGenerateMipmap(int target) { }
	@Override public int glGenFramebuffer() { int f = name(); framebuffers.add(f); return f; }
	@Override public void glGenFramebuffers(int n, IntBuffer framebuffers) { for (int i = 0; i < n; i++) framebuffers.put(framebuffers.position() + i, glGenFramebuffer()); }
	@Override public int glGenRenderbuffer() { int r = name(); renderbuffers.put(r, new int[3]); return r; }
	@Override public void glGenRenderbuffers(int n, IntBuffer renderbuffers) { for (int i = 0; i < n; i++) renderbuffers.put(renderbuffers.position() + i, glGenRenderbuffer()); }

	private Variable active(List<Variable> list, int program, int index, IntBuffer size, IntBuffer type) {
		if (index < 0 || index >= list.size()) {
			setError(GL_INVALID_VALUE);
			return null;
		}
		Variable v = list.get(index);
		put(size, v.size);
		put(type, v.type);
		return v;
	}

	@Override
	public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
		Program p = programs.get(program);
		Variable v = p == null ? null : active(p.attributes, program, index, size, type);
		return v == null ? "" : v.name;
	}

	@Override
	public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
		Program p = programs.get(program);
		Variable v = p == null ? null : active(p.uniforms, program, index, size, type);
		return v == null ? "" : (v.size > 1 ? v.name + "[0]" : v.name);
	}

	@Override
	public void glGetAttachedShaders(int program, int maxcount, Buffer count, IntBuffer shaders) {
		Program p = programs.get(program);
		if (p == null) {
			setError(GL_INVALID_VALUE);
			return;
		}
		int n = 0;
		for (int s : p.shaders) {
			if (n >= maxcount) break;
			shaders.put(shaders.position() + n++, s);
		}
		if (count instanceof IntBuffer) put((IntBuffer) count, n);
	}

	@Override
	public int glGetAttribLocation(int program, String name) {
		Program p = programs.get(program);
		if (p == null || !p.linked) {
			setError(GL_INVALID_OPERATION);
			return -1;
		}
		for (Variable v : p.attributes) if (v.name.equals(name)) return v.location;
		return -1;
	}

	@Override
	public void glGetBooleanv(int pname, Buffer params) {
		if (params instanceof ByteBuffer) {
			ByteBuffer b = (ByteBuffer) params;
			// Only capability state is written, and any other name writes 0 without error; a
			// driver answers, for example, GL_DEPTH_WRITEMASK as true by default.
			b.put(b.position(), (byte) (enabled.contains(pname) ? 1 : 0));
		}
	}

	@Override
	public void glGetBufferParameteriv(int target, int pname, IntBuffer params) {
		int b = target == GL_ARRAY_BUFFER ? arrayBuffer : elementBuffer;
		if (b == 0) setError(GL_INVALID_OPERATION);
		else if (pname == GL_BUFFER_SIZE) put(params, buffers.get(b));
		else if (pname == GL_BUFFER_USAGE) put(params, GL_STATIC_DRAW);
		else setError(GL_INVALID_ENUM);
	}

	@Override
	public void glGetFloatv(int pname, FloatBuffer params) {
		switch (pname) {
		case GL_COLOR_CLEAR_VALUE: put(params, clearColor); break;
		case GL_ALIASED_LINE_WIDTH_RANGE: case GL_ALIASED_POINT_SIZE_RANGE: put(params, 1f, 64f); break;
		case GL_LINE_WIDTH: put(params, 1f); break;
		default: setError(GL_INVALID_ENUM);
		}
	}

	@Override public void glGetFramebufferAttachmentParameteriv(int target, int attachment, int pname, IntBuffer params) { put(params, 0); }

	@Override
	public void glGetProgramiv(int program, int pname, IntBuffer params) {
		Program p = programs.get(program);
		if (p == null) {
			setError(GL_INVALID_VALUE);
			return;
		}
		switch (pname) {
		case GL_LINK_STATUS: put(params, p.linked ? GL_TRUE : GL_FALSE); break;
		case GL_VALIDATE_STATUS: put(params, p.validated ? GL_TRUE : GL_FALSE); break;
		case GL_DELETE_STATUS: put(params, GL_FALSE); break;
		case GL_INFO_LOG_LENGTH: put(params, p.log.isEmpty() ? 0 : p.log.length() + 1); break;
		case GL_ATTACHED_SHADERS: put(params, p.shaders.size()); break;
		case GL_ACTIVE_ATTRIBUTES: put(params, p.attributes.size()); break;
		case GL_ACTIVE_UNIFORMS: put(params, p.uniforms.size()); break;
		// A fixed 256, where a driver gives the longest active name's length plus one.
		case GL_ACTIVE_ATTRIBUTE_MAX_LENGTH: case GL_ACTIVE_UNIFORM_MAX_LENGTH: put(params, 256); break;
		default: setError(GL_INVALID_ENUM);
		}
	}

	@Override
	public String glGetProgramInfoLog(int program) {
		Program p = programs.get(program);
		return p == null ? "" : p.log;
	}

	@Override
	public void glGetRenderbufferParameteriv(int target, int pname, IntBuffer params) {
		int[] r = renderbuffers.get(renderbuffer);
		if (r == null) setError(GL_INVALID_OPERATION);
		else if (pname == GL_RENDERBUFFER_WIDTH) put(params, r[0]);
		else if (pname == GL_RENDERBUFFER_HEIGHT) put(params, r[1]);
		else if (pname == GL_RENDERBUFFER_INTERNAL_FORMAT) put(params, r[2]);
		else put(params, 0);
	}

	@Override
	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		Shader s = shaders.get(shader);
		if (s == null) {
			setError(GL_INVALID_VALUE);
			return;
		}
		switch (pname) {
		case GL_COMPILE_STATUS: put(params, s.compiled ? GL_TRUE : GL_FALSE); break;
		case GL_SHADER_TYPE: put(params, s.type); break;
		case GL_DELETE_STATUS: put(params, GL_FALSE); break;
		case GL_INFO_LOG_LENGTH: put(params, s.log.isEmpty() ? 0 : s.log.length() + 1); break;
		case GL_SHADER_SOURCE_LENGTH: put(params, s.source.length() + 1); break;
		default: setError(GL_INVALID_ENUM);
		}
	}

	@Override
	public String glGetShaderInfoLog(int shader) {
		Shader s = shaders.get(shader);
		return s == null ? "" : s.log;
	}

	@Override
	public void glGetShaderPrecisionFormat(int shadertype, int precisiontype, IntBuffer range, IntBuffer precision) {
		boolean isInt = precisiontype >= GL_LOW_INT;
		// The same answer for every shader type and for low, medium or high precision; drivers
		// report each precision separately.
		put(range, isInt ? 31 : 127, isInt ? 30 : 127);
		put(precision, isInt ? 0 : 23);
	}

	@Override public void glGetTexParameterfv(int target, int pname, FloatBuffer params) { put(params, 0f); }
	@Override public void glGetTexParameteriv(int target, int pname, IntBuffer params) { put(params, 0); }
	/**
	 * Uniform values are not kept, so this reads 0; a driver returns the value last set.
	 */
	@Override public void glGetUniformfv(int program, int location, FloatBuffer params) { put(params, 0f); }
	@Override public void glGetUniformiv(int program, int location, IntBuffer params) { put(params, 0); }

	@Override
	public int glGetUniformLocation(int program, String name) {
		Program p = programs.get(program);
		if (p == null || !p.linked) {
			setError(GL_INVALID_OPERATION);
			return -1;
		}
		// Only "[0]" is stripped; a driver also gives the location of element k for "name[k]",
		// which returns -1 here.
		String base = name.endsWith("[0]") ? name.substring(0, name.length() - 3) : name;
		for (Variable v : p.uniforms) if (v.name.equals(base)) return v.location;
		return -1;
	}

	@Override public void glGetVertexAttribfv(int index, int pname, FloatBuffer params) { put(params, 0f); }
	@Override public void glGetVertexAttribiv(int index, int pname, IntBuffer params) { put(params, 0); }
	@Override public void glGetVertexAttribPointerv(int index, int pname, Buffer pointer) { }
	@Override public boolean glIsBuffer(int buffer) { return buffers.containsKey(buffer); }
	@Override public boolean glIsEnabled(int cap) { return enabled.contains(cap); }
	@Override public boolean glIsFramebuffer(int framebuffer) { return framebuffers.contains(framebuffer); }
	@Override public boolean glIsProgram(int program) { return programs.containsKey(program); }
	@Override public boolean glIsRenderbuffer(int renderbuffer) { return renderbuffers.containsKey(renderbuffer); }
	@Override public boolean glIsShader(int shader) { return shaders.containsKey(shader); }
	@Override public boolean glIsTexture(int texture) { return textures.containsKey(texture); }

	@Override
	public void glLinkProgram(int program) {
		Program p = programs.get(program);
		if (p == null) {
			setError(GL_INVALID_VALUE);
			return;
		}
		p.attributes.clear();
		p.uniforms.clear();
		boolean vertex = false, fragment = false;
		StringBuilder log = new StringBuilder();
		Map<String, int[]> attribs = new LinkedHashMap<>(); // name -> {type, size}
		Map<String, int[]> uniforms = new LinkedHashMap<>();
		for (int id : p.shaders) {
			Shader s = shaders.get(id);
			if (s == null) continue;
			if (!s.compiled) log.append("shader ").append(id).append(" is not compiled\n");
			if (s.type == GL_VERTEX_SHADER) vertex = true;
			else fragment = true;
			// Every declared attribute and uniform becomes active, while a driver lists only those
			// the shaders use, so unused ones get -1 there; a uniform declared in both shaders
			// keeps the first type found, with no link check.
			Matcher m = DECL.matcher(stripComments(s.source));
			while (m.find()) {
				boolean isAttrib = m.group(1).equals("attribute");
				if (isAttrib && s.type != GL_VERTEX_SHADER) continue;
				int type = glslType(m.group(2));
				for (String part : m.group(3).split(",")) {
					Matcher n = NAME.matcher(part);
					if (!n.matches()) continue;
					// An array size must be a literal number; a size given by a name fails NAME
					// and the variable is left out.
					int size = n.group(2) == null ? 1 : Integer.parseInt(n.group(2));
					(isAttrib ? attribs : uniforms).putIfAbsent(n.group(1), new int[] { type, size });
				}
			}
		}
		if (!vertex) log.append("no vertex shader attached\n");
		if (!fragment) log.append("no fragment shader attached\n");
		p.log = log.toString();
		p.linked = p.log.isEmpty();
		if (!p.linked) return;
		Set<Integer> taken = new HashSet<>(p.boundAttribs.values());
		int next = 0;
		for (Map.Entry<String, int[]> e : attribs.entrySet()) {
			Integer loc = p.boundAttribs.get(e.getKey());
			if (loc == null) {
				while (taken.contains(next)) next++;
				loc = next;
				taken.add(next);
			}
			p.attributes.add(new Variable(e.getKey(), e.getValue()[0], e.getValue()[1], loc));
		}
		int location = 0;
		for (Map.Entry<String, int[]> e : uniforms.entrySet()) {
			p.uniforms.add(new Variable(e.getKey(), e.getValue()[0], e.getValue()[1], location));
			location += e.getValue()[1];
		}
	}

	@Override public void glReleaseShaderCompiler() { }

	@Override
	public void glRenderbufferStorage(int target, int internalformat, int width, int height) {
		if (renderbuffer == 0) setError(GL_INVALID_OPERATION);
		else renderbuffers.put(renderbuffer, new int[] { width, height, internalformat });
	}

	@Override public void glSampleCoverage(float value, boolean invert) { }
	@Override public void glShaderBinary(int n, IntBuffer shaders, int binaryformat, Buffer binary, int length) { setError(GL_INVALID_ENUM); }

	@Override
	public void glShaderSource(int shader, String string) {
		Shader s = shaders.get(shader);
		if (s == null) setError(GL_INVALID_VALUE);
		else s.source = string == null ? "" : string;
	}

	@Override public void glStencilFuncSeparate(int face, int func, int ref, int mask) { }
	@Override public void glStencilMaskSeparate(int face, int mask) { }
	@Override public void glStencilOpSeparate(int face, int fail, int zfail, int zpass) { }
	@Override public void glTexParameterfv(int target, int pname, FloatBuffer params) { }
	@Override public void glTexParameteri(int target, int pname, int param) { }
	@Override public void glTexParameteriv(int target, int pname, IntBuffer params) { }

	// Uniform values are taken and not kept: nothing is drawn with them.
	private void uniform(int location) {
		// Neither the location's program nor the uniform's type is checked; a driver gives
		// GL_INVALID_OPERATION for a location outside the current program or a call of the wrong
		// type. Location -1 is ignored, as in GL.
		if (program == 0 || (location < -1)) setError(GL_INVALID_OPERATION);
	}

	@Override public void glUniform1f(int location, float x) { uniform(location); }
	@Override public void glUniform1fv(int location, int count, FloatBuffer v) { uniform(location); }
	@Override public void glUniform1fv(int location, int count, float[] v, int offset) { uniform(location); }
	@Override public void glUniform1i(int location, int x) { uniform(location); }
	@Override public void glUniform1iv(int location, int count, IntBuffer v) { uniform(location); }
	@Override public void glUniform1iv(int location, int count, int[] v, int offset) { uniform(location); }
	@Override public void glUniform2f(int location, float x, float y) { uniform(location); }
	@Override public void glUniform2fv(int location, int count, FloatBuffer v) { uniform(location); }
	@Override public void glUniform2fv(int location, int count, float[] v, int offset) { uniform(location); }
	@Override public void glUniform2i(int location, int x, int y) { uniform(location); }
	@Override public void glUniform2iv(int location, int count, IntBuffer v) { uniform(location); }
	@Override public void glUniform2iv(int location, int count, int[] v, int offset) { uniform(location); }
	@Override public void glUniform3f(int location, float x, float y, float z) { uniform(location); }
	@Override public void glUniform3fv(int location, int count, FloatBuffer v) { uniform(location); }
	@Override public void glUniform3fv(int location, int count, float[] v, int offset) { uniform(location); }
	@Override public void glUniform3i(int location, int x, int y, int z) { uniform(location); }
	@Override public void glUniform3iv(int location, int count, IntBuffer v) { uniform(location); }
	@Override public void glUniform3iv(int location, int count, int[] v, int offset) { uniform(location); }
	@Override public void glUniform4f(int location, float x, float y, float z, float w) { uniform(location); }
	@Override public void glUniform4fv(int location, int count, FloatBuffer v) { uniform(location); }
	@Override public void glUniform4fv(int location, int count, float[] v, int offset) { uniform(location); }
	@Override public void glUniform4i(int location, int x, int y, int z, int w) { uniform(location); }
	@Override public void glUniform4iv(int location, int count, IntBuffer v) { uniform(location); }
	@Override public void glUniform4iv(int location, int count, int[] v, int offset) { uniform(location); }
	@Override public void glUniformMatrix2fv(int location, int count, boolean transpose, FloatBuffer value) { uniform(location); }
	@Override public void glUniformMatrix2fv(int location, int count, boolean transpose, float[] value, int offset) { uniform(location); }
	@Override public void glUniformMatrix3fv(int location, int count, boolean transpose, FloatBuffer value) { uniform(location); }
	@Override public void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) { uniform(location); }
	@Override public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) { uniform(location); }
	@Override public void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) { uniform(location); }

	@Override
	public void glUseProgram(int program) {
		if (program != 0 && (!programs.containsKey(program) || !programs.get(program).linked)) setError(GL_INVALID_OPERATION);
		else this.program = program;
	}

	@Override
	public void glValidateProgram(int program) {
		Program p = programs.get(program);
		if (p == null) setError(GL_INVALID_VALUE);
		else p.validated = p.linked;
	}

	@Override public void glVertexAttrib1f(int indx, float x) { }
	@Override public void glVertexAttrib1fv(int indx, FloatBuffer values) { }
	@Override public void glVertexAttrib2f(int indx, float x, float y) { }
	@Override public void glVertexAttrib2fv(int indx, FloatBuffer values) { }
	@Override public void glVertexAttrib3f(int indx, float x, float y, float z) { }
	@Override public void glVertexAttrib3fv(int indx, FloatBuffer values) { }
	@Override public void glVertexAttrib4f(int indx, float x, float y, float z, float w) { }
	@Override public void glVertexAttrib4fv(int indx, FloatBuffer values) { }
	@Override public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) { }
	@Override public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int ptr) { }
}
