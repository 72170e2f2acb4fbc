package app.network.api;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * One generic call carries the URL, the parameter map and the token string as separate annotated
 * arguments.
 */
public interface ApiService {
    @POST
    Call<ResponseBody> request(
            @Url String url,
            @HeaderMap Map<String, String> requestParams,
            @Body String healthToken
    );
}
