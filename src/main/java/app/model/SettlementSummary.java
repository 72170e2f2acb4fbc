/*
 * Reduces a settlement list to per-card totals once, at construction; there are no setters, so the
 * six counts and amounts stay fixed afterwards and are read through getters.
 */
package app.model;

import payment.response.SettlementList;

public final class SettlementSummary {
    private int totalCount;
    private double totalAmount;

    private int masterCount;
    private double masterAmount;

    private int visaCount;
    private double visaAmount;

    public final double getMasterAmount() {
        return masterAmount;
    }

    public final int getMasterCount() {
        return masterCount;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final double getVisaAmount() {
        return visaAmount;
    }

    public final int getVisaCount() {
        return visaCount;
    }

    /**
     * Counters start at zero, so an empty list gives all zeros; e.g. rows (type 1, count 2, 10.0),
     * (type 3, count 1, 5.0), (type 2, count 4, 20.0) give totals 7 and 35.0, Visa 2 and 10.0,
     * Mastercard 1 and 5.0.
     */
    public SettlementSummary(SettlementList list) {
        for (Settlement settlement : list.getSummaryList()) {
            totalCount += settlement.getCount();
            totalAmount += settlement.getAmount();
            // Card type 1 is Visa, 3 is Mastercard; other types only count towards the totals.
            switch (settlement.getCardType()) {
                case 1:
                    visaCount += settlement.getCount();
                    visaAmount += settlement.getAmount();
                    break;
                case 3:
                    masterCount += settlement.getCount();
                    masterAmount += settlement.getAmount();
                    break;
            }
        }
    }
}
