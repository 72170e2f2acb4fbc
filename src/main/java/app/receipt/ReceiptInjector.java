/*
 * Component interface whose inject method BaseActivity calls once, passing itself cast to
 * ReceiptActivity.
 */
package app.receipt;

import com.obbevel.taponphone.ui.receipt.ReceiptActivity;

public interface ReceiptInjector {

    void inject(ReceiptActivity activity);
}
