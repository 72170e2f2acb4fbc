/*
 * Holds settlement summaries read from the "sales_summary" key, storing and returning the given
 * list without copying it.
 */
package payment.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.model.Settlement;

public final class SettlementList {
    @SerializedName("sales_summary")
    private final List<Settlement> summaryList;

    public SettlementList(List<Settlement> summaryList) {
        this.summaryList = summaryList;
    }

    public final List<Settlement> getSummaryList() {
        return summaryList;
    }
}
