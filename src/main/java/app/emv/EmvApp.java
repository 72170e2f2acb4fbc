/*
 * One EMV application's settings, filled by Gson using the JSON names in the SerializedName
 * annotations. There are no setters, so values come only from deserialization. Only the AID is
 * exposed, and EmvSettings uses it as the map key for each entry.
 */
package app.emv;

import com.google.gson.annotations.SerializedName;

public class EmvApp {

    //AID / Application ID, key of the application in EmvSettings
    @SerializedName("aid")
    private String mAid;
    //Application Name
    @SerializedName("name")
    private String mName;
    //Application Version
    @SerializedName("avn")
    private String mVersion;
    //Floor Limit
    @SerializedName("floor_limit")
    private int mFloorLimit;
    //Threshold
    @SerializedName("threshold")
    private int mThreshold;
    //TAC - Denial (IAC)
    @SerializedName("action_denial")
    private String mTACDenial;
    //TAC - Online (IAC)
    @SerializedName("action_online")
    private String mTACOnline;
    //TAC - Default (IAC)
    @SerializedName("action_default")
    private String mTACDefault;
    //ACQUIRER ID
    @SerializedName("acquirer_id")
    private String mAcquirerId;
    // Default DDOL
    @SerializedName("d_dol")
    private String mDDol;
    //Default TDOL
    @SerializedName("t_dol")
    private String mTDol;

    /**
     * Used as the key in the EmvSettings apps map, so two entries with the same AID collapse into
     * the last one read.
     */
    public String getAid() {
        return mAid;
    }

    /**
     * Lists the fields in a different order from their declarations, with the version last.
     */
    @Override
    public String toString() {
        return "EmvApp{" +
                "mAid='" + mAid + '\'' +
                ", mName='" + mName + '\'' +
                ", mFloorLimit=" + mFloorLimit +
                ", mThreshold=" + mThreshold +
                ", mTACDenial='" + mTACDenial + '\'' +
                ", mTACOnline='" + mTACOnline + '\'' +
                ", mTACDefault='" + mTACDefault + '\'' +
                ", mAcquirerId='" + mAcquirerId + '\'' +
                ", mDDol='" + mDDol + '\'' +
                ", mTDol='" + mTDol + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }
}
