package com.bf.aabaSgzj;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The activity's root layout: holds the canvas view and, above it, the GL view.
 */
public class MyFrameLayout extends FrameLayout
{
	public MyFrameLayout(Context context){
		super(context);
	}
}
