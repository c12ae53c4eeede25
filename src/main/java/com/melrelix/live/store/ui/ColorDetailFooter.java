/*
 * Bottom action bar for a color detail screen. It switches between a download button, a progress
 * bar and an apply row, according to the status that ColorManager reports for one Color, and it
 * also hosts a delete button. init must be called once, after the layout's children exist, to bind
 * the color, look up child views, render the status and attach listeners. onClick dispatches on
 * view id and starts a download, applies the color, or opens a confirmation dialog whose cancel
 * and ok buttons also route back into onClick. Rendering and click handling both read mStatus,
 * which updateViews refreshes.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.module.Color;

/**
 * 颜色详情页的底部操作栏：下载、应用、删除
 */
public class ColorDetailFooter extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ColorDetailFooter";

    private Color mColor;
    /**
     * Snapshot taken by the last updateViews call; onClick branches on it, so it is only as fresh
     * as the last refresh.
     */
    private ColorManager.ColorStatus mStatus;

    // 下载和应用按钮：未下载时，显示下载按钮；未应用时，显示应用按钮；已应用，隐藏该部分
    private ImageButton mIbDownload;
    private ProgressBar mPbProgress;

    private TextView mTvDownload;

    private LinearLayout mRelativeBtn;

    private ImageButton mIbApply;

    private ImageButton mIbDelete;

    /**
     * The delete row and its divider are hidden when the footer is opened from a fragment.
     */
    private View mDeleteRL;
    private View mDividLine;

    /**
     * Rebuilt on every delete tap; the cancel and ok branches and the back-key handler only act
     * when it is non-null.
     */
    private Dialog mDialog;
    private SystemBarTintManager mTintManager;

    private Activity parent;
    private TextView mDeleInfo;

    public ColorDetailFooter(Context context) {
        super(context);
    }

    public ColorDetailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorDetailFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing at all when color is null, leaving every view reference unset. ivTop must be
     * non-null if the status can reach 3 or 4, because updateViews hides it then.
     */
    public void init(Color color, String fromWhere, Activity parent, View ivTop) {
        if (color != null) {
            this.parent = parent;
            this.mColor = color;
            this.mTopView = ivTop;
            // parent, mColor and mTopView are assigned first because updateViews reads mColor and
            // may hide mTopView.
            findViews();
            updateViews();
            this.mIbDownload.setOnClickListener(this);
            this.mIbApply.setOnClickListener(this);

            // The tint manager is created here and later reused when the delete dialog is shown or
            // dismissed.
            mTintManager = new SystemBarTintManager(parent);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(MResource.getIdByName(parent, "color", "nq_actionbar_bg"));
            // In the from_fragment case the delete listener is never attached, so the delete
            // branch of onClick cannot fire.
            if (Tools.stringEquals(fromWhere, "from_fragment")) {
                mDeleteRL.setVisibility(View.GONE);
                mDividLine.setVisibility(View.GONE);
            } else {
                this.mIbDelete.setOnClickListener(this);
            }
        }
    }

    View mTopView;

    /**
     * Each child id is resolved by resource name at runtime through MResource rather than by a
     * compiled R constant.
     */
    private void findViews() {
        Context context = getContext();
        mIbDownload = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ib_download"));
        mPbProgress = (ProgressBar) findViewById(MResource.getIdByName(context, "id", "pb_progress"));
        mTvDownload = (TextView) findViewById(MResource.getIdByName(context, "id", "tv_download"));

        mRelativeBtn = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "rl_apply"));
        mIbApply = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ib_apply"));

        mIbDelete = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ib_delete"));
        mDeleteRL = findViewById(MResource.getIdByName(context, "id", "deleteRL"));
        mDividLine = findViewById(MResource.getIdByName(context, "id", "dividLine"));

    }

    private void updateViews() {
        Context context = getContext();
        // Status is re-queried from ColorManager on every call rather than cached beyond this
        // field.
        mStatus = ColorManager.getInstance(context).getStatus(mColor);

        switch (mStatus.statusCode) {

        // Codes -1 and 0 show the download button and label, with the apply row hidden.
        case -1:
        case 0:
            // 文字显示为下载
            mTvDownload.setText(MResource.getString(context, "nq_label_download"));
            mTvDownload.setVisibility(View.VISIBLE);

            mIbDownload.setVisibility(View.VISIBLE);
            mPbProgress.setVisibility(View.GONE);

            mRelativeBtn.setVisibility(View.GONE);
            break;

        // Code 1 shows the progress bar without setting any progress value.
        case 1:
            mTvDownload.setVisibility(View.VISIBLE);
            // 文字显示为"下载中"
            mTvDownload.setText(MResource.getString(context, "nq_label_downloading"));

            mIbDownload.setVisibility(View.GONE);
            mRelativeBtn.setVisibility(View.GONE);
            mPbProgress.setVisibility(View.VISIBLE);

            break;

        case 2:
            // 文字显示为"下载中"
            mTvDownload.setVisibility(View.VISIBLE);
            mTvDownload.setText(MResource.getString(context, "nq_label_downloading"));

            mIbDownload.setVisibility(View.GONE);
            mRelativeBtn.setVisibility(View.GONE);
            mPbProgress.setVisibility(View.VISIBLE);

            // Progress is set only when the byte counts are consistent; otherwise it shows 0. For
            // example, 350 downloaded of 1000 total gives 35.
            if (mStatus.totalBytes > 0 && mStatus.downloadedBytes >= 0 && mStatus.downloadedBytes <= mStatus.totalBytes) {
                int percentage = (int) Math.floor(mStatus.downloadedBytes * 100 / mStatus.totalBytes);
                mPbProgress.setProgress(percentage);
            } else {
                mPbProgress.setProgress(0);
            }
            break;

        // Codes 3 and 4 show only the apply row, clear the color's show flag and hide the top
        // view.
        case 3:
        case 4:

            mRelativeBtn.setVisibility(View.VISIBLE);
            mTvDownload.setVisibility(View.GONE);
            mIbDownload.setVisibility(View.GONE);
            mPbProgress.setVisibility(View.GONE);

            mTvDownload.setVisibility(View.GONE);
            // 清除显示标记
            ColorManager manager = ColorManager.getInstance(context);
            manager.clearShowFlag(mColor.getResId());

            mTopView.setVisibility(View.GONE);
            break;

        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any id dispatch.
        if (Tools.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        final Context context = getContext();
        if (id == MResource.getIdByName(context, "id", "ib_download")) {
            // The button is re-enabled on every tap and then disabled again only for codes 1 and
            // 2.
            mIbDownload.setEnabled(true);
            switch (mStatus.statusCode) {
            case -1:
            case 0:
                // 下载
                mIbDownload.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(0);
                // The download is started through ColorManager before the report and toast are
                // sent.
                ColorManager.getInstance(context).downloadColor(mColor);
                // 上报
                Utility.getInstance(context).onAction(3, "1501", mColor.getResId(),
                        0, "3");
                Utility.getInstance(context).toast("nq_label_download_success");
                break;

            case 1:
            case 2:
                // 下载中，不允许点击
                mIbDownload.setEnabled(false);
                break;
            }
            // Re-reads the status so the footer reflects whatever state the download call
            // produced.
            this.updateViews();
        } else if (id == MResource.getIdByName(context, "id", "ib_apply")) {
            // 上报
            Utility.getInstance(context).onAction(2, "1503", mColor.getResId(), 0, "3");
            ColorManager.getInstance(context).applyColor(mColor);
        }  else if (id == MResource.getIdByName(context, "id", "ib_delete")) {
            // 上报
            Utility.getInstance(context).onAction(2, "2108", mColor.getResId(), mColor.getResId().startsWith("AD_")?1:0, "3");
            showConsumeDeleteDialog();
        } else if (id == MResource.getIdByName(context, "id", "cancel")) { // delete dialog cancel
            if (mDialog != null) {
                mTintManager.setTintResource(MResource.getIdByName(parent, "color", "nq_actionbar_bg"));
                mDialog.dismiss();
            }
        } else if (id == MResource.getIdByName(context, "id", "ok")) { // delete dialog ok
            if (mDialog != null) {
                mDialog.dismiss();
            }
            ColorManager.getInstance(context).deleteColor(mColor);
            // 发送广播通知其他页面删除
            Intent intent = new Intent();
            intent.setAction("color_delete");
            intent.putExtra("color", mColor);
            intent.putExtra("resId", mColor.getResId());
            context.sendBroadcast(intent);
            Utility.getInstance(context).toast("nq_delete_success");
            this.updateViews();
            // The host activity is closed once the deletion is done.
            parent.finish();
        }
    }

    /**
     * 消耗积分删除的弹框
     */
    private void showConsumeDeleteDialog() {
        // Inflated with a null root, so the view carries no parent layout params until the dialog
        // takes it.
        View view = parent.getLayoutInflater().inflate(MResource.getIdByName(parent, "layout", "nq_consume_delete_dialog"), null);
        view.findViewById(MResource.getIdByName(getContext(), "id", "cancel")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getContext(), "id", "ok")).setOnClickListener(this);

        mDeleInfo = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "delete_info"));
        TextView title = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "title"));

        title.setText(mColor.getName());
        mDeleInfo.setText(MResource.getString(getContext(), "nq_delete_msg_color"));

        // Each call creates a new Dialog and overwrites mDialog.
        mDialog = new Dialog(parent, MResource.getIdByName(parent, "style", "DialogUpDown"));
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true); // 点击对话框外面可以消失

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mTintManager.setTintResource(MResource.getIdByName(parent, "color", "nq_actionbar_bg"));
                    }
                }
                // Returning false lets the dialog's default key handling run after the dismiss.
                return false;
            }
        });

        mDialog.show();
        // Reapplies the status bar tint once the dialog is showing.
        mTintManager.setTintResource(MResource.getIdByName(parent, "color", "nq_actionbar_bg"));
    }
}
