/*
 * A home-screen weather widget node with two faces: current weather with a clock, and a forecast
 * detail. A vertical drag, a fling or a click flips it between the faces, and it can move into a
 * full-screen weather view and back. Weather arrives through the NQSDKLiveAdapter callbacks, is
 * cached in SharedPreferences by saveWeather, and is pushed to both faces on the render thread;
 * getWeather rebuilds a Weather from that cache. The flip state is shared by the gesture listener,
 * the tween callbacks and updateTweenAction through mDirection, mCurrentId and the press/scroll
 * flags, while mParentNodeId gates touches and clicks by placement.
 */
package com.milarix.lqwidget.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.AlarmClock;
import android.view.ViewConfiguration;

import com.badlogic.gdx.Gdx;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.lqwidget.LQWidgetBaseNode;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.views.dialog.DialogButtonListener;
import com.milarix.launcher.views.dialog.RequestNetworkConfirmView;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.window.WindowViewRequests;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.ease.EaseBackOutAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;
import com.melrelix.live.weather.WeatherListener;
import com.melrelix.live.weather.WeatherUpdateListener;
import com.melrelix.live.weather.model.City;
import com.melrelix.live.weather.model.CurrentWeather;
import com.melrelix.live.weather.model.DailyForecasts;
import com.melrelix.live.weather.model.DayWeather;
import com.melrelix.live.weather.model.PM25;
import com.melrelix.live.weather.model.Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own confirm-dialog listener, tween listener, launcher notification observer and
 * weather listener, so every callback lands on this node.
 */
