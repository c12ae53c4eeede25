/*
 * Calls a public method on an object through reflection, found by name and parameter types, and
 * returns its result or null.
 */
package com.milarix.launcherframework.utils;

import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
	/**
	 * 反射使用方法
	 */
	public static Object invokeMethod(Object obj,String methodName, Class<?>[] typeArr,
			Object[] objArr) {
		// Null is returned on any caught failure and also for void or null-returning methods;
		// primitive results arrive boxed.
		Object result = null;
		try {
			Class clazz = obj.getClass();
			Method method = clazz.getMethod(methodName, typeArr);
			result = method.invoke(obj, objArr);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		} catch (Resources.NotFoundException e) {
		}
		return result;
	}
}
