/*
 * Abstract base that stores the transactions screen's six views as public final fields and
 * declares the view model variable that a subclass's setViewmodel() fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.ui.transactions.TransactionsViewModel;

public abstract class TransactionsBinding extends ViewDataBinding {

    public final ImageView buttonBack;
    public final RelativeLayout curveTitleView;
    public final ImageView imageView8;
    public final RecyclerView recyclerView;
    public final TextView textMessage;
    public final TextView textTitle;
    /**
     * Public and mutable. TransactionsActivityBinding.setViewmodel() assigns it directly, and no
     * binding code reads it.
     */
    public TransactionsViewModel mViewmodel;

    /**
     * The view parameters are positional; TransactionsActivityBinding passes slots 2, 1, 4, 5, 6
     * and 3 in this order.
     */
    public TransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView buttonBack
        , RelativeLayout curveTitleView
        , ImageView imageView8
        , RecyclerView recyclerView
        , TextView textMessage
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.curveTitleView = curveTitleView;
        this.imageView8 = imageView8;
        this.recyclerView = recyclerView;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    public abstract void setViewmodel(TransactionsViewModel Viewmodel);

}
