/*
 * Keeps one lazily created, process-wide cache of compiled ShaderProgram objects keyed by name.
 * The constructor compiles and stores three built-in programs. getShader looks names up and builds
 * the grey-scale program on its first request, and registerShader adds caller programs under
 * unused names. dispose releases every cached program and empties the map.
 */
package com.milarix.uiengine.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认Shader管理器。
 *
 */
public final class ShaderManager implements Disposable
{

	/**
	 * 获取shader类的唯一单例对象。
	 * @return ShaderManager 返回shader类的单例对象。
	 */
	public static ShaderManager getInstance()
	{
		if (instance == null)
		{
			instance = new ShaderManager();
		}

		return instance;
	}

	/**
	 * 删除shader类的唯一单例对象。
	 */
	public static void destroyInstance()
	{
		if (instance != null)
		{
			instance.dispose();
			instance = null;
		}
	}

	/**
	 * 根据传入的名字获取shader。
	 * 
	 * @param name
	 *            在注册shader的时候的名字。
	 * @return ShaderProgram 成功时返回ShaderProgram，失败时返回null。
	 */
	public ShaderProgram getShader(String name)
	{
		ShaderProgram program = shaders.get(name);
		// Only the name "GreyScale" is created on demand; any other unknown name returns null. A
		// null name throws NullPointerException here because equals is called on it.
		if (program == null && name.equals("GreyScale"))
		{
			program = GreyScaleShader.createGreyScaleShader();
			shaders.put("GreyScale", program);
		}

		return program;
	}

	/**
	 * 向内部注册传入的Shader
	 * 
	 * @param shader
	 *            shader程序。
	 * @param name
	 *            shader的唯一索引名。
	 * @return boolean 成功时返回true，失败时返回false。
	 */
	public boolean registerShader(ShaderProgram shader, String name)
	{
		boolean result = false;
		// An existing name is never overwritten, so the first registration wins and false is
		// returned. The rejected program is not disposed by this class.
		if (shaders.get(name) == null)
		{
			shaders.put(name, shader);
			result = true;
		}

		return result;
	}

	/**
	 * destroy ShaderManager.
	 */
	@Override
	public void dispose()
	{
		// shutdown program
		for (Map.Entry<String, ShaderProgram> entry : shaders.entrySet())
		{
			entry.getValue().dispose();
		}

		// After clearing, "GreyScale" is rebuilt on its next request, but the three built-in
		// programs are not, since only the constructor adds them.
		shaders.clear();
	}

	private static ShaderManager instance;

	// shader program cache
	private final HashMap<String, ShaderProgram> shaders = new HashMap<String, ShaderProgram>();

	private ShaderManager()
	{
		// register default shader to uiengine
		shaders.put("ShaderPositionColor", PositionColorShader.createPositionColorShader());
		shaders.put("ShaderPositionTexture", PositionTextureShader.createPositionTextureShader());
		shaders.put("ShaderPositionTextureColor", PositionTextureColorShader.createPositionTextureColorShader());
	}
}
