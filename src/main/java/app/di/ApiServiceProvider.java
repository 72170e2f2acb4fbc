package app.di;

import java.util.concurrent.TimeUnit;

import w9.b0_2;

import app.download.ApiService;
import app.download.ConnectionInterceptor;
import app.download.EncryptionInterceptor;
import app.download.RetrofitLogger;
import app.model.SalesSummary;
import app.settlement.SalesSummaryAdapter;

public final class ApiServiceProvider implements z8.a_2 {
  private z8.a_2<ConnectionInterceptor> connectionInterceptorProvider;

  @Override
  public Object get() {
    return provideApiService(connectionInterceptorProvider.get());
  }

  /**
   * Builds a new HTTP client and Retrofit instance on every call. Nothing is cached here.
   */
  public static ApiService provideApiService(ConnectionInterceptor connectionInterceptor) {
    ia.a_2.a_3 level = ia.a_2.a_3.BODY;
    b0_2.a_2 clientBuilder = new b0_2.a_2();
    ia.a_2 loggingInterceptor = new ia.a_2(RetrofitLogger.INSTANCE);
    Integer logs = AppConfig.APP_LOGS;
    // request and response bodies are logged only when logging is enabled
    if (logs != null && logs.intValue() == 1) {
      loggingInterceptor.b = level;
      clientBuilder.a(loggingInterceptor);
    }
    // The connection interceptor is added after the logging one and before the encryption one, so
    // the interceptors run in that order.
    clientBuilder.a(connectionInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    // All call, connect, read and write timeouts are 30 seconds.
    clientBuilder.u = x9.c_2.b("timeout", 30L, unit);
    clientBuilder.b(30L, unit);
    clientBuilder.d(30L, unit);
    clientBuilder.f(30L, unit);
    clientBuilder.a(EncryptionInterceptor.INSTANCE);
    y5.k_2 gsonBuilder = new y5.k_2();
    // SalesSummary JSON goes through its own adapter instead of default Gson mapping.
    gsonBuilder.b(SalesSummary.class, new SalesSummaryAdapter());
    y5.j_2 gson = gsonBuilder.a();
    na.b0_2.b_2 retrofitBuilder = new na.b0_2.b_2();
    // The base URL is written out here. It does not read AppConfig.SERVER_URL, so the two must be
    // kept in step by hand.
    retrofitBuilder.a("https://pos.bank.example/");
    oa.a_2 converterFactory = new oa.a_2(gson);
    retrofitBuilder.d.add(converterFactory);
    retrofitBuilder.d(new b0_2(clientBuilder));
    return (ApiService) retrofitBuilder.c().b(ApiService.class);
  }
}
