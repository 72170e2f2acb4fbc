/*
 * Handles the receipt screen's send buttons: after the given FormValidator passes, it builds a
 * ReceiptRequest for the current transaction and asks the view model to send it, by email when
 * kind is 0 and by message for any other kind.
 */
package app.receipt;

import android.view.View;

import app.model.Transaction;
import app.payment.request.ReceiptRequest;
import app.support.FormValidator;
import checks.Checks;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptViewModel;

public final class ValidationClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The validator for the field this button sends to; it is checked on every click before any
     * request is built.
     */
    public final FormValidator validation;
    public final ReceiptActivity activity;

    public ValidationClickListener(FormValidator validation, ReceiptActivity activity, int type) {
        super();

        kind = type;
        this.validation = validation;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Checks.checkNotNullParameter(validation, "$emailValidation");
                Checks.checkNotNullParameter(activity, "this$0");
                if (FormValidator.validate(validation, null, 1)) {
                    ReceiptViewModel emailModel = activity.getViewModel();
                    Transaction emailTransaction = activity.getViewModel().getTransaction().getValue();
                    String emailTransactionId;
                    // A missing transaction and a missing id both end as a null id given to
                    // Checks.checkNotNull before the request is built.
                    if (emailTransaction != null) {
                        emailTransactionId = emailTransaction.getId();
                    } else {
                        emailTransactionId = null;
                    }
                    Checks.checkNotNull(emailTransactionId);
                    // The email request fills the email slot and leaves the phone slot null; the
                    // message branch below mirrors this with the phone number.
                    emailModel.sendReceipt(activity, new ReceiptRequest(emailTransactionId, null, activity.getViewModel().getEmail().getValue(), 0, 0, 26), activity);
                }
                break;
            default:
                Checks.checkNotNullParameter(validation, "$messageValidation");
                Checks.checkNotNullParameter(activity, "this$0");
                // When validation fails the click does nothing further.
                if (FormValidator.validate(validation, null, 1)) {
                    ReceiptViewModel messageModel = activity.getViewModel();
                    Transaction messageTransaction = activity.getViewModel().getTransaction().getValue();
                    String messageTransactionId;
                    if (messageTransaction != null) {
                        messageTransactionId = messageTransaction.getId();
                    } else {
                        messageTransactionId = null;
                    }
                    Checks.checkNotNull(messageTransactionId);
                    messageModel.sendReceipt(activity, new ReceiptRequest(messageTransactionId, activity.getViewModel().getPhone().getValue(), null, 0, 0, 28), activity);
                }
                break;
        }
    }
}
