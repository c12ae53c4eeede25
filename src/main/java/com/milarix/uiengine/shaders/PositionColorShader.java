/*
 * Creates the shader program for vertices that carry a position and a per-vertex color but no
 * texture. The vertex stage transforms a_position by u_projTrans and forwards a_color, and the
 * fragment stage writes that color unchanged.
 */
package com.milarix.uiengine.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.milarix.uiengine.utils.UIException;

/**
 * 通过GLSL编写的shader，该Shader主要对带Vertex Color的顶点进行渲染。
 * 
 */
public final class PositionColorShader
{
	static ShaderProgram createPositionColorShader()
	{
		final String vertexShader =
				"attribute vec4 a_position;\n"
						+ "attribute vec4 a_color;\n"
						+ "uniform mat4 u_projTrans;\n"
						+ "varying vec4 v_color;\n"
						+ "\n"
						+ "void main()\n"
						+ "{\n"
						+ "   v_color = a_color;\n"
						+ "   gl_Position =  u_projTrans * a_position;\n"
						+ "}\n"
		;
		// The GL_ES branch sets the default float precision that GLSL ES fragment shaders need and
		// turns LOWP into lowp. On desktop GL, LOWP expands to nothing because precision
		// qualifiers are not used there.
		final String fragmentShader =
				"#ifdef GL_ES\n"
						+ "#define LOWP lowp\n"
						+ "precision mediump float;\n"
						+ "#else\n"
						+ "#define LOWP \n"
						+ "#endif\n"
						+ "varying LOWP vec4 v_color;\n"
						+ "void main()\n"
						+ "{\n"
						+ "  gl_FragColor = v_color;\n"
						+ "}"
		;

		ShaderProgram program = new ShaderProgram(vertexShader, fragmentShader);

		// A compile failure throws UIException carrying the driver log instead of returning an
		// unusable program.
		if (!program.isCompiled())
		{
			throw new UIException("Couldn't compile shader: " + program.getLog());
		}

		return program;
	}
}
