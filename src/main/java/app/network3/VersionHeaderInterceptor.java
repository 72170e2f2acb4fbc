/*
 * Sends each request on with the retrofit-lite-version header set to v2.0.6, replacing any value
 * the caller set. The request is rebuilt from its url, method, body, headers and a copy of its
 * tags, then passed to the next link in the chain.
 */
package app.network3;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class VersionHeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		Request request = chain.request();

		// Rebuild the request with the retrofit-lite-version header set
		HttpUrl url = request.url();
		String method = request.method();
		RequestBody body = request.body();
		// Tags are copied into an insertion-ordered map, so the rebuilt request keeps the original
		// tags in the same order.
		Map tags;
		if (request.getTags$okhttp().isEmpty()) {
			tags = new LinkedHashMap<>();
		} else {
			tags = new LinkedHashMap<>(request.getTags$okhttp());
		}
		Headers.Builder headersBuilder = request.headers().newBuilder();
		Headers.of("retrofit-lite-version", "v2.0.6");
		// Removing first leaves exactly one value, because add on its own would append a second
		// header when one already exists.
		headersBuilder.removeAll("retrofit-lite-version");
		headersBuilder.add("retrofit-lite-version", "v2.0.6");
		if (url == null) {
			throw new IllegalStateException("url == null");
		}
		Headers headers = headersBuilder.build();
		Map immutableTags;
		if (tags.isEmpty()) {
			immutableTags = MapsKt.emptyMap();
		} else {
			immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
		}
		Request newReq = new Request(url, method, headers, body, immutableTags);

		return chain.proceed(newReq);
	}
}
