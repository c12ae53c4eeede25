package com.milarix.uiengine.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.milarix.uiengine.utils.UIException;

/**
 * The shader for textured vertices with a colour (sprites): the texel times the vertex colour.
 */
final class PositionTextureColorShader
{
	static final String VERTEX_SHADER = ShaderSources.defaultVertexShader;

	/**
	 * @throws UIException if the program does not compile
	 */
	static ShaderProgram createPositionTextureColorShader()
	{
		ShaderProgram program = new ShaderProgram(VERTEX_SHADER, ShaderSources.defaultFragmentShader);

		if (!program.isCompiled())
		{
			throw new UIException("Couldn't compile shader: " + program.getLog());
		}

		return program;
	}
}
