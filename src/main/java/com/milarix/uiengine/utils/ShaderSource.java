package com.milarix.uiengine.utils;

public class ShaderSource
{
	protected BytesLoader type;
	protected String source;

	public ShaderSource( BytesLoader type, String source )
	{
		this.type = type;
		this.source = source;
	}

	public BytesLoader getType()
	{
		return type;
	}

	public String getSource()
	{
		return source;
	}

	// Returns the bytes the loader reads for the source.
	public byte[] getBytes()
	{
		// Nothing is cached here; each call asks the loader again.
		return type.loadBytes( source );
	}
}
