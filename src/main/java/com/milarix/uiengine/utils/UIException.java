/*
 * Unchecked exception that the engine throws for invalid arguments and failed shader compiles. It
 * has constructors for no detail, a message, or a message with a cause.
 */
package com.milarix.uiengine.utils;

/**
 * UIException 引擎异常类，用来处理引擎运行异常。
 * 
 * 
 */
public final class UIException extends RuntimeException
{
	public UIException()
	{
		super();
	}

	public UIException( String msg )
	{
		super( msg );
	}

	public UIException( String msg, Throwable cause )
	{
		super( msg, cause );
	}
}
