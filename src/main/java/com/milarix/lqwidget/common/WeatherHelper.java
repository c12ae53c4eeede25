/*
 * Builds FileHandles for a weather widget's config XML, picking a resolution subfolder from the
 * current screen width and falling back to the 480x800 folder when the asset is missing.
 */
package com.milarix.lqwidget.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.uiengine.utils.AssetPathResolver;

import java.io.File;

/**
 * 天气工具类
 */
public class WeatherHelper 
{
	/**
	 * 将文件名字转换为FileHandle
	 * @param filename FileName
	 */
	public static FileHandle getFileHandleByFileName(String filename)
	{
		return new FileHandle(filename);
	}

	/**
	 * 获取sdcard widget 天气对应资源目录中的config配置
	 * @param filename
	 */
	public static FileHandle getConfigFileByFileNameFromSdcard(String filename)
	{
		// Path pattern is <name>/<res>/<name>_config.xml under the widget path, e.g. "sunny" at
		// width 720 gives sunny/720x1280/sunny_config.xml.
		return new FileHandle(LauncherUtils.getWidgetFilePath(filename + File.separator
				+ getResourceByResolution() + File.separator + filename
				+ "_config.xml"));
	}

	/**
	 * 获取assert config配置.工具类
	 * 
	 * @param filename config config文件
	 */
	public static FileHandle getConfigFileByFileName(String filename)
	{
		FileHandle file = AssetPathResolver.getInstance().resolve(
				LauncherUtils.getWidgetPrefix()
						+ filename
						+ File.separator
						+ getResourceByResolution() +
						File.separator + filename + "_config.xml");
	
		// On a miss, retries the 480x800 folder, this time with an extra separator after the
		// prefix; the fallback handle is returned even if it does not exist either.
		if (!isFileExits(file))
		{
			file = AssetPathResolver.getInstance().resolve(
					LauncherUtils.getWidgetPrefix()
							+ File.separator
							+ filename
							+ File.separator
							+ getResourceByResolution(true)+ File.separator + filename
							+ "_config.xml");
		}
	
		return file;
	}

	/**
	 * 返回当前目录的分辨率目录
	 * 
	 * @return 字符串分辨率
	 */
	private static String getResourceByResolution()
	{
		int screenWidth = Gdx.graphics.getWidth();
		String resouceDir = "480x800";
		// Thresholds by width: 800 gives 720x1280, 1440 gives 1080x1920, and anything below 540
		// keeps 480x800.
		if (screenWidth >= 1080)
		{
			resouceDir = "1080x1920";
		}
		else if (screenWidth >= 720)
		{
			resouceDir = "720x1280";
		}
		else if (screenWidth >= 540)
		{
			resouceDir = "540x960";
		}

		return resouceDir;
	}

	/**
	 * 返回默认的天气资源目录
	 * @param defalut 是否默认
	 * @return 天气资源目录
	 */
	private static String getResourceByResolution(boolean defalut)
	{
		return defalut ? "480x800" : getResourceByResolution();
	}

	/**
	 * 检查文件是否存在
	 * @param widgetFileHandle widgetFileHandle
	 */
	private static boolean isFileExits(FileHandle widgetFileHandle)
	{
		// A null handle counts as missing.
		return widgetFileHandle != null ? widgetFileHandle.exists() : false;
	}
}
