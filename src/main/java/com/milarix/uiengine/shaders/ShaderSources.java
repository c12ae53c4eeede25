package com.milarix.uiengine.shaders;

/**
 * GLSL sources shared by the built-in textured shaders: vertices with a position, a packed colour
 * and texture coordinates, transformed by u_projTrans; fragments are the texel of u_texture times
 * the vertex colour.
 */
public final class ShaderSources
{
	public static final String defaultVertexShader =
			"attribute vec4 a_position;\n"
					+ "attribute vec4 a_color;\n"
					+ "attribute vec2 a_texCoord0;\n"
					+ "uniform mat4 u_projTrans;\n"
					+ "varying vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\n"
					+ "\n"
					+ "void main()\n"
					+ "{\n"
					+ "   v_color = a_color;\n"
					+ "   v_texCoords = a_texCoord0;\n"
					+ "   gl_Position =  u_projTrans * a_position;\n"
					+ "}\n";

	public static final String defaultFragmentShader =
			"#ifdef GL_ES\n"
					+ "#define LOWP lowp\n"
					+ "precision mediump float;\n"
					+ "#else\n"
					+ "#define LOWP \n"
					+ "#endif\n"
					+ "varying LOWP vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\n"
					+ "uniform sampler2D u_texture;\n"
					+ "void main()\n"
					+ "{\n"
					+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
					+ "}";

	private ShaderSources()
	{
	}
}
