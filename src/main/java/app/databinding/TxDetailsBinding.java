/*
 * Abstract base for a transaction-details binding. It keeps eight views, among them back, receipt,
 * sign and void buttons and an amount text, as public final fields set once by the constructor. It
 * also declares a CurrencyFormatter variable and a view model variable. A concrete subclass must
 * implement the two abstract setters that supply these variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import util.CurrencyFormatter;
import com.obbevel.taponphone.ui.details.TxDetailsViewModel;

public abstract class TxDetailsBinding extends ViewDataBinding {

    public final ImageView buttonBack;
    public final AppCompatButton buttonReceipt;
    public final AppCompatButton buttonSign;
    public final AppCompatButton buttonVoid;
    public final LinearLayout cardDetails;
    public final ConstraintLayout container;
    public final RelativeLayout curveTitleView;
    public final TextView textAmount;
    /**
     * Public and non-final; the abstract setters are where a subclass assigns these two variables.
     */
    public CurrencyFormatter mConsts;
    public TxDetailsViewModel mViewmodel;

    /**
     * Views arrive positionally, so a subclass must pass them in this parameter order.
     * _localFieldCount sizes the observed-field slots in the base ViewDataBinding.
     */
    public TxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView buttonBack
        , AppCompatButton buttonReceipt
        , AppCompatButton buttonSign
        , AppCompatButton buttonVoid
        , LinearLayout cardDetails
        , ConstraintLayout container
        , RelativeLayout curveTitleView
        , TextView textAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonReceipt = buttonReceipt;
        this.buttonSign = buttonSign;
        this.buttonVoid = buttonVoid;
        this.cardDetails = cardDetails;
        this.container = container;
        this.curveTitleView = curveTitleView;
        this.textAmount = textAmount;
    }

    public abstract void setConsts(CurrencyFormatter Consts);

    public abstract void setViewmodel(TxDetailsViewModel Viewmodel);

}
