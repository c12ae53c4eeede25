/*
 * A Protocol subclass whose process step does nothing; it only hands the context, content values
 * and listener to the Protocol constructor.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;

public class ActiveProtocol extends Protocol {

	public ActiveProtocol(Context context, ContentValues contentValues, Listener listener) {
		super(context, contentValues, listener);
	}

	@Override
	protected void process() {
	}

}
