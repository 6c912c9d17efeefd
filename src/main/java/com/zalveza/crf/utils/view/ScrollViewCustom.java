package com.zalveza.crf.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ScrollView with the over-scroll effect turned off where the platform offers it. Both
 * constructors apply this.
 */
public class ScrollViewCustom extends ScrollView
{

	public ScrollViewCustom(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		compatibilitySetOverScroll();
	}

	public ScrollViewCustom(Context context)
	{
		super(context);
		compatibilitySetOverScroll();
	}

	private void compatibilitySetOverScroll()
	{

		/*
		 * On utilise le systéme de réflexivité pour appeler la méthode setOverScrollMode si elle existe.
		 */
		try
		{
			// When the method is absent, NoSuchMethodException is caught below and default
			// scrolling stays.
			Method mScrollView_SetOverScroll = ScrollView.class.getMethod("setOverScrollMode", int.class);
			if (mScrollView_SetOverScroll != null)
			{
				// désactive l'effet de surdéfilement
				try
				{
					// An exception thrown inside setOverScrollMode is rethrown unchecked with its
					// original cause.
					mScrollView_SetOverScroll.invoke(this, View.OVER_SCROLL_NEVER);
				}
				catch (InvocationTargetException ite)
				{
					/**
					 * Ceci n'est pas Sensé jamais se produit
					 */
					throw new RuntimeException(ite.getCause());
				}
				catch (IllegalAccessException ie)
				{
					System.err.println("unexpected " + ie);
				}
			}
		}
		catch (NoSuchMethodException e)
		{
			// Méthode absente : rien à faire
		}
	}

}
