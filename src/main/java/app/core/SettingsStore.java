package app.core;

import app.auth.Credential;
import app.history.HistoryResult;
import app.http.FormEncoded;
import app.http.GetRequest;
import app.http.PostRequest;
import app.http.QueryMap;
import app.http.QueryParam;
import app.http.RequestBody;
import app.net.ApiCall;
import app.net.ResponseWrapper;
import app.pay.PayDetail;
import app.payment.CardInfo;
import app.payment.TransactionResponse;
import app.version.VersionInfo;
import java.util.List;
import java.util.Map;

public interface SettingsStore {

    public static final String PAY_PATH = "/v4/handler.v4.pay";
    /**
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<HistoryResult>> getPayList(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);


    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<Boolean>> checkPayStatus(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);

    /**
     *
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<PayDetail>> getPayDetail(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);

    /**
     * @param f 接口函数
     * @param settingsStore 查询参数
     */
    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<Credential>> getPayInfo(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);

    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<VersionInfo>> getPayResult(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);

    @GetRequest(PAY_PATH)
    public ApiCall<ResponseWrapper<List<CardInfo>>> getPayItems(@QueryParam("f") String f, @QueryMap Map<String, Object> settingsStore);

    @PostRequest(PAY_PATH)
    @FormEncoded
    public ApiCall<ResponseWrapper<TransactionResponse>> getPayDetailItem(@QueryParam("f") String f, @RequestBody Map<String, Object> settingsStore);
}
