/*
 * Immutable holder pairing a primary billing binding with its secondary data. Both fields are set
 * once and are not null-checked.
 */
package app.pairs;

import app.billing.BillSwitchPlainBaseBinding;
import app.billing.SecondaryData;

public final class ServicePair {
    public final BillSwitchPlainBaseBinding primary;
    public final SecondaryData secondary;

    public ServicePair(BillSwitchPlainBaseBinding primary, SecondaryData secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
