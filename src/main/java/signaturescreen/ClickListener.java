package signaturescreen;

import android.view.View;
import android.widget.Toast;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.signature.SignatureActivity;
import com.obbevel.taponphone.ui.widget.DrawingArea;

import app.databinding.SignatureBinding;
import app.model.Transaction;
import app.payment.request.SignatureRequest;
import checks.Checks;

/**
 * Signature screen buttons: kind 0 clears the pad, any other kind sends the drawn signature for
 * the transaction.
 */
public final class ClickListener implements View.OnClickListener {
    public final SignatureActivity activity;
    public final int kind;

    public ClickListener(SignatureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SignatureBinding binding = (SignatureBinding) activity.getBinding();
        DrawingArea drawingArea = binding.drawingArea;
        // Clearing brings the placeholder back, which TouchListener hid at the first stroke.
        if (kind == 0) {
            drawingArea.clear();
            binding.textSignaturePlaceholder.setVisibility(View.VISIBLE);
            return;
        }
        // An empty pad sends nothing; the user is only prompted to sign.
        if (drawingArea.isEmpty()) {
            Toast.makeText(activity, R.string.sign_here, Toast.LENGTH_SHORT).show();
            return;
        }
        Transaction transaction = activity.getViewModel().getTransaction().getValue();
        Checks.checkNotNull(transaction);
        // The drawing goes as Base64 text together with the transaction's id.
        SignatureRequest request = new SignatureRequest(transaction.getId(), drawingArea.toBase64(), 0);
        SignatureCallsKt.sendSignature(activity.getViewModel(), activity, request, activity);
    }
}
