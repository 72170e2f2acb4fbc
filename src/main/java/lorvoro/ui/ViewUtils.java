/*
 * Static helpers for blank-string tests, a device-model check and applying an asset font through a
 * whole view tree.
 */
package lorvoro.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {


    /**
     * Blank counts as empty: null, "" and "   " all give true.
     */
    public static boolean isEmpty(String value)
    {
        if(value!=null)
        {
            return value.trim().isEmpty();
        }
        return  true;
    }

    public static boolean isWposDevice() {
        // Case-sensitive substring match on the device model name.
        return (Build.MODEL.contains("WPOS"));
    }

    /**
     * Exact negation of isEmpty, e.g. null gives false.
     */
    public static boolean isNotEmpty(String value)
    {
        if(value!=null)
        {
            return !value.trim().isEmpty();
        }
        return  false;
    }

    /**
     * Walks each given view depth-first; groups are only descended into, and each TextView leaf,
     * buttons and edit texts included, gets a freshly loaded typeface.
     */
    public static void setFontRecursive(final Context context, View... v) {


        try {
            for (int i = 0; i < v.length; i++) {
                View child = v[i];

                if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    for (int j = 0; j < group.getChildCount(); j++) {
                        setFontRecursive(context, group.getChildAt(j));
                    }
                } else if (child instanceof TextView) {
                    ((TextView) child).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iskpota.ttf"));
                }


            }
        }catch (Exception e)
        {
            // A failure such as a missing font asset is logged and ends the rest of the loop at
            // that level.
            e.printStackTrace();
        }

    }
}
