/*
 * Two final switches, collectReports and collectAnrs, both set in the constructor and fixed after
 * that.
 */
package app.paymentconfig;

public class Flags {

    public Flags(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }

    public final boolean collectReports, collectAnrs;
}