public class WeatherHSLQWidgetView extends LQWidgetBaseNode
implements DialogButtonListener, TweenListener,NotificationObserver, WeatherListener,WeatherUpdateListener{
	private final String WEATHER_WIDGET_PREFERENCE = "weatherWidgetPreference";
	private final String CITY_ID_KEY = "city_id_key";
	/**
	 * Resource name looked up in onErr to get the localized failure toast text.
	 */
	final static private String WEATHER_FAILED = "weather_failed";
	/**
	 * Preference file for the cached weather, kept apart from WEATHER_WIDGET_PREFERENCE, which
	 * only holds the selected city id.
	 */
	private final String WEATHER = "weather";
    final static private String WEATHER_CITYID_KEY = "weather_cityid_key";
    final static private String WEATHER_CITY_AQI_DESC_KEY = "weather_city_aqi_desc_key";
    final static private String WEATHER_CITYNAME_KEY = "weather_cityname_key";

    final static private String CURRENT_WEATHER_ICON_KEY = "current_weather_icon_key";
    final static private String CURRENT_WEATHER_TEXT_KEY = "current_weather_text_key";
    final static private String CURRENT_WEATHER_TEMPERATURE_KEY = "current_weather_temperature_key";
    final static private String CURRENT_WEATHER_TEMPERATURE_UNIT_KEY = "current_weather_temperature_unit_key";
	
	/**
	 * Forecast keys get the day index appended, so day 0 uses forecast_max_temp_key0; getWeather
	 * reads indexes 0 to 4.
	 */
	final static private String FORECAST_WEATHER_ICON_KEY = "forecast_weather_icon_key";
	final static private String FORECAST_TEMPERATURE_UNIT_KEY = "forecast_temperature_unit_key";
	final static private String FORECAST_MIN_TEMP_KEY = "forecast_min_temp_key";
	final static private String FORECAST_MAX_TEMP_KEY = "forecast_max_temp_key";
	final static private String FORECAST_DATE_KEY = "forecast_date_key";
	

	/**
	 * mParentNodeId holds one of these two values: goToWeatherFullView sets IN_FULLVIEW and
	 * returnToHomeScreen sets IN_HOMESCREEN. Its initial 3 means the widget starts on the home
	 * screen.
	 */
	final static private int IN_FULLVIEW = 4;
	final static private int IN_HOMESCREEN = 3;
	private int mParentNodeId = 3;	
	/**
	 * Saved by goToWeatherFullView and read back by animationToNormalScreen to reattach the widget
	 * and move it to where it started.
	 */
	private Node mBeginParent = null;
	private float mBeginPosX = 0;
	private float mBeginPosY = 0;
	private float mAnchorPointX = 0;
	private float mAnchorPointY = 0;
	
	/**
	 * Re-entry guard: animationToNormalScreen does nothing until the move-back action of the
	 * previous call has stopped.
	 */
	private boolean isAnimationToNormalCompleted = true;
	/**
	 * Set by returnToHomeScreen and cleared only when the move-back action stops.
	 */
	public boolean isInReturnHomeAnimation = false;

	final static private String CURRENT_WEATHERVIEW_TWEEN_KEY = "current_weatherview_tween_key";
	final static private String WEATHER_DETAILVIEW_TWEEN_KEY = "weather_detailview_tween_key";
    final static private double ANGLE_VECTOR_DELTA = 60;
    /**
     * Multiplied by screen density in RotateListener; a release counts as a fling only when the
     * vertical velocity in the drag direction exceeds the result.
     */
    private static final float FLING_THRESHOLD_VELOCITY = 100;
    
    /**
     * The sign of the flip rotation, fixed once per drag from the vertical move, or forced
     * positive by a click on the weather part.
     */
    private int mDirection;
    /**
     * mIsValidMove is set once a drag is steep enough, mPressed by a touch-down outside full view,
     * and mScrolling while the drag offset has reached 1. The page-change methods and the listener
     * reset all three.
     */
    private boolean mIsValidMove;
    private boolean mPressed;
    private boolean mScrolling;
	
    final static private int DIRECTION_POSITIVE = 1;
    final static private int DIRECTION_NEGATIVE = -1;
    
	/**
	 * Current weather
	 */
	private final static int CURRENT_WEATHER = 1;
	
	/**
	 * Detail weather.
	 */
	private final static int DETAIL_WEATHER = 2;
	
	/**
	 * The current item id.
	 */
	private int mCurrentId = CURRENT_WEATHER;
	
	/**
	 * The current weather view.
	 */
	private CurrentWeatherView mCurrentWeatherView;
	
	/**
	 * The weather detail view.
	 */
	private WeatherDetailView mWeatherDetailView;
	
	/**
	 * Thickness used for the flip, a twentieth of the screen width.
	 */
	private static float sTHICK;
	
    /**
     * Android ViewConfiguration.mTouchSlop.
     */
    protected final float mTouchSlop;

    /**
     * Read by RotateListener's field initializer, so it must be assigned before that listener is
     * constructed.
     */
    private float mDensity;
    private WidgetInfo mInfo;
	
	/**
	 * params are positional and optional: one gives a network confirm view, two add a value parsed
	 * as a boolean that defers the first request until the launcher finishes loading, and three
	 * add a WeatherHSLQWidgetViewCallback. Any other length leaves all three unset.
	 */
	public WeatherHSLQWidgetView(WidgetInfo info, Object... params) {
		Object clockUpdateCallback = null;
		Object requestEnable = null;
		Object weatherCallback = null;
		if(params != null) {
			if(params.length == 1) {
				clockUpdateCallback = params[0];
			} else if (params.length == 2) {
				clockUpdateCallback = params[0];
				requestEnable = params[1];
			} else if (params.length == 3) {
				clockUpdateCallback = params[0];
				requestEnable = params[1];
				weatherCallback = params[2];
			}
		}
		
		// Only a RequestNetworkConfirmView is kept. This node becomes its listener, so a positive
		// click resumes the pending request through onPositiveButtonClick.
		if(clockUpdateCallback != null && clockUpdateCallback instanceof RequestNetworkConfirmView){
			mWeatherRequestNetworkView = (RequestNetworkConfirmView) clockUpdateCallback;
			mWeatherRequestNetworkView.setConfirmListener(this);
		}
		if(requestEnable != null){
			// Only the text "true", in any letter case, gives true, for example Boolean.TRUE or
			// "TRUE"; any other value leaves requests immediate.
			isRegisterLauncherLoadingFinishedNotificationWeather = Boolean.parseBoolean(requestEnable.toString());
		}
		if(weatherCallback != null && weatherCallback instanceof WeatherHSLQWidgetViewCallback){
			mWeatherHSLQWidgetViewCallback = (WeatherHSLQWidgetViewCallback)weatherCallback;
		}
		/** 开启数据响应　**/
		enableTouch();

		        
		mInfo = info;
		mDensity = Gdx.graphics.getDensity();

		// Gdx.graphics.getWidth() is an int, so this is integer division: a width of 1080 gives
		// 54, and so does 1099. The field is static, so each new instance resets it for all.
		sTHICK = Gdx.graphics.getWidth() / 20;
		
        Context context = UIAndroidHelper.getContext();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
		
		// Must come after the params are unpacked, because the current face receives the callback
		// taken from them.
		mCurrentWeatherView = new CurrentWeatherView(info, mWeatherHSLQWidgetViewCallback);
		mCurrentWeatherView.ignoreAnchorPointForPosition(false);
		mCurrentWeatherView.setAnchorPoint(0.5f, 0.5f);
		// Centred anchor at the cell centre, so the flip rotations in notifyOnPageOffset turn the
		// face about its middle.
		mCurrentWeatherView.setPosition(info.cellWidth / 2, info.cellHeight / 2);
		
		mWeatherDetailView = new WeatherDetailView(info);
		mWeatherDetailView.ignoreAnchorPointForPosition(true);
		mWeatherDetailView.setPosition(0, 0);
		// Hidden at start; resetComponent makes it visible again at the first flip offset.
		mWeatherDetailView.setVisible(false);
		
		addChild(mWeatherDetailView);
		addChild(mCurrentWeatherView);
		
        setSize(info.cellWidth, info.cellHeight);
        
		/**
		 * Add gesture listener for weather view.
		 */
		RotateListener rotateListener = new RotateListener();
		// Created only after mDensity is set, because the listener's fling threshold is computed
		// from it at construction.
		setOnGestureListener(rotateListener);
		
		// The full view receives this node so it can hand it back when its location selector is
		// dismissed.
		mWeatherFullView = new WeatherFullView(info,this);
		
		// Location and date share one listener that toggles between the home screen and full view.
		mCurrentWeatherView.getClockPart().getLocationView().setOnClickListener(mLocationViewListener);
		mCurrentWeatherView.getClockPart().getDate().setOnClickListener(mLocationViewListener);
		mCurrentWeatherView.getClockPart().getClock().setOnClickListener(new UIClickAdapter(){

			@Override
			public void onClick(UIView target, UIInputEvent event) {
				// The check runs inside the posted runnable, so it sees the state at run time.
				// Clicks in full view or on the detail face are ignored; otherwise a set-alarm
				// activity starts as a new task.
				UIAndroidHelper.postRunnable(new Runnable(){
					@Override
					public void run() {
						if(mParentNodeId == IN_FULLVIEW || mCurrentId == DETAIL_WEATHER){
							return;
						} else {
							Intent intent = new Intent();
					        intent.setAction(AlarmClock.ACTION_SET_ALARM);
					        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        UIAndroidHelper.startActivitySafely(intent);
						}
					}
					
				});
			}

		});
		
		mCurrentWeatherView.getWeatherPart().setOnClickListener(new UIClickAdapter(){
			@Override
			public void onClick(UIView target, UIInputEvent event) {
				// Same gate as the clock. Otherwise it flips forward with the full fling tween,
				// starting from offset 0.
				if(mParentNodeId == IN_FULLVIEW || mCurrentId == DETAIL_WEATHER){
					return;
				} else {
					mDirection = DIRECTION_POSITIVE;
					notifyOnPageChangeByFling(0);
				}
			}

		});
		
		// Startup order: read the saved city, register for push updates, then request now or wait
		// for the launcher-loaded notice, and finally show the cached weather when network
		// requests are allowed.
		String cityId = getCurrentLocation();
        ArrayList<String> cityIdList = new ArrayList<String>();
        cityIdList.add(cityId);
        NQSDKLiveAdapter.registerWeatherUpdates(context, cityIdList, this);
        if (isRegisterLauncherLoadingFinishedNotificationWeather) {// 等Launcher加载完成后再请求天气
			LauncherLoadingFinishedNotificationWeather.registerLauncherLoadingFinishedNotificationWeather(this,this,null);
		} else {
        	getCurrentWeather(cityId);
        }
        if(LauncherConfig.isWeatherRequestNetwork(UIAndroidHelper.getContext())){
        	// getWeather never returns null; missing keys give placeholder values, so the faces
        	// show "?" or "-" until real data is saved.
        	Weather weather = getWeather();
	        if(weather != null){
        	 mCurrentWeatherView.onRefreshWeather(weather);
        	 mWeatherDetailView.onRefreshWeather(weather);
	        }
        }
        if(mWeatherHSLQWidgetViewCallback != null){
        	// The connectivity receiver is registered only through the callback, so without one
        	// the widget does not re-request when the network returns.
        	mWeatherHSLQWidgetViewCallback.weatherRegisterSceneReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        
	}
	
	/**
	 * When an active network becomes available it re-requests weather for the saved city. It is
	 * skipped after dispose and while the first request is still deferred until launcher loading
	 * ends.
	 */
	private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if(!isDisposed() && !isRegisterLauncherLoadingFinishedNotificationWeather){
	          String action = intent.getAction();
	          if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	            ConnectivityManager connectivityManager = (ConnectivityManager) context
	              .getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
	              String cityId = getCurrentLocation();
                  getCurrentWeather(cityId);
	            }
	          }
        	}
        }
      };
	
	
	
	private RequestNetworkConfirmView mWeatherRequestNetworkView;
	private WeatherHSLQWidgetViewCallback mWeatherHSLQWidgetViewCallback;
	private boolean isRegisterLauncherLoadingFinishedNotificationWeather = false;
	/**
	 * Full screen weather view.
	 * @return WeatherFullView
	 */
	public WeatherFullView getWeatherFullView() {
		return mWeatherFullView;
	}
	private WeatherFullView mWeatherFullView;
	/**
	 * Ignored while the full view runs its search animation. Otherwise it marks the return
	 * animation, switches state to home screen, and asks the full view to dismiss its location
	 * selector.
	 */
	public void returnToHomeScreen(){
		if(!mWeatherFullView.isShowSearchAnimation){
			isInReturnHomeAnimation = true;
			mParentNodeId = IN_HOMESCREEN;
			
			
			mWeatherFullView.playDissmissLocationSelector(this);
			WeatherNotifyUtils.notification(false);
			
		}
	}
	/**
	 * Moves this node from its home parent into the full view at the same on-screen point, shows
	 * the full view with a blurred background chosen by whether the wallpaper is live, then
	 * animates upward.
	 */
	public void goToWeatherFullView(){
		mParentNodeId = IN_FULLVIEW;
		/**记录初始化位置用于回退**/
		mBeginPosX = getX();
		mBeginPosY = getY();
		mAnchorPointX = getAnchorPointX();
		mAnchorPointY = getAnchorPointY();
		/**转化到全屏为新父节点**/
		float[] pos = getParentNode().convertToWorldSpace(mBeginPosX, mBeginPosY);
		mBeginParent = getParentNode();
		
		removeFromParent();
		
		setPosition(pos[0], pos[1]);
		setAnchorPoint(0.5f, 0.5f);
		mWeatherFullView.addChild(this);
		
		WindowViewRequests.showContentViewFullScreen(mWeatherFullView);
		
        if(WallpaperController.getInstance().isLiveWallpaper()){
        	mWeatherFullView.addBlurBackground(true);
        } else {
        	mWeatherFullView.addBlurBackground(false);
        }
		/**开始动画**/
		animationToFullScreen(pos[0]);
	}
	/**
	 * Reverses goToWeatherFullView: hides the content view, restores the saved anchor, maps the
	 * current point into the saved parent's space, reattaches there, and moves back to the saved
	 * position over 0.3 s.
	 */
	public void animationToNormalScreen(){
		if(isAnimationToNormalCompleted){
			isAnimationToNormalCompleted = false;
			// 隐藏widgetfullview
			WindowViewRequests.hideContentView();
			
			removeFromParent();

			setAnchorPoint(mAnchorPointX, mAnchorPointY);
			// The position inside the full view is used as a world point when it is converted back
			// into the original parent.
			float worldX = getX();
			float worldY = getY();
			float[] pos = mBeginParent.convertToNodeSpace(worldX, worldY);
			setPosition(pos[0], pos[1]);
			mBeginParent.addChild(this);
			
			MoveTo moveback = MoveTo.create(
					0.3F, 
					mBeginPosX, 
					mBeginPosY
					);
			moveback.addListener(new UIAction.EmptyActionListener(){
				// On stop it releases the guard, clears the return flag, snaps to the exact saved
				// position, and restores full opacity and visibility in case a flip or dismiss
				// animation left them changed.
				public void onActionStop(UIAction action) {
					isAnimationToNormalCompleted = true;
					isInReturnHomeAnimation = false;
					setPosition(
							mBeginPosX, 
							mBeginPosY
							);
					/**恢复不透明和可见**/
	        		if(getDisplayedOpacity() != 1){
	                	setOpacity(1);
	                	mCurrentWeatherView.setOpacity(1);
	                }
					if(!isVisible()){
	                	setVisible(true);
	                	mCurrentWeatherView.setVisible(true);
	                }
				}
			});
			// Stops any running move or flip tween so only the move-back drives the position.
			stopAllActions();
			runAction(moveback);
		}
		
	}
	
	private void animationToFullScreen(float x) {
		// Only y changes. With height 1920, selector height 200 and gap 30 the target is 960 + 100
		// + 30 = 1090; getHeight()/2 is integer division.
		float y = Gdx.graphics.getHeight() / 2 + mWeatherFullView.getLocationSelectedView().getHeight()/2.0f + WeatherWidgetConfig.sFullViewContentGap;

			MoveTo moveback = MoveTo.create(
					0.3F, 
					x, 
					y
					);
			EaseBackOutAction easeBackOutAction = EaseBackOutAction.create(moveback);
			// The stop listener sits on the inner MoveTo, while the back-out ease wrapper is what
			// runs. When it stops, the node snaps to the target and the location selector is
			// shown.
			moveback.addListener(new UIAction.EmptyActionListener(){
				public void onActionStop(UIAction action) {

					setPosition(
							x, 
							y
							);
					mWeatherFullView.playShowLocationSelector();
				}
			});
			stopAllActions();
			runAction(easeBackOutAction);

	}

    /**
     * Toggles by current parent: inside the full view it returns home, otherwise it opens the full
     * view. Clicks are ignored while the detail face shows.
     */
    UIClickAdapter mLocationViewListener = new UIClickAdapter(){
		@Override
		public void onClick(UIView target, UIInputEvent event) {
			if (mCurrentId != DETAIL_WEATHER) {
				if( getParentNode() instanceof WeatherFullView){
					returnToHomeScreen();
				}else{
					goToWeatherFullView();
				}
			}
		}

	};

	/**
	 * Show both weather views fully opaque.
	 */
	private void resetComponent() {
		mWeatherDetailView.setVisible(true);
		mCurrentWeatherView.setVisible(true);
		mWeatherDetailView.setOpacity(1);
		mCurrentWeatherView.setOpacity(1);
	}

	/**
	 * offset runs from 0 to 1. The outgoing face turns from 0 to 180 degrees about X and fades
	 * out, while the incoming face turns from 180 to 360 and fades in. Both are pushed by sTHICK
	 * on z. Example, positive direction from the current face at 0.25: current at -45 degrees and
	 * opacity 0.75, detail at -225 degrees and opacity 0.25.
	 */
	protected void notifyOnPageOffset(float offset) {
		
		/**Reset all steps.**/
		resetComponent();
		
		final float THICKNESS = sTHICK;
		float thickness = THICKNESS;

		if (mDirection == DIRECTION_POSITIVE) {
			if (mCurrentId == CURRENT_WEATHER) {
				mCurrentWeatherView.disableTransformVisual3D();
				mCurrentWeatherView.rotateXVisual3D(-(180 * offset));
				mCurrentWeatherView.translateVisual3D(0, 0, thickness);
				mCurrentWeatherView.setOpacity(1 - offset);
				
	            mWeatherDetailView.disableTransformVisual3D();
	            mWeatherDetailView.rotateXVisual3D(-180 * (1 + offset));
	            mWeatherDetailView.translateVisual3D(0, 0, thickness);
	            mWeatherDetailView.setOpacity(offset);
	            
			} else if (mCurrentId == DETAIL_WEATHER) {
				mCurrentWeatherView.disableTransformVisual3D();
				mCurrentWeatherView.rotateXVisual3D(-180 * (1 + offset));
				mCurrentWeatherView.translateVisual3D(0, 0, thickness);
	            mCurrentWeatherView.setOpacity(offset);
	            
	            
	            mWeatherDetailView.disableTransformVisual3D();
	            mWeatherDetailView.rotateXVisual3D(-(180 * offset));
	            mWeatherDetailView.translateVisual3D(0, 0, thickness);
	            mWeatherDetailView.setOpacity(1 - offset);
			}
		} else if (mDirection == DIRECTION_NEGATIVE) {
			// Mirror of the positive case with the angle signs flipped, so the card turns the
			// other way.
			if (mCurrentId == CURRENT_WEATHER) {
				mCurrentWeatherView.disableTransformVisual3D();
				mCurrentWeatherView.rotateXVisual3D(180 * offset);
				mCurrentWeatherView.translateVisual3D(0, 0, thickness);
				mCurrentWeatherView.setOpacity(1 - offset);
				
	            mWeatherDetailView.disableTransformVisual3D();
	            mWeatherDetailView.rotateXVisual3D(180 * (1 + offset));
	            mWeatherDetailView.translateVisual3D(0, 0, thickness);
	            mWeatherDetailView.setOpacity(offset);
	            
			} else if (mCurrentId == DETAIL_WEATHER) {
				mCurrentWeatherView.disableTransformVisual3D();
				mCurrentWeatherView.rotateXVisual3D(180 * (1 + offset));
				mCurrentWeatherView.translateVisual3D(0, 0, thickness);
	            mCurrentWeatherView.setOpacity(offset);
	            
	            mWeatherDetailView.disableTransformVisual3D();
	            mWeatherDetailView.rotateXVisual3D(180 * offset);
	            mWeatherDetailView.translateVisual3D(0, 0, thickness);
	            mWeatherDetailView.setOpacity(1 - offset);
			}
		}
	}

	/**
	 * Notify on page change.
	 */
	private void notifyOnPageChange(float offset) {
		// A release at offset 0.5 or more completes the flip, tweening to 1 over 0.8 s, swapping
		// mCurrentId and settling. Below 0.5 it tweens back to 0 and only settles. For example,
		// 0.6 completes and 0.4 springs back.
		mIsValidMove = false;
		mPressed = false;
		mScrolling = false;
		if (offset >= 0.5) {
			/** 向前翻页 **/
			TweenAction tweenAction = TweenAction.create(0.8f, "", null, offset, 1, this);
			EaseAction easeAction = EaseAction.create(tweenAction);
			tweenAction.addListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction dt) {
					if (mCurrentId == CURRENT_WEATHER) {
						mCurrentId = DETAIL_WEATHER;
						onCurrentIdChange(mCurrentId);
					} else if (mCurrentId == DETAIL_WEATHER) {
						mCurrentId = CURRENT_WEATHER;
						onCurrentIdChange(mCurrentId);
					}
					notifyOnPageCancel();
				}
			});
			// Stops any earlier flip tween on this node so two tweens do not drive the offset at
			// once.
			stopAllActions();
			runAction(easeAction);
		} else {
			/** 往后翻页 **/
			TweenAction tweenAction = TweenAction.create(0.8f, "", null, offset, 0, this);
			EaseAction easeAction = EaseAction.create(tweenAction);
			tweenAction.addListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction dt) {
					notifyOnPageCancel();
				}
			});
			stopAllActions();
			runAction(easeAction);
		}
	}
	
	/**
	 * Always completes the flip, from the given offset to 1 over 2.5 s. Used for a fling and for
	 * the weather-part click.
	 */
	private void notifyOnPageChangeByFling(float offset) {
		mIsValidMove = false;
		mPressed = false;
		mScrolling = false;
		/** 向前翻页 **/
		TweenAction tweenAction = TweenAction.create(2.5f, "", null, offset, 1, this);
		EaseAction easeAction = EaseAction.create(tweenAction);
		tweenAction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction dt) {
				if (mCurrentId == CURRENT_WEATHER) {
					mCurrentId = DETAIL_WEATHER;
					onCurrentIdChange(mCurrentId);
				} else if (mCurrentId == DETAIL_WEATHER) {
					mCurrentId = CURRENT_WEATHER;
					onCurrentIdChange(mCurrentId);
				}
				notifyOnPageCancel();
			}
		});
		stopAllActions();
		runAction(easeAction);
	}

    private void onCurrentIdChange(int id) {
    }

    /**
     * Page change cancel.
     */
    private void notifyOnPageCancel() {
	    // Settles on the face now current: a 0.1 s tween on that face, keyed so updateTweenAction
	    // calls its recover method, eases the z push from sTHICK to 0. At the end, transforms are
	    // cleared and only the current face is opaque.
	    if (mCurrentId == CURRENT_WEATHER) {
	    	TweenAction tweenAction = TweenAction.create(0.1f, CURRENT_WEATHERVIEW_TWEEN_KEY, null, 0, 1, this);
	    	tweenAction.addListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction dt) {
					mCurrentWeatherView.disableTransformVisual3D();
					mWeatherDetailView.disableTransformVisual3D();
					mCurrentWeatherView.setOpacity(1);
					mWeatherDetailView.setOpacity(0);
				}
	    	});
			mCurrentWeatherView.runAction(tweenAction);
		} else {
			TweenAction tweenAction = TweenAction.create(0.1f, WEATHER_DETAILVIEW_TWEEN_KEY, null, 0, 1, this);
	    	tweenAction.addListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction dt) {
					mCurrentWeatherView.disableTransformVisual3D();
					mWeatherDetailView.disableTransformVisual3D();
					mWeatherDetailView.setOpacity(1);
					mCurrentWeatherView.setOpacity(0);
				}
	    	});
			mWeatherDetailView.runAction(tweenAction);
		}
	}
    
    /**
     * Notify on page change for current weather view.
     * @param offset
     * 					The offset value.
     */
    private void currentWeatherViewRecover(float offset) {
    	final float THICKNESS = sTHICK;
    	// The z push shrinks linearly: with sTHICK 54, offset 0.5 gives 27 and offset 1 gives 0.
    	float thickness = THICKNESS - (THICKNESS * offset);
    	
    	mCurrentWeatherView.disableTransformVisual3D();
    	mCurrentWeatherView.translateVisual3D(0, 0, thickness);
    }

    /**
     * Notify on page change for detail weather view.
     * @param offset
     * 					The offset value.
     */
    private void weatherDetailViewRecover(float offset) {
    	final float THICKNESS = sTHICK;
    	float thickness = THICKNESS - (THICKNESS * offset);
    	
    	mWeatherDetailView.disableTransformVisual3D();
    	mWeatherDetailView.translateVisual3D(0, 0, thickness);
    }

	/**
	 * The gesture listener that receive the fling event & gotoRecoverComponent.
	 *
	 */
	class RotateListener extends UIGestureAdapter {
		
		private float mLastX;
		private float mLastY;
		
	    protected float mXMove;
	    private float mYMove;

	    /**
	     * The threashold velocity for fling for examing.
	     */
	    private float mFlingThresholdVelocity = FLING_THRESHOLD_VELOCITY * mDensity;
	    
	    private com.milarix.uiengine.widgets.pagectrol.VelocityTracker mVelocityTracker = new com.milarix.uiengine.widgets.pagectrol.VelocityTracker();
	    private float mFlingVelocity;
	    
		/** 暂时存储offset **/
	    private float mValue;
	    
		
		public RotateListener() {
		}
		
		@Override
		public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {
			// Stops any running flip or move on this node at every touch-down, even when the press
			// itself is ignored in full view.
			stopAllActions();
			// A second pointer is ignored while a press is active, and touches do nothing in full
			// view.
			if (!mPressed && mParentNodeId != IN_FULLVIEW) {
				mPressed = true;

				float stageX = event.getCoordX();
				float stageY = event.getCoordY();
				
				mVelocityTracker.start(stageX, stageY, Gdx.input.getCurrentEventTime());
				
				mLastX = stageX;
				mLastY = stageY;
				mYMove = 0;
				mXMove = 0;
			}
		}

			    
		@Override
		public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {
			if (!mPressed)
				return;

			float stageX = event.getCoordX();
			float stageY = event.getCoordY();
	    	
			mVelocityTracker.update(stageX, stageY, Gdx.input.getCurrentEventTime());

			float deltaY = stageY - mLastY;
			float deltaX = stageX - mLastX;
			mXMove += deltaX;
	    	mYMove += deltaY;
	    	
	    	// Totals keep building while the move is not yet valid. Example: totals Y 30 and X 10
	    	// give 3, above tan 60° ≈ 1.73, so the move is valid; 10 and 10 give 1 and wait. Zero
	    	// X gives infinity and counts as valid.
	    	if (!mIsValidMove) {
	    		float yScroll = mYMove;
	    		
		    	// A move is valid once it is steeper than 60 degrees (value in radians).
		    	if (Math.abs(mYMove) / Math.abs(mXMove) > Math.tan(1.0471975430846214)) {
					mIsValidMove = true;
				}
		    	
		    	if (!mIsValidMove) {
		    		mLastX = stageX;
		    		mLastY = stageY;
					return;
				}
		    	
		    	/**Examine scrolling direction.**/
				if (yScroll > 0) {
					mDirection = DIRECTION_POSITIVE;
				} else {
					mDirection = DIRECTION_NEGATIVE;
				}
				
				cancelOtherTouchFocus(this);
			}
			
				/**to prevent goback and goback and goback**/
				//Prevent last view move;
		    	if (mDirection == DIRECTION_POSITIVE && mYMove < 0) {
		    		mYMove = 0;
				} else if (mDirection == DIRECTION_NEGATIVE && mYMove > 0) {
					mYMove = 0;
				}
		    	
		    	/** Flip offset from the vertical move over 1.75 view heights. **/
		    	float range = getHeight() * 1.75f;
		    	float value = (mYMove * mDirection) / range;
		        
		        if (value >= 1) {
		        	mScrolling = true;
		        	notifyOnPageOffset(1);
		        } else {
		        	mScrolling = false;
		        	mValue = value;
		        	notifyOnPageOffset(value);
		        }
			
				mLastX = stageX;
				mLastY = stageY;
		}

		@Override
		public void onTouchCancelled(UIInputEvent event, int pointer, int button) {
			// A cancelled press settles back on the current face without swapping.
			if (mPressed) {
				/**Recover all steps, controlled by user.**/
				notifyOnPageCancel();
				
				mPressed = false;
				mIsValidMove = false;
				mScrolling = false;
			}
		}

		@Override
		public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {
			if (mPressed) {
				if (mIsValidMove) {
					// If the full offset was reached, the flip completes. Otherwise velocity
					// decides: with threshold 200 and direction -1, a velocity of -250 gives 250 >
					// 200, a fling that completes. A slower release falls back to the 0.5 rule.
					if (mScrolling) {
						/**Page change.**/
						notifyOnPageChange(1);
					} else {
						float stageX = event.getCoordX();
						float stageY = event.getCoordY();
						mVelocityTracker.update(stageX, stageY, Gdx.input.getCurrentEventTime());
						mFlingVelocity = mVelocityTracker.getVelocityY();
						boolean fling = mFlingVelocity * mDirection > mFlingThresholdVelocity;
						if (fling) {
							notifyOnPageChangeByFling(mValue);
						} else {
							/**Page Change opt with animation.**/
							notifyOnPageChange(mValue);
						}
					}
				}
				
				mIsValidMove = false;
				mPressed = false;
				mScrolling = false;
			}
		}

		
	}
	
	/**
	 * Payload stored on the confirm dialog so the positive button can resume the same request with
	 * the same city and message.
	 */
	private class UpdateCurrentWeatherInfo{
		String cityId;
		String message;
	}
	
	@Override
	public void onPositiveButtonClick(Object payload, boolean isPesistentCheck) {
		if(mWeatherRequestNetworkView != null){
			mWeatherRequestNetworkView.hide(true);
		}
		String cityId = null;
		 String message = null;
		if(payload instanceof UpdateCurrentWeatherInfo ){
			UpdateCurrentWeatherInfo updateCurrentWeatherInfo = (UpdateCurrentWeatherInfo)payload;
			cityId = updateCurrentWeatherInfo.cityId;
			message = updateCurrentWeatherInfo.message;
		}
		updateCurrentWeather(cityId,message);
	}

	@Override
	public void onNegativeButtonClick(boolean isPesistentCheck) {
		if(mWeatherRequestNetworkView != null){
			mWeatherRequestNetworkView.hide(true);
		}
	}

	@Override
	public void onReceive(Object payload) {
		if(!isDisposed()){
    		isRegisterLauncherLoadingFinishedNotificationWeather = false;
    		String cityId = getCurrentLocation();
    		getCurrentWeather(cityId);
    	}
	}
	
	
	@Override
	public void dispose() {
		super.dispose();
		Context context = UIAndroidHelper.getContext();
		NQSDKLiveAdapter.unregisterWeatherUpdates(context, this);
		LauncherLoadingFinishedNotificationWeather.unregisterLauncherLoadingFinishedNotificationWeather(this);
		if(mWeatherHSLQWidgetViewCallback != null){
			mWeatherHSLQWidgetViewCallback.weatherUnregisterSceneReceiver(mConnectivityReceiver);
			mWeatherHSLQWidgetViewCallback = null;
		}
		if(mWeatherRequestNetworkView != null){
			mWeatherRequestNetworkView.setConfirmListener(null);
			mWeatherRequestNetworkView = null;
		}
	}

	@Override
	public void onErr() {
		// Failures show a toast only in full view; on the home screen they are silent.
		if(!isDisposed()){
			if(mParentNodeId == IN_FULLVIEW){// 只会在全屏模式的前提下进行提示
				String failed = LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir, WEATHER_FAILED, mInfo.isInstalled);
				ToastUtils.showGameToast(failed);
			}
		}
	}

	@Override
	public void onWeatherUpdate(Weather weather) {
		if (!isDisposed()){
			NotificationCenter.getInstance().postNotification("weather_update", weather);
			saveWeather(weather);
			Gdx.app.postRunnable(new Runnable(){
				@Override
				public void run() {
					mCurrentWeatherView.onRefreshWeather(weather);
					mWeatherDetailView.onRefreshWeather(weather);
				}
				
			});
		}
	}

	@Override
	public void getWeatherSucc(Weather weather) {
		if(!isDisposed() && weather != null) {
			NotificationCenter.getInstance().postNotification("weather_update", weather);
			saveWeather(weather);
			Gdx.app.postRunnable(new Runnable(){
				@Override
				public void run() {
					mCurrentWeatherView.onRefreshWeather(weather);
					mWeatherDetailView.onRefreshWeather(weather);
				}
				
			});
			String cityId = getCurrentLocation();
            ArrayList<String> cityIdList = new ArrayList<String>(1);
            cityIdList.add(cityId);
            NQSDKLiveAdapter.unregisterWeatherUpdates(UIAndroidHelper.getContext(), this);
            NQSDKLiveAdapter.registerWeatherUpdates(UIAndroidHelper.getGlobalContext(), cityIdList, this);
		}
	}
	
	@Override
	public void updateTweenAction(float value, String type, Object initObj) {
		if(type.equals(CURRENT_WEATHERVIEW_TWEEN_KEY)) {
			currentWeatherViewRecover(value);
		} else if (type.equals(WEATHER_DETAILVIEW_TWEEN_KEY)) {
			weatherDetailViewRecover(value);
		} else {
			notifyOnPageOffset(value);
		}
	}
	/**
	 * commit writes synchronously, so getCurrentLocation sees the new city at once.
	 */
	public void saveCurrentLocation(String cityId) {
			SharedPreferences preference = UIAndroidHelper.getContext().getSharedPreferences(WEATHER_WIDGET_PREFERENCE, Context.MODE_PRIVATE);
		    preference.edit().putString(CITY_ID_KEY, cityId).commit();
	}
	
	private String getCurrentLocation(){
		SharedPreferences preference = UIAndroidHelper.getContext().getSharedPreferences(WEATHER_WIDGET_PREFERENCE, Context.MODE_PRIVATE);
	    String cityId =  preference.getString(CITY_ID_KEY, "");
	    return cityId;
	}
	/**
	 * Current weather, city and AQI go in one commit; each forecast day then commits its own
	 * index. Indexes beyond the list keep older values: three forecasts overwrite 0 to 2, while 3
	 * and 4 remain.
	 */
	private void saveWeather(Weather weather) {
		SharedPreferences preference = UIAndroidHelper.getContext().getSharedPreferences(WEATHER, Context.MODE_PRIVATE);
	    CurrentWeather currentWeather = weather.getCurrentWeather();
	  	SharedPreferences.Editor edit = preference.edit();
	  	edit
	  	.putInt(CURRENT_WEATHER_ICON_KEY, currentWeather.getWeatherIcon())
	    .putString(CURRENT_WEATHER_TEXT_KEY, currentWeather.getWeatherText())
	    .putString(CURRENT_WEATHER_TEMPERATURE_KEY, currentWeather.getTemperature())
	    .putString(CURRENT_WEATHER_TEMPERATURE_UNIT_KEY, currentWeather.getTemperatureUnit())
	    .putString(WEATHER_CITYID_KEY, weather.getCity().getCityId())
	    .putString(WEATHER_CITYNAME_KEY, weather.getCity().getCityName())
	    ;
		PM25 pm25 = weather.getPm25();
		// The AQI text is written only when present. Otherwise the previously stored value is removed.
		if(pm25 != null){
			edit.putString(WEATHER_CITY_AQI_DESC_KEY, pm25.getDesc());
		} else {
			edit.remove(WEATHER_CITY_AQI_DESC_KEY);
		}	
	  edit.commit();
	  
	  List<DailyForecasts> forecasts = weather.getDailyForecasts();
	  for(int i = 0; forecasts!= null && i < forecasts.size(); i++){
		  DailyForecasts daily = forecasts.get(i);
		  int weatherIcon = daily.getDay().getWeatherIcon();
		  preference.edit().putString(FORECAST_MAX_TEMP_KEY+i, daily.getMaxTemp()).
		  putString(FORECAST_MIN_TEMP_KEY+i, daily.getMinTemp()).
		  putInt(FORECAST_WEATHER_ICON_KEY+i,  weatherIcon)
		  .putString(FORECAST_TEMPERATURE_UNIT_KEY +i, daily.getTempUnit())
		  .putLong(FORECAST_DATE_KEY +i, daily.getDate().getTimeInMillis())
		  
		  .commit();
	  }
	  
	}	
	/**
	 * Always builds five forecast days. Missing keys give -1 icons, "?" or "-" text and "℃" units.
	 */
	private Weather getWeather(){
		Weather weather = new Weather();
		CurrentWeather currentWeather = new CurrentWeather();
		weather.setCurrentWeather(currentWeather);
		SharedPreferences preference = UIAndroidHelper.getContext().getSharedPreferences(WEATHER, Context.MODE_PRIVATE);
		
		int currentWeaterIcon = preference.getInt(CURRENT_WEATHER_ICON_KEY, -1);
		currentWeather.setWeatherIcon(currentWeaterIcon);
		
	    String currentWeatherText = preference.getString(CURRENT_WEATHER_TEXT_KEY, "?");
	    currentWeather.setWeatherText(currentWeatherText);
	    
	    String currentWeatherTem = preference.getString(CURRENT_WEATHER_TEMPERATURE_KEY, "-");
	    currentWeather.setTemperature(currentWeatherTem);
	    
	    String currentWeatherTemUnit =  preference.getString(CURRENT_WEATHER_TEMPERATURE_UNIT_KEY, "℃");
	    currentWeather.setTemperatureUnit(currentWeatherTemUnit);
	    
	    City city = new City();
	    String cityId = preference.getString(WEATHER_CITYID_KEY, "");
		city.setCityId(cityId);
		String cityName = preference.getString(WEATHER_CITYNAME_KEY, "?");
		city.setCityName(cityName);
		
		weather.setCity(city);
		
		PM25 pm25 = new PM25();
		String desc = preference.getString(WEATHER_CITY_AQI_DESC_KEY, "?");
		pm25.setDesc(desc);
		weather.setPm25(pm25);
		
		List<DailyForecasts> forecasts = new ArrayList<DailyForecasts>();
		for(int i = 0; i < 5; i++){
			DailyForecasts dailyForecast = new DailyForecasts();
			String maxTem = preference.getString(FORECAST_MAX_TEMP_KEY+i, "-");
			dailyForecast.setMaxTemp(maxTem);
			
			String minTem = preference.getString(FORECAST_MIN_TEMP_KEY+i, "-");
			dailyForecast.setMinTemp(minTem);
			
			int weatherIcon = preference.getInt(FORECAST_WEATHER_ICON_KEY+i, -1);
			DayWeather day = new DayWeather();
			day.setWeatherIcon(weatherIcon);
			dailyForecast.setDay(day);

			String tempUnit = preference.getString(FORECAST_TEMPERATURE_UNIT_KEY +i, "℃");
			dailyForecast.setTempUnit(tempUnit);
			
			// A missing date falls back to now, so that day is formatted as today's date.
			long timeMills = preference.getLong(FORECAST_DATE_KEY +i, System.currentTimeMillis());
			SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(timeMills);
			String dateStr = dateformat1.format(date);
			dailyForecast.setDate(dateStr);
			forecasts.add(dailyForecast);
		}
		weather.setDailyForecasts(forecasts);
		return weather;
	}
	
	public void getCurrentWeather(String cityId){
		getCurrentWeather(cityId,null);
	}
	
	/**
	 * With a confirm dialog and network requests not yet allowed, the request is parked as the
	 * dialog payload and the dialog is shown. With no dialog, the request always goes straight
	 * out.
	 */
	public void getCurrentWeather(String cityId,String message){
		if(mWeatherRequestNetworkView != null){
			if(LauncherConfig.isWeatherRequestNetwork(UIAndroidHelper.getContext())){
				updateCurrentWeather(cityId,message);
			}else{
				UpdateCurrentWeatherInfo updateCurrentWeatherInfo = new UpdateCurrentWeatherInfo();
				updateCurrentWeatherInfo.cityId = cityId;
				updateCurrentWeatherInfo.message = message;
				mWeatherRequestNetworkView.setPayload(updateCurrentWeatherInfo);
				mWeatherRequestNetworkView.show(true);
			}
		}else{
			updateCurrentWeather(cityId,message);
		}
	}
	private void updateCurrentWeather(String cityId,String message){
		// The language comes from the "language" resource string. The result returns to this node
		// through getWeatherSucc or onErr, and the message, if non-null, is shown as a toast right
		// after the request starts.
		String language = ResourceManager.getInstance().getStringByName("language");
		NQSDKLiveAdapter.getWeather(UIAndroidHelper.getGlobalContext(), cityId, language, WeatherHSLQWidgetView.this);
		if(message != null){
    		ToastUtils.showGameToast(message);
    	}
	}
}
