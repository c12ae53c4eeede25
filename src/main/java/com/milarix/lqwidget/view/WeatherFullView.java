/*
 * Full-screen overlay that shows the weather widget with a location selector and, on demand, a
 * search list that slides over them. The constructor builds both child views and wires the
 * selector's search control to animationToShowSearchView. A tap outside the content calls
 * returnToHomeScreen, and each wallpaper change rebuilds the backdrop. animationToShowSearchView
 * and animationToShowWeatherFullView are inverse transitions. The back key and onReceive use the
 * list's visibility to choose between going back to the full view and leaving.
 */
package com.milarix.lqwidget.view;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcherframework.keyevent.HomeKeyObserverHelper;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.base.UIAction.EmptyActionListener;
import com.milarix.uiengine.actions.interval.ClipAction;
import com.milarix.uiengine.actions.interval.ClipOutAction;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.filter.UIBlurColorFilter;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.RenderTarget;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;

public class WeatherFullView extends UIView implements NotificationObserver {

	private LocationSelectedView mLocationSelectedView;
	private SearchListView mListView;

	private WeatherHSLQWidgetView mWeatherView;
	/**
	 * True from the start of animationToShowSearchView until its slide finishes and the reset
	 * posted to the render thread runs.
	 */
	public boolean isShowSearchAnimation = false;
	/**
	 * Duration of every fade and move in the search-list transitions; showing and dismissing the
	 * selector use 0.3 instead.
	 */
	private static float FADE_DURATION = 0.2f;

	/**
	 * Blur resources are created together in addBlurBackground and released together in
	 * disposeBlurTexture; they stay null while the black layer is in use.
	 */
	private Pixmap mBackgroundBlurPixmap;
	private RenderTarget mRenderTexture;
	private Texture mBlurredTexture;
	private Sprite mBlurredSprite;
	private ColorLayer mBackgroundView;

	public WeatherFullView(final WidgetInfo info, final WeatherHSLQWidgetView weatherView) {
		enableTouch();
		enableKeypad();
		HomeKeyObserverHelper.addHomeKeyObserver(this, this, null);
		mWeatherView = weatherView;
		setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		ignoreAnchorPointForPosition(true);
		setPosition(0, 0);

		mLocationSelectedView = new LocationSelectedView(info);
		mLocationSelectedView.setWeatherView(weatherView);
		mLocationSelectedView.setAnchorPoint(0.5f, 0.5f);
		mLocationSelectedView.ignoreAnchorPointForPosition(false);
		// The selector is centred horizontally, and its centre sits half the weather view's height
		// below the screen middle, offset by three quarters of the content gap.
		mLocationSelectedView.setPosition(getWidth() / 2, getHeight() / 2
				- weatherView.getHeight() / 2 + WeatherWidgetConfig.sFullViewContentGap * 3f / 4f);
		addChild(mLocationSelectedView);
		mLocationSelectedView.setVisible(false);

		mListView = new SearchListView(info);
		mListView.setWeatherView(weatherView);
		mListView.ignoreAnchorPointForPosition(false);
		mListView.setAnchorPoint(0, 1);
		// With its top-left anchor, the list starts at the selector's centre y plus half its
		// height plus TOP_MARGIN; animationToShowWeatherFullView moves it back to this same spot.
		mListView.setPosition(0, mLocationSelectedView.getY() + mLocationSelectedView.getHeight() / 2
				+ SearchListView.TOP_MARGIN);
		mListView.setVisible(false);
		addChild(mListView);

		mLocationSelectedView.getSearchView().setOnClickListener(new UIClickAdapter() {
			public void onClick(UIView view, UIInputEvent event) {

				animationToShowSearchView();
			}
		});
		setOnClickListener(new ClickListener() {

			@Override
			public void onClick(UIView actor, UIInputEvent event) {

				float x = event.getCoordX();
				float y = event.getCoordY();

				// The box is the selector's width centred horizontally, and the combined weather
				// and selector height centred vertically. For example, a 1080x1920 screen, a
				// 1000x300 selector and a 400-tall weather view give x 40..1040 and y 610..1310;
				// while the list is visible, outside taps are ignored.
				float actorX1 = (getWidth() - mLocationSelectedView.getWidth()) / 2;
				float actorY1 = (getHeight() - mWeatherView.getHeight() - mLocationSelectedView.getHeight()) / 2;
				float actorX2 = actorX1 + mLocationSelectedView.getWidth();
				float actorY2 = mWeatherView.getHeight() + mLocationSelectedView.getHeight() + actorY1;

				// a tap outside the weather content returns to the home screen
				if ((x < actorX1 || x > actorX2 || y < actorY1 || y > actorY2) && !mListView.isVisible()) {
					mWeatherView.returnToHomeScreen();
				}
			}
		});
		WallpaperController.addWallpaperChangeObserver(null, new NotificationObserver() {

			@Override
			public void onReceive(final Object userObject) {

				// A live wallpaper passes true, which always takes the black-layer branch.
				if (WallpaperController.getInstance().isLiveWallpaper()) {
					addBlurBackground(true);
				} else {
					addBlurBackground(false);
				}

			}
		}, null);
	}

