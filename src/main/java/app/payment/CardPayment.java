/*
 * Adds card-specific result fields to the payment_type code inherited from Payment. Gson fills
 * them by the JSON key in each @SerializedName, and Payment.PaymentAdapter maps payment_type 1
 * (CARD) to this class when reading. Several fields are public and read directly, while the
 * private ones have no accessors in this class.
 */
package app.payment;

import java.util.UUID;

import app.core.Transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Container class for storing card payment relevant information for {@link TransactionResponse}.
 */
public class CardPayment extends Payment {

  @SerializedName("payment_card_id")
  private UUID mId;

  @SerializedName("cvm_result")
  private String mCvmResult;

  @SerializedName("cvm_description")
  private String mCvmDescription;

  @SerializedName("mid")
  private String mMid;

  @SerializedName("tid")
  private String mTerminalId;

  @SerializedName("signature_id")
  private String mSignatureId;

  @SerializedName("authorisation_id")
  private String mAuthorisationId;

  /**
   * The account selections are plain ints, so a key missing from the JSON leaves them at 0.
   */
  @SerializedName("account_from")
  private int mAccountFrom;

  @SerializedName("account_to")
  private int mAccountTo;

  @SerializedName("card_brand")
  public String mCardBrand;

  @SerializedName("card_type")
  public String mCardType;

  @SerializedName("aid")
  public String mAid;

  @SerializedName("app_label")
  public String mAppLabel;

  @SerializedName("settled_status")
  private String mSettledStatus;

  @SerializedName("settle_response_code")
  private int mSettleResponseCode;

  @SerializedName("tvr")
  private String mTvr;

  @SerializedName("tsi")
  private String mTsi;

  @SerializedName("tc_hash")
  private String mTcHash;

  @SerializedName("post_processing_id")
  private UUID mPostProcessingId;

  @SerializedName("pos_entry_mode")
  private String mPosEntryMode;

  @SerializedName("pos_condition_code")
  private String mPosConditionCode;

  @SerializedName("pos_pin_capture_mode")
  private String mPosPinCaptureMode;

  /**
   * Being transient, this field is skipped by Gson in both directions, so it is never filled from
   * JSON and never written out.
   */
  private transient Transaction.Verification mVerification;

  @SerializedName("card_number")
  public String mCardNumber;
  @SerializedName("card_holder_name")
  public String mCardHolderName;
  @SerializedName("card_expiry")
  public String mCardExpiry;
  @SerializedName("card_icon")
  public String mCardIcon;
  @SerializedName("card_name")
  public String mCardName;
  @SerializedName("method")
  public int mMethod;

}
