/*
 * Abstract base for the signature screen's binding. Its constructor receives views that were
 * already located and stores them in public final fields. It also declares the two layout
 * variables, mConsts and mViewmodel. SignatureActivityBinding implements the two setters so that
 * each stores its value, marks a dirty bit and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import util.CurrencyFormatter;
import com.obbevel.taponphone.ui.signature.SignatureViewModel;
import com.obbevel.taponphone.ui.widget.DrawingArea;

public abstract class SignatureBinding extends ViewDataBinding {

    public final AppCompatButton buttonClear;
    public final AppCompatButton buttonSave;
    public final DrawingArea drawingArea;
    public final RelativeLayout layoutSignatureBottom;
    public final RelativeLayout layoutSignaturePad;
    public final RelativeLayout layoutTop;
    public final TextView textSignaturePlaceholder;
    public final TextView textSignatureText;
    /**
     * Written by setConsts() and read once at the start of each executeBindings() pass. A direct
     * write sets no dirty bit, so the setter is what makes a change reach the screen.
     */
    public CurrencyFormatter mConsts;
    /**
     * Set by setViewmodel(); its transaction LiveData is what the subclass observes.
     */
    public SignatureViewModel mViewmodel;

    /**
     * The view parameters are positional, and SignatureActivityBinding passes its bindings slots
     * in exactly this order. _localFieldCount, which is 1 there, sizes the base class's
     * observed-field slots.
     */
    public SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonClear
        , AppCompatButton buttonSave
        , DrawingArea drawingArea
        , RelativeLayout layoutSignatureBottom
        , RelativeLayout layoutSignaturePad
        , RelativeLayout layoutTop
        , TextView textSignaturePlaceholder
        , TextView textSignatureText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClear = buttonClear;
        this.buttonSave = buttonSave;
        this.drawingArea = drawingArea;
        this.layoutSignatureBottom = layoutSignatureBottom;
        this.layoutSignaturePad = layoutSignaturePad;
        this.layoutTop = layoutTop;
        this.textSignaturePlaceholder = textSignaturePlaceholder;
        this.textSignatureText = textSignatureText;
    }

    /**
     * The implementation stores the formatter, sets bit 0x2 and requests a rebind.
     */
    public abstract void setConsts(CurrencyFormatter Consts);

    /**
     * The implementation stores the view model, sets bit 0x4 and requests a rebind.
     */
    public abstract void setViewmodel(SignatureViewModel Viewmodel);

}
