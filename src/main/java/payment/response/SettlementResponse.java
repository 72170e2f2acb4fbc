/*
 * Holds settlement totals: the number of sales and their summed amount. Both getters are
 * read-only. equals and hashCode cover both fields.
 */
package payment.response;

import checks.Checks;

public final class SettlementResponse {
    private int totalSales;
    private double totalSalesAmount;

    public final int getTotalSales() {
        return totalSales;
    }

    public final double getTotalSalesAmount() {
        return totalSalesAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SettlementResponse)) {
            return false;
        }

        SettlementResponse it = (SettlementResponse) o;
        if (this.totalSales != it.totalSales) {
            return false;
        }
        // Both amounts are boxed to Double before being compared through Checks.equal.
        if (!Checks.equal(Double.valueOf(this.totalSalesAmount), Double.valueOf(it.totalSalesAmount))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The count is multiplied by 31, and the amount is folded the way Double.hashCode does it.
        // For example, totalSales 2 with amount 0.0 gives 62 + 0 = 62.
        int totalSalesHash = totalSales * 31;
        long doubleBits = Double.doubleToLongBits(this.totalSalesAmount);
        return totalSalesHash + ((int) (doubleBits ^ (doubleBits >>> 32)));
    }

    @Override
    public String toString() {
        return "SettlementResponse(totalSales=" + this.totalSales + ", totalSalesAmount=" + this.totalSalesAmount + ')';
    }
}
