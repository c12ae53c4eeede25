/*
 * Shows the download, apply and delete controls for one live wallpaper on its detail screen,
 * driven by the status that LiveWallpaperManager reports for it. The host must call init after the
 * layout is inflated: init stores the wallpaper, finds the child views, renders the current status
 * and wires the click listeners. updateViews maps the status code to which controls are visible.
 * onClick starts a download and registers this footer as the download observer, and onChange posts
 * updateViews so progress is redrawn. Deleting goes through a confirmation dialog whose OK button
 * deletes the wallpaper, broadcasts the change and finishes the parent activity.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.StringUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.logic.IDownloadObserver;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.module.LiveWallpaper;

/**
 * Serves as click listener both for its own buttons and for the buttons of the delete dialog,
 * telling them apart by resource id.
 */
public class LiveWallpaperDetailFooter extends RelativeLayout implements View.OnClickListener,
        IDownloadObserver {
    private static final String TAG = LiveWallpaperDetailFooter.class.getSimpleName();
	private static final int FLAG_POINT = 1;
	private ImageButton mIbDownload;
	private ProgressBar mPbProgress;
	private TextView mTvDownload;
	private ImageButton mIbApply;
	/**
	 * Status fetched by the most recent updateViews; onClick switches on this cached value, so it
	 * reflects the last render rather than a fresh query.
	 */
	private LiveWallpaperManager.LiveWallpaperStatus mStatus;
	private LiveWallpaper mLiveWallpaper;
	private ProgressDialog mWaitDialog;
	private ImageButton mIbDelete;
	private LinearLayout mRelativeBtn;
	/**
	 * Delete confirmation dialog, kept so the cancel, OK and back-key paths can dismiss it.
	 */
	private Dialog mDialog;
	private TextView mDeleInfo;
	/**
	 * Activity used to inflate the dialog, tint the status bar and be finished after a delete.
	 */
	private Activity parent;
	private View mDeleteRL;
	private View mDividLine;
	private Handler mHandler = new Handler();
	private SystemBarTintManager mTintManager;
	/**
	 * Header view that is hidden once the download reaches 100 percent.
	 */
	View mTopView;
	
	public LiveWallpaperDetailFooter(Context context) {
		super(context);
	}

    public LiveWallpaperDetailFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public LiveWallpaperDetailFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * @param topView 头部的view，下载完成时让它消失
     */
    public void init(final LiveWallpaper liveWallpaper, String from, Activity parent, View topView) {
        // A null wallpaper leaves every field unset and attaches no listener, so the footer stays
        // inert.
        if (liveWallpaper != null) {
            this.parent = parent;
            mLiveWallpaper = liveWallpaper;
            mTopView = topView;

            // findViews must run before updateViews, because updateViews writes to the views it
            // finds.
            findViews();
            updateViews();
            mIbDownload.setOnClickListener(this);
            mIbApply.setOnClickListener(this);

            // Tints the status bar with nq_actionbar_bg; the dialog's cancel and back-key paths
            // re-apply the same tint.
            mTintManager = new SystemBarTintManager(parent);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(MResource.getIdByName(parent, "color",
                    "nq_actionbar_bg"));

            // When opened with "from_fragment", the delete row and divider are hidden and the
            // delete button gets no listener; otherwise deleting is enabled.
            if (Tools.stringEquals(from, "from_fragment")) {
                mDeleteRL.setVisibility(View.GONE);
                mDividLine.setVisibility(View.GONE);
            } else {
                mIbDelete.setOnClickListener(this);
            }
        }
    }

	/**
	 * Looks up the child views by resource name through MResource, so the footer's layout must
	 * contain children with these ids.
	 */
	private void findViews() {
		Context ctx = getContext();
        mIbDownload = (ImageButton) findViewById(MResource.getIdByName(ctx, "id", "ib_download"));
        mPbProgress = (ProgressBar) findViewById(MResource.getIdByName(ctx, "id", "pb_progress"));
        mTvDownload = (TextView) findViewById(MResource.getIdByName(ctx, "id", "tv_download"));
        mRelativeBtn = (LinearLayout) findViewById(MResource.getIdByName(ctx, "id", "rl_apply"));
        mIbApply = (ImageButton) findViewById(MResource.getIdByName(ctx, "id", "ib_apply"));
        mIbDelete = (ImageButton) findViewById(MResource.getIdByName(ctx, "id", "ib_delete"));
        mDeleteRL = findViewById(MResource.getIdByName(ctx, "id", "deleteRL"));
        mDividLine = findViewById(MResource.getIdByName(ctx, "id", "dividLine"));

	}

    /**
     * Last status code that was logged, so the log lines are written only when the code changes;
     * because it starts at -1, a first status of -1 is not logged.
     */
    int lastCode = -1;

    /**
     * Re-queries the status on every call and applies one of five layouts; any other code leaves
     * the views as they were.
     */
    private void updateViews() {
        Context ctx = getContext();
        mStatus = LiveWallpaperManager.getInstance(ctx).getStatus(mLiveWallpaper);
        if (mStatus.statusCode != lastCode) {
            NqLog.d(mLiveWallpaper.toString());
            NqLog.d("LiveWallpaperDetailFooter statusCode=" + mStatus.statusCode
                    + ",downloadedBytes=" + mStatus.downloadedBytes + ",totalBytes"
                    + mStatus.totalBytes);
            lastCode = mStatus.statusCode;
        }
        // Codes -1 and 0 show the download button with the size, 1 and 2 show the progress bar,
        // and 3 and 4 show the apply row.
        switch (mStatus.statusCode) {
            case -1:
            case 0: {
                // 点击下载
                String apkSize = StringUtil.formatSize(mLiveWallpaper.getSize());
                mTvDownload.setText(MResource.getString(ctx, "nq_label_download_with_param",
                        apkSize));
                mIbDownload.setVisibility(View.VISIBLE);
                mPbProgress.setVisibility(View.GONE);
                mRelativeBtn.setVisibility(View.GONE);
            }
                break;
            case 1: {
                // 下载中，显示百分比
                mTvDownload.setText(MResource.getString(ctx, "nq_label_downloading"));
                mIbDownload.setVisibility(View.GONE);
                mRelativeBtn.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.VISIBLE);
                // The guard keeps the percentage between 0 and 100 and avoids dividing by zero;
                // any other byte counts reset the bar to 0.
                if (mStatus.totalBytes > 0 && mStatus.downloadedBytes >= 0
                        && mStatus.downloadedBytes <= mStatus.totalBytes) {
                    // For example, 1,500 of 6,000 bytes gives 150,000 / 6,000 = 25.
                    int p = (int) Math.floor(mStatus.downloadedBytes * 100 / mStatus.totalBytes);
                    mTvDownload.setText(p + "%");
                    mPbProgress.setProgress(p);
                    // At 100 percent, shows the success toast, clears the wallpaper's show flag
                    // and hides the header.
                    if (p == 100) {
                        Utility.getInstance(ctx).toast("nq_label_download_success");
                        LiveWallpaperManager thManager = LiveWallpaperManager.getInstance(getContext());
                        thManager.clearShowFlag(mLiveWallpaper.getResId());
                        mTopView.setVisibility(View.GONE);
                    }
                } else {
                    mPbProgress.setProgress(0);
                }
            }
                break;
            // Same as code 1, except the label keeps the downloading text instead of a percentage
            // and there is no completion handling.
            case 2: {
                mTvDownload.setText(MResource.getString(ctx, "nq_label_downloading"));
                mIbDownload.setVisibility(View.GONE);
                mRelativeBtn.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.VISIBLE);
                if (mStatus.totalBytes > 0 && mStatus.downloadedBytes >= 0
                        && mStatus.downloadedBytes <= mStatus.totalBytes) {
                    int p = (int) Math.floor(mStatus.downloadedBytes * 100 / mStatus.totalBytes);
                    mPbProgress.setProgress(p);
                } else {
                    mPbProgress.setProgress(0);
                }
            }
                break;

            case 3: {
                mTvDownload.setText(MResource.getString(ctx, "nq_label_use"));
                mTvDownload.setVisibility(View.GONE);
                mIbDownload.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.GONE);
                mRelativeBtn.setVisibility(View.VISIBLE);
                // Stops progress callbacks once this layout is reached; code 4 does not
                // unregister.
                unregisterDownloadObserver();
            }
                break;
            case 4: {
                mTvDownload.setText(MResource.getString(ctx, "nq_detail_have_used"));
                mTvDownload.setVisibility(View.GONE);
                mIbDownload.setVisibility(View.GONE);
                mRelativeBtn.setVisibility(View.VISIBLE);
                mPbProgress.setVisibility(View.GONE);
            }
                break;
        }
    }

    /**
     * Needs init to have run, since the registration is keyed by mLiveWallpaper.
     */
    public void registerDownloadObserver() {
		LiveWallpaperManager.getInstance(getContext()).registerDownloadObserver(mLiveWallpaper,
		        this);
	}

	public void unregisterDownloadObserver() {
		LiveWallpaperManager.getInstance(getContext()).unregisterDownloadObserver(mLiveWallpaper);
	}

	@Override
	public void onClick(View v) {
		// Clicks that come too fast are ignored.
		if (Tools.isFastDoubleClick()) {
			return;
		}
		int id = v.getId();
		Context ctx = getContext();
        if (id == MResource.getIdByName(ctx, "id", "ib_download")) {
			// Re-enabled on every click, then disabled again while the status is 1 or 2.
			mIbDownload.setEnabled(true);
			switch (mStatus.statusCode) {
                case -1:
                case 0: {
					//开始下载
                    Utility.getInstance(ctx).toast("nq_start_download");
					mIbDownload.setVisibility(View.GONE);
					mPbProgress.setVisibility(View.VISIBLE);
					mPbProgress.setProgress(0);
                    LiveWallpaperManager wallpaperMgr = LiveWallpaperManager.getInstance(ctx);
					// The observer is registered only when the download returns an id, but the
					// action below is reported either way.
					Long downloadId = wallpaperMgr.downloadLiveWallpaper(mLiveWallpaper);
					if (downloadId != null) {
						wallpaperMgr.registerDownloadObserver(mLiveWallpaper, this);
					}
                    Utility.getInstance(ctx)
                            .onAction(2, "1501", mLiveWallpaper.getResId(), 0, "2");

				}
				break;
                case 1: {
					mIbDownload.setEnabled(false);
				}
				break;
                case 2: {
					mIbDownload.setEnabled(false);
                }
				break;

                case 3: {
					//应用此动态壁纸
                    LiveWallpaperManager.getInstance(ctx).applyLiveWallpaper(mLiveWallpaper);
					Utility.getInstance(ctx).onAction(2, "1503", mLiveWallpaper.getResId(), 0, "2");
				}
				break;
			}
			// Re-renders from a fresh status, which replaces the visibility changes made above.
			updateViews();

		} else if (id == MResource.getIdByName(ctx, "id", "ib_apply")) {
            // Applies directly, without the action report sent by the download-button path for
            // code 3.
            LiveWallpaperManager.getInstance(ctx).applyLiveWallpaper(mLiveWallpaper);

        } else if (id == MResource.getIdByName(ctx, "id", "ib_delete")) {
			showConsumeDeleteDialog();

        } else if (id == MResource.getIdByName(ctx, "id", "cancel")) {
			if (mDialog != null) {
                // Restores the status-bar tint before closing the dialog.
                mTintManager.setTintResource(MResource.getIdByName(parent, "color",
                        "nq_actionbar_bg"));
				mDialog.dismiss();
			}
        } else if (id == MResource.getIdByName(ctx, "id", "ok")) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
            // The broadcast and the toast are sent whether or not the delete succeeded; the
            // broadcast carries the wallpaper as the "livewallpaper" extra.
            boolean ok = LiveWallpaperManager.getInstance(ctx).deleteLiveWallpaper(mLiveWallpaper);
            Intent i = new Intent();
            i.setAction("livewallpaper_delete");
            i.putExtra("livewallpaper", mLiveWallpaper);
            ctx.sendBroadcast(i);
            Utility.getInstance(ctx).toast(ok ? "nq_delete_success" : "nq_delete_failed");
            updateViews();
            // The detail screen closes after every delete attempt.
            parent.finish();
        }
    }

    /**
     * Inflates the dialog layout and points its cancel and OK buttons at this footer, so their
     * clicks arrive in onClick by id.
     */
    private void showConsumeDeleteDialog() {
        View view = parent.getLayoutInflater().inflate(
                MResource.getIdByName(parent, "layout", "nq_consume_delete_dialog"), null);
        view.findViewById(MResource.getIdByName(getContext(), "id", "cancel")).setOnClickListener(
                this);
        view.findViewById(MResource.getIdByName(getContext(), "id", "ok")).setOnClickListener(this);
        mDeleInfo = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id",
                "delete_info"));
        TextView title = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id",
                "title"));
        title.setText(mLiveWallpaper.getName());
        mDeleInfo.setText(MResource.getString(getContext(), "nq_delete_msg_livewallpaper"));

        mDialog = new Dialog(parent, MResource.getIdByName(parent, "style", "DialogUpDown"));
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and restores the tint; returning false lets the
                // default key handling still run.
                if (keyCode == KeyEvent.KEYCODE_BACK && mDialog != null) {
                    mDialog.dismiss();
                    mTintManager.setTintResource(MResource.getIdByName(parent, "color",
                            "nq_actionbar_bg"));
                }
                return false;
            }
        });
        mDialog.show();
    }

	@Override
	public void onChange() {
		// Posts to the view's message queue so updateViews always touches the views on the UI
		// thread, whichever thread the callback comes from.
		post(new Runnable() {

			@Override
			public void run() {
				updateViews();
			}
		});

	}

}
