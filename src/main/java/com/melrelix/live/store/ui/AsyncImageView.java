/*
 * A custom ImageView that shows a picture from an in-memory cache, a locally saved file or an
 * asynchronous download, in that order, with a default resource image as the placeholder.
 * loadImage picks the source and either sets the drawable at once or registers this view with
 * ImageManager as the listener. The callbacks onErr and getImageSucc then post their UI changes
 * through mHandler. Every drawable change goes through setImageDrawable, which tells recycling
 * drawables whether they are on screen. onHide and onShow clear the image and reload it from the
 * remembered path and url.
 */
package com.melrelix.live.store.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.image.RecyclingBitmapDrawable;
import com.melrelix.live.common.util.CommonDefine;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.logic.ImageManager;

public class AsyncImageView extends ImageView implements ImageListener {

    private static final String TAG = "AsyncImageView";

    /**
     * Created in init on the thread that builds the view; the listener callbacks post through it
     * so their drawable changes run on that thread's looper.
     */
    private Handler mHandler;
    private DisplayMetrics dm;

    // 有边框
    public static final int ONE = 1;
    // 可适应长宽
    public static final int TWO = 2;
    // 正方形
    public static final int THREE = 3;
    // 中间剪裁
    public static final int FOUR = 4;

    /**
     * Stays null until setType is called; it then holds whatever CommonDefine.getPicWH returns for
     * the layout type.
     */
    public int[] mWH = null;

    private String mPath;
    private String mUrl;
    private BitmapDrawable mDefaultBitmap;
    private View mLoading;
    private int mDefaultResId;
    /**
     * True once a real image (cached, local or downloaded) is set, and false after a default image
     * or onHide; onShow reloads only while it is false.
     */
    private boolean isDisplayed;
    private boolean isSetParams = false;
    public int layoutType = THREE;

    public void init() {
        mHandler = new Handler();
        dm = getResources().getDisplayMetrics();
    }

