/*
 * Declares the sixteen views of a receipt screen and one ReceiptViewModel variable. The
 * constructor hands bindingComponent, root and localFieldCount to ViewDataBinding and then stores
 * each view it is given, so a subclass must pass the views in exactly the parameter order. The
 * views are final and set once; only the viewmodel can change, through the abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.receipt.ReceiptViewModel;

public abstract class ReceiptBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView buttonBack;
    public final androidx.appcompat.widget.AppCompatButton buttonSendEmail;
    public final androidx.appcompat.widget.AppCompatButton buttonSendMessage;
    public final android.widget.LinearLayout container;
    public final android.widget.RelativeLayout curveTitleView;
    public final android.widget.EditText edittextEmail;
    public final android.widget.EditText edittextMessage;
    /**
     * A ConstraintLayout Guideline is a positioning anchor with no visible content. It is held
     * here like any other resolved view.
     */
    public final androidx.constraintlayout.widget.Guideline guideline1;
    public final android.widget.ImageView imageview1;
    public final android.widget.RelativeLayout layoutEmail;
    public final android.widget.RelativeLayout layoutEmailEdit;
    public final android.widget.RelativeLayout layoutMessage;
    public final android.widget.RelativeLayout layoutNoreceipt;
    public final android.widget.RelativeLayout layoutPrint;
    public final android.widget.RelativeLayout layoutSmsEdit;
    public final android.widget.TextView textMessage;
    // variables
    public ReceiptViewModel mViewmodel;

    /**
     * The base class is set up first. The sixteen view parameters are then stored exactly as
     * given, in this order, each into the field of the same name.
     */
    public ReceiptBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView buttonBack
        , androidx.appcompat.widget.AppCompatButton buttonSendEmail
        , androidx.appcompat.widget.AppCompatButton buttonSendMessage
        , android.widget.LinearLayout container
        , android.widget.RelativeLayout curveTitleView
        , android.widget.EditText edittextEmail
        , android.widget.EditText edittextMessage
        , androidx.constraintlayout.widget.Guideline guideline1
        , android.widget.ImageView imageview1
        , android.widget.RelativeLayout layoutEmail
        , android.widget.RelativeLayout layoutEmailEdit
        , android.widget.RelativeLayout layoutMessage
        , android.widget.RelativeLayout layoutNoreceipt
        , android.widget.RelativeLayout layoutPrint
        , android.widget.RelativeLayout layoutSmsEdit
        , android.widget.TextView textMessage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSendEmail = buttonSendEmail;
        this.buttonSendMessage = buttonSendMessage;
        this.container = container;
        this.curveTitleView = curveTitleView;
        this.edittextEmail = edittextEmail;
        this.edittextMessage = edittextMessage;
        this.guideline1 = guideline1;
        this.imageview1 = imageview1;
        this.layoutEmail = layoutEmail;
        this.layoutEmailEdit = layoutEmailEdit;
        this.layoutMessage = layoutMessage;
        this.layoutNoreceipt = layoutNoreceipt;
        this.layoutPrint = layoutPrint;
        this.layoutSmsEdit = layoutSmsEdit;
        this.textMessage = textMessage;
    }
    /**
     * Each subclass decides how a new viewmodel is stored and which bound views it marks for
     * rebinding.
     */
    public abstract void setViewmodel(ReceiptViewModel Viewmodel);

}
