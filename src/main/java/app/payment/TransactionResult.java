package app.payment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import z5.c_2;

/**
 * Container class for storing transaction relevant information for
 * {@link TransactionResponse}.
 */
public class TransactionResult {

  @c_2("transaction_id")
  private UUID mTransactionId;

  @c_2("currency_id")
  public UUID mCurrencyId;

  @c_2("currency_name")
  public String mCurrencyName;

  /**
   * Number of decimal places for amounts in this currency, used to scale and display them.
   */
  @c_2("currency_decimals")
  public int mCurrencyDecimals;

  @c_2("currency_iso4217")
  public int mCurrencyIso4217;

  @c_2("currency_symbol")
  public String mCurrencySymbol;

  @c_2("convenience_fee")
  private BigDecimal mConvenienceFee;

  @c_2("amount")
  public BigDecimal mAmount;

  @c_2("external_reference")
  private String mExternalReference;

  @c_2("retrieval_reference_number")
  private String mRetrievalReferenceNumber;

  @c_2("system_trace_audit_number")
  private String mSystemTraceAuditNumber;

  @c_2("notification_email")
  private String mNotificationEmail;

  @c_2("notification_phone")
  private String mNotificationPhone;

  @c_2("mid")
  private String mMid;

  @c_2("tid")
  private String mTerminalId;

  @c_2("signature_id")
  private String mSignatureId;

  @c_2("tc_hash")
  private String mTcHash;

  @c_2("post_processing_id")
  private UUID mPostProcessingId;

  @c_2("post_processing_name")
  private String mPostProcessingName;

  @c_2("transaction_type_enum_id")
  public int mTransactionTypeEnumId;

  @c_2("transaction_description")
  public String mTransactionDescription;

  @c_2("transaction_datetime")
  public Date mTransactionDatetime;

  @c_2("response_code")
  public int mResponseCode;

  @c_2("response_description")
  public String mResponseDescription;

  @c_2("authorisation_response")
  public String mAuthorisationResponse;

  @c_2("authorisation_response_code")
  public String mAuthorisationResponseCode;

  @c_2("reversed")
  public boolean mReversed;

  @c_2("cashback")
  private BigDecimal mCashback;

  @c_2("transaction_reference")
  private String mTransactionReference;

  @c_2("transaction_fee")
  private BigDecimal mTransactionFee;

  @c_2("referral_fee")
  private BigDecimal mReferralFee;

  /**
   * Polymorphic payment; the concrete class is chosen from its payment type field.
   */
  @c_2("payment")
  public Payment mPayment;

  /**
   * Response codes compared with the response code field; zero alone means approved.
   */
  public static final int RESPONSE_CODE_HOST_TIMEOUT = 227;

  public static final int RESPONSE_CODE_APPROVED = 0;

  public static final int RESPONSE_CODE_LOYALTY_START = 223;

  public static final int RESPONSE_CODE_REVERSED = 229;

  public static final int RESPONSE_CODE_VOID = 224;
}
