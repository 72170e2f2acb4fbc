/*
 * One CA public key entry, filled by Gson using the SerializedName JSON names and exposed only
 * through its RID and key index. EmvSettings uses that pair to file the entry in a map of maps.
 */
package app.emv;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class EmvCapk {

    //Key Index + RID/Registered Identifier identify the CAPK in EmvSettings
    @SerializedName("key_index")
    private String mKeyIndex;
    @SerializedName("rid")
    private String mRid;
    //Expiry Date
    @SerializedName("expiry_date")
    private Date mExpiryDate;
    //Arithmetic Index
    @SerializedName("arithmetic_index")
    private String mArithmeticIndex;
    //HashIndex
    @SerializedName("hash_index")
    private String mHashIndex;
    //Exponent
    @SerializedName("exponent")
    private String mExponent;
    //Modulo
    @SerializedName("modulo")
    private String mModulo;
    //Checksum
    @SerializedName("checksum")
    private String mChecksum;

    /**
     * Inner map key under the RID, so a repeated index for the same RID replaces the earlier key.
     */
    public String getKeyIndex() {
        return mKeyIndex;
    }

    /**
     * Outer map key that groups all key indexes belonging to one RID.
     */
    public String getRid() {
        return mRid;
    }

    @Override
    public String toString() {
        return "EmvCapk{" +
                "mRid='" + mRid + '\'' +
                ", mKeyIndex='" + mKeyIndex + '\'' +
                ", mExpiryDate=" + mExpiryDate +
                ", mArithmeticIndex='" + mArithmeticIndex + '\'' +
                ", mHashIndex='" + mHashIndex + '\'' +
                ", mExponent='" + mExponent + '\'' +
                ", mModulo='" + mModulo + '\'' +
                ", mChecksum='" + mChecksum + '\'' +
                '}';
    }
}
