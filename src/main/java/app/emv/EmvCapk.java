package app.emv;

import java.util.Date;

import z5.c_2;

/**
 * One CA public key entry. EmvSettings groups these by RID, then by key index, so a repeated RID
 * and index pair keeps only the last one read.
 */
public class EmvCapk {

    //Key Index + RID/Registered Identifier identify the CAPK in EmvSettings
    @c_2("key_index")
    private String mKeyIndex;
    @c_2("rid")
    private String mRid;
    //Expiry Date
    @c_2("expiry_date")
    private Date mExpiryDate;
    //Arithmetic Index
    @c_2("arithmetic_index")
    private String mArithmeticIndex;
    //HashIndex
    @c_2("hash_index")
    private String mHashIndex;
    //Exponent
    @c_2("exponent")
    private String mExponent;
    //Modulo
    @c_2("modulo")
    private String mModulo;
    //Checksum
    @c_2("checksum")
    private String mChecksum;

    /**
     * Inner map key within a RID group.
     */
    public String getKeyIndex() {
        return mKeyIndex;
    }

    /**
     * Outer map key; every CAPK sharing a RID lands in one group.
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
