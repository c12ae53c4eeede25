/*
 * Shows short messages through four static popups: one reused Toast, two CustomToast instances,
 * and one positioned Toast that the positioned and custom-layout methods share. Each public method
 * starts a thread that only posts its work to mainHandler, so every view is built and shown on the
 * main looper. The posted bodies also lock on one shared object while they change the static
 * fields. The game methods first pass through UIAndroidHelper and size their offsets from the
 * libGDX screen height.
 */
package com.milarix.launcherframework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;

public class ToastUtils {
    
    /**
     * Bound to the main looper, so the popups, and the CustomToast handlers created inside posted
     * code, run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Reused across calls by showToastWithDuration, which changes only its text and duration.
     */
    private static Toast simpleToast = null;
    
    /**
     * Created once by showToastResIdWithDuration with its bottom offset; later calls keep that
     * position and only swap the view.
     */
    private static CustomToast otherToastView = null;
    
    /**
     * Replaced on every call of showPositionedToast or showCustomLayoutToast, so a new message
     * from either method cancels the one on screen.
     */
    private static Toast positionedToast = null;
    
    /**
     * Rebuilt on each showBottomToast call; it is separate from otherToastView, so both can be
     * visible at once.
     */
    private static CustomToast bottomToastView = null;
    
    private static Object lock = new Object();
    
    public static void showToast(final Context act, final String msg) {
        showToastWithDuration(act, msg, Toast.LENGTH_SHORT);
    }
    
    public static void showToastResId(final Context act, final int msg) {
        showToastResIdWithDuration(act, msg, Toast.LENGTH_SHORT);
    }
    
