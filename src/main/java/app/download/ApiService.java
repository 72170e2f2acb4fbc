/*
 * Declares the HTTP endpoints as Retrofit service methods, each a POST with a JSON-style body
 * object and a trailing Kotlin Continuation, so Retrofit runs them as suspend calls that resume
 * with a Response wrapper. Because the result is Response<T> rather than T, a non-2xx status
 * arrives as a value to inspect instead of an exception. Endpoints split into login and account
 * calls, transaction steps, settlement, transaction lists and receipt delivery, and all go through
 * whatever OkHttp client and interceptors the Retrofit instance was built with.
 */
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

import retrofit2.Response;

import payment.response.ChangePasswordResponse;
import payment.response.InitTxResponse;
import payment.response.ReceiptResponse;
import payment.response.ServerTsResponse;
import payment.response.SettlementResponse;
import payment.response.SettlementList;
import payment.response.SignatureResponse;
import payment.response.TapResponse;
import payment.response.ListTxResponse;
import payment.response.VoidResponse;

public interface ApiService {
    /**
     * Companion is an empty holder reached through its single $$INSTANCE; it carries no state or
     * helpers.
     */
    ServiceCompanion Companion = ServiceCompanion.$$INSTANCE;

    final class ServiceCompanion {
        public static final ServiceCompanion $$INSTANCE = new ServiceCompanion();
    }

    /**
     * A path without a leading slash is resolved by Retrofit relative to the base URL's own path,
     * so this call and changePassword follow any path prefix in the base URL.
     */
    @retrofit2.http.POST("MPOSLightAppLogin/apicall/app/terminal/login")
    Object login(
            @retrofit2.http.Body LoginRequest request,
            kotlin.coroutines.Continuation<? super Response<User>> continuation
    );

    /**
     * Shares the relative-path rule with login, unlike the calls below that start with a slash.
     */
    @retrofit2.http.POST("MPOSLightApp/apicall/app/terminal/changepassword")
    Object changePassword(
            @retrofit2.http.Body ChangePasswordRequest changePasswordRequest,
            kotlin.coroutines.Continuation<? super Response<ChangePasswordResponse>> continuation
    );

    /**
     * A leading slash makes Retrofit resolve the path against the host root, dropping any path
     * component of the base URL; this applies to initTx and every later endpoint.
     */
    @retrofit2.http.POST("/TopTxApiv1/InitTx")
    Object initTx(
            @retrofit2.http.Body InitTxRequest request,
            kotlin.coroutines.Continuation<? super Response<InitTxResponse>> continuation
    );

    @retrofit2.http.POST("/TopTxApiv1/TapStatus")
    Object tapStatus(
            @retrofit2.http.Body TapStatusRequest tapStatusRequest,
            kotlin.coroutines.Continuation<? super Response<TapResponse>> continuation
    );

    @retrofit2.http.POST("/TopTxApiv1/Signature")
    Object signature(
            @retrofit2.http.Body SignatureRequest signatureRequest,
            kotlin.coroutines.Continuation<? super Response<SignatureResponse>> continuation
    );

    /**
     * Named voidTransaction because void is a Java keyword; the request is still posted to the
     * Void path.
     */
    @retrofit2.http.POST("/TopTxApiv1/Void")
    Object voidTransaction(
            @retrofit2.http.Body VoidRequest voidRequest,
            kotlin.coroutines.Continuation<? super Response<VoidResponse>> continuation
    );

    @retrofit2.http.POST("/TopTxApiv1/SettlementSummary")
    Object settlementSummary(
            @retrofit2.http.Body SettlementSummaryRequest settlementSummaryRequest,
            kotlin.coroutines.Continuation<? super Response<SettlementList>> continuation
    );

    /**
     * Open and closed lists take the same ListTxRequest and return the same ListTxResponse type;
     * only the path selects which set is returned.
     */
    @retrofit2.http.POST("/MPOSLightApp/apicall/app/tx/list/open")
    Object openTransactions(
            @retrofit2.http.Body ListTxRequest listTxRequest,
            kotlin.coroutines.Continuation<? super Response<ListTxResponse>> continuation
    );

    @retrofit2.http.POST("/MPOSLightApp/apicall/app/tx/list/closed")
    Object closedTransactions(
            @retrofit2.http.Body ListTxRequest listTxRequest,
            kotlin.coroutines.Continuation<? super Response<ListTxResponse>> continuation
    );

    @retrofit2.http.POST("/TopTxApiv1/Settlement")
    Object settlement(
            @retrofit2.http.Body SettlementRequest settlementRequest,
            kotlin.coroutines.Continuation<? super Response<SettlementResponse>> continuation
    );

    /**
     * The server timestamp is fetched by POST with a ValueRequest body, not by a bodiless GET.
     */
    @retrofit2.http.POST("/TopTxApiv1/ServerTs")
    Object serverTime(
            @retrofit2.http.Body ValueRequest valueRequest,
            kotlin.coroutines.Continuation<? super Response<ServerTsResponse>> continuation
    );

    /**
     * Email and SMS receipts share ReceiptRequest and ReceiptResponse; the path alone picks the
     * delivery channel.
     */
    @retrofit2.http.POST("/MPOSLightApp/apicall/app/tx/receipt/email")
    Object emailReceipt(
            @retrofit2.http.Body ReceiptRequest receiptRequest,
            kotlin.coroutines.Continuation<? super Response<ReceiptResponse>> continuation
    );

    @retrofit2.http.POST("/MPOSLightApp/apicall/app/tx/receipt/sms")
    Object smsReceipt(
            @retrofit2.http.Body ReceiptRequest receiptRequest,
            kotlin.coroutines.Continuation<? super Response<ReceiptResponse>> continuation
    );

}
