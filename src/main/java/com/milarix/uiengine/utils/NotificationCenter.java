/*
 * Delivers named notifications to registered subscriptions. A subscription matches when its
 * getValue is the same object as the target and its getKey equals the name, and at most one
 * subscription is kept per target and name. Adding and removing are synchronized. postNotification
 * copies the list under the lock and delivers outside it, so observers can subscribe or
 * unsubscribe during delivery without disturbing the loop.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * 当通知发生时对指定的对象进行通知的函数绑定类。
 *
 */
public final class NotificationCenter implements Disposable
{
	private static NotificationCenter instance;

	/**
	 * 返回单例，保证Notification对象的一致性。
	 * @return NotificationCenter 返回Notification对象的唯一单例。
	 */
	public static NotificationCenter getInstance()
	{
		if (instance == null)
		{
			instance = new NotificationCenter();
		}

		return instance;
	}

	/**
	 * 删除Notification类的唯一单例对象。
	 */
	public static void destroyInstance()
	{
		if (instance != null)
		{
			instance.dispose();
			instance = null;
		}
	}

	// 注册到该节点中的函数句柄和Key信息。
	private final ArrayList<Subscription> observers;

	/**
	 * Not synchronized itself; its only caller, addObserver, already holds the lock.
	 */
	private boolean hasObserver(Object target, String name)
	{
		boolean has = false;
		for (Subscription observer : observers)
		{
			if (observer != null && observer.getValue() == target && observer.getKey().equals(name))
			{
				has = true;
				break;
			}
		}

		return has;
	}

	/**
	 * 移除掉指定的订阅者。
	 * @param target 需要取消订阅的对象。
	 * @return int 返回注销的订阅者数量。
	 */
	public synchronized int removeObserversOf(Object target)
	{
		int result = 0;

		// Walking backwards lets remove(i) run without skipping the element that shifts into slot
		// i.
		for (int i = observers.size() - 1; i >= 0; i--)
		{
			Subscription observer = observers.get(i);
			if (observer != null && observer.getValue() == target)
			{
				observers.remove(i);
				result += 1;
			}
		}

		return result;
	}

	/**
	 * 对对象进行订阅认定操作。
	 * @param target 需要被订阅的对象。
	 * @param observer 当目标对象的事件被触发的时候需要被调用的函数。
	 * @param name 用来监听的事件名称。
	 * @param obj 订阅者的监听对象。
	 */
	public synchronized void addObserver(Object target, NotificationObserver observer, String name, Object obj)
	{
		// A second registration for the same target and name is ignored, which keeps the first
		// observer and obj.
		if (!hasObserver(target, name))
		{
			Subscription subscription = new Subscription(target, observer, name, obj);
			observers.add(subscription);
		}
	}

	/**
	 * 注销掉被订阅的对象。
	 * @param target 被注销操作的对象。
	 * @param name 注销操作的事件名称。
	 */
	public synchronized void removeObserver(Object target, String name)
	{
		for (Subscription observer : observers)
		{
			if (observer != null && observer.getValue() == target && observer.getKey().equals(name))
			{
				observers.remove(observer);
				// Stopping right after the removal avoids advancing the iterator over a changed
				// list, which would throw ConcurrentModificationException. One match is all that
				// addObserver allows.
				break;
			}
		}
	}

	/**
	 * 对对应事件的所有订阅者进行通知。
	 * @param name 需要触发的事件名称。
	 */
	public void postNotification(String name)
	{
		postNotification(name, null);
	}

	/**
	 * 对对应事件的所有订阅者进行通知。
	 * @param name 需要触发的事件名称。
	 * @param obj 附加数据对象。
	 */
	public void postNotification(String name, Object obj)
	{
		ArrayList<Subscription> copies;
		synchronized (this)
		{
			// Changes made during delivery affect the next post, not this one, so a subscription
			// removed mid-delivery can still receive this notification.
			copies = (ArrayList<Subscription>) observers.clone();
		}

		for (Subscription observer : copies)
		{
			if (observer != null && observer.getKey().equals(name))
			{
				observer.deliver(obj);
			}
		}

		copies.clear();
	}

	/**
	 * 消除Notification单例。
	 */
	@Override
	public synchronized void dispose()
	{
		observers.clear();
	}

	public NotificationCenter()
	{
		observers = new ArrayList<Subscription>();
	}
}
