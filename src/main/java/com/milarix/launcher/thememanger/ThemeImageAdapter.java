/*
 * Shows a list of image paths, each row a single ImageView filled from the shared ImageCache. Rows
 * reuse their inflated views through an ImageHolder kept in the view tag.
 */
package com.milarix.launcher.thememanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.common.android.imageCache.ImageCache;
import com.talletia.milarix.launcher.R;

public class ThemeImageAdapter extends ArrayAdapter<String>{

	private Context context;
	private LayoutInflater inflater;

	public ThemeImageAdapter(Context context) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter default.
		super(context, 0);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String path = getItem(position);
		
		ImageHolder holder = null;
		
		if(convertView == null)
		{
			holder = new ImageHolder();
			convertView = inflater.inflate(R.layout.lq_theme_image_fragment, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.theme_detail_image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImageHolder)convertView.getTag();
		}
		
		ImageCache imageCache2 = ImageCache.getInstance();
		// Only a cached bitmap is set; when the cache has nothing for the path, the ImageView is
		// not changed.
		Bitmap bitmap = imageCache2.getBitmap(path);

		if(bitmap != null )
		{
			holder.imageView.setImageBitmap(bitmap);
		}
		
		return convertView;
	}
	
	class ImageHolder {
		public ImageView imageView;
	}

}
