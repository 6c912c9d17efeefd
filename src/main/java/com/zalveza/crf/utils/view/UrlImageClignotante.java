/*
 * Image view that blinks once a second between the downloaded image, or the loading placeholder
 * while none has arrived, and a pictogram chosen by pictoAttention. A Timer thread flips the
 * inherited sentinelle flag and sends a message code to a Handler, which changes the image on the
 * thread that built the view. Blinking starts at construction when pictoAttention is 0 or more and
 * lasts until arreterTimer is called.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.atomic.Descriptif;

import java.util.Timer;
import java.util.TimerTask;

public class UrlImageClignotante extends ImageUrlCacheView
{
	private int idBackground;
	
	/**
	 * cet attribut définit si l'image de fond :
	 * 	- clignotera sur le picto attention (si 0)
	 * 	- clignotera sur le picto voir (si 1)
	 */
	public int pictoAttention = -1;
	
	private Timer timer;

	public UrlImageClignotante(Context context, int picto)
	{
		super(context);
		init(context, null, picto);
	}

	public UrlImageClignotante(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, -1);
	}

	private void init(Context context, AttributeSet attrs, int picto)
	{
		if (attrs == null)
		{
			pictoAttention = picto;
		}
		else
		{
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageUrlCacheView);
			// Reads index 0 of the ImageUrlCacheView styleable; when the attribute is absent,
			// picto (-1 here) keeps the view from blinking.
			pictoAttention = typedArray.getInt(0, picto);
			typedArray.recycle();
		}
		lancerTimer();
	}

	public void arreterTimer()
	{
		if (timer != null)
		{
			timer.cancel();
		}
	}

	public void lancerTimer()
	{
		if (pictoAttention > -1)
		{
			switch (pictoAttention)
			{
				case Descriptif.PICTO_ATTENTION :
					idBackground = R.drawable.picto_attention;
					break;
				case Descriptif.PICTO_VOIR :
					idBackground = R.drawable.picto_voir;
					break;
			}

			timer = new Timer();
			// Runs at once, then every 1000 ms; the first tick sets sentinelle to true, so the
			// image shows before the pictogram.
			timer.schedule(new Clignoter(), 0, 1000);
		}

	}

	private class Clignoter extends TimerTask
	{
		@Override
		public void run()
		{
			sentinelle = !sentinelle;
			if (sentinelle)
			{
				if (bitmapDrawable != null)
				{
					clignotageHdl.sendEmptyMessage(0);
				}
				else
				{
					clignotageHdl.sendEmptyMessage(1);
				}
			}
			else
			{
				clignotageHdl.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Bound to the Looper of the thread that constructs the view; codes are 0 for the image, 1 for
	 * the placeholder and 2 for the pictogram.
	 */
	private final Handler clignotageHdl = new Handler()
	{
		@Override
		public void handleMessage(Message pMsg)
		{
			switch (pMsg.what)
			{
				case 0 :
					setImageDrawable(bitmapDrawable);
					break;
				case 1 :
					setImageResource(R.drawable.chargement_grand);
					break;
				case 2 :
					setImageResource(idBackground);
					break;
			}
		}
	};
}