    public static void showToastWithDuration(final Context act, final String msg, final int len) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (simpleToast != null) {
                                // Below API level 14 the toast is cancelled before it is updated
                                // and shown again; on newer levels it is updated in place.
                                if (sdkVersion < 14) {
                                    simpleToast.cancel();
                                }
                                simpleToast.setText(msg);
                                simpleToast.setDuration(len);
                            } else {
                                // The toast is created with the first caller's application context,
                                // and later calls reuse it whatever context they pass.
                                simpleToast = Toast.makeText(act.getApplicationContext(), msg, len);
                            }
                            simpleToast.show();
                        }
                    }
                });
            }
        }).start();
    }
  
    public static void showToastResIdWithDuration(final Context act, final int msg, final int len) {
        
        final int sdkVersion = Build.VERSION.SDK_INT;
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // msg is a string resource id, which setText(int) resolves. A fresh
                            // view is inflated on each call, so setNextView always differs from
                            // the shown view and CustomToast replaces its window; the duration
                            // stays fixed at 1000 ms.
                            LayoutInflater inflater = LayoutInflater.from(act);
                            View view = inflater.inflate(R.layout.lf_toast_layout_other, null);
                            TextView tv = (TextView) view.findViewById(R.id.txt_dashbox_toast);
                            tv.setText(msg);
                            Log.i("length", "" + len);
                            if (otherToastView != null) {
                                if (sdkVersion < 14) {
                                    otherToastView.cancel();
                                }
                                otherToastView.setNextView(view);
                                otherToastView.setDuration(1000);
                                
                            } else {
                                otherToastView = new CustomToast(act);
                                otherToastView.setNextView(view);
                                // The bottom offset is read from an integer resource only when the
                                // toast is first created.
                                int distance = (int) act.getResources().getInteger(R.integer.toast_message_away_from_bottom);
                                otherToastView.setGravity(Gravity.BOTTOM, 0, distance);
                                otherToastView.setDuration(1000);
                            }
                            otherToastView.show();
                        }
                    }
                });
            }
        }).start();
    }
    
   
    public static void showPositionedToast(final Context context, final int msg, final int x, final int y) {
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (lock) {                    
                            // The previous toast is cancelled before a new one is built; with
                            // BOTTOM gravity, y lifts the toast above the bottom edge.
                            if (positionedToast != null) {
                                positionedToast.cancel();
                                positionedToast = null;
                            }
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                            View layout = inflater.inflate(R.layout.lf_toast_layout,null);                                   
                            TextView tv = (TextView) layout.findViewById(R.id.txt_dashbox_toast);      
                            tv.setText(msg);
                            positionedToast = new Toast(context);
                            positionedToast.setView(layout);
                            positionedToast.setGravity(Gravity.BOTTOM, x, y);
                            positionedToast.setDuration(Toast.LENGTH_SHORT);
                            positionedToast.show();
                        }
                    }
                });
            }
        }).start();
    }
    
    /**
     * 在屏幕下方展示toast
     */
	public static void showGameToastResId(final int messageId,
			final int duration) {
		UIAndroidHelper.postRunnable(new Runnable() {

			@Override
			public void run() {
				Context context = UIAndroidHelper.getContext();
				// Screen height divided by three: a screen 1920 pixels high gives a lift of 640
				// pixels from the bottom.
				ToastUtils.showPositionedToast(context, messageId, 0,
						Gdx.graphics.getHeight() / 3);
			}
		});
	}
	
	public static void showGameToast(final String message) {
		UIAndroidHelper.postRunnable(new Runnable() {

			@Override
			public void run() {
				Context context = UIAndroidHelper.getContext();
				// Goes through showLayoutToast, which uses CENTER gravity, with y set to height/7;
				// for example 1920 / 7 = 274 in integer division, measured as an offset from the
				// center.
				ToastUtils.showDefaultLayoutToast(context, message, 0, Gdx.graphics.getHeight() / 7);
			}
		});
	}
	
	/**
     * 自定义toast显示
     */
	public static void showDefaultLayoutToast(final Context context, final String msg, final int x, final int y) {
		showLayoutToast(context, msg, R.layout.lf_toast_layout, x, y);
	}
	public static void showLayoutToast(final Context context, final String msg, final int layoutId, final int x, final int y) {
		showCustomLayoutToast(context, msg, layoutId, Gravity.CENTER, x, y);
	}
	/**
	 * The layout must contain a TextView with the id txt_dashbox_toast, which receives msg.
	 */
	public static void showCustomLayoutToast(final Context context, final String msg,
			final int layoutId, final int gravity, final int x, final int y) {
		new Thread(new Runnable() {
			public void run() {
				mainHandler.post(new Runnable() {
					public void run() {
						synchronized (lock) {                    
							if (positionedToast != null) {
								positionedToast.cancel();
								positionedToast = null;
							}
							LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
							View layout = inflater.inflate(layoutId, null);                                   
							TextView tv = (TextView) layout.findViewById(R.id.txt_dashbox_toast);      
							tv.setText(msg);
							positionedToast = new Toast(context);
							positionedToast.setView(layout);
							positionedToast.setGravity(gravity, x, y);
							positionedToast.setDuration(Toast.LENGTH_SHORT);
							positionedToast.show();
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * 在底部展示自定义layout
	 */
	public static void showBottomToast(final Context context, final String msg) {
		new Thread(new Runnable() {
			public void run() {
				mainHandler.post(new Runnable() {
					public void run() {
						synchronized (lock) {
							if (bottomToastView != null) {
								// cancel() only posts the hide, so the old window is removed on
								// the next handler turn while the new instance is being set up
								// now.
								bottomToastView.cancel();
								bottomToastView = null;
							}
							LayoutInflater inflater = (LayoutInflater) context
									.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
							View layout = inflater.inflate(
									R.layout.lf_toast_layout_other, null);
							TextView tv = (TextView) layout
									.findViewById(R.id.txt_dashbox_toast);
							tv.setText(msg);
							bottomToastView = new CustomToast(context);
							bottomToastView.setNextView(layout);
							// Integer arithmetic multiplies before it divides: a height of 1920
							// gives 21120 / 30 = 704 pixels above the bottom.
							int y =(int) (Gdx.graphics.getHeight() * 11 / 30);
							bottomToastView.setGravity(Gravity.BOTTOM, 0, y);
							bottomToastView
									.setDuration(1000);
							bottomToastView.show();
						}
					}
				});
			}
		}).start();
	}
}
