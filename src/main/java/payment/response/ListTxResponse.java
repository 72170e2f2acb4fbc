/*
 * Holds a list of transactions plus a count. The list field reads either the "liOpenTxArray" or
 * the "liClosedTxArray" JSON key, so one class serves both kinds of listing.
 */
package payment.response;

import java.util.List;

import app.model.Transaction;
import com.google.gson.annotations.SerializedName;
import checks.Checks;

public final class ListTxResponse {
    private int count;
    /**
     * Gson accepts the alternate name as well as the primary one when mapping this field.
     */
    @SerializedName(value = "liOpenTxArray", alternate = "liClosedTxArray")
    private List<Transaction> array;

    public final List<Transaction> getArray() {
        return this.array;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ListTxResponse)) return false;
        ListTxResponse response = (ListTxResponse) obj;
        if (response.count != this.count) return false;
        if (!Checks.equal(response.array, this.array)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The count is scaled by 31 and the list's hash is added. That hash depends on element
        // order and on each Transaction's hashCode.
        return (this.count * 31) + this.array.hashCode();
    }

    @Override
    public String toString() {
        return "ListTxResponse(count=" + this.count + ", array=" + this.array + ')';
    }
}
