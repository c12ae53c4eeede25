/*
 * Shows installed themes as list rows, each with a preview image, a current-theme tick, a title
 * and an apply button. inflateItem binds one Theme2 to a recycled row and attaches two listeners
 * that capture that theme. A tap on the preview opens ThemeDetailActivity with the theme as an
 * Intent extra. A tap on apply finishes the hosting activity, moves the locked flag to the tapped
 * theme, redraws the list and then hands the theme to ResourceManager. The locked flag on each
 * Theme2 is the shared state that decides which row shows the tick.
 */
package com.milarix.launcher.thememanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.imageCache.ImageCache;
import com.milarix.launcherframework.commonui.baseui.BaseItemAdapter;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.talletia.milarix.launcher.R;

public class ThemeAdapter extends BaseItemAdapter<Theme2>{

	/** 用于传递Theme给下一个页面 */
	public static String THEME_KEY = "theme";
	
	private Activity activity;

	/**
	 * Process-wide image cache; row previews are looked up in it by theme path.
	 */
	private ImageCache imageCache2;

	public ThemeAdapter(Activity context) {
		super(context);
		activity = context;
		this.imageCache2 = ImageCache.getInstance();
	}

	@Override
	public View inflateItem(int position, View convertView, ViewGroup parent) {

		final Theme2 theme = getItem(position);
		ViewHolder holder = null;
		
		// Rows are recycled: a row is inflated and its child views are stored in a ViewHolder tag
		// only once, and later binds read that tag instead of searching the views again.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lq_theme_manager_item, null);
			holder.preview = (ImageView)convertView.findViewById(R.id.theme_privew);
			holder.currentTick = (ImageView)convertView.findViewById(R.id.theme_current_tick);
			holder.applyButton = (Button)convertView.findViewById(R.id.theme_apply);
			holder.titleView = (TextView)convertView.findViewById(R.id.theme_title);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// A cache miss returns null, and the preview then falls back to the bundled themepreview
		// drawable below.
		Bitmap bitmap = this.imageCache2.getBitmap(theme.path);

		// Listeners are rebuilt on every bind so that a recycled row acts on the theme now at this
		// position, not the one it showed first.
		holder.preview.setOnClickListener(null);
		holder.preview.setOnClickListener(new ThemeDetailClickListener(theme));
		holder.applyButton.setOnClickListener(null);
		holder.applyButton.setOnClickListener(new ThemeApplyClickListener(theme));
		
		// 设置封面图片
		if (bitmap != null) {
			holder.preview.setImageBitmap(bitmap);
		} else {
			holder.preview.setImageResource(R.drawable.themepreview);
		}
		
		// 设置当前主题标记与应用按钮
		if (theme.locked) {
			// locked marks the theme in use: its row shows the tick and its apply button is
			// disabled. INVISIBLE rather than GONE keeps the row's layout the same in both states.
			holder.currentTick.setVisibility(View.VISIBLE);
			holder.applyButton.setEnabled(false);
		} else {
			holder.currentTick.setVisibility(View.INVISIBLE);
			holder.applyButton.setEnabled(true);
		}
		
		//设置title
		if (theme.name == null || theme.name.equals("")) {
			// A null or empty name falls back to the default theme title string.
			holder.titleView.setText(R.string.lq_theme_detail_default_theme);
		} else {
			holder.titleView.setText(theme.name);
		}
		
		return convertView;
	}
	class ViewHolder {
		public ImageView preview;
		public ImageView currentTick;
		public Button applyButton;
		public TextView titleView;
	}

	@Override
	public void fillItem(int position, View convertView, ViewGroup parent) {
		
	}

	@Override
	public void decorateItem(int position, View convertView, ViewGroup parent) {
		
	}


	class ThemeDetailClickListener implements View.OnClickListener {

		private Theme2 theme;
		
		public ThemeDetailClickListener(Theme2 theme) {
			this.theme = theme;
		}
		
		@Override
		public void onClick(View v) {
			//在Activity上下文时才跳转
			if(activity instanceof Activity && theme.supportedResolutions!=null && theme.supportedResolutions.size()!=0){
				
				// The detail page opens only for themes with at least one supported resolution;
				// otherwise the tap does nothing. The theme travels as an Intent extra under
				// THEME_KEY, so Theme2 must be Parcelable or Serializable.
				Intent intent = new Intent(activity,ThemeDetailActivity.class);
				
				intent.putExtra(ThemeAdapter.THEME_KEY, theme);
				
				activity.startActivity(intent);
			}
		}
		
	}
	
	class ThemeApplyClickListener implements View.OnClickListener {

		private Theme2 theme;
		
		public ThemeApplyClickListener(Theme2 theme) {
			this.theme = theme;
		}

		@Override
		public void onClick(View v) {
			
			// Finishes the hosting activity, then clears locked on every theme in the adapter so
			// that only the tapped theme ends up locked.
			activity.finish();
			
			int count = getCount();
			Theme2 tempTheme;
			for(int index=0; index<count; index++)
			{
				tempTheme = getItem(index);
				tempTheme.locked = false;
			}
			
			// After notifyDataSetChanged rebinds the rows, only this theme shows the tick and a
			// disabled apply button.
			theme.locked = true;
			theme.selected = true;
			
			notifyDataSetChanged();
			
			ResourceManager.getInstance().deleteTheme(theme);
		}
		
	}
	
	
}
