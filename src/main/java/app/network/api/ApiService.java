package app.network.api;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * One generic call carries the full URL, the header map and the ready JSON body as separate
 * annotated arguments.
 */
public interface ApiService {
    @POST
    Call<ResponseBody> request(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body String body
    );
}