    /**
     * Either argument may be null or empty. A hit in the url memory cache wins over the local
     * file, and the local file wins over a network fetch. Exceptions are only logged, so a failed
     * load leaves whatever drawable was set before.
     */
    public void loadImage(String localPath, String imageUrl, View loadingView, int defaultResId) {
        mDefaultResId = defaultResId;
        boolean bLocalPathEmpty = TextUtils.isEmpty(localPath);
        boolean bImageUrlEmpty = TextUtils.isEmpty(imageUrl);
        try {
            // A different image is requested: show the default one until it is loaded
            if (!bLocalPathEmpty && !TextUtils.isEmpty(mPath)) {
                if (!localPath.equals(mPath)) {
                    setImageDrawable(getDefaultBitmap());
                }
            }
            if (!bImageUrlEmpty && !TextUtils.isEmpty(mUrl)) {
                if (!imageUrl.equals(mUrl)) {
                    setImageDrawable(getDefaultBitmap());
                }
            }
            
            // An empty path does not clear mPath, so a later onShow still reloads the last
            // non-empty path.
            if(!bLocalPathEmpty){
                mPath = localPath;
            }
            
            BitmapDrawable bd = null;
            if (!bImageUrlEmpty) {
                mUrl = imageUrl;
                ImageManager imgMgr = ImageManager.getInstance(getContext());
                // Nothing is read from memory when the url is empty, so bd stays null and the
                // local path is tried next.
                bd = imgMgr.loadImageFromMemory(imageUrl);
            }

            mLoading = loadingView;
            if (bd == null && !bLocalPathEmpty) {
                // Fall back to the locally saved image
                Bitmap b = ImageManager.getInstance(getContext()).getSavedWallpaper(localPath);
                if (b != null) {
                    // Wrapped as a RecyclingBitmapDrawable so setImageDrawable can mark the bitmap
                    // as displayed or not.
                    bd = new RecyclingBitmapDrawable(getContext().getResources(), b);
                }
            }
            // Nothing cached: show the default image or fetch it from the url
            if (bd == null) {
                // With no url there is nothing to download: for example loadImage("", null, view,
                // id) ends here with the default image and the loading view hidden.
                if (bImageUrlEmpty) {
                    setImageDrawable(getDefaultBitmap());
                    isDisplayed = false;
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                } else {
                    if (mLoading != null) {
                        mLoading.setVisibility(View.VISIBLE);
                    }
                    ImageManager imgMgr = ImageManager.getInstance(getContext());
                    // Asynchronous: the result comes back through getImageSucc or onErr, and the
                    // loading view stays visible until then.
                    imgMgr.loadImage(imageUrl, this);
                }
            } else {
                setImageDrawable(bd);
                isDisplayed = true;
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            NqLog.d(TAG, "loadImage exception: " + e);
        }
    }
    
    /**
     * Passing a null path leaves mPath unchanged, so only the url source is replaced.
     */
    public void loadImage(String imageUrl, View loadingView, int defaultResId) {
        loadImage(null, imageUrl, loadingView, defaultResId);
    }

    @Override
    public void onErr() {
        NqLog.d(TAG, "onErr: mUrl=" + mUrl);
        // The drawable and the loading view are changed inside the posted task, not on the thread
        // that reports the error.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NqLog.d(TAG, "onErr.run: mUrl=" + mUrl);
                setImageDrawable(getDefaultBitmap());
                isDisplayed = false;
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getImageSucc(String url, BitmapDrawable d) {
        // Checked on the UI thread when the posted task runs. A result for a url replaced in the
        // meantime is dropped.
        final String resultUrl = url;
        final BitmapDrawable bd = d;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultUrl == null || !resultUrl.equals(mUrl)) {
                    // The result belongs to an image that is no longer requested
                    return;
                }
                if (bd != null) {
                    setImageDrawable(bd);
                } else {
                    setImageDrawable(getDefaultBitmap());
                }
                showAnimation();
                isDisplayed = true;
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
                recycleDefaultBitmap();
            }
        });
    }

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A bitmap recycled elsewhere cannot be drawn, so the default image is shown and the url
        // is requested again instead of calling super.onDraw.
        Drawable d = this.getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b == null || b.isRecycled()) {
                setImageDrawable(getDefaultBitmap());
                // Uses the url-only overload, so the local path is not tried for this reload,
                // although mPath is kept.
                loadImage(mUrl, mLoading, mDefaultResId);
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the drawable here lets a recycling drawable learn that it is no longer shown
        // once the view leaves the window.
        onHide();
        super.onDetachedFromWindow();
    }
    
    /**
     * Decoded lazily and cached on first use, so a later call with a different mDefaultResId still
     * returns the first decoded image. It returns null while the id is 0, and
     * setImageDrawable(null) then clears the view.
     */
    private synchronized BitmapDrawable getDefaultBitmap() {
        if (mDefaultBitmap == null && mDefaultResId != 0) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), mDefaultResId);
            mDefaultBitmap = new BitmapDrawable(getResources(), b);
        }
        return mDefaultBitmap;
    }

    public void onHide() {
        // Resetting isDisplayed is what makes the next onShow reload the image.
        recycle();
        isDisplayed = false;
    }

    public void onShow() {
        // Reuses the stored path, url, loading view and default id from the last loadImage call.
        if (!isDisplayed) {
            loadImage(mPath,mUrl, mLoading, mDefaultResId);
        }
    }

    private void recycle() {
        // Routed through the overridden setImageDrawable, so the previous drawable is notified
        // that it is no longer displayed.
        setImageDrawable(null);
        recycleDefaultBitmap();
    }

    private void recycleDefaultBitmap() {
        if (mDefaultBitmap != null) {
        }
    }
    
    public String getUrl(){
        return mUrl;
    }

    private void showAnimation() {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    /**
     * Recurses into LayerDrawable layers so a recycling bitmap nested inside a layer also gets the
     * flag; any other drawable type is ignored.
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            // Notify recycling drawable that is is (or is not) being displayed
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // Check all layers of LayerDrawable
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }

    public void IsSetParams(boolean flag) {
        isSetParams = flag;
    }

    /**
     * Needs layout params to already exist, so it only works after the view has been given them,
     * for example by inflation. The float sizes are truncated, so 120.7 becomes 120 pixels.
     */
    public void setParamLayout(float width, float height) {
        ViewGroup.LayoutParams vl = getLayoutParams();
        vl.width = (int) width;
        vl.height = (int) height;
        setLayoutParams(vl);
    }
    
    public void setColors(String color){
        this.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置类型，计算，存储对应WH到mWH
     */
    public void setType(int type) {
        // Replaces mWH on each call.
        mWH = CommonDefine.getPicWH(type);
    }

}
