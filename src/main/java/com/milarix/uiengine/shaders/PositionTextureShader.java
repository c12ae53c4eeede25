package com.milarix.uiengine.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.milarix.uiengine.utils.UIException;

/**
 * The shader for textured vertices without a colour (grid meshes): the texel as it is.
 */
final class PositionTextureShader
{
	static final String VERTEX_SHADER =
			"attribute vec4 a_position;\n"
					+ "attribute vec2 a_texCoord0;\n"
					+ "uniform mat4 u_projTrans;\n"
					+ "varying vec2 v_texCoords;\n"
					+ "\n"
					+ "void main()\n"
					+ "{\n"
					+ "   v_texCoords = a_texCoord0;\n"
					+ "   gl_Position =  u_projTrans * a_position;\n"
					+ "}\n";

	static final String FRAGMENT_SHADER =
			"#ifdef GL_ES\n"
					+ "precision mediump float;\n"
					+ "#endif\n"
					+ "varying vec2 v_texCoords;\n"
					+ "uniform sampler2D u_texture;\n"
					+ "void main()\n"
					+ "{\n"
					+ "  gl_FragColor = texture2D(u_texture, v_texCoords);\n"
					+ "}";

	/**
	 * @throws UIException if the program does not compile
	 */
	static ShaderProgram createPositionTextureShader()
	{
		ShaderProgram program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);

		if (!program.isCompiled())
		{
			throw new UIException("Couldn't compile shader: " + program.getLog());
		}

		return program;
	}
}
