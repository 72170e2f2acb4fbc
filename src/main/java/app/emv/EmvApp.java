package app.emv;

import z5.c_2;

public class EmvApp {

    //AID / Application ID, key of the application in EmvSettings
    @c_2("aid")
    private String mAid;
    //Application Name
    @c_2("name")
    private String mName;
    //Application Version
    @c_2("avn")
    private String mVersion;
    //Floor Limit
    @c_2("floor_limit")
    private int mFloorLimit;
    //Threshold
    @c_2("threshold")
    private int mThreshold;
    //TAC - Denial (IAC)
    @c_2("action_denial")
    private String mTACDenial;
    //TAC - Online (IAC)
    @c_2("action_online")
    private String mTACOnline;
    //TAC - Default (IAC)
    @c_2("action_default")
    private String mTACDefault;
    //ACQUIRER ID
    @c_2("acquirer_id")
    private String mAcquirerId;
    // Default DDOL
    @c_2("d_dol")
    private String mDDol;
    //Default TDOL
    @c_2("t_dol")
    private String mTDol;

    /**
     * Map key in EmvSettings; a null AID ends up as the map's single null key.
     */
    public String getAid() {
        return mAid;
    }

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
