/*
 * TextView that draws its text in a font loaded from the app's assets, applied right after
 * construction.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCustomFont extends TextView
{
	/**
	 * File name relative to the assets folder root.
	 */
	private static final String POLICE_CUSTOM = "HelveticaNeueMedium.ttf";

	public TextViewCustomFont(Context context)
	{
		super(context);
		definirTypeFace(context);
	}

	public TextViewCustomFont(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		definirTypeFace(context);
	}

	private void definirTypeFace(Context context)
	{
		// A new Typeface is loaded from the assets for each view built.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), POLICE_CUSTOM);
		// Keeps the bold or italic style set earlier, for example from XML.
		int style = Typeface.NORMAL;
		if (getTypeface() != null)
		{
			style = getTypeface().getStyle();
		}
		setTypeface(tf, style);
	}
}
