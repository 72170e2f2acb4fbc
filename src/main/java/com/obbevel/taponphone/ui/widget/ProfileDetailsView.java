package com.obbevel.taponphone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One value line of the profile screen; the binding sets its text.
 */
public class ProfileDetailsView extends AppCompatTextView {

    public ProfileDetailsView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, which lets the view be declared in XML.
     */
    public ProfileDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
