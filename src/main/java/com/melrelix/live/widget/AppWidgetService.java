/*
 * Draws a home-screen widget of up to five icon tiles plus four shortcut buttons. onStart starts a
 * worker thread only while none is running, guarded by AppWidgetShared.sLock and sUpdateRunning.
 * The thread takes the widget ids from AppWidgetShared, walks the stored widget-resource rows from
 * the saved display index to pick up to five distinct icon URLs, and asks Utility to load each
 * one. Load results arrive in getImageSucc or onErr, which count callbacks under mLock; the last
 * one renders each tile with its background pages and a faded reflection, pushes the RemoteViews
 * to the widget ids and stops the service. mResourceList, mCallBackTime and mImageSize carry one
 * pass from the worker thread to the callbacks.
 */
package com.melrelix.live.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class AppWidgetService  extends Service implements ImageListener,Runnable{

    
    /**
     * Taken by the image callbacks and by the start-of-pass check whenever they read or bump
     * mCallBackTime.
     */
    private Object mLock = new Object();
    /**
     * URLs already chosen in the current pass, so each icon URL fills at most one tile.
     */
    private HashSet<String> mImageUrlset = new HashSet<String>();
    /**
     * Resources chosen for the current pass, in display order; entry i fills view
     * getImageIds()[i], and getImageSucc sets each entry's bitmap.
     */
    private ArrayList<WidgetResource> mResourceList = new ArrayList<AppWidgetService.WidgetResource>();
    
    /**
     * Widget ids read from AppWidgetShared at the start of run; updateWidget pushes the views to
     * these.
     */
    private int[] appWidgetIds;
    /**
     * Image callbacks received in the current pass; drawing happens when this reaches mImageSize.
     */
    private int mCallBackTime;
    /**
     * Side of the square icon in pixels, set by getIconWithPages to the page width minus two
     * margins.
     */
    private int mIconWidth;
    
    /**
     * Number of tiles in the widget, matching the five ids from getImageIds.
     */
    private static final int ICON_SIZE = 5;
    private static final int ICON_MARGIN = 6;
    /**
     * Pixels by which the front page sits below the back page, making each tile this much taller
     * than the page.
     */
    private static final int BACK_PAGE_TOP = 4;
    
    /**
     * Request codes and tab choices for the four shortcut buttons; these differ from the resource
     * types in GetWidgetResourceProtocol.
     */
    private static final int TYPE_APP = 1;
    private static final int TYPE_THEME = 2;
    private static final int TYPE_WALLPAPER = 3;
    private static final int TYPE_SETTING = 4;
    
    /**
     * Number of image loads requested in the current pass; this and mCallBackTime both start at 0,
     * so the first pass gets past the pending-callback check.
     */
    private int mImageSize;
    
    /**
     * Starts a worker only when none is running. Because run holds sLock until it clears
     * sUpdateRunning, a start arriving while it selects resources waits on the lock and then
     * launches a new worker.
     */
    @Override
    public void onStart(Intent intent, int startId){
    	super.onStart(intent, startId);
    	NqLog.i("AppWidgetService start!");
    	
    	synchronized (AppWidgetShared.sLock) {
    		if (!AppWidgetShared.sUpdateRunning) {
				NqLog.i("no thread running, so starting new one");
				AppWidgetShared.sUpdateRunning = true;
				new Thread(this).start();
			}
    	    
		}
    	
    }

	/**
	 * Holds sLock for the whole selection step, so WidgetProvider.performUpdate cannot replace the
	 * shared ids while they are read. Drawing happens in the load callbacks, which may run after
	 * this returns.
	 */
	@Override
	public void run() {
		synchronized (AppWidgetShared.sLock) {
			appWidgetIds = AppWidgetShared.get();
			getAppWidgetUpdate(this);
			AppWidgetShared.sUpdateRunning = false;
		}
		
	}
	
	/**
	 * 获取前五个不重复的图片的url
	 * @param context
	 */
	private void getAppWidgetUpdate(Context context){
		// A pass whose icon callbacks are still pending draws the widget itself; a new one waits
		// until it has finished.
		synchronized (mLock) {
			if (mCallBackTime < mImageSize) {
				return;
			}
			mImageUrlset.clear();
			mResourceList.clear();
		}
		
		// last_display_index is the position shown last; the scan starts one past it.
		long lastIndex = PreferenceDataHelper.getInstance(context).getLongValue("last_display_index");
		// Total row count, used only for the wrap-around below.
		int resourceSize = getResourceCount(context);
		long widgetSeq = PreferenceDataHelper.getInstance(context).getLongValue("wiget_seq");
		lastIndex++;
		// Tries at most wiget_seq positions, so a table with fewer than five usable rows ends with
		// a short list. Positions whose row is missing or has get_icon 0 give null and are
		// skipped, but still advance the index.
		for (int i = 0; i < widgetSeq; i++) {
			NqLog.i("lastDisplayIndex="+lastIndex);
			// Past the end of the sequence the index wraps to the oldest of the newest resourceSize
			// positions. Example: wiget_seq 18 and 8 rows wrap to 10, which queries _id 11.
			if (lastIndex >= widgetSeq) {
				lastIndex = widgetSeq-resourceSize;
			}
			WidgetResource resource = getWidgetResource(lastIndex,context);
			if (resource != null) {
				// url不重复
				if (!mImageUrlset.contains(resource.iconUrl)) {
					mImageUrlset.add(resource.iconUrl);
					mResourceList.add(resource);
				}
				// The index is saved only when five tiles are found, so a short pass starts from
				// the same place next time. Example: last_display_index 12 and wiget_seq 18;
				// scanning from 13, if the fifth distinct URL sits at 16, 16 is saved and the next
				// pass starts at 17.
				if (mResourceList.size() == ICON_SIZE) {
					PreferenceDataHelper.getInstance(context).setLongValue("last_display_index", lastIndex);
					break;
				}
			}
			lastIndex++;
		}
		
		for (WidgetResource reource : mResourceList) {
			NqLog.i("iconUrl="+reource.iconUrl);
			NqLog.i("resourceid="+reource.resourceId);
		}
		
		// Both counters are set before any load is requested, so a callback arriving during the
		// loop compares against the final size. With an empty list no load starts, and no callback
		// reaches updateWidget, so the service is stopped here.
		mCallBackTime=0;
		mImageSize = mResourceList.size();
		if (mImageSize == 0) {
			stopSelf();
		}
		// The list holds distinct URLs, so getImageSucc matches each loaded image to one entry.
		for (WidgetResource reource : mResourceList) {
			Utility.getInstance(context).loadImage(reource.iconUrl, this);
		}
	}
	
	/**
	 * Counts all rows in the widget-resource table, whatever their get_icon value; returns 0 when
	 * the query gives no cursor.
	 */
	private int getResourceCount(Context context) {
		Cursor cursor = context.getContentResolver().query(DataProvider.WIDGET_RESOURCE_URI, null, null, null, null);
		if(cursor != null){
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		return 0;
	}
	
	/**
	 * Looks up a 0-based sequence position as _id position+1, and only if its icon was fetched
	 * (get_icon = 1); returns null otherwise. Example: position 0 queries _id 1.
	 */
	private WidgetResource getWidgetResource(long id,Context context){
		WidgetResource widgetResource = null;
		Cursor cursor = context.getContentResolver().query(DataProvider.WIDGET_RESOURCE_URI, 
				null, "_id = ? AND get_icon = 1" , new String[]{String.valueOf(id+1)} , null);
		// Only the first matching row is read; the cursor is closed on both paths.
		if (cursor != null && cursor.moveToNext()) {
			widgetResource = new WidgetResource();
			widgetResource.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
			widgetResource.resourceId = cursor.getString(cursor.getColumnIndex("resourceId"));
			widgetResource.type = cursor.getInt(cursor.getColumnIndex("type"));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		return widgetResource;
	}
	
	/**
	 * View ids of the five tile images in slot order, resolved by name through MResource on every
	 * call.
	 */
	private int[] getImageIds(Context context){
		int [] mImageIds = new int[]{
				MResource.getIdByName(context, "id", "imageOne"),
				MResource.getIdByName(context, "id", "imageTwo"),
				MResource.getIdByName(context, "id", "imageThree"),
				MResource.getIdByName(context, "id", "imageFour"),
				MResource.getIdByName(context, "id", "imageFive")};
		return mImageIds;
	}

	/**
	 * Returns null, so clients cannot bind; the service runs only through startService.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}

	
	/**
	 * Renders a drawable at its intrinsic size. A drawable not reporting itself opaque gets an
	 * alpha channel (ARGB_8888); an opaque one uses RGB_565.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap  
    {  
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽  
        int height = drawable.getIntrinsicHeight();  

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);  

        Canvas canvas = new Canvas(bitmap);                 //建立对应 bitmap 的画布  
        drawable.setBounds(0, 0, width, height);  
        drawable.draw(canvas);                              //把 drawable 内容画到画布中  
        return bitmap;  
    } 
	
	/**
	 * Stacks one tile: the back page at the top, the front page BACK_PAGE_TOP pixels lower, and
	 * the icon scaled square inside the front page with ICON_MARGIN on each side. Example: an
	 * 80x80 page gives an 80x84 bitmap with a 68x68 icon at (6, 10). A null icon leaves just the
	 * two pages. Also sets mIconWidth.
	 */
	private Bitmap getIconWithPages(Bitmap iconBitmap,Bitmap pageBitmap,Bitmap backPageBitmap){
		
		Bitmap bitmap = Bitmap.createBitmap(pageBitmap.getWidth(), pageBitmap.getHeight()+BACK_PAGE_TOP, Bitmap.Config.ARGB_8888);
		mIconWidth = pageBitmap.getWidth()-ICON_MARGIN*2;
		if (iconBitmap != null) {
			iconBitmap = Bitmap.createScaledBitmap(iconBitmap, mIconWidth, mIconWidth, false);
		}
		
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(backPageBitmap, 0, 0, null);
		canvas.drawBitmap(pageBitmap, 0, BACK_PAGE_TOP, null);
		if (iconBitmap != null) {
			canvas.drawBitmap(iconBitmap, ICON_MARGIN, ICON_MARGIN+BACK_PAGE_TOP, null);
		}
		
		return bitmap;
	}
	
	
	/**
	 * Returns the image with a faded mirror below it. The band of height/5 rows starting at row
	 * (height/5)*4 is flipped vertically, the canvas grows by height/5, and the flipped band is
	 * drawn from row height-7, over the original's last seven rows. Example: for height 100, rows
	 * 80 to 99 are flipped into rows 93 to 112 of a 120-row bitmap.
	 */
	public static Bitmap createReflectedImage(Bitmap originalImage) {   
        final int reflectionGap = 4;   
        int width = originalImage.getWidth();   
        int height = originalImage.getHeight();   
    
        Matrix matrix = new Matrix();   
        matrix.preScale(1, -1);   
    
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage,0, height/5*4, width,   
                height/5, matrix, false);   
    
        //原画和截取后倒影图片的高度  
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height +height/5, Bitmap.Config.ARGB_8888);   
    
        Canvas canvas = new Canvas(bitmapWithReflection);   
        //原画的bitmap  
        canvas.drawBitmap(originalImage, 0, 0, null);   
    
        //reflection的bitmap  
        canvas.drawBitmap(reflectionImage, 0, height -reflectionGap-3, null);   
    
        // DST_IN keeps what is already drawn and scales its alpha by the gradient's, so below row
        // height the reflection fades from alpha 0x70 to fully transparent; everything above row
        // height is untouched because the rectangle starts there.
        Paint paint = new Paint();   
        LinearGradient shader = new LinearGradient(0,   
                originalImage.getHeight(), 0,   
                bitmapWithReflection.getHeight(), 0x70ffffff,   
                0x00ffffff, Shader.TileMode.CLAMP);   
    
        paint.setShader(shader);   
        // Set the Transfer mode to be porter duff and destination in   
    
             paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));   
        // Draw a rectangle using the paint with our linear gradient   
        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight(), paint);   

    
        return bitmapWithReflection;   
    }   

	/**
	 * A failed load still counts as a callback, so its tile is drawn with pages and no icon.
	 */
	@Override
	public void onErr() {

		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
		
	}
	
	/**
	 * Called only with mLock held. Draws once the number of callbacks equals the number of loads
	 * requested.
	 */
	private void checkCallBackTime(){
		if(mCallBackTime == mImageSize){
			updateWidget();
		}
	}

	/**
	 * Builds the whole widget anew on each call: clears the grid, adds one of two page layouts,
	 * fills the tiles and sets the buttons.
	 */
	private void updateWidget() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);  
	    int[] mImageIds = getImageIds(this);
	    int layoutPage = MResource.getIdByName(this, "layout", "nq_appwidget_layout");
	    RemoteViews updateViews = new RemoteViews(getPackageName(),layoutPage);  
	    updateViews.removeAllViews(MResource.getIdByName(this, "id", "appgame_widget_icon_grid"));
	    int pageLayout;
	    // The layout alternates on each draw. Example: a stored 1 picks nq_layout_one and stores
	    // 0, so the next draw picks nq_layout_two.
	    if(PreferenceDataHelper.getInstance(this).getIntValue("widget_layout_id") == 1){
	    	PreferenceDataHelper.getInstance(this).setIntValue("widget_layout_id", 0);
	    	pageLayout = MResource.getIdByName(this, "layout", "nq_layout_one");
	    }else{
	    	PreferenceDataHelper.getInstance(this).setIntValue("widget_layout_id", 1);
	    	pageLayout = MResource.getIdByName(this, "layout", "nq_layout_two");
	    }
	    
	    RemoteViews p = new RemoteViews(getPackageName(),pageLayout);
	    updateViews.addView(MResource.getIdByName(this, "id", "appgame_widget_icon_grid"), p);
	    
	    // 绘图
	    Drawable iconBackground = this.getResources().getDrawable(MResource.getIdByName(this, "drawable", "nq_appgame_widget_icon_bg"));
	    Bitmap bmpIconBackground = drawableToBitmap(iconBackground);
	    Drawable  backPage = this.getResources().getDrawable(MResource.getIdByName(this, "drawable", "nq_appgame_widget_icon_backpages"));
	    Bitmap bmpBackPage = drawableToBitmap(backPage);
	    
	    // Slots past the list size keep whatever the page layout defines; a resource whose load
	    // failed has a null bitmap.
	    for (int i = 0; i < ICON_SIZE && i < mResourceList.size(); i++) {
	    	Bitmap iconUrl = mResourceList.get(i).bitmap;
	    	// 绘制图标
	    	Bitmap iconWithPage = getIconWithPages(iconUrl, bmpIconBackground, bmpBackPage);;
	    	// 绘制倒影
	    	Bitmap bitMap = createReflectedImage(iconWithPage);
	    	
	    	// RemoteViews calls setImageBitmap on the view by reflection when the views are
	    	// applied.
	    	updateViews.setBitmap(mImageIds[i], "setImageBitmap", bitMap); 
	    	updateViews.setOnClickPendingIntent(mImageIds[i], getImgageIntent(i,mResourceList.get(i).type,mResourceList.get(i).resourceId));
		}
	    
	    updateViews.setOnClickPendingIntent(MResource.getIdByName(this, "id", "appgame_widget_button_app"), getPendingIntent(TYPE_APP));
	    updateViews.setOnClickPendingIntent(MResource.getIdByName(this, "id", "appgame_widget_button_theme"), getPendingIntent(TYPE_THEME));
	    updateViews.setOnClickPendingIntent(MResource.getIdByName(this, "id", "appgame_widget_button_wallpaper"), getPendingIntent(TYPE_WALLPAPER));
	    updateViews.setOnClickPendingIntent(MResource.getIdByName(this, "id", "appgame_widget_button_setting"), getPendingIntent(TYPE_SETTING));
	    
	    // With no stored ids nothing is pushed, but the service still stops.
	    if(appWidgetIds != null && appWidgetIds.length > 0){
	    	appWidgetManager.updateAppWidget(appWidgetIds, updateViews);  
	    }
	    
	    // Ends the service after each drawn pass.
	    stopSelf(); 
	    
	}
	
	/**
	 * Switches on the resource types from GetWidgetResourceProtocol. Any other type gives an
	 * intent with no action. The request code is the slot: intents that differ only in extras
	 * would otherwise be one PendingIntent, the last item's.
	 */
	private PendingIntent getImgageIntent(int slot,int type,String resourceId){
		Intent intent = new Intent();
		switch (type) {
		case GetWidgetResourceProtocol.TYPE_APP:
			intent.setAction("com.melrelix.live.AppDetail");
			intent.putExtra("appId", resourceId);
			break;
		case GetWidgetResourceProtocol.TYPE_WALLPAPER:
			intent.setAction("com.melrelix.live.WallpaperDetail");
			intent.putExtra("wallpaperId", resourceId);
			break;
		case GetWidgetResourceProtocol.TYPE_THEME:
			intent.setAction("com.melrelix.live.ThemeDetail");
			intent.putExtra("themeId", resourceId);
			break;
		}
		// The flag value is PendingIntent.FLAG_UPDATE_CURRENT, so an existing PendingIntent with
		// the same request code and intent takes the new extras.
		return PendingIntent.getActivity(this, slot,
	            intent, 0x08000000);
	}
	
	/**
	 * Opens the store screen on the tab for the button: app 0, theme 1, wallpaper 2, setting 3.
	 * The request code is the button type, 1 to 4, which keeps the four intents apart, since they
	 * differ only in extras.
	 */
	private PendingIntent getPendingIntent(int type){
		Intent intent = new Intent();
		intent.setAction("com.melrelix.live.StoreMain");
		switch (type) {
		case TYPE_APP:
			intent.putExtra("fragment_index_to_show", 0);
			break;
		case TYPE_THEME:
			intent.putExtra("fragment_index_to_show", 1);
			break;
		case TYPE_WALLPAPER:
			intent.putExtra("fragment_index_to_show", 2);
			break;
		case TYPE_SETTING:
			intent.putExtra("fragment_index_to_show", 3);
			break;
		}
		
		return PendingIntent.getActivity(this, type,
	            intent, 0x08000000);
	}
	
	/**
	 * One chosen tile: fields copied from a widget-resource row, plus the bitmap set once its icon
	 * loads.
	 */
	private class WidgetResource{
		public String iconUrl;
		public String resourceId;
		public int type;
		public Bitmap bitmap;
	}

	/**
	 * Stores an immutable copy of the loaded bitmap in each list entry with this URL, then counts
	 * the callback. A null drawable or bitmap still counts, leaving that tile without an icon.
	 */
	@Override
	public void getImageSucc(String url, BitmapDrawable drawable) {
		if (drawable != null) {
			Bitmap bitMap = drawable.getBitmap();
			if (bitMap != null) {
				for (WidgetResource reource : mResourceList) {
					if (reource.iconUrl.equals(url)) {
						reource.bitmap = bitMap.copy(bitMap.getConfig(), false);;
					}
				}
			}
		}
		
		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
		
	}
}
