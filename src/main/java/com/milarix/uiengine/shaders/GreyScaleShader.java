/*
 * Builds the grey-scale ShaderProgram. It pairs the shared vertex source from
 * PositionTextureColorShader with a fragment source that is read from a classpath resource and
 * passed through UIEncryption.decrypt. A failed compile raises UIException carrying the driver
 * log.
 */
package com.milarix.uiengine.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.milarix.uiengine.utils.UIEncryption;
import com.milarix.uiengine.utils.UIException;

final class GreyScaleShader
{
	static ShaderProgram createGreyScaleShader()
	{
		String vertexShader = PositionTextureColorShader.VERTEX_SHADER;

		byte[] fragmentShaderEncrypted = Gdx.files.classpath("com/milarix/uiengine/resource/gles_grey_scale.fsh").readBytes();
		String fragmentShader = new String(UIEncryption.decrypt(fragmentShaderEncrypted));

		ShaderProgram program = new ShaderProgram(vertexShader, fragmentShader);
		if (!program.isCompiled())
		{
			throw new UIException("Couldn't compile shader: " + program.getLog());
		}

		return program;
	}
}