	/**
	 * Does nothing while the weather view runs its return-home animation. Otherwise it fades the
	 * weather view and the selector out, hiding each one when its fade stops. The list runs a
	 * fade-in followed by a move to y = screen height, which with its top-left anchor brings its
	 * top edge to the top of the screen. On stop, the position is set again and the flag is
	 * cleared on the render thread.
	 */
	void animationToShowSearchView() {
		Log.e("jdoe", "oooo" + mWeatherView.isInReturnHomeAnimation);
		if (!mWeatherView.isInReturnHomeAnimation) {
			isShowSearchAnimation = true;
			mListView.setVisible(true);

			FadeTo weatherViewFadeOutAction = FadeOut.obtain(FADE_DURATION);
			weatherViewFadeOutAction.addListener(new EmptyActionListener() {

				public void onActionStop(UIAction action) {
					mWeatherView.setVisible(false);
				}
			});
			
			FadeTo locationSelectedViewFadeOutAction = FadeOut.obtain(FADE_DURATION);
			locationSelectedViewFadeOutAction.addListener(new EmptyActionListener() {

				public void onActionStop(UIAction action) {
					mLocationSelectedView.setVisible(false);
				}
			});
			
			// Stopping first keeps a half-finished transition from running alongside the new one
			// on the same view.
			mWeatherView.stopAllActions();
			mWeatherView.runAction(weatherViewFadeOutAction);
			mLocationSelectedView.stopAllActions();
			mLocationSelectedView.runAction(locationSelectedViewFadeOutAction);
			
			mWeatherView.setVisible(true);
			FadeIn listViewFadeInAction = FadeIn.obtain(FADE_DURATION);
			mListView.stopAllActions();
			mListView.runAction(listViewFadeInAction);
			MoveTo currentViewMoveToAction = MoveTo.obtain(FADE_DURATION, 0, Gdx.graphics.getHeight());
			SequenceAction searchListViewParallelAction = SequenceAction.obtain(listViewFadeInAction,currentViewMoveToAction);
			searchListViewParallelAction.addListener(new EmptyActionListener() {
				@Override
				public void onActionStop(UIAction action) {
					UIAndroidHelper.postToRenderThread(new Runnable(){

						@Override
						public void run() {
							mListView.setPosition(0, Gdx.graphics.getHeight());
							isShowSearchAnimation = false;
						}
					});
					
				}
			});
			mListView.stopAllActions();
			mListView.runAction(searchListViewParallelAction);
		}

	}

