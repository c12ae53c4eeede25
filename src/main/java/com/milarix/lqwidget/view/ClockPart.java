/*
 * Shows a location button, a date row (month-day then weekday), a large time label and an am/pm
 * label, stacked upward from y 0. The constructor builds and places every child once, then starts
 * a ClockTimer with a 20-second period. Each timer or time-tick refresh reformats the time, date
 * and am/pm texts and requests a frame. onPause and onResume stop and restart the timer, and
 * dispose unregisters the timer's receiver. getView returns the view itself, so the timer skips
 * refreshes while this view is not visible.
 */
package com.milarix.lqwidget.view;

import android.text.format.DateFormat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.common.android.utils.res.ResourceIdHelper;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.lqwidget.timer.ClockTimer;
import com.milarix.lqwidget.timer.ClockTimerListener;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ClockPart  extends UIView implements ClockTimerListener
{
	/**
	 * Suffix texts shown only in 12-hour mode.
	 */
	private static final String AM = "am";
	private static final String PM = "pm";

	/**
	 * Paddings and gaps are scaled by screen density; at density 2, GAP is 60 px and
	 * ITEM_TOP_MARGIN is 4 px.
	 */
	private static final float ITEM_TOPPADDING = Gdx.graphics.getDensity() * 2;
	private static final float ITEM_BOTTOMPADDING = Gdx.graphics.getDensity() * 2;
	private static final float ITEM_RIGHTPADDING = Gdx.graphics.getDensity() * 7;
	private static final float ITEM_LEFTPADDING = Gdx.graphics.getDensity() * 7;
	private static final float GAP = 30 *  Gdx.graphics.getDensity();
	private static final float ITEM_TOP_MARGIN = Gdx.graphics.getDensity() * 2;

	private UIView mClock;
	private LabelTTF mTime;
	private UIView mDate;
	private LabelTTF mWeek;
	private LabelTTF mMonth;
	private LabelTTF mAM_PM;

	/**
	 * Last formatted time text, reassigned on each refresh.
	 */
	private String mCurrentTime;

	private ImageView mLocationView;
	private ClockTimer mClockTimer;
	private LabelTTF mAQI;

	private WidgetInfo mInfo;
	private WeatherHSLQWidgetViewCallback mWeatherHSLQWidgetViewCallback;

	public ClockPart(WidgetInfo info, WeatherHSLQWidgetViewCallback weatherHSLQWidgetViewCallback)
	{
		mWeatherHSLQWidgetViewCallback = weatherHSLQWidgetViewCallback;
		enableTouch();
		mInfo = info;

		// 创建时钟View
		boolean is24 = DateFormat.is24HourFormat(UIAndroidHelper.getContext());
		// The 24-hour setting selects HH (00-23) or hh (01-12); at 14:05 this shows "14:05" or
		// "02:05". The locale is fixed and does not follow the device.
		if (is24)
		{
			mCurrentTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
		}
		else
		{
			mCurrentTime = new SimpleDateFormat("hh:mm", Locale.CHINA).format(new Date());
		}

		mClock = new UIView();
		mClock.enableTouch();

		LabelTTF timeTTF = new LabelTTF(mCurrentTime, "GeosansLight.ttf", WeatherWidgetConfig.sClockNumSize); // XXX:
																								// 集中管理字体文件
		mTime = timeTTF;

		mTime.setStroke(Color.WHITE, 3.0f);
		mTime.ignoreAnchorPointForPosition(true);
		mTime.setPosition(0, 0);
		mTime.setShadow(0.5f, -0.5f, 0.5f, 1.0f);
		
		// The clock container takes the label's size here only; refreshes do not resize it.
		mClock.setSize(mTime.getSize());
		mClock.ignoreAnchorPointForPosition(true);
		mClock.addChild(mTime);

		addChild(mClock);

		TextureRegion locationRegion = WeatherPixmapCache.getWeatherIconTextureRegion(mInfo.isInstalled, info.atlas, "location");
		Sprite locationSprite = new Sprite(locationRegion);
		// Linear filtering smooths the icon when it is scaled.
		locationSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		UITextImageView  locationView = new UITextImageView(locationSprite, "?...", WeatherWidgetConfig.sFrontFontSize);

		TextureRegion pressedRegion = WeatherPixmapCache.getWeatherIconTextureRegion(mInfo.isInstalled, mInfo.atlas, "background");
		NinePatchSprite pressed = new NinePatchSprite(pressedRegion, 10, 10, 10, 10);
		// The icon-and-text view is wrapped in a padded button with a nine-patch background;
		// refreshLocation later replaces its text.
		mLocationView = new ImageView(locationView, pressed);

		mLocationView.setPadding(ITEM_TOPPADDING, ITEM_BOTTOMPADDING, ITEM_RIGHTPADDING, ITEM_LEFTPADDING);
		mLocationView.ignoreAnchorPointForPosition(true);
		// The location button sits at the bottom of the stack.
		mLocationView.setPosition(5, 0);
		addChild(mLocationView);
		
		// 创建日期View

		Date date = new Date();
		SimpleDateFormat dateWeek , dateMonth;
		String week, month;
		// Language comes from the ResourceManager here, while clockTimeChanged reads it from
		// Android resources.
		String currentLanguage = ResourceManager.getInstance().getStringByName("language");
		if (currentLanguage.equals("zh")) {
			dateWeek = new SimpleDateFormat("EEEE");
		} else {
			dateWeek = new SimpleDateFormat("EEEE");
		}
		week = dateWeek.format(date);
		LabelTTF weekTTF = new LabelTTF(week, WeatherWidgetConfig.sFrontFontSize);
		mWeek = weekTTF;
		weekTTF.ignoreAnchorPointForPosition(true);
		weekTTF.setShadow(0.5f, -0.5f, 0.5f, 1.0f);
		
		if (currentLanguage.equals("zh")) {
			// Chinese uses month and day characters; otherwise March 7 becomes "03-07".
			dateMonth = new SimpleDateFormat("MM月dd日");
		} else {
			dateMonth = new SimpleDateFormat("MM-dd");
		}
		month = dateMonth.format(date);
		LabelTTF monthTTF = new LabelTTF(month, WeatherWidgetConfig.sFrontFontSize);
		mMonth = monthTTF;
		monthTTF.ignoreAnchorPointForPosition(true);
		monthTTF.setShadow(0.5f, -0.5f, 0.5f, 1.0f);
		mDate = new UIView();
		mDate.enableTouch();
		// Width = month + weekday + GAP; height adds the top margin on both sides.
		mDate.setSize(mWeek.getWidth() + mMonth.getWidth() + GAP, mMonth.getHeight() + ITEM_TOP_MARGIN * 2);
		
		monthTTF.setPosition(0, ITEM_TOP_MARGIN);
		weekTTF.setPosition( monthTTF.getWidth() + GAP, ITEM_TOP_MARGIN);
		
		mDate.addChild(monthTTF);
		mDate.addChild(weekTTF);
		addChild(mDate);
		
		mDate.ignoreAnchorPointForPosition(true);
		// The stack is location at y 0, date above it, clock above the date. For example, a 40-px
		// location with a 4-px margin puts the date at 44, and a 30-px weekday puts the clock at
		// 74.
		mDate.setPosition(0, mLocationView.getHeight() + ITEM_TOP_MARGIN);
		mClock.setPosition(0 , mLocationView.getHeight() + ITEM_TOP_MARGIN + weekTTF.getHeight() );

		// 创建显示am/pm的LabelTTF
		String ampmStr = "";

		// The label is created in both modes so refreshes can always reference it.
		mAM_PM = new LabelTTF(ampmStr, WeatherWidgetConfig.sNumberFontSize);
		mAM_PM.setShadow(0.5f, -0.5f, 0.5f, 1.0f);
		addChild(mAM_PM);

		mAM_PM.setAnchorPoint(0, 1);
		// Anchor (0,1) sets the label's top-left corner GAP/4 right of the clock and GAP/4 below
		// the clock's top.
		mAM_PM.setPosition(mClock.getWidth() + GAP/4, mClock.getHeight() + mClock.getY() - (GAP/4) );

		if (!is24)	{
			ampmStr = null;
			// Calendar.AM_PM yields Calendar.AM or Calendar.PM, which map to the suffix texts.
			Calendar now = Calendar.getInstance();
			GregorianCalendar gregorianCalendar = (GregorianCalendar) now;
			int amPm = gregorianCalendar.get(Calendar.AM_PM);
			if (amPm == Calendar.AM)   {
				ampmStr = AM;
			}   else if (amPm == Calendar.PM)  {
				ampmStr = PM;
			}  
			mAM_PM.setText(ampmStr);
		}	else {
			if (mAM_PM != null) {
				mAM_PM.setVisible(false);
			}
		}
		// Width follows the time label only; height sums the clock, location and date rows plus
		// two margins.
		setSize(timeTTF.getWidth(), timeTTF.getHeight() + mLocationView.getHeight()+  2 * ITEM_TOP_MARGIN + weekTTF.getHeight());

		// Refreshes at once and begins periodic updates.
		startClockTimer();
	}


	public PaddedButton getLocationView()
	{
		return mLocationView;					
	}
	
	public UIView getDate()
	{
		return mDate;
	}
	
	public UIView getClock()
	{
		return mClock;
	}
	@Override
	public void clockTimeChanged()
	{
		// The 24-hour setting is re-read each refresh, so a changed system setting applies on the
		// next tick.
		boolean is24 = DateFormat.is24HourFormat(UIAndroidHelper.getContext());
		if (is24)
		{
			mCurrentTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
		}
		else
		{
			mCurrentTime = new SimpleDateFormat("hh:mm", Locale.CHINA).format(new Date());
		}
		mTime.setText(mCurrentTime);

		Date date = new Date();
		SimpleDateFormat dateWeek, dateMonth;
		String week, month;
		// Language is resolved by resource name through the Android context.
		ResourceIdHelper helper = ResourceIdHelper.getInstance(UIAndroidHelper.getContext());
		int languageId = helper.getStringId("language");
		String language = UIAndroidHelper.getContext().getString(languageId);
		if (language.equals("zh")) {
				dateWeek = new SimpleDateFormat("EEEE");
		}else {
			dateWeek = new SimpleDateFormat("EEEE");
		}
		week = dateWeek.format(date);
		mWeek.setText(week);

		if (language.equals("zh")) {
			dateMonth = new SimpleDateFormat("MM月dd日");
		}else {
			dateMonth = new SimpleDateFormat("MM-dd");
		}
		month = dateMonth.format(date);
		mMonth.setText(month);

		// The label is made visible again because an earlier refresh may have hidden it in 24-hour
		// mode.
		if (!is24)	{
			mAM_PM.setVisible(true);

            String ampmStr = null;
			Calendar now = Calendar.getInstance();
			GregorianCalendar gregorianCalendar = (GregorianCalendar) now;

            int amPm = gregorianCalendar.get(Calendar.AM_PM);
            if (amPm == Calendar.AM) {
            	ampmStr = AM;
            }   else if (amPm == Calendar.PM) {
            	ampmStr = PM;
            }   
            
			mAM_PM.setText(ampmStr);
		} else	{
			if (mAM_PM != null)	{
				mAM_PM.setVisible(false);
			}
		}

		// Requests a frame so the new text is drawn when continuous rendering is off.
		Gdx.graphics.requestRendering();
	}

	@Override
	public void onPause()	{

		// Stopping sets the pause flag, so time-tick broadcasts also stop refreshing while paused.
		stopClockTimer();
	}

	@Override
	public void onResume()	{

		// startClockTimer refreshes before scheduling, so the text is current on resume.
		startClockTimer();
	}

	@Override
	public void dispose()	{

        // Releases the tick receiver before the view itself is disposed.
        if (mClockTimer != null)
		{
            mClockTimer.dispose();
		}
        super.dispose();
	}

	@Override
	public UIView getView() {
		// ClockTimer uses this to check visibility before posting a refresh.
		return this;
	}

	public void refreshLocation(String location){

		if(mLocationView != null)
		{
			mLocationView.setText(location+"");
			
			if(null != mAQI && null != mWeek)
			{
				// AQI x is the greater of the location text's end (right edge minus both paddings)
				// and the weekday's x. At density 2, a location at x 5 and 120 wide ends at 97;
				// with the weekday at 110, AQI goes to 110.
				if(mLocationView.getX() + mLocationView.getWidth() - ITEM_LEFTPADDING - ITEM_RIGHTPADDING
								> mWeek.getX()){
					mAQI.setX( mLocationView.getX() + mLocationView.getWidth() - ITEM_LEFTPADDING - ITEM_RIGHTPADDING);
				}else{
					mAQI.setX(mWeek.getX());
				}
					
			}
		}

	}
	
	public void refreshAQI(String aqi)
	{
		// Nothing happens while mAQI is null. The value is shown only for language "zh"; otherwise
		// the label is hidden with a placeholder.
		if(mAQI != null){
			String language = ResourceManager.getInstance().getStringByName("language");
			if(language.equals("zh")){
				mAQI.setVisible(true);
				mAQI.setText("AQI:"+aqi);
			}else{
				mAQI.setVisible(false);
				mAQI.setText("AQI:"+"?");
			}
		}
	}

	/**
	 * The timer is created once and reused across pause and resume; stop only cancels its Timer.
	 */
	private void startClockTimer()	{
		clockTimeChanged();

        if (mClockTimer == null)  {
            mClockTimer = new ClockTimer(this, 20f, mWeatherHSLQWidgetViewCallback);
        }
        mClockTimer.start(); 
	}

	private void stopClockTimer() {
		
        if (mClockTimer != null) {
        	mClockTimer.stop();
        }        
     
	}
	
	/**
	 * Icon on the left and label on the right, separated by a 3 dp gap; height is the taller of
	 * the two.
	 */
	public static class UITextImageView extends UIView
	{
		private Sprite mImage;
		private LabelTTF mTextLable;
		private float mGap = Gdx.graphics.getDensity() * 3;

		public UITextImageView(Sprite image, String text, float fontSize)
		{
			enableTouch();
			mImage = image;

			mTextLable = new LabelTTF(text, fontSize);
			mTextLable.setShadow(0.5f, -0.5f, 0.5f, 1.0f);

			float height = Math.max(image.getHeight(), mTextLable.getHeight());
			float width = image.getWidth() + mGap+ mTextLable.getWidth();

			setSize(width, height);
			// The image is placed by its centre, so it sits flush left and vertically centred.
			image.setPosition(image.getWidth() / 2, height / 2);

			mTextLable.ignoreAnchorPointForPosition(true);
			// The label is placed by its corner, just after the icon and gap.
			mTextLable.setPosition(image.getWidth() + mGap, 0);

			addChild(image);
			addChild(mTextLable);
		}

		public LabelTTF getTextLable()
		{
			return mTextLable;
		}

		/**
		 * Skips a disposed label; otherwise relayouts because the label width changes with its
		 * text.
		 */
		public void setText(String text)
		{
			if (mTextLable != null && !mTextLable.isDisposed())
			{
				mTextLable.setText(text);
				layout();
			}
		}

		/**
		 * Repeats the constructor's sizing; an icon 24 wide, a 6 gap and a label 80 wide give
		 * width 110.
		 */
		private void layout()
		{
			float height = Math.max(mImage.getHeight(), mTextLable.getHeight());
			float width = mImage.getWidth() + mGap
					+ mTextLable.getWidth();

			setSize(width, height);
			mImage.setPosition(mImage.getWidth() / 2, getHeight() / 2);
			mTextLable.setPosition(mImage.getWidth() + mGap, 0);
		}
	}
}
