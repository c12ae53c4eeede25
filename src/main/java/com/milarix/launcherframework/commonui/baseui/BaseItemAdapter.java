/*
 * Base list adapter whose getView runs three subclass steps in order: inflateItem to get or reuse
 * a row view, fillItem to bind data, and decorateItem to finish it. The constructor gives each
 * adapter an ImageCache, a SharedStore and an inflater for subclasses to use.
 */
package com.milarix.launcherframework.commonui.baseui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.android.imageCache.ImageCache;
import com.common.android.sharedstore.SharedStore;

public abstract class BaseItemAdapter<T> extends ArrayAdapter<T>
{

	public ImageCache imageCache = null;
	public SharedStore sharedStore = null;


	/**
	 * Holds the parent from the latest getView call.
	 */
	public ViewGroup parentView = null;

	/**
	 * These row views are single fields shared by all rows, not per position, and nothing here
	 * sets them.
	 */
	protected TextView titleText = null;
	protected ImageView iconView = null;
	protected ProgressBar progressBar = null;
	protected TextView subtitleText = null;


	public Context context;
	public LayoutInflater inflater;

	public BaseItemAdapter(Context context)
	{
		// A resource id of 0 is passed because getView is overridden, so ArrayAdapter never
		// inflates rows itself.
		super(context, 0);

		this.context = context;
		inflater = LayoutInflater.from(context);

		this.imageCache = ImageCache.getInstance(context);
		this.sharedStore = new SharedStore(context, null);

	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{

		this.parentView = parent;

		// The view returned here is what fillItem and decorateItem receive and what is returned,
		// so subclasses must not return null.
		convertView = this.inflateItem(position, convertView, parent);

		this.fillItem(position, convertView, parent);

		this.decorateItem(position, convertView, parent);
		return convertView;
	}



	public abstract View inflateItem(int position, View convertView, ViewGroup parent);
	public abstract void fillItem(int position, View convertView, ViewGroup parent);
	public abstract void decorateItem(int position, View convertView, ViewGroup parent);

}
