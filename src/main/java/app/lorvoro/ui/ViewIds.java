package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's view ids (its own R.id before it was merged into the app).
 */
public final class ViewIds {
    /**
     * Each constant holds the same id as its R.id entry. One id can name views in several layouts,
     * so the constant alone does not tell which layout holds the view.
     */
    public static final int alertLayout = R.id.alertLayout;
    public static final int btnBillSwitch = R.id.btnBillSwitch;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int btnEndDate = R.id.btnEndDate;
    public static final int btnLayout = R.id.btnLayout;
    public static final int btnNo = R.id.btnNo;
    public static final int btnOk = R.id.btnOk;
    public static final int btnPrint = R.id.btnPrint;
    public static final int btnRefund = R.id.btnRefund;
    public static final int btnStartDate = R.id.btnStartDate;
    public static final int btnStatus = R.id.btnStatus;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btnYes = R.id.btnYes;
    public static final int edtAmount = R.id.edtAmount;
    public static final int edtBox = R.id.edtBox;
    public static final int edtSearch = R.id.edtSearch;
    public static final int errorLayout = R.id.errorLayout;
    public static final int frame = R.id.frame;
    public static final int imgError = R.id.imgError;
    public static final int imgLeft = R.id.imgLeft;
    public static final int imgLogo = R.id.imgLogo;
    public static final int imgLorvoroBankLogo = R.id.imgLorvoroBankLogo;
    public static final int imgLorvoroLogo = R.id.imgLorvoroLogo;
    public static final int imgLorvoroPayableLogo = R.id.imgLorvoroPayableLogo;
    public static final int imgLorvoroVisaMasterLogo = R.id.imgLorvoroVisaMasterLogo;
    public static final int imgPayableLogo = R.id.imgPayableLogo;
    public static final int imgQR = R.id.imgQR;
    public static final int imgRight = R.id.imgRight;
    public static final int imgSearch = R.id.imgSearch;
    public static final int imgStatus = R.id.imgStatus;
    public static final int keypad = R.id.keypad;
    public static final int layoutBillNo = R.id.layoutBillNo;
    public static final int layoutMobileNo = R.id.layoutMobileNo;
    public static final int layoutRefund = R.id.layoutRefund;
    public static final int layoutRefundDate = R.id.layoutRefundDate;
    public static final int layoutTradeId = R.id.layoutTradeId;
    public static final int mainLayout = R.id.mainLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int rcView = R.id.rcView;
    public static final int rlCharge = R.id.rlCharge;
    /**
     * rlKey0 to rlKey9, rlKey00 and rlKeyBackSpace are separate keypad ids; rlKey00 is a different
     * view from rlKey0.
     */
    public static final int rlKey0 = R.id.rlKey0;
    public static final int rlKey00 = R.id.rlKey00;
    public static final int rlKey1 = R.id.rlKey1;
    public static final int rlKey2 = R.id.rlKey2;
    public static final int rlKey3 = R.id.rlKey3;
    public static final int rlKey4 = R.id.rlKey4;
    public static final int rlKey5 = R.id.rlKey5;
    public static final int rlKey6 = R.id.rlKey6;
    public static final int rlKey7 = R.id.rlKey7;
    public static final int rlKey8 = R.id.rlKey8;
    public static final int rlKey9 = R.id.rlKey9;
    public static final int rlKeyBackSpace = R.id.rlKeyBackSpace;
    public static final int rowAlipay = R.id.rowAlipay;
    public static final int rowCard = R.id.rowCard;
    public static final int rowLorvoRo = R.id.rowLorvoRo;
    /**
     * switchBill and btnBillSwitch are two different ids.
     */
    public static final int switchBill = R.id.switchBill;
    public static final int title = R.id.title;
    public static final int txtAmount = R.id.txtAmount;
    public static final int txtBillNo = R.id.txtBillNo;
    public static final int txtBusinessName = R.id.txtBusinessName;
    public static final int txtCurrency = R.id.txtCurrency;
    public static final int txtDate = R.id.txtDate;
    public static final int txtError = R.id.txtError;
    public static final int txtGenerateQR = R.id.txtGenerateQR;
    public static final int txtLorvoroPmnts = R.id.txtLorvoroPmnts;
    public static final int txtMID = R.id.txtMID;
    public static final int txtMainInfo = R.id.txtMainInfo;
    public static final int txtMainTitle = R.id.txtMainTitle;
    public static final int txtMaxAmount = R.id.txtMaxAmount;
    public static final int txtMessage = R.id.txtMessage;
    public static final int txtMobileNo = R.id.txtMobileNo;
    public static final int txtRefundAmount = R.id.txtRefundAmount;
    public static final int txtRefundDate = R.id.txtRefundDate;
    public static final int txtRefundInfo = R.id.txtRefundInfo;
    public static final int txtStatus = R.id.txtStatus;
    public static final int txtStatusMessage = R.id.txtStatusMessage;
    public static final int txtTID = R.id.txtTID;
    public static final int txtTime = R.id.txtTime;
    public static final int txtTitle = R.id.txtTitle;
    /**
     * txtTradeId and txtxTradeId are two different ids, spelled as they are in the resources.
     */
    public static final int txtTradeId = R.id.txtTradeId;
    public static final int txtTransactionID = R.id.txtTransactionID;
    public static final int txtVersion = R.id.txtVersion;
    public static final int txtxTradeId = R.id.txtxTradeId;

    private ViewIds() {
    }
}
