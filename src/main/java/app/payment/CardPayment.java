package app.payment;

import java.util.UUID;

import app.core.Transaction;

import z5.c_2;

/**
 * Container class for storing card payment relevant information for {@link TransactionResponse}.
 */
public class CardPayment extends Payment {

  /**
   * Card-specific fields, chosen when the payment type code is the card code.
   */
  @c_2("payment_card_id")
  private UUID mId;

  @c_2("cvm_result")
  private String mCvmResult;

  @c_2("cvm_description")
  private String mCvmDescription;

  @c_2("mid")
  private String mMid;

  @c_2("tid")
  private String mTerminalId;

  @c_2("signature_id")
  private String mSignatureId;

  @c_2("authorisation_id")
  private String mAuthorisationId;

  @c_2("account_from")
  private int mAccountFrom;

  @c_2("account_to")
  private int mAccountTo;

  @c_2("card_brand")
  public String mCardBrand;

  @c_2("card_type")
  public String mCardType;

  @c_2("aid")
  public String mAid;

  @c_2("app_label")
  public String mAppLabel;

  @c_2("settled_status")
  private String mSettledStatus;

  @c_2("settle_response_code")
  private int mSettleResponseCode;

  @c_2("tvr")
  private String mTvr;

  @c_2("tsi")
  private String mTsi;

  @c_2("tc_hash")
  private String mTcHash;

  @c_2("post_processing_id")
  private UUID mPostProcessingId;

  @c_2("pos_entry_mode")
  private String mPosEntryMode;

  @c_2("pos_condition_code")
  private String mPosConditionCode;

  @c_2("pos_pin_capture_mode")
  private String mPosPinCaptureMode;

  /**
   * Transient, so this value is never written to or read from JSON.
   */
  private transient Transaction.Verification mVerification;

  @c_2("card_number")
  public String mCardNumber;
  @c_2("card_holder_name")
  public String mCardHolderName;
  @c_2("card_expiry")
  public String mCardExpiry;
  @c_2("card_icon")
  public String mCardIcon;
  @c_2("card_name")
  public String mCardName;
  @c_2("method")
  public int mMethod;

}
