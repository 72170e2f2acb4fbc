/*
 * Holds typed references to every view with an id on the amount-entry screen, plus the
 * CymeRoViewModel variable that the screen's layout binds to. A concrete subclass locates the
 * views, passes them up through the constructor once, and implements setViewmodel to store the
 * model and schedule a rebind. Callers read the public final view fields directly instead of
 * looking views up by id, and those fields keep the same view for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.cymero.CymeRoViewModel;

public abstract class CymeRoBinding extends ViewDataBinding {

    /**
     * Holds the last value given to setViewmodel and may be null. In that case the subclass's
     * rebind hides the order-tracking row and clears its text.
     */
    public CymeRoViewModel mViewmodel;
    /**
     * _localFieldCount goes unchanged to the base class, which uses it as the number of observable
     * fields the subclass tracks. Each view argument is stored unchanged in the final field of the
     * same name, so the argument order must match the order in which the subclass passes its
     * located views.
     */
    public CymeRoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView buttonBack
        , android.widget.ImageView buttonHelp
        , android.widget.RelativeLayout curveTitleView
        , android.widget.ImageView iconOrderTracking
        , android.widget.LinearLayout keypad
        , android.widget.LinearLayout layoutAmount
        , android.widget.RelativeLayout layoutKey0
        , android.widget.RelativeLayout layoutKey00
        , android.widget.RelativeLayout layoutKey1
        , android.widget.RelativeLayout layoutKey2
        , android.widget.RelativeLayout layoutKey3
        , android.widget.RelativeLayout layoutKey4
        , android.widget.RelativeLayout layoutKey5
        , android.widget.RelativeLayout layoutKey6
        , android.widget.RelativeLayout layoutKey7
        , android.widget.RelativeLayout layoutKey8
        , android.widget.RelativeLayout layoutKey9
        , android.widget.RelativeLayout layoutKeyBack
        , android.widget.LinearLayout layoutOrderTracking
        , android.widget.RelativeLayout layoutSale
        , android.widget.TextView textAmount
        , android.widget.TextView textCurrency
        , android.widget.TextView textOrderTracking
        , android.widget.TextView textOrderTrackingLabel
        , android.widget.TextView txtGenerateQR
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonHelp = buttonHelp;
        this.curveTitleView = curveTitleView;
        this.iconOrderTracking = iconOrderTracking;
        this.keypad = keypad;
        this.layoutAmount = layoutAmount;
        this.layoutKey0 = layoutKey0;
        this.layoutKey00 = layoutKey00;
        this.layoutKey1 = layoutKey1;
        this.layoutKey2 = layoutKey2;
        this.layoutKey3 = layoutKey3;
        this.layoutKey4 = layoutKey4;
        this.layoutKey5 = layoutKey5;
        this.layoutKey6 = layoutKey6;
        this.layoutKey7 = layoutKey7;
        this.layoutKey8 = layoutKey8;
        this.layoutKey9 = layoutKey9;
        this.layoutKeyBack = layoutKeyBack;
        this.layoutOrderTracking = layoutOrderTracking;
        this.layoutSale = layoutSale;
        this.textAmount = textAmount;
        this.textCurrency = textCurrency;
        this.textOrderTracking = textOrderTracking;
        this.textOrderTrackingLabel = textOrderTrackingLabel;
        this.txtGenerateQR = txtGenerateQR;
    }

    /**
     * An implementation must store the model in mViewmodel and mark the binding dirty. Nothing in
     * this class refreshes the views by itself.
     */
    public abstract void setViewmodel(CymeRoViewModel Viewmodel);

    /**
     * Each view field below is assigned once, in the constructor. Nothing here checks the
     * arguments for null.
     */
    public final android.widget.ImageView buttonBack;
    public final android.widget.ImageView buttonHelp;
    public final android.widget.RelativeLayout curveTitleView;
    public final android.widget.ImageView iconOrderTracking;
    public final android.widget.LinearLayout keypad;
    public final android.widget.LinearLayout layoutAmount;
    /**
     * The keypad key containers follow: one per digit, plus the double-zero and back keys. The
     * subclass binds none of them to data.
     */
    public final android.widget.RelativeLayout layoutKey0;
    public final android.widget.RelativeLayout layoutKey00;
    public final android.widget.RelativeLayout layoutKey1;
    public final android.widget.RelativeLayout layoutKey2;
    public final android.widget.RelativeLayout layoutKey3;
    public final android.widget.RelativeLayout layoutKey4;
    public final android.widget.RelativeLayout layoutKey5;
    public final android.widget.RelativeLayout layoutKey6;
    public final android.widget.RelativeLayout layoutKey7;
    public final android.widget.RelativeLayout layoutKey8;
    public final android.widget.RelativeLayout layoutKey9;
    public final android.widget.RelativeLayout layoutKeyBack;
    /**
     * layoutOrderTracking and textOrderTracking are the only views here whose state the subclass
     * changes during a rebind.
     */
    public final android.widget.LinearLayout layoutOrderTracking;
    public final android.widget.RelativeLayout layoutSale;
    public final android.widget.TextView textAmount;
    public final android.widget.TextView textCurrency;
    public final android.widget.TextView textOrderTracking;
    public final android.widget.TextView textOrderTrackingLabel;
    public final android.widget.TextView txtGenerateQR;
}
