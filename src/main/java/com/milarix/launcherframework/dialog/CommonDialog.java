/*
 * A themed dialog built from lf_common_dialog_layout, with an optional title header, a content
 * text, and OK and Cancel buttons. The constructor shows the dialog at once. Dialog.show runs
 * onCreate, which binds the view fields, so the text and button setters only work after
 * construction. The int overloads resolve string resources through the stored context and then
 * delegate to the String versions.
 */
package com.milarix.launcherframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.launcherframework.R;

public class CommonDialog extends Dialog {

    /**
     * Kept so that string resource ids passed to the setters can be resolved.
     */
    private Context context;

    /**
     * @des 正向点击事件监听
     */
    public interface PositiveClickListener extends View.OnClickListener {

    }

    /**
     * @des 反向点击事件监听
     */
    public interface NegativeClickListener extends View.OnClickListener {

    }

    private TextView titleText;
    private TextView contentText;
    private Button okButton;
    private Button cancelButton;
    private RelativeLayout headLayout;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Showing here triggers onCreate; without it the view fields stay null, setTitleAndContent
        // would throw, and the button setters would silently do nothing.
        super.show();
    }
    
    @Override
    public void show() {
    	// Skips the call while the dialog is already visible, since the constructor has shown it
    	// once.
    	if (!isShowing()) super.show();
    }

    /**
     * A null or empty title hides the whole header, while a null or empty content leaves whatever
     * text the content view already holds.
     */
    public void setTitleAndContent(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    public void setTitleAndContent(int title, int content) {
        String titles = context.getString(title);
        String contents = context.getString(content);
        setTitleAndContent(titles, contents);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lf_common_dialog_layout);

        okButton = (Button) findViewById(R.id.lf_common_dialog_button_ok);
        cancelButton = (Button) findViewById(R.id.lf_common_dialog_button_cancel);
        headLayout = (RelativeLayout) findViewById(R.id.lf_common_dialog_head);
        titleText = (TextView) findViewById(R.id.lf_common_dialog_title_text);
        contentText = (TextView) findViewById(R.id.lf_common_dialog_content_text);

        // Cancel only dismisses by default; any later setNegativeButton call replaces this
        // listener, so that listener must call dismiss itself if the dialog should close.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPositiveButton(PositiveClickListener mOnPositiveClickListener) {
        setPositiveButton(R.string.lq_commonui_dialog_string_ok_action, mOnPositiveClickListener);
    }

    public void setPositiveButton(int mPositiveButtonTextId, PositiveClickListener mOnPositiveClickListener) {
        setPositiveButton(context.getString(mPositiveButtonTextId), mOnPositiveClickListener);
    }

    /**
     * A null or empty label keeps the button's current text, but the listener is set in every
     * case, so passing null removes the click handler.
     */
    public void setPositiveButton(String mPositiveButtonText, PositiveClickListener mOnPositiveClickListener) {
        if (okButton != null) {
            if (mPositiveButtonText != null && !mPositiveButtonText.equals("")) {
                okButton.setText(mPositiveButtonText);
            }
            okButton.setOnClickListener(mOnPositiveClickListener);
        }
    }

    public void setNegativeButton(NegativeClickListener mOnNegativeClickListener) {
        setNegativeButton(R.string.lq_commonui_dialog_string_cancel_action, mOnNegativeClickListener);
    }

    public void setNegativeButton(int mNegativeButtonTextId, NegativeClickListener mOnNegativeClickListener) {
        setNegativeButton(context.getString(mNegativeButtonTextId), mOnNegativeClickListener);
    }

    /**
     * Unlike the positive button, the label is set even when it is null or empty.
     */
    public void setNegativeButton(String mNegativeButtonText, NegativeClickListener mOnNegativeClickListener) {
        if (cancelButton != null) {
            cancelButton.setText(mNegativeButtonText);
            cancelButton.setOnClickListener(mOnNegativeClickListener);
        }
    }

}
