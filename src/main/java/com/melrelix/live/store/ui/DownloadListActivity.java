/*
 * Shows the locally stored items of one store category (color, theme, wallpaper or live wallpaper,
 * chosen by the plate extra) as a list, and lets the user open an item's detail screen or apply
 * it. Each onResume calls getData, which shows a loading animation and reads the category's local
 * list from its manager. That list is turned into DownItem rows through convertList and the
 * convertItem overloads, and the rows are handed to ListAdapter. The per-category source lists
 * stay in fields because apply later uses a row's position as an index into them. A successful
 * apply calls getData again so the current-item marks are recomputed.
 */
package com.melrelix.live.store.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelix.live.BaseActvity;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.fragment.StoryMainACTF;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class DownloadListActivity extends BaseActvity {
	/**
	 * Intent extra key read in onCreate; when the extra is missing, plate falls back to 0, the
	 * color list.
	 */
	public static final String KEY_PLATE = "plate";

	private Context context;

	private TextView tvTitle;

	private ImageView ivBack;
	
	private ListView lvDownload;
	private TextView tvEmpty;
	
	private int plate; //0 color / 1 theme / 2 wallpaper / 3 live wallpaper

	private ListAdapter mAdapter;
	/**
	 * Rows currently shown; each successful load replaces this list instead of changing it, and
	 * setDownList passes the new list to the adapter.
	 */
	private List<DownItem> mDownList;
	/**
	 * Source lists from the last load; only the one matching plate is filled, and apply indexes
	 * into it with the row position.
	 */
	private List<Color> mColors;
	private List<Theme> mThemes;
	private List<Wallpaper> mWallpapers;
	private List<LiveWallpaper> mLiveWallpapers;
	
    private ImageView ivLoadingView;
	private RelativeLayout rlLoadFailedLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Starts empty so the adapter built below has a non-null list before the first load in
		// onResume.
		mDownList = new ArrayList<DownItem>();
		setContentView(MResource.getIdByName(getApplication(), "layout", "nq_download_list_activity"));

		plate = getIntent().getIntExtra(KEY_PLATE, 0);
		NqLog.i("DownloadListActivity plate=" + plate);

		// Views must be found before setListener and before the adapter is attached, since both
		// use these fields.
		findViews();
		setListener();

		mAdapter = new ListAdapter(mDownList);
		lvDownload.setAdapter(mAdapter);
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Loading here rather than in onCreate refreshes the rows and current marks after
		// returning from a detail screen.
		getData();
	}
	
	private void getData(){
		// Loading is shown before the manager read; each branch below then dismisses it with 0
		// when rows exist, or with 1 when the list is null or empty.
		showAppLoading();
		if(plate == 1){ //theme
			mThemes = ThemeManager.getInstance(context).getThemeListFromLocal();	
			// getData is called from onResume and from click handlers, both on the UI thread,
			// where runOnUiThread runs the Runnable at once instead of queueing it.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mThemes != null && mThemes.size() > 0){
						dismissAppLoading(0); // hide loading ui
						// convertList reads mThemes and plate, so the field must be assigned
						// before this call.
						mDownList = convertList();
						mAdapter.setDownList(mDownList);	
					}else{
						dismissAppLoading(1); // hide loading ui 
					}	
				}
			});

		}else if(plate == 2){ //wallpaper
			mWallpapers = WallpaperManager.getInstance(context).getWallpaperListFromLocal();
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mWallpapers != null && mWallpapers.size() > 0){
						dismissAppLoading(0); // hide loading ui
						mDownList = convertList();
						mAdapter.setDownList(mDownList);
					}else{
						dismissAppLoading(1); // hide loading ui
					}
					
				}
			});
			
		}else if(plate == 3){ //live wallpaper
			mLiveWallpapers = LiveWallpaperManager.getInstance(context).getLiveWallpaperListFromLocal();
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mLiveWallpapers != null && mLiveWallpapers.size() > 0){
						dismissAppLoading(0); // hide loading ui
						mDownList = convertList();
						mAdapter.setDownList(mDownList);
					}else{
						dismissAppLoading(1); // hide loading ui
					}
					
				}
			});
			
		}else if(plate == 0){
			// A plate outside 0 to 3 matches no branch, so nothing loads and the loading animation
			// keeps running.
			mColors = ColorManager.getInstance(context).getColorListFromLocal();
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mColors != null && mColors.size() > 0){
						dismissAppLoading(0); // hide loading ui 
						mDownList = convertList();
						mAdapter.setDownList(mDownList);
					}else{
						dismissAppLoading(1); // hide loading ui
					}
				}
			});
		}
	}

	/**
	 * Builds rows only from the source list that matches plate and is non-empty; otherwise it
	 * returns null, which the adapter counts as zero rows. Null elements are skipped, so row
	 * positions match source indexes only while the source has no null entries. Example: a theme
	 * list [A, B] with plate 1 gives rows A and B at positions 0 and 1.
	 */
	protected List<DownItem> convertList() {
		List<DownItem> downList = null;
		
		if (plate == 1 && mThemes!=null && mThemes.size()>0){
			downList = new ArrayList<DownloadListActivity.DownItem>();
			for (int i=0; i<mThemes.size(); i++) {
				DownItem item = convertItem(mThemes.get(i));
				if(item!=null){
					downList.add(item);
				}
			}
		} else if (plate == 2 && mWallpapers != null && mWallpapers.size()>0) {
			downList = new ArrayList<DownItem>();
			for (int i=0; i<mWallpapers.size(); i++) {
				DownItem item = convertItem(mWallpapers.get(i));
				if(item!=null){
					downList.add(item);
				}
			}
		} else if (plate == 3 && mLiveWallpapers!=null && mLiveWallpapers.size()>0) {
			downList = new ArrayList<DownloadListActivity.DownItem>();
			for (int i=0; i<mLiveWallpapers.size(); i++) {
				DownItem item = convertItem(mLiveWallpapers.get(i));
				if(item!=null){
					downList.add(item);
				}
			}
		} else if (plate == 0 && mColors!=null && mColors.size()>0) {
			downList = new ArrayList<DownloadListActivity.DownItem>();
			for (int i=0; i<mColors.size(); i++) {
				DownItem item = convertItem(mColors.get(i));
				if(item!=null){
					downList.add(item);
				}
			}			
		}
		return downList;
	}
	
	/**
	 * Live wallpaper rows carry an icon path and url but no color or column, so column stays 0 and
	 * getView loads an image; the time shown is the publish time.
	 */
	private DownItem convertItem(LiveWallpaper liveWallpapers) {
		DownItem item = null;
		if (liveWallpapers != null) {			
			item = new DownItem();
			
			item.setResId(liveWallpapers.getResId());
			item.setPath(liveWallpapers.getIconpath());
			item.setUrl(liveWallpapers.getIconUrl());
			item.setName(liveWallpapers.getName());
			item.setCurrent(LiveWallpaperManager.getInstance(context).isCurrentWallpaper(liveWallpapers));
			item.setTime(liveWallpapers.getPublishtime());

		}
		return item;
	}

	/**
	 * Color rows set color instead of path and url, so getView paints the color rather than
	 * loading an image; the time is the download time.
	 */
	private DownItem convertItem(Color colors) {
		DownItem item = null;
		if (colors != null) {			
			item = new DownItem();
			
			item.setResId(colors.getResId());
			item.setColor(colors.getPc());
			item.setName(colors.getName());
			item.setCurrent(ColorManager.getInstance(context).isCurrentColor(colors));
			item.setTime(colors.getDownloadtime());

		}
		return item;
	}
	
	/**
	 * Wallpaper rows also carry the column, which OpenStoreDetail forwards to the detail screen;
	 * the time comes from getLongLocalTime.
	 */
	private DownItem convertItem(Wallpaper wallpapers) {
		DownItem item = null;
		if (wallpapers != null) {			
			item = new DownItem();
			
			item.setResId(wallpapers.getStrId());
			item.setPath(wallpapers.getStrIconPath());
			item.setUrl(wallpapers.getStrIconUrl());
			item.setName(wallpapers.getStrName());
			item.setColumn(wallpapers.getColumn());
			item.setCurrent(WallpaperManager.getInstance(context).isCurrentWallpaper(wallpapers));
			item.setTime(wallpapers.getLongLocalTime());

		}
		return item;
	}

	/**
	 * Theme rows take their icon from getStrZteIconPath and getStrZteIconUrl and keep the column
	 * for the detail screen.
	 */
	private DownItem convertItem(Theme themes) {
		DownItem item = null;
		if (themes != null) {			
			item = new DownItem();
			
			item.setResId(themes.getStrId());
			item.setPath(themes.getStrZteIconPath());
			item.setUrl(themes.getStrZteIconUrl());
			item.setName(themes.getStrName());
			item.setCurrent(ThemeManager.getInstance(context).isCurrentTheme(themes));
			item.setTime(themes.getLongLocalTime());
			item.setColumn(themes.getColumn());
		}
		return item;
	}
	
    
    /**
     * 显示app loading的ui
     */
    private void showAppLoading() {
	    View viewAnim = ivLoadingView;
	    if (viewAnim != null) {
		   // The cast requires the loading view's background to be an AnimationDrawable; when the
		   // view is null, nothing is shown.
		   AnimationDrawable animation = (AnimationDrawable) viewAnim.getBackground();  
		   animation.start(); 
		   viewAnim.setVisibility(View.VISIBLE);  
	   }
    }
  
  
    /**
     * 隐藏app loading的ui
     */
    private void dismissAppLoading(int which) {
	   // A which of 0 means rows were loaded: the no-content layout and empty text are hidden and
	   // the list is shown. A which of 1 shows both the no-content layout and the empty text and
	   // hides the list. Other values only stop the animation and make the no-content layout
	   // visible. When the loading view is null, none of these views change.
	   View viewAnim = ivLoadingView;
	   if (viewAnim != null) {
		   AnimationDrawable animation = (AnimationDrawable) viewAnim.getBackground();  
		   animation.stop(); 
		   viewAnim.setVisibility(View.GONE);
		   rlLoadFailedLayout.setVisibility(which==0?View.GONE:View.VISIBLE);
		   
			switch (which) {
				case 0://gone empty / show list
		   			tvEmpty.setVisibility(View.GONE);
					lvDownload.setVisibility(View.VISIBLE);
					break;
				case 1://show empty / gone list
					tvEmpty.setVisibility(View.VISIBLE);
					lvDownload.setVisibility(View.GONE);
					break;
				default:
					break;
			}
	   }
    }



	/**
	 * Each id is resolved by its resource name at runtime through MResource, partly with the
	 * application and partly with this activity as the context.
	 */
	private void findViews() {
		ivBack = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_back"));
		tvTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "title"));
		
		lvDownload = (ListView) findViewById(MResource .getIdByName(getApplication(), "id", "download_list"));
		rlLoadFailedLayout = (RelativeLayout) findViewById(MResource.getIdByName(this, "id", "ll_no_content"));
		ivLoadingView = (ImageView) findViewById(MResource.getIdByName(this, "id", "iv_loading_anim"));
		tvEmpty = (TextView) findViewById(MResource .getIdByName(getApplication(), "id", "download_empty"));
	}

	private void setListener() {
		// Back only closes this screen; nothing is returned to the caller.
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Opens the detail screen for this category and passes the row's resId. Depending on plate, it
	 * also passes position and column under different extra keys: colors get color_pos, themes get
	 * column, wallpapers get both, live wallpapers get position. A null or empty resid does
	 * nothing.
	 */
	private void OpenStoreDetail(Context context, String resid, int pos, int column) {
		if(!TextUtils.isEmpty(resid)){
			NqLog.i("view detail in store:type=" + plate + ",resid=" + resid);
		    Intent intent = new Intent();		   
		    switch (plate) {
			case 0: 
				intent.setClass(context, ColorDetailActivity.class);
				intent.setAction("com.melrelix.live.colorDetail");
				intent.putExtra("color_pos", pos);
				intent.putExtra("color_id", resid);
				break;
			case 1:
				intent.setClass(context, ThemeDetailActivity.class);
				intent.setAction("com.melrelix.live.ThemeDetail");	
				intent.putExtra("column", column);
				intent.putExtra("themeId", resid);
				break;
			case 2:
				intent.setClass(context, WallpaperDetailActivity.class);
				intent.setAction("com.melrelix.live.WallpaperDetail");
				intent.putExtra("wallpaperId", resid);
				intent.putExtra("column", column);
				intent.putExtra("wallpaper_pos", pos);
				break;
			case 3:
				intent.setClass(context, LiveWallpaperDetailActivity.class);
				intent.setAction("com.melrelix.live.LiveWallpaperDetail");				
				intent.putExtra("liveWallpaperId", resid);
				intent.putExtra("position", pos);
				break;
			default:
				break;
			}		
			// FLAG_ACTIVITY_NEW_TASK lets the start work from the passed context even when that
			// context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);	
		}
	}
	
	/**
	 * Applies the source item at row position pos; pos indexes mColors, mThemes, mWallpapers or
	 * mLiveWallpapers directly, so rows and source lists must share the same order. Only a success
	 * triggers getData, which rebuilds the rows so the current mark moves to the applied item.
	 */
	private void apply(Context context, int pos){
		boolean isSuccess = false;
		switch (plate) {
		case 0://color
			isSuccess = ColorManager.getInstance(context).applyColor(mColors.get(pos));			
			break;
		case 1://theme
			isSuccess = ThemeManager.getInstance(context).applyTheme(mThemes.get(pos));			
			break;
		case 2://wallpaper
			WallpaperManager mgr = WallpaperManager.getInstance(context);
		    // While a wallpaper apply is already running, the tap is ignored and isSuccess stays
		    // false. Otherwise a StoryMainACTF.FROM of 2 goes through applyWallpaper and any other
		    // value through applyLockerWallpaper, and both receive FROM.
		    if (!mgr.isWP_APPLYING()) {
		    	if(StoryMainACTF.FROM == 2)
		    	isSuccess = mgr.applyWallpaper(mWallpapers.get(pos), true, StoryMainACTF.FROM);
		    else
		    	isSuccess = mgr.applyLockerWallpaper(mWallpapers.get(pos), StoryMainACTF.FROM);
		    }   
			break;
		case 3://live wallpaper
			isSuccess = LiveWallpaperManager.getInstance(context).applyLiveWallpaper(mLiveWallpapers.get(pos));
			break;
		}
		if(isSuccess){
			getData();
		}
	}

	/**
	 * Flat row model shared by all four categories; fields that the matching convertItem does not
	 * set keep their defaults of null, 0 or false.
	 */
	private class DownItem{

		String resId;
		String url;
		String path;
		String color;
		String name;
		long time;
		boolean isCurrent;
		int column;
		
		public DownItem(){
			
		}
		public String getResId() {
			return resId;
		}

		public void setResId(String resId) {
			this.resId = resId;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
		
		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public boolean isCurrent() {
			return isCurrent;
		}

		public void setCurrent(boolean isCurrent) {
			this.isCurrent = isCurrent;
		}		

		public int getColumn() {
			return column;
		}

		public void setColumn(int column) {
			this.column = column;
		}

		/**
		 * column is left out of the string.
		 */
		@Override
		public String toString() {
			return "DownItem [resId=" + resId + ", url=" + url + ", path="
					+ path + ", color=" + color + ", name=" + name + ", time="
					+ time + ", isCurrent=" + isCurrent + "]";
		}		
	}
	
	/**
	 * Caches a row's child views, found inside rl_down_item, in the row view's tag so each
	 * inflated view is searched only once.
	 */
	private static class MyViewHolder {
		AsyncImageView ivIcon;
		TextView tvName;
		TextView tvTime;
		ImageView ivApply;
		RelativeLayout rlContent;
	}
	
	private class ListAdapter extends BaseAdapter {
		private List<DownItem> mList;
		private LayoutInflater mInflater;

		public ListAdapter(List<DownItem> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		public List<DownItem> getDownList() {
			return mList;
		}

		/**
		 * Takes the new list by reference and redraws; getCount treats a null list as empty.
		 */
		public void setDownList(List<DownItem> list) {
			this.mList = list;
			this.notifyDataSetChanged();
		}

		public int getCount() {
			return mList!=null?mList.size():0;
		}

		/**
		 * Returns the position itself, not the DownItem.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when one is given; otherwise it inflates the row and stores a
		 * MyViewHolder in its tag.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyViewHolder holder;
			if (convertView == null) {

				holder = new MyViewHolder();
				convertView = mInflater.inflate(MResource.getIdByName(context, "layout", "nq_download_list_item"), null);			
				holder.rlContent = (RelativeLayout) convertView.findViewById(MResource.getIdByName(context, "id", "rl_down_item"));
				holder.ivIcon = (AsyncImageView) holder.rlContent.findViewById(MResource.getIdByName(context, "id", "iv_icon"));
				holder.tvName = (TextView) holder.rlContent.findViewById(MResource.getIdByName(context, "id", "tv_name"));
				holder.tvTime = (TextView) holder.rlContent.findViewById(MResource.getIdByName(context, "id", "tv_time"));
				holder.ivApply = (ImageView) holder.rlContent.findViewById(MResource.getIdByName(context, "id", "iv_apply"));
				convertView.setTag(holder);
				
			} else {	
				holder = (MyViewHolder) convertView.getTag();
			}
			
			DownItem item = mList.get(position);
			// Rows without a color load the icon from path or url, with nq_load_default as the
			// placeholder; color rows pass the color string to the icon view instead.
			if(Tools.isEmpty(item.color)){
				holder.ivIcon.loadImage(item.getPath(), item.url, null, MResource.getIdByName(context, "drawable", "nq_load_default"));
			}else{
				holder.ivIcon.setColors(item.color);
			}
			holder.tvName.setText(item.getName());
			// The time text is the converted timestamp followed by the downloaded label.
			holder.tvTime.setText(Utility.getInstance(context).convertTime(item.getTime()) + " " + MResource.getString(context,"nq_label_downloaded"));
			if (item.isCurrent()){
				holder.ivApply.setImageResource(MResource.getIdByName(context, "drawable", "nq_current_icon"));
			} else {
				holder.ivApply.setImageDrawable(MResource.getDrawable(context,"nq_downlist_current"));
			}
			// Listeners are set again on every call because a recycled view would otherwise keep
			// the click targets of the row it showed before; these finals capture this row's
			// values.
			final int pos =position;
			final String resId = item.getResId();
			final int column = item.getColumn();
			holder.rlContent.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					OpenStoreDetail(context,resId,pos,column);
				}
			});
			holder.ivApply.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					apply(context,pos);
				}
			});
			return convertView;
		}
	}
}
