package app.core;

import app.auth.Credential;
import app.history.HistoryResult;
import app.net.ApiCall;
import app.net.ResponseWrapper;
import app.pay.PayDetail;
import app.payment.CardInfo;
import app.payment.TransactionResponse;
import app.version.VersionInfo;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method posts to, or for getPayItems gets, the same handler path; the f query parameter
 * picks the function.
 */
public interface PayApiService {

    public static final String PAY_PATH = "/v4/handler.v4.pay";
    /**
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<HistoryResult>> getPayList(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);


    /**
     * Same path as the others; only f and the form fields differ.
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<Boolean>> checkPayStatus(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);

    /**
     *
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<PayDetail>> getPayDetail(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);

    /**
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<Credential>> getPayInfo(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);

    /**
     * Answers with VersionInfo; VersionInfoRequest calls it.
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<VersionInfo>> getPayResult(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);

    @GET(PAY_PATH)
    public ApiCall<ResponseWrapper<List<CardInfo>>> getPayItems(@Query("f") String f, @QueryMap Map<String, Object> settingsStore);

    /**
     * Answers with TransactionResponse; TransactionApiRequest calls it.
     */
    @POST(PAY_PATH)
    @FormUrlEncoded
    public ApiCall<ResponseWrapper<TransactionResponse>> getPayDetailItem(@Query("f") String f, @FieldMap Map<String, Object> settingsStore);
}
