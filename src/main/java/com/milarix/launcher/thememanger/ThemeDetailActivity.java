/*
 * Shows one theme passed as a Serializable intent extra under ThemeAdapter.THEME_KEY. The title
 * shows the theme's name or a default string, and a gallery shows its preview images.
 * PreviewLoadTask decodes each path in theme.supportedResolutions in the background and caches the
 * bitmap in ImageCache under that path. It then publishes the path, which the adapter adds on the
 * UI thread. The back button finishes the activity; onDestroy clears the adapter and cancels the
 * task.
 */
package com.milarix.launcher.thememanger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.imageCache.ImageCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.talletia.milarix.launcher.R;

import java.util.List;

public class ThemeDetailActivity extends FragmentActivity implements View.OnClickListener {
	
	private NoScrollGallery gallery;
	private TextView titleView;
	private LinearLayout backButton;
	private Button applyButton;
	private ImageCache imageCache;
	private PreviewLoadTask previewTask;
	private ThemeImageAdapter adapter = null;
	private Theme2 theme;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lq_theme_detail);
		
		imageCache = ImageCache.getInstance();
		
		backButton = (LinearLayout)findViewById(R.id.theme_back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.theme_detail_title_text);
		gallery = (NoScrollGallery)findViewById(R.id.theme_detail_pager);
		applyButton = (Button)findViewById(R.id.theme_detail_apply_theme);
		applyButton.setOnClickListener(this);
		
		adapter = new ThemeImageAdapter(this);
		gallery.setAdapter(adapter);
		
		// The extra must be present, because theme is read here and again by PreviewLoadTask.
		theme = (Theme2) getIntent().getSerializableExtra(ThemeAdapter.THEME_KEY);
		if(theme.name != null) {
			titleView.setText(theme.name);
		} else {
			titleView.setText(R.string.lq_theme_detail_default_theme);
		}
		loadPreviews();
	}
	
	@Override
    public void onClick(View v) {
	    switch(v.getId()) {
	    case R.id.theme_back_button:
	        finish();
	        break;
	    case R.id.theme_detail_apply_theme:
        	ResourceManager resourceManager = ResourceManager.getInstance();
        	resourceManager.deleteTheme(theme);
	        break;
	    }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(adapter != null) adapter.clear();
		
		if(previewTask != null) {
			previewTask.cancel(true);
			previewTask = null;
		}
	}
	
	/**
	 * An AsyncTask instance can be executed only once; this is called only from onCreate.
	 */
	private void loadPreviews() {
		if(previewTask == null) {
			previewTask = new PreviewLoadTask();
		}
		previewTask.execute();
	}
	
	class PreviewLoadTask extends AsyncTask<Void, String, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Paths that fail to decode are skipped, so only decodable previews reach the gallery.
			// The adapter receives paths, not bitmaps.
			List<String> previews = theme.supportedResolutions;
			if (previews != null) {
				for (String path : previews) {
					if (path != null) {
						Bitmap myBitmap = BitmapFactory.decodeFile(path);
						if(myBitmap != null && !myBitmap.isRecycled()) {
							imageCache.put(path, BitmapFactory.decodeFile(path));
							publishProgress(path);
						}
					}	
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			
			// Runs on the UI thread after each publishProgress, which passes one path.
			if(values[0] != null) {
				adapter.add(values[0]);
			}
		}
		
	}
	
}
