package app.payment;

import java.util.Map;

import extras.ExtraData;

import z5.c_2;

/**
 * Container class for storing transaction response information.
 */
public class TransactionResponse {

  @c_2("tlv")
  private String mTlv;

  @c_2("extra_data")
  private Map<String, ExtraData> mExtraData;

  /**
   * Key into the extra data map for loyalty entries.
   */
  public static final String EXTRA_DATA_KEY_LOYALTY = "loyalty";

  public static final String EXTRA_DATA_KEY_BALANCE = "balances";

  /**
   * Nested under the transaction key; the payment inside is resolved by its type code.
   */
  @c_2("transaction")
  public TransactionResult mTransactionResult;
}
