/*
 * WebView that rewrites move events before passing them to the normal WebView touch handling;
 * every other action goes through unchanged.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebDon extends WebView
{

	private float xDown;

	public WebDon(Context context)
	{
		super(context);
	}

	public WebDon(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WebDon(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		/*
		 * Pendant un ACTION_MOVE, l'abscisse est figée sur celle de l'ACTION_DOWN afin de ne garder
		 * que le défilement vertical.
		 */
		MotionEvent enventFake = event;

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				// Kept in a field so later move events of the same gesture can reuse it.
				xDown = event.getX();
				break;
			case MotionEvent.ACTION_MOVE :
				// Copies times, action, y and meta state with x replaced: a press at x=120 then a
				// move to (180, 400) reaches the WebView as (120, 400).
				enventFake = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), xDown, event.getY(), event.getMetaState());
				break;
		}

		return super.onTouchEvent(enventFake);
	}
}
