/*
 * Parses plist-style XML into nested values. dict becomes PropertyList, array becomes ArrayList,
 * real becomes Float, integer becomes Integer, string becomes String, and boolean, true and false
 * become Boolean. A PropertyList keeps its entries in an ordered ArrayMap and fixes its key type
 * to string on the first put. Until that first put, get returns null for any valid key.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

/**
 * 解析的XML，生成类似哈希表的数据结构，使用键值来进行引索。
 */
public final class PropertyList
{
	enum KeyType
	{
		UNKNOWN, STR, INT,
	};

	public static PropertyList parse(char[] buffer, int offset, int length)
	{
		PropertyList object = null;

		XmlReader parser = new XmlReader();
		XmlReader.Element root = parser.parse(buffer, offset, length);
		// A <plist> wrapper is skipped by parsing its first child. The cast throws
		// ClassCastException when the top value is not a dict.
		if (root.getName().equals("plist"))
		{
			object = (PropertyList) parseValue(root.getChild(0));
		}
		else
		{
			object = (PropertyList) parseValue(root);
		}

		return object;
	}

	private static Object parseValue(XmlReader.Element xml)
	{
		Object object = null;

		String result = null;
		String name = xml.getName();
		if (name.equals("dict"))
		{
			object = new PropertyList();
			PropertyList dictionary = (PropertyList) object;
			// Children are read as key/value pairs by position, so a trailing odd child is
			// ignored. With 5 children, pairs (0,1) and (2,3) are read and child 4 is dropped.
			for (int i = 0, child = xml.getChildCount(); i < child / 2; i++)
			{
				XmlReader.Element key = xml.getChild(i * 2);
				XmlReader.Element value = xml.getChild(i * 2 + 1);

				// put throws UIException when the key text is empty or the parsed value is null.
				dictionary.put(key.getText(), parseValue(value));
			}
		}
		else if (name.equals("array"))
		{
			object = new ArrayList<Object>();
			ArrayList<Object> array = (ArrayList<Object>) object;
			for (int i = 0, child = xml.getChildCount(); i < child; i++)
			{
				array.add(parseValue(xml.getChild(i)));
			}
		}
		else if (name.equals("real"))
		{
			result = xml.getText();
			// Malformed numbers throw NumberFormatException from parseFloat or parseInt.
			object = Float.parseFloat(result);
		}
		else if (name.equals("integer"))
		{
			result = xml.getText();
			object = Integer.parseInt(result);
		}
		else if (name.equals("string"))
		{
			result = xml.getText();
			object = result;
		}
		else if(name.equals("boolean"))
		{
			result = xml.getText();
			// parseBoolean yields true only for "true", ignoring case; any other text gives false.
			object = Boolean.parseBoolean(result);
		}
		else if (name.equals("true"))
		{
			object = true;
		}
		else if (name.equals("false"))
		{
			object = false;
		}
		else
		{
			Gdx.app.log("Dictionary", "Unknown type: " + name);
			object = xml.getText();
		}

		return object;
	}

	private KeyType keyType = KeyType.UNKNOWN;
	/**
	 * Ordered ArrayMap with initial capacity 16, so toString lists entries in insertion order.
	 */
	private final ArrayMap<Object, Object> entries = new ArrayMap<Object, Object>(true, 16);

	public PropertyList copy()
	{
		PropertyList copy = new PropertyList();

		copy.keyType = keyType;
		// The copy is shallow: nested PropertyList and ArrayList values are shared with the
		// original.
		copy.entries.putAll(entries);

		return copy;
	}

	public Object get(String key)
	{
		Object object = null;

		// Empty or null keys throw before the key type is checked.
		if (key == null || key.length() <= 0)
		{
			throw new UIException("Invalid Argument!");
		}

		if (keyType == KeyType.UNKNOWN)
		{
			object = null;
		}
		else if (keyType == KeyType.STR)
		{
			object = entries.get(key);
		}
		else
		{
			throw new UIException("This dictionary does not use string as key.");
		}

		return object;
	}

	public void put(String key, Object value)
	{
		if (key == null || key.length() <= 0 || value == null)
		{
			throw new UIException("Invalid Argument!");
		}

		if (keyType == KeyType.UNKNOWN)
		{
			keyType = KeyType.STR;
		}

		if (keyType == KeyType.STR)
		{
			entries.put(key, value);
		}
		else
		{
			throw new UIException("This dictionary does not use string as key.");
		}
	}

	public void clear()
	{
		entries.clear();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public String toString()
	{
		return entries.toString();
	}
}
