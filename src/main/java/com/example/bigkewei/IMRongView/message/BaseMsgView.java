/*
 * Abstract RelativeLayout base for chat message views, where each subclass builds its own child
 * views and fills them from a MessageContent passed to setContent.
 */
package com.example.bigkewei.IMRongView.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * 
* @ClassName: BaseMsgView
* @Description:基类
 */
public abstract class  BaseMsgView extends RelativeLayout
{

	public BaseMsgView(Context context) {
		super(context);
	}
	
	/**
	 * Subclasses decide how the given content is shown.
	 */
	public abstract void setContent(MessageContent content);
	
}
