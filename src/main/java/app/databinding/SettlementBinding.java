/*
 * Holds typed references to the settlement screen's views, plus the two variables its layout
 * binds: a CurrencyFormatter and a SettlementViewModel. A subclass locates the views and passes
 * them through the constructor once, and it implements the two abstract setters. Counts and
 * amounts sit in separate text views for each group and for the total, so each one is reached
 * through its own field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.settlement.SettlementViewModel;
import util.CurrencyFormatter;

public abstract class SettlementBinding extends ViewDataBinding {

    /**
     * Set through setConsts. Nothing in this class reads it.
     */
    public CurrencyFormatter mConsts;
    /**
     * Set through setViewmodel and may be null until a model is bound.
     */
    public SettlementViewModel mViewmodel;
    /**
     * Passes _localFieldCount unchanged to the base class and stores each view argument in the
     * final field of the same name. The subclass must pass the views in this exact order.
     */
    public SettlementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView buttonBack
        , androidx.appcompat.widget.AppCompatButton buttonSettle
        , android.widget.LinearLayout cardDetails
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.RelativeLayout curveTitleView
        , android.widget.ImageView imageView8
        , android.widget.ProgressBar progressCircular
        , android.widget.TextView textMasterAmount
        , android.widget.TextView textMasterCount
        , android.widget.TextView textTotalAmount
        , android.widget.TextView textTotalCount
        , android.widget.TextView textVisaAmount
        , android.widget.TextView textVisaCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSettle = buttonSettle;
        this.cardDetails = cardDetails;
        this.container = container;
        this.curveTitleView = curveTitleView;
        this.imageView8 = imageView8;
        this.progressCircular = progressCircular;
        this.textMasterAmount = textMasterAmount;
        this.textMasterCount = textMasterCount;
        this.textTotalAmount = textTotalAmount;
        this.textTotalCount = textTotalCount;
        this.textVisaAmount = textVisaAmount;
        this.textVisaCount = textVisaCount;
    }

    /**
     * Both setters are abstract, so storing the value and refreshing the bound views is left to
     * the subclass.
     */
    public abstract void setConsts(CurrencyFormatter Consts);

    public abstract void setViewmodel(SettlementViewModel Viewmodel);

    public final android.widget.ImageView buttonBack;
    public final androidx.appcompat.widget.AppCompatButton buttonSettle;
    public final android.widget.LinearLayout cardDetails;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.RelativeLayout curveTitleView;
    public final android.widget.ImageView imageView8;
    public final android.widget.ProgressBar progressCircular;
    /**
     * The text views below come in count and amount pairs: one pair per group, plus a total pair.
     */
    public final android.widget.TextView textMasterAmount;
    public final android.widget.TextView textMasterCount;
    public final android.widget.TextView textTotalAmount;
    public final android.widget.TextView textTotalCount;
    public final android.widget.TextView textVisaAmount;
    public final android.widget.TextView textVisaCount;
}
