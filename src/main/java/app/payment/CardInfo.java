/*
 * Holds card details that Gson fills from JSON by each @SerializedName key; only the bin text has
 * a getter, and no other field is read in this class.
 */
package app.payment;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class CardInfo {

  /**
   * Fixed text labels; nothing in this class compares mCardType with them.
   */
  public static final String CREDIT = "Credit";

  public static final String DEBIT = "Debit";

  @SerializedName("bin_id")
  private UUID mBinId;

  @SerializedName("bin")
  private String mBinNumber;

  @SerializedName("issuing_bank_name")
  private String mIssuingBankName;

  @SerializedName("card_type")
  private String mCardType;

  @SerializedName("card_icon")
  private String mCardIcon;

  @SerializedName("card_brand")
  private String mCardBrand;

  @SerializedName("pan_length")
  private int mPanLength;

  @SerializedName("active")
  private boolean mActive;

  public String getBinNumber() {
    return mBinNumber;
  }
}
