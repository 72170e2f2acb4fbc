package app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Transaction record; arr nests more TransactionDetail items under the "Arr" JSON key, so lists
 * reuse this type.
 */
public class TransactionDetail implements Serializable {

    @z5.a_2
    public String txnrrn;

    @z5.a_2
    public String billno;

    @z5.a_2
    public String mobileno;

    @z5.a_2
    public String status;

    @z5.a_2
    public Double amount;

    @z5.a_2
    public Double tipAmount;

    @z5.a_2
    public Integer currency;

    @z5.a_2
    public String serverTime;

    @z5.a_2
    public String count;

    @z5.a_2
    @z5.c_2("Arr")
    public List<TransactionDetail> arr;
}
