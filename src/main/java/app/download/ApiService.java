package app.download;

import app.model.User;
import app.payment.request.ChangePasswordRequest;
import app.payment.request.InitTxRequest;
import app.payment.request.ListTxRequest;
import app.payment.request.LoginRequest;
import app.payment.request.ReceiptRequest;
import app.payment.request.SettlementRequest;
import app.payment.request.SettlementSummaryRequest;
import app.payment.request.SignatureRequest;
import app.payment.request.TapStatusRequest;
import app.payment.request.ValueRequest;
import app.payment.request.VoidRequest;

import na.a0_2;

import response.ChangePasswordResponse;
import response.InitTxResponse;
import response.ReceiptResponse;
import response.ServerTimeResponse;
import response.SettlementResponse;
import response.SettlementSummaryResponse;
import response.SignatureResponse;
import response.TapStatusResponse;
import response.TxListResponse;
import response.VoidResponse;

/**
 * Retrofit service for the terminal backend; every call is a POST with a JSON body and a
 * suspending continuation that receives the full Retrofit response.
 */
public interface ApiService {
    ServiceCompanion Companion = ServiceCompanion.$$INSTANCE;

    final class ServiceCompanion {
        public static final ServiceCompanion $$INSTANCE = new ServiceCompanion();
    }

    /**
     * Login and change-password use paths without a leading slash, so they are resolved relative
     * to the base URL path; the paths starting with "/" replace it.
     */
    @qa.o_2("MPOSLightAppLogin/apicall/app/terminal/login")
    Object login(
            @qa.a_2 LoginRequest request,
            d9.d_2<? super a0_2<User>> continuation
    );

    @qa.o_2("MPOSLightApp/apicall/app/terminal/changepassword")
    Object changePassword(
            @qa.a_2 ChangePasswordRequest changePasswordRequest,
            d9.d_2<? super a0_2<ChangePasswordResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/InitTx")
    Object initTx(
            @qa.a_2 InitTxRequest request,
            d9.d_2<? super a0_2<InitTxResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/TapStatus")
    Object tapStatus(
            @qa.a_2 TapStatusRequest tapStatusRequest,
            d9.d_2<? super a0_2<TapStatusResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/Signature")
    Object signature(
            @qa.a_2 SignatureRequest signatureRequest,
            d9.d_2<? super a0_2<SignatureResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/Void")
    Object voidTransaction(
            @qa.a_2 VoidRequest voidRequest,
            d9.d_2<? super a0_2<VoidResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/SettlementSummary")
    Object settlementSummary(
            @qa.a_2 SettlementSummaryRequest settlementSummaryRequest,
            d9.d_2<? super a0_2<SettlementSummaryResponse>> continuation
    );

    /**
     * Open and closed lists take the same request type and return the same list type; only the
     * path differs.
     */
    @qa.o_2("/MPOSLightApp/apicall/app/tx/list/open")
    Object openTransactions(
            @qa.a_2 ListTxRequest listTxRequest,
            d9.d_2<? super a0_2<TxListResponse>> continuation
    );

    @qa.o_2("/MPOSLightApp/apicall/app/tx/list/closed")
    Object closedTransactions(
            @qa.a_2 ListTxRequest listTxRequest,
            d9.d_2<? super a0_2<TxListResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/Settlement")
    Object settlement(
            @qa.a_2 SettlementRequest settlementRequest,
            d9.d_2<? super a0_2<SettlementResponse>> continuation
    );

    @qa.o_2("/TopTxApiv1/ServerTs")
    Object serverTime(
            @qa.a_2 ValueRequest valueRequest,
            d9.d_2<? super a0_2<ServerTimeResponse>> continuation
    );

    @qa.o_2("/MPOSLightApp/apicall/app/tx/receipt/email")
    Object emailReceipt(
            @qa.a_2 ReceiptRequest emailReceiptRequest,
            d9.d_2<? super a0_2<ReceiptResponse>> continuation
    );

    /**
     * Shares ReceiptRequest with the email receipt; the target channel is chosen by path alone.
     */
    @qa.o_2("/MPOSLightApp/apicall/app/tx/receipt/sms")
    Object smsReceipt(
            @qa.a_2 ReceiptRequest emailReceiptRequest,
            d9.d_2<? super a0_2<ReceiptResponse>> continuation
    );

}
