package com.milarix.launcherframework.views.icon.nqsdksign;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.nodes.NotificationHelper;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * An app icon with a sign in its top-right corner. Type 1 is the call log's icon, signed while
 * there are missed calls not yet seen; type 2 the messaging app's, signed while there are unread
 * messages; type 3 the browser's, signed while a sign intent is saved
 * (LauncherConfig.saveAppSignBrowser); a tap on a signed type-3 icon opens that intent.
 */
public class SignIconView extends AppIconView implements NotificationObserver
{
	public static final String SIGN_CHANGE_NOTIFICATION = "icon_sign_change_notification";

	static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	protected final int type;
	protected int count;
	protected Sprite badge;
	private ContentObserver contentObserver;

	public SignIconView(String title, int type, LauncherScene scene)
	{
		this(title, type, scene, false);
	}

	protected SignIconView(String title, int type, LauncherScene scene, boolean needShadow)
	{
		super(title, scene.getWorkspaceWidth(), scene.getWorkspaceHeight(), scene.getIconBounds(),
				scene.getTextBounds(), scene.getTextFactory());
		this.type = type;
		if (needShadow)
		{
			addShadow();
		}
		TextureRegion region = ThemeResourceLoader.loadTextureRegion("launcher.atlas", "lf_icon_sign");
		if (region != null)
		{
			badge = new Sprite(region);
			badge.setPosition(getWidth() - badge.getWidth() / 2, getHeight() - badge.getHeight() / 2);
			badge.setVisible(false);
			addChild(badge, 1);
		}
		NotificationHelper.addObserver(this, this, SIGN_CHANGE_NOTIFICATION);
		watchContent();
		refreshSign();
	}

	private void watchContent()
	{
		Uri uri = type == 1 ? CallLog.Calls.CONTENT_URI : type == 2 ? SMS_INBOX : null;
		Context context = UIAndroidHelper.getContext();
		if (uri == null || context == null)
		{
			return;
		}
		contentObserver = new ContentObserver(new Handler(Looper.getMainLooper()))
		{
			@Override
			public void onChange(boolean selfChange)
			{
				NotificationHelper.postNotification(SIGN_CHANGE_NOTIFICATION, null);
			}
		};
		try
		{
			context.getContentResolver().registerContentObserver(uri, true, contentObserver);
		}
		catch (SecurityException e)
		{
			contentObserver = null;
		}
	}

	/** Reads the count again and shows or hides the sign. */
	public void refreshSign()
	{
		Context context = UIAndroidHelper.getContext();
		count = context == null ? 0 : countFor(context, type);
		if (badge != null)
		{
			badge.setVisible(count > 0);
		}
	}

	/** Missed calls not yet seen, unread messages, or 1 while a browser sign is saved. */
	static int countFor(Context context, int type)
	{
		switch (type)
		{
			case 1:
				return query(context.getContentResolver(), CallLog.Calls.CONTENT_URI,
						CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
						new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
			case 2:
				return query(context.getContentResolver(), SMS_INBOX, "read=?", new String[] { "0" });
			case 3:
				return LauncherConfig.getAppSignBrowser(context) != null ? 1 : 0;
			default:
				return 0;
		}
	}

	private static int query(ContentResolver resolver, Uri uri, String selection, String[] args)
	{
		Cursor c = null;
		try
		{
			c = resolver.query(uri, new String[] { "_id" }, selection, args, null);
			return c == null ? 0 : c.getCount();
		}
		catch (RuntimeException e)
		{
			// no such provider, or no permission to read it
			return 0;
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
	}

	public int getCount()
	{
		return count;
	}

	public boolean isBadgeVisible()
	{
		return count > 0;
	}

	/** The intent a tap on the sign opens: the saved browser sign for type 3, else none. */
	public Intent getIntent()
	{
		Context context = UIAndroidHelper.getContext();
		return type == 3 && context != null ? LauncherConfig.getAppSignBrowser(context) : null;
	}

	@Override
	public void onReceive(Object userData)
	{
		if (userData == null || userData instanceof Intent)
		{
			refreshSign();
		}
		super.onReceive(userData);
	}

	@Override
	public void dispose()
	{
		NotificationHelper.removeObserver(this);
		Context context = UIAndroidHelper.getContext();
		if (contentObserver != null && context != null)
		{
			context.getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
		super.dispose();
	}
}
