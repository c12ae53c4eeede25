/*
 * An update prompt that shows itself when it is built, binds its views in onCreate and dismisses
 * itself on cancel. Because onCreate has already run by the time the constructor returns,
 * setContent and setOkClickListener can be called right after construction. The confirm action is
 * left to the caller through ConfirmClickListener.
 */
package com.milarix.launcherframework.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.launcherframework.R;

/**
 * <br>功能简述:对话框
 */
public class UpdateDialog extends Dialog
{
	private Context context;
	private RelativeLayout headLayout;
	private TextView titleText;
	private TextView contentText;
	private Button okButton;
	private Button cancelButton;
	
	public UpdateDialog(Context context , int style)
	{
		super(context, style);
		this.context = context;
		// Showing here runs onCreate, which binds okButton and contentText before any setter can
		// use them.
		super.show();
	}

	@Override
	public void show()
	{
		if(!isShowing())
		{
			super.show();
		}
	}
	
	/**
	 * <br>功能简述: 设置要显示的文本信息
	 * @param content 更新日志
	 */
	public void setContent(String content)
	{
		// Null or empty text keeps whatever the layout already shows.
		if(!TextUtils.isEmpty(content))
		{
			contentText.setText(content);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//设置布局
		this.setContentView(R.layout.update_dialog_layout);
		//确认按钮
		this.okButton = (Button)findViewById(R.id.lq_commonui_dialog_button_ok);
		//取消按钮
		this.cancelButton = (Button)findViewById(R.id.lq_commonui_dialog_button_cancel);
		//标题背景
		this.headLayout = (RelativeLayout)this.findViewById(R.id.lq_commonui_dialog_head);
		//标题
		this.titleText = (TextView)this.findViewById(R.id.lq_commonui_dialog_title_text);
		//提示消息
		this.contentText = (TextView)this.findViewById(R.id.lq_commonui_dialog_content);
		
		//取消
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel only closes the dialog; nothing is reported back to the caller.
				dismiss();
			}
		});
	}
	
	public void setOkClickListener(ConfirmClickListener mOnPositiveClickListener)
	{
		// If called before onCreate has bound the button, the listener is dropped without error.
		if (this.okButton != null)
		{
			this.okButton.setOnClickListener(mOnPositiveClickListener);
		}
	}
	
	/**
	 * Adds no methods; it only gives the confirm listener its own type.
	 */
	public interface ConfirmClickListener extends View.OnClickListener
	{ }
	
}
