package com.obbevel.taponphone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One value line of the transaction details; the binding sets its text.
 */
public class DetailsView extends AppCompatTextView {

    public DetailsView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, which lets the view be declared in XML.
     */
    public DetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
