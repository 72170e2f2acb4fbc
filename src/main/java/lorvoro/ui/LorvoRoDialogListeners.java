package lorvoro.ui;

/**
 * Listeners of the wallet's input helpers.
 */
public class LorvoRoDialogListeners {

    /** Told when an amount typed into a DecimalInputFilter field goes over its maximum. */
    public interface Callback {
        /**
         * Receives the filter's max. The edit that went over it is refused.
         */
        void onMaxExceeded(double max);
    }
}
