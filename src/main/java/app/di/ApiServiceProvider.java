/*
 * Builds the Retrofit ApiService on an OkHttp client with optional body logging, a connection
 * interceptor, 30 second timeouts and an encryption interceptor, and a Gson converter that parses
 * SettlementList with SalesSummaryAdapter. The static method does all the work; get() only pulls
 * the interceptor from its provider, and AppComponent calls the static method directly.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.download.ApiService;
import app.download.ConnectionInterceptor;
import app.download.EncryptionInterceptor;
import app.download.RetrofitLogger;
import payment.response.SettlementList;
import app.settlement.SalesSummaryAdapter;

public final class ApiServiceProvider implements javax.inject.Provider {
  private javax.inject.Provider<ConnectionInterceptor> connectionInterceptorProvider;

  public ApiServiceProvider(javax.inject.Provider<ConnectionInterceptor> connectionInterceptorProvider) {
    this.connectionInterceptorProvider = connectionInterceptorProvider;
  }

  @Override
  public Object get() {
    return provideApiService(connectionInterceptorProvider.get());
  }

  /**
   * Builds a new client and Retrofit instance on every call; nothing is cached.
   */
  public static ApiService provideApiService(ConnectionInterceptor connectionInterceptor) {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(RetrofitLogger.INSTANCE);
    Integer logs = AppConfig.APP_LOGS;
    // request and response bodies are logged only when logging is enabled
    if (logs != null && logs.intValue() == 1) {
      loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
      clientBuilder.addInterceptor(loggingInterceptor);
    }
    // OkHttp runs application interceptors in the order added, so logging, when present, sees the
    // request before the connection and encryption interceptors and the response after them;
    // reordering changes what is logged.
    clientBuilder.addInterceptor(connectionInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    // callTimeout bounds the whole call, while the other three bound connecting, each read and
    // each write.
    clientBuilder.callTimeout(30L, unit);
    clientBuilder.connectTimeout(30L, unit);
    clientBuilder.readTimeout(30L, unit);
    clientBuilder.writeTimeout(30L, unit);
    clientBuilder.addInterceptor(EncryptionInterceptor.INSTANCE);
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    // SettlementList replies go through SalesSummaryAdapter instead of Gson's default reflection.
    gsonBuilder.registerTypeAdapter(SettlementList.class, new SalesSummaryAdapter());
    retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
    retrofitBuilder.baseUrl("https://pos.bank.example/");
    retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonBuilder.create()));
    retrofitBuilder.client(new OkHttpClient(clientBuilder));
    return retrofitBuilder.build().create(ApiService.class);
  }
}
