/*
 * Carries the transaction fields Gson reads from a response's transaction object, from currency
 * details and amounts to reference numbers, response codes and the nested payment. Money values
 * are BigDecimal, so decimal amounts keep their exact digits; mCurrencyDecimals is stored
 * alongside them but not applied here.
 */
package app.payment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * Container class for storing transaction relevant information for
 * {@link TransactionResponse}.
 */
public class TransactionResult {

  @SerializedName("transaction_id")
  private UUID mTransactionId;

  @SerializedName("currency_id")
  public UUID mCurrencyId;

  @SerializedName("currency_name")
  public String mCurrencyName;

  @SerializedName("currency_decimals")
  public int mCurrencyDecimals;

  @SerializedName("currency_iso4217")
  public int mCurrencyIso4217;

  @SerializedName("currency_symbol")
  public String mCurrencySymbol;

  @SerializedName("convenience_fee")
  private BigDecimal mConvenienceFee;

  @SerializedName("amount")
  public BigDecimal mAmount;

  @SerializedName("external_reference")
  private String mExternalReference;

  @SerializedName("retrieval_reference_number")
  private String mRetrievalReferenceNumber;

  @SerializedName("system_trace_audit_number")
  private String mSystemTraceAuditNumber;

  @SerializedName("notification_email")
  private String mNotificationEmail;

  @SerializedName("notification_phone")
  private String mNotificationPhone;

  @SerializedName("mid")
  private String mMid;

  @SerializedName("tid")
  private String mTerminalId;

  @SerializedName("signature_id")
  private String mSignatureId;

  @SerializedName("tc_hash")
  private String mTcHash;

  @SerializedName("post_processing_id")
  private UUID mPostProcessingId;

  @SerializedName("post_processing_name")
  private String mPostProcessingName;

  @SerializedName("transaction_type_enum_id")
  public int mTransactionTypeEnumId;

  @SerializedName("transaction_description")
  public String mTransactionDescription;

  /**
   * Parsing into Date depends on the date format the Gson instance is configured with, and the
   * JSON text must match it.
   */
  @SerializedName("transaction_datetime")
  public Date mTransactionDatetime;

  /**
   * This is a plain int, so a missing key reads as 0, the same value as RESPONSE_CODE_APPROVED
   * below.
   */
  @SerializedName("response_code")
  public int mResponseCode;

  @SerializedName("response_description")
  public String mResponseDescription;

  @SerializedName("authorisation_response")
  public String mAuthorisationResponse;

  @SerializedName("authorisation_response_code")
  public String mAuthorisationResponseCode;

  @SerializedName("reversed")
  public boolean mReversed;

  @SerializedName("cashback")
  private BigDecimal mCashback;

  @SerializedName("transaction_reference")
  private String mTransactionReference;

  @SerializedName("transaction_fee")
  private BigDecimal mTransactionFee;

  @SerializedName("referral_fee")
  private BigDecimal mReferralFee;

  /**
   * Declared as the abstract Payment, so Gson cannot build it reflectively; an adapter such as
   * Payment.PaymentAdapter must be registered to produce a CardPayment here.
   */
  @SerializedName("payment")
  public Payment mPayment;

  /**
   * Fixed response_code values that can be compared with mResponseCode.
   */
  public static final int RESPONSE_CODE_HOST_TIMEOUT = 227;

  public static final int RESPONSE_CODE_APPROVED = 0;

  public static final int RESPONSE_CODE_LOYALTY_START = 223;

  public static final int RESPONSE_CODE_REVERSED = 229;

  public static final int RESPONSE_CODE_VOID = 224;
}
