package app.payment;

import java.util.UUID;

import z5.c_2;

/**
 * Card metadata looked up by bin, filled from JSON by field name.
 */
public class CardInfo {

  /**
   * Compared against the card type value, so spelling and case must match exactly.
   */
  public static final String CREDIT = "Credit";

  public static final String DEBIT = "Debit";

  @c_2("bin_id")
  private UUID mBinId;

  @c_2("bin")
  private String mBinNumber;

  @c_2("issuing_bank_name")
  private String mIssuingBankName;

  @c_2("card_type")
  private String mCardType;

  @c_2("card_icon")
  private String mCardIcon;

  @c_2("card_brand")
  private String mCardBrand;

  @c_2("pan_length")
  private int mPanLength;

  @c_2("active")
  private boolean mActive;

  public String getBinNumber() {
    return mBinNumber;
  }
}
