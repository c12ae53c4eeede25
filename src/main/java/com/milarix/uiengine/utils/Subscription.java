/*
 * Holds one listener's registration under a key, with a stored value and a default value. deliver
 * passes a value to the listener only while the stored value is non-null, and substitutes the
 * default when the delivered value is null.
 */
package com.milarix.uiengine.utils;

final class Subscription 
{
	private Object value;
	private NotificationObserver listener;
	private String key;
	private Object defaultValue;
	
	Subscription(Object value, NotificationObserver listener, String key, Object defaultValue) 
	{
		this.value = value;
		this.listener = listener;
		this.key = key;
		this.defaultValue = defaultValue;
	}
	
	Object getValue() 
	{
		return this.value;
	}
	
	/**
	 * Nothing is sent while value is null; when it is not null, the listener must be non-null, and
	 * a null newVal makes the listener receive defaultValue.
	 */
	void deliver(Object newVal) 
	{
		if (this.value != null) {
			if (newVal != null) {
				listener.onReceive(newVal);
			} else {
				listener.onReceive(defaultValue);
			}
		}
	}
	
	String getKey() 
	{
		return this.key;
	}
}
