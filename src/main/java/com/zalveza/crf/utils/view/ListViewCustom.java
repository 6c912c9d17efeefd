/*
 * ListView that turns off the overscroll effect when the platform offers setOverScrollMode,
 * looking the method up by reflection so the class still loads where it is absent. The one- and
 * two-argument constructors call this; the three-argument one does not.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ListViewCustom extends ListView
{

    public ListViewCustom(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ListViewCustom(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        compatibilitySetOverScroll();
    }

    public ListViewCustom(Context context)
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
            // getMethod throws NoSuchMethodException on platforms without the method, which lands
            // in the outer catch and leaves the list unchanged.
            Method mListView_SetOverScroll = ListView.class.getMethod("setOverScrollMode", int.class);
            if (mListView_SetOverScroll != null)
            {
                // désactive l'effet de surdéfilement
                try
                {
                    // An exception thrown inside setOverScrollMode arrives wrapped and is rethrown
                    // unchecked with its original cause.
                    mListView_SetOverScroll.invoke(this, View.OVER_SCROLL_NEVER);
                }
                catch (InvocationTargetException ite)
                {
                    /**
                     * Ceci n'est pas Sensé jamais se produit.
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
