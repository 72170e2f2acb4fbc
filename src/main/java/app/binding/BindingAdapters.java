package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.obbevel.taponphone.R;

/**
 * The app's own binding adapters, called by the generated bindings of the transaction row and the
 * transaction details screen.
 */
public class BindingAdapters {

    /**
     * Shows the card scheme's logo: card type 1 is Visa, 3 is Mastercard (as in SettlementSummary);
     * other types get a plain card.
     */
    public static void setCardIcon(ImageView view, int cardType) {
        // Any other card type, including unknown ones, gets the plain card icon instead of
        // failing.
        switch (cardType) {
            case 1:
                view.setImageResource(R.drawable.ic_card_visa);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_card_mastercard);
                break;
            default:
                view.setImageResource(R.drawable.ic_card_other);
                break;
        }
    }

    /** Hides the view when the value it shows is missing. */
    public static void gone(View view, String value) {
        // Only null hides the view; an empty string leaves it visible.
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }
}
