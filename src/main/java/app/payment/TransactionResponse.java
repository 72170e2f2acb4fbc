/*
 * Wraps one parsed response: raw tlv text, a map of extra data keyed by name, and the transaction
 * result under the JSON key transaction.
 */
package app.payment;

import java.util.Map;

import extras.ExtraData;

import com.google.gson.annotations.SerializedName;

/**
 * Container class for storing transaction response information.
 */
public class TransactionResponse {

  @SerializedName("tlv")
  private String mTlv;

  @SerializedName("extra_data")
  private Map<String, ExtraData> mExtraData;

  public static final String EXTRA_DATA_KEY_LOYALTY = "loyalty";

  public static final String EXTRA_DATA_KEY_BALANCE = "balances";

  @SerializedName("transaction")
  public TransactionResult mTransactionResult;
}
