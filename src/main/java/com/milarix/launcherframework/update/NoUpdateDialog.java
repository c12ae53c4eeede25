/*
 * A dialog with no buttons that shows itself when it is built, inflating noupdate_dialog_layout
 * and binding its head, title and content views in onCreate. The overridden show() ignores further
 * calls while it is already visible.
 */
package com.milarix.launcherframework.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.launcherframework.R;

/**
 * <br>功能简述:无更新提示对话框
 */
public class NoUpdateDialog extends Dialog
{
	private Context context;
	
	private RelativeLayout headLayout;
	
	private TextView titleText;
	
	private TextView contentText;
	
	public NoUpdateDialog(Context context , int style)
	{
		super(context, style);
		this.context = context;
		// Showing the dialog makes Android run onCreate, so the views are bound once the
		// constructor returns.
		super.show();
	}

	@Override
	public void show()
	{
		// Guards against showing twice when a caller calls show() after the constructor has
		// already shown it.
		if(!isShowing())
		{
			super.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//设置布局
		this.setContentView(R.layout.noupdate_dialog_layout);
		//标题背景
		this.headLayout = (RelativeLayout)this.findViewById(R.id.lq_commonui_dialog_head);
		//标题
		this.titleText = (TextView)this.findViewById(R.id.lq_commonui_dialog_title_text);
		//提示消息
		this.contentText = (TextView)this.findViewById(R.id.lq_commonui_dialog_content);
	}
	
}