	/**
	 * Returns to the full view and, once the weather view's fade-in ends, posts returnToHomeScreen
	 * to the next render-loop iteration.
	 */
	public void animationToShowWeatherFullViewToHomeScreen() {

		Runnable run = new Runnable() {

			@Override
			public void run() {

				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						mWeatherView.returnToHomeScreen();

					}
				});

			}
		};
		animationToShowWeatherFullView(run);

	}

	public void animationToShowWeatherFullView() {
		animationToShowWeatherFullView(null);
	}

	/**
	 * The list first slides back to its constructor position, then fades out. When that sequence
	 * stops, the list is hidden, and the weather view and selector are shown and faded in on the
	 * render thread. When the weather fade-in stops, its opacity is pinned to 1 and run is called
	 * if it is not null.
	 */
	public void animationToShowWeatherFullView(final Runnable run) {
		FadeTo listViewFadeInAction = FadeOut.obtain(FADE_DURATION);
		MoveTo currentViewMoveToAction = MoveTo.obtain(FADE_DURATION, 0, mLocationSelectedView.getY()
				+ mLocationSelectedView.getHeight() / 2 + SearchListView.TOP_MARGIN);
		SequenceAction searchListViewParallelAction = SequenceAction.obtain(currentViewMoveToAction,
				listViewFadeInAction);
		searchListViewParallelAction.addListener(new EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {
				mListView.setVisible(false);
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						mWeatherView.setVisible(true);
						FadeIn weatherViewFadeInAction = FadeIn.obtain(FADE_DURATION);
						weatherViewFadeInAction.addListener(new EmptyActionListener() {

							public void onActionStop(UIAction action) {
								mWeatherView.setOpacity(1);
								if (run != null) {
									run.run();
								}
							}
						});

						mLocationSelectedView.setVisible(true);
						FadeIn locationSelectedViewFadeOutAction = FadeIn.obtain(FADE_DURATION);

						mWeatherView.stopAllActions();
						mWeatherView.runAction(weatherViewFadeInAction);
						mLocationSelectedView.stopAllActions();
						mLocationSelectedView.runAction(locationSelectedViewFadeOutAction);

					}
				});

			}
		});
		mListView.stopAllActions();
		mListView.runAction(searchListViewParallelAction);

	}

	/**
	 * Posted to the render thread; shows the selector and plays a 0.3 s clip and a fade-in
	 * together.
	 */
	public void playShowLocationSelector() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				mLocationSelectedView.setVisible(true);
				ClipAction clipAction = ClipAction.clip(0.3f, 2);
				FadeIn fadeInAction = FadeIn.obtain(0.3f);
				ParallelAction parallelAction = ParallelAction.obtain(clipAction, fadeInAction);
				mLocationSelectedView.stopAllActions();
				mLocationSelectedView.runAction(parallelAction);
			}
		});

	}

	/**
	 * Clip-out and fade-out run in parallel over 0.3 s. On stop, a posted runnable hides the
	 * selector, lets the given widget view animate back to its normal screen and frees the blur
	 * backdrop.
	 */
	public void playDissmissLocationSelector(final WeatherHSLQWidgetView weatherWidgetView) {
		ClipOutAction clipOutAction = ClipOutAction.clip(0.3f, 3);

		FadeTo fadeOutAction = FadeOut.obtain(0.3f);
		ParallelAction parallelAction = ParallelAction.obtain(clipOutAction, fadeOutAction);
		parallelAction.addListener(new EmptyActionListener() {
			public void onActionStop(UIAction action) {

				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						mLocationSelectedView.setVisible(false);
						weatherWidgetView.animationToNormalScreen();
						disposeBlurTexture();
					}
				});
			};

			@Override
			public void onActionUpdate(UIAction action, float percent) {

				super.onActionUpdate(action, percent);
				if (percent == 1) {
					mLocationSelectedView.setVisible(false);
				} else {
					mLocationSelectedView.setVisible(true);
				}
			}
		});

		mLocationSelectedView.stopAllActions();
		mLocationSelectedView.runAction(parallelAction);
	}

	public LocationSelectedView getLocationSelectedView() {
		return mLocationSelectedView;
	}

	public SearchListView getSearchListView() {
		return mListView;
	}

	/**
	 * Disposes each blur resource once and nulls its field, so a repeated or early call does
	 * nothing; the sprite is detached from its parent before disposal.
	 */
	private void disposeBlurTexture() {

		if (mRenderTexture != null) {
			mRenderTexture.dispose();
			mRenderTexture = null;
		}

		if (mBackgroundBlurPixmap != null) {
			mBackgroundBlurPixmap.dispose();
			mBackgroundBlurPixmap = null;
		}

		if (mBlurredTexture != null) {
			mBlurredTexture.dispose();
			mBlurredTexture = null;
		}

		if (mBlurredSprite != null) {
			mBlurredSprite.removeFromParent();
			mBlurredSprite.dispose();
			mBlurredSprite = null;
		}

	}

	@Override
	public void onKeyBackUp() {
		super.onKeyBackUp();
		if (mListView.isVisible()) {
			animationToShowWeatherFullView();
		} else {
			mWeatherView.returnToHomeScreen();
		}
	}

	/**
	 * Both backdrops sit at z-order -1 behind the content. The first branch drops any black layer
	 * and old blur, captures the grandparent node, blurs it with UIBlurColorFilter(64) and shows
	 * it as a full-screen sprite. The other branch creates the black layer once, then on each call
	 * sets it to 0.93 opacity and full-screen size.
	 */
	public void addBlurBackground(boolean isLiveWallpaper) {
		if (Gdx.graphics.getWidth() < 0 && !isLiveWallpaper) {
			if (mBackgroundView != null && mBackgroundView.getParentNode() != null) {

				mBackgroundView.removeFromParent();
				mBackgroundView = null;
			}

			disposeBlurTexture();
			Node node = getParentNode().getParentNode();
			mRenderTexture = new RenderTarget(node);
			mBackgroundBlurPixmap = mRenderTexture.capture(true);
			new UIBlurColorFilter(64).apply(mBackgroundBlurPixmap);
			ManagedPixmapTextureData data = new ManagedPixmapTextureData(mBackgroundBlurPixmap);
			mBlurredTexture = new Texture(data);
			mBlurredSprite = new Sprite(mBlurredTexture);
			mBlurredSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			mBlurredSprite.ignoreAnchorPointForPosition(true);
			addChild(mBlurredSprite, -1);
		} else {
			if (mBackgroundView == null) {
				mBackgroundView = new ColorLayer(Color.BLACK);
				addChild(mBackgroundView, -1);
			}
			mBackgroundView.setOpacity(0.93f);
			mBackgroundView.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			mBackgroundView.ignoreAnchorPointForPosition(true);
		}
	}

	@Override
	public void onReceive(Object userObject) {
		if (isVisible() && getParentNode() != null) {

			if (mListView.isVisible()) {
				animationToShowWeatherFullView();
			} else {
				mWeatherView.returnToHomeScreen();
			}
		}

	}

}
